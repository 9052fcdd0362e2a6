/*
 * Shows a two-column grid of challenge types for one category and lets the user mark or select
 * types, while non-premium users who tap a premium type get a purchase prompt instead. The
 * category comes from the fragment arguments, is kept in the saved-state bundle under
 * ARG_CHALLENGE_CATEGORY, and picks the presets given to the adapter. Marking, selecting and
 * confirming go to a view model scoped to the host activity, whose LiveData drives the adapter
 * state and the save item's visibility. The binding is inflated in onCreateView before
 * onActivityCreated builds the list.
 */
package challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.activityViewModels
import adapters.ChallengeTypesAdapter
import com.mk.awake.R
import com.mk.awake.market_challenges.MarketChallengesViewModel
import com.mk.awake.util.ChallengeCategory
import com.mk.awake.util.ChallengeType
import com.mk.awake.util.ProBenefit
import com.mk.awake.util.presetsFor
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import com.mk.base.pay.PayActivity
import app.binding.MarketChallengeFragmentBinding
import com.maxkeppeler.sheets.core.SheetStyle
import prefs.PremiumUtils
import prompt.PremiumPromptDialog
import app.theme.tintMenuIcons

class ChallengeTypesFragment : AlarmCategory() {

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity.
     */
    private val viewModel: MarketChallengesViewModel by activityViewModels()
    private lateinit var binding: MarketChallengeFragmentBinding
    private lateinit var challengeTypesAdapter: ChallengeTypesAdapter
    /**
     * Stays ALL only when neither the saved state nor the arguments supply a category.
     */
    private var category = ChallengeCategory.ALL
    private var menu: Menu? = null

    private fun setupRecyclerView() {
        binding.challengesRecyclerView.apply {
            // Premium users may toggle any type; other users toggle only non-premium types.
            val onMarkedType: (ChallengeType) -> Unit = { type ->
                when {
                    PremiumUtils.isPremium() -> viewModel.toggleMarkedType(type)
                    type.premium -> showPurchaseDialog()
                    else -> viewModel.toggleMarkedType(type)
                }
            }

            // Same premium gate as marking, but it selects the type instead of toggling it.
            val onSelectedType: (ChallengeType) -> Unit = { type ->
                when {
                    PremiumUtils.isPremium() -> viewModel.selectType(type)
                    type.premium -> showPurchaseDialog()
                    else -> viewModel.selectType(type)
                }
            }

            setHasFixedSize(true)
            // The cache size equals the number of challenge types, so a view for every type can
            // stay cached without rebinding.
            setItemViewCacheSize(ChallengeType.values().size)
            layoutManager = CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL, true)
            challengeTypesAdapter = ChallengeTypesAdapter(onMarkedType, onSelectedType).apply {
                presetsFor(category).let { setPresets(it) }
            }
            adapter = challengeTypesAdapter
        }
        // The menu is null until onCreateOptionsMenu runs, so an earlier emission only updates the
        // adapter.
        viewModel.markedFlagData.observe(viewLifecycleOwner) {
            menu?.findItem(R.id.save)?.isVisible = it
            challengeTypesAdapter.setMarkedFlag(it)
        }
        viewModel.selectedTypesData.observe(viewLifecycleOwner) {
            challengeTypesAdapter.setSelectedTypes(it)
        }
    }

    private fun saveChallenges() {
        viewModel.confirmMarkedTypes()
    }

    private fun showPurchaseDialog() {
        ProBenefit.PREMIUM_CHALLENGES?.let { benefit ->
            val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            PremiumPromptDialog().show(requireActivity(), width) {
                style(SheetStyle.DIALOG)
                drawable(benefit.drawableRes)
                title(benefit.title)
                content(benefit.description)
                onNegative("")
                onPositive(R.string.premium) {
                    PayActivity.companion.start(requireContext())
                }
            }
        }
    }

    //<editor-fold desc="LIFECYCLE">
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so that onCreate can restore the category after recreation.
        outState.putSerializable(ARG_CHALLENGE_CATEGORY, category)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreate, so when arguments exist their category replaces the one restored
        // from saved state.
        arguments?.run { category = getSerializable(ARG_CHALLENGE_CATEGORY) as ChallengeCategory }
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run { category = getSerializable(ARG_CHALLENGE_CATEGORY) as ChallengeCategory }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_view, menu)
        menu.tintMenuIcons(requireContext())
        this.menu = menu
        menu.findItem(R.id.pin)?.isVisible = false
        menu.findItem(R.id.share)?.isVisible = false
        menu.findItem(R.id.preview)?.isVisible = false
        menu.findItem(R.id.delete)?.isVisible = false
        menu.findItem(R.id.edit)?.isVisible = false
        menu.findItem(R.id.settings)?.isVisible = false
        // Sets the first visibility from the current marked types, because the observer may have
        // fired before the menu existed.
        menu.findItem(R.id.save)?.isVisible = viewModel.markedTypes.isNotEmpty()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = MarketChallengeFragmentBinding.inflate(inflater, container, false)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> saveChallenges()
        }
        return super.onOptionsItemSelected(item)
    }
    //</editor-fold>

    companion object {
        const val ARG_CHALLENGE_CATEGORY = "arg_challenge_category"
    }
}
