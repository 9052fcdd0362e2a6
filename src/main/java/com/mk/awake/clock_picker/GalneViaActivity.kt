/*
 * Hosts the time-zone and place search screen. onCreate sets up a toolbar with a tinted close icon
 * as its up button, starts ads and attaches the content fragment. onCreateOptionsMenu then builds
 * a search field that passes every typed change, each submit and the close action to
 * GalneViaViewModel. The activity only forwards these events and leaves the shown results to the
 * fragment.
 */
package com.mk.awake.clock_picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import app.binding.GalneViaBinding
import app.theme.addFragment
import app.theme.getTintedDrawable
import app.theme.resolveThemeColor
import app.theme.tintMenuIcons
import app.theme.withActionBar
import com.mk.awake.R
import com.mk.awake.util.AdsInitializer

/**
 * This activity holds city selection and calls [GalneViaFragment] to show result.
 */
class GalneViaActivity : BaseGalneViaActivity() {

    companion object {
        fun start(act: Activity) {
            act.startActivity(Intent(act, GalneViaActivity::class.java))
        }
    }

    private lateinit var binding: GalneViaBinding
    private var searchView: SearchView? = null

    private val viewModel: GalneViaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalneViaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        withActionBar(binding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The close icon is tinted with the theme's primary text color, so it matches the
            // toolbar title.
            setHomeAsUpIndicator(
                getTintedDrawable(baseContext, R.drawable.ic_close, resolveThemeColor(this@GalneViaActivity, android.R.attr.textColorPrimary))
            )
            title = this@GalneViaActivity.getString(R.string.time_zones_and_places)
        }

        AdsInitializer.start(this)

        addContentFragment()
    }

    private fun addContentFragment() {
        // After a configuration change the fragment manager restores the fragment on its own, so a
        // new one is added only when none is attached yet, which avoids stacking duplicates.
        val existingFragment: GalneViaFragment? = supportFragmentManager.findFragmentById(R.id.contentFrame) as GalneViaFragment?

        if (existingFragment == null) {
            addFragment(this, GalneViaFragment(), R.id.contentFrame)
        }
    }

    /**
     * Returning true tells SearchView the close event was handled, which replaces its default
     * clearing and collapsing.
     */
    private fun closeSearch(): Boolean {
        viewModel.onQueryCleared()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clock_picker, menu)
        menu.tintMenuIcons(this)

        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        (searchItem.actionView as SearchView).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let { viewModel.onSearchQueryTyped(it) }
                    // Returning false lets SearchView carry on with its default submit handling
                    // after the view model is told.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { viewModel.onQueryChanged(it) }
                    // Returning true marks each text change as handled here, so every keystroke
                    // reaches the view model.
                    return true
                }
            })
            setOnCloseListener(::closeSearch)
            queryHint = getString(R.string.search_for_city)
            // Removes the width limit so the expanded search field can fill the toolbar.
            maxWidth = Integer.MAX_VALUE
        }

        return true
    }
}
