/*
 * Shows a modal list of five fixed colors, each drawn as a circle beside its label with a radio
 * button, and reports the tapped color to a listener. Callers chain setTitle, setSelectedColor and
 * setColorPickerListener, then call show. Show inflates the layout, stores the row views in
 * fields, checks the row whose color equals the preset value and registers this object as the
 * click handler. A tap in onClick resolves the color from the row, updates the radio buttons,
 * calls the listener and dismisses the dialog, which clears the dialog reference.
 */
package com.taldera.map.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.taldera.base.utilities.AppUtils
import com.taldera.map.R

/**
 * A dialog that provides a way for the user to select a color.
 */
class ColorPickerDialog(private val context: Context) : View.OnClickListener {

    /**
     * Receives the chosen color as a resolved color int rather than a resource id.
     */
    interface ColorPickerListener {
        fun onColorSelected(selectedColor: Int)
    }

    /**
     * Row views and radio buttons stay null until show binds them from the inflated layout;
     * onClick and checkSelectedRadioButton dereference them with !!, so those may only run after
     * show.
     */
    private var redFrameLayout: View?
    private var magentaFrameLayout: View?
    private var yellowFrameLayout: View?
    private var greenFrameLayout: View?
    private var blueFrameLayout: View?

    private var redRadioButton: RadioButton?
    private var magentaRadioButton: RadioButton?
    private var yellowRadioButton: RadioButton?
    private var greenRadioButton: RadioButton?
    private var blueRadioButton: RadioButton?

    private val circleSize: Int = context.resources.getDimensionPixelSize(R.dimen.color_picker_dialog_circle_size)

    /**
     * Palette colors are resolved once at construction; both row matching and circle drawing use
     * these exact ints.
     */
    private val redColor: Int = ContextCompat.getColor(context, R.color.color_picker_red)
    private val magentaColor: Int = ContextCompat.getColor(context, R.color.color_picker_magenta)
    private val yellowColor: Int = ContextCompat.getColor(context, R.color.color_picker_yellow)
    private val greenColor: Int = ContextCompat.getColor(context, R.color.color_picker_green)
    private val blueColor: Int = ContextCompat.getColor(context, R.color.color_picker_blue)

    /**
     * Holds the showing dialog so onClick can dismiss it; the dismiss listener set in show resets
     * it to null.
     */
    private var alertDialog: AlertDialog?
    private var title: Int

    /**
     * Preset by setSelectedColor and overwritten by each tap; it is compared by value with the
     * palette, so a color outside the palette checks no row.
     */
    private var selectedColor: Int

    /**
     * Must be set non-null before the user taps a row, because onClick calls it through !!.
     */
    private var colorPickerListener: ColorPickerListener?

    /**
     * The default constructor.
     */
    init {
        this.redFrameLayout = null
        this.magentaFrameLayout = null
        this.yellowFrameLayout = null
        this.greenFrameLayout = null
        this.blueFrameLayout = null

        this.redRadioButton = null
        this.magentaRadioButton = null
        this.yellowRadioButton = null
        this.greenRadioButton = null
        this.blueRadioButton = null

        this.alertDialog = null
        this.title = 0

        this.colorPickerListener = null
        this.selectedColor = 0
    }

    /**
     * Determines which radio button should be checked based on the current selected color.
     */
    private fun checkSelectedRadioButton() {
        // Checks at most one button: the first palette color in red, magenta, yellow, green, blue
        // order that equals selectedColor wins, so if two palette entries resolved to the same
        // int, the earlier one is checked.
        if (selectedColor == redColor) {
            redRadioButton!!.isChecked = true
        } else if (selectedColor == magentaColor) {
            magentaRadioButton!!.isChecked = true
        } else if (selectedColor == yellowColor) {
            yellowRadioButton!!.isChecked = true
        } else if (selectedColor == greenColor) {
            greenRadioButton!!.isChecked = true
        } else if (selectedColor == blueColor) {
            blueRadioButton!!.isChecked = true
        }
    }

    // MARK: OnClickListener
    override fun onClick(view: View) {
        // Matches the clicked view by identity against the bound rows; a view that matches none
        // leaves selectedColor as it was.
        if (view === redFrameLayout) {
            selectedColor = redColor
        } else if (view === magentaFrameLayout) {
            selectedColor = magentaColor
        } else if (view === yellowFrameLayout) {
            selectedColor = yellowColor
        } else if (view === greenFrameLayout) {
            selectedColor = greenColor
        } else if (view === blueFrameLayout) {
            selectedColor = blueColor
        }

        // Clearing every button before checkSelectedRadioButton leaves only the new color's button
        // checked; without it the prior selection could stay checked too.
        redRadioButton!!.isChecked = false
        magentaRadioButton!!.isChecked = false
        yellowRadioButton!!.isChecked = false
        greenRadioButton!!.isChecked = false
        blueRadioButton!!.isChecked = false
        checkSelectedRadioButton()

        // The listener receives the color before dismiss is called, so it runs while the dialog is
        // still showing.
        colorPickerListener!!.onColorSelected(selectedColor)

        alertDialog!!.dismiss()
    }

    /**
     * Sets the color picker listener.
     *
     * @param colorPickerListener The color listener that receives the selected color when a color is selected.
     * @return This [ColorPickerDialog] instance being modified.
     */
    fun setColorPickerListener(colorPickerListener: ColorPickerListener?): ColorPickerDialog {
        this.colorPickerListener = colorPickerListener
        return this
    }

    /**
     * Sets the color that should be selected in the color picker.
     *
     * @param selectedColor The currently selected color.
     * @return This [ColorPickerDialog] instance being modified.
     */
    fun setSelectedColor(selectedColor: Int): ColorPickerDialog {
        this.selectedColor = selectedColor
        return this
    }

    /**
     * Sets the title of the dialog.
     *
     * @param titleStringRes The string resource for the title.
     * @return This [ColorPickerDialog] instance being modified.
     */
    fun setTitle(titleStringRes: Int): ColorPickerDialog {
        title = titleStringRes
        return this
    }

    /**
     * Shows the dialog.
     */
    fun show() {
        // Nulling the reference on any dismissal, by a tap or otherwise, lets onClick and show
        // work from a fresh state; the bound views still point at the old layout until the next
        // show.
        val onDismissListener = DialogInterface.OnDismissListener { alertDialog = null }

        // Inflated without a parent because AlertDialog.setView attaches it; each show builds a
        // new view tree and rebinds every view field.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.view_color_picker, null)

        redFrameLayout = dialogView.findViewById<View>(R.id.redFrameLayout)
        magentaFrameLayout = dialogView.findViewById<View>(R.id.magentaFrameLayout)
        yellowFrameLayout = dialogView.findViewById<View>(R.id.yellowFrameLayout)
        greenFrameLayout = dialogView.findViewById<View>(R.id.greenFrameLayout)
        blueFrameLayout = dialogView.findViewById<View>(R.id.blueFrameLayout)

        redRadioButton = dialogView.findViewById<RadioButton>(R.id.redRadioButton)
        magentaRadioButton = dialogView.findViewById<RadioButton>(R.id.magentaRadioButton)
        yellowRadioButton = dialogView.findViewById<RadioButton>(R.id.yellowRadioButton)
        greenRadioButton = dialogView.findViewById<RadioButton>(R.id.greenRadioButton)
        blueRadioButton = dialogView.findViewById<RadioButton>(R.id.blueRadioButton)

        // Each swatch is a circleSize by circleSize circle in its palette color, placed below as
        // the left compound drawable of the matching label.
        val redColorDrawable = AppUtils.createCircleDrawable(circleSize, circleSize, redColor)
        val magentaColorDrawable = AppUtils.createCircleDrawable(circleSize, circleSize, magentaColor)
        val yellowColorDrawable = AppUtils.createCircleDrawable(circleSize, circleSize, yellowColor)
        val greenColorDrawable = AppUtils.createCircleDrawable(circleSize, circleSize, greenColor)
        val blueColorDrawable = AppUtils.createCircleDrawable(circleSize, circleSize, blueColor)

        val redTextView = dialogView.findViewById<TextView>(R.id.redTextView)
        val magentaTextView = dialogView.findViewById<TextView>(R.id.magentaTextView)
        val yellowTextView = dialogView.findViewById<TextView>(R.id.yellowTextView)
        val greenTextView = dialogView.findViewById<TextView>(R.id.greenTextView)
        val blueTextView = dialogView.findViewById<TextView>(R.id.blueTextView)

        redTextView.setCompoundDrawablesWithIntrinsicBounds(redColorDrawable, null, null, null)
        magentaTextView.setCompoundDrawablesWithIntrinsicBounds(magentaColorDrawable, null, null, null)
        yellowTextView.setCompoundDrawablesWithIntrinsicBounds(yellowColorDrawable, null, null, null)
        greenTextView.setCompoundDrawablesWithIntrinsicBounds(greenColorDrawable, null, null, null)
        blueTextView.setCompoundDrawablesWithIntrinsicBounds(blueColorDrawable, null, null, null)

        // Runs after binding so that the preset selectedColor is reflected before the dialog
        // appears.
        checkSelectedRadioButton()

        // This object is the one click handler for all rows; onClick tells them apart by view
        // identity.
        redFrameLayout!!.setOnClickListener(this)
        magentaFrameLayout!!.setOnClickListener(this)
        yellowFrameLayout!!.setOnClickListener(this)
        greenFrameLayout!!.setOnClickListener(this)
        blueFrameLayout!!.setOnClickListener(this)

        // The builder's show both creates and displays the dialog, and its return value is kept so
        // onClick can dismiss it.
        alertDialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setView(dialogView)
                .setOnDismissListener(onDismissListener)
                .show()
    }

}
