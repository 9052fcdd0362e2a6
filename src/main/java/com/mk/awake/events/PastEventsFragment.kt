/*
 * Shows the tracked event history in a RecyclerView fed by PastEventsViewModel. onCreateView
 * inflates the view, then onViewCreated wires the adapter and starts observing. Tapping an alarm
 * event opens that alarm's detail page.
 */
package com.mk.awake.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PastEventsBinding
import app.ui.timeline.EventsAdapter
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.AlarmSettingsPage

/**
 * The history of tracked events (alarms rung, snoozed, dismissed ...). An alarm event opens its
 * alarm's detail page.
 */
class PastEventsFragment : PastEventsFragmentBase() {

    /**
     * Scoped to this fragment; the base class supplies the Hilt default factory the view model is
     * built with.
     */
    private val viewModel: PastEventsViewModel by viewModels()
    private lateinit var binding: PastEventsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PastEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EventsAdapter { alarmId ->
            findNavController().navigate(MainFragmentDirections.actionAlarmDetail(alarmId, AlarmSettingsPage.HOME))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Observed with the view lifecycle, so a recreated view gets a fresh observer, and each
        // emission replaces the whole list.
        viewModel.events.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
