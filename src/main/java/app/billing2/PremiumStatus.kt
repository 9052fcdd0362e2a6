/*
 * A purchase status that permits buying only while not yet entitled.
 */
package app.billing2

data class PremiumStatus(val entitled: Boolean) : PurchaseStatus() {
    override fun mayPurchase(): Boolean = !entitled
}
