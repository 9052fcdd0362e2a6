package com.mk.awake.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.mk.awake.R;
import com.mk.awake.alarm.AlarmViewModel;
import com.mk.awake.bed_time.BedTimeViewModel;
import com.mk.awake.clock_picker.GalneViaActivity;
import com.mk.awake.clocks.ClocksViewModel;
import com.mk.awake.util.Functionality;
import com.mk.awake.util.SettingsPage;
import com.mk.base.pay.PayActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import app.binding.ActivityMainBinding;
import app.theme.ThemeHelperKt;
import kotlin.Unit;
import model.MusicItem;
import music.MusicPicker;
import navigation.NavGraphDirections;

/**
 * Host of nav_graph_main: the main screen with its tabs and every detail and settings page.
 */
public final class MainActivity extends MainActivityBase {

    private static final String EXTRA_FUNCTIONALITY = "functionality";

    /**
     * Sound picker request; its unique id is the alarm id, or BEDTIME_SOUND for the sleep sound.
     */
    private static final int REQUEST_SOUND = 4711;
    private static final String BEDTIME_SOUND = "bedtime_sound";

    public ActivityMainBinding binding;

    /**
     * The tab fragments register themselves here, so the main screen's action button can reach
     * the current tab.
     */
    private final Map<Functionality, Refreshable> functionalities = new EnumMap<>(Functionality.class);

    /**
     * Night mode this activity was created in.
     */
    private boolean createdInNightMode;

    private NavController navController;

    /**
     * Opens the main screen on the tab of the given functionality; null opens the default tab.
     */
    public static void start(@NonNull Context ctx, @Nullable Functionality functionality) {
        Intent intent = new Intent(ctx, MainActivity.class);
        if (functionality != null) {
            intent.putExtra(EXTRA_FUNCTIONALITY, functionality);
        }
        ctx.startActivity(intent);
    }

    @NonNull
    public Map<Functionality, Refreshable> getFunctionalities() {
        return functionalities;
    }

    @NonNull
    public ActivityMainBinding getBinding() {
        return binding;
    }

    /**
     * True when the theme settings now give another night mode than the one this activity was
     * created with.
     */
    public boolean isRestartRequired() {
        return ThemeHelperKt.isNightMode(false) != createdInNightMode;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdInNightMode = ThemeHelperKt.isNightMode(false);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A toolbar that has a title when it becomes the action bar keeps the titles the tabs set
        // on it; without one, onPostCreate writes the activity label over the title of a tab that
        // a link opened during onCreate.
        binding.toolbar.setTitle(getTitle());
        setSupportActionBar(binding.toolbar);

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (host == null) {
            host = NavHostFragment.create(R.navigation.nav_graph_main, startArguments());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        } else if (savedInstanceState == null && getIntent().hasExtra(EXTRA_FUNCTIONALITY)) {
            host.getNavController().setGraph(R.navigation.nav_graph_main, startArguments());
        }
        navController = host.getNavController();
        // Navigation 2.7 follows system back through back stack events that Fragment 1.5 never
        // sends; the controller takes back presses itself, or the page shown and its destination part.
        ((NavHostController) navController).setOnBackPressedDispatcher(getOnBackPressedDispatcher());
        NavigationUI.setupActionBarWithNavController(this, navController);

        ViewModelProvider provider = new ViewModelProvider(this);
        provider.get(ClocksViewModel.class).getAddEvents().observe(this, event -> GalneViaActivity.Companion.start(this));
        provider.get(MainViewModel.class).checkPrompt(this);
        // The alarm page puts the alarm id on errorMessage when its sound source row is tapped,
        // the bedtime page fires dismissEvents: both ask this host for the sound picker.
        provider.get(AlarmViewModel.class).getErrorMessage().observe(this, this::openSoundPicker);
        provider.get(BedTimeViewModel.class).getDismissEvents().observe(this, event -> openSoundPicker(BEDTIME_SOUND));
    }

    private void openSoundPicker(@Nullable String uniqueId) {
        if (uniqueId == null) {
            return;
        }
        new MusicPicker(this, REQUEST_SOUND).configure(picker -> {
            picker.addSystemSource();
            picker.addDeviceSource();
            picker.addSpotifySource(getString(R.string.spotify_client_id), getString(R.string.spotify_client_secret), getString(R.string.spotify_redirect_uri));
            picker.setSelectMultiple(false);
            picker.setUniqueId(uniqueId);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The app picker (PackagePickerActivity.Companion.start, request 2020, from an alarm's
        // close page) returns the app the alarm starts on close.
        if (requestCode == 2020 && resultCode == RESULT_OK && data != null) {
            new ViewModelProvider(this).get(AlarmViewModel.class).setCloseApp(data.getStringExtra("result_package_name"));
            return;
        }
        if (requestCode != REQUEST_SOUND || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<MusicItem> music = data.getParcelableArrayListExtra("arg_result_music");
        String uniqueId = data.getStringExtra("arg_unique_id");
        if (music == null || uniqueId == null) {
            return;
        }
        ViewModelProvider provider = new ViewModelProvider(this);
        if (BEDTIME_SOUND.equals(uniqueId)) {
            provider.get(BedTimeViewModel.class).onMusicSelected(music);
        } else {
            provider.get(AlarmViewModel.class).addContent(uniqueId, music);
        }
    }

    private Bundle startArguments() {
        Functionality functionality = (Functionality) getIntent().getSerializableExtra(EXTRA_FUNCTIONALITY);
        MainFragmentArgs.Builder args = new MainFragmentArgs.Builder();
        if (functionality != null) {
            args.setFunctionality(functionality);
        }
        return args.build().toBundle();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            navController.navigate(NavGraphDirections.actionToSettings(SettingsPage.HOME));
            return true;
        }
        if (item.getItemId() == R.id.premium) {
            PayActivity.companion.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
