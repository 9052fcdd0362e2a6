/*
 * Builds the pay screen as an Epoxy list: a trust header with an auto-scrolling carousel, benefit
 * rows, an optional customers section, and the plans that can be bought. Setting infoItem or
 * calling setPlanItems first renames each payment's sku to the matching plan's title and then
 * requests a rebuild, so the two can arrive in either order. Because AsyncEpoxyController builds
 * models off the main thread, plans are copied out of planItems under a lock, then listed by type
 * and then by price.
 */
package com.mk.base.pay.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing2.AugmentedSkuDetails
import plan.PlanListener
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.mk.base.data.firebase.models.Info
import app.theme.FeatureLists
import app.theme.MotivationItem
import app.theme.ThemeInfo
import com.mk.awake.R

class PayController(val ctx: Context, val listener: PlanListener)
    : AsyncEpoxyController() {

    companion object {
        private const val ID_HEADER_TRUST = "id_header_trust"
        private const val ID_CAROUSEL_TRUST = "id_carousel_trust"
        private const val ID_HEADER_BENEFIT = "id_header_benefit"
        private const val ID_HEADER_PLANS = "id_header_plans"
        private const val ID_HEADER_CUSTOMERS = "id_header_customers"
    }

    /**
     * Start and end padding of the trust carousel, in dp.
     */
    private var offset = 80

    val trustItems: List<MotivationItem> =
        FeatureLists.getOptions()

    val benefitItems: List<ThemeInfo> =
        FeatureLists.getEntries()

    val planItems: MutableMap<String, AugmentedSkuDetails> =
        mutableMapOf()

    /**
     * The setter renames payment skus to plan titles before rebuilding, so the customer card can
     * show a plan title instead of the sku.
     */
    var infoItem: Info? = null
        set(value) {
            field = value
            assignPaymentDetailsToUsers()
            requestModelBuild()
        }

    override fun buildModels() {

        headerModel(ctx) {
            id(ID_HEADER_TRUST)
            titleRes(R.string.pay_trust_title)
            descriptionRes(R.string.pay_trust_subtitle)
        }

        autoScrollCarousel {
            id(ID_CAROUSEL_TRUST)
            // A value of 1.3 shows one full item with part of the next.
            numViewsToShowOnScreen(1.3f)
            padding(Carousel.Padding.dp(offset, 0, offset, 0, 0))
            models(trustItems.map {
                PayTrustItemModel(ctx)
                    .id(it.title)
                    .setTrust(it)
            })
            onBind { _, view, _ ->
                applyLayoutManager(view)
            }
        }

        headerModel(ctx) {
            id(ID_HEADER_BENEFIT)
            titleRes(R.string.pay_benefit_title)
            descriptionRes(R.string.pay_benefit_subtitle)
        }

        benefitItems.forEach {
            payBenefitItemModel(ctx) {
                id(it.title)
                benefit(it)
            }
        }

        // if available - display customers section
        infoItem?.also { info ->
            headerModel(ctx) {
                id(ID_HEADER_CUSTOMERS)
                titleRes(R.string.pay_customers_title)
                descriptionRes(R.string.pay_customers_subtitle)
            }

            customerItemModel(ctx) {
                // Keyed by the Info hash, so an Info with a different hash gets a new model id.
                id(info.hashCode())
                info(info)
            }
        }

        headerModel(ctx) {
            id(ID_HEADER_PLANS)
            titleRes(R.string.pay_plans_title)
            descriptionRes(R.string.pay_plans_subtitle)
        }

        // The copy is taken under the same lock that setPlanItems writes with, and sorting happens
        // outside the lock.
        synchronized(planItems) { planItems.values.toList() }
            .sortedWith(PriceComparator(TypeComparator()))
            .forEach {
                planModel(ctx) {
                    id(it.sku)
                    setSku(it)
                    setListener { plan -> this@PayController.listener.onPlanSelected(plan) }
                }
            }
    }

    /**
     * The carousel must span every column of the staggered grid. Params of any other type are
     * replaced with full-span params that match the parent's width and wrap the content's height.
     */
    private fun applyLayoutManager(view: AutoScrollCarousel) {
        val params = view.layoutParams

        if (params == null || params !is StaggeredGridLayoutManager.LayoutParams) {
            view.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        } else {
            params.isFullSpan = true
        }
    }

    private fun assignPaymentDetailsToUsers() {
        infoItem?.payments?.forEach { payment ->
            planItems.values.find { it.sku == payment.sku }?.apply {
                // Falls back to the sku when the plan has no title. Once renamed, a payment
                // matches a plan on later calls only if some plan's sku equals that title, so it
                // is otherwise left as is.
                payment.sku = title ?: sku
            }
        }
    }

    fun setPlanItems(value: Map<String, AugmentedSkuDetails>) {
        synchronized(planItems) { planItems.putAll(value) }
        assignPaymentDetailsToUsers()
        requestModelBuild()
    }

    class TypeComparator : Comparator<AugmentedSkuDetails?> {

        override fun compare(o1: AugmentedSkuDetails?, o2: AugmentedSkuDetails?): Int =
            compareValues(o2?.type, o1?.type)
    }

    class PriceComparator(private val comparator: Comparator<AugmentedSkuDetails?>)
        : Comparator<AugmentedSkuDetails?> {

        override fun compare(o1: AugmentedSkuDetails?, o2: AugmentedSkuDetails?): Int =
            comparator.compare(o1, o2).let {
                // Price only breaks ties between equal types, using the natural order of price.
                if (it == 0) compareValues(o1?.price, o2?.price) else it
            }
    }
}
