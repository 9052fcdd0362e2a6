/*
 * No-argument callback that does nothing, used for the app data row click.
 */
package com.mk.awake.settings

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
