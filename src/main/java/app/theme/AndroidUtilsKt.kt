/*
 * Gathers standalone helpers that open other apps, system settings screens, the store listing and
 * Chrome custom tabs, read package names, labels and icons from the package manager, and adjust
 * views, menus and text. Each function works only on the context, activity or view passed in, and
 * none keeps state between calls. Most screens started from a plain context add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the caller is not an activity. Access checks
 * and auto-start intents go through PermissionChecker, and the rating prompt goes through Play
 * Core's review manager.
 */
@file:JvmName("AndroidUtilsKt")

package app.theme

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Handler
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.ArrayRes
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewbinding.ViewBinding

import com.google.android.play.core.review.ReviewManagerFactory
import com.mk.awake.R

import permissions.PermissionChecker

import java.util.ArrayList
import java.util.Comparator
import java.util.Random

/**
 * When the package has no launchable activity the manager returns null and nothing is started;
 * NEW_TASK lets a non-activity context start it.
 */
fun launchAppByPackage(ctx: Context, packageName: String) {
    ctx.packageManager.getLaunchIntentForPackage(packageName)?.apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(this)
    }
}

/**
 * Animates the layout changes made to viewGroup's children in the current frame, using the default
 * transition.
 */
fun beginDelayedTransition(viewGroup: ViewGroup) = TransitionManager.beginDelayedTransition(viewGroup)

/**
 * Binds to Chrome's custom tabs service, builds a tab tinted with the theme's toolbarColor
 * attribute, opens link, and unbinds the connection, all within one call.
 */
fun openCustomTab(
    ctx: Context,
    link: String,
) {
    var customTabsClient: CustomTabsClient? = null
    var session: CustomTabsSession? = null

    val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(
            name: ComponentName,
            client: CustomTabsClient,
        ) {
            customTabsClient = client
            // warmup lets the browser start its process early; the session is then created without
            // a navigation callback.
            customTabsClient?.warmup(0)
            session = customTabsClient?.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
        }
    }

    CustomTabsClient.bindCustomTabsService(ctx, "com.android.chrome", connection)

    val customTabsIntent = CustomTabsIntent.Builder(session)
        .setToolbarColor(ThemeHelperKt.resolveThemeColor(ctx, R.attr.toolbarColor))
        .setShowTitle(true)
        .enableUrlBarHiding()
        .build()

    customTabsIntent.launchUrl(ctx, link.toUri())

    ctx.unbindService(connection)
}

/**
 * Handler() binds to the calling thread's looper, so the caller must be on a looper thread;
 * listener runs on that thread after delayTime milliseconds.
 */
fun postDelayed(delayTime: Long, listener: () -> Unit) {
    Handler().postDelayed({ listener() }, delayTime)
}

/**
 * Only items laid out by a StaggeredGridLayoutManager carry these params; for any other layout
 * manager the call does nothing. With fullSpan true the item spans every column.
 */
fun RecyclerView.ViewHolder.setFullSpan(fullSpan: Boolean = true) {
    if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = fullSpan
    }
}

/**
 * Same rule as setFullSpan, applied to the binding's root view.
 */
fun ViewBinding.setFullSpanRoot(fullSpan: Boolean = true) {
    if (root.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        (root.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = fullSpan
    }
}

/**
 * Sorts by app label, not package name, and looks each label up again on every comparison;
 * compareValues puts a null label first.
 */
fun getInstalledPackageNames(ctx: Context): List<String> =
    ctx.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).mapTo(ArrayList()) { it.packageName }
        .apply {
            if (this.size > 1) sortWith(Comparator<String> { a, b -> compareValues(getAppLabel(ctx, a), getAppLabel(ctx, b)) })
        }

/**
 * Returns null for a null package name; an unknown package makes getApplicationInfo throw
 * NameNotFoundException.
 */
fun getAppIcon(ctx: Context, packageName: String?): Drawable? =
    with(ctx.packageManager) { packageName?.let { getApplicationIcon(getApplicationInfo(it, 0)) } }

fun getAppLabel(ctx: Context, packageName: String?): String? =
    with(ctx.packageManager) { packageName?.let { getApplicationLabel(getApplicationInfo(it, 0)) } }?.toString()

/**
 * The result is truncated toward zero: 3 of 8 gives 37.5, shown as "37 %". Float division means a
 * zero allAppsCount does not throw.
 */
fun formatPercent(protectedAppsCount: Int, allAppsCount: Int): String = "${(protectedAppsCount.toFloat() / allAppsCount * 100).toInt()} %"

/**
 * Picks an index uniformly with a fresh Random; an empty array makes nextInt(0) throw
 * IllegalArgumentException.
 */
fun Context.randomStringFromArray(@ArrayRes arrayId: Int): String {
    val array = resources.getStringArray(arrayId)
    val index = Random().nextInt(array.size)
    return array[index]
}

fun hideKeyboard(act: Activity) {
    val inputMethodManager: InputMethodManager =
        act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = act.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(act)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

// Exposes the items of this menu as a sequence.
fun Menu.menuItems(): Sequence<MenuItem> = object : Sequence<MenuItem> {
    // Each iterator() call copies the items present at that moment into a list, so the sequence
    // can be iterated more than once.
    override fun iterator(): Iterator<MenuItem> =
        (0 until this@menuItems.size()).map { this@menuItems.getItem(it) }.iterator()
}

// Creates a new drawable instance from this drawable's constant state.
fun AnimatedVectorDrawableCompat.cloneVectorDrawable(): AnimatedVectorDrawableCompat? =
    this.constantState?.newDrawable() as AnimatedVectorDrawableCompat?

fun TextView.setClickableUrls(listener: ((String) -> Unit)?) {
    // valueOf keeps the text as is when it is already a SpannableStringBuilder and copies it
    // otherwise.
    val spannable = SpannableStringBuilder.valueOf(this.text)
    // Each URLSpan is swapped for a ClickableSpan over the same range, so a tap hands span.url to
    // listener; with a null listener the tap does nothing.
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.invoke(span.url)
                }
            },
            spannable.getSpanStart(span),
            spannable.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Removing the original span keeps its own click action from running alongside the new
        // one.
        spannable.removeSpan(span)
    }
    this.text = spannable
    // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The store address is the store_url_prefix string followed by this app's package name.
 */
fun openStoreListing(ctx: Context) {
    ctx.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            "${ctx.getString(R.string.store_url_prefix)}${ctx.packageName}".toUri()
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Asks for access only when PermissionChecker reports that a request can be made.
 */
fun requestAccessIfNeeded(ctx: Context) {
    with(PermissionChecker) {
        if (canRequest(ctx)) {
            request(ctx)
        }
    }
}

fun openNotificationPolicySettings(ctx: Context) {
    ctx.startActivity(
        Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * The package: URI opens the overlay permission page for this app; as the intent carries no
 * NEW_TASK flag, ctx needs to be an activity.
 */
fun openOverlayPermissionSettings(ctx: Context) {
    ctx.startActivity(
        Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            "package:${ctx.packageName}".toUri()
        )
    )
}

/**
 * Opens the maker's auto-start manager where the device has a known one, else this app's details
 * page in the system settings.
 */
fun openSystemSettingsAutoStart(ctx: Context) {
    val intent = PermissionChecker.autoStartIntent(ctx)
        ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:${ctx.packageName}".toUri())
    // NEW_TASK is added to whichever of the two intents was chosen.
    ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens the system list of battery optimization settings, not a per-app prompt.
 */
fun openBatteryOptimizationSettings(ctx: Context) {
    ctx.startActivity(
        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun requestReviewFlow(act: Activity, listener: (() -> Unit)?) {
    val manager = ReviewManagerFactory.create(act)
    // The request fetches a ReviewInfo asynchronously, and launchReviewFlow needs that result
    // before it can show the prompt.
    val request = manager.requestReviewFlow()
    // The listener runs once on either branch: when the second flow completes, or at once when the
    // request failed.
    request.addOnCompleteListener { request ->
        if (request.isSuccessful) {
            val reviewInfo = request.result
            val flow = manager.launchReviewFlow(act, reviewInfo)
            flow.addOnCompleteListener { listener?.invoke() }
        } else {
            listener?.invoke()
        }
    }
}
