/*
 * Loads payment info once when the view model is created and publishes it through infoLiveData, or
 * publishes null when the info does not pass the threshold. It also builds and saves a Payment for
 * the current user, using whichever sku was last passed to selectSku.
 */
package com.mk.base.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.AugmentedSkuDetails
import com.mk.base.data.firebase.models.Info
import com.mk.base.data.firebase.models.Payment
import app.theme.LiveDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.PaymentRepository

class PayViewModel(private val repo: PaymentRepository) : ViewModel() {

    val infoLiveData = LiveDataHolder<Info>()
    /**
     * Saved payments use this sku until selectSku replaces it.
     */
    private var selectedSku = "premium_sub_1"

    init {
        loadCustomers()
    }

    private fun loadCustomers() {
        viewModelScope.launch(Dispatchers.Main) {
            val info = withContext(Job() + Dispatchers.IO) { repo.loadInfo() }

            // Publishes only when more than 20 payments are counted and the list has entries, so a
            // total of exactly 20 publishes null.
            if (info != null && info.paymentsTotal > 20 && info.payments.orEmpty().isNotEmpty()) {
                infoLiveData.setValue(info)
            } else {
                infoLiveData.setValue(null)
            }
        }
    }

    fun savePayment(isPremium: Boolean = false) {
        val user = repo.currentUser()
        val payment = Payment(
            user?.photoUrl?.toString(),
            user?.displayName,
            selectedSku,
            public = isPremium
        )
        repo.savePayment(payment)
    }

    fun selectSku(skuDetails: AugmentedSkuDetails) {
        selectedSku = skuDetails.sku
    }
}
