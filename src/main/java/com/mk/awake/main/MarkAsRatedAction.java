/*
 * No-argument callback handed to the review flow. When invoked, it reaches the view model's
 * repository through MainViewModel.getRepo, marks the user as rated, and returns Unit for Kotlin
 * callers.
 */
package com.mk.awake.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MarkAsRatedAction extends Lambda implements Function0 {

    MarkAsRatedAction(MainViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final void markRated() {
        MainViewModel.getRepo(viewModel).markAsRated();
    }

    @Override
    public Object invoke() {
        markRated();
        return Unit.INSTANCE;
    }

    private final MainViewModel viewModel;
}
