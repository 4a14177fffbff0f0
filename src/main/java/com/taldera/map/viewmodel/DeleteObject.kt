/*
 * Data-free action event; as a plain class, its instances compare by identity.
 */
package com.taldera.map.viewmodel

class DeleteObject : MapObjectActionEvent()
