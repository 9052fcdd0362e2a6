package app.theme;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

import wf.n_2;
import wf.t_2;

/**
 * Recomputes on every change of either source. The changed value is combined with the other
 * source's value read at that moment.
 */
public final class CombinedLiveData<A, B> extends b0_2<n_2<? extends A, ? extends B>> {
   public CombinedLiveData(final LiveData<A> first, final LiveData<B> second) {
      super();

      e0_2<A> firstHandler = it -> this.o(t_2.a(it, second.f()));
      this.p(first, firstHandler);

      e0_2<B> secondHandler = it -> this.o(t_2.a(first.f(), it));
      this.p(second, secondHandler);
   }
}
