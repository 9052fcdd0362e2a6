package com.mk.awake.sleep_mode;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The producer is used first. The activity's default extras are used when the producer is null or
 * returns null.
 */
public final class SleepModeActivity$CreationExtrasProvider extends
        Lambda<d1.a_2> implements ig.a_2<d1.a_2> {
    final ig.a_2<d1.a_2> creationExtrasProducer;
    final ComponentActivity activity;

    public SleepModeActivity$CreationExtrasProvider(
            ig.a_2<d1.a_2> produce,
            ComponentActivity owner
    ) {
        super(0);
        creationExtrasProducer = produce;
        activity = owner;
    }

    /**
     * SleepModeActivity passes a null producer, so for it this always returns the defaults.
     */
    @Override
    public final d1.a_2 k() {
        d1.a_2 extras;
        if (creationExtrasProducer != null &&
                (extras = creationExtrasProducer.k()) != null) {
            return extras;
        } else {
            extras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(
                    extras,
                    "this.defaultViewModelCreationExtras"
            );
            return extras;
        }
    }
}
