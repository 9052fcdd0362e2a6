/*
 * Shows the launch screen, then opens the main screen or the login screen. Before API 31 it tints
 * the window background's two layers, a backdrop and an animated icon, with two concurrent colour
 * animators that share startColor and endColor. Whichever animator ends first sets the view
 * model's isPendingLogin flag and calls proceed, so the hand-off happens once. Because the view
 * model outlives a recreated activity, a new instance can also use the flag to continue at once.
 * On API 31 and later, proceed runs straight from onCreate.
 */
package com.mk.awake.splash

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.mk.awake.R
import com.mk.awake.main.MainActivity
import com.mk.awake.splash_login.SplashLoginActivity
import com.mk.awake.util.Functionality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.resolveThemeColor

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashActivityBase() {

    companion object {
        /**
         * Finishes every activity in this task's affinity, then starts a fresh splash in a new
         * task, so the sign-in check runs again.
         */
        fun restartApp(ctx: Activity) {
            ctx.finishAffinity()
            ctx.startActivity(Intent(ctx, SplashActivity::class.java).addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Runs for 300 ms, shorter than the 450 ms icon animator, so this end listener normally
         * wins the isPendingLogin check. Adding proceed's 150 ms wait, navigation starts near 450
         * ms, about when the icon animator ends.
         */
        private fun SplashActivity.animateBackground(fromColor: Int, toColor: Int) {
            ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
                duration = 300
                addUpdateListener { onBackgroundColorUpdate(this@apply) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!viewModel.isPendingLogin) {
                            viewModel.isPendingLogin = true
                            proceed()
                        }
                    }
                })
                start()
            }
        }

        /**
         * Stores each frame's colour in startColor and tints layer 0. It then re-tints layer 1
         * with the icon animator's last endColor, so the shared drawable keeps both colours.
         */
        private fun SplashActivity.onBackgroundColorUpdate(anim: ValueAnimator) {
            // -- Update the background color
            startColor = (anim.animatedValue as Int).also {
                layerDrawableRoot.getDrawable(0).setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }
            // -- Update the icon color
            (layerDrawableRoot.getDrawable(1) as AnimatedVectorDrawable).apply {
                setColorFilter(endColor, PorterDuff.Mode.SRC_ATOP)
            }
            // -- Update the window background layer drawable
            window.setBackgroundDrawable(layerDrawableRoot)
        }

        private fun SplashActivity.animateIcon(fromColor: Int, toColor: Int) {
            ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
                duration = 450
                addUpdateListener { onIconColorUpdate(this@apply) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!viewModel.isPendingLogin) {
                            viewModel.isPendingLogin = true
                            proceed()
                        }
                    }
                })
                start()
            }
        }

        /**
         * Mirrors onBackgroundColorUpdate: endColor takes the frame value and layer 0 gets
         * startColor again. The isRunning check starts the vector animation on the first frame
         * only.
         */
        private fun SplashActivity.onIconColorUpdate(anim: ValueAnimator) {
            // -- Store the icon color and reapply the background color
            endColor = (anim.animatedValue as Int).also {
                layerDrawableRoot.getDrawable(0).setColorFilter(startColor, PorterDuff.Mode.SRC_ATOP)
            }
            // -- Update the icon color
            (layerDrawableRoot.getDrawable(1) as AnimatedVectorDrawable).apply {
                setColorFilter(endColor, PorterDuff.Mode.SRC_ATOP)
                // -- Start the icon animation once
                if (!isRunning) start()
            }
            // -- Update the window background layer drawable
            window.setBackgroundDrawable(layerDrawableRoot)
        }
    }

    /**
     * Assigned only on the pre-API-31 path, which is also the only path where the animators that
     * read it run.
     */
    private lateinit var layerDrawableRoot: LayerDrawable
    private var functionality: Functionality? = null

    private var splashFinished = false
    private val viewModel by viewModels<SplashViewModel>()
    private var startColor = 0
    private var endColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val fromColor = resolveThemeColor(R.attr.colorBackground1)

        super.onCreate(savedInstanceState)

        // With no extra, functionality stays null and is passed on to MainActivity.start as is.
        functionality = intent.getSerializableExtra("arg_view_functionality")?.let { it as Functionality }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            proceed(isSplashScreenApi = true)
        } else {
            // Layer 0 is tinted as the backdrop and layer 1 is cast to AnimatedVectorDrawable, so
            // the theme's layer list must keep that order.
            layerDrawableRoot = (window.decorView.background as LayerDrawable)

            val toColor = resolveThemeColor(R.attr.colorBackground1)
            val toIconColor = resolveThemeColor(R.attr.colorPrimary)

            animateBackground(fromColor, toColor)
            animateIcon(fromColor, toIconColor)
            // An earlier instance already ended its first animator, so continue from here.
            if (viewModel.isPendingLogin) proceed()
        }
    }

    fun isSplashFinished(): Boolean = splashFinished

    // Keeps the splash theme of the manifest: before API 31 its window background is the layer
    // list that onCreate animates.
    override fun isColorThemed(): Boolean = false

    private fun proceed(isSplashScreenApi: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            // -- Skip the delay when the system splash screen is shown and the animations have not finished
            if (!isSplashScreenApi || viewModel.isPendingLogin) {
                // For example, the animated path waits 150 ms; on API 31 and later, the wait is 0
                // ms when the flag is set and skipped entirely when it is not.
                val attachedToWindowsDelay = if (isSplashScreenApi) 0L else 150L

                delay(attachedToWindowsDelay)
            }

            // Signed-in users go to MainActivity with the intent's functionality; everyone else
            // opens SplashLoginActivity.
            if (viewModel.isSignedIn) MainActivity.start(this@SplashActivity, functionality)
            else SplashLoginActivity.open(this@SplashActivity, false)

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

            // Finishing removes the splash from the back stack, so going back from the next screen
            // does not return here.
            finish()
        }
    }
}
