package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.billing2.AugmentedSkuDetails;

import java.util.List;

/**
 * Product details of the store, one row per sku, with whether the sku can be bought now.
 */
@Dao
public interface SkuDetailsDao {

    /**
     * @param type the product type, "inapp" or "subs".
     */
    @Query("SELECT * FROM AugmentedSkuDetails WHERE type = :type")
    LiveData<List<AugmentedSkuDetails>> getSkuDetailsOfType(String type);

    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    AugmentedSkuDetails getById(String sku);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AugmentedSkuDetails augmentedSkuDetails);

    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    void update(String sku, boolean canPurchase);
}
