/*
 * Lets the user pick music from device, system and Spotify sources, then hands the chosen items
 * back to the calling activity. onCreate inflates the layout, adds the picker fragment, copies
 * intent extras into MusicViewModel and registers LiveData observers. The device and Spotify view
 * models push their lists into MusicViewModel through setContent, which also refreshes the tab
 * markers and the selection bar. A messages event builds the activity result and finishes. An
 * errors event asks for storage permission, opens the system document picker, and its Uri comes
 * back through onActivityResult into the device view model. The search menu sends each query to
 * both the device and Spotify view models.
 */
package com.mk.music_picker;

import com.mk.awake.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.music.MusicPickerViewModel;
import app.spotify.viewmodel.SpotifyViewModel;
import app.spotify2.SpotifyRemoteClient;
import app.theme.ActivityExtensionsKt;
import app.theme.LiveDataHolder;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import base.BaseActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import databinding.ActivityMusicPickerBinding;

import prompt.PremiumPromptDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import model.MusicItem;

import music.AttrIds;
import music.LayoutIds2;
import music.MusicSource;
import music.MusicViewModel;
import music.PickerFragment;

import kotlin.collections.CollectionsKt;

/**
 * Music picker activity. Manages list of selected music items and provides a result
 * when user has selected his music or abandoned this activity.
 */

public final class MusicPickerActivity extends BaseActivity {
    /**
     * Static holder for the Companion class, which declares nothing beyond its two constructors.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Lazily resolved MusicViewModel that holds the playlist, the flags read from the extras and
     * the picked content. onCreate, every observer, the menu and onDestroy all read this one
     * instance.
     */
    private final Lazy mainViewModel;
    /**
     * Lazily resolved MusicPickerViewModel that loads device music, runs device searches and
     * receives Uris picked in the document picker.
     */
    private final Lazy deviceViewModel;
    private final Lazy spotifyViewModel;
    /**
     * Set in onCreateOptionsMenu and null until then, or when the search item has no action view.
     * onBackPressed checks for null before using it.
     */
    private SearchView searchView;
    /**
     * Kept so updateSelectionView can toggle the clear-all item later. While it is null (before
     * the menu exists) that toggle is skipped, and onCreateOptionsMenu applies the same visibility
     * rule itself.
     */
    private Menu menu;

    /**
     * Assigned in onCreate through setBinding. Any read through getBinding before that throws.
     */
    public ActivityMusicPickerBinding binding;

    public MusicPickerActivity() {
        // ViewModelLazy creates nothing until getValue is first called. The three functions then
        // supply this activity's ViewModelStore, default factory and creation extras, so the model
        // is scoped to the activity and survives recreation. getViewModelStore needs the activity
        // to be attached, so getValue must not run before onCreate.
        mainViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(MusicViewModel.class),
                new Function0() {
                    @Override
                    public ViewModelStore invoke() {
                        ViewModelStore store = getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                        return store;
                    }
                },
                new Function0() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                        return factory;
                    }
                },
                new Function0() {
                    @Override
                    public CreationExtras invoke() {
                        CreationExtras creation = getDefaultViewModelCreationExtras();
                        Intrinsics.checkNotNullExpressionValue(creation, "this.defaultViewModelCreationExtras");
                        return creation;
                    }
                }
        );

        // Same wiring as the main model, for the Spotify view model. All three lazies use the same
        // store, so they share one lifetime.
        spotifyViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(SpotifyViewModel.class),
                new Function0() {
                    @Override
                    public ViewModelStore invoke() {
                        ViewModelStore store = getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                        return store;
                    }
                },
                new Function0() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                        return factory;
                    }
                },
                new Function0() {
                    @Override
                    public CreationExtras invoke() {
                        CreationExtras creation = getDefaultViewModelCreationExtras();
                        Intrinsics.checkNotNullExpressionValue(creation, "this.defaultViewModelCreationExtras");
                        return creation;
                    }
                }
        );

        // Same wiring again, for the device view model that handles local files and search.
        deviceViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(MusicPickerViewModel.class),
                new Function0() {
                    @Override
                    public ViewModelStore invoke() {
                        ViewModelStore store = getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                        return store;
                    }
                },
                new Function0() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                        return factory;
                    }
                },
                new Function0() {
                    @Override
                    public CreationExtras invoke() {
                        CreationExtras creation = getDefaultViewModelCreationExtras();
                        Intrinsics.checkNotNullExpressionValue(creation, "this.defaultViewModelCreationExtras");
                        return creation;
                    }
                }
        );
    }

    /**
     * These static helpers let the local classes and callbacks declared in onCreate and
     * onCreateOptionsMenu reach private members. Each one only forwards its arguments to the
     * instance method.
     */
    public static final void callRequestStoragePermission(MusicPickerActivity activity, Function0 callback) {
        activity.requestStoragePermission(callback);
    }

    public static final MusicViewModel getMainViewModel(MusicPickerActivity activity) {
        return activity.getMainViewModelInstance();
    }

    public static final MusicPickerViewModel getDeviceViewModel(MusicPickerActivity activity) {
        return activity.getDeviceViewModelInstance();
    }

    public static final SpotifyViewModel getSpotifyViewModel(MusicPickerActivity activity) {
        return activity.getSpotifyViewModelInstance();
    }

    public static final void callUpdateSelectedTab(MusicPickerActivity activity, int index) {
        activity.updateTabTitles(index);
    }

    public static final void callUpdateSelectionView(MusicPickerActivity activity, List list) {
        activity.updateSelectionView(list);
    }

    /**
     * Runs a Dexter check for READ_EXTERNAL_STORAGE. The callback runs only once the permission is
     * granted, and a null callback is skipped. A denial ends the flow silently. A rationale
     * request shows a dialog whose cancel and negative actions cancel the pending request, while
     * the positive action continues it.
     */
    private final void requestStoragePermission(Function0 callback) {
        Dexter.withContext(this)
                .withPermission("android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new PermissionListener() {
                    // Nothing happens on denial, so the document picker that the callback would
                    // open never appears.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Function0 func = callback;
                        if (func != null) {
                            func.invoke();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        new PremiumPromptDialog().show(MusicPickerActivity.this, null, new Function1() {
                            @Override
                            public Object invoke(Object dialog) {
                                showRationale((PremiumPromptDialog) dialog);
                                return Unit.INSTANCE;
                            }

                            public void showRationale(PremiumPromptDialog dialog) {
                                // The dialog passed to show is the receiver that gets configured
                                // here, and it must not be null.
                                Intrinsics.checkNotNullParameter(dialog, "$this$show");
                                dialog.title(R.string.permissionRationaleTitle);
                                dialog.content(R.string.permissionRationaleMessage);
                                // Dismissing the dialog without pressing a button cancels the
                                // request, the same as the negative button.
                                dialog.onCancel(new Function0() {
                                    @Override
                                    public Object invoke() {
                                        cancelPermission();
                                        return Unit.INSTANCE;
                                    }

                                    public void cancelPermission() {
                                        if (token != null) {
                                            token.cancelPermissionRequest();
                                        }
                                    }
                                });
                                dialog.onNegative(R.string.dialogNegative, new Function0() {
                                    @Override
                                    public Object invoke() {
                                        dismissPermission();
                                        return Unit.INSTANCE;
                                    }

                                    public void dismissPermission() {
                                        if (token != null) {
                                            token.cancelPermissionRequest();
                                        }
                                    }
                                });
                                // Continuing the token lets Dexter carry on with the pending
                                // request, which can end in onPermissionGranted and then the
                                // callback.
                                dialog.onPositive(R.string.dialogPositive, new Function0() {
                                    @Override
                                    public Object invoke() {
                                        continuePermission();
                                        return Unit.INSTANCE;
                                    }

                                    public void continuePermission() {
                                        if (token != null) {
                                            token.continuePermissionRequest();
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .check();
    }

    /**
     * The first getValue creates or fetches the model from the store. Later calls return that same
     * cached instance.
     */
    private final MusicViewModel getMainViewModelInstance() {
        return (MusicViewModel) mainViewModel.getValue();
    }

    private final MusicPickerViewModel getDeviceViewModelInstance() {
        return (MusicPickerViewModel) deviceViewModel.getValue();
    }

    private final SpotifyViewModel getSpotifyViewModelInstance() {
        return (SpotifyViewModel) spotifyViewModel.getValue();
    }

    /**
     * Each of these five adapters receives a LiveData value and passes it unchanged to the handler
     * built in onCreate. A null handler throws before invoke is reached.
     */
    private static final void forwardSpotifyMusic(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void forwardSpotifyRemote(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void forwardResultEvent(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void forwardPickEvent(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void forwardDeviceMusic(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Called when the search view closes. It puts the Spotify view model back into its normal
     * state. Returning true tells SearchView the close is handled, so its default clearing and
     * collapsing does not run.
     */
    private static final boolean onSearchClosed(MusicPickerActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getSpotifyViewModelInstance().setNormalState();
        return true;
    }

    /**
     * Adds a new PickerFragment only when the container is empty. After recreation the
     * FragmentManager restores the old fragment, and this check stops a second one being stacked
     * on top.
     */
    private final void ensureSourceFragmentAdded() {
        FragmentManager fm = getSupportFragmentManager();
        int fragmentContainer = R.id.fragmentContainer;
        if ((PickerFragment) fm.findFragmentById(fragmentContainer) == null) {
            PickerFragment fragment = PickerFragment.Factory.create();
            ActivityExtensionsKt.addFragment(this, fragment, fragmentContainer);
        }
    }

    /**
     * Sets a one-space notification on the tab at index and the value of
     * ViewExtensions.emptyString() on every other tab. With two tabs and index 1, tab 0 gets the
     * empty-string value and tab 1 gets " ". With an index outside 0..count-1, every tab gets the
     * empty-string value.
     */
    private final void updateTabTitles(int index) {
        int tabCount = getBinding().bottomNavigation.getItemsCount();
        for (int i = 0; i < tabCount; i++) {
            String title = (index == i) ? " " : ViewExtensions.emptyString();
            getBinding().bottomNavigation.setNotification(title, i);
        }
    }

    /**
     * The bar is visible only when grouping is on and items is non-empty; for example, grouped
     * with 3 items shows it with the selectedCount text for 3. The count comes from the list
     * passed in, but the clear-all item follows getAllContent on the main model. The clear-all
     * step is skipped until the menu has been created.
     */
    private final void updateSelectionView(List<MusicItem> items) {
        boolean grouped = getMainViewModelInstance().isGrouped() && !items.isEmpty();
        getBinding().selectionBar.setVisibility(grouped ? View.VISIBLE : View.GONE);
        getBinding().selectionText.setText(getString(R.string.selectedCount, items.size()));
        MenuItem clearAllItem = menu != null ? menu.findItem(R.id.actionClearAll) : null;
        if (clearAllItem != null) {
            clearAllItem.setVisible(!getMainViewModelInstance().getAllContent().isEmpty());
        }
    }

    /**
     * The trailing return is never reached, because throwUninitializedPropertyAccessException
     * always throws when binding is unset.
     */
    public final ActivityMusicPickerBinding getBinding() {
        ActivityMusicPickerBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityMusicPickerBinding binding) {
        // Null is rejected, so once onCreate has run binding always holds a value.
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Handle activity results from the Spotify flow and the audio file picker.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2424 is the one openDocumentPicker uses, so its Uri becomes a device source, and a
        // missing Intent or Uri is ignored. Code 1337 passes the result code and data unchanged to
        // the Spotify view model. Any other code is handled only by the superclass.
        switch (requestCode) {
            case 2424:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        getDeviceViewModelInstance().addSource(uri);
                    }
                }
                break;

            case 1337:
                getSpotifyViewModelInstance().handleActivityResult(resultCode, data);
                break;

            default:
                break;
        }

        // The superclass call runs for every request code after the local handling, so fragments
        // and other result handlers still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handle back press to either close the search view or close activity
     */
    public void onBackPressed() {
        // Back first collapses the search view whenever one exists and is not iconified. Otherwise
        // the activity closes only when needsRefresh() is true; if it is false, the back press is
        // consumed and nothing happens.
        boolean queryActive = (searchView != null) && !searchView.isIconified();
        if (queryActive) {
            if (searchView != null) {
                searchView.onActionViewCollapsed();
            }
        } else if (getSpotifyViewModelInstance().needsRefresh()) {
            super.onBackPressed();
        }
    }

    /**
     * Initialize UI and sources data based on intent extras
     */
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated, shown and stored before anything else here calls getBinding.
        // The action bar setup and the bottom navigation would otherwise throw.
        super.onCreate(savedInstanceState);
        ActivityMusicPickerBinding inflatedBinding = ActivityMusicPickerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        setContentView(inflatedBinding.getRoot());
        setBinding(inflatedBinding);

        // Action bar setup shows the up button with a tinted icon and an empty title. The tint is
        // resolved from the theme attribute against this activity, and the drawable is loaded
        // through the base context.
        final class ActionBarSetup extends Lambda implements Function1 {
            ActionBarSetup() {
                super(1);
            }

            public Object invoke(Object obj) {
                configureActionBar((ActionBar) obj);
                return Unit.INSTANCE;
            }

            public final void configureActionBar(ActionBar actionBar) {
                Intrinsics.checkNotNullParameter(actionBar, "$this$setupActionBar");
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                Context ctx = getBaseContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "baseContext");
                int tint = ThemeHelperKt.resolveThemeColor(MusicPickerActivity.this, AttrIds.themeAttr);
                Drawable icon = ThemeHelperKt.getTintedDrawable(ctx, R.drawable.actionBarIcon, tint, true);
                actionBar.setHomeAsUpIndicator(icon);
                actionBar.setTitle(ViewExtensions.emptyString());
            }
        }

        // Applies ActionBarSetup to the action bar tied to the binding's toolbar.
        ActivityExtensionsKt.withActionBar(this, getBinding().toolbar, new ActionBarSetup());

        // The fragment is added before the view model is filled from the extras below.
        ensureSourceFragmentAdded();

        final MusicViewModel musicViewModel = getMainViewModelInstance();

        // Missing extras fall back to the Bundle defaults: 0 for the page index, false for the
        // three flags and null for the title. A missing music-source list leaves the playlist
        // unchanged.
        Intent callingIntent = getIntent();
        if (callingIntent != null) {
            Bundle extras = callingIntent.getExtras();
            if (extras != null) {
                ArrayList parcelableArrayList = extras.getParcelableArrayList("arg_music_sources");
                if (parcelableArrayList != null) {
                    // The sources are appended with addAll, not assigned, so any entries already
                    // in the playlist stay in it.
                    List list = CollectionsKt.toMutableList(parcelableArrayList);
                    if (list != null) {
                        musicViewModel.getPlaylist().addAll(list);
                    }
                }
                musicViewModel.setSelectedIndex(extras.getInt("arg_default_page"));
                musicViewModel.setGrouped(extras.getBoolean("arg_select_multiple"));
                musicViewModel.setActive(extras.getBoolean("arg_play_selected"));
                musicViewModel.setPlaying(extras.getBoolean("arg_not_famous_enough"));
                musicViewModel.setTitle(extras.getString("arg_package_name"));
                // The unique id is written only when the extra is present, so an id already held
                // by the model is not replaced by null.
                String uniqueId = extras.getString("arg_unique_id");
                if (uniqueId != null) {
                    Intrinsics.checkNotNullExpressionValue(uniqueId, "it");
                    musicViewModel.setUniqueId(uniqueId);
                }
            }
        }
        // On each messages event it cancels with code 0 when getContentByType is empty. Otherwise
        // it returns code -1 with the unique id and all content under arg_result_music. It
        // finishes the activity in both cases. The emptiness test and the returned list come from
        // two different getters.
        final class ResultHandler extends Lambda implements Function1 {
            ResultHandler() {
                super(1);
            }

            public Object invoke(Object obj) {
                handleResult((Void) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(Void ignored) {
                if (MusicPickerActivity.getMainViewModel(MusicPickerActivity.this).getContentByType().isEmpty()) {
                    MusicPickerActivity.this.setResult(0);
                } else {
                    Activity activity = MusicPickerActivity.this;
                    Intent resultIntent = new Intent();
                    MusicPickerActivity pickerActivity = MusicPickerActivity.this;
                    MusicViewModel viewModel = musicViewModel;
                    resultIntent.putExtra("arg_unique_id", MusicPickerActivity.getMainViewModel(pickerActivity).getUniqueId());
                    // putParcelableArrayListExtra needs an ArrayList, so the content is copied
                    // into a new one.
                    resultIntent.putParcelableArrayListExtra("arg_result_music", new ArrayList<>(viewModel.getAllContent()));
                    Unit unit = Unit.INSTANCE;
                    activity.setResult(-1, resultIntent);
                }
                MusicPickerActivity.this.finish();
            }
        }
        Function1 resultHandler = new ResultHandler();
        // Observing with this activity as the lifecycle owner delivers events only while it is
        // started and removes the observer when it is destroyed.
        musicViewModel.getMessages().observe(this, (observer) -> {
            forwardResultEvent(resultHandler, observer);
        });

        final class PickFileHandler extends Lambda implements Function1 {
            PickFileHandler() {
                super(1);
            }

            public Object invoke(Object obj) {
                openFilePicker((Void) obj);
                return Unit.INSTANCE;
            }

            public final void openFilePicker(Void ignored) {
                Activity activity = MusicPickerActivity.this;
                MusicPickerActivity callRequestStoragePermission = MusicPickerActivity.this;

                callRequestStoragePermission(callRequestStoragePermission, new Function0() {
                    @Override
                    public Object invoke() {
                        openDocumentPicker();
                        return Unit.INSTANCE;
                    }

                    public void openDocumentPicker() {
                        Intent pickIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        pickIntent.setType("audio/*");
                        activity.startActivityForResult(pickIntent, 2424);
                    }
                });
            }
        }
        Function1 pickFileHandler = new PickFileHandler();
        musicViewModel.getErrors().observe(this, (observer) -> {
            forwardPickEvent(pickFileHandler, observer);
        });

        // The device model is wired when either DEVICE or SYSTEM is present, but reload runs only
        // for SYSTEM.
        if (musicViewModel.hasSoundType(model.MusicSource.DEVICE) || musicViewModel.hasSoundType(model.MusicSource.SYSTEM)) {
            MusicPickerViewModel deviceVm = getDeviceViewModelInstance();
            if (musicViewModel.hasSoundType(model.MusicSource.SYSTEM)) {
                deviceVm.reload();
            }

            // For each device list it marks tab 0 and passes the list to setContent with false,
            // the Spotify path passing true. It then refreshes the selection bar and clear-all
            // item from that same list.
            final class DeviceMusicObserver extends Lambda implements Function1 {
                DeviceMusicObserver() {
                    super(1);
                }

                public Object invoke(Object obj) {
                    handleMusic((List) obj);
                    return Unit.INSTANCE;
                }

                public final void handleMusic(List items) {
                    MusicPickerActivity.callUpdateSelectedTab(MusicPickerActivity.this, 0);
                    MusicViewModel viewModel = MusicPickerActivity.getMainViewModel(MusicPickerActivity.this);
                    Intrinsics.checkNotNullExpressionValue(items, "it");
                    viewModel.setContent(items, false);
                    MusicPickerActivity.callUpdateSelectionView(MusicPickerActivity.this, items);
                }
            }
            final Function1 deviceObserver = new DeviceMusicObserver();
            deviceVm.getSelectedMusic().observe(this, (observer) -> {
                forwardDeviceMusic(deviceObserver, observer);
            });
        }

        // Spotify wiring runs only when the main model reports a Spotify sound type. The bottom
        // navigation adds the Spotify tab under the same check.
        if (musicViewModel.hasSoundType(model.MusicSource.SPOTIFY)) {
            SpotifyViewModel spotifyVm = getSpotifyViewModelInstance();

            // When isPlaying() is true, only the ready flag and search query are set. No Spotify
            // credentials are read, initialize is not called and no Spotify observers are registered.
            if (musicViewModel.isPlaying()) {
                spotifyVm.setReady(musicViewModel.isPlaying());
                spotifyVm.setSearchQuery(musicViewModel.getTitle());
            } else {
                Object spotifySource = null;
                // Takes the first playlist entry whose sound type is SPOTIFY. If the playlist
                // holds none, onCreate throws NoSuchElementException.
                for (Iterator iter = musicViewModel.getPlaylist().iterator(); iter.hasNext(); ) {
                    Object src = iter.next();
                    if (((MusicSource) src).getSoundType() == model.MusicSource.SPOTIFY) {
                        spotifySource = src;
                        break;
                    }
                }
                if (spotifySource == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                MusicSource src = (MusicSource) spotifySource;

                // The values from that first Spotify source are copied into the Spotify view model
                // before initialize, which receives this activity.
                spotifyVm.setClientId(src.getClientId());
                spotifyVm.setAccessToken(src.getClientSecret());
                spotifyVm.setRedirectUri(src.getRedirectUri());
                // initialize runs before the observers below are registered.
                spotifyVm.initialize(this);

                // For each Spotify list it marks tab 1, passes the list to setContent with true,
                // then refreshes the selection bar.
                final class SpotifyMusicObserver extends Lambda implements Function1 {
                    SpotifyMusicObserver() {
                        super(1);
                    }

                    public Object invoke(Object obj) {
                        handleMusic((List) obj);
                        return Unit.INSTANCE;
                    }

                    public final void handleMusic(List items) {
                        MusicPickerActivity.callUpdateSelectedTab(MusicPickerActivity.this, 1);
                        MusicViewModel viewModel = MusicPickerActivity.getMainViewModel(MusicPickerActivity.this);
                        Intrinsics.checkNotNullExpressionValue(items, "it");
                        viewModel.setContent(items, true);
                        MusicPickerActivity.callUpdateSelectionView(MusicPickerActivity.this, items);
                    }
                }
                final Function1 spotifyObserver = new SpotifyMusicObserver();
                spotifyVm.getRecentMusic().observe(this, (observer) -> {
                    forwardSpotifyMusic(spotifyObserver, observer);
                });

                // Each SpotifyRemoteClient emitted by the Spotify model is handed to the main
                // model. remoteReceiver is the same cached instance as musicViewModel, because the
                // lazy returns one object.
                LiveDataHolder remoteEvent = spotifyVm.getRemoteEvent();
                final MusicViewModel remoteReceiver = getMainViewModelInstance();
                Function1 remoteServiceCallback = new Function1() {
                    public Object invoke(Object obj) {
                        forwardSpotifyRemoteService((SpotifyRemoteClient) obj);
                        return Unit.INSTANCE;
                    }

                    public void forwardSpotifyRemoteService(SpotifyRemoteClient serviceClient) {
                        Intrinsics.checkNotNullParameter(serviceClient, "p0");
                        remoteReceiver.setRemoteService(serviceClient);
                    }
                };
                remoteEvent.observe(this, (observer) -> {
                    forwardSpotifyRemote(remoteServiceCallback, observer);
                });
            }
        }

        // The navigation is styled first, then tabs are added in a fixed order: the device tab
        // when DEVICE or SYSTEM is present, then the Spotify tab. With both present, device is tab
        // 0 and Spotify is tab 1, the indices the two observers pass to updateTabTitles.
        AHBottomNavigation bottomNavigation = getBinding().bottomNavigation;
        Intrinsics.checkNotNullExpressionValue(bottomNavigation, "onCreate$lambda$13");
        ThemeHelperKt.styleBottomNavigation$default(bottomNavigation, this, 0, null, 6, null);
        if (musicViewModel.hasSoundType(model.MusicSource.DEVICE)
                || musicViewModel.hasSoundType(model.MusicSource.SYSTEM)) {
            AHBottomNavigationItem tab = new AHBottomNavigationItem(getString(R.string.deviceTabTitle), R.drawable.deviceTabIcon);
            bottomNavigation.addItem(tab);
        }
        if (musicViewModel.hasSoundType(model.MusicSource.SPOTIFY)) {
            AHBottomNavigationItem tab2 = new AHBottomNavigationItem(getString(R.string.spotifyTabTitle), R.drawable.spotifyTabIcon);
            bottomNavigation.addItem(tab2);
        }
    }

    /**
     * Setup and handle search action
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating, so a repeated call after the menu is invalidated
        // does not duplicate items. The menu reference is kept for updateSelectionView.
        Intrinsics.checkNotNullParameter(menu, "menu");
        menu.clear();
        getMenuInflater().inflate(LayoutIds2.layoutMain, menu);
        this.menu = menu;
        ThemeHelperKt.tintMenuIcons$default(menu, this, 0, 2, (Object) null);
        MenuItem clearAllItem = menu.findItem(R.id.actionClearAll);
        if (clearAllItem != null) {
            clearAllItem.setVisible(!getMainViewModelInstance().getAllContent().isEmpty());
        }
        final MenuItem searchItem = menu.findItem(R.id.actionSearch);
        // Left null when the search item is missing or has no action view, and each later use
        // checks for that.
        this.searchView = (SearchView) (searchItem != null ? searchItem.getActionView() : null);
        if (this.searchView != null) {
            MusicPickerActivity activity = this;
            SearchView closableView = this.searchView;
            closableView.setOnCloseListener(() -> {
                return onSearchClosed(activity);
            });
        }
        SearchView queryView = this.searchView;
        if (queryView != null) {
            queryView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // onQueryTextChange delegates to onQueryTextSubmit, so both callbacks push the same
                // text to the device search and the Spotify query. Returning false leaves
                // SearchView's own handling in place.
                public boolean onQueryTextChange(String newText) {
                    onQueryTextSubmit(newText);
                    return false;
                }

                public boolean onQueryTextSubmit(String query) {
                    // A null query is ignored. Otherwise the same text goes to the device search
                    // and to the Spotify query.
                    if (query != null) {
                        MusicPickerActivity pickerActivity = MusicPickerActivity.this;
                        MusicPickerActivity.getDeviceViewModel(pickerActivity).search(query);
                        MusicPickerActivity.getSpotifyViewModel(pickerActivity).updateSearchQuery(query);
                    }
                    return false;
                }
            });
        }
        // Returning true shows the menu.
        return true;
    }

    /**
     * Stops any preview in the main model whenever the activity is destroyed, including
     * recreation, even though the model itself survives recreation.
     */
    protected void onDestroy() {
        super.onDestroy();
        MusicViewModel mainViewModel = getMainViewModelInstance();
        mainViewModel.stopPreview();
    }

    /**
     * Declares only a private constructor and a public one taking the unused marker, which
     * COMPANION calls with null.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
