package billingmodule;

import com.mk.base.data.room.LocalBillingDb;

import dagger.internal.Preconditions;

import dao.DonationDao;

public final class DonationDaoProvider {
    public static DonationDao provide(LocalBillingDb database) {
        return Preconditions.checkNotNullFromProvides(database.getDonationDao());
    }
}
