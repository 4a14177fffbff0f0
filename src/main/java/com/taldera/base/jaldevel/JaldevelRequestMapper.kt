/*
 * Turns map model objects into jaldevel request payloads: pins into PinReq, and lines, perimeters,
 * circles and rectangles into ShapeReq. Identifiers and names are stringified, colors become hex
 * strings through AppUtils, and dates become whole seconds since the epoch. Shapes with a geofence
 * send its alert index, and the rest send the NONE index. Lines and polygons list their vertices
 * as PointReq.
 */
package com.taldera.base.jaldevel

import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.base.utilities.AppUtils
import com.taldera.modules.portal.jaldevel.PinReq
import com.taldera.modules.portal.jaldevel.PointReq
import com.taldera.modules.portal.jaldevel.ShapeReq

/**
 * Integer division drops milliseconds: a date of 1,700,000,000,999 ms becomes 1,700,000,000 s.
 */
fun Pin.toPinReq(): PinReq = PinReq(
    id = id.toString(),
    gid = userGid.toString(),
    name = name.toString(),
    type = iconType.type,
    latitude = latitude,
    longitude = longitude,
    date = date.time / 1000,
    creatorCallSign = creatorCallSign.toString(),
    creatorInitial = creatorInitial.toString()
)

/**
 * Lines have no geofence here, so they always send the NONE index.
 */
fun MapLine.toShapeReq(): ShapeReq = ShapeReq(
    id = id.toString(),
    gid = userGid.toString(),
    name = name.toString(),
    type = "line",
    color = AppUtils.convertColorIntToHex(color),
    geofence = GeoFenceAlertType.NONE.index,
    points = points.map { point ->
        PointReq(point.latitude, point.longitude)
    },
    timestamp = date.time / 1000,
    callsign = creatorCallSign ?: "",
    initials = creatorInitial ?: ""
)

/**
 * Perimeters and rectangles both go out as type polygon, so the type alone doesn't distinguish
 * them.
 */
fun MapPerimeter.toShapeReq(): ShapeReq = ShapeReq(
    id = id.toString(),
    gid = userGid.toString(),
    name = name.toString(),
    type = "polygon",
    color = AppUtils.convertColorIntToHex(color),
    geofence = (geoFence?.alertType ?: GeoFenceAlertType.NONE).index,
    points = points.map { point ->
        PointReq(point.latitude, point.longitude)
    },
    timestamp = date.time / 1000,
    callsign = creatorCallSign ?: "",
    initials = creatorInitial ?: ""
)

/**
 * Circles send no point list; center latitude, longitude and radius define the shape.
 */
fun MapCircle.toShapeReq(): ShapeReq = ShapeReq(
    id = id.toString(),
    gid = userGid.toString(),
    name = name.toString(),
    type = "circle",
    color = AppUtils.convertColorIntToHex(color),
    geofence = (geoFence?.alertType ?: GeoFenceAlertType.NONE).index,
    timestamp = date.time / 1000,
    radius = radius,
    center_latitude = centerLatitude,
    center_longitude = centerLongitude,
    callsign = creatorCallSign ?: "",
    initials = creatorInitial ?: ""
)

/**
 * The rectangle is sent as its cornerLatLngs, in that list's order.
 */
fun MapRectangle.toShapeReq(): ShapeReq = ShapeReq(
    id = id.toString(),
    gid = userGid.toString(),
    name = name.toString(),
    type = "polygon",
    color = AppUtils.convertColorIntToHex(color),
    geofence = (geoFence?.alertType ?: GeoFenceAlertType.NONE).index,
    points = cornerLatLngs.map { latLng ->
        PointReq(latLng.latitude, latLng.longitude)
    },
    timestamp = date.time / 1000,
    callsign = creatorCallSign ?: "",
    initials = creatorInitial ?: ""
)
