package com.taldera.map.viewmodel

/*
 * Enum to track what the current mode is for the map toolbar
 *
 */
enum class ToolbarMode {
    /**
     * Only one mode is active at a time; reordering entries changes their ordinal values.
     */
    NONE, //tool bar is showing the default state
    PIN, //tool bar is showing pin mode when user selects the pin tool
    ROUTE, //tool bar is showing route mode when user selects the route tool
    PERIMETER, //tool bar is showing perimeter mode when user selects the perimeter tool
    SHAPES, //tool bar is showing shape mode when user selects the shape tool
    SEARCH, //tool bar is showing search input when user selects the search tool
    LOCATION //tool bar is showing user needs to enable location permissions
}
