package com.google.android.suffixed.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.google.android.suffixed.R
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AjustesFragment : Fragment() {

    /**
     * Shared with the host activity, so the duration it posts reaches this fragment.
     */
    private val viewModel: MainViewModel by activityViewModels()
    companion object {
        @JvmStatic
        fun onCopyEmailClicked(fragment: AjustesFragment, email: String, it: View) {
            copyEmailToClipboard(fragment, email, it)
        }

        private fun copyEmailToClipboard(fragment: AjustesFragment, email: String, it: View) {
            val clipboard = fragment.requireContext().getSystemService(StringDecoder.b(-177286354756656L)) as ClipboardManager
            val clip = ClipData.newPlainText(StringDecoder.b(-177629952140336L), email)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(fragment.requireContext(), StringDecoder.b(-177655721944112L), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ajustes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvEmail: TextView = view.findViewById(R.id.tvEmail)!!
        val btnCopyEmail: MaterialButton = view.findViewById(R.id.btnCopyEmail)!!
        val rowVencimiento = view.findViewById<View>(R.id.rowVencimiento)!!
        val tvVencimiento = view.findViewById<TextView>(R.id.tvVencimiento)!!

        val prefs = Preferences(requireContext())
        // The stored display name wins. If it is empty, the signed-in Firebase email is used. With
        // no user or no email, a fixed fallback is shown.
        var email = prefs.getDisplayName()

        if (email.isEmpty()) {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            email = firebaseUser?.email ?: StringDecoder.b(-176951347307568L)
        }

        tvEmail.text = email

        // The email is captured here. A later change to the variable would not reach the click
        // handler.
        btnCopyEmail.setOnClickListener { onCopyEmailClicked(this, email, it) }

        // Built once and reused. The pattern follows the default locale.
        val sdf = SimpleDateFormat(StringDecoder.b(-177178980574256L), Locale.getDefault())
        // Bound to the view lifecycle so updates stop once the view is destroyed.
        viewModel.duration.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Long> {
            override fun onChanged(millis: Long) {
                // The duration is treated as epoch milliseconds. Zero or negative hides the expiry
                // row.
                if (millis > 0L) {
                    val date = Date(millis)
                    tvVencimiento.text = sdf.format(date)
                    rowVencimiento.visibility = View.VISIBLE
                } else {
                    rowVencimiento.visibility = View.GONE
                }
            }
        })
    }
}
