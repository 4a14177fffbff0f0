package com.taldera.base.extensions

// This is a simple model class
data class Gravity internal constructor(
    var gravity: Int, var xOffset: Int, var yOffset: Int
)
