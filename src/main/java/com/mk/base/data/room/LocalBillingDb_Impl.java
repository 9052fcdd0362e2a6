/*
 * Implements the billing Room database over four tables: product details, cached purchases,
 * premium status and donations. createOpenHelper sets up a RoomOpenHelper delegate that creates,
 * drops, validates and opens the schema at version 1, and gets the helper itself from the
 * configured factory. The invalidation tracker watches the same four tables, so observed queries
 * refresh after writes. Each DAO getter creates its implementation lazily, once per database.
 * clearAllTables empties all four tables in one transaction and then reclaims file space.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBillingDb_Impl extends LocalBillingDb {
  // Volatile, so the unlocked null check in the getter sees a DAO that another thread has fully
  // built.
  private volatile PremiumStatusDao _premiumStatusDao;

  private volatile DonationDao _donationDao;

  private volatile SkuDetailsDao _skuDetailsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) is the schema version this code expects. The two strings passed after the
    // delegate are identity hashes, and opening succeeds only if the stored hash matches one of
    // them.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // createAllTables builds the schema on a fresh database. Any change here must be mirrored in onValidateSchema's
        // expected columns and in both hashes, or the schema check fails when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        // AUTOINCREMENT keeps purchase ids from being reused after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // There is no AUTOINCREMENT here, so the caller supplies id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `donations` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the first one passed to RoomOpenHelper below; a database
        // holding a different value fails its identity check when opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3b0e9acffeea847bcaafd0241043e60')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // dropAllTables drops every table and then calls each callback in mCallbacks. The rows are discarded, not
        // migrated.
        _db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `purchases`");
        _db.execSQL("DROP TABLE IF EXISTS `premium_status`");
        _db.execSQL("DROP TABLE IF EXISTS `donations`");
        // mCallbacks is checked for null before its callbacks run.
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Runs only after createAllTables has built a fresh database, not on later opens.
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and internalInitInvalidationTracker runs before the callbacks, so the callbacks see both
        // steps done.
        LocalBillingDb_Impl.this.mDatabase = _db;
        LocalBillingDb_Impl.this.internalInitInvalidationTracker(_db);
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after a migration. The shadow-table map in createInvalidationTracker is
      // empty, so no FTS triggers need restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS content-sync triggers are removed before any migration alters the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // onValidateSchema compares each table's actual shape with the expected one and returns failure at the
        // first mismatch, leaving later tables unchecked. Each map's capacity equals its table's
        // column count.
        final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(7);
        // The fourth argument is 1 only for the primary-key column, matching the CREATE statements
        // in createAllTables.
        _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
        // Nullable TEXT columns pass notNull false, which mirrors their missing NOT NULL in
        // createAllTables.
        _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, 1));
        // These sets are empty because the expected tables declare no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        // Reads the table's actual columns, keys and indices from the opened database.
        final TableInfo _existingAugmentedSkuDetails = TableInfo.read(_db, "AugmentedSkuDetails");
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          // The message names the entity class mapped to the table and prints the expected shape
          // against the shape found.
          return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(com.mk.base.billing.models.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchases = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchases.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        // id is non-null and the only primary key column, matching its AUTOINCREMENT declaration.
        _columnsPurchases.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
        final TableInfo _existingPurchases = TableInfo.read(_db, "purchases");
        if (!_infoPurchases.equals(_existingPurchases)) {
          return new RoomOpenHelper.ValidationResult(false, "purchases(com.mk.base.billing.models.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchases + "\n"
                  + " Found:\n" + _existingPurchases);
        }
        final HashMap<String, TableInfo.Column> _columnsPremiumStatus = new HashMap<String, TableInfo.Column>(2);
        // entitled must be INTEGER NOT NULL; it is stored as a number.
        _columnsPremiumStatus.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, 1));
        _columnsPremiumStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPremiumStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumStatus = new TableInfo("premium_status", _columnsPremiumStatus, _foreignKeysPremiumStatus, _indicesPremiumStatus);
        final TableInfo _existingPremiumStatus = TableInfo.read(_db, "premium_status");
        if (!_infoPremiumStatus.equals(_existingPremiumStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "premium_status(com.mk.base.billing.models.PremiumStatus).\n"
                  + " Expected:\n" + _infoPremiumStatus + "\n"
                  + " Found:\n" + _existingPremiumStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsDonations = new HashMap<String, TableInfo.Column>(1);
        // donations has only one column, its primary key, so each row is just an id.
        _columnsDonations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDonations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDonations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDonations = new TableInfo("donations", _columnsDonations, _foreignKeysDonations, _indicesDonations);
        final TableInfo _existingDonations = TableInfo.read(_db, "donations");
        if (!_infoDonations.equals(_existingDonations)) {
          return new RoomOpenHelper.ValidationResult(false, "donations(com.mk.base.billing.models.Donation).\n"
                  + " Expected:\n" + _infoDonations + "\n"
                  + " Found:\n" + _existingDonations);
        }
        // Reached only when all four tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e3b0e9acffeea847bcaafd0241043e60", "16220a6de42641306d084c32d7956bae");
    // The helper is configured with the app context, the database name from config and the
    // callback above. The sqliteOpenHelperFactory in config decides which concrete helper is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the four
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here notify observers of changes, so a new table must be added to this
    // list as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchases","premium_status","donations");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database configuration allows them.
    super.assertNotMainThread();
    // Getting the writable database before the transaction begins may first create or migrate it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
      _db.execSQL("DELETE FROM `purchases`");
      _db.execSQL("DELETE FROM `premium_status`");
      _db.execSQL("DELETE FROM `donations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally even after a failure. The full WAL checkpoint writes the changes into
      // the main file. VACUUM cannot run inside a transaction, so it runs only when none is open,
      // and it shrinks the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO lists the type converters it requires, and Room checks them against the converters
    // supplied when the database is built.
    _typeConvertersMap.put(PremiumStatusDao.class, PremiumStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DonationDao.class, DonationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkuDetailsDao.class, SkuDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so the spec map passed in is not used.
    return Arrays.asList();
  }

  @Override
  public PremiumStatusDao getPremiumStatusDao() {
    // Lazy creation with double-checked locking. Once the DAO exists, the fast path skips the
    // lock; inside the lock the null check is repeated, so two threads never create two DAOs.
    if (_premiumStatusDao != null) {
      return _premiumStatusDao;
    } else {
      // The lock is the database instance, and all three DAO getters share it.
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
    // Uses the same lazy, double-checked creation as getPremiumStatusDao.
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
    // Uses the same lazy, double-checked creation as getPremiumStatusDao.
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
