package app.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import callback.SoundPickListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.mk.music_picker.sound.view.SoundController
import model.MusicItem
import music.MusicViewModel

/**
 * The picker page of device and system sounds: the sound files the user added (with the row that
 * adds one) and the system alarm sounds. Selections go to MusicPickerViewModel, which the picker
 * activity observes; the add row asks the activity (MusicViewModel.errors) to open the file picker.
 */
class SoundPickerFragment : Fragment(), SoundPickListener {

    companion object {
        @JvmStatic
        fun create() = SoundPickerFragment()
    }

    private val tracksViewModel: MusicPickerViewModel by activityViewModels()
    private val pickerViewModel: MusicViewModel by activityViewModels()
    private lateinit var controller: SoundController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = SoundController(requireActivity(), this)
        controller.setSelectMultiple(pickerViewModel.isGrouped)
        val list = view as EpoxyRecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.setController(controller)
        tracksViewModel.results.observe(viewLifecycleOwner) { controller.systemSounds = it ?: emptyList() }
        tracksViewModel.sources.observe(viewLifecycleOwner) { controller.customSounds = it ?: emptyList() }
    }

    override fun onItemSelected(item: MusicItem) {
        tracksViewModel.addMusic(item)
    }

    override fun onItemDeselected(uri: String) {
        tracksViewModel.removeMusic(uri)
    }

    override fun onAddRequested() {
        pickerViewModel.errors.call()
    }

    override fun onCustomSoundDelete(uri: String) {
        tracksViewModel.deleteAsync(uri)
    }
}
