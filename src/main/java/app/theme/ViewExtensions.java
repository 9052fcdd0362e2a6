package app.theme;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import java.util.Objects;

import app.functions.l_2;
import app.functions.p_2;
import jg.v_2;
import wf.w_2;

public final class ViewExtensions {
   // Reports every change at once and the final text after typing has paused.
   public static final void addDebouncedTextWatcher(TextView view, l_2<? super String, w_2> textChanging, p_2<? super String, ? super TextWatcher, w_2> onDebounced) {
      // The holder lets the timer pass this watcher to onDebounced, for example so the callback
      // can remove it.
      v_2<TextWatcher> ref = new v_2<>();
      ref.o = new TextWatcher() {
         private CountDownTimer timer;

         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
               String text = s.toString();
               if (text != null) {
                  textChanging.D(text);
               }
            }

         }

         // Each edit cancels the pending timer, so onDebounced runs once, 1000 ms after the last
         // change.
         public void afterTextChanged(Editable editable) {
            CountDownTimer previous = this.timer;
            if (previous != null) {
               previous.cancel();
            }

            this.timer = new DebounceTimer(ref, onDebounced, editable);
            this.timer.start();
         }
      };
      view.addTextChangedListener(ref.o);
   }

   public static final String emptyString() {
      return "";
   }

   /**
    * setText is skipped only when the texts are equal and non-empty. Empty current text is always
    * set again.
    */
   public static final void setTextIfChanged(TextView view, String valueNew) {
      if (Objects.equals(view.getText(), valueNew)) {
         CharSequence text = view.getText();
         if (text != null && text.length() != 0) {
            return;
         }
      }

      view.setText(valueNew);
   }

   public static final int pxToDp(int px) {
      // Uses the system display density, not a themed Context. The result truncates toward zero,
      // so 10 px at density 3.0 gives 3.
      return (int)((float)px / Resources.getSystem().getDisplayMetrics().density);
   }

   /**
    * Truncates toward zero, so 1.5 dp at density 2.0 gives 3 and 1.4 dp gives 2.
    */
   public static final int dpToPxFloat(float dp) {
      return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
   }

   public static final int dpToPx(int dp) {
      return (int)((float)dp * Resources.getSystem().getDisplayMetrics().density);
   }

   /**
    * The wrapper calls observer first and only then passes itself to liveData.n. If observer
    * throws, that second step is skipped.
    */
   public static final <T> void observeOnce(LiveData<T> liveData, final e0_2<T> observer) {
      liveData.j(new e0_2<T>() {
         @Override
         public void a(T t) {
            observer.a(t);
            liveData.n(this);
         }
      });
   }
}
