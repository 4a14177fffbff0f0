/*
 * Marks list rows as either section headers or ordinary items.
 */
package com.taldera.map.models

enum class ViewType {
    HEADER,
    ITEM
}
