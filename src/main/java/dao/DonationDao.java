package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Ids of the donations the user made; the donations table has the id column only.
 */
@Dao
public interface DonationDao {

    @Query("SELECT id FROM donations")
    LiveData<List<Integer>> getDonationIds();

    @Query("INSERT OR REPLACE INTO donations (id) VALUES (:id)")
    void insert(int id);
}
