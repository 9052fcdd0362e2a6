/*
 * Runs as the positive action of the delete prompt. It first navigates up from the prompt's own
 * navigation controller and then asks the shared BedTimeViewModel to delete the bed time,
 * returning Unit to its Kotlin caller.
 */
package com.mk.awake.bed_time;

import prompt.PremiumPromptDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$d$a extends Lambda implements Function0 {
    final PremiumPromptDialog $this_show;
    final BedTimeFragment this$0;

    BedTimeFragment$d$a(final PremiumPromptDialog dialog, final BedTimeFragment fragment) {
        super(0);
        this.$this_show = dialog;
        this.this$0 = fragment;
    }

    /**
     * Performs the actual deletion after the user confirms via the prompt.
     */
    public final void deleteBedTime() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this.$this_show).navigateUp();
        // Deletion is requested only after the navigate-up call, and the ViewModel is reached
        // through the fragment's static accessor.
        BedTimeFragment.getViewModelOf(this.this$0).deleteBedTime();
    }

    @Override
    public Object invoke() {
        deleteBedTime();
        return Unit.INSTANCE;
    }
}
