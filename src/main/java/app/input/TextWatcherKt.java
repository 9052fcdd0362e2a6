package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.k_2;

import jg.m_2;

import wf.w_2;

public final class TextWatcherKt {
    /**
     * Only afterTextChanged forwards anything, passing the full text. A null Editable reaches the
     * listener as the string "null".
     */
    public static final TextWatcher addTextWatcher(k_2 $this$addTextWatcher, ig.l_2<? super String, w_2> onTextChanged) {
        m_2.f($this$addTextWatcher, "<this>");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ig.l_2<? super String, w_2> listener = onTextChanged;
                if (listener != null) {
                    listener.D(String.valueOf(editable));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        };
        $this$addTextWatcher.addTextChangedListener(watcher);
        // The watcher is returned so the caller can remove it later.
        return watcher;
    }
}
