/*
 * Same ascending created order as CreatedAscending, nulls first; DeviceFilter.findOtherDevices
 * sorts with this one.
 */
package com.mk.awake.util;

import com.mk.awake.data.models.Device;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CreatedAscendingCopy<T> implements Comparator {
    @Override
    public final int compare(final Object first, final Object second) {
        return ComparisonsKt.compareValues(((Device) first).getCreated(), ((Device) second).getCreated());
    }
}
