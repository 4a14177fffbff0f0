/*
 * Data-free detail command; as a plain class, its instances compare by identity.
 */
package com.taldera.map.viewmodel

class Init : ShowMapObjectDetailCommand()
