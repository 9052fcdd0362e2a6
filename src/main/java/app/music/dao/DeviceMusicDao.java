/*
 * Declares the operations on stored custom sounds: delete by URI string, insert one, and observe
 * all as LiveData.
 */
package app.music.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.CustomSound;

public interface DeviceMusicDao {
    void deleteByUri(String uriString);

    void insert(CustomSound entity);

    LiveData<List<CustomSound>> getAll();
}
