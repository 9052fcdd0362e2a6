package app.spotify.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.theme.getTintedDrawable
import app.theme.resolveThemeColor
import app.theme.slideInUp
import app.theme.slideOutDown

import com.maxkeppeler.sheets.options.DisplayMode
import com.maxkeppeler.sheets.options.Option
import com.maxkeppeler.sheets.options.OptionsSheet
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import com.mk.music_picker.spotify.view.SpotifyController

import app.music2.MusicAppLauncher
import app.music.model.ItemType
import app.music.model.LibraryRequestType

import music.AttrIds
import music.MenuIds
import music.MusicIcons
import music.MusicViewModel
import music.StringIds

import databinding.SpotifyBinding

import picker.MusicItem

import callbacks.ControllerCallbacks

import api.model.ErrorCode
import api.model.ServiceError

/**
 * Shows the Spotify library and search results and forwards controller callbacks to
 * SpotifyViewModel.
 */
class SpotifyFragment : Fragment(), ControllerCallbacks {

    private lateinit var binding: SpotifyBinding
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity and
     * survives recreation of this fragment.
     */
    private val viewModel: SpotifyViewModel by activityViewModels()
    private lateinit var controller: SpotifyController
    private val pickerViewModel: MusicViewModel by activityViewModels()
    private var optionsMenu: Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SpotifyBinding.inflate(inflater, container, false)
        // Needed for this fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
        menu.findItem(MenuIds.SPOTIFY)?.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MenuIds.SPOTIFY) {
            MusicAppLauncher.openMusicApp(requireContext())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Playback is paused whenever the fragment stops being visible.
        viewModel.pausePlayback()
    }

    private fun setupObservers() {
        controller = SpotifyController(requireActivity(), this)
        
        // Sync selection mode with shared ViewModel
        controller.setSelectMultiple(pickerViewModel.isGrouped)

        // When this branch runs, the function returns before any LiveData observer, the header or
        // the list layout is set up, so this view shows only the error layout.
        if (viewModel.isReady) {
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.infoContainer.visibility = View.GONE
            binding.errorLayout.root.visibility = View.VISIBLE
            
            binding.errorLayout.iconSpotifyRootIcon.setIconResource(MusicIcons.IC_SPOTIFY)
            binding.errorLayout.errorTitle.setText(StringIds.SPOTIFY_NOT_READY_TITLE)
            binding.errorLayout.errorSubtitle.visibility = View.VISIBLE
            binding.errorLayout.errorSubtitle.setText(StringIds.SPOTIFY_NOT_READY_MESSAGE)
            binding.errorLayout.errorAction.setText(getString(StringIds.SPOTIFY_LAUNCH_ACTION))
            binding.errorLayout.errorAction.setOnClickListener { launchMusicApp(it) }
            return
        }

        // Bound to viewLifecycleOwner so these observers are dropped when the view is destroyed
        // and re-added on the next setup, without duplicates.
        viewModel.contentCategoryPlaylists.observe(viewLifecycleOwner) { controller.setContentCategoryPlaylists(it) }
        viewModel.contentPlaylistTracks.observe(viewLifecycleOwner) { controller.setContentPlaylistTracks(it) }
        viewModel.contentAlbumTracks.observe(viewLifecycleOwner) { controller.setContentAlbumTracks(it) }
        viewModel.contentEpisodes.observe(viewLifecycleOwner) { controller.setContentEpisodes(it) }
        viewModel.artistContent.observe(viewLifecycleOwner) { 
            // The first element of the pair holds the top tracks and the second holds the albums.
            val (tracks, albums) = it
            controller.setArtistTopTracks(tracks)
            controller.setArtistAlbums(albums)
        }

        viewModel.searchArtists.observe(viewLifecycleOwner) { controller.setSearchArtists(it) }
        viewModel.searchTracks.observe(viewLifecycleOwner) { controller.setSearchTracks(it) }
        viewModel.searchAlbums.observe(viewLifecycleOwner) { controller.setSearchAlbums(it) }
        viewModel.searchPlaylists.observe(viewLifecycleOwner) { controller.setSearchPlaylists(it) }
        viewModel.searchShowsResult.observe(viewLifecycleOwner) { controller.setSearchShows(it) }
        viewModel.searchEpisodesResult.observe(viewLifecycleOwner) { controller.setSearchEpisodes(it) }
        
        viewModel.userPlaylists.observe(viewLifecycleOwner) { controller.setUserPlaylists(it) }
        viewModel.userTracks.observe(viewLifecycleOwner) { controller.setUserTracks(it) }
        viewModel.userShows.observe(viewLifecycleOwner) { controller.setUserShows(it) }
        viewModel.categories.observe(viewLifecycleOwner) { controller.setCategories(it) }

        // A zero duration shows the info panel at once during setup; the 300 ms slides are used
        // for user-driven show and hide.
        binding.infoContainer.slideInUp(0L)
        setupHeader()

        // setController must run first: the adapter observer below is registered on the adapter it
        // installs, and if the adapter is null the ?. skips registration silently.
        binding.recyclerView.setController(controller)
        val layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, true)
        layoutManager.setGapStrategy(2)
        binding.recyclerView.layoutManager = layoutManager

        // Keep the list scrolled to the top when items are inserted at the start
        binding.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the start scroll back; inserts at later positions, such as
                // further pages, leave the scroll position alone.
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        viewModel.viewMode.observe(viewLifecycleOwner) { controller.setViewMode(it) }
        viewModel.backPressed.observe(viewLifecycleOwner) { controller.onBackPressed() }
        viewModel.error.observe(viewLifecycleOwner) { showError(it) }
        viewModel.contentShown.observe(viewLifecycleOwner) { showContent() }
    }

    private fun showContent() {
        binding.progressBar.visibility = View.GONE
        optionsMenu?.findItem(MenuIds.SPOTIFY)?.isVisible = true
        binding.errorLayout.errorContent.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun setupHeader() {
        binding.headerTitle.setText(getString(StringIds.SPOTIFY_SHORT_NAME))
        val tintColor = requireContext().resolveThemeColor(AttrIds.themeAttr)
        binding.headerImage.setImageDrawable(requireContext().getTintedDrawable(MusicIcons.IC_SPOTIFY_LOGO, tintColor))

        binding.backButton.setOnClickListener { controller.onBackPressed() }
        binding.infoContainer.setOnClickListener { controller.onBackPressed() }
    }

    private fun showError(error: ServiceError) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        // Hidden while the error layout is up; showContent makes it visible again.
        optionsMenu?.findItem(MenuIds.SPOTIFY)?.isVisible = false

        with(binding.errorLayout) {
            iconSpotifyRootIcon.setIconResource(error.type.drawableRes)
            errorTitle.setText(error.type.titleRes)
            errorAction.setText(getString(error.type.btnTextRes))
            // The listener captures this error, so each call replaces the action with one matching
            // the latest error.
            errorAction.setOnClickListener { onErrorActionClick(error) }
        }
    }

    /**
     * Network and parse errors retry in place, session errors reconnect the service, and the rest
     * send the user to the external app or its install page.
     */
    private fun onErrorActionClick(error: ServiceError) {
        when (error.type) {
            ErrorCode.IO, ErrorCode.SERVER, ErrorCode.DATA_PARSING -> {
                viewModel.refreshAll()
                // Reset the controller's navigation depth together with the full reload so the
                // list restarts from its top level rather than a nested screen.
                controller.resetDepth()
                showContent()
            }
            ErrorCode.NOT_LOGGED_IN, ErrorCode.AUTHENTICATION_FAILED, ErrorCode.DISCONNECTED -> {
                viewModel.resumeService(requireActivity())
                viewModel.refresh()
            }
            ErrorCode.UNSUPPORTED_FEATURE -> MusicAppLauncher.openInstallPage(requireContext())
            ErrorCode.OFFLINE -> MusicAppLauncher.openMusicApp(requireContext())
            ErrorCode.NOT_INSTALLED -> {
                // NOT_INSTALLED with a live remote connection only needs a refresh; without one,
                // the install page is opened.
                if (!viewModel.isRemoteConnected()) {
                    MusicAppLauncher.openInstallPage(requireContext())
                } else viewModel.refresh()
            }
            else -> {}
        }
    }

    private fun launchMusicApp(view: View) {
        MusicAppLauncher.openMusicPlayer(requireContext(), viewModel.launchTarget())
    }

    /**
     * Opening an item and paging requests are delegated to the view model; results come back
     * through the observers set up above.
     */
    override fun onOpenItem(type: ItemType, key: String) {
        viewModel.loadContent(type, key)
    }

    override fun onLoadRequest(type: LibraryRequestType, offset: Int, key: String) {
        viewModel.loadByType(type, offset, key)
    }

    override fun onShowInfo() {
        binding.infoContainer.slideInUp(300L)
        // The hidden flag lives in the activity-scoped view model, so it outlasts this fragment's
        // view.
        viewModel.setInfoHidden(false)
    }

    override fun onHideInfo() {
        binding.infoContainer.slideOutDown(300L)
        viewModel.setInfoHidden(true)
    }

    override fun onShowOpenOptions(uri: String) {
        val sheet = OptionsSheet()
        sheet.show(requireContext()) {
            displayMode(DisplayMode.LIST)
            displayToolbar(false)
            with(Option(MusicIcons.IC_SPOTIFY, StringIds.SPOTIFY_OPEN_EXT))
            onPositive { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                requireContext().startActivity(intent)
            }
        }
    }

    override fun onMusicSelected(music: MusicItem) {
        viewModel.addRecentMusic(music)
    }

    override fun onMusicDeselected(musicUri: String) {
        viewModel.removeRecentMusic(musicUri)
    }

    companion object {
        fun newInstance(): SpotifyFragment = SpotifyFragment()
    }
}
