package app.theme;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Shows one page per list entry. getCount() reports the list size and getItem() returns the entry at that
 * index. The list is held by reference.
 */
public final class FragmentPageAdapter extends FragmentPagerAdapter {
   private final List<Fragment> fragments;

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   public FragmentPageAdapter(FragmentManager manager, List<Fragment> fragments) {
      super(manager);
      this.fragments = fragments;
   }

   @Override
   public Fragment getItem(int position) {
      // A position outside the list throws IndexOutOfBoundsException.
      return this.fragments.get(position);
   }
}
