/*
 * Helpers for views and LiveData: a text watcher that reports each change and also a debounced
 * final text, a setter that skips redundant text updates, dp and px conversions using the system
 * display density, and a one-shot LiveData observer.
 */
package app.theme;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ViewExtensions {
   // Reports every change at once and the final text after typing has paused.
   public static final void addDebouncedTextWatcher(TextView view, Function1<? super String, Unit> textChanging, Function2<? super String, ? super TextWatcher, Unit> onDebounced) {
      // The watcher is placed in ref so that each DebounceTimer it creates can pass that same
      // watcher to onDebounced.
      Ref.ObjectRef<TextWatcher> ref = new Ref.ObjectRef<>();
      ref.element = new TextWatcher() {
         private CountDownTimer timer;

         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
               String text = s.toString();
               if (text != null) {
                  textChanging.invoke(text);
               }
            }

         }

         public void afterTextChanged(Editable editable) {
            // Cancelling the pending timer restarts the one-second wait on every edit, so
            // onDebounced runs only after typing pauses that long.
            CountDownTimer previous = this.timer;
            if (previous != null) {
               previous.cancel();
            }

            this.timer = new DebounceTimer(ref, onDebounced, editable);
            this.timer.start();
         }
      };
      view.addTextChangedListener(ref.element);
   }

   public static final String emptyString() {
      return "";
   }

   public static final void setTextIfChanged(TextView view, String valueNew) {
      // Skips setText only when the view already shows exactly valueNew and that text is
      // non-empty; an empty view is set again.
      if (view.getText() != null && Objects.equals(view.getText().toString(), valueNew)) {
         CharSequence text = view.getText();
         if (text != null && text.length() != 0) {
            return;
         }
      }

      view.setText(valueNew);
   }

   public static final int pxToDp(int px) {
      // Truncates toward zero: 50 px at density 3.0 gives 16 dp. Uses the system density, not that
      // of a particular Context.
      return (int)((float)px / Resources.getSystem().getDisplayMetrics().density);
   }

   public static final int dpToPxFloat(float dp) {
      return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
   }

   public static final int dpToPx(int dp) {
      return (int)((float)dp * Resources.getSystem().getDisplayMetrics().density);
   }

   /**
    * The wrapper calls observer first and only then passes itself to liveData.removeObserver. If observer
    * throws, that second step is skipped.
    */
   public static final <T> void observeOnce(LiveData<T> liveData, final Observer<T> observer) {
      // observeForever is not tied to a lifecycle and delivers an already-set value at once, so
      // observer may run before this method returns.
      liveData.observeForever(new Observer<T>() {
         @Override
         public void onChanged(T t) {
            observer.onChanged(t);
            liveData.removeObserver(this);
         }
      });
   }
}
