/*
 * Hosts the music picker's pages in a ViewPager and keeps them in step with the activity's bottom
 * navigation. setupTabs builds the pages from the sources the device view model reports: a sound
 * picker page when device or system sounds exist, then a Spotify page when Spotify is present. A
 * tab tap moves the pager. A page change moves the tab back, sets the pick mode on the track view
 * model and flags the Spotify view model. The view models are scoped to the activity, so their
 * state is shared with other fragments there.
 */
package music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.mk.music_picker.MusicPickerActivity
import app.theme.FragmentPageAdapter
import app.music.MusicPickerViewModel
import app.music.SoundPickerFragment
import model.MusicSource
import app.spotify.viewmodel.SpotifyFragment
import app.spotify.viewmodel.SpotifyViewModel
import viewbinding.MusicPickerBinding
import com.mk.awake.R

class PickerFragment : Fragment() {
    companion object Factory {
        fun create() = PickerFragment()
    }

    private lateinit var binding: MusicPickerBinding
    private lateinit var actMusic: MusicPickerActivity

    private val deviceViewModel: MusicViewModel by activityViewModels<MusicViewModel>()
    private val trackViewModel: MusicPickerViewModel by activityViewModels<MusicPickerViewModel>()
    private val spotifyViewModel: SpotifyViewModel by activityViewModels<SpotifyViewModel>()

    private fun setupTabs() {
        val tabBinding = binding
        // The binding is captured in a local variable for the tab listener.
        actMusic.binding.bottomNavigation.setOnTabSelectedListener { position, smooth ->
            onTabSelected(tabBinding, position, smooth)
        }
        actMusic.binding.bottomNavigation.setOnNavigationPositionListener(this::onNavigationPosition)
        // Clearing old listeners first stops duplicate callbacks if setupTabs runs again for a
        // recreated view.
        binding.viewPager.clearOnPageChangeListeners()

        val list = mutableListOf<Fragment>()

        if (deviceViewModel.hasSoundType(MusicSource.DEVICE)
            || deviceViewModel.hasSoundType(MusicSource.SYSTEM)
        ) list += SoundPickerFragment.create()


        if (deviceViewModel.hasSoundType(MusicSource.SPOTIFY)) list += SpotifyFragment.newInstance()


        binding.viewPager.adapter = FragmentPageAdapter(
            childFragmentManager, list
        )

        binding.viewPager.currentItem = 0
        // The offscreen limit equals the number of navigation items, so the pager keeps that many
        // neighboring pages alive.
        binding.viewPager.offscreenPageLimit = actMusic.binding.bottomNavigation.itemsCount

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                actMusic.binding.bottomNavigation.currentItem = position
                val pickerActivity = context as MusicPickerActivity
                // Pick mode is on only for page 0, and the Spotify view model is marked active
                // only on page 1.
                trackViewModel.setPickMode(position == 0)
                spotifyViewModel.pageActive = position == 1
            }
        })
    }

    private fun onTabSelected(binding: MusicPickerBinding, position: Int, smooth: Boolean): Boolean {
        binding.viewPager.currentItem = position
        // Returning true reports the tab selection as handled.
        return true
    }

    private fun onNavigationPosition(position: Int) {}

    /**
     * This runs after onCreateView, so binding and actMusic are already initialised when setupTabs
     * uses them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupTabs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast fails unless the hosting activity is a MusicPickerActivity.
        actMusic = activity as MusicPickerActivity

        binding = MusicPickerBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true) // This notifies the Frag that "onCreateOptionsMenu" exists

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.clear_messages) {
            // The clear-messages action is forwarded to the device view model, and the super call
            // still handles other items.
            deviceViewModel.messages.call()
        }
        return super.onOptionsItemSelected(item)
    }
}
