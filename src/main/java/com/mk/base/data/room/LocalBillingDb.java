package com.mk.base.data.room;

import dao.DonationDao;
import dao.PremiumStatusDao;
import dao.SkuDetailsDao;

import m1.m0_2;

/**
 * Billing database exposing the premium-status, donation and SKU-details DAOs.
 */
public abstract class LocalBillingDb extends m0_2 {
    public abstract PremiumStatusDao getPremiumStatusDao();

    public abstract DonationDao getDonationDao();

    public abstract SkuDetailsDao getSkuDetailsDao();
}
