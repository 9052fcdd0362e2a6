/*
 * Emits a pair of the latest values of two LiveData sources whenever either one changes, pairing
 * the new value with the other source's current value, which is null until that source has been
 * set.
 */
package app.theme;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class CombinedLiveData<A, B> extends MediatorLiveData<Pair<? extends A, ? extends B>> {
   public CombinedLiveData(final LiveData<A> first, final LiveData<B> second) {
      super();

      Observer<A> firstHandler = it -> this.setValue(TuplesKt.to(it, second.getValue()));
      this.addSource(first, firstHandler);

      Observer<B> secondHandler = it -> this.setValue(TuplesKt.to(first.getValue(), it));
      this.addSource(second, secondHandler);
   }
}
