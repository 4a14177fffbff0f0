/*
 * Supplies map objects to the jaldevel flow by reading circles, lines, perimeters, two kinds of
 * pins and rectangles from the map repositories. It also hands outgoing jaldevel data to
 * JaldevelController and writes map objects back through the database's map object DAO. Each
 * getter wraps a synchronous repository read in a suspending call.
 */
package com.taldera.melmelor.jaldevel

import com.taldera.base.io.AppDatabase
import com.taldera.base.map.model.MapCircleData
import com.taldera.base.map.model.MapLineData
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.MapPerimeterData
import com.taldera.base.map.model.MapRectangleData
import com.taldera.base.map.model.Pin
import com.taldera.base.router.JaldevelRepository
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository
import com.taldera.modules.portal.jaldevel.JaldevelController
import com.taldera.modules.portal.jaldevel.JaldevelRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Jaldevel data source that reads map objects from the map repositories and passes sending on to
 * JaldevelController.
 */
class JaldevelRepositoryImpl(
  private val pinRepository: PinRepository,
  private val lineRepository: MapLineRepository,
  private val mapPerimeterRepository: MapPerimeterRepository,
  private val mapShapeRepositoy: MapShapeRepository,
  private val jaldeVelController: JaldevelController,
  private val db: AppDatabase
) : JaldevelRepository {

  /**
   * The block resumes the continuation before returning, so the call never really suspends; the
   * repository read runs on the caller's thread.
   */
  override suspend fun getCircles(): List<MapCircleData> = suspendCancellableCoroutine { continuation ->
    continuation.resume(mapShapeRepositoy.circlesForJaldevel)
  }

  /**
   * Whatever list the repository returns, empty included, is passed through unchanged.
   */
  override suspend fun getLines(): List<MapLineData> = suspendCancellableCoroutine { continuation ->
    continuation.resume(lineRepository.getLinesForJaldevel())
  }

  override suspend fun getPerimeters(): List<MapPerimeterData> = suspendCancellableCoroutine { continuation ->
    continuation.resume(mapPerimeterRepository.getPerimeterForJaldevel())
  }

  /**
   * Location pins come from otherLocationPinsForJaldevel, while getPinsForPlace below reads
   * placePinsForJaldevel from the same repository.
   */
  override suspend fun getPinsForLocation(): List<Pin> = suspendCancellableCoroutine { continuation ->
    continuation.resume(pinRepository.otherLocationPinsForJaldevel)
  }

  override suspend fun getPinsForPlace(): List<Pin> = suspendCancellableCoroutine { continuation ->
    continuation.resume(pinRepository.placePinsForJaldevel)
  }

  override suspend fun getRectangles(): List<MapRectangleData> = suspendCancellableCoroutine { continuation ->
    continuation.resume(mapShapeRepositoy.rectanglesForJaldevel)
  }

  /**
   * The outcome is reported through onSuccess or onFail rather than a return value; onFail
   * receives the String and Int the controller supplies.
   */
  override suspend fun setJaldeVelData(
    token: String,
    jaldevelRequest: JaldevelRequest,
    onSuccess: () -> Unit,
    onFail: (String, Int) -> Unit
  ) {
    jaldeVelController.sendAndSetJaldeVelData(
      token,
      jaldevelRequest,
      onSuccess,
      onFail
    )
  }

  /**
   * The list is handed unchanged to the DAO, which runs the update inside this suspending call.
   */
  override suspend fun updateMapObjectAfterJaldevel(mapObjects: List<MapObject>) {
    db.mapObjectDao().updateMapObjectAfterJaldevel(mapObjects)
  }
}
