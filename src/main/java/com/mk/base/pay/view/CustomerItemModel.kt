/*
 * Renders one card that cycles through the payments in info, showing each payer's photo, name and
 * plan, and moves to the next payment every four seconds while bound. bind starts the timer
 * through Holder.refresh, which calls bindPayment at once and then again on the main thread after
 * each delay, and unbind cancels it. The payment position lives in the model, not the holder, so
 * it carries over when the same model is rebound.
 */
package com.mk.base.pay.view

import android.content.Context
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.load
import coil.transform.CircleCropTransformation
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.mk.base.data.firebase.models.Info
import app.theme.setFullSpanRoot
import databinding.ItemCustomerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mk.awake.R

@EpoxyModelClass
abstract class CustomerItemModel(
    private val context: Context
) : EpoxyModelWithHolder<CustomerItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var info: Info

    /**
     * Index of the payment shown next. bindPayment reads it and then advances it.
     */
    private var paymentIndex: Int = 0

    override fun getDefaultLayout(): Int = R.layout.item_customer

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.setFullSpanRoot(true)
        holder.refresh { bindPayment(this) }

        // show only when enough purchases
        holder.binding.apply {
            // The total and its container appear only from 500 upward, so a total of 499 hides
            // both.
            val showTotal = info.paymentsTotal >= 500
            container.isVisible = showTotal
            totalText.isGone = !showTotal
            totalText.text = "${info.paymentsTotal}"
        }
    }

    private fun bindPayment(holder: Holder) {
        val payment = info.payments!![paymentIndex]
        holder.binding.photo.load(payment.photoUrl) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
        holder.binding.name.text = payment.name
        holder.binding.description.text = context.getString(R.string.pay_customer_plan,
            payment.sku
        )
        advanceIndex()
    }

    /**
     * Steps round-robin: with three payments the index goes 0, 1, 2 and back to 0.
     */
    private fun advanceIndex() = paymentIndex.run {
        paymentIndex = if (this < info.payments!!.lastIndex) paymentIndex + 1 else 0
        paymentIndex
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.cancelRefresh()
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: ItemCustomerBinding
        private var refreshJob: Job? = null

        override fun bindView(itemView: View) {
            binding = ItemCustomerBinding.bind(itemView)
        }

        fun refresh(listener: (Holder.() -> Unit)) {
            refreshJob?.cancel()
            listener(this)

            refreshJob = Job()
            // The job is kept so a later refresh or cancelRefresh can stop this loop, which
            // otherwise never ends. The listener runs on Main because it updates views.
            GlobalScope.launch(context = refreshJob!! + Dispatchers.IO) {
                while (true) {
                    delay(4000L)
                    withContext(Dispatchers.Main) { listener(this@Holder) }
                }
            }
        }

        fun cancelRefresh() {
            refreshJob?.cancel()
        }
    }
}
