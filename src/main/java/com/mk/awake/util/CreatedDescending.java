/*
 * Passes the arguments to compareValues in swapped order, so Devices sort by created value largest
 * first, with null created values last.
 */
package com.mk.awake.util;

import com.mk.awake.data.models.Device;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CreatedDescending<T> implements Comparator {
    @Override
    public final int compare(final Object first, final Object second) {
        return ComparisonsKt.compareValues(((Device) second).getCreated(), ((Device) first).getCreated());
    }
}
