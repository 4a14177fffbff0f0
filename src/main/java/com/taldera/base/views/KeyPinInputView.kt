/*
 * Collects a PIN across two EditText boxes inflated from view_key_pin_input. Text watchers track
 * the combined length of both boxes. When it reaches the per-box length, the first box is locked
 * and focus jumps to the start of the second. When it reaches the total length, the two texts are
 * joined and passed to the completion callback. setState recolours both indicators and shows or
 * hides the incorrect-PIN text.
 */
package com.taldera.base.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taldera.base.R
import view.pin.input.PinDeleteKeyListener

/**
 * This custom view provides a pin input that is divided into two sections.
 */
class KeyPinInputView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {

  // Set through setOnCompletionListener; while null, a completed PIN is dropped silently.
  private var onInputCompletion: ((String) -> Unit)? = null

  // These lazy lookups run only on first use, which comes after init inflates the layout, so
  // findViewById can find the children.
  private val incorrectTextView by lazy { findViewById<TextView>(R.id.incorrectTextView) }
  val firstInputBox by lazy { findViewById<EditText>(R.id.firstInputBox) }
  private val firstStatusIndicator by lazy { findViewById<View>(R.id.firstStatusIndicator) }
  val secondInputBox by lazy { findViewById<EditText>(R.id.secondInputBox) }
  private val secondStatusIndicator by lazy { findViewById<View>(R.id.secondStatusIndicator) }

  internal val pinTotalLength by lazy { resources.getInteger(R.integer.key_pin_total_length) }
  val pinPerBoxLength by lazy { resources.getInteger(R.integer.key_pin_length_per_box) }
  // Combined character count of both boxes; for example, 3 characters in the first and 2 in the
  // second give 5.
  internal val cursorPosition: Int
    get() = firstInputBox.length() + secondInputBox.length()

  init {
    LayoutInflater.from(context).inflate(R.layout.view_key_pin_input, this, true)
    firstInputBox.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(
          sequence: CharSequence?,
          i: Int,
          count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(
          sequence: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
          // Compares the combined count, so with an empty second box the hand-off happens as soon
          // as the first box holds pinPerBoxLength characters, for example 4 of 4.
          if (cursorPosition >= pinPerBoxLength) {
            configureInputBox(firstInputBox, true)
            setFocus(secondInputBox, FocusTarget.LEFT)
          }
        }
      }
    )
    // Passing true clears focusability and sets input type 0, which means no keyboard input, so
    // the second box stays locked until setFocus opens it.
    configureInputBox(secondInputBox, true)
    secondInputBox.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(
          sequence: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(
          sequence: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
          if (cursorPosition >= pinTotalLength) {
            val inputPin = firstInputBox.text.toString() + secondInputBox.text.toString()
            onInputCompletion?.invoke(inputPin)
          }
        }
      }
    )
    // Delete-key handling for the second box is given to PinDeleteKeyListener, which receives this
    // view.
    secondInputBox.setOnKeyListener(PinDeleteKeyListener(this))
  }

  fun setOnCompletionListener(onInputCompletion: (String) -> Unit) {
    this.onInputCompletion = onInputCompletion
  }

  /**
   * POST:  configure the indicators and text in this view, based on the [State]
   *
   * @param state the [State] of this KeyPinInputView
   */
  fun setState(state: State) {
    // Destructures the Pair from the when: ERROR gives red indicators and a visible message, while
    // NORMAL gives blue with the message hidden but still taking space.
    val (colorRes: Int, visibility: Int) =
      when (state) {
        State.NORMAL -> R.color.blueA700 to View.INVISIBLE
        State.ERROR -> R.color.red to View.VISIBLE
      }
    firstStatusIndicator.background = ContextCompat.getDrawable(context, colorRes)
    secondStatusIndicator.background = ContextCompat.getDrawable(context, colorRes)
    incorrectTextView.visibility = visibility
  }

  /**
   * POST:  configures the given [text] view characteristics and behavior
   */
  internal fun configureInputBox(text: EditText, isTouchable: Boolean, inputType: Int = 0) {
    // The flags are inverted: isTouchable set to true locks the box.
    text.isFocusableInTouchMode = !isTouchable
    text.isPressed = !isTouchable
    text.inputType = inputType
  }

  /**
   * POST: configures the [EditText] so that it gets focus at the requested [FocusTarget].
   */
  internal fun setFocus(editText: EditText, focusTarget: FocusTarget) =
    editText.let {
      it.isFocusableInTouchMode = true
      it.isPressed = true
      it.inputType = InputType.TYPE_CLASS_TEXT
      it.requestFocus()
      // LEFT puts the cursor at index 0; RIGHT puts it at pinPerBoxLength, the end of a full box.
      it.setSelection(
        when (focusTarget) {
          FocusTarget.LEFT -> 0
          FocusTarget.RIGHT -> pinPerBoxLength
        }
      )
    }

  enum class State {
    NORMAL,
    ERROR,
  }

  enum class FocusTarget {
    LEFT,
    RIGHT,
  }

  companion object
}
