/*
 * Builds the clock-picker list from two sources: every time zone known to the device, filtered
 * locally by the search text, and remote places whose names are geocoded and then given a zone id
 * by a time-zone lookup. Both feed placesLiveData, which always shows remote places first and
 * local zones after. A query change filters the local list at once and may start a throttled
 * background lookup. That lookup appends each resolved place on the main thread as it arrives. An
 * empty query or clearing the search cancels the lookup and restores the full zone list.
 */
package com.mk.awake.clock_picker

import android.content.Context
import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.Analytics
import app.firebase.FirebaseRepository
import com.mk.awake.data.models.Clock
import items.ClockItem
import places.CarouselModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import service.GoogleService
import java.time.ZoneId
import java.util.TimeZone

class GalneViaViewModel(
        private val context: Context,
        private val repo: FirebaseRepository,
        private val googleService: GoogleService,
        private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  val placesLiveData: MutableLiveData<List<ClockItem>> = MutableLiveData<List<ClockItem>>()

  private var loadedPlaces: MutableList<ClockItem> = mutableListOf()
  private var filteredZones: MutableList<ClockItem> = mutableListOf()
  private var allTimeZones: MutableList<ClockItem> = mutableListOf()

  /**
   * Rebuilt on each read, so every post reflects both lists as they are at that moment.
   */
  private val visiblePlaces: List<ClockItem>
    get() = loadedPlaces.plus(filteredZones)

  private var lastLoadTime: Long = 0

  private var placesJob: Job? = null

  /**
   * reset sets LiveData with setValue, which must run on the main thread, so this ViewModel must
   * be built there.
   */
  init {
    reset()
  }

  /**
   * A null list or a device without a Geocoder gives an empty result. Each label asks for at most
   * one match, and only matches with both coordinates are kept. Any Throwable is logged, and the
   * matches found before it are still returned.
   */
  private fun resolveAddresses(list: List<CarouselModel>?): List<ClockItem> {
    val results = mutableListOf<ClockItem>()
    if (Geocoder.isPresent()) try {
      list?.forEach { carouselModel ->
        val name = carouselModel.label
        val addressResults = Geocoder(context).getFromLocationName(name, 1)
        addressResults?.forEach { address ->
          AppLogger.debug(address.toString())
          if (address.hasLatitude() && address.hasLongitude()) {
            results.add(ClockItem(name, "", address))
          }
        }
      }
    } catch (t: Throwable) {
      AppLogger.error(t)
    }
    return results
  }

  private fun reset() {
    placesJob?.cancel()
    loadedPlaces = mutableListOf()

    val loadAllTimeZones = loadAllTimeZones()
    // This is the cached full list, so the picker shows every zone until a filter replaces it.
    filteredZones = loadAllTimeZones

    placesLiveData.value = visiblePlaces
  }

  private fun loadPlaces(query: String) {
    // Remote place lookups run at most once per second
    if (System.currentTimeMillis() - lastLoadTime < 1000) return
    lastLoadTime = System.currentTimeMillis()

    placesJob?.cancel()
    loadedPlaces = mutableListOf()
    placesJob = viewModelScope.launch(Dispatchers.IO) {
      val google = googleService.placesFor(query)
      val locations = resolveAddresses(google?.results)
      loadTimeZonesOfTimes(locations)
    }
  }

  /**
   * Places without coordinates, or whose lookup returns no zone or zone id, are dropped. The
   * others are posted one by one as each lookup finishes.
   */
  private suspend fun loadTimeZonesOfTimes(locations: List<ClockItem>) =
          locations.forEach { time ->
            val location = time.address
            location?.run {

              if (hasLatitude() && hasLongitude()) {
                val timezone = googleService.timeZoneFor(latitude, longitude)
                timezone?.run {
                  timezone.zoneId?.let { id ->
                    time.timeZoneId = id
                    addValidTime(time)
                  }
                }
              }
            }
          }

  private suspend fun addValidTime(it: ClockItem) {
    withContext(Dispatchers.Main) {
      loadedPlaces.add(it)
      placesLiveData.postValue(visiblePlaces)
    }
  }

  private fun filterPlaces(query: String) {
    // Matches on either the display name or the zone id, so both "pacific" and "America/Los" find
    // the same zone.
    filteredZones = allTimeZones.filter {
      it.label.contains(query, ignoreCase = true)
              || it.timeZoneId.contains(query, ignoreCase = true)
    }.toMutableList()

    placesLiveData.value = visiblePlaces
  }

  private fun loadAllTimeZones(): MutableList<ClockItem> {
    // Built once and reused. On Android O and later the ids come from java.time, otherwise from
    // TimeZone. Each item is labelled with its display name and sorted by that label.
    if (allTimeZones.isEmpty()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ZoneId.getAvailableZoneIds().forEach {
          val tz = TimeZone.getTimeZone(it)
          val clockItem = ClockItem(tz.displayName, it, null)
          allTimeZones.add(clockItem)
        }
      } else {
        TimeZone.getAvailableIDs().forEach {
          val tz = TimeZone.getTimeZone(it)
          val clockItem = ClockItem(tz.displayName, it, null)
          allTimeZones.add(clockItem)
        }
      }

      if (allTimeZones.size > 1)
        allTimeZones.sortWith(ZoneNameComparator())

      return allTimeZones
    } else return allTimeZones
  }

  fun onQueryChanged(query: String) {
    if (query.isNotEmpty()) {
      loadPlaces(query)
      filterPlaces(query)
    } else {
      reset()
    }
  }

  fun onSearchQueryTyped(query: String) {
    if (query.isNotEmpty()) {
      // Remote lookup needs at least four characters: "Par" only filters local zones, while "Pari"
      // also queries places.
      if (query.length > 3) {
        loadPlaces(query)
      }
      filterPlaces(query)
    } else {
      reset()
    }
  }

  fun onQueryCleared() = reset()

  fun saveClock(clock: Clock) {
    // Runs on the injected dispatcher. The analytics event is logged only after saveClock returns
    // without throwing.
    viewModelScope.launch(ioDispatcher) {
      repo.saveClock(clock)
      Analytics.logClock(clock)
    }
  }

  private class ZoneNameComparator : Comparator<ClockItem> {
    override fun compare(o1: ClockItem, o2: ClockItem) = compareValues(o1.label, o2.label)
  }
}
