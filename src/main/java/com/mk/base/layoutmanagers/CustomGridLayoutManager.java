/*
 * Grid layout manager that reports scrolling as possible in a direction only when scrollEnabled is
 * true and GridLayoutManager itself would scroll that way; otherwise RecyclerView will not scroll
 * it.
 */
package com.mk.base.layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CustomGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled;

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    protected CustomGridLayoutManager() {
        super((Context) null, 1, 0, false);
    }
}
