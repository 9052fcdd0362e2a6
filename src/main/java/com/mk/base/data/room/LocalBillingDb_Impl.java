package com.mk.base.data.room;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.DonationDao;
import dao.DonationDao_Impl;
import dao.PremiumStatusDao;
import dao.PremiumStatusDao_Impl;
import dao.SkuDetailsDao;
import dao.SkuDetailsDao_Impl;

import m1.h_2;
import m1.o0_2;
import m1.q_2;

import q1.i_2;
import q1.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBillingDb_Impl extends LocalBillingDb {
  private volatile PremiumStatusDao _premiumStatusDao;

  private volatile DonationDao _donationDao;

  private volatile SkuDetailsDao _skuDetailsDao;

  @Override
  protected j_2 h(h_2 config) {
    final o0_2 _openCallback = new o0_2(config, new o0_2.b_2(1) {
      @Override
      public void a(i_2 _db) {
        // a builds the schema on a fresh database. Any change here must be mirrored in g's
        // expected columns and in both hashes, or the schema check fails when the database opens.
        _db.t("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        _db.t("CREATE TABLE IF NOT EXISTS `purchases` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.t("CREATE TABLE IF NOT EXISTS `premium_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `donations` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the first hash string passed with the callback
        // below.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3b0e9acffeea847bcaafd0241043e60')");
      }

      @Override
      public void b(i_2 _db) {
        // b drops every table and then calls each callback in h. The rows are discarded, not
        // migrated.
        _db.t("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.t("DROP TABLE IF EXISTS `purchases`");
        _db.t("DROP TABLE IF EXISTS `premium_status`");
        _db.t("DROP TABLE IF EXISTS `donations`");
        // h is checked for null before its callbacks run.
        if (LocalBillingDb_Impl.this.h != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(i_2 _db) {
        if (LocalBillingDb_Impl.this.h != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(i_2 _db) {
        // The opened database is stored and w runs before the callbacks, so the callbacks see both
        // steps done.
        LocalBillingDb_Impl.this.a = _db;
        LocalBillingDb_Impl.this.w(_db);
        if (LocalBillingDb_Impl.this.h != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(i_2 _db) {
      }

      @Override
      public void f(i_2 _db) {
        o1.b_2.b(_db);
      }

      @Override
      public o0_2.c_2 g(i_2 _db) {
        // g compares each table's actual shape with the expected one and returns failure at the
        // first mismatch, leaving later tables unchecked. Each map's capacity equals its table's
        // column count.
        final HashMap<String, o1.e_2.a_2> _columnsAugmentedSkuDetails = new HashMap<String, o1.e_2.a_2>(7);
        // The fourth argument is 1 only for the primary-key column, matching the CREATE statements
        // in a.
        _columnsAugmentedSkuDetails.put("canPurchase", new o1.e_2.a_2("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new o1.e_2.a_2("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new o1.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new o1.e_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new o1.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new o1.e_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new o1.e_2.a_2("originalJson", "TEXT", false, 0, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysAugmentedSkuDetails = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesAugmentedSkuDetails = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoAugmentedSkuDetails = new o1.e_2("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final o1.e_2 _existingAugmentedSkuDetails = o1.e_2.a(_db, "AugmentedSkuDetails");
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          // The failure message includes both the Expected and the Found descriptions, so the
          // differing columns can be compared.
          return new o0_2.c_2(false, "AugmentedSkuDetails(com.mk.base.billing.models.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, o1.e_2.a_2> _columnsPurchases = new HashMap<String, o1.e_2.a_2>(2);
        _columnsPurchases.put("data", new o1.e_2.a_2("data", "TEXT", true, 0, null, 1));
        // id is AUTOINCREMENT in the CREATE statement, yet it is described here like the other
        // integer keys.
        _columnsPurchases.put("id", new o1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysPurchases = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesPurchases = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoPurchases = new o1.e_2("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
        final o1.e_2 _existingPurchases = o1.e_2.a(_db, "purchases");
        if (!_infoPurchases.equals(_existingPurchases)) {
          return new o0_2.c_2(false, "purchases(com.mk.base.billing.models.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchases + "\n"
                  + " Found:\n" + _existingPurchases);
        }
        final HashMap<String, o1.e_2.a_2> _columnsPremiumStatus = new HashMap<String, o1.e_2.a_2>(2);
        _columnsPremiumStatus.put("entitled", new o1.e_2.a_2("entitled", "INTEGER", true, 0, null, 1));
        _columnsPremiumStatus.put("id", new o1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysPremiumStatus = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesPremiumStatus = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoPremiumStatus = new o1.e_2("premium_status", _columnsPremiumStatus, _foreignKeysPremiumStatus, _indicesPremiumStatus);
        final o1.e_2 _existingPremiumStatus = o1.e_2.a(_db, "premium_status");
        if (!_infoPremiumStatus.equals(_existingPremiumStatus)) {
          return new o0_2.c_2(false, "premium_status(com.mk.base.billing.models.PremiumStatus).\n"
                  + " Expected:\n" + _infoPremiumStatus + "\n"
                  + " Found:\n" + _existingPremiumStatus);
        }
        final HashMap<String, o1.e_2.a_2> _columnsDonations = new HashMap<String, o1.e_2.a_2>(1);
        _columnsDonations.put("id", new o1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysDonations = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesDonations = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoDonations = new o1.e_2("donations", _columnsDonations, _foreignKeysDonations, _indicesDonations);
        final o1.e_2 _existingDonations = o1.e_2.a(_db, "donations");
        if (!_infoDonations.equals(_existingDonations)) {
          return new o0_2.c_2(false, "donations(com.mk.base.billing.models.Donation).\n"
                  + " Expected:\n" + _infoDonations + "\n"
                  + " Found:\n" + _existingDonations);
        }
        // Reached only when all four tables matched.
        return new o0_2.c_2(true, null);
      }
    }, "e3b0e9acffeea847bcaafd0241043e60", "16220a6de42641306d084c32d7956bae");
    // The helper is built from the passed configuration with the open callback attached.
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the four tables, with no shadow tables and no views. The names must match the CREATE
    // statements.
    return new q_2(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchases","premium_status","donations");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    // Maps each DAO to the converter classes that its implementation declares.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PremiumStatusDao.class, PremiumStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DonationDao.class, DonationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkuDetailsDao.class, SkuDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> p() {
    // No auto-migration specs are defined, and j returns no migrations.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<n1.a_2> j(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PremiumStatusDao getPremiumStatusDao() {
    // Lazy DAO creation: the volatile read skips the lock once the DAO is set, and the re-check
    // under the lock keeps one instance per database. The other two DAO getters follow the same
    // pattern.
    if (_premiumStatusDao != null) {
      return _premiumStatusDao;
    } else {
      synchronized(this) {
        if(_premiumStatusDao == null) {
          _premiumStatusDao = new PremiumStatusDao_Impl(this);
        }
        return _premiumStatusDao;
      }
    }
  }

  @Override
  public DonationDao getDonationDao() {
    if (_donationDao != null) {
      return _donationDao;
    } else {
      synchronized(this) {
        if(_donationDao == null) {
          _donationDao = new DonationDao_Impl(this);
        }
        return _donationDao;
      }
    }
  }

  @Override
  public SkuDetailsDao getSkuDetailsDao() {
    if (_skuDetailsDao != null) {
      return _skuDetailsDao;
    } else {
      synchronized(this) {
        if(_skuDetailsDao == null) {
          _skuDetailsDao = new SkuDetailsDao_Impl(this);
        }
        return _skuDetailsDao;
      }
    }
  }
}
