/*
 * Recolours an AlertDialog's title, message, buttons and list rows from ThemeColors, and sets the
 * text and hint colours of an EditText. Every view lookup in styleDialog is null-checked, so if a
 * view does not exist yet that part is simply left unstyled. List rows are not tinted right away:
 * a runnable posted to the ListView calls tintListItems, which walks the rows attached at that
 * moment and applies one shared checked/unchecked ColorStateList.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.CompoundButtonCompat

import com.google.android.material.R

fun AlertDialog.styleDialog() {
    val titleView = findViewById<TextView>(R.id.alertTitle)
    if (titleView != null) {
        titleView.setTextColor(ThemeColors.getSelectedColor())
    }
    // The title is looked up a second time under the framework "android" package id, so it is
    // recoloured whichever title id the layout uses; getIdentifier returns 0 when no such id
    // exists, and that case is skipped.
    val titleId = context.resources.getIdentifier("alertTitle", "id", "android")
    if (titleId != 0) {
        val androidTitleView = findViewById<TextView>(titleId)
        androidTitleView?.setTextColor(ThemeColors.getSelectedColor())
    }

    val messageView = findViewById<TextView>(android.R.id.message)
    messageView?.setTextColor(ThemeColors.getDefaultTint())

    // Style buttons
    getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
        setTextColor(ThemeColors.getPrimaryColor())
    }

    getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
        setTextColor(ThemeColors.getSecondaryColor())
    }

    getButton(AlertDialog.BUTTON_NEUTRAL)?.apply {
        setTextColor(ThemeColors.getTertiaryColor())
    }

    // Style radio button lists
    val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), // Selected
            intArrayOf(-android.R.attr.state_checked)  // Not selected
        )
    
    val selectedButtonColor = ThemeColors.getHighlightColor()
    val defaultButtonColor = 0x66FFFFFF.toInt()
    
    // Colours are matched to the state arrays by index: checked items get the highlight colour and
    // unchecked items get the fixed colour above.
    val tintList = ColorStateList(states, intArrayOf(selectedButtonColor, defaultButtonColor))

    findViewById<ListView>(android.R.id.list)?.let { listView ->
        listView.post {
            tintListItems(listView, tintList)
        }
    }
}

// Tints the text and check marks of the list's item views
private fun tintListItems(listView: ListView, tintList: ColorStateList) {
    // Only children attached right now are visited, so rows that scrolling creates later keep
    // their default colours.
    for (i in 0 until listView.childCount) {
        val view = listView.getChildAt(i)

        // Plain text views
        view.findViewWithTag<TextView>(null)?.setTextColor(ThemeColors.getDisabledColor())
        view.let { it as? TextView }?.setTextColor(ThemeColors.getDisabledColor())

        // Only LinearLayout and RelativeLayout rows are searched, and only one level deep, for
        // CheckedTextView children.
        if (view is LinearLayout || view is RelativeLayout) {
            val group = view as ViewGroup
            for (j in 0 until group.childCount) {
                val child = group.getChildAt(j)

                if (child is CheckedTextView) {
                    child.setTextColor(ThemeColors.getDisabledColor())

                    (child as? CompoundButton)?.let {
                        CompoundButtonCompat.setButtonTintList(it, tintList)
                    }
                }
            }
        }

        if (view is CheckedTextView) {
            view.setTextColor(ThemeColors.getDisabledColor())

            // The compound drawable tint follows the checked state, so the row's check mark
            // switches between the two colours in tintList.
            view.setCompoundDrawableTintList(tintList)
        }
    }
}

/**
 * Changes only the text colour and the hint colour, both taken from ThemeColors.
 */
fun EditText.styleEditText() {
    setTextColor(ThemeColors.getDefaultBackground())
    setHintTextColor(ThemeColors.getTranslucentWhite())
}
