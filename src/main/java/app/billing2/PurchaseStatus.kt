package app.billing2

/**
 * Base of the entitlements kept in the local billing database; every entitlement table holds one
 * row, with id 1.
 */
abstract class PurchaseStatus {
    var id: Int = 1

    abstract fun mayPurchase(): Boolean
}
