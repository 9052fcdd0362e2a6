/*
 * Waits one second and then passes the editable's text as it stands at that moment, together with
 * the watcher stored in the shared reference, to the callback. Nothing happens if no watcher has
 * been stored yet or the callback is null. ViewExtensions.addDebouncedTextWatcher creates one
 * timer per edit and cancels the previous one.
 */
package app.theme;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class DebounceTimer extends CountDownTimer {
   final Ref.ObjectRef<TextWatcher> ref;
   final Function2<String, TextWatcher, Unit> callback;
   final Editable editable;

   DebounceTimer(Ref.ObjectRef<TextWatcher> ref, Function2<? super String, ? super TextWatcher, Unit> callback, Editable editable) {
      super(1000L, 1000L);
      this.ref = ref;
      this.callback = (Function2<String, TextWatcher, Unit>) callback;
      this.editable = editable;
   }

   public void onTick(long millisUntilFinished) {
   }

   public void onFinish() {
      TextWatcher watcher = this.ref.element;
      if (watcher != null) {
         Function2<String, TextWatcher, Unit> callback = this.callback;
         Editable editable = this.editable;
         if (callback != null) {
            callback.invoke(String.valueOf(editable), watcher);
         }
      }

   }
}
