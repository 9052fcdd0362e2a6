/*
 * Kotlin-style one-argument function that, when invoked with a BarcodeDetectionView, gives that
 * view the progress listener captured at construction and returns Unit.
 */
package com.mk.awake.views;

import com.mk.awake.views.challenges.BarcodeDetectionView;
import com.mk.awake.views.challenges.ProgressListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgressBinder extends Lambda implements Function1 {
    final ProgressListener listener;

    ProgressBinder(ProgressListener progressListener) {
        super(1);
        this.listener = progressListener;
    }

    @Override
    public Object invoke(Object obj) {
        // Any other argument type fails the cast with a ClassCastException.
        bindView((BarcodeDetectionView) obj);
        return Unit.INSTANCE;
    }

    public final void bindView(BarcodeDetectionView view) {
        Intrinsics.checkNotNullParameter(view, "$this$init");
        view.setProgressListener(this.listener);
    }
}
