package plan

import app.billing2.AugmentedSkuDetails

/**
 * Told which plan the user picked on the purchase screen.
 */
fun interface PlanListener {
    fun onPlanSelected(plan: AugmentedSkuDetails)
}
