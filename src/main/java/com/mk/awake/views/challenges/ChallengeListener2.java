/*
 * Listener for four events: availability with an optional map, selection of PermissionRequirement
 * values, reset, and removal of HardwareRequirement values. DefaultImpls gives onAvailable a
 * default null argument, which the interface itself cannot express.
 */
package com.mk.awake.views.challenges;

import java.util.HashMap;

public interface ChallengeListener2 {
    public void onAvailable(HashMap<String, Object> amount);
    public void onSelected(PermissionRequirement... challenges);
    void onReset();
    void onRemoved(HardwareRequirement... removedItems);

    public static final class DefaultImpls {
        /** Calls onAvailable, passing null for the map when bit 0 of the mask is set. */
        public static void onAvailable(ChallengeListener2 listener, HashMap map, int mask, Object superMarker) {
            // A non-null superMarker signals a super call, which this helper rejects before the
            // listener is touched.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAvailable");
            } else {
                // For example, a mask of 1 or 3 discards the given map and passes null, while 0 or
                // 2 passes it unchanged.
                if ((mask & 1) != 0) {
                    map = null;
                }

                listener.onAvailable(map);
            }
        }
    }
}
