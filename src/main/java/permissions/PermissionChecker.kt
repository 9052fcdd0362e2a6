package permissions

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import app.theme.openBatteryOptimizationSettings
import app.theme.openNotificationPolicySettings
import app.theme.openOverlayPermissionSettings
import app.theme.openSystemSettingsAutoStart

/**
 * State of the special accesses an alarm clock needs to ring reliably (draw over other apps, do
 * not disturb, no battery optimization, auto start), and the request for the first one missing.
 */
object PermissionChecker {

    fun canDrawOverApps(ctx: Context): Boolean = Settings.canDrawOverlays(ctx)

    fun hasDoNotDisturbAccess(ctx: Context): Boolean =
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted

    fun shouldRequestBatteryOptimization(ctx: Context): Boolean =
        !(ctx.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(ctx.packageName)

    /** True where the device has a maker's auto-start manager, which the user must allow the app in. */
    fun shouldRequestAutoStart(ctx: Context): Boolean = autoStartIntent(ctx) != null

    /** True while one of the accesses is missing. */
    fun canRequest(ctx: Context): Boolean =
        !canDrawOverApps(ctx) || !hasDoNotDisturbAccess(ctx) || shouldRequestBatteryOptimization(ctx)

    /** Opens the system settings screen of the first missing access. */
    fun request(ctx: Context) {
        when {
            !hasDoNotDisturbAccess(ctx) -> openNotificationPolicySettings(ctx)
            !canDrawOverApps(ctx) -> openOverlayPermissionSettings(ctx)
            shouldRequestBatteryOptimization(ctx) -> openBatteryOptimizationSettings(ctx)
            shouldRequestAutoStart(ctx) -> openSystemSettingsAutoStart(ctx)
        }
    }

    /** The maker's auto-start manager on this device, or null where it has none. */
    internal fun autoStartIntent(ctx: Context): Intent? = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
    ).map { Intent().setComponent(it) }
        .firstOrNull { ctx.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }
}
