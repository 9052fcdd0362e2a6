/*
 * Builds one settings screen, picked by the navigation argument's page. Most pages append rows to
 * the binding's linear container. The day and night theme pages instead hide that container and
 * show a theme grid in the recycler view. onCreateView inflates and stores the binding, and only
 * then does onViewCreated call configureForPage, so every row builder can rely on the binding. Row
 * builders read current values from PreferenceStore, bind switches to preference keys and pass
 * this fragment to their click actions. Some rows are kept in nullable fields so a listener or
 * setThemeViewsEnabled can show or hide them later; those fields stay null on pages that never
 * build them.
 */
package com.mk.awake.settings

import adapters.ThemeAdapter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mk.awake.R
import com.mk.awake.main.MainActivity
import com.mk.awake.splash.SplashActivity
import com.mk.awake.util.PremiumFeature
import com.mk.awake.util.SettingsPage
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import com.mk.base.utils.theme.ThemeMode
import app.theme.AppPrefKey
import app.theme.PreferenceStore
import app.theme.getDayTheme
import app.theme.getNightTheme
import app.theme.is24Hour
import app.theme.setDayTheme
import app.theme.setNightTheme
import app.theme.setTilesBackground
import app.theme.openSystemSettingsAutoStart
import app.binding.SettingsBinding
import de.addImageRow
import de.addItemRow
import de.addSimpleRow
import de.addSwitchRow
import de.addValueRow
import de.bindIcon
import de.bindIconRow
import de.bindSubtitle
import de.bindSwitch
import de.bindTitle
import de.bindValue
import de.hideRoot
import de.loadImage
import de.setOnRowClickListener
import de.setOnValueClickListener
import de.setRootVisible
import de.showRoot
import kotlin.jvm.internal.Ref
import prompt.PremiumPromptDialog
import prefs.PrefKeys
import prefs.PremiumUtils
import rows.SimpleRowBinding
import rows.SwitchRowBinding
import rows.ValueRowBinding
import java.util.concurrent.TimeUnit

/**
 * One fragment class serves every settings page; which page an instance shows is fixed by its
 * navigation argument and does not change afterwards.
 */
class SettingsFragment : SettingsFragmentHiltBase() {

    /**
     * Scoped to this fragment through viewModels(); the account page reads the user name, email,
     * photo URL and signed-in state from it.
     */
    internal val viewModel: SettingsViewModel by viewModels()

    /**
     * Navigation arguments for this fragment; only their page value is read in this class.
     */
    private val prefsDelegate: SettingsFragmentArgs by navArgs()

    /**
     * Lazy, so the argument is first read inside configureForPage, and the same page is returned
     * for every later read on this instance.
     */
    private val pageDelegate by lazy { prefsDelegate.page }

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws instead of
     * returning null.
     */
    private lateinit var binding: SettingsBinding

    // Conditional rows that must be toggled at runtime
    private var dayThemeOnlySwitch: SwitchRowBinding? = null
    /**
     * Both night switches are hidden or shown together with the other conditional theme rows
     * whenever setThemeViewsEnabled runs.
     */
    private var nightThemeOnlySwitch: SwitchRowBinding? = null
    private var nightThemeAlarmSwitch: SwitchRowBinding? = null
    /**
     * Header above the night start and end rows, kept so it can be hidden along with the rows
     * beneath it.
     */
    private var nightTimeHeader: SimpleRowBinding? = null
    /**
     * Internal visibility lets other classes in the module reach these rows; the day and night
     * value fields are not assigned anywhere in this class.
     */
    internal var dayThemeValueView: ValueRowBinding? = null
    internal var nightThemeValueView: ValueRowBinding? = null
    /**
     * Auto-close duration row on the timers page; its visibility follows the auto-close switch,
     * both on first build and on every toggle.
     */
    internal var timerAutoCloseView: ValueRowBinding? = null
    internal var subscriptionValueView: ValueRowBinding? = null
    private var timeFormatSystemSwitch: SwitchRowBinding? = null
    /**
     * The 24-hour switch row, visible only while the use-system-format switch is off.
     */
    internal var timeFormat24hSwitch: SwitchRowBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs binding, which onCreateView has already set by the time this runs.
        configureForPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bind + cache
        val b = SettingsBinding.inflate(inflater, container, false)
        binding = b
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true)

        // Return the root view from the binding
        return binding.root
    }

    /**
     * Sets the root's tile background, then dispatches on the page to the matching builder. A page
     * without a branch leaves the container empty.
     */
    private fun configureForPage() {
        val v = binding
        when (pageDelegate) {
            SettingsPage.GENERAL_APPEARANCE_APP_NIGHT, SettingsPage.GENERAL_APPEARANCE_APP_DAY -> {
                v.root.setTilesBackground(backgroundAttr = R.attr.colorBackground1)
            }
            else -> {
                v.root.setTilesBackground(backgroundAttr = R.attr.colorBackground1)
            }
        }

        val container = v.container
        when (pageDelegate) {
            SettingsPage.HOME -> addGeneralViews(container)
            SettingsPage.GENERAL -> addTimeFormatViews(container)
            SettingsPage.GENERAL_APPEARANCE_APP -> addThemeViews(container)
            SettingsPage.GENERAL_APPEARANCE_APP_DAY -> showDayThemeList(v)
            SettingsPage.GENERAL_APPEARANCE_APP_NIGHT -> showNightThemeList(v)
            SettingsPage.ALARMS -> addAlarmViews(container)
            SettingsPage.CLOCKS -> addClockViews(container)
            SettingsPage.TIMERS -> addTimerViews(container)
            SettingsPage.STOPWATCHES -> addStopwatchViews(container)
            SettingsPage.ACCOUNT -> addAccountViews(container)
            SettingsPage.ACCESS -> addPermissionViews(container)
            SettingsPage.ABOUT -> addSupportViews(container)
            else -> {}
        }
    }

    /**
     * Gives each conditional theme row a visibility that is the opposite of enabled. Passing the
     * follow-system flag as true therefore hides every dependent row, and false shows them. Rows
     * whose field is still null are skipped by the safe calls.
     */
    internal fun setThemeViewsEnabled(enabled: Boolean) {
        if (enabled) {
            dayThemeOnlySwitch?.setRootVisible(!enabled)
            nightThemeOnlySwitch?.setRootVisible(!enabled)
            nightThemeAlarmSwitch?.setRootVisible(!enabled)
            nightTimeHeader?.setRootVisible(!enabled)
            dayThemeValueView?.setRootVisible(!enabled)
            nightThemeValueView?.setRootVisible(!enabled)
        } else {
            dayThemeOnlySwitch?.setRootVisible(!enabled)
            nightThemeOnlySwitch?.setRootVisible(!enabled)
            nightThemeAlarmSwitch?.setRootVisible(!enabled)
            nightTimeHeader?.setRootVisible(!enabled)
            dayThemeValueView?.setRootVisible(!enabled)
            nightThemeValueView?.setRootVisible(!enabled)
        }

    }

    /**
     * Builds the about page: a rating row, a contact header followed by a feedback mail row, and
     * an about header followed by a social profiles row; each action receives this fragment.
     */
    private fun addSupportViews(layout: LinearLayout) {
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.rate)
            bindSubtitle(R.string.rate_description)
            bindIconRow(R.drawable.ic_rate)
            setOnRowClickListener(StoreListingAction(this@SettingsFragment))
        }
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.contact)
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.mail)
            bindSubtitle(R.string.feedback_slow)
            bindIconRow(R.drawable.ic_mail)
            setOnRowClickListener(FeedbackDialogAction(this@SettingsFragment))
        }
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.about_me)
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.social_profiles)
            bindSubtitle(R.string.social_profiles_content)
            bindIconRow(R.drawable.ic_social_profiles)
            setOnRowClickListener(SocialProfilesAction(this@SettingsFragment))
        }
    }

    /**
     * Builds the access page; each row opens a system permission or settings screen, and the
     * auto-start row calls openSystemSettingsAutoStart with the current context.
     */
    private fun addPermissionViews(layout: LinearLayout) {
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.necessary_access)
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.do_not_disturb_access)
            bindSubtitle(R.string.do_not_disturb_access_content)
            bindIconRow(R.drawable.ic_system)
            setOnRowClickListener(NotificationPolicySettingsAction(this@SettingsFragment))
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.draw_overlay_access)
            bindSubtitle(R.string.draw_overlay_access_content)
            bindIconRow(R.drawable.ic_system)
            setOnRowClickListener(OverlayPermissionAction(this@SettingsFragment))
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.ignore_battery_optimizations)
            bindSubtitle(R.string.ignore_battery_optimizations_content)
            bindIconRow(R.drawable.ic_system)
            setOnRowClickListener(BatteryOptimizationAction(this@SettingsFragment))
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.enable_auto_start)
            bindSubtitle(R.string.enable_auto_start_content)
            bindIconRow(R.drawable.ic_system)
            setOnRowClickListener {
                openSystemSettingsAutoStart(requireContext())
            }
        }
    }

    /**
     * Builds the account page from view-model values read once at build time; later account
     * changes do not refresh these rows.
     */
    private fun addAccountViews(layout: LinearLayout) {
        layout.addImageRow(requireContext()) {
            bindTitle(textRes = R.string.account_username_unknown, text = viewModel.getUserName())
            // The subtitle is bound only when an email exists, so a null email leaves it unbound.
            viewModel.getUserEmail()?.let {
                bindSubtitle(text = it)
            }

            loadImage(viewModel.getUserPhotoUrl())
        }

        layout.addValueRow(requireContext()) {
            bindTitle(R.string.subscription)
            bindIcon(R.drawable.ic_payment_status)
            // The subscription value starts as a dash; tapping the value hands control to
            // PayPageClickListener.
            bindValue(text = "-")
            setOnValueClickListener(PayPageClickListener(this@SettingsFragment))
        }
        if (viewModel.isSignedIn()) {
            layout.addItemRow(requireContext()) {
                bindTitle(R.string.login_now)
                bindIconRow(R.drawable.ic_login)
                setOnRowClickListener(SplashLoginAction(this@SettingsFragment))
            }
        } else {
            layout.addItemRow(requireContext()) {
                bindTitle(R.string.sign_out)
                bindIconRow(R.drawable.ic_logout)
                setOnRowClickListener(SignOutAction(this@SettingsFragment))
            }
        }

        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.account)
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.manage_account)
        }
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.legal)
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.terms_and_conditions)
            bindIconRow(R.drawable.ic_script_outline)
            setOnRowClickListener(TermsClickAction(this@SettingsFragment))
        }
        layout.addItemRow(requireContext()) {
            bindTitle(R.string.privacy_policy)
            bindIconRow(R.drawable.ic_script_outline)
            setOnRowClickListener(PrivacyClickAction(this@SettingsFragment))
        }

    }

    /**
     * Builds the alarms page: a header, the reminder switch and the reminder interval row.
     */
    private fun addAlarmViews(layout: LinearLayout) {
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.alarms)
        }

        // Both values are read once here; when nothing is stored, the interval falls back to the
        // PremiumUtils default.
        val alarmReminder = PreferenceStore.getBooleanOr(PrefKeys.ALARM_REMINDER, true)
        val alarmReminderTime = PreferenceStore.getLongPref(PrefKeys.ALARM_REMINDER_TIME, PremiumUtils.alarmReminderTimeDefault())

        // Bounds of the reminder interval
        val reminderMinSeconds = TimeUnit.MINUTES.toSeconds(10)   // 10 min
        // The bounds work out to 600 and 18,000 seconds. They go to AlarmReminderRow together with
        // the stored flag and interval, which are wrapped in Ref holders so the row gets a mutable
        // reference rather than a bare primitive.
        val reminderMaxSeconds = TimeUnit.HOURS.toSeconds(5)      // 5 h

        //Reminder Section.
        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.alarm_reminder)
            bindIcon(R.drawable.ic_reminder_alarm)
            // Persists to ALARM_REMINDER with the same default true that alarmReminder uses above,
            // so the switch and the interval row start out consistent.
            bindSwitch(preference = PrefKeys.ALARM_REMINDER, defaultValue = true, listener = AlarmReminderToggleListener(this@SettingsFragment))
        }

        //Reminder interval row
        // Visibility comes from the stored reminder flag, read once when the page is built.
        // The flag uses the same default (true) as the switch above.
        layout.addValueRow(
            requireActivity(),
            AlarmReminderRow(
                Ref.BooleanRef().apply { element = alarmReminder }, this,
                Ref.LongRef().apply { element = alarmReminderTime }, reminderMinSeconds, reminderMaxSeconds
            )
        )
    }

    /**
     * Builds the appearance page. Dependent rows are stored in fields as they are created, and the
     * final setThemeViewsEnabled call runs only after all of them exist. That call applies the
     * stored follow-system flag (default true), so a fresh install hides the dependent rows.
     */
    private fun addThemeViews(layout: LinearLayout) {
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.general)
        }
        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.follow_system_theme)
            // The new switch state shows or hides the dependent theme rows right away, and the app
            // restarts when the effective theme changes.
            bindSwitch(preference = AppPrefKey.APP_THEME_FOLLOW_SYSTEM, defaultValue = true, listener = ThemeToggle(this@SettingsFragment))
        }

        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.day_mode)
        }

        // Day Theme
        layout.addValueRow(requireContext()) {
            bindTitle(R.string.day_theme)
            bindIcon(R.drawable.ic_day)
            // Shows the label of the stored day theme as read at build time; picking a new theme
            // restarts the app, which rebuilds this page.
            bindValue(textRes = getDayTheme().textRes)
            setOnValueClickListener(DayAppearanceLinkClick(this@SettingsFragment))
        }

        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.use_only_day_theme)
            // Each theme-only switch saves its flag and then lets checkMainActivityRestart decide
            // whether the app must restart.
            bindSwitch(preference = AppPrefKey.USE_ONLY_DAY_THEME) {
                checkMainActivityRestart()
            }
            // Kept so setThemeViewsEnabled can hide this switch.
            dayThemeOnlySwitch = this
        }

        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.night_mode)
        }

        // Night Theme
        layout.addValueRow(requireContext()) {
            bindTitle(R.string.night_theme)
            bindIcon(R.drawable.ic_night)
            bindValue(textRes = getNightTheme().textRes)
            setOnValueClickListener(NightAppearanceLinkClick(this@SettingsFragment))
        }

        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.use_only_night_theme)
            bindSwitch(preference = AppPrefKey.USE_ONLY_NIGHT_THEME) {
                checkMainActivityRestart()
            }
            nightThemeOnlySwitch = this
        }

        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.use_only_night_theme_for_alarm)
            bindIcon(R.drawable.ic_alarm)
            bindSwitch(preference = AppPrefKey.USE_ONLY_NIGHT_THEME_ALARM_VIEW) {
                checkMainActivityRestart()
            }
            nightThemeAlarmSwitch = this
        }

        // Night Time (Scheduling for automatic Day/Night theme)
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.night_time)
            nightTimeHeader = this
        }

        // When nothing is stored, the start defaults to 20 hours in milliseconds (72,000,000) and
        // the end to 8 hours (28,800,000).
        val nightStart = PreferenceStore.getLongPref(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_START, TimeUnit.HOURS.toMillis(20))
        layout.addValueRow(requireContext(), NightStartRow(nightStart, this))

        val nightEnd = PreferenceStore.getLongPref(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_END, TimeUnit.HOURS.toMillis(8))
        layout.addValueRow(requireContext(), ValueViewConfigurator(nightEnd, this, nightEnd))

        // Apply initial lock
        setThemeViewsEnabled(PreferenceStore.getBooleanOr(AppPrefKey.APP_THEME_FOLLOW_SYSTEM, true))
    }

    /**
     * Hides the row container and fills the recycler view with day themes in a vertical staggered
     * grid of three spans. A premium user's pick is saved and the app restarts; for anyone else
     * the premium prompt opens and nothing is saved.
     */
    private fun showDayThemeList(v: SettingsBinding) {
        v.container.visibility = View.GONE
        v.recyclerView.visibility = View.VISIBLE
        v.recyclerView.apply {
            // Lets items draw into the padding and past their bounds, so the grid's edges are not
            // clipped.
            clipToPadding = false
            clipChildren = false
            layoutManager =
                CustomStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL, true)
            // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
            // a relayout for them.
            setHasFixedSize(true)
            adapter = ThemeAdapter(requireContext(), ThemeMode.DAY) {
                if (PremiumUtils.isPremium()) {
                    setDayTheme(it)
                    SplashActivity.restartApp(requireActivity())
                } else {
                    showThemePicker()
                }
            }
        }
    }

    /**
     * Works like showDayThemeList, but lists night themes and saves the pick with setNightTheme.
     */
    private fun showNightThemeList(v: SettingsBinding) {
        v.container.visibility = View.GONE
        v.recyclerView.visibility = View.VISIBLE
        v.recyclerView.apply {
            clipToPadding = false
            clipChildren = false
            layoutManager =
                CustomStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL, true)
            setHasFixedSize(true)
            adapter = ThemeAdapter(requireContext(), ThemeMode.NIGHT) {
                if (PremiumUtils.isPremium()) {
                    setNightTheme(it)
                    SplashActivity.restartApp(requireActivity())
                } else {
                    showThemePicker()
                }
            }
        }
    }

    /**
     * Builds the time-format page. While the use-system switch is on, the 24-hour switch is
     * hidden, both when the page is first built and after each toggle.
     */
    private fun addTimeFormatViews(layout: LinearLayout) {
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.time_format)
        }
        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.time_format_use_system)
            bindIcon(R.drawable.ic_script_outline)
            // timeFormat24hSwitch is assigned by the next row during this same build, so it is
            // already set by the time the user can toggle this switch.
            bindSwitch(preference = PrefKeys.TIME_FORMAT_SYSTEM, defaultValue = true) {
                if (it) {
                    timeFormat24hSwitch?.hideRoot()
                } else {
                    timeFormat24hSwitch?.showRoot()
                }
            }
            timeFormatSystemSwitch = this
        }
        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.time_format_24h)
            bindIcon(R.drawable.ic_script_outline)
            val context = requireContext()
            // With no stored value, the switch starts from the device's current 24-hour setting.
            bindSwitch(preference = PrefKeys.TIME_FORMAT_24H, defaultValue = is24Hour(context)) {
            }
            timeFormat24hSwitch = this

            // Uses the same key and default as the system switch, so the two rows agree on first
            // build.
            if (PreferenceStore.getBooleanOr(PrefKeys.TIME_FORMAT_SYSTEM, true)) {
                hideRoot()
            } else {
                showRoot()
            }
        }
    }

    /**
     * Builds the timers page: the change-duration row, the auto-close switch with its duration
     * row, and a behavior section with vibrate and fullscreen switches.
     */
    private fun addTimerViews(layout: LinearLayout) {
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.timers)
        }

        val timerChangeDurationListener = PremiumUtils.getTimerChangeDuration()
        // Falls back to the PremiumUtils duration when nothing is stored.
        val timerDuration = PreferenceStore.getLongPref(PrefKeys.TIMER_CHANGE_DURATION, timerChangeDurationListener)

        layout.addValueRow(requireActivity(), TimerItemBuilder(timerDuration, this))

        // Add switch row
        layout.addSwitchRow(requireContext()) {
            bindTitle(R.string.timer_auto_close)
            bindSubtitle(R.string.timer_auto_close_content)
            bindIcon(R.drawable.ic_timer_cancel)
            bindSwitch(preference = PrefKeys.TIMER_AUTO_CLOSE, defaultValue = PremiumUtils.timerAutoCloseDefault()) {
                // The duration row is added right after this switch, so the field is already set
                // when a toggle fires this listener.
                timerAutoCloseView?.setRootVisible(it)
            }
        }

        // Uses the same key and default as the switch above, so the duration row's starting
        // visibility matches the switch's state.
        val enabled = PreferenceStore.getBooleanOr(PrefKeys.TIMER_AUTO_CLOSE, PremiumUtils.timerAutoCloseDefault())
        val autoCloseDuration = PreferenceStore.getLongPref(PrefKeys.TIMER_AUTO_CLOSE_DURATION, PremiumUtils.timerAutoCloseDuration())
        // The row returned by addValueRow is kept so the switch listener can show or hide it.
        timerAutoCloseView = layout.addValueRow(requireActivity(), AutoCloseDurationRow(autoCloseDuration, this))
        timerAutoCloseView?.setRootVisible(enabled)

        // Behavior
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.behavior)
        }
        layout.addSwitchRow(requireContext(), VibrateSwitchRow)
        layout.addSwitchRow(requireContext(), FullscreenSwitchRow)


    }

    private fun addStopwatchViews(layout: LinearLayout) {
    }

    private fun addClockViews(layout: LinearLayout) {
    }

    /**
     * Builds the home page: one navigation row per sub-page, titled from that page's titleRes,
     * with headers grouping the appearance, feature and other pages.
     */
    private fun addGeneralViews(layout: LinearLayout) {
        val generalPage = SettingsPage.GENERAL
        layout.addItemRow(requireContext()) {
            bindTitle(generalPage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, generalPage))
        }
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.appearance)
        }
        val appearancePage = SettingsPage.GENERAL_APPEARANCE_APP
        layout.addItemRow(requireContext()) {
            bindTitle(appearancePage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, appearancePage))
        }
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.features)
        }
        val alarmsPage = SettingsPage.ALARMS
        layout.addItemRow(requireContext()) {
            bindTitle(alarmsPage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, alarmsPage))
        }
        val timersPage = SettingsPage.TIMERS
        layout.addItemRow(requireContext()) {
            bindTitle(timersPage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, timersPage))
        }
        layout.addSimpleRow(requireContext()) {
            bindTitle(R.string.other)
        }
        val accountPage = SettingsPage.ACCOUNT
        layout.addItemRow(requireContext()) {
            bindTitle(accountPage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, accountPage))
        }
        val accessPage = SettingsPage.ACCESS
        layout.addItemRow(requireContext()) {
            bindTitle(accessPage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, accessPage))
        }
        val aboutPage = SettingsPage.ABOUT
        layout.addItemRow(requireContext()) {
            bindTitle(aboutPage.titleRes)
            setOnRowClickListener(NavigateToPageAction(this@SettingsFragment, aboutPage))
        }
    }

    /**
     * Restarts through SplashActivity only when MainActivity reports that a restart is needed, so
     * toggles that leave the effective theme unchanged do nothing more. The cast throws if the
     * host activity is not a MainActivity.
     */
    internal fun checkMainActivityRestart() {
        if ((requireActivity() as MainActivity).isRestartRequired()) {
            SplashActivity.restartApp(requireActivity())
        }
    }

    /**
     * Opens the premium prompt for the themes feature at 80% of screen width. For example, a
     * 1080-pixel display gives 864.0, which toInt truncates to 864. The dialog's callback runs
     * PremiumDialog for that feature.
     */
    private fun showThemePicker() {
        val feature = PremiumFeature.THEMES
        val width = resources.displayMetrics.widthPixels * 0.80
        PremiumPromptDialog().show(
            requireActivity(),
            width.toInt()
        ) { PremiumDialog(feature).invoke(this) }
    }
}
