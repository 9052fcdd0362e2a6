/*
 * Opens SplashLoginActivity with the fragment's context and true as its second argument.
 */
package com.mk.awake.settings

import com.mk.awake.splash_login.SplashLoginActivity

class SplashLoginAction(
    private val fragment: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        SplashLoginActivity.open(fragment.requireContext(), true)
    }
}
