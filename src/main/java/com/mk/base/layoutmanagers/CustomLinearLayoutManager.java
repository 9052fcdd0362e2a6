/*
 * Linear layout manager with a scroll switch: both canScroll checks return false unless
 * scrollEnabled was true at construction, and otherwise defer to LinearLayoutManager's
 * orientation-based answer.
 */
package com.mk.base.layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Final, so scrolling cannot be toggled on an existing manager; changing it takes a new
     * manager.
     */
    private final boolean scrollEnabled;

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public CustomLinearLayoutManager(
            Context context,
            boolean scrollEnabled,
            int orientation,
            boolean reverseLayout
    ) {
        super(context, orientation, reverseLayout);
        this.scrollEnabled = scrollEnabled;
    }

    // Default-arguments bridge: each set bit of mask replaces the matching argument with its default.
    public CustomLinearLayoutManager(
            Context context,
            boolean scrollEnabled,
            int orientation,
            boolean reverseLayout,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Example: mask 6 (bits 2 and 4) yields scrollEnabled false and orientation 1, vertical,
        // while reverseLayout is kept; bit 1 is never read because context has no default.
        this(context,
                (mask & 2) != 0 ? false : scrollEnabled,
                (mask & 4) != 0 ? 1 : orientation,
                (mask & 8) != 0 ? false : reverseLayout);
    }
}
