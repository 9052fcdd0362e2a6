package billingmodule;

import android.content.Context;

import androidx.room.Room;

import com.mk.base.data.room.LocalBillingDb;

import dagger.internal.Preconditions;

/**
 * Provides the billing database (file "purchase_db").
 */
public final class LocalBillingDbProvider {
    public static LocalBillingDb provide(Context context) {
        return Preconditions.checkNotNullFromProvides(
                Room.databaseBuilder(context, LocalBillingDb.class, "purchase_db").build());
    }
}
