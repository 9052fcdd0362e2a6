/*
 * Shows and edits one alarm's settings as one of several pages (home, sound, vibration, close,
 * close challenges, snooze, snooze challenges). The page comes from the navigation arguments. The
 * view model is observed by alarm id, and each emitted Alarm goes through bindAlarm to the page's
 * setup method. Each setup method builds its rows into settingsContainer only while the container
 * is empty, and keeps the row bindings in fields. Later emissions rebind those rows' values in
 * place. Dialogs, pickers and fragment results send edits back to the view model, and lifecycle
 * callbacks stop the count down, sound or vibration that a page started.
 */
package com.mk.awake.alarm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import actionsheet.ActionItem;
import actionsheet.ActionSheetDialog;
import actionsheet.ActionSheetLayout;

import adapters.ChallengeAdapter;
import adapters.SettingsAdapter;

import app.binding.FragmentAlarmBinding;
import app.ixlanor.IxlaNor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.AndroidUtilsKt;
import app.theme.DateTimeUtils;
import app.theme.LiveDataHolder;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import calendar.CalendarDialog;
import calendar.SelectionMode;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Automation;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.data.models.Sound;
import com.mk.awake.data.models.Source;
import com.mk.awake.data.models.Vibration;
import com.mk.awake.package_picker.PackagePickerActivity;
import com.mk.awake.util.AlarmKt;
import com.mk.awake.util.AlarmSettingsPage;
import com.mk.awake.util.ChallengeConfig;
import com.mk.awake.util.DeviceKt;
import com.mk.awake.util.ProBenefit;
import com.mk.awake.util.VibratorHelper;
import com.mk.base.layoutmanagers.CustomLinearLayoutManager;

import com.maxkeppeler.sheets.core.SheetStyle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import androidx.navigation.fragment.NavHostFragment;

import prefs.PremiumUtils;

import prompt.PremiumPromptDialog;

import rows.ActionRowBinding;
import rows.SwitchRowBinding;
import rows.ValueRowBinding;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import de.ViewBindingsKt;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every setup method reads and writes the binding and row fields below, so they must run after
 * onCreateView has set binding.
 */
public final class AlarmFragment extends AlarmBaseFragment {
    /**
     * Companion has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the last menu passed to onCreateOptionsMenu.
     */
    private Menu menu;
    /**
     * Row bindings kept so that later alarm emissions can rebind values without rebuilding rows.
     * The close and snooze rows are set by the row builders in this class or by the static setters
     * below. soundNameValue, soundViewValue, vibrationViewValue and deleteAfterwardsSwitch are
     * assigned in this file only through those setters.
     */
    private ActionRowBinding closeChallengesViewValue;
    private ActionRowBinding snoozeChallengesViewValue;
    private ValueRowBinding closeStartAppViewValue;
    /**
     * Shown only when the alarm has no days; setupHomePage checks it against alarm.getOnce() on
     * each rebind.
     */
    private SwitchRowBinding deleteAfterwardsSwitch;
    private ActionRowBinding soundNameValue;
    private ActionRowBinding soundViewValue;
    private ActionRowBinding vibrationViewValue;
    private ActionRowBinding closeViewValue;
    private ActionRowBinding snoozeViewValue;
    /**
     * Set in onCreateView; any method that touches binding before then fails with a null
     * reference.
     */
    private FragmentAlarmBinding binding;
    /**
     * The view model comes lazily from createViewModelLazy, using the store, creation extras and
     * factory built from this fragment. The first getViewModel() call creates or looks it up.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AlarmViewModel.class), new ActivityViewModelStore(this),
            new ActivityCreationExtras(null, this), new ActivityViewModelFactory(this));
    /**
     * Reads AlarmFragmentArgs from this fragment's arguments on first access.
     */
    private final NavArgsLazy navArgsLazy = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(AlarmFragmentArgs.class), new FragmentArguments(this));
    /**
     * Each lazy below is resolved on first use and then kept for the fragment's lifetime.
     */
    private final Lazy titleLazy;
    private final Lazy settingsPageLazy;
    private final Lazy challengeAdapterLazy;
    private final Lazy settingsAdapterLazy;

    /**
     * The constructor only registers initializers. The adapters call requireContext() when first
     * resolved, so they must not be touched before the fragment is attached.
     */
    public AlarmFragment() {
        final class TitleInitializer implements Function0<String> {
            @Override
            public String invoke() {
                // The value getTitle returns is the alarm id from the navigation arguments.
                // onViewCreated passes it to observeAlarm.
                return getNavArgs().getAlarmId();
            }
        }
        titleLazy = LazyKt.lazy(new TitleInitializer());
        final class SettingsPageInitializer implements Function0<AlarmSettingsPage> {
            @Override
            public AlarmSettingsPage invoke() {
                return getNavArgs().getPage();
            }
        }
        settingsPageLazy = LazyKt.lazy(new SettingsPageInitializer());
        final class ChallengeAdapterInitializer implements Function0<ChallengeAdapter> {
            @Override
            public ChallengeAdapter invoke() {
                // requireContext throws if this runs before attach. onViewCreated is the first
                // caller, so the adapter gets a live context.
                Context context = requireContext();
                return new ChallengeAdapter(context);
            }
        }
        challengeAdapterLazy = LazyKt.lazy(new ChallengeAdapterInitializer());
        final class SettingsAdapterInitializer implements Function0<SettingsAdapter> {
            @Override
            public SettingsAdapter invoke() {
                Context context = requireContext();
                return new SettingsAdapter(context);
            }
        }
        settingsAdapterLazy = LazyKt.lazy(new SettingsAdapterInitializer());
    }

    /**
     * Opens an IxlaNor sheet in the host activity. TimePickerBuilder receives the alarm, the
     * epoch-millis start time, the 12/24-hour choice and the binding to configure it.
     */
    private static void onClockTimeClicked(AlarmFragment fragment, Alarm alarm, long timeInMillis,
            boolean is24Hour, FragmentAlarmBinding alarmBinding, View view) {
        IxlaNor sheet = new IxlaNor();
        FragmentActivity activity = fragment.requireActivity();
        sheet.showIn(activity, null,
                new TimePickerBuilder(alarm, timeInMillis, is24Hour, alarmBinding, fragment));
    }

    /**
     * Switches the screen to the close-challenges list. The add button is themed and wired, the
     * description and challenge list are shown, and the settings scroll view is hidden.
     */
    private void bindCloseChallengesPage(Alarm alarm) {
        MaterialButton fabAddButton = binding.fabAdd;
        Context context = requireContext();
        // In night mode the button background resolves colorPrimary and its icon and text use
        // colorOnSurface; otherwise the background is colorBackground1 and the icon and text are
        // colorPrimary.
        fabAddButton.setBackgroundTintList(ColorStateList.valueOf(ThemeHelperKt.resolveThemeColor(context,
                ThemeHelperKt.isNightMode$default(false, 1, null) ? R.attr.colorPrimary
                        : R.attr.colorBackground1)));
        Drawable icon = binding.fabAdd.getIcon();
        Context context1 = requireContext();
        icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context1,
                ThemeHelperKt.isNightMode$default(false, 1, null) ? R.attr.colorOnSurface
                        : R.attr.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        ExtendedFloatingActionButton fab = binding.fabAdd;
        Context context2 = requireContext();
        fab.setTextColor(ThemeHelperKt.resolveThemeColor(context2,
                ThemeHelperKt.isNightMode$default(false, 1, null) ? R.attr.colorOnSurface
                        : R.attr.colorPrimary));
        binding.fabAdd.setVisibility(View.VISIBLE);
        AlarmFragment fragment = this;
        // The listener captures this alarm, so each rebind installs a new listener with the latest
        // alarm's challenge count.
        binding.fabAdd.setOnClickListener(view -> onAddCloseChallengeClicked(alarm, fragment, view));
        binding.description.setText(getString(R.string.challenges_description));
        binding.challengesContainer.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
        // Hiding the scroll view leaves only the challenge list visible on this page.
        binding.scrollView.setVisibility(View.GONE);
        // ChallengeListener gets the current alarm so its action icon handler works on the latest
        // emission.
        getChallengeAdapter().setOnActionIconClickListener(new ChallengeListener(alarm, this));
        // The list is resubmitted on every emission, so added or removed challenges appear without
        // rebuilding the page.
        getChallengeAdapter().submitList(alarm.getAuto().getCloseChallenges());
    }

    /**
     * Static so the click lambda only captures the alarm and fragment it was given at bind time.
     */
    private static void onAddCloseChallengeClicked(Alarm alarm, AlarmFragment fragment, View view) {
        // Without premium only up to three challenges can be added
        if (!PremiumUtils.isPremium() && alarm.getAuto().getCloseChallenges().size() >= 3) {
            fragment.showUnlimitedChallengesDialog();
        } else {
            // The true flag marks this navigation as coming from the close page; the snooze page
            // passes false.
            AlarmFragmentDirections.ActionMarketChallenges action = AlarmFragmentDirections.actionMarketChallenges(true);
            NavHostFragment.findNavController(fragment).navigate(action);
        }
    }

    /**
     * Builds the close page's rows once: auto-close switch, close duration, header, challenges row
     * and start-app row. Every later call only refreshes the start-app label and challenge
     * summary.
     */
    private void setupClosePage(Alarm alarm) {
        ViewGroup settingsContainer = binding.settingsContainer;
        // An empty container means this is the first bind for this view; rows added here stay for
        // later emissions.
        if (settingsContainer.getChildCount() == 0) {
            Context context = requireContext();
            ViewBindingsKt.addSwitchRow(settingsContainer, context, new CloseAutoSwitchView(alarm, this));
            Context context1 = requireContext();
            ViewBindingsKt.addValueRow(settingsContainer, context1, new AlarmCloseDurationRow(alarm, this));
            Context context2 = requireContext();
            ViewBindingsKt.addSimpleRow(settingsContainer, context2, AlarmCloseHeader.INSTANCE);
            Context context3 = requireContext();
            final class CloseChallengesRowBuilder implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    ActionRowBinding row = (ActionRowBinding) receiver;
                    ViewBindingsKt.bindTitle$default(row, R.string.challenges, null, 2, null);
                    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_challenge, null, 2, null);
                    ViewBindingsKt.bindValue$default(row, null, null,
                            formatChallengesSummary(alarm.getAuto().getCloseChallenges()), null, null, 27, null);
                    // Tapping the challenges value goes through AlarmCloseChallengesClick.
                    ViewBindingsKt.setOnValueClickListener(row, new AlarmCloseChallengesClick(AlarmFragment.this));
                    // Stored so the rebind block below can update this row's summary.
                    closeChallengesViewValue = row;
                    return Unit.INSTANCE;
                }
            }
            ViewBindingsKt.addActionRow(settingsContainer, context3, new CloseChallengesRowBuilder());
            Context context4 = requireContext();
            final class CloseStartAppRowBuilder implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    ValueRowBinding row = (ValueRowBinding) receiver;
                    ViewBindingsKt.bindTitle$default(row, R.string.start_app, null, 2, null);
                    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_app, null, 2, null);
                    Context context5 = requireContext();
                    ViewBindingsKt.bindValue$default(row, null, null,
                            AndroidUtilsKt.getAppLabel(context5, alarm.getAuto().getCloseApp()), R.string.none, null,
                            19, null);
                    // This listener is replaced a few lines below by CloseStartAppClick, which the
                    // second block installs on every call.
                    ViewBindingsKt.setOnValueClickListener(row, new AlarmTimeClick(AlarmFragment.this, alarm));
                    closeStartAppViewValue = row;
                    return Unit.INSTANCE;
                }
            }
            ViewBindingsKt.addValueRow(settingsContainer, context4, new CloseStartAppRowBuilder());
        }
        // Also true right after the first build, so both the first bind and later emissions run
        // this refresh.
        if (settingsContainer.getChildCount() > 0) {
            final class CloseStartAppClick implements Function1 {
                @Override
                public Object invoke(Object textView) {
                    MaterialTextView value = closeStartAppViewValue.value;
                    openCloseAppPicker(alarm, value);
                    return Unit.INSTANCE;
                }
            }
            // Reinstalled each time so the click opens the picker with the alarm from the latest
            // emission.
            ViewBindingsKt.setOnValueClickListener(closeStartAppViewValue, new CloseStartAppClick());
            Context context = requireContext();
            // The row shows R.string.none when getAppLabel yields no label for the stored close
            // app.
            ViewBindingsKt.bindValue$default(closeStartAppViewValue, null, null,
                    AndroidUtilsKt.getAppLabel(context, alarm.getAuto().getCloseApp()), R.string.none, null, 19, null);
            ViewBindingsKt.bindValue$default(closeChallengesViewValue, null, null,
                    formatChallengesSummary(alarm.getAuto().getCloseChallenges()), null, null, 27, null);
        }
    }

    /**
     * With no close app set, the package picker activity is started directly. Otherwise an action
     * sheet built by AlarmAppPicker is shown instead. The textView argument is not read here.
     */
    private void openCloseAppPicker(Alarm alarm, TextView textView) {
        if (alarm.getAuto().getCloseApp() == null) {
            PackagePickerActivity.Companion companion = PackagePickerActivity.Companion;
            FragmentActivity activity = requireActivity();
            companion.start(activity);
        } else {
            ActionSheetDialog sheet = new ActionSheetDialog();
            FragmentActivity activity = requireActivity();
            sheet.show(activity, null, new AlarmAppPicker(alarm, this));
        }
    }

    /**
     * Shows the premium prompt for advanced alarm management, sized to 80% of screen width.
     * Example: a 1080 px wide display gives 1080 × 0.8 = 864.0, cast to 864.
     */
    private void showAdvancedManagementDialog() {
        ProBenefit benefit = ProBenefit.ADVANCED_ALARM_MANAGEMENT;
        if (benefit != null) {
            double width = getResources().getDisplayMetrics().widthPixels * 0.8;
            PremiumPromptDialog dialog = new PremiumPromptDialog();
            FragmentActivity activity = requireActivity();
            dialog.show(activity, (int) width, new AlarmPremiumDialog(benefit));
        }
    }

    /**
     * Same prompt layout as above, but for the unlimited-challenges benefit; AlarmPremiumSheet
     * configures the dialog.
     */
    private void showUnlimitedChallengesDialog() {
        ProBenefit benefit = ProBenefit.UNLIMITED_CHALLENGES;
        if (benefit != null) {
            double width = getResources().getDisplayMetrics().widthPixels * 0.8;
            PremiumPromptDialog dialog = new PremiumPromptDialog();
            FragmentActivity activity = requireActivity();
            dialog.show(activity, (int) width, new AlarmPremiumSheet(benefit));
        }
    }

    /**
     * Mirrors bindCloseChallengesPage but reads and edits the snooze challenges, and installs
     * AlarmChallengeCallbacks as the action-icon handler.
     */
    private void bindSnoozeChallengesPage(Alarm alarm) {
        MaterialButton fabAddButton = binding.fabAdd;
        Context context = requireContext();
        fabAddButton.setBackgroundTintList(ColorStateList.valueOf(ThemeHelperKt.resolveThemeColor(context,
                ThemeHelperKt.isNightMode$default(false, 1, null) ? R.attr.colorPrimary
                        : R.attr.colorBackground1)));
        Drawable icon = binding.fabAdd.getIcon();
        Context context1 = requireContext();
        icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context1,
                ThemeHelperKt.isNightMode$default(false, 1, null) ? R.attr.colorOnSurface
                        : R.attr.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        ExtendedFloatingActionButton fab = binding.fabAdd;
        Context context2 = requireContext();
        fab.setTextColor(ThemeHelperKt.resolveThemeColor(context2,
                ThemeHelperKt.isNightMode$default(false, 1, null) ? R.attr.colorOnSurface
                        : R.attr.colorPrimary));
        binding.fabAdd.setVisibility(View.VISIBLE);
        AlarmFragment fragment = this;
        binding.fabAdd.setOnClickListener(view -> onAddSnoozeChallengeClicked(alarm, fragment, view));
        // The text is the same challenges_description string the close page uses.
        binding.description.setText(requireContext().getString(R.string.challenges_description));
        binding.challengesContainer.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        getChallengeAdapter().setOnActionIconClickListener(new AlarmChallengeCallbacks(alarm, this));
        getChallengeAdapter().submitList(alarm.getAuto().getSnoozeChallenges());
    }

    /**
     * Snooze counterpart of onAddCloseChallengeClicked, with the same limit of three for
     * non-premium users.
     */
    private static void onAddSnoozeChallengeClicked(Alarm alarm, AlarmFragment fragment, View view) {
        // Without premium only up to three challenges can be added
        if (!PremiumUtils.isPremium() && alarm.getAuto().getSnoozeChallenges().size() >= 3) {
            fragment.showUnlimitedChallengesDialog();
        } else {
            // The false flag tells the challenge market that this request is for snooze.
            AlarmFragmentDirections.ActionMarketChallenges action = AlarmFragmentDirections.actionMarketChallenges(false);
            NavHostFragment.findNavController(fragment).navigate(action);
        }
    }

    /**
     * Builds snooze value row, auto-snooze switch, duration row, header and challenges row once.
     * Later calls only refresh the challenge count summary.
     */
    private void setupSnoozePage(Alarm alarm) {
        ViewGroup settingsContainer = binding.settingsContainer;
        if (settingsContainer.getChildCount() == 0) {
            Context context = requireContext();
            ViewBindingsKt.addValueRow(settingsContainer, context, new AlarmSnoozeRow(alarm, this));
            Context context1 = requireContext();
            ViewBindingsKt.addSwitchRow(settingsContainer, context1, new SnoozeAutoSwitchBuilder(alarm, this));
            Context context2 = requireContext();
            ViewBindingsKt.addValueRow(settingsContainer, context2, new SnoozeDurationValueBuilder(alarm, this));
            Context context3 = requireContext();
            ViewBindingsKt.addSimpleRow(settingsContainer, context3, AutomationSnoozeHeaderBuilder.instance);
            Context context4 = requireContext();
            final class SnoozeChallengesRowBuilder implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    ActionRowBinding row = (ActionRowBinding) receiver;
                    ViewBindingsKt.bindTitle$default(row, R.string.challenges, null, 2, null);
                    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_challenge, null, 2, null);
                    ViewBindingsKt.bindValue$default(row, null, null,
                            formatChallengesSummary(alarm.getAuto().getSnoozeChallenges()), null, null, 27, null);
                    ViewBindingsKt.setOnValueClickListener(row, new SnoozeChallengesClick(AlarmFragment.this));
                    snoozeChallengesViewValue = row;
                    return Unit.INSTANCE;
                }
            }
            // The builder stores the row in snoozeChallengesViewValue, which the refresh below
            // depends on.
            ViewBindingsKt.addActionRow(settingsContainer, context4, new SnoozeChallengesRowBuilder());
        }
        if (settingsContainer.getChildCount() > 0) {
            ViewBindingsKt.bindValue$default(snoozeChallengesViewValue, null, null,
                    formatChallengesSummary(alarm.getAuto().getSnoozeChallenges()), null, null, 27, null);
        }
    }

    /**
     * Builds sound switch, source row, volume slider, increasing-volume switch and its duration
     * row once. Each call then rebinds the source row's title, icon and name from the source type.
     */
    private void setupSoundPage(Alarm alarm) {
        ViewGroup settingsContainer = binding.settingsContainer;
        if (settingsContainer.getChildCount() == 0) {
            // Stops any playing sound before the rows are built, and runs only on that first
            // build.
            getViewModel().stopSound();
            Context context = requireContext();
            ViewBindingsKt.addSwitchRow(settingsContainer, context, new SoundSwitchBuilder(alarm, this));
            Context context1 = requireContext();
            ViewBindingsKt.addActionRow(settingsContainer, context1, new SoundSourceValueBuilder(alarm, this));
            Context context2 = requireContext();
            ViewBindingsKt.addSliderRow(settingsContainer, context2, new VolumeSliderBuilder(alarm, this));
            Context context3 = requireContext();
            ViewBindingsKt.addSwitchRow(settingsContainer, context3, new IncreaseVolumeSwitchBuilder(alarm, this));
            Context context4 = requireContext();
            ViewBindingsKt.addValueRow(settingsContainer, context4, new IncreaseDurationValueBuilder(alarm, this));
        }
        if (settingsContainer.getChildCount() > 0) {
            // soundNameValue must already have been assigned through setSoundNameValue, or the
            // rebinds below get a null binding.
            Source source = alarm.getSound().getSource();
            Context context = requireContext();
            ViewBindingsKt.bindValue$default(soundNameValue, null, null, source.getSoundName(context), null, null, 27,
                    null);
            ViewBindingsKt.bindTitle$default(soundNameValue, alarm.getSound().getSource().getType().getTextRes(), null, 2,
                    null);
            ViewBindingsKt.bindIcon$default(soundNameValue, alarm.getSound().getSource().getType().getDrawableRes(), null,
                    2, null);
        }
    }

    /**
     * Builds switch, intensity slider and a value row once; unlike the other pages there is no
     * rebind step, so later emissions leave these rows as they are.
     */
    private void setupVibrationPage(Alarm alarm) {
        ViewGroup settingsContainer = binding.settingsContainer;
        if (settingsContainer.getChildCount() == 0) {
            Context context = requireContext();
            ViewBindingsKt.addSwitchRow(settingsContainer, context, new VibrationSwitchBuilder(alarm, this));
            Context context1 = requireContext();
            ViewBindingsKt.addSliderRow(settingsContainer, context1, new IntensitySliderBuilder(alarm, this));
            Context context2 = requireContext();
            ViewBindingsKt.addValueRow(settingsContainer, context2, new VibrationValueView(alarm, this));
        }
    }

    /**
     * A null time hides the count-down bar. Otherwise the bar shows alarm_rings_in formatted with
     * the given time.
     */
    private void updateCountDown(String time) {
        View countDownRoot = binding.countDown.getRoot();
        int visibility = View.VISIBLE;
        if (time != null) {
            String text = getString(R.string.alarm_rings_in, time);
            MaterialTextView valueText = binding.countDown.text;
            ViewExtensions.setTextIfChanged(valueText, text);
        } else {
            visibility = View.GONE;
        }
        countDownRoot.setVisibility(visibility);
    }

    /**
     * The public static helpers below expose private methods and fields to other classes in this
     * package. Each one only forwards to the matching member of the given fragment.
     */
    public static String accessFormatChallengesSummary(AlarmFragment fragment, List list) {
        return fragment.formatChallengesSummary(list);
    }

    public static String accessGetTitle(AlarmFragment fragment) {
        return fragment.getTitle();
    }

    public static AlarmFragmentArgs accessGetNavArgs(AlarmFragment fragment) {
        return fragment.getNavArgs();
    }

    public static String accessFormatEnabledChallenges(AlarmFragment fragment, List list) {
        return fragment.formatEnabledChallenges(list);
    }

    public static ValueRowBinding accessGetCloseStartAppViewValue(AlarmFragment fragment) {
        return fragment.closeStartAppViewValue;
    }

    public static String accessFormatCloseSummary(AlarmFragment fragment, Automation automation) {
        return fragment.formatCloseSummary(automation);
    }

    public static SwitchRowBinding accessGetDeleteAfterwardsSwitch(AlarmFragment fragment) {
        return fragment.deleteAfterwardsSwitch;
    }

    public static AlarmViewModel accessGetViewModel(AlarmFragment fragment) {
        return fragment.getViewModel();
    }

    public static void accessShowDateTypeDialog(AlarmFragment fragment) {
        fragment.showDateTypeDialog();
    }

    public static void accessShowDatePickerDialog(AlarmFragment fragment, SelectionMode mode) {
        fragment.showDatePickerDialog(mode);
    }

    public static void accessBindAlarm(AlarmFragment fragment, Alarm alarm) {
        fragment.bindAlarm(alarm);
    }

    /**
     * These setters let row builders defined outside this class store the row binding they
     * created. The later rebind steps read those fields.
     */
    public static void setCloseChallengesViewValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.closeChallengesViewValue = view;
    }

    public static void setCloseStartAppViewValue(AlarmFragment fragment, ValueRowBinding view) {
        fragment.closeStartAppViewValue = view;
    }

    public static void setCloseViewValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.closeViewValue = view;
    }

    public static void setDeleteAfterwardsSwitch(AlarmFragment fragment, SwitchRowBinding view) {
        fragment.deleteAfterwardsSwitch = view;
    }

    public static void setSnoozeChallengesViewValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.snoozeChallengesViewValue = view;
    }

    public static void setSnoozeViewValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.snoozeViewValue = view;
    }

    public static void setSoundNameValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.soundNameValue = view;
    }

    public static void setSoundViewValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.soundViewValue = view;
    }

    public static void setVibrationViewValue(AlarmFragment fragment, ActionRowBinding view) {
        fragment.vibrationViewValue = view;
    }

    public static void accessOpenCloseAppPicker(AlarmFragment fragment, Alarm alarm, TextView textView) {
        fragment.openCloseAppPicker(alarm, textView);
    }

    public static void accessUpdateCountDown(AlarmFragment fragment, String time) {
        fragment.updateCountDown(time);
    }

    /**
     * Asks for confirmation before deletion; only the positive button acts.
     */
    private void showDeleteConfirmation() {
        PremiumPromptDialog dialog = new PremiumPromptDialog();
        FragmentActivity activity = requireActivity();
        final class DeleteDialogConfig implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                PremiumPromptDialog prompt = (PremiumPromptDialog) receiver;
                prompt.title(R.string.dialog_alarm_delete);
                prompt.content(R.string.dialog_alarm_delete_content);
                // A null listener on cancel means the dialog is only dismissed.
                prompt.onNegative(R.string.cancel, null);
                // DeleteAlarmAction receives the fragment and the prompt to carry out the delete.
                prompt.onPositive(R.string.delete, new DeleteAlarmAction(AlarmFragment.this, prompt));
                return Unit.INSTANCE;
            }
        }
        dialog.show(activity, null, new DeleteDialogConfig());
    }

    /**
     * The count serves both as the plural quantity and as the format argument; for 2 challenges
     * the challenges_selected plural is picked for quantity 2 and formatted with 2.
     */
    private String formatChallengesSummary(List<Challenge> challenges) {
        return getResources().getQuantityString(R.plurals.challenges_selected, challenges.size(),
                Integer.valueOf(challenges.size()));
    }

    /**
     * Returns the alarm id held by titleLazy, not a display title.
     */
    private String getTitle() {
        return (String) titleLazy.getValue();
    }

    private AlarmFragmentArgs getNavArgs() {
        return (AlarmFragmentArgs) navArgsLazy.getValue();
    }

    private ChallengeAdapter getChallengeAdapter() {
        return (ChallengeAdapter) challengeAdapterLazy.getValue();
    }

    /**
     * An empty list yields null, which bindValue receives as the row's value. A non-empty list
     * picks the challenges_enabled plural for its size, without format arguments.
     */
    private String formatEnabledChallenges(List<Challenge> challenges) {
        return !challenges.isEmpty()
                ? getResources().getQuantityString(R.plurals.challenges_enabled, challenges.size())
                : null;
    }

    /**
     * Yields "<enabled challenges> - <open> <app label>" when there are close challenges,
     * otherwise null. Example: no close challenges leaves summary as emptyString(), so the length
     * check returns null.
     */
    private String formatCloseSummary(Automation automation) {
        String summary = ViewExtensions.emptyString();
        String challenges = formatEnabledChallenges(automation.getCloseChallenges());
        Context context = requireContext();
        String app = AndroidUtilsKt.getAppLabel(context, automation.getCloseApp());
        if (challenges != null) {
            summary = challenges + " - " + getString(R.string.open) + " " + app;
        }
        // Maps an empty summary to null, so the row gets null rather than an empty string.
        return summary.length() == 0 ? null : summary;
    }

    private SettingsAdapter getSettingsAdapter() {
        return (SettingsAdapter) settingsAdapterLazy.getValue();
    }

    private AlarmViewModel getViewModel() {
        return (AlarmViewModel) viewModelLazy.getValue();
    }

    private AlarmSettingsPage getSettingsPage() {
        return (AlarmSettingsPage) settingsPageLazy.getValue();
    }

    /**
     * Receives challenge types picked elsewhere. Each request key routes the "arg_challenge_types"
     * list to the matching view model add method.
     */
    private void registerFragmentResultListeners() {
        final class SnoozeChallengesResultListener implements Function2 {
            @Override
            public Object invoke(Object requestKey, Object result) {
                Bundle bundle = (Bundle) result;
                // getStringArrayList returns null when the key is absent; the list is passed on
                // unchecked.
                ArrayList<String> challengeTypes = bundle.getStringArrayList("arg_challenge_types");
                getViewModel().addSnoozeChallenge(challengeTypes);
                return Unit.INSTANCE;
            }
        }
        FragmentKt.setFragmentResultListener(this, "request_challenges_snooze", new SnoozeChallengesResultListener());
        final class CancelChallengesResultListener implements Function2 {
            @Override
            public Object invoke(Object requestKey, Object result) {
                Bundle bundle = (Bundle) result;
                ArrayList<String> challengeTypes = bundle.getStringArrayList("arg_challenge_types");
                getViewModel().addCancelChallenge(challengeTypes);
                return Unit.INSTANCE;
            }
        }
        // The cancel key feeds addCancelChallenge, the close-side counterpart of
        // addSnoozeChallenge.
        FragmentKt.setFragmentResultListener(this, "request_challenges_cancel", new CancelChallengesResultListener());
    }

    /**
     * Offers two choices in a horizontal grid: a period or a single date. AlarmRepeatModeSelected
     * handles the chosen item.
     */
    private void showDateTypeDialog() {
        ActionSheetDialog sheet = new ActionSheetDialog();
        FragmentActivity activity = requireActivity();
        final class DateTypeSheetConfig implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                ActionSheetDialog dialog = (ActionSheetDialog) receiver;
                dialog.style(SheetStyle.DIALOG);
                dialog.setLayout(ActionSheetLayout.GRID_HORIZONTAL);
                dialog.addItem(new ActionItem(R.drawable.ic_calendar_range, R.string.select_period));
                dialog.addItem(new ActionItem(R.drawable.ic_calendar, R.string.select_date));
                // The two items are added in the order period, then date, which is the order the
                // item listener sees.
                dialog.setOnItemClickListener(new AlarmRepeatModeSelected(AlarmFragment.this));
                return Unit.INSTANCE;
            }
        }
        sheet.show(activity, null, new DateTypeSheetConfig());
    }

    /**
     * The selection mode (range or single date) from the date-type sheet is passed through to
     * AlarmDatePicker.
     */
    private void showDatePickerDialog(SelectionMode mode) {
        CalendarDialog dialog = new CalendarDialog();
        FragmentActivity activity = requireActivity();
        dialog.show(activity, null, new AlarmDatePicker(mode, this));
    }

    /**
     * Runs on every alarm emission; the page, fixed by the navigation arguments, picks one setup
     * method, and the others are never called for this fragment.
     */
    private void bindAlarm(Alarm alarm) {
        AlarmSettingsPage page = getSettingsPage();
        switch (page) {
            case HOME:
                setupHomePage(alarm);
                break;
            case SOUND:
                setupSoundPage(alarm);
                break;
            case VIBRATION:
                setupVibrationPage(alarm);
                break;
            case CLOSE:
                setupClosePage(alarm);
                break;
            case CLOSE_CHALLENGES:
                bindCloseChallengesPage(alarm);
                break;
            case SNOOZE:
                setupSnoozePage(alarm);
                break;
            case SNOOZE_CHALLENGES:
                bindSnoozeChallengesPage(alarm);
                break;
        }
    }

    /**
     * Home page: starts the count down, builds the date, time, day and settings rows on first
     * bind, then rebinds values on every emission. It finishes by loading challenge keywords.
     */
    private void setupHomePage(Alarm alarm) {
        // Called on every emission, so the count down restarts from the latest alarm.
        // onDestroyView cancels it for the home page.
        getViewModel().startCountDown(alarm);
        LiveDataHolder countDownText = getViewModel().getCountDownText();
        LifecycleOwner owner = getViewLifecycleOwner();
        Function1 countDownObserver = new AlarmCountDownUpdater(this);
        // Each emitted text goes through AlarmCountDownUpdater, tied to the view lifecycle so it
        // stops with the view.
        countDownText.observe(owner, text -> onCountDownChanged(countDownObserver, text));
        FragmentAlarmBinding alarmBinding = binding;
        ViewGroup settingsContainer = alarmBinding.settingsContainer;
        // Rows are built once; later emissions only rebind their values
        if (settingsContainer.getChildCount() == 0) {
            RecyclerView datesRecyclerView = alarmBinding.datesRecyclerView;
            Context context = requireContext();
            // The dates list uses the settings adapter, whose click and close listeners open date
            // selection and delete a date.
            datesRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context, false, 0, false, 12, null));
            alarmBinding.datesRecyclerView.setAdapter(getSettingsAdapter());
            getSettingsAdapter().setDates(AlarmKt.getDateLabels(alarm));
            getSettingsAdapter().setClickListener(new SelectDatesAction(this));
            SettingsAdapter settingsAdapter = getSettingsAdapter();
            AlarmViewModel model = getViewModel();
            // The delete listener gets the view model directly rather than the fragment.
            settingsAdapter.setCloseClickListener(new DeleteDateAction(model));
            // DatesToggleListener switches the layout between weekly days and specific dates; it
            // is called with true when the alarm has dates.
            Function1 setupViews = new DatesToggleListener(alarmBinding, alarm, this);
            // A BooleanRef lets the click lambda and onDatesSwitchClicked share and flip one flag
            // across clicks. A true flag means weekly-day mode.
            BooleanRef regularlySelection = new BooleanRef();
            List<String> dates = alarm.getDates();
            boolean noDates;
            if (dates == null) {
                noDates = true;
            } else {
                noDates = false;
            }
            regularlySelection.element = noDates;
            // Example: an alarm with null dates sets the flag to true and invokes
            // setupViews(false) for the weekly-day layout.
            setupViews.invoke(!noDates);
            AlarmFragment fragment = this;
            alarmBinding.datesSwitch.setOnClickListener(
                    view -> onDatesSwitchClicked(setupViews, regularlySelection, fragment, view));
            Context context1 = requireContext();
            // The device's 24-hour setting picks both the clock pattern and whether the AM/PM
            // label is shown.
            boolean is24Hour = DeviceKt.is24HourFormat(context1);
            LocalDateTime time = DateTimeUtils.parseLocalDateTime(alarm.getTime());
            alarmBinding.clockTime.setVisibility(View.VISIBLE);
            // Example: 19:05 shows "19:05" with the 24-hour setting, or "07:05" with the label
            // showing PM in an English locale.
            alarmBinding.clockTime.setText(time.format(DateTimeFormatter.ofPattern(is24Hour ? "HH:mm" : "hh:mm")));
            alarmBinding.amPmLabel.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
            alarmBinding.amPmLabel.setText(time.format(DateTimeFormatter.ofPattern("a")));
            // Nap alarms get no click listener, so their time cannot be changed here.
            if (!alarm.getNap()) {
                LocalDateTime alarmTime = DateTimeUtils.parseLocalDateTime(alarm.getTime());
                // The clock sheet reads epoch millis in the device zone, so it gets today at the
                // alarm's hour and minute.
                long timeInMillis = LocalDate.now().atTime(alarmTime.getHour(), alarmTime.getMinute())
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                alarmBinding.clockTime.setOnClickListener(
                        view -> onClockTimeClicked(fragment, alarm, timeInMillis, is24Hour, alarmBinding, view));
            }
            // Day schedule and the general settings rows appear only for alarms that are neither
            // naps nor auto-created.
            if (!alarm.getNap() && !alarm.getAutoCreated()) {
                String days = alarm.getDays();
                alarmBinding.daysView.setSchedule(days, new DaysChangeListener(alarm, this));
            }
            if (!alarm.getNap() && !alarm.getAutoCreated()) {
                Context context2 = requireContext();
                ViewBindingsKt.addSimpleRow(settingsContainer, context2, HeaderBuilder.INSTANCE);
                Context context3 = requireContext();
                ViewBindingsKt.addSwitchRow(settingsContainer, context3, new AlarmEnabledSwitchBuilder(alarm, this));
                Context context4 = requireContext();
                ViewBindingsKt.addValueRow(settingsContainer, context4, new NameValueView(alarm, this));
                Context context5 = requireContext();
                ViewBindingsKt.addSwitchRow(settingsContainer, context5, new OnceSwitchView(alarm, this));
                // deleteAfterwardsSwitch must have been assigned by the once-switch builder above
                // before this show or hide.
                if (AlarmKt.hasNoDays(alarm)) {
                    ViewBindingsKt.showRoot(deleteAfterwardsSwitch);
                } else {
                    ViewBindingsKt.hideRoot(deleteAfterwardsSwitch);
                }
            }
            // Feedback and action-behaviour sections are added for every kind of alarm.
            Context context2 = requireContext();
            ViewBindingsKt.addSimpleRow(settingsContainer, context2, AlarmFeedbackHeader.INSTANCE);
            Context context3 = requireContext();
            ViewBindingsKt.addActionRow(settingsContainer, context3, new VibrationItemBuilder(alarm, this));
            Context context4 = requireContext();
            ViewBindingsKt.addActionRow(settingsContainer, context4, new AlarmSoundRow(alarm, this));
            Context context5 = requireContext();
            ViewBindingsKt.addSimpleRow(settingsContainer, context5, ActionBehavioursHeaderBuilder.instance);
            Context context6 = requireContext();
            final class CloseRowBuilder implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    ActionRowBinding row = (ActionRowBinding) receiver;
                    ViewBindingsKt.bindTitle$default(row, R.string.close, null, 2, null);
                    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_close, null, 2, null);
                    // Null from formatCloseSummary, when there are no close challenges, reaches
                    // bindValue as the value.
                    ViewBindingsKt.bindValue$default(row, null, null, formatCloseSummary(alarm.getAuto()), null, null, 27,
                            null);
                    ViewBindingsKt.setOnValueClickListener(row, new CloseSettingClick(AlarmFragment.this));
                    closeViewValue = row;
                    return Unit.INSTANCE;
                }
            }
            ViewBindingsKt.addActionRow(settingsContainer, context6, new CloseRowBuilder());
            Context context7 = requireContext();
            final class SnoozeRowBuilder implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    ActionRowBinding row = (ActionRowBinding) receiver;
                    ViewBindingsKt.bindTitle$default(row, R.string.snooze, null, 2, null);
                    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_snooze, null, 2, null);
                    // The snooze row shows the enabled-challenges text, or null when there are
                    // none.
                    ViewBindingsKt.bindValue$default(row, null, null,
                            formatEnabledChallenges(alarm.getAuto().getSnoozeChallenges()), null, null, 27, null);
                    ViewBindingsKt.setOnValueClickListener(row, new SnoozeSettingClick(AlarmFragment.this));
                    snoozeViewValue = row;
                    return Unit.INSTANCE;
                }
            }
            ViewBindingsKt.addActionRow(settingsContainer, context7, new SnoozeRowBuilder());
            Context context8 = requireContext();
            ViewBindingsKt.addSimpleRow(settingsContainer, context8, DividerHeaderBuilder.instance);
        }
        // Refreshes dates, sound, vibration, close and snooze values from the latest alarm. It
        // relies on the row fields that the first build assigned.
        if (settingsContainer.getChildCount() > 0) {
            getSettingsAdapter().setDates(AlarmKt.getDateLabels(alarm));
            Sound sound = alarm.getSound();
            Context context = requireContext();
            ViewBindingsKt.bindValue$default(soundViewValue, null, null, sound.getTextValue(context), null, null, 27,
                    null);
            Vibration vibration = alarm.getVibration();
            Context context1 = requireContext();
            ViewBindingsKt.bindValue$default(vibrationViewValue, null, null, vibration.getTextValue(context1), null, null,
                    27, null);
            ViewBindingsKt.bindValue$default(closeViewValue, null, null, formatCloseSummary(alarm.getAuto()), null, null,
                    27, null);
            String snoozeChallenges = formatEnabledChallenges(alarm.getAuto().getSnoozeChallenges());
            ViewBindingsKt.bindValue$default(snoozeViewValue, null, null, snoozeChallenges, null, null, 27, null);
            if (!alarm.getNap() && !alarm.getAutoCreated()) {
                // The switch state follows alarm.getOnce(). Its visibility is rechecked because
                // days may have changed.
                deleteAfterwardsSwitch.switchView.setChecked(alarm.getOnce());
                if (AlarmKt.hasNoDays(alarm)) {
                    ViewBindingsKt.showRoot(deleteAfterwardsSwitch);
                } else {
                    ViewBindingsKt.hideRoot(deleteAfterwardsSwitch);
                }
            }
        }
        Context context = requireContext();
        // Runs on every home bind, after rows are built or refreshed.
        ChallengeConfig.loadKeywords(context);
    }

    /**
     * Forwards the observed value unchanged to the count-down observer.
     */
    private static void onCountDownChanged(Function1 observer, Object value) {
        observer.invoke(value);
    }

    // Toggles between weekly days and specific dates; switching needs premium
    private static void onDatesSwitchClicked(Function1 setupViews, BooleanRef regularlySelection,
            AlarmFragment fragment, View view) {
        // Example with premium and a flag of true: setupViews(true) switches to the dates layout
        // and the flag becomes false. The next click calls setupViews(false), sets the flag to
        // true and deletes the stored dates.
        if (PremiumUtils.isPremium()) {
            setupViews.invoke(regularlySelection.element);
            regularlySelection.element = !regularlySelection.element;
            if (regularlySelection.element) {
                fragment.getViewModel().deleteDates();
            }
        } else {
            // Without premium the mode stays unchanged and the upgrade prompt is shown.
            fragment.showAdvancedManagementDialog();
        }
    }

    /**
     * Re-sends the page to the view model on each resume. It also refreshes the challenge adapter
     * on challenge pages so edits made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        AlarmViewModel model = getViewModel();
        AlarmSettingsPage page = getSettingsPage();
        model.setSettingsPage(page);
        if (getSettingsPage() == AlarmSettingsPage.CLOSE_CHALLENGES
                || getSettingsPage() == AlarmSettingsPage.SNOOZE_CHALLENGES) {
            getChallengeAdapter().refresh();
        }
    }

    /**
     * Result listeners are registered before observation starts, and the challenge adapter is
     * attached before any emission binds the list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerFragmentResultListeners();
        CoordinatorLayout root = binding.containerRoot;
        ThemeHelperKt.setTilesBackground$default(root, false, R.attr.colorBackground1, null, 5, null);
        binding.challengesRecyclerView.setAdapter(getChallengeAdapter());
        AlarmViewModel model = getViewModel();
        LifecycleOwner owner = getViewLifecycleOwner();
        final class AlarmObserver implements Function1 {
            @Override
            public Object invoke(Object alarm) {
                bindAlarm((Alarm) alarm);
                return Unit.INSTANCE;
            }
        }
        // Every alarm emission for this id runs bindAlarm while the view lifecycle is active.
        model.observeAlarm(owner, getTitle(), new AlarmObserver());
    }

    /**
     * Tells the view model which page is shown before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmViewModel model = getViewModel();
        AlarmSettingsPage page = getSettingsPage();
        model.setSettingsPage(page);
    }

    /**
     * Inflates the shared menu, tints its icons and hides save, edit and share. Preview and delete
     * become visible only on the home page.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_view, menu);
        Context context = requireContext();
        ThemeHelperKt.tintMenuIcons$default(menu, context, 0, 2, null);
        this.menu = menu;
        MenuItem save = menu.findItem(R.id.save);
        if (save != null) {
            save.setVisible(false);
        }
        MenuItem edit = menu.findItem(R.id.edit);
        if (edit != null) {
            edit.setVisible(false);
        }
        MenuItem share = menu.findItem(R.id.share);
        if (share != null) {
            share.setVisible(false);
        }
        // On other pages preview and delete keep whatever visibility menu_view gives them.
        if (getSettingsPage() == AlarmSettingsPage.HOME) {
            MenuItem preview = menu.findItem(R.id.preview);
            if (preview != null) {
                preview.setVisible(true);
            }
            MenuItem delete = menu.findItem(R.id.delete);
            if (delete != null) {
                delete.setVisible(true);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Creates the binding that all other view code reads and turns on the options menu.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlarmBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Stops what the current page started before the view is torn down: the count down, sound or
     * vibration. Other pages need no cleanup.
     */
    @Override
    public void onDestroyView() {
        AlarmSettingsPage page = getSettingsPage();
        switch (page) {
            case HOME:
                getViewModel().cancelCountDown();
                break;
            case SOUND:
                getViewModel().stopSound();
                break;
            case VIBRATION:
                VibratorHelper.INSTANCE.cancelVibration();
                break;
            default:
                break;
        }
        super.onDestroyView();
    }

    /**
     * Home finishes the hosting activity, delete asks for confirmation and preview shows the alarm
     * splash.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.delete) {
                if (itemId == R.id.preview) {
                    AlarmViewModel model = getViewModel();
                    Context context = requireContext();
                    model.showAlarmSplash(context);
                }
            } else {
                showDeleteConfirmation();
            }
        } else {
            requireActivity().finish();
        }
        // Always reports the item as handled, including ids not matched above.
        return true;
    }

    /**
     * Sound is stopped on every pause, whichever page is shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        getViewModel().stopSound();
    }

    /**
     * Empty holder; its public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
