/*
 * Open, empty base type for subclasses, with no state or behavior.
 */
package com.taldera.base.managers

open class DialogCommand() {

}
