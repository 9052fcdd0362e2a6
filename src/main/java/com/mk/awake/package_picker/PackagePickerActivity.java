/*
 * Screen that lets the user pick one package and returns it to the caller. onCreate inflates the
 * layout, sets up the toolbar with a close icon, adds PackagePickerFragment to the content frame
 * if it is not already there, reloads the shared view model and observes packageSelected. When the
 * fragment sets a package name, the activity puts it in the result intent and finishes. The search
 * view forwards query text and close events to the view model, which refilters the list the
 * fragment shows.
 */
package com.mk.awake.package_picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.lifecycle.ViewModelLazy;

import app.binding.ActivityPackagePickerBinding;
import app.theme.ActivityExtensionsKt;
import app.theme.AndroidUtilsKt;
import app.theme.LiveDataHolder;
import app.theme.ThemeHelperKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.mk.awake.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class PackagePickerActivity extends HiltActivityBase {
    public static final PackagePickerActivity.Companion Companion = new PackagePickerActivity.Companion();
    private ActivityPackagePickerBinding binding;
    /**
     * Built in the constructor but resolved on the first getValue, from this activity's
     * ViewModelStore; the fragment's lookup goes through the same store and gets the same
     * instance.
     */
    private final Lazy<PackagePickerViewModel> viewModelLazy;

    public PackagePickerActivity() {
        ViewModelFactoryGetter factoryProducer = new ViewModelFactoryGetter(this);
        viewModelLazy = new ViewModelLazy<PackagePickerViewModel>(Reflection.getOrCreateKotlinClass(PackagePickerViewModel.class),
                new ViewModelStoreGetter(this), factoryProducer, new CreationExtrasGetter(null, this));
    }

    private final PackagePickerViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * The caller reads the chosen package from the result_package_name extra; RESULT_OK plus
     * finish closes the picker with that answer.
     */
    private final void returnPackageResult(String packageName) {
        Intent intent = new Intent();
        intent.putExtra("result_package_name", packageName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private final void showPackageList() {
        // After recreation the fragment manager restores the existing fragment, so checking first
        // keeps a second copy out of contentFrame.
        if ((PackagePickerFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityExtensionsKt.addFragment(this, PackagePickerFragment.Companion.newInstance(), R.id.contentFrame);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and hides the keyboard; only a back press with search
        // closed leaves the picker.
        if (binding.searchView.isSearchOpen()) {
            AndroidUtilsKt.hideKeyboard(this);
            binding.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPackagePickerBinding inflated = ActivityPackagePickerBinding.inflate(getLayoutInflater());
        setContentView(inflated.getRoot());
        binding = inflated;
        MaterialToolbar toolbar = inflated.toolbar;
        ThemeHelperKt.setTilesBackground$default(toolbar, false, R.attr.colorBackground1, null, 5, null);
        ActivityExtensionsKt.withActionBar(this, binding.toolbar, actionBar -> {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            Context baseContext = getBaseContext();
            actionBar.setHomeAsUpIndicator(ThemeHelperKt.getTintedDrawable$default(baseContext, R.drawable.ic_close,
                    ThemeHelperKt.resolveThemeColor(this, android.R.attr.textColorPrimary), false, 8, null));
            actionBar.setTitle(getString(R.string.apps));
            return Unit.INSTANCE;
        });
        showPackageList();
        PackagePickerViewModel viewModel = getViewModel();
        // Runs on every onCreate, so after a rotation the full list replaces any filtered list the
        // retained view model still held.
        viewModel.reload();
        LiveDataHolder<String> packageSelected = viewModel.getPackageSelected();
        // Observed with the activity as owner, so a selection made in the fragment finishes the
        // activity only while it is at least started.
        packageSelected.observe(this, packageName -> returnPackageResult(packageName));
        binding.searchView.setBackgroundColor(0);
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (query != null) {
                    getViewModel().onQuerySubmitted(query);
                }
                // Returning false lets the search view apply its own submit handling after the
                // list has been filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText != null) {
                    // Each keystroke refilters; an empty query restores the full list.
                    getViewModel().onQueryChanged(newText);
                }
                return true;
            }
        });
        binding.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {}

            @Override
            public void onSearchViewClosed() {
                // Closing search resets the list to every package.
                getViewModel().onSearchClosed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clock_picker, menu);
        ThemeHelperKt.tintMenuIcons$default(menu, this, 0, 2, null);
        // Binding the search view needs the inflated action_search item, so it is done here rather
        // than in onCreate.
        binding.searchView.setMenuItem(menu.findItem(R.id.action_search));
        binding.searchView.setVoiceSearch(true);
        return true;
    }

    public static final class Companion {
        private Companion() {}

        public final void start(Activity act) {
            // Callers match request code 2020 in onActivityResult to recognise this picker's
            // result.
            act.startActivityForResult(new Intent(act, PackagePickerActivity.class), 2020);
        }
    }
}
