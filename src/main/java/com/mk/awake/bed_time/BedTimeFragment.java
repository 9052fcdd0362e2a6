/*
 * Shows one bed time on one of two settings pages chosen by the navigation arguments. HOME shows
 * the clock, countdown, reminder and dod settings; SOUND shows the sound switch, source, volume
 * and duration. onCreateView inflates the binding, and onCreate hands the page and the bed time id
 * to an activity-scoped BedTimeViewModel. onViewCreated observes the sleep profile and routes each
 * emission through ProfileObserver to bindPage. The first emission fills the empty settings
 * container with rows whose configurators are the lambda classes beside this one, and later
 * emissions refresh only the rows kept in reminderValue and soundNameValue.
 */
package com.mk.awake.bed_time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import actionsheet.ActionItem;
import actionsheet.ActionSheetDialog;
import actionsheet.ActionSheetLayout;

import app.ixlanor.IxlaNor;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.data.models.BedTime;
import com.mk.awake.data.models.SleepProfile;
import com.mk.awake.data.models.Source;
import com.mk.awake.util.BedTimeSettingsPage;
import com.mk.awake.util.DeviceKt;

import app.binding.BedTimeBinding;

import prompt.PremiumPromptDialog;

import durationpicker.DurationSheet;

import app.theme.DateTimeUtils;
import app.theme.LiveDataHolder;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import rows.ActionRowBinding;
import rows.ValueRowBinding;

import de.ViewBindingsKt;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * Shows a single bed time, either its general settings (HOME) or its sound settings (SOUND).
 */
public final class BedTimeFragment extends BedTimeFragmentBase {
    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreateView. Every method that reads it throws an uninitialized-property exception
     * if it runs before then.
     */
    private BedTimeBinding binding;
    /**
     * Saved in onCreateOptionsMenu and null until then, which bindHomeView checks for before
     * hiding Preview.
     */
    private Menu optionsMenu;
    /**
     * Assigned by the reminder row's configurator ($p) through setReminderValueView, and refreshed
     * in bindHomeView.
     */
    private ValueRowBinding reminderValue;
    /**
     * Assigned by the sound source row's configurator ($j) through setSoundNameValueView, and
     * refreshed in bindSoundView.
     */
    private ActionRowBinding soundNameValue;

    /**
     * The store, the extras and the factory all come from the activity, so every BedTimeFragment
     * in one activity gets the same BedTimeViewModel instance. The page and bed time id written by
     * one instance are then seen by the others.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BedTimeViewModel.class), new BedTimeFragment$r(this), new BedTimeFragment$s(null, this), new BedTimeFragment$t(this));
    /**
     * Built from the fragment arguments on first use; $u throws if the fragment has no arguments.
     */
    private final NavArgsLazy<BedTimeFragmentArgs> args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(BedTimeFragmentArgs.class), new BedTimeFragment$u(this));
    /**
     * This field and page read the parsed navigation args once, on first use, and keep the result
     * afterwards.
     */
    private final Lazy<String> bedtimeId = LazyKt.lazy(new BedtimeIdProvider());
    private final Lazy<BedTimeSettingsPage> page = LazyKt.lazy(new SettingsPageProvider());

    /**
     * These static accessors let the separate lambda classes reach this fragment's private methods
     * and fields.
     */
    public static final BedTimeFragmentArgs getArgsOf(BedTimeFragment fragment) {
        return fragment.getArgs();
    }

    public static final BedTimeViewModel getViewModelOf(BedTimeFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Clearing stores a null reminder, which the reminder row then shows as the disabled text.
     */
    public static final void onClearSelection(BedTimeFragment fragment) {
        fragment.clearSelection();
    }

    public static final void onShowTimePicker(BedTimeFragment fragment, Long reminderTime) {
        fragment.showTimePicker(reminderTime);
    }

    public static final void onShowReminderDialog(BedTimeFragment fragment, Long reminderTime) {
        fragment.showReminderDialog(reminderTime);
    }

    public static final void onBindPage(BedTimeFragment fragment, SleepProfile profile) {
        fragment.bindPage(profile);
    }

    public static final void setReminderValueView(BedTimeFragment fragment, ValueRowBinding row) {
        fragment.reminderValue = row;
    }

    public static final void setSoundNameValueView(BedTimeFragment fragment, ActionRowBinding row) {
        fragment.soundNameValue = row;
    }

    public static final void onUpdateCountDown(BedTimeFragment fragment, String countdown) {
        fragment.updateCountDown(countdown);
    }

    /**
     * Asks for confirmation before deleting the bed time.
     */
    private void showDeleteDialog() {
        final PremiumPromptDialog dialog = new PremiumPromptDialog();
        // The prompt is shown on the activity. DeleteDialogBuilder sets its texts and buttons, and
        // its positive button runs $d$a.
        dialog.show(requireActivity(), null, new DeleteDialogBuilder());
    }

    private BedTimeFragmentArgs getArgs() {
        return args.getValue();
    }

    private String getBedtimeId() {
        return bedtimeId.getValue();
    }

    private BedTimeViewModel getViewModel() {
        return (BedTimeViewModel) viewModel.getValue();
    }

    /**
     * Indicates which settings page is showing.
     */
    private BedTimeSettingsPage getPage() {
        return page.getValue();
    }

    /**
     * Removes the currently configured reminder offset.
     */
    private void clearSelection() { getViewModel().updateReminderTime(null); }

    /**
     * Builds the picker used to set a bedtime reminder in seconds.
     */
    private void showTimePicker(final Long reminderTime) {
        final DurationSheet dialog = new DurationSheet();
        // The reminder offset may be null, in which case $e gives the sheet no start value.
        dialog.show(requireActivity(), null, new BedTimeFragment$e(reminderTime, this));
    }

    /**
     * Shows a context dialog for reminder configuration/removal.
     */
    private void showReminderDialog(final Long reminderTime) {
        ActionSheetDialog dialog = new ActionSheetDialog();
        // The offset goes into the builder so that the set-time item can seed the duration picker
        // with it.
        dialog.show(requireActivity(), null, new ReminderDialogBuilder(reminderTime));
    }

    /**
     * Dispatches view configuration depending on the selected page.
     */
    private void bindPage(final SleepProfile profile) {
        // A page other than SOUND or HOME throws NoWhenBranchMatchedException.
        switch (getPage()) {
            case SOUND:
                bindSoundView(profile);
                break;
            case HOME:
                bindHomeView(profile);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Populates the sound configuration screen with controls bound to profile state.
     */
    private void bindSoundView(final SleepProfile profile) {
        BedTimeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ViewGroup container = binding.settingsContainer;

        // An empty container means this view has not been filled yet. Rows are created only then,
        // in this order: sound switch, source, volume, duration. Any playing sound is stopped
        // first.
        if (container.getChildCount() == 0) {
            getViewModel().stopPlaybackIfPlaying();

            ViewBindingsKt.addSwitchRow(container, requireContext(), new BedTimeFragment$i(profile, this));

            ViewBindingsKt.addActionRow(container, requireContext(), new BedTimeFragment$j(profile, this));

            ViewBindingsKt.addSliderRow(container, requireContext(), new BedTimeFragment$k(profile, this));

            ViewBindingsKt.addValueRow(container, requireContext(), new BedTimeFragment$l(profile, this));
        }

        // On every emission after the first build, only the source row's value, title and icon are
        // refreshed from the new profile. The switch, slider and duration rows keep the state they
        // were first bound with.
        if (container.getChildCount() > 0) {
            ActionRowBinding actionRowBinding = soundNameValue;
            if (actionRowBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundNameValue");
            }

            Source source = profile.getSound().getSource();
            // The name here comes from getSoundName with a context, whereas $j first bound the row
            // with getName.
            ViewBindingsKt.bindValue$default(actionRowBinding, null, null, source.getSoundName(requireContext()), null, null, 27, null);

            ActionRowBinding soundRow = soundNameValue;
            if (soundRow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundNameValue");
            }

            ViewBindingsKt.bindTitle$default(soundRow, profile.getSound().getSource().getType().getTextRes(), null, 2, null);

            ActionRowBinding iconRow = soundNameValue;
            if (iconRow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundNameValue");
            }

            ViewBindingsKt.bindIcon$default(iconRow, profile.getSound().getSource().getType().getDrawableRes(), null, 2, null);
        }
    }

    /**
     * Builds the bedtime overview page, including countdown, reminder, and dod settings.
     */
    private void bindHomeView(final SleepProfile profile) {
        // Finds the BedTime whose id equals the one from the navigation args. The first match is
        // bound and the method returns.
        for (final BedTime bedTime : profile.getBedTimes()) {
            if (Intrinsics.areEqual(bedTime.getId(), getBedtimeId())) {
                getViewModel().showCountDown();
                // Observe countdown updates
                LiveDataHolder countDownTextLiveData = getViewModel().getCountDownText();
                // Countdown strings from the ViewModel reach updateCountDown through $m, observed
                // with the view's lifecycle owner.
                Function1 countDownUpdater = new BedTimeFragment$m(this);
                countDownTextLiveData.observe(getViewLifecycleOwner(), value -> countDownUpdater.invoke(value));

                BedTimeBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                ViewGroup container = binding.settingsContainer;

                // The clock, the menu hook and the rows are set up only while the container is
                // empty, which means once per view.
                if (container.getChildCount() == 0) {
                    boolean is24Hour = DeviceKt.is24HourFormat(requireContext());

                    // A stored time of 22:30 shows as 22:30 in 24-hour mode, or as 10:30 with the
                    // AM/PM label visible in 12-hour mode.
                    LocalDateTime localDateTime = DateTimeUtils.parseLocalDateTime(bedTime.getTime());
                    // Time
                    binding.clockTime.setVisibility(View.VISIBLE);
                    binding.clockTime.setText(localDateTime.format(DateTimeFormatter.ofPattern(is24Hour ? "HH:mm" : "hh:mm")));
                    // AM or PM label
                    binding.amPmLabel.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
                    binding.amPmLabel.setText(localDateTime.format(DateTimeFormatter.ofPattern("a")));
                    // Time picker
                    BedTimeBinding clockBinding = binding;

                    // The click handler captures this bed time, the binding and the 24-hour flag
                    // as they were when the view was built.
                    binding.clockTime.setOnClickListener(view -> onBedTimeClick(bedTime, this, is24Hour, clockBinding, view));

                    // The row order is general header, reminder, then the dod switch.
                    ViewBindingsKt.addSimpleRow(container, requireContext(), BedTimeFragment$o.INSTANCE);

                    ViewBindingsKt.addValueRow(container, requireContext(), new BedTimeFragment$p(profile, this));

                    ViewBindingsKt.addSwitchRow(container, requireContext(), new BedTimeFragment$q(profile, this));
                }

                // Runs on every emission once the rows exist, so the reminder text follows the
                // latest profile.
                if (container.getChildCount() > 0) {
                    // Hide the preview action
                    MenuItem preview = null;
                    // optionsMenu stays null until onCreateOptionsMenu runs, and the lookup is
                    // skipped until then.
                    if (optionsMenu != null) {
                        preview = optionsMenu.findItem(R.id.preview);
                    }
                    if (preview != null) {
                        preview.setVisible(false);
                    }

                    // Reminder
                    ValueRowBinding valueRowBinding = reminderValue;
                    // reminderValue is set by $p while the reminder row is built, and this throws
                    // if it is missing.
                    if (valueRowBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reminderValue");
                    }
                    String string = null;

                    Number reminderTime = profile.getReminderTime();
                    if (reminderTime != null) {
                        string = getString(R.string.bed_time_reminder_value, kotlin.text.StringsKt.trim(DateTimeUtils.formatDurationSpans(reminderTime.longValue(), false)));
                    }
                    // getString never returns null, so the disabled text is used only when no
                    // reminder is set.
                    if (string == null) {
                        string = requireContext().getString(R.string.disabled);
                    }

                    ViewBindingsKt.bindValue$default(valueRowBinding, null, null, string, null, null, 27, null);
                }
                return;
            }
        }

        // Reached only when no bed time in the profile has the requested id.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Opens the time picker for the bedtime clock.
     */
    private static final void onBedTimeClick(final BedTime bedTime, final BedTimeFragment this$0, final boolean is24Hour, final BedTimeBinding this_with, final View view) {
        final LocalDateTime time = DateTimeUtils.parseLocalDateTime(bedTime.getTime());
        // Uses today's date at the stored hour, in the system zone, plus the stored minutes; the
        // stored date itself is ignored. For 22:30 this is today at 22:00 local as epoch millis,
        // plus 1,800,000.
        final long millis = LocalDate.now().atTime(time.getHour(), 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                + TimeUnit.MINUTES.toMillis(time.getMinute());

        final IxlaNor dialog = new IxlaNor();
        // $n configures the dialog with these millis, the clock format and a listener that
        // rewrites this binding and this BedTime.
        dialog.showIn(this$0.requireActivity(), null, new BedTimeFragment$n(millis, is24Hour, this_with, bedTime, this$0));
    }

    /**
     * Updates the bedtime countdown label displayed in the profile card.
     *
     * @param countdown remaining until next bedtime
     */
    private void updateCountDown(final String countdown) {
        BedTimeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View root = binding.countDown.getRoot();
        String textRes;
        int visibility = View.VISIBLE;
        // A null countdown hides the whole card. Otherwise the card is shown with the countdown
        // inserted into the bed_time_starts_in text.
        if (countdown != null) {
            textRes = getString(R.string.bed_time_starts_in, countdown);
            Intrinsics.checkNotNullExpressionValue(textRes, "getString(R.string.bed_time_starts_in, time)");
            BedTimeBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            MaterialTextView materialTextView = binding2.countDown.text;
            Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.countDown.text");
            ViewExtensions.setTextIfChanged(materialTextView, textRes);
        } else {
            visibility = View.GONE;
        }
        root.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies this fragment's page to the activity-scoped ViewModel each time it resumes.
        getViewModel().setSettingsPage(getPage());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has set the binding before this runs, because the framework calls it first.
        BedTimeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        CoordinatorLayout coordinatorLayout = binding.container;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "root");
        ThemeHelperKt.setTilesBackground$default(coordinatorLayout, false, R.attr.colorBackground1, null, 5, null);

        // Bind page view.
        getViewModel().observeSleepProfile(getViewLifecycleOwner(), new ProfileObserver());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is shared with the activity, so the page and the id are written here,
        // before any view exists. onResume writes the page again.
        getViewModel().setSettingsPage(getPage());
        getViewModel().setBedtimeId(getBedtimeId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");

        // Clearing first prevents items from being added twice if the menu is created again.
        menu.clear();
        menuInflater.inflate(R.menu.menu_view, menu);
        ThemeHelperKt.tintMenuIcons$default(menu, requireContext(), 0, 2, null);
        // Saved so that bindHomeView can hide Preview once its rows are built.
        optionsMenu = menu;

        // Save, Edit and Share are never shown in this view.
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

        // On the home page, hide Preview and show Delete.
        if (getPage() == BedTimeSettingsPage.HOME) {
            MenuItem preview = menu.findItem(R.id.preview);
            if( preview != null) {
                preview.setVisible(false);
            }
            MenuItem delete = menu.findItem(R.id.delete);
            if( delete != null) {
                delete.setVisible(true);
            }
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        BedTimeBinding inflate = BedTimeBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        BedTimeBinding bind = this.binding;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return bind.container;
    }

    @Override
    public void onDestroy() {
        // The ViewModel is activity-scoped and outlives this fragment, so playback and the
        // countdown are stopped here explicitly.
        getViewModel().stopPlaybackIfPlaying();
        getViewModel().cancelCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Up finishes the whole activity instead of popping the navigation stack.
        if (itemId == android.R.id.home) {
            requireActivity().finish();
        } else if (itemId == R.id.delete) {
            showDeleteDialog();
        } else if (itemId == R.id.preview) {
            getViewModel().enableSleepMode(requireContext());
        }
        // Returns true for every item, including ids not handled above, so each selection counts
        // as consumed.
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The observer passed to observeSleepProfile. Each emitted SleepProfile goes to bindPage.
     */
    private final class ProfileObserver extends Lambda implements Function1 {
        ProfileObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object sleepProfile) {
            // A null profile fails the null check in onProfileChanged with an exception.
            onProfileChanged((SleepProfile) sleepProfile);
            return Unit.INSTANCE;
        }

        /**
         * Bridges profile changes from the ViewModel into the imperative view helpers defined in this fragment.
         */
        public final void onProfileChanged(final SleepProfile sleepProfile) {
            Intrinsics.checkNotNullParameter(sleepProfile, "profile");
            onBindPage(BedTimeFragment.this, sleepProfile);
        }
    }

    private final class BedtimeIdProvider extends Lambda<String> implements Function0<String> {
        BedtimeIdProvider() {
            super(0);
        }

        /**
         * Provides the bed time identifier from navigation arguments.
         */
        @Override
        public final String invoke() {
            // The first call here triggers parsing of the navigation args.
            return getArgsOf(BedTimeFragment.this).getBedtimeId();
        }
    }

    private final class DeleteDialogBuilder extends Lambda implements Function1 {
        DeleteDialogBuilder() {
            super(1);
        }

        @Override
        public Object invoke(Object dialog) {
            configureDeleteDialog((PremiumPromptDialog) dialog);
            return Unit.INSTANCE;
        }

        /**
         * Configures the delete confirmation with a cancel and a delete button.
         */
        public final void configureDeleteDialog(final PremiumPromptDialog dialog) {
            Intrinsics.checkNotNullParameter(dialog, "$this$show");
            dialog.title(R.string.dialog_bed_time_delete);
            dialog.content(R.string.dialog_bed_time_delete_content);
            // Cancel has no callback of its own.
            dialog.onNegative(R.string.cancel, null);
            // Delete runs $d$a, which navigates up from this prompt and then deletes the bed time.
            dialog.onPositive(R.string.delete, new BedTimeFragment$d$a(dialog, BedTimeFragment.this));
        }
    }

    private final class ReminderDialogBuilder extends Lambda implements Function1 {
        private final Long reminderTime;

        ReminderDialogBuilder(final Long reminderTime) {
            super(1);
            this.reminderTime = reminderTime;
        }

        @Override
        public Object invoke(Object actionSheetDialog) {
            configureReminderDialog((ActionSheetDialog) actionSheetDialog);
            return Unit.INSTANCE;
        }

        /**
         * Configures the reminder action sheet with contextual actions.
         */
        public final void configureReminderDialog(final ActionSheetDialog actionSheetDialog) {
            Intrinsics.checkNotNullParameter(actionSheetDialog, "$this$show");
            actionSheetDialog.setLayout(ActionSheetLayout.LIST);
            actionSheetDialog.setTitle(R.string.bed_time_reminder_time);
            // The item order matters: $f$a treats position 0 as set time and every other position
            // as disable.
            actionSheetDialog.addItem(new ActionItem(R.drawable.ic_reminder_sleep, R.string.set_time));
            actionSheetDialog.addItem(new ActionItem(R.drawable.ic_reminder_sleep_disabled, R.string.disable));
            actionSheetDialog.setOnItemClickListener(new BedTimeFragment$f$a(BedTimeFragment.this, reminderTime));
        }
    }

    private final class SettingsPageProvider extends Lambda<BedTimeSettingsPage> implements Function0<BedTimeSettingsPage> {
        SettingsPageProvider() {
            super(0);
        }

        /**
         * Supplies the requested settings page coming from the navigation arguments.
         */
        @Override
        public final BedTimeSettingsPage invoke() {
            // Like the bed time id, this is read from the parsed args once and then kept.
            return getArgsOf(BedTimeFragment.this).getPage();
        }
    }
}
