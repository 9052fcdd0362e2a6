package repository

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.mk.base.data.firebase.models.Info
import com.mk.base.data.firebase.models.Payment

/**
 * Payments recorded by users and the public payment info shown on the purchase screen. Blocking
 * calls: run them off the main thread.
 */
class PaymentRepository(private val ctx: Context) {

    private val db: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    /**
     * The payment info document with the payments users made public; null when no info is stored.
     */
    fun loadInfo(): Info? {
        val info = Tasks.await(db.collection(COLLECTION_INFO).document(DOCUMENT_PAYMENTS).get())
            .toObject(Info::class.java) ?: return null
        info.payments = Tasks.await(
            db.collection(COLLECTION_PAYMENTS).whereEqualTo(Payment.FIELD_PUBLIC, true).get()
        ).toObjects(Payment::class.java)
        return info
    }

    fun currentUser(): FirebaseUser? = FirebaseAuth.getInstance().currentUser

    fun savePayment(payment: Payment) {
        db.collection(COLLECTION_PAYMENTS).add(payment)
    }

    private companion object {
        const val COLLECTION_INFO = "info"
        const val DOCUMENT_PAYMENTS = "payments"
        const val COLLECTION_PAYMENTS = "payments"
    }
}
