/*
 * Fills an account and settings screen from Preferences, the shared settings file, Firebase Auth
 * and the activity-wide MainViewModel. Clicks go through CuentaClickListener, and dialog answers
 * go through CuentaDialogListener and CuentaDialogClickListener. The static companion functions
 * take the fragment and forward into its private methods. Device mode, logout and clearing
 * favorites or history pass through a confirm dialog first, while the PIN flows chain askPin
 * dialogs that write the pin and is_locked keys. isAtTop, isAtLeftEdge and hasFocusOnFirstProfile
 * let the host read and move D-pad focus, and each returns false once the view is gone.
 */
package com.google.android.suffixed.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.LoginActivity
import com.google.android.suffixed.databinding.FragmentCuentaBinding
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.utils.WatchHistory
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.CuentaClickListener
import unnamed.CuentaDialogClickListener
import unnamed.CuentaDialogListener
import unnamed.VersionComparator
import unnamed.isTvDevice

/**
 * Account and settings screen on TV (the ajustes destination): email, expiry, the three profiles,
 * playback choices, parental control, storage and sign-out.
 */
class CuentaFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window the binding getter
     * throws, so listeners and companion forwards must run while the view exists.
     */
    private var _binding: FragmentCuentaBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the same MainViewModel instance is shared with its other
     * fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; any method that reads it before then throws.
     */
    private lateinit var preferences: Preferences

    companion object {
        private const val KEY_VIDEO_QUALITY = "video_quality"
        private const val KEY_SUBTITLE_LANG = "subtitle_language"
        private const val KEY_AUTOPLAY = "autoplay"
        private const val KEY_NOTIFICATIONS = "notifications"

        @JvmStatic
        fun forwardShowLogout(fragment: CuentaFragment, v: View) = fragment.showLogoutDialog()

        @JvmStatic
        fun onPinEntryClick(fragment: CuentaFragment, v: View) = fragment.showPinEntry()

        @JvmStatic
        fun forwardShowChangePin(fragment: CuentaFragment, v: View) = fragment.showParentalMenu()

        @JvmStatic
        fun forwardShowClearHistory(fragment: CuentaFragment, v: View) =
            fragment.confirm(R.string.settings_clear_history, R.string.settings_clear_history_hint, 4)

        @JvmStatic
        fun onAccountOptionClick(fragment: CuentaFragment, v: View) = fragment.onOptionClick(v)

        @JvmStatic
        fun forwardParentalMenuChoice(fragment: CuentaFragment, dialog: DialogInterface, which: Int) {
            // 0 changes the PIN, any other entry locks or unlocks through the PIN.
            if (which == 0) fragment.showNewPinEntry() else fragment.showPinEntry()
        }

        @JvmStatic
        fun forwardRestartToMain(fragment: CuentaFragment, dialog: DialogInterface, which: Int) {
            val context = fragment.requireContext()
            // commit writes synchronously, so device_type is stored before the relaunched activity
            // reads it. The switch is set from isTvDevice() in onViewCreated and nothing here
            // toggles it, so while it stays checked this writes "phone", and otherwise "tv".
            fragment.settings().edit().putString("device_type", if (fragment.binding.switchDeviceMode.isChecked) "phone" else "tv").commit()
            // With no launch intent the new device_type is still saved, but no restart happens.
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            // NEW_TASK with CLEAR_TASK drops the current task, so the app starts over from its
            // launch activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun forwardClearFavorites(fragment: CuentaFragment, dialog: DialogInterface, which: Int) {
            FavoriteContentManager.getInstance(fragment.requireContext()).clearFavorites()
            fragment.toast(R.string.settings_favorites_cleared)
        }

        @JvmStatic
        fun forwardLogout(fragment: CuentaFragment, dialog: DialogInterface, which: Int) {
            LoginActivity.signOut(fragment.requireActivity())
        }

        @JvmStatic
        fun forwardClearWatchHistory(fragment: CuentaFragment, dialog: DialogInterface, which: Int) {
            WatchHistory.clearAll(fragment.requireContext())
            fragment.toast(R.string.settings_history_cleared)
        }

        @JvmStatic
        fun forwardSetSubtitleLanguage(items: Array<String>, fragment: CuentaFragment, textView: TextView, dialog: DialogInterface, which: Int) {
            fragment.storeChoice(KEY_SUBTITLE_LANG, items, textView, dialog, which)
        }

        @JvmStatic
        fun forwardSetVideoQuality(items: Array<String>, fragment: CuentaFragment, textView: TextView, dialog: DialogInterface, which: Int) {
            fragment.storeChoice(KEY_VIDEO_QUALITY, items, textView, dialog, which)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCuentaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = Preferences(requireContext())
        val settings = settings()

        // Prefers the stored display name and falls back to the Firebase user's email. With
        // neither, the label is empty.
        val email = preferences.getDisplayName().ifEmpty { FirebaseAuth.getInstance().currentUser?.email.orEmpty() }
        binding.tvAccountEmail.text = email
        binding.tvVersionValue.text = VersionComparator.getAppVersionName(requireContext())
        binding.tvFooterVersion.text = binding.tvVersionValue.text
        // Built once per view and reused by every emission of the observer below.
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Observing with viewLifecycleOwner stops updates at onDestroyView, before _binding is
        // cleared. Any value of 0 or less hides the expiry row.
        viewModel.duration.observe(viewLifecycleOwner) { expiry ->
            binding.itemVencimiento.visibility = if (expiry > 0) View.VISIBLE else View.GONE
            if (expiry > 0) binding.tvVencimientoValue.text = formatter.format(Date(expiry))
        }

        // When unset, quality shows the "auto" string and the subtitle language shows the first
        // entry of its options array. Both switches default to on.
        binding.tvVideoQualityValue.text = settings.getString(KEY_VIDEO_QUALITY, getString(R.string.settings_quality_auto))
        binding.tvSubtitleLangValue.text = settings.getString(KEY_SUBTITLE_LANG, resources.getStringArray(R.array.subtitle_language_options)[0])
        binding.switchAutoplay.isChecked = settings.getBoolean(KEY_AUTOPLAY, true)
        binding.switchNotifications.isChecked = settings.getBoolean(KEY_NOTIFICATIONS, true)
        binding.switchDeviceMode.isChecked = requireContext().isTvDevice()
        // Both read from preferences, so they must follow its assignment above.
        updateParentalStatus()
        updateProfiles()

        binding.btnLogout.setOnClickListener(CuentaClickListener(this, 0))
        binding.btnParentalAction.setOnClickListener(CuentaClickListener(this, 1))
        binding.btnParentalInfo.setOnClickListener(CuentaClickListener(this, 2))
        binding.itemClearHistory.setOnClickListener(CuentaClickListener(this, 3))
        // These eleven views share code 4 and are exactly the IDs onOptionClick branches on.
        listOf(
            binding.profileCard1, binding.profileCard2, binding.profileCard3,
            binding.itemVideoQuality, binding.itemSubtitleLang, binding.itemAutoplay,
            binding.itemNotifications, binding.itemDeviceMode, binding.itemClearCache,
            binding.itemClearFavorites, binding.itemCopyEmail
        ).forEach { it.setOnClickListener(CuentaClickListener(this, 4)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, and the focus helpers below see null and return false.
        _binding = null
    }

    /** True when focus is on the profile row, the top of the screen. */
    fun isAtTop(): Boolean = _binding?.profileAccountRow?.hasFocus() == true

    /** True on the first profile or on any settings row, which all start at the left edge. */
    fun isAtLeftEdge(): Boolean {
        val b = _binding ?: return false
        if (b.profileCard1.hasFocus()) return true
        val focused = b.root.findFocus() ?: return false
        // Any focused view other than the second and third profile and the parental action button
        // counts as the left edge.
        return focused !== b.profileCard2 && focused !== b.profileCard3 && focused !== b.btnParentalAction
    }

    /** Moves focus onto the first profile; true when it took it. */
    fun hasFocusOnFirstProfile(): Boolean = _binding?.profileCard1?.requestFocus() == true

    private fun onOptionClick(v: View) {
        when (v.id) {
            R.id.profileCard1 -> selectProfile(1)
            R.id.profileCard2 -> selectProfile(2)
            R.id.profileCard3 -> selectProfile(3)
            R.id.itemVideoQuality -> showChoice(R.string.settings_video_quality, R.array.video_quality_options, binding.tvVideoQualityValue, 1)
            R.id.itemSubtitleLang -> showChoice(R.string.settings_language, R.array.subtitle_language_options, binding.tvSubtitleLangValue, 0)
            R.id.itemAutoplay -> toggle(binding.switchAutoplay, KEY_AUTOPLAY)
            R.id.itemNotifications -> toggle(binding.switchNotifications, KEY_NOTIFICATIONS)
            // Changing device mode is not applied on click; it only takes effect after the confirm
            // dialog is accepted.
            R.id.itemDeviceMode -> confirm(R.string.settings_device_mode, R.string.settings_device_mode_hint, 1)
            R.id.itemClearCache -> {
                // deleteRecursively removes the cache directory with its contents. The label is
                // then set to a formatted zero rather than a measured size.
                requireContext().cacheDir.deleteRecursively()
                binding.tvCacheSize.text = Formatter.formatShortFileSize(requireContext(), 0)
                toast(R.string.settings_cache_cleared)
            }
            R.id.itemClearFavorites -> confirm(R.string.settings_clear_favorites, R.string.settings_clear_favorites_hint, 2)
            R.id.itemCopyEmail -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the email label as shown, which may be empty.
                clipboard.setPrimaryClip(ClipData.newPlainText("email", binding.tvAccountEmail.text))
            }
        }
    }

    private fun selectProfile(index: Int) {
        // Picking the profile already selected does nothing, so no token is registered again.
        if (preferences.getSelectedIndex() == index) return
        preferences.setSelectedIndex(index)
        viewModel.registerDeviceToken(index, true)
        updateProfiles()
    }

    private fun updateProfiles() {
        // Preferences returns 0 when nothing was picked, which highlights no card.
        val selected = preferences.getSelectedIndex()
        binding.profileCard1.isSelected = selected == 1
        binding.profileCard2.isSelected = selected == 2
        binding.profileCard3.isSelected = selected == 3
    }

    private fun updateParentalStatus() {
        // isLocked true means the protected content is unlocked.
        val unlocked = preferences.isLocked
        // For example, isLocked true shows the filter as "Desactivado", and the button offers to
        // lock again.
        binding.tvParentalStatus.text = if (unlocked) "Desactivado" else "Activado"
        binding.btnParentalAction.text = if (unlocked) getString(R.string.lock) else "Desbloquear"
    }

    private fun toggle(switch: android.widget.Switch, key: String) {
        // The row click drives the switch: it flips the switch itself, then saves the new state
        // asynchronously with apply.
        switch.isChecked = !switch.isChecked
        settings().edit().putBoolean(key, switch.isChecked).apply()
    }

    private fun showChoice(title: Int, itemsRes: Int, value: TextView, mode: Int) {
        // The preselected index comes from the current label. A label not in the array gives -1,
        // so no item starts checked.
        val items = resources.getStringArray(itemsRes)
        MaterialAlertDialogBuilder(requireContext(), R.style.AppConfirmDialogTheme_Tv)
            .setTitle(title)
            .setSingleChoiceItems(items, items.indexOf(value.text.toString()), CuentaDialogListener(items, this, value, mode))
            .show()
    }

    private fun storeChoice(key: String, items: Array<String>, value: TextView, dialog: DialogInterface, which: Int) {
        // An index outside items is ignored and the dialog stays open. A valid one is saved, shown
        // in the label, and the dialog is dismissed.
        val choice = items.getOrNull(which) ?: return
        settings().edit().putString(key, choice).apply()
        value.text = choice
        dialog.dismiss()
    }

    private fun confirm(title: Int, message: Int, action: Int) {
        // Accepting passes this fragment and the action code to CuentaDialogClickListener. Cancel
        // only closes the dialog.
        MaterialAlertDialogBuilder(requireContext(), R.style.AppConfirmDialogTheme_Tv)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, CuentaDialogClickListener(this, action))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showLogoutDialog() = confirm(R.string.settings_logout, R.string.settings_logout_hint, 3)

    private fun showParentalMenu() {
        // The second entry mirrors the button text, so it reads "Desbloquear" or the lock string
        // to match the current state. Index 0 is always the PIN change.
        val items = arrayOf("Cambiar PIN", binding.btnParentalAction.text.toString())
        MaterialAlertDialogBuilder(requireContext(), R.style.AppConfirmDialogTheme_Tv)
            .setItems(items, CuentaDialogClickListener(this, 0))
            .show()
    }

    /** Asks for the PIN; the right one flips the parental lock. */
    private fun showPinEntry() {
        askPin { pin ->
            if (checkPin(pin)) {
                // apply updates the in-memory values at once, so updateParentalStatus reads the
                // flipped value back straight away.
                settings().edit().putBoolean("is_locked", !preferences.isLocked).apply()
                updateParentalStatus()
            } else {
                toast("PIN incorrecto")
            }
        }
    }

    /** Asks for the current PIN, then for the new one. */
    private fun showNewPinEntry() {
        askPin { current ->
            if (!checkPin(current)) {
                toast("PIN incorrecto")
                return@askPin
            }
            // Only a new PIN of exactly four characters is stored. A PIN like "123" gets the error
            // toast and leaves the old PIN in place.
            askPin { newPin -> if (newPin.length == 4) settings().edit().putString("pin", newPin).apply() else toast("PIN incorrecto") }
        }
    }

    private fun askPin(onEntered: (String) -> Unit) {
        val input = EditText(requireContext()).apply {
            // Numeric password input, so the digits are masked as they are typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        val dialog: AlertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AppConfirmDialogTheme_Tv)
            .setTitle("PIN")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onEntered(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Puts focus in the field so key input goes straight to it.
        input.requestFocus()
        dialog.setCanceledOnTouchOutside(false)
    }

    // The PIN, lock and device type live in Preferences' file under its keys.
    private fun checkPin(pin: String) = settings().getString("pin", null) == pin

    private fun toast(message: Int) = toast(getString(message))

    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * Same file name and mode as Preferences, so both read and write the same pin, is_locked and
     * device_type keys.
     */
    private fun settings() = requireContext().getSharedPreferences(requireContext().packageName + "_preferences", Context.MODE_PRIVATE)
}
