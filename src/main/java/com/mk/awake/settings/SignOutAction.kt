/*
 * Asks the fragment's view model to sign out and passes it the fragment's activity.
 */
package com.mk.awake.settings

class SignOutAction(
    private val fragment: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.signOut(fragment.requireActivity())
    }
}
