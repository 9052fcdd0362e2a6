/*
 * Shows the user's clocks in a two-column staggered grid that is fed by the activity-scoped view
 * model's LiveData, and lets the user open, delete, add and sort them. onCreate registers the
 * fragment with the host activity, onCreateView inflates the binding, and onViewCreated wires the
 * layout manager, adapter and observer, so the binding must exist before onViewCreated runs. This
 * fragment is handed to the adapter, and its openClock and setClock overrides lead to the detail
 * screen and the delete sheet. The sort sheet saves the chosen option to preferences, then
 * refreshes the adapter and the remote component.
 */
package com.mk.awake.clocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import actionsheet.ActionItem
import actionsheet.ActionSheetDialog
import actionsheet.ActionSheetLayout
import app.clocks.adapters.ClocksAdapter
import app.binding.ClocksBinding
import app.clock.ClockOpener
import com.mk.awake.R
import com.mk.awake.data.models.Clock
import com.mk.awake.main.MainActivity
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.main.Refreshable
import com.mk.awake.util.Functionality
import com.mk.awake.util.RemoteComponent
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import app.theme.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import prefs.PrefKeys

@AndroidEntryPoint
class ClocksFragment : HiltClocksFragmentBase(), ClockOpener,
    Refreshable {
    @Inject
    lateinit var remote: RemoteComponent

    private lateinit var binding: ClocksBinding
    private lateinit var adapter: ClocksAdapter
    /**
     * Scoped to the activity, so the same instance and its clocks LiveData outlive this fragment's
     * view and are shared with other fragments of that activity.
     */
    private val viewModel: ClocksViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is passed as the callback target, and the adapter gets the
        // fragment's lifecycleScope rather than the view's.
        adapter = ClocksAdapter(lifecycleScope, requireContext(), this)
        with(
            CustomStaggeredGridLayoutManager(
                2,
                LinearLayoutManager.VERTICAL,
                true
            )
        ) {
            setSpanCount(2)
            binding.recyclerView.layoutManager = this
        }
        binding.recyclerView.adapter = adapter

        // Observer is bound to the view's lifecycle, not the activity's. ArrayList copies the
        // emitted list before handing it to the adapter.
        viewModel.clocks.observe(viewLifecycleOwner) {
            adapter.submitList(ArrayList(it))
        }
    }

    /**
     * A null clock sends a null id to the detail destination.
     */
    fun openClockDetail(clock: Clock?) {
        findNavController().navigate(
            MainFragmentDirections.actionClockDetail(clock?.id)
        )
    }

    override fun setClock(clock: Clock) {
        // The sheet holds a single item, so any click on it deletes the clock.
        ActionSheetDialog().show(requireActivity()) {
            setLayout(ActionSheetLayout.LIST)
            setTitle(clock.title)
            addItem(ActionItem(R.drawable.ic_delete, R.string.delete))
            setOnItemClickListener { _, _ ->
                viewModel.deleteClock(clock)
            }
        }
    }

    override fun openClock(clock: Clock?) {
        openClockDetail(clock)
    }

    /**
     * The cast throws if the host is not MainActivity, and the map keeps a reference to this
     * fragment from this point on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).functionalities[Functionality.CLOCKS] = this

        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem returns null when the menu has no such item, so the safe call skips it in that
        // case.
        menu.findItem(R.id.menuSort)?.isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ClocksBinding.inflate(inflater, container, false)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun refresh() {
        // Refreshing fires the same add event as the add menu item.
        viewModel.addEvents.call()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> viewModel.addEvents.call()

            R.id.menuSort -> {
                showSortDialog()
            }
        }
        // The superclass result is returned even when one of the cases above handled the item.
        return super.onOptionsItemSelected(item)
    }

    private fun showSortDialog() {
        ActionSheetDialog().show(requireActivity()) {
            setLayout(ActionSheetLayout.LIST)
            setTitle(R.string.sort)
            SortOption.values().forEach { sorting ->
                addItem(ActionItem(sorting.drawableRes, sorting.textRes))
            }
            // Items are added in SortOption.values() order, so position i maps back to the same
            // constant, e.g. tapping the second item stores values()[1].name. The value is stored
            // by name, so renaming a constant changes the saved value.
            setOnItemClickListener { i, _ ->
                PreferenceStore.setStringPref(
                    PrefKeys.CLOCKS_SORT,
                    SortOption.values()[i].name
                )
                // The preference is written first, so any read of the sort during these two calls
                // sees the new choice.
                adapter.refresh()
                remote.updateClocks()
            }
        }
    }

    companion object
}
