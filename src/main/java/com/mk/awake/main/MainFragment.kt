/*
 * Hosts the main screen: a bottom navigation bar and a ViewPager2 with one page per Functionality
 * value, plus a floating action button whose icon depends on the current page. onCreateView
 * creates the view binding and stores it in a companion field, and onViewCreated then wires the
 * views. A tap on a tab moves the pager, and the pager's page callback calls selectFunctionality.
 * That method updates the shared view model, the selected tab, the toolbar title, the tab icon
 * animation and the FAB, so taps and swipes both end up in the same place.
 */
package com.mk.awake.main

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainFragmentBinding
import app.theme.getTintedDrawable
import app.theme.isNightModeActive
import app.theme.resolveThemeColor
import app.theme.styleBottomNavigation
import app.theme.tintMenuIcons
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.mk.awake.R
import com.mk.awake.util.Functionality

class MainFragment : MainFragmentBase() {
    companion object {
        /**
         * Because it lives in the companion, this binding is shared across instances and is
         * replaced each time onCreateView runs.
         */
        lateinit var binding: MainFragmentBinding
    }

    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: MainFragmentArgs by navArgs()
    private lateinit var actMain: MainActivity
    private lateinit var functionality: Functionality

    private fun selectFunctionality(i: Int) {
        mainViewModel.setFunctionality(Functionality.values()[i])

        binding.bottomNavigation.setCurrentItem(i)
        (activity as MainActivity).binding.toolbar.title = mainViewModel.functionality?.let { getString(it.title) }

        (binding.bottomNavigation.getItem(i).getDrawable(requireContext()) as AnimatedVectorDrawable).start()
        // A page with no fabDrawableRes hides the FAB; any other page shows its tinted icon.
        Functionality.values()[i].fabDrawableRes?.let {
            binding.fab.setImageDrawable(getTintedDrawable(requireContext(), it))
            binding.fab.visibility = View.VISIBLE
        } ?: run { binding.fab.visibility = View.GONE }
    }

    private fun setupViews() {
        // listeners keep the binding of this setup
        val binding = binding
        // Works out to the view model's value when it has one, and to the navigation argument
        // otherwise, so a recreated screen keeps its page. For example, args A with view model B
        // picks B, and a null view model picks A.
        functionality = (if (args.functionality != mainViewModel.functionality) {
            mainViewModel.functionality?.let {
                it
            } ?: args.functionality
        } else {
            args.functionality
        })

        // BottomNavigationView
        val bottomNav = binding.bottomNavigation
        bottomNav.styleBottomNavigation(requireActivity(), functionality.ordinal)
        Functionality.values().forEach {
            val title = getString(it.title)
            val drawable = ContextCompat.getDrawable(requireContext(), it.drawableAnimRes)?.mutate()
            bottomNav.addItem(AHBottomNavigationItem(title, drawable))
            // Each added item is made current in turn, so after the loop the last item stays
            // current until selectFunctionality sets another.
            bottomNav.setCurrentItem(it.ordinal)
        }
        bottomNav.setOnTabSelectedListener { i: Int, _: Boolean ->
            binding.viewPager.setCurrentItem(i)
            true
        }

        // ViewPager2 content
        val viewPager: ViewPager2 = binding.viewPager
        // Keeps every page alive off screen, one per Functionality value.
        viewPager.setOffscreenPageLimit(Functionality.values().size)
        viewPager.adapter = MainPagerAdapter(requireActivity())
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectFunctionality(position)
            }
        })
        // The callback is registered before this jump without animation, so a page change made
        // here reaches selectFunctionality.
        viewPager.setCurrentItem(functionality.ordinal, false)

        // FloatingActionButton
        val fab = binding.fab
        // Calls refresh on the activity's entry for the current page; when the map has no entry,
        // nothing happens.
        fab.setOnClickListener {
            (actMain.functionalities[Functionality.values()[binding.viewPager.currentItem]] as Refreshable?)?.refresh()
        }
        // In night mode the FAB uses colorPrimary behind a textColorPrimary icon; otherwise it
        // uses colorBackground1 behind a colorPrimary icon.
        fab.backgroundTintList = ColorStateList.valueOf(resolveThemeColor(requireContext(),  if (isNightModeActive()) R.attr.colorPrimary  else R.attr.colorBackground1))
        fab.setColorFilter(resolveThemeColor(requireContext(),  if (isNightModeActive()) android.R.attr.textColorPrimary else R.attr.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        // Applies the same FAB rule as selectFunctionality, once, for the starting page.
        Functionality.values()[viewPager.currentItem].fabDrawableRes?.let {
            fab.setImageDrawable(getTintedDrawable(requireContext(), it))
            fab.visibility = View.VISIBLE
        } ?: run { fab.visibility = View.GONE }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        menu.tintMenuIcons(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both actMain and binding are set here, before onViewCreated calls setupViews, which
        // reads them.
        actMain = activity as MainActivity
        binding = MainFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

}
