package app.theme;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import app.functions.p_2;
import jg.v_2;
import wf.w_2;

/**
 * A one-shot countdown of 1000 ms. Ticks are ignored.
 */
public final class DebounceTimer extends CountDownTimer {
   final v_2<TextWatcher> ref;
   final p_2<String, TextWatcher, w_2> callback;
   final Editable editable;

   DebounceTimer(v_2<TextWatcher> ref, p_2<? super String, ? super TextWatcher, w_2> callback, Editable editable) {
      // The interval equals the duration, so there is no intermediate tick work.
      super(1000L, 1000L);
      this.ref = ref;
      this.callback = (p_2<String, TextWatcher, w_2>) callback;
      this.editable = editable;
   }

   public void onTick(long millisUntilFinished) {
   }

   /**
    * The Editable is read when the timer finishes, not when it started. Edits made while it ran
    * are included in the text passed on.
    */
   public void onFinish() {
      TextWatcher watcher = this.ref.o;
      if (watcher != null) {
         p_2<String, TextWatcher, w_2> callback = this.callback;
         Editable editable = this.editable;
         if (callback != null) {
            callback.K(String.valueOf(editable), watcher);
         }
      }

   }
}
