/*
 * Carries the FAQ question passed to the detail screen and converts it to and from a Bundle under
 * the key "FAQQuestion". toBundle stores it as Parcelable or Serializable, depending on which of
 * these the question type implements. fromBundle reads it back and throws when the key is absent,
 * when the value is null, or when the type implements neither.
 */
package com.taldera.melmelor.faq

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.melmelor.faq.data.FAQQuestion
import java.io.Serializable

data class FAQDetailFragmentArgs(
    val FAQQuestion: FAQQuestion
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared type, so a type that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FAQQuestion::class.java)) {
            result.putParcelable("FAQQuestion", this.FAQQuestion as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FAQQuestion::class.java)) {
            result.putSerializable("FAQQuestion", this.FAQQuestion as Serializable)
        } else {
            throw UnsupportedOperationException(FAQQuestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FAQDetailFragmentArgs {
            // Sets the class loader so the Bundle can unparcel FAQQuestion, which is a class of
            // this app.
            bundle.classLoader = FAQDetailFragmentArgs::class.java.classLoader
            val __FAQQuestion : FAQQuestion?
            if (bundle.containsKey("FAQQuestion")) {
                if (Parcelable::class.java.isAssignableFrom(FAQQuestion::class.java) || Serializable::class.java.isAssignableFrom(FAQQuestion::class.java)) {
                    // bundle.get returns whatever was stored under the key, so a value of another
                    // type fails this cast with ClassCastException.
                    __FAQQuestion = bundle.get("FAQQuestion") as FAQQuestion?
                } else {
                    throw UnsupportedOperationException(FAQQuestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__FAQQuestion == null) {
                    throw IllegalArgumentException("Argument \"FAQQuestion\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"FAQQuestion\" is missing and does not have an android:defaultValue")
            }
            return FAQDetailFragmentArgs(__FAQQuestion)
        }
    }
}
