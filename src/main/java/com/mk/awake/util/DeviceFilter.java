/*
 * Stateless singleton of queries over a list of Device records. Devices count as the same hardware
 * when manufacturer and model are equal, and are told apart by device id. findMatchingDevices and
 * findOtherDevices split same-hardware entries into those with the current device's id and those
 * without. findDevicesWithAlarms keeps one entry per manufacturer and model pair that has alarms,
 * newest first. hasOnlyAlarmDevices and isRecentlyCreated combine these queries, and the $default
 * helpers fill in omitted arguments the way Kotlin default parameters do.
 */
package com.mk.awake.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.mk.awake.data.models.Device;
import app.theme.DateTimeUtils;
import kotlin.Pair;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class DeviceFilter {
    public static final DeviceFilter INSTANCE = new DeviceFilter();

    private DeviceFilter() {
    }

    // Fills in a default current device when bit 0x2 of the mask is set
    public static boolean hasOnlyAlarmDevices$default(final DeviceFilter deviceFilter, final List list, Device currentDevice, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            currentDevice = new Device();
        }
        return deviceFilter.hasOnlyAlarmDevices(list, currentDevice);
    }

    // Fills in a default current device (bit 0x2) and seven days (bit 0x4)
    public static boolean isRecentlyCreated$default(final DeviceFilter deviceFilter, final List list, Device currentDevice, int days, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            currentDevice = new Device();
        }
        if ((mask & 0x4) != 0x0) {
            days = 7;
        }
        return deviceFilter.isRecentlyCreated(list, currentDevice, days);
    }

    public final List<Device> findDevicesWithAlarms(final List<Device> list) {
        Intrinsics.checkNotNullParameter(list, "devices");
        final HashSet hashSet = new HashSet();
        final ArrayList list2 = new ArrayList();
        for (final Device next : list) {
            // HashSet.add returns false for a repeat pair, so only the first Device per
            // manufacturer and model survives, in input order. Deduplication happens before the
            // alarm filter, so if that first entry has no alarms, its pair contributes nothing.
            if (hashSet.add(new Pair(next.getManufacturer(), next.getModel()))) {
                list2.add(next);
            }
        }
        final Collection collection = new ArrayList();
        for (final Object next2 : list2) {
            if (!((Device) next2).getAlarms().isEmpty()) {
                collection.add(next2);
            }
        }
        // Sorted newest created first into a new mutable list.
        return CollectionsKt.toMutableList(CollectionsKt.sortedWith(collection, new CreatedDescending()));
    }

    public final List<Device> findMatchingDevices(final List<Device> list, final Device device) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(device, "currentDevice");
        final ArrayList<Device> list2 = new ArrayList<Device>();
        for (final Device next : list) {
            // areEqual treats two nulls as equal, so entries whose model and manufacturer are null
            // match a current device that has the same nulls.
            if (Intrinsics.areEqual(next.getModel(), device.getModel())) {
                if (Intrinsics.areEqual(next.getManufacturer(), device.getManufacturer())) {
                    list2.add(next);
                }
            }
        }
        final Collection<Device> collection = (Collection<Device>)new ArrayList();
        for (final Device next2 : list2) {
            // Keeps only entries that share the current device's id. The ascending sort makes
            // firstOrNull in isRecentlyCreated pick the earliest created one.
            if (Intrinsics.areEqual(device.getDeviceId(), next2.getDeviceId())) {
                collection.add(next2);
            }
        }
        return CollectionsKt.toMutableList(CollectionsKt.sortedWith(collection, new CreatedAscending()));
    }

    public final List<Device> findOtherDevices(final List<Device> list, final Device device) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(device, "currentDevice");
        final ArrayList<Device> list2 = new ArrayList<Device>();
        for (final Device next : list) {
            if (Intrinsics.areEqual(next.getModel(), device.getModel())) {
                if (Intrinsics.areEqual(next.getManufacturer(), device.getManufacturer())) {
                    list2.add(next);
                }
            }
        }
        final Collection<Device> collection = (Collection<Device>)new ArrayList();
        for (final Device next2 : list2) {
            // The negated id test yields exactly the same-hardware entries that
            // findMatchingDevices leaves out.
            if (!Intrinsics.areEqual(device.getDeviceId(), next2.getDeviceId())) {
                collection.add(next2);
            }
        }
        return CollectionsKt.toMutableList(CollectionsKt.sortedWith(collection, new CreatedAscendingCopy()));
    }

    public final boolean hasOnlyAlarmDevices(final List<Device> list, final Device device) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(device, "currentDevice");
        // Example: the list holds the current device with alarms and no same-hardware entry with
        // another id, so the alarm list is non-empty, the others list is empty, and the result is
        // true.
        final boolean empty = this.findDevicesWithAlarms(list).isEmpty();
        final boolean empty2 = this.findOtherDevices(list, device).isEmpty();
        return !empty && empty2;
    }

    public final boolean isRecentlyCreated(final List<Device> list, final Device device, final int days) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(device, "currentDevice");
        final Device matchingDevice = CollectionsKt.firstOrNull(this.findMatchingDevices(list, device));
        String created;
        // Example with days 7: created 5 days ago gives toDays() 5, which is ≤ 7, so true; 8 days
        // ago gives false. toDays truncates, so 7 days and 23 hours still counts as 7. A created
        // time in the future gives a negative count and also passes.
        final boolean recent = matchingDevice != null && (created = matchingDevice.getCreated()) != null
                && Duration.between(DateTimeUtils.parseLocalDateTime(created), LocalDateTime.now()).toDays() <= days;
        // Requires more than one Device in the whole input list, not just among the matches; an
        // empty or single-entry list gives false.
        return list.size() > 1 && recent;
    }
}
