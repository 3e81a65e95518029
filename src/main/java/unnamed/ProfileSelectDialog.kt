/*
 * Builds and shows a profile picker dialog from one of two inflated layouts, a TV layout or a
 * phone layout, sized to the screen and centred. The stored selection, if any, decides which
 * option starts highlighted and, on TV, which one takes focus after the dialog is shown. Each
 * option gets a PreferencesClickListener for clicks and a shared focus listener that scales it up
 * and down. applySelection stores the chosen index, reports it through onSelected and dismisses
 * the dialog, and the three static click handlers route to it with 1, 2 and 3.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.android.suffixed.R
import com.google.android.suffixed.utils.Preferences

/**
 * Shows a profile picker (profile 1, 2, 3).
 */
object ProfileSelectDialog {

    /** Applies selection, notifies callback, dismisses dialog. */
    private fun applySelection(prefs: Preferences, onSelected: (Int) -> Unit, dialog: Dialog, index: Int) {
        // The index is written to prefs before onSelected runs, and the dialog is dismissed only
        // after the callback returns.
        prefs.setSelectedIndex(index)
        onSelected(index)
        dialog.dismiss()
    }

    /**
     * Selection is 1-based: 1, 2 or 3 selects the matching option and shows its check and bar,
     * while any other value, such as 0, leaves all three unselected with every check and bar
     * hidden. Each !! throws NullPointerException if the inflated layout lacks one of these nine
     * ids.
     */
    private fun updateSelection(root: View, selected: Int) {
        root.findViewById<View>(R.id.profileOption1)!!.isSelected = selected == 1
        root.findViewById<View>(R.id.profileOption2)!!.isSelected = selected == 2
        root.findViewById<View>(R.id.profileOption3)!!.isSelected = selected == 3

        root.findViewById<View>(R.id.checkOption1)!!.visibility =
            if (selected == 1) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.checkOption2)!!.visibility =
            if (selected == 2) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.checkOption3)!!.visibility =
            if (selected == 3) View.VISIBLE else View.GONE

        root.findViewById<View>(R.id.activeBar1)!!.visibility =
            if (selected == 1) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.activeBar2)!!.visibility =
            if (selected == 2) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.activeBar3)!!.visibility =
            if (selected == 3) View.VISIBLE else View.GONE
    }

    /**
     * If the id is not found, the ?. skips the focus request instead of throwing.
     */
    private fun requestFocusOn(root: View, id: Int) {
        root.findViewById<View>(id)?.requestFocus()
    }

    /**
     * Focused views grow to 106% over 180 ms and return to 1.0 on losing focus; the target scale
     * is absolute, so repeated focus changes never compound.
     */
    private fun scaleAnimation(view: View, focused: Boolean) {
        val scale = if (focused) 1.06f else 1.0f

        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(180)
            .start()
    }

    fun showProfileDialog(
        context: Context,
        prefs: Preferences,
        isTv: Boolean,
        cancelable: Boolean = true,
        onSelected: (Int) -> Unit
    ) {
        val root = View.inflate(
            context,
            if (isTv) R.layout.dialog_tv_profile_select else R.layout.dialog_profile_select_phone,
            null
        )

        // Both the TV and phone layouts use the same dialog style.
        val dialog = Dialog(context, R.style.TvProfileDialog)
        dialog.setContentView(root)
        dialog.setCancelable(cancelable)

        dialog.window?.apply {
            val dm = context.resources.displayMetrics
            // TV example: 1920 px wide at density 2.0 gives 0.55 * 1920 = 1056, under the 680 * 2
            // = 1360 cap, so 1056. Phone example: 1080 px at density 3.0 gives 1015, under the 360
            // * 3 = 1080 cap.
            val width = if (isTv) {
                val maxWidth = (680 * dm.density).toInt()
                minOf((dm.widthPixels * 0.55).toInt(), maxWidth)
            } else {
                minOf((dm.widthPixels * 0.94f).toInt(), (360 * dm.density).toInt())
            }

            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // The window adds no fill of its own around the inflated content.
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Without a stored value, 0 is used, so no option is highlighted and on TV focus goes to
        // the first option.
        val selected = if (prefs.hasStoredValue()) prefs.getSelectedIndex() else 0
        updateSelection(root, selected)

        val p1 = root.findViewById<View>(R.id.profileOption1)!!
        val p2 = root.findViewById<View>(R.id.profileOption2)!!
        val p3 = root.findViewById<View>(R.id.profileOption3)!!

        // Each option gets its own listener built from the same prefs, callback and dialog plus a
        // per-option index.
        p1.setOnClickListener(PreferencesClickListener(prefs, onSelected, dialog, 0))
        p2.setOnClickListener(PreferencesClickListener(prefs, onSelected, dialog, 1))
        p3.setOnClickListener(PreferencesClickListener(prefs, onSelected, dialog, 2))

        // One listener serves all three options; v is whichever option changed focus.
        val focusListener = View.OnFocusChangeListener { v, hasFocus ->
            scaleAnimation(v, hasFocus)
        }
        p1.onFocusChangeListener = focusListener
        p2.onFocusChangeListener = focusListener
        p3.onFocusChangeListener = focusListener

        dialog.show()

        if (isTv) {
            // The focus request is queued to run after show() returns, once the dialog's views are
            // attached.
            root.post(Runnable {
                when (selected) {
                    1 -> requestFocusOn(root, R.id.profileOption1)
                    2 -> requestFocusOn(root, R.id.profileOption2)
                    3 -> requestFocusOn(root, R.id.profileOption3)
                    else -> requestFocusOn(root, R.id.profileOption1)
                }
            })
        }
    }

    /**
     * Static entry points mapping the first, second and third option to indices 1, 2 and 3; the
     * clicked view v is not used.
     */
    @JvmStatic
    fun onFirstOptionClick(
        prefs: Preferences,
        onSelected: (Int) -> Unit,
        dialog: Dialog,
        v: View
    ) {
        applySelection(prefs, onSelected, dialog, 1)
    }
    @JvmStatic
    fun onSecondOptionClick(
        prefs: Preferences,
        onSelected: (Int) -> Unit,
        dialog: Dialog,
        v: View
    ) {
        applySelection(prefs, onSelected, dialog, 2)
    }

    @JvmStatic
    fun onThirdOptionClick(
        prefs: Preferences,
        onSelected: (Int) -> Unit,
        dialog: Dialog,
        v: View
    ) {
        applySelection(prefs, onSelected, dialog, 3)
    }

}
