package com.taldera.map

/**
 * Marks a test class that runs in a JVM of its own (app/pom.xml), as the app runs in a new process on a phone: the
 * app's process-wide singletons (GPSLocationManager, PushNotificationManger, MapBoxOfflineRegionManager, MapSettings)
 * keep the Context of the first Application made in a JVM, so in a shared JVM a later test's map would get no GPS
 * fixes and post its notifications elsewhere.
 */
interface OwnProcess
