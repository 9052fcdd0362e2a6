package billingmodule;

import com.mk.base.data.room.LocalBillingDb;

import dagger.internal.Preconditions;

import dao.PremiumStatusDao;

public final class PremiumStatusDaoProvider {
    public static PremiumStatusDao provide(LocalBillingDb database) {
        return Preconditions.checkNotNullFromProvides(database.getPremiumStatusDao());
    }
}
