package app.di.definitions

import com.taldera.map.managers.GPSLocationManager
import org.koin.core.definition.Definition

/**
 * [GPSLocationManager]'s Koin definition
 */
val GpsLocationManagerDefinition: Definition<GPSLocationManager> = {
    GPSLocationManager
}
