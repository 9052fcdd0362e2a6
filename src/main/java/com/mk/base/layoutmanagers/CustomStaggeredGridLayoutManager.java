/*
 * Staggered grid layout manager whose scrolling is gated by a fixed scrollEnabled flag; when the
 * flag is false, neither direction can scroll, whatever the orientation.
 */
package com.mk.base.layoutmanagers;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private final boolean scrollEnabled;

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public CustomStaggeredGridLayoutManager(int spanCount, int orientation, boolean scrollEnabled) {
        super(spanCount, orientation);
        this.scrollEnabled = scrollEnabled;
    }

    // Default-arguments bridge: each set bit of mask replaces the matching argument with its default.
    public CustomStaggeredGridLayoutManager(int spanCount, int orientation, boolean scrollEnabled, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 6 gives orientation 1, vertical, and scrollEnabled true; unlike the linear
        // manager, an omitted scrollEnabled defaults to enabled. Bit 1 stays unread since
        // spanCount has no default.
        this(spanCount, (mask & 2) != 0 ? 1 : orientation, (mask & 4) != 0 ? true : scrollEnabled);
    }
}
