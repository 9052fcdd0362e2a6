package com.mk.awake.settings

import adapters.ThemeAdapter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import common.getDayTheme
import common.getNightTheme
import common.is24Hour
import common.setDayTheme
import common.setNightTheme
import common.setTilesBackground
import app.binding.SettingsBinding
import dialogs.PremiumPromptDialog
import prefs.PrefKeys
import prefs.PremiumUtils
import rows.SimpleRowBinding
import rows.SwitchRowBinding
import rows.ValueRowBinding
import rowviews.*
import java.util.concurrent.TimeUnit

class SettingsFragment : SettingsFragmentHiltBase() {

    private val viewModelDelegate: SettingsViewModel by viewModels()

    private val prefsDelegate: SettingsFragmentArgs by navArgs()

    /**
     * Nav args are read on first access, once the fragment's arguments are available.
     */
    private val pageDelegate by lazy { prefsDelegate.page }

    private lateinit var binding: SettingsBinding

    // Conditional rows that must be toggled at runtime
    private var dayThemeOnlySwitch: SwitchRowBinding? = null
    private var nightThemeOnlySwitch: SwitchRowBinding? = null
    private var nightThemeAlarmSwitch: SwitchRowBinding? = null
    private var nightTimeHeader: SimpleRowBinding? = null
    private var dayThemeValueView: ValueRowBinding? = null
    private var nightThemeValueView: ValueRowBinding? = null
    private var timerAutoCloseView: ValueRowBinding? = null
    private var subscriptionValueView: ValueRowBinding? = null
    private var timeFormatSystemSwitch: SwitchRowBinding? = null
    private var timeFormat24hSwitch: SwitchRowBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureForPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bind + cache
        val b = SettingsBinding.inflate(inflater, container, false)
        // The binding must be cached here, because `onViewCreated` reads it through
        // `configureForPage`. Reading the lateinit field before this point throws.
        binding = b
        setHasOptionsMenu(true)

        // Return the root view from the binding
        return binding.root
    }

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
        // Each page fills the container with its own rows. Pages without a branch leave it empty.
        when (pageDelegate) {
            SettingsPage.HOME -> addGeneralViews(container)
            SettingsPage.GENERAL -> addTimeFormatViews(container)
            SettingsPage.GENERAL_APPEARANCE_APP -> addThemeViews(container)
            // The day and night theme pages replace the row list with a grid.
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

    private fun setThemeViewsEnabled(enabled: Boolean) {
        if (enabled) {
            // Rows are shown only when `enabled` is false. When the theme follows the system, the
            // day/night-only switches, the night-time header and the theme value rows are hidden.
            // Cached rows that are still null are skipped by the safe calls.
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

    private fun addSupportViews(layout: LinearLayout) {
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.rate)
            bindSubtitleWithDefaults(R.string.rate_description)
            bindIconRowWithDefaults(R.drawable.ic_rate, isExternal = true)
            setOnRowClickListener {
            }
        }
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.contact)
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.mail)
            bindSubtitleWithDefaults(R.string.feedback_slow)
            bindIconRowWithDefaults(R.drawable.ic_mail, isExternal = true)
            setOnRowClickListener {
            }
        }
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.about_me)
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.social_profiles)
            bindSubtitleWithDefaults(R.string.social_profiles_content)
            bindIconRowWithDefaults(R.drawable.ic_social_profiles, isExternal = true)
            setOnRowClickListener {
            }
        }
    }

    private fun addPermissionViews(layout: LinearLayout) {
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.necessary_access)
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.do_not_disturb_access)
            bindSubtitleWithDefaults(R.string.do_not_disturb_access_content)
            bindIconRowWithDefaults(R.drawable.ic_system)
            setOnRowClickListener {
            }
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.draw_overlay_access)
            bindSubtitleWithDefaults(R.string.draw_overlay_access_content)
            bindIconRowWithDefaults(R.drawable.ic_system)
            setOnRowClickListener {
            }
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.ignore_battery_optimizations)
            bindSubtitleWithDefaults(R.string.ignore_battery_optimizations_content)
            bindIconRowWithDefaults(R.drawable.ic_system)
            setOnRowClickListener {
            }
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.enable_auto_start)
            bindSubtitleWithDefaults(R.string.enable_auto_start_content)
            bindIconRowWithDefaults(R.drawable.ic_system)
            setOnRowClickListener {
            }
        }
    }

    private fun addAccountViews(layout: LinearLayout) {
        layout.addProfileView(requireContext()) {
            // The username resource is passed as the fallback text shown in place of the user's
            // name.
            bindTitle(viewModelDelegate.getUserName(), R.string.account_username_unknown)
            // The email subtitle is bound only when one exists. Otherwise the row keeps no
            // subtitle.
            viewModelDelegate.getUserEmail()?.let {
                bindProfileSubtitle(text = it)
            }

            loadImage(viewModelDelegate.getUserPhotoUrl())
        }

        layout.addValueView(requireContext()) {
            bindValueTitle(R.string.subscription)
            bindValueIcon(R.drawable.ic_payment_status)
            // "-" is a placeholder shown in the subscription row.
            bindValueWithDefaults(value = "-")
            setOnValueClickListener {
            }
        }
        if (viewModelDelegate.isSignedIn()) {
            layout.addGroupView(requireContext()) {
                bindTitleWithDefaults(R.string.login_now)
                bindIconRowWithDefaults(R.drawable.ic_login)
                setOnRowClickListener {
                }
            }
        } else {
            layout.addGroupView(requireContext()) {
                bindTitleWithDefaults(R.string.sign_out)
                bindIconRowWithDefaults(R.drawable.ic_logout)
                setOnRowClickListener {

                }
            }
        }

        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.account)
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.manage_account)
        }
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.legal)
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.terms_and_conditions)
            bindIconRowWithDefaults(R.drawable.ic_script_outline)
            setOnRowClickListener {

            }
        }
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(R.string.privacy_policy)
            bindIconRowWithDefaults(R.drawable.ic_script_outline)
            setOnRowClickListener {

            }
        }

    }

    private fun addAlarmViews(layout: LinearLayout) {
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.alarms)
        }

        // Both values are read once here, and the rows below are built from this snapshot.
        val alarmReminder = PreferenceStore.getBoolean(PrefKeys.ALARM_REMINDER, true)
        val alarmReminderTime = PreferenceStore.getLong(PrefKeys.ALARM_REMINDER_TIME, PremiumUtils.alarmReminderTimeDefault())

        // Bounds of the reminder interval
        val reminderMinSeconds = TimeUnit.MINUTES.toSeconds(10)   // 10 min
        val reminderMaxSeconds = TimeUnit.HOURS.toSeconds(5)      // 5 h

        //Reminder Section.
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.alarm_reminder)
            bindSwitchIcon(R.drawable.ic_reminder_alarm)
            bindSwitchWithDefaults(key = PrefKeys.ALARM_REMINDER, default = true) {
            }
        }

        //Reminder interval row
        layout.addValueView(requireActivity()) {
            bindValueTitle(R.string.alarm_reminder_time)
            bindValueWithDefaults(
                value = DateUtils.formatElapsedTime(alarmReminderTime.coerceIn(reminderMinSeconds, reminderMaxSeconds))
            )
            // Visibility comes from the stored reminder flag, read once when the page is built.
            // The flag uses the same default (true) as the switch above.
            setRootVisible(alarmReminder)
            setOnValueClickListener {
            }
        }
    }

    private fun addThemeViews(layout: LinearLayout) {
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.general)
        }
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.follow_system_theme)
            bindSwitchWithDefaults(key = AppPrefKey.APP_THEME_FOLLOW_SYSTEM, default = true) {
                // The new switch state shows or hides the dependent theme rows right away.
                setThemeViewsEnabled(it)
            }
        }

        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.day_mode)
        }

        // Day Theme
        layout.addValueView(requireContext()) {
            bindValueTitle(R.string.day_theme)
            bindValueIcon(R.drawable.ic_day)
            bindValueWithDefaults(valueRes = getDayTheme().textRes)
            setOnValueClickListener {

            }
        }

        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.use_only_day_theme)
            bindSwitchWithDefaults(key = AppPrefKey.USE_ONLY_DAY_THEME) {
                // Toggling this may change the active theme, so a restart is checked right away.
                checkMainActivityRestart()
            }
            // This is cached for `setThemeViewsEnabled`, which hides this row while the theme
            // follows the system.
            dayThemeOnlySwitch = this
        }

        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.night_mode)
        }

        // Night Theme
        layout.addValueView(requireContext()) {
            bindValueTitle(R.string.night_theme)
            bindValueIcon(R.drawable.ic_night)
            bindValueWithDefaults(valueRes = getNightTheme().textRes)
            setOnValueClickListener {

            }
        }

        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.use_only_night_theme)
            bindSwitchWithDefaults(key = AppPrefKey.USE_ONLY_NIGHT_THEME) {
                checkMainActivityRestart()
            }
            // This is cached so that following the system theme can hide it.
            nightThemeOnlySwitch = this
        }

        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.use_only_night_theme_for_alarm)
            bindSwitchIcon(R.drawable.ic_alarm)
            bindSwitchWithDefaults(key = AppPrefKey.USE_ONLY_NIGHT_THEME_ALARM_VIEW) {
                checkMainActivityRestart()
            }
            // This is cached so that following the system theme can hide it.
            nightThemeAlarmSwitch = this
        }

        // Night Time (Scheduling for automatic Day/Night theme)
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.night_time)
            // The header is cached so that following the system theme hides the night-time section
            // title.
            nightTimeHeader = this
        }

        // The stored start is milliseconds since midnight. The default 20 h is 72,000,000 ms,
        // which converts to 72,000 s and shows as "20:00:00".
        val nightStart = PreferenceStore.getLong(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_START, TimeUnit.HOURS.toMillis(20))
        layout.addValueView(requireContext()) {
            bindValueWithDefaults(value = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(nightStart)))
            setOnValueClickListener {
            }
        }

        // The default 8 h is 28,800,000 ms, which converts to 28,800 s and shows as "8:00:00".
        val nightEnd = PreferenceStore.getLong(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_END, TimeUnit.HOURS.toMillis(8))
        layout.addValueView(requireContext()) {
            bindValueWithDefaults(value = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(nightEnd)))
            setOnValueClickListener {
            }
        }

        // Apply initial lock
        setThemeViewsEnabled(PreferenceStore.getBoolean(AppPrefKey.APP_THEME_FOLLOW_SYSTEM, true))
    }

    private fun showDayThemeList(v: SettingsBinding) {
        // Theme pages show the grid instead of the row container, so only one of the two is ever
        // visible.
        v.container.visibility = View.GONE
        v.recyclerView.visibility = View.VISIBLE
        v.recyclerView.apply {
            clipToPadding = false
            clipChildren = false
            layoutManager =
                CustomStaggeredGridLayoutManager(spanCount = 3, reverseLayout = false)
            setHasFixedSize(true)
            adapter = ThemeAdapter(requireContext(), ThemeMode.DAY) {
                // Only premium users can apply a theme. Everyone else gets the premium prompt, and
                // the stored theme is left unchanged.
                if (PremiumUtils.isPremium()) {
                    setDayTheme(it)
                    // The app is restarted after saving so the new theme is applied from launch.
                    SplashActivity.restartApp(requireActivity())
                } else {
                    showThemePicker()
                }
            }
        }
    }

    private fun showNightThemeList(v: SettingsBinding) {
        v.container.visibility = View.GONE
        v.recyclerView.visibility = View.VISIBLE
        v.recyclerView.apply {
            clipToPadding = false
            clipChildren = false
            layoutManager =
                CustomStaggeredGridLayoutManager(spanCount = 3, reverseLayout = false)
            setHasFixedSize(true)
            adapter = ThemeAdapter(requireContext(), ThemeMode.NIGHT) {
                // Only premium users can apply a night theme. Everyone else gets the premium
                // prompt, and the stored theme is left unchanged.
                if (PremiumUtils.isPremium()) {
                    setNightTheme(it)
                    SplashActivity.restartApp(requireActivity())
                } else {
                    showThemePicker()
                }
            }
        }
    }

    private fun addTimeFormatViews(layout: LinearLayout) {
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.time_format)
        }
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.time_format_use_system)
            bindSwitchIcon(R.drawable.ic_script_outline)
            // The system-format switch defaults to on. While it is on, the explicit 24-hour row's
            // content stays hidden.
            bindSwitchWithDefaults(checked = true, key = PrefKeys.TIME_FORMAT_SYSTEM) {
                if (it) {
                    timeFormat24hSwitch?.hideContent()
                } else {
                    timeFormat24hSwitch?.showRoot()
                }
            }
            timeFormatSystemSwitch = this
        }
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.time_format_use_system)
            bindSwitchIcon(R.drawable.ic_script_outline)
            val context = requireContext()
            // When no choice is stored, the 24-hour switch starts from the device's current
            // 24-hour setting.
            bindSwitchWithDefaults(checked = context.is24Hour(), key = PrefKeys.TIME_FORMAT_24H) {
            }
            // This is cached so the system switch above can hide or show the row later.
            timeFormat24hSwitch = this

            // The initial state reads the same key and default (true) as the system switch. This
            // keeps the 24-hour row in step with that switch's callback before any toggle.
            if (PreferenceStore.getBoolean(PrefKeys.TIME_FORMAT_SYSTEM, true)) {
                hideContent()
            } else {
                showRoot()
            }
        }
    }

    private fun addTimerViews(layout: LinearLayout) {
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.timers)
        }

        val timerChangeDurationListener = PremiumUtils.timerDuration()
        // When no duration is stored, the premium-dependent default from `PremiumUtils` is used.
        val timerDuration = PreferenceStore.getLong(PrefKeys.TIMER_CHANGE_DURATION, timerChangeDurationListener)

        layout.addValueView(requireActivity()) {
            // The duration is stored in milliseconds and converted to seconds for
            // `formatElapsedTime`.
            bindValueWithDefaults(value = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(timerDuration)))
            setOnValueClickListener {
            }
        }

        // Add switch row
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.timer_auto_close)
            bindSwitchSubtitle(R.string.timer_auto_close_content)
            bindSwitchIcon(R.drawable.ic_timer_cancel)
            // The default comes from `PremiumUtils`, the same value used for the initial row
            // visibility below.
            bindSwitchWithDefaults(key = PrefKeys.TIMER_AUTO_CLOSE, default = PremiumUtils.timerAutoCloseDefault()) {
                timerAutoCloseView?.setRootVisible(it)
            }
        }

        val enabled = PreferenceStore.getBoolean(PrefKeys.TIMER_AUTO_CLOSE, PremiumUtils.timerAutoCloseDefault())
        val autoCloseDuration = PreferenceStore.getLong(PrefKeys.TIMER_AUTO_CLOSE_DURATION, PremiumUtils.timerAutoCloseDuration())
        // The auto-close switch callback reaches this row only through the nullable field. A
        // toggle fired before this assignment does nothing.
        timerAutoCloseView = layout.addValueView(requireActivity()) {
            bindValueWithDefaults(value = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(autoCloseDuration)))
            setOnValueClickListener {
            }
        }
        // The initial visibility must use the same key and default as the switch above. Otherwise
        // the row and the switch would disagree on first show.
        timerAutoCloseView?.setRootVisible(enabled)

        // Behavior
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.behavior)
        }
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.vibrate)
        }
        layout.addSwitchView(requireContext()) {
            bindSwitchTitle(R.string.fullscreen)
        }


    }

    private fun addStopwatchViews(layout: LinearLayout) {
    }

    private fun addClockViews(layout: LinearLayout) {
    }

    private fun addGeneralViews(layout: LinearLayout) {
        // Row titles come from the target page's `titleRes`, so they match the title of the page
        // each row leads to.
        val generalPage = SettingsPage.GENERAL
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(generalPage.titleRes)
            setOnRowClickListener {
            }
        }
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.appearance)
        }
        val appearancePage = SettingsPage.GENERAL_APPEARANCE_APP
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(appearancePage.titleRes)
            setOnRowClickListener {
            }
        }
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.features)
        }
        val alarmsPage = SettingsPage.ALARMS
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(alarmsPage.titleRes)
            setOnRowClickListener {
            }
        }
        val timersPage = SettingsPage.TIMERS
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(timersPage.titleRes)
            setOnRowClickListener {
            }
        }
        layout.addHeaderView(requireContext()) {
            bindHeaderTitle(R.string.other)
        }
        val accountPage = SettingsPage.ACCOUNT
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(accountPage.titleRes)
            setOnRowClickListener {
            }
        }
        val accessPage = SettingsPage.ACCESS
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(accessPage.titleRes)
            setOnRowClickListener {
            }
        }
        val aboutPage = SettingsPage.ABOUT
        layout.addGroupView(requireContext()) {
            bindTitleWithDefaults(aboutPage.titleRes)
            setOnRowClickListener {
            }
        }
    }

    private fun checkMainActivityRestart() {
        // The cast assumes this fragment is hosted by `MainActivity`. Any other host throws
        // `ClassCastException`.
        if ((requireActivity() as MainActivity).isRestartRequired()) {
            // The app restarts only when `MainActivity` reports that a restart is needed. Toggles
            // that don't change the effective theme leave the app running.
            SplashActivity.restartApp(requireActivity())
        }
    }

    private fun showThemePicker() {
        val feature = PremiumFeature.THEMES
        // The dialog is 80% of the screen width. For example, 1080 px gives 864.0, which becomes
        // 864.
        val width = resources.displayMetrics.widthPixels * 0.80
        PremiumPromptDialog().show(
            requireActivity(),
            width.toInt()
        ) { feature }
    }
}
