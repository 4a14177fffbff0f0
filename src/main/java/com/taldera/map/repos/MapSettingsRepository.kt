package com.taldera.map.repos

import android.content.Context

import com.taldera.base.io.AppDatabase
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.base.map.utils.MapSettings
import com.taldera.map.R
import com.taldera.modules.core.io.GTCache

/**
 * Supplies map settings data: object and offline region counts, unit type, per-layer visibility
 * flags and display strings.
 */
class MapSettingsRepository(
  private val context: Context,
  private val offlineRegionManager: MapBoxOfflineRegionManager,
  private val gtCache: GTCache,
  private val db: AppDatabase,
  private val pinRepository: PinRepository
) {

  /**
   * Gets the number of total map objects in the Data Bank
   */
  fun getMapObjectCount(): Int {
    // Only visible pins are counted. The DAO count excludes pins, so they are not counted twice.
    val allPins = pinRepository.allPins
    val pinCount = pinRepository.getVisiblePins(allPins).size
    // pinCount + other map objects that aren't pins
    return pinCount + db.mapObjectDao()
      .getMapObjectCountNoPins()
  }

  /**
   * Gets the number of currently downloaded Map Box offline map regions.
   */
  fun getOfflineMapCount() = offlineRegionManager.getMapBoxOfflineRegions().size

  /**
   * Get selected map unit type.
   */
  fun getSelectedMapUnitType() = MapSettings.getMapUnitsType()

  /**
   * Get selected map unit type [Int].
   */
  fun getSelectedMapUnitTypeInt() = getSelectedMapUnitType()?.value
                                    ?: MapSettings.MapUnitsType.DEFAULT.value

  /**
   * Sets map unit type based on [MapSettings.MapUnitsType]
   */
  fun setMapUnitType(mapUnitsType: MapSettings.MapUnitsType) {
    // Written to MapSettings directly, where getSelectedMapUnitType reads it back. A null value
    // falls back to DEFAULT in getSelectedMapUnitTypeInt.
    MapSettings.setMapUnitsType(mapUnitsType)
  }

  /**
   * Get map unit type title.
   */
  fun getMapUnitTitle(): String = context.getString(R.string.map_unit_chooser_title)

  /**
   * Get map settings visibility.
   */
  fun getMapVisibility(mapVisibilityState: MapSettings.MapVisibilityState) =
    gtCache.getBoolean(mapVisibilityState.prefKey, true)

  /**
   * Sets map visibility on a certain state.
   */
  fun setMapVisibility(
    mapVisibilityState: MapSettings.MapVisibilityState,
    isVisible: Boolean
  ) {
    // This is the same prefKey that getMapVisibility reads. A layer that was never set reads as
    // visible because the default there is true.
    gtCache.putBoolean(mapVisibilityState.prefKey, isVisible)
  }

  /**
   * Get text to display if there are no offline map downloads
   */
  fun getNoMapDownloadsMessage() =
    context.getString(R.string.no_map_downloads_message)

  /**
   * Get text to display if there are no map objects in Data Bank.
   */
  fun getNoMapObjectMessage() = context.getString(R.string.no_map_objects_message)

  /**
   * Get the text for the layer visibility switch.
   */
  fun getMapVisibilityText(mapVisibilityState: MapSettings.MapVisibilityState) =
    when (mapVisibilityState) {
      // These labels are the same strings MapRepository inserts into its visibility warnings.
      MapSettings.MapVisibilityState.EVERYTHING -> context.getString(
        R.string.visibility_everything
      )
      MapSettings.MapVisibilityState.AUTO_SHARED_LOCATIONS -> context.getString(
        R.string.visibility_auto_shared_location)
      MapSettings.MapVisibilityState.PINS -> context.getString(R.string.visibility_pins)
      MapSettings.MapVisibilityState.PERIMETERS -> context.getString(
        R.string.visibility_perimeters)
      MapSettings.MapVisibilityState.LINES -> context.getString(R.string.visibility_lines)
      MapSettings.MapVisibilityState.CIRCLES -> context.getString(
        R.string.visibility_circles
      )
      MapSettings.MapVisibilityState.RECTANGLES ->
        context.getString(R.string.visibility_rectangles)
    }

  fun getPositiveText() = context.getString(R.string.action_done)
}
