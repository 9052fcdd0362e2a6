/*
 * Declares the Room database for billing data and its three DAO accessors; LocalBillingDb_Impl
 * supplies the schema and the DAO instances.
 */
package com.mk.base.data.room;

import dao.DonationDao;
import dao.PremiumStatusDao;
import dao.SkuDetailsDao;

import androidx.room.RoomDatabase;

public abstract class LocalBillingDb extends RoomDatabase {
    public abstract PremiumStatusDao getPremiumStatusDao();

    public abstract DonationDao getDonationDao();

    public abstract SkuDetailsDao getSkuDetailsDao();
}
