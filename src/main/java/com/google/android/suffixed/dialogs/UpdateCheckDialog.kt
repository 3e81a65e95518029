package com.google.android.suffixed.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.suffixed.R
import com.google.android.suffixed.UpdateApkActivity
import unnamed.StringDecoder

/**
 * Non-cancelable update prompt: the "later" button is hidden and dismissal is disabled, so the
 * update button is the only way out.
 */
class UpdateCheckDialog : DialogFragment() {

    companion object {
        private val KEY_VERSION = StringDecoder.b(-171741551977520L)

        private val KEY_URL_APK = StringDecoder.b(-171775911715888L)

        /**
         * Passes the version and APK URL through to the update screen. requireContext() throws if
         * the dialog is no longer attached.
         */
        @JvmStatic
        fun onUpdateClicked(dialog: UpdateCheckDialog, version: String, urlApk: String, it: View?) {
            startUpdateActivity(dialog, version, urlApk, it)
        }
        private fun startUpdateActivity(dialog: UpdateCheckDialog, version: String, urlApk: String, it: View?) {
            val intent = Intent(dialog.requireContext(), UpdateApkActivity::class.java)
            // These two extras carry the version and APK URL to UpdateApkActivity.
            intent.putExtra(StringDecoder.b(-171677127468080L), version)
            intent.putExtra(StringDecoder.b(-171711487206448L), urlApk)
            dialog.startActivity(intent)
        }

        /**
         * Values travel in the arguments Bundle so they survive the fragment being re-created.
         * These keys must match the ones read in onViewCreated.
         */
        fun newInstance(version: String, urlApk: String): UpdateCheckDialog {
            return UpdateCheckDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_VERSION, version)
                    putString(KEY_URL_APK, urlApk)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the back button from dismissing the dialog. Outside touches are blocked
        // separately in onViewCreated.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_update_check, container, false)
    }

    /**
     * Window attributes are set here because the dialog's window exists by onStart. The
     * transparent background lets the inflated layout supply its own shape.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val p = attributes
            val largeTablet = isLargeScreen()
            if (largeTablet) {
                p.width = WindowManager.LayoutParams.MATCH_PARENT
                p.height = WindowManager.LayoutParams.WRAP_CONTENT
                p.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                // Sits 1dp above the bottom edge.
                p.y = (1 * dm.density).toInt()
            } else {
                // For example, a 1080 px wide screen gives 993 px. 16dp at density 2.75 lifts the
                // dialog 44 px off the bottom.
                p.width = (dm.widthPixels * 0.92f).toInt()
                p.height = WindowManager.LayoutParams.WRAP_CONTENT
                p.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                p.y = (16 * dm.density).toInt()
            }
            attributes = p
        }
    }

    // Screens with a physical diagonal of at least 10.5 inches count as large.
    private fun isLargeScreen(): Boolean {
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // For example, 2560x1600 px at 320 dpi is 8 x 5 in, a diagonal of about 9.43, so it is not
        // large.
        val wIn = dm.widthPixels / dm.xdpi
        val hIn = dm.heightPixels / dm.ydpi
        val diagonal = kotlin.math.sqrt((wIn * wIn + hIn * hIn).toDouble())
        return diagonal >= 10.5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to fixed defaults, so the view always has text to show.
        val version = arguments?.getString(KEY_VERSION) ?: StringDecoder.b(-171204681065520L)
        val urlApk = arguments?.getString(KEY_URL_APK) ?: StringDecoder.b(-171226155902000L)

        val tvTitle = view.findViewById<TextView>(R.id.tv_update_title)!!
        val tvMessage = view.findViewById<TextView>(R.id.tv_update_message)!!
        tvTitle.text = StringDecoder.b(-171230450869296L)
        tvMessage.text = StringDecoder.b(-171342120018992L) + version + StringDecoder.b(-171458084135984L)
        val btnUpdate = view.findViewById<LinearLayout>(R.id.btn_update)!!
        val btnLater = view.findViewById<LinearLayout>(R.id.btn_later)!!
        btnLater.visibility = View.GONE
        btnUpdate.setOnClickListener { onUpdateClicked(this, version, urlApk, it) }
        dialog?.setCanceledOnTouchOutside(false)
    }
}
