package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.billing2.PremiumStatus;

/**
 * The premium_status table holds at most one row, the user's current entitlement.
 */
@Dao
public interface PremiumStatusDao {

    /**
     * Emits null until a status has been stored.
     */
    @Query("SELECT * FROM premium_status LIMIT 1")
    LiveData<PremiumStatus> getPremiumStatus();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PremiumStatus premiumStatus);
}
