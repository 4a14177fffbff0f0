/*
 * Shared contract that gives categories and questions a display string through getValue.
 */
package com.taldera.melmelor.faq.data

interface FAQData {

    fun getValue(): String?

}
