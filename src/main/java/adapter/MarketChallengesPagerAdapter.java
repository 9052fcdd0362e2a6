/*
 * Supplies ViewPager2 with one page per challenge category. Each page is a new
 * ChallengeTypesFragment that gets its category from a serializable argument rather than from a
 * constructor, so the fragment can be recreated from its arguments.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import challenges.ChallengeTypesFragment;

import com.mk.awake.util.ChallengeCategory;

/**
 * Pages of the challenge catalogue: one ChallengeTypesFragment per ChallengeCategory, in the
 * order of ChallengeCategory.values(), matching the bottom navigation tabs.
 */
public final class MarketChallengesPagerAdapter extends FragmentStateAdapter {

    public MarketChallengesPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return ChallengeCategory.values().length;
    }

    @Override
    public Fragment createFragment(int position) {
        ChallengeTypesFragment fragment = new ChallengeTypesFragment();
        Bundle arguments = new Bundle();
        // position must lie in 0 until getItemCount, and reordering the enum reorders the pages.
        arguments.putSerializable(ChallengeTypesFragment.ARG_CHALLENGE_CATEGORY, ChallengeCategory.values()[position]);
        fragment.setArguments(arguments);
        return fragment;
    }
}
