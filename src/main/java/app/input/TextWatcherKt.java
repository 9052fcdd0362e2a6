/*
 * Attaches a TextWatcher to an AppCompatEditText that passes the full text to a callback after
 * each change; the watcher is returned so the caller can remove it.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TextWatcherKt {
    public static final TextWatcher addTextWatcher(AppCompatEditText $this$addTextWatcher, kotlin.jvm.functions.Function1<? super String, Unit> onTextChanged) {
        Intrinsics.checkNotNullParameter($this$addTextWatcher, "<this>");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A null callback is allowed, and then the watcher does nothing.
                kotlin.jvm.functions.Function1<? super String, Unit> listener = onTextChanged;
                if (listener != null) {
                    listener.invoke(String.valueOf(editable));
                }
            }

            // Only afterTextChanged reports changes; the other two hooks are left empty.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        };
        $this$addTextWatcher.addTextChangedListener(watcher);
        return watcher;
    }
}
