package com.mk.base.pay.view

import android.content.Context
import com.airbnb.epoxy.ModelCollector

/*
 * Kotlin model builders for the purchase screen's Epoxy models, in the form Epoxy's processor
 * generates them (EpoxyModelKotlinExtensions): each adds one configured model to the controller.
 */

inline fun ModelCollector.headerModel(ctx: Context, modelInitializer: PayHeaderItemModel.() -> Unit) {
    add(PayHeaderItemModel(ctx).apply(modelInitializer))
}

inline fun ModelCollector.autoScrollCarousel(modelInitializer: CustomCarouselModel.() -> Unit) {
    add(CustomCarouselModel().apply(modelInitializer))
}

inline fun ModelCollector.payBenefitItemModel(ctx: Context, modelInitializer: PayBenefitItemModel_.() -> Unit) {
    add(PayBenefitItemModel_(ctx).apply(modelInitializer))
}

inline fun ModelCollector.customerItemModel(ctx: Context, modelInitializer: CustomerItemModel_.() -> Unit) {
    add(CustomerItemModel_(ctx).apply(modelInitializer))
}

inline fun ModelCollector.planModel(ctx: Context, modelInitializer: PayPlanItemModel.() -> Unit) {
    add(PayPlanItemModel(ctx).apply(modelInitializer))
}
