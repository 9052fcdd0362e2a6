/*
 * Shows a Spotify browser: a fragment hands a RecyclerView to a SpotifyController, feeds it
 * content from an activity-scoped SpotifyViewModel, and turns the controller's callbacks back into
 * view-model requests. Each result list reaches the screen through a LiveData observer, and load
 * state, clear, error and refresh events arrive the same way. Errors swap the list for an error
 * panel whose button retries, reconnects or opens the external app depending on the error code.
 * The options-menu item for opening the app is shown with content and hidden with errors.
 */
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

import actionsheet.ActionItem
import actionsheet.ActionSheetDialog
import actionsheet.ActionSheetLayout

import app.theme.getTintedDrawable
import app.theme.resolveThemeColor
import app.theme.slideInUp
import app.theme.slideOutDown

import com.mk.awake.R
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import com.mk.music_picker.spotify.view.SpotifyController

import app.music2.MusicAppLauncher
import app.music.model.ItemType
import app.music.model.LibraryRequestType

import music.AttrIds
import music.MusicViewModel

import databinding.SpotifyBinding

import model.MusicItem

import callback.SpotifyListener

import api.model.ErrorCode
import api.model.ServiceError

/**
 * Acts as the controller's SpotifyListener, so browse, paging, depth, URI and selection callbacks
 * from the list arrive at the overrides below.
 */
class SpotifyFragment : Fragment(), SpotifyListener {

    private lateinit var binding: SpotifyBinding
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments of that activity.
     */
    private val viewModel: SpotifyViewModel by activityViewModels()
    /**
     * Assigned in setupObservers, and the header click listeners read it afterwards, so
     * setupObservers must run before any of them fire.
     */
    private lateinit var controller: SpotifyController
    private val pickerViewModel: MusicViewModel by activityViewModels()
    /**
     * Stays null until onCreateOptionsMenu runs; the safe calls in showContent and showError then
     * skip the menu change rather than fail.
     */
    private var optionsMenu: Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SpotifyBinding.inflate(inflater, container, false)
        // Without this call onCreateOptionsMenu is never invoked, and optionsMenu stays null.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in onCreateView because setup needs both the binding and
        // viewLifecycleOwner.
        setupObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
        // Inflates nothing; it only makes visible an item the menu already holds, and does nothing
        // if findItem finds none.
        menu.findItem(R.id.SPOTIFY)?.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.SPOTIFY) {
            MusicAppLauncher.openMusicApp(requireContext())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStateChanged(true)
    }

    override fun onResume() {
        super.onResume()
        // Called without the flag that onStart passes, so onStart and onResume make different
        // calls.
        viewModel.onStateChanged()
    }

    override fun onStop() {
        super.onStop()
        // Playback is paused whenever the fragment stops, whether or not the activity is
        // finishing.
        viewModel.pausePlayback()
    }

    private fun setupObservers() {
        controller = SpotifyController(requireActivity(), this)
        
        // Sync selection mode with shared ViewModel
        controller.setSelectMultiple(pickerViewModel.isGrouped)

        if (viewModel.ready) {
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.infoContainer.visibility = View.GONE
            binding.errorLayout.root.visibility = View.VISIBLE
            
            binding.errorLayout.iconSpotifyRootIcon.setIconResource(R.drawable.IC_SPOTIFY, false)
            binding.errorLayout.errorTitle.setText(R.string.SPOTIFY_NOT_READY_TITLE)
            binding.errorLayout.errorSubtitle.visibility = View.VISIBLE
            binding.errorLayout.errorSubtitle.setText(R.string.SPOTIFY_NOT_READY_MESSAGE)
            binding.errorLayout.errorAction.setText(getString(R.string.SPOTIFY_LAUNCH_ACTION))
            binding.errorLayout.errorAction.setOnClickListener { launchMusicApp(it) }
            // Returning here leaves every LiveData below unobserved and the RecyclerView without a
            // controller or layout manager, so only the error panel is ever shown for this view.
            return
        }

        viewModel.categoryPlaylists.observe(viewLifecycleOwner) { controller.setContentCategoryPlaylists(it) }
        viewModel.playlist.observe(viewLifecycleOwner) { controller.setContentPlaylistTracks(it) }
        viewModel.albumTracks.observe(viewLifecycleOwner) { controller.setContentAlbumTracks(it) }
        viewModel.showEpisodes.observe(viewLifecycleOwner) { controller.setContentEpisodes(it) }
        // artistContent carries a pair, so one emission updates top tracks and albums together.
        viewModel.artistContent.observe(viewLifecycleOwner) { 
            val (tracks, albums) = it
            controller.setArtistTopTracks(tracks)
            controller.setArtistAlbums(albums)
        }

        viewModel.searchArtists.observe(viewLifecycleOwner) { controller.setSearchArtists(it) }
        viewModel.searchTracks.observe(viewLifecycleOwner) { controller.setSearchTracks(it) }
        viewModel.searchAlbums.observe(viewLifecycleOwner) { controller.setSearchAlbums(it) }
        viewModel.searchPlaylists.observe(viewLifecycleOwner) { controller.setSearchPlaylists(it) }
        viewModel.searchShows.observe(viewLifecycleOwner) { controller.setSearchShows(it) }
        viewModel.searchEpisodes.observe(viewLifecycleOwner) { controller.setSearchEpisodes(it) }
        
        viewModel.userPlaylists.observe(viewLifecycleOwner) { controller.setUserPlaylists(it) }
        viewModel.userTracks.observe(viewLifecycleOwner) { controller.setUserTracks(it) }
        viewModel.userShows.observe(viewLifecycleOwner) { controller.setUserShows(it) }
        viewModel.categories.observe(viewLifecycleOwner) { controller.setCategories(it) }

        // Uses 0L at setup, where the depth callbacks below use 300L.
        slideInUp(binding.infoContainer, 0L)
        setupHeader()

        binding.recyclerView.setController(controller)
        // Two spans, stacked vertically.
        val layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, true)
        layoutManager.setGapStrategy(2)
        binding.recyclerView.layoutManager = layoutManager

        // Keep the list scrolled to the top when items are inserted at the start
        binding.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the head scroll: inserting 3 items at position 0 jumps to the
                // top, while inserting at position 20 (paging) leaves the scroll where it is.
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        viewModel.loadState.observe(viewLifecycleOwner) { controller.setViewMode(it) }
        // A clear event is handled as if the user pressed back inside the controller.
        viewModel.clearEvent.observe(viewLifecycleOwner) { controller.onBackPressed() }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(it) }
        // Content is shown again only through this event or the IO/server/parsing retry path
        // below.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { showContent() }
    }

    private fun showContent() {
        binding.progressBar.visibility = View.GONE
        optionsMenu?.findItem(R.id.SPOTIFY)?.isVisible = true
        // Hides only the message inside the error panel, not the panel root that showError made
        // visible.
        binding.errorLayout.errorContent.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun setupHeader() {
        binding.headerTitle.setText(getString(R.string.SPOTIFY_SHORT_NAME))
        val tintColor = requireContext().resolveThemeColor(AttrIds.themeAttr)
        binding.headerImage.setImageDrawable(requireContext().getTintedDrawable(R.drawable.IC_SPOTIFY_LOGO, tintColor))

        binding.backButton.setOnClickListener { controller.onBackPressed() }
        binding.infoContainer.setOnClickListener { controller.onBackPressed() }
    }

    private fun showError(error: ServiceError) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        // Hidden during errors and shown again by showContent.
        optionsMenu?.findItem(R.id.SPOTIFY)?.isVisible = false

        with(binding.errorLayout) {
            // showContent hides the message; an error shows it again.
            errorContent.visibility = View.VISIBLE
            // Icon, title and button text all come from the error's type, so two errors with the
            // same code look the same.
            iconSpotifyRootIcon.setIconResource(error.type.drawableRes, false)
            errorTitle.setText(error.type.titleRes)
            errorAction.setText(getString(error.type.btnTextRes))
            errorAction.setOnClickListener { onErrorActionClick(error) }
        }
    }

    private fun onErrorActionClick(error: ServiceError) {
        when (error.type) {
            // Transient failures: reload everything, return the controller to its top level, and
            // show the list at once without waiting for data.
            ErrorCode.IO, ErrorCode.SERVER, ErrorCode.DATA_PARSING -> {
                viewModel.refreshAll()
                controller.resetDepth()
                showContent()
            }
            // Session problems: reconnect through the activity first, then reload; the list
            // reappears only when refreshEvent fires.
            ErrorCode.NOT_LOGGED_IN, ErrorCode.AUTHENTICATION_FAILED, ErrorCode.DISCONNECTED -> {
                viewModel.resumeService(requireActivity())
                viewModel.refreshAll()
            }
            ErrorCode.UNSUPPORTED_FEATURE -> MusicAppLauncher.openInstallPage(requireContext())
            ErrorCode.OFFLINE -> MusicAppLauncher.openMusicApp(requireContext())
            // With no remote connection, the install page opens; with one, the error is treated as
            // stale and data is reloaded.
            ErrorCode.NOT_INSTALLED -> {
                if (!viewModel.isRemoteConnected()) {
                    MusicAppLauncher.openInstallPage(requireContext())
                } else viewModel.refreshAll()
            }
            else -> {}
        }
    }

    private fun launchMusicApp(view: View) {
        MusicAppLauncher.openMusicApp(requireContext())
    }

    override fun onBrowse(type: ItemType, key: String) {
        viewModel.loadContent(type, key)
    }

    override fun onLoadMore(type: LibraryRequestType, offset: Int, key: String) {
        viewModel.loadByType(type, offset, key)
    }

    override fun onDepthChanged() {
        // Going deeper shows the info bar, which lets the user go back, and infoHidden records
        // that state in the view model.
        slideInUp(binding.infoContainer, 300L)
        viewModel.infoHidden = false
    }

    override fun onDepthReset() {
        slideOutDown(binding.infoContainer, 300L)
        viewModel.infoHidden = true
    }

    override fun onOpenUri(uri: String) {
        val sheet = ActionSheetDialog()
        // Holds a single item, and the click listener ignores which item and position were picked,
        // so any click opens the URI with ACTION_VIEW.
        sheet.show(requireContext()) {
            setLayout(ActionSheetLayout.LIST)
            displayToolbar(false)
            addItem(ActionItem(R.drawable.IC_SPOTIFY, R.string.SPOTIFY_OPEN_EXT))
            setOnItemClickListener { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Selections are added with the full item but removed by URI alone, so the view model must
     * match on the same URI.
     */
    override fun onSelect(music: MusicItem) {
        viewModel.addRecentMusic(music)
    }

    override fun onDeselect(musicUri: String) {
        viewModel.removeRecentMusic(musicUri)
    }

    companion object {
        /**
         * Takes no arguments; everything the fragment shows comes from the activity-scoped view
         * models.
         */
        fun newInstance(): SpotifyFragment = SpotifyFragment()
    }
}
