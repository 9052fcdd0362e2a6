package com.mk.base.layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CustomGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled;

    /**
     * Both overrides return false whenever scrollEnabled is false and defer to the superclass only
     * when it is true.
     */
    @Override
    public boolean m() {
        return scrollEnabled && super.m();
    }

    @Override
    public boolean n() {
        return scrollEnabled && super.n();
    }

    protected CustomGridLayoutManager() {
        super((Context) null, 0, 0, false);
    }
}
