package billingmodule;

import com.mk.base.data.room.LocalBillingDb;

import dagger.internal.Preconditions;

import dao.SkuDetailsDao;

public final class SkuDetailsDaoProvider {
    public static SkuDetailsDao provide(LocalBillingDb database) {
        return Preconditions.checkNotNullFromProvides(database.getSkuDetailsDao());
    }
}
