/*
 * Dialog built entirely in code. A preview square and a hex field sit on top, a six-column grid of
 * eighteen palette swatches below, then Cancel and OK. selectedColor holds the single current
 * choice: select updates it from a swatch click or from valid text in the field, repaints through
 * refreshViews and reports a preview. The committed flag, set only by OK, tells the dismiss
 * listener whether to send the empty preview that undoes the live previews.
 */
package com.brilaria.xtrendlite.moudle.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import java.util.Locale

/**
 * Picks the colour of an index line: a palette of swatches and a field for a hex value
 * (#RRGGBB or #AARRGGBB). Each choice is previewed at once through onColorPreview; OK commits it
 * with onColorChanged, and cancelling clears the preview with an empty value.
 */
class ColorPickerDialog(
    context: Context,
    initialColor: String?,
    private val listener: ColorChangeListener?
) : Dialog(context) {

    interface ColorChangeListener {
        fun onColorChanged(color: String)

        fun onColorPreview(color: String)
    }

    /**
     * A null or invalid starting colour falls back to the first palette entry. As a result,
     * selectedColor only ever holds a string that Color.parseColor accepts.
     */
    private var selectedColor: String = normalize(initialColor) ?: PALETTE[0]
    private var committed = false
    private val swatches = ArrayList<View>()
    private var preview: View? = null
    private var hexInput: EditText? = null
    /**
     * Set while select writes into the field, so the TextWatcher ignores that change instead of
     * selecting the colour a second time.
     */
    private var updatingInput = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = dp(16)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.setBackgroundColor(Color.WHITE)

        val head = LinearLayout(context)
        head.orientation = LinearLayout.HORIZONTAL
        head.gravity = Gravity.CENTER_VERTICAL
        val previewView = View(context)
        head.addView(previewView, LinearLayout.LayoutParams(dp(36), dp(36)))
        val input = EditText(context)
        input.setSingleLine()
        input.setText(selectedColor)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (updatingInput) return
                // Partial text such as "#12" normalizes to null and is ignored, which keeps the
                // previous choice. Valid text selects without rewriting the field, so the user's
                // typing is left as it is.
                normalize(s?.toString())?.let { select(it, false) }
            }
        })
        val inputParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        inputParams.leftMargin = dp(12)
        head.addView(input, inputParams)
        root.addView(head)
        preview = previewView
        hexInput = input

        val grid = GridLayout(context)
        grid.columnCount = COLUMNS
        val size = dp(36)
        val margin = dp(4)
        for (color in PALETTE) {
            val swatch = View(context)
            swatch.tag = color
            // Each swatch's tag holds its colour string, and refreshViews reads it back to decide
            // which swatch is drawn as selected.
            swatch.setOnClickListener { select(color, true) }
            val params = GridLayout.LayoutParams()
            params.width = size
            params.height = size
            params.setMargins(margin, margin, margin, margin)
            grid.addView(swatch, params)
            swatches.add(swatch)
        }
        val gridParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gridParams.topMargin = dp(12)
        gridParams.gravity = Gravity.CENTER_HORIZONTAL
        root.addView(grid, gridParams)

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.gravity = Gravity.END
        val cancel = Button(context)
        cancel.setText(android.R.string.cancel)
        // Cancel only dismisses. committed stays false, so the dismiss listener clears the
        // preview.
        cancel.setOnClickListener { dismiss() }
        val ok = Button(context)
        ok.setText(android.R.string.ok)
        ok.setOnClickListener {
            // committed must be set before dismiss, because the dismiss listener runs afterwards
            // and would otherwise clear the colour just committed.
            committed = true
            listener?.onColorChanged(selectedColor)
            dismiss()
        }
        buttons.addView(cancel)
        buttons.addView(ok)
        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonParams.topMargin = dp(12)
        root.addView(buttons, buttonParams)

        setContentView(root)
        // Runs on every way of closing, including back and outside taps, so any uncommitted
        // preview is reverted with an empty string.
        setOnDismissListener {
            if (!committed) {
                listener?.onColorPreview("")
            }
        }
        // Paints the starting colour, since select has not run yet.
        refreshViews()
    }

    private fun select(color: String, fromSwatch: Boolean) {
        selectedColor = color
        if (fromSwatch) {
            updatingInput = true
            hexInput?.setText(color)
            // Places the caret after the new text.
            hexInput?.setSelection(hexInput?.text?.length ?: 0)
            updatingInput = false
        }
        refreshViews()
        listener?.onColorPreview(color)
    }

    private fun refreshViews() {
        preview?.background = swatchDrawable(selectedColor, true)
        for (swatch in swatches) {
            val color = swatch.tag as String
            // The comparison ignores case. normalize returns upper case and the palette is upper
            // case too: typed "f22a56" becomes "#F22A56" and highlights the first swatch.
            swatch.background = swatchDrawable(color, color.equals(selectedColor, ignoreCase = true))
        }
    }

    private fun swatchDrawable(color: String, selected: Boolean): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = dp(4).toFloat()
        drawable.setColor(Color.parseColor(color))
        // The selected swatch gets a dark ring; the others a light one that keeps white visible.
        drawable.setStroke(if (selected) dp(3) else dp(1), if (selected) 0xFF252C58.toInt() else 0xFFD0D3E0.toInt())
        return drawable
    }

    /**
     * Converts dp to whole pixels by truncating. For example, 36 dp at a density of 2.0 is 72 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    companion object {
        private const val COLUMNS = 6

        private val PALETTE = listOf(
            "#F22A56", "#FF6B00", "#FFB03E", "#FFE76A", "#8BC34A", "#1DB96D",
            "#00BCD4", "#03A9F4", "#3D56FF", "#673AB7", "#9C27B0", "#E91E63",
            "#795548", "#9096BB", "#607D8B", "#252C58", "#000000", "#FFFFFF"
        )

        /** "#RRGGBB" or "#AARRGGBB" in upper case, or null when the text is no colour. */
        fun normalize(value: String?): String? {
            // Example: " 1db96d " is trimmed, gets a "#" and becomes "#1DB96D". "FF1DB96D" becomes
            // "#FF1DB96D".
            if (value == null) return null
            var text = value.trim()
            if (!text.startsWith("#")) text = "#$text"
            // Only 7 or 9 characters pass, so the short "#RGB" form and any named colour are
            // refused before parsing.
            if (text.length != 7 && text.length != 9) return null
            return try {
                // The parse serves only as validation; its result is discarded, and an
                // IllegalArgumentException means the text is no colour.
                Color.parseColor(text)
                text.uppercase(Locale.ROOT)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
