/*
 * Builds navigation directions from the FAQ list to the FAQ detail screen, carrying one question
 * as an argument. The companion factory wraps the question in a private NavDirections whose action
 * id and argument bundle the navigation component reads when it navigates.
 */
package com.taldera.melmelor.faq

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.taldera.melmelor.R
import com.taldera.melmelor.faq.data.FAQQuestion
import java.io.Serializable

class FAQFragmentDirections private constructor() {
  private data class ActionFAQFragmentToFAQDetailFragment(
    val FAQQuestion: FAQQuestion
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_FAQFragment_to_FAQDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a question type implementing both is
        // stored as Parcelable; a type with neither throws only when the arguments are built, not
        // when the directions are created.
        if (Parcelable::class.java.isAssignableFrom(this.FAQQuestion.javaClass)) {
          result.putParcelable("FAQQuestion", this.FAQQuestion as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(this.FAQQuestion.javaClass)) {
          result.putSerializable("FAQQuestion", this.FAQQuestion as Serializable)
        } else {
          throw UnsupportedOperationException(this.FAQQuestion.javaClass.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFAQFragmentToFAQDetailFragment(FAQQuestion: FAQQuestion): NavDirections =
        ActionFAQFragmentToFAQDetailFragment(FAQQuestion)
  }
}
