/*
 * Handles a tap on the sound source value. It stops any sound that is playing and then fires the
 * ViewModel's dismiss event.
 */
package com.mk.awake.bed_time;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$j$a extends Lambda implements Function1 {
    final BedTimeFragment this$0;

    BedTimeFragment$j$a(final BedTimeFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        onSoundNameClick((TextView) o);
        return Unit.INSTANCE;
    }

    /**
     * Stops playback and signals the click to the ViewModel.
     */
    public final void onSoundNameClick(final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "it");
        // The order is stop first, then the event. The TextView argument is only null-checked and
        // not otherwise used.
        BedTimeFragment.getViewModelOf(this.this$0).stopPlaybackIfPlaying();
        BedTimeFragment.getViewModelOf(this.this$0).getDismissEvents().call();
    }
}
