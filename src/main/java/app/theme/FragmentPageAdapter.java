package app.theme;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.f0_2;

import java.util.List;

/**
 * Shows one page per list entry. c() reports the list size and p() returns the entry at that
 * index. The list is held by reference.
 */
public final class FragmentPageAdapter extends f0_2 {
   private final List<Fragment> fragments;

   @Override
   public int c() {
      return this.fragments.size();
   }

   public FragmentPageAdapter(FragmentManager manager, List<Fragment> fragments) {
      super(manager);
      this.fragments = fragments;
   }

   @Override
   public Fragment p(int position) {
      // A position outside the list throws IndexOutOfBoundsException.
      return this.fragments.get(position);
   }
}
