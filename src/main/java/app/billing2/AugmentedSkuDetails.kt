/*
 * A data holder for one store item's details plus a flag saying whether it can be bought, with
 * hand-written equality, hashing and text form that cover all seven properties. Because title is a
 * var and feeds hashCode, changing it changes the hash.
 */
package app.billing2

data class AugmentedSkuDetails(
        val canPurchase: Boolean,
        val sku: String,
        val type: String?,
        val price: String?,
        var title: String?,
        val description: String?,
        val originalJson: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a null or any other type gives false before
        // the cast below.
        if (javaClass != other?.javaClass) return false

        other as AugmentedSkuDetails

        if (canPurchase != other.canPurchase) return false
        if (sku != other.sku) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (originalJson != other.originalJson) return false

        return true
    }

    override fun hashCode(): Int {
        var result = canPurchase.hashCode()
        result = 31 * result + sku.hashCode()
        // Nullable properties add 0 when null, so two objects with the same null fields hash
        // alike.
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (originalJson?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AugmentedSkuDetails(canPurchase=$canPurchase, sku='$sku', type=$type, price=$price, title=$title, description=$description, originalJson=$originalJson)"
    }
}
