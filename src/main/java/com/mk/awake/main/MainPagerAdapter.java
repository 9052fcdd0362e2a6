/*
 * Supplies one pager page per Functionality value: position n shows the fragment returned by
 * getInstance on the n-th entry of Functionality.values().
 */
package com.mk.awake.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mk.awake.util.Functionality;

public final class MainPagerAdapter extends FragmentStateAdapter {

    private final Functionality[] functionalities;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Captured once here; getItemCount reports this array's length, so every position the
        // pager asks for is a valid index.
        functionalities = Functionality.values();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return functionalities[position].getInstance();
    }

    @Override
    public int getItemCount() {
        return functionalities.length;
    }
}
