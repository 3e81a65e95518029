/*
 * Handles Firebase sign-in failures by ending the local session when the account is no longer
 * valid. ensureSignedIn starts the flow: with no current user it signs out at once, and otherwise
 * it forces a token refresh whose failure goes through onAuthError to processAuthException. Only
 * some exceptions lead to sign-out, which first asks MainViewModel to remove the device token for
 * the selected slot. After that, endSession clears stored credentials and preferences, signs out
 * of Firebase and restarts LoginActivity in a new task.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.suffixed.activities.LoginActivity
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException

object AuthSessionManager {

    private val LOG_TAG = StringDecoder.decode(-228104407802928L)

    fun onAuthError(activity: Activity, e: Exception) {
        processAuthException(activity, e)
    }

    /**
     * Any other exception type returns false, so only a FirebaseAuthInvalidUserException whose
     * errorCode is one of the four listed codes counts as an invalid session.
     */
    private fun isInvalidUserError(e: Exception): Boolean {
        if (e !is FirebaseAuthInvalidUserException) return false
        val invalidSessionCodes = setOf(
            StringDecoder.decode(-227047845848112L),
            StringDecoder.decode(-227155220030512L),
            StringDecoder.decode(-227241119376432L),
            StringDecoder.decode(-227331313689648L),
        )
        return e.errorCode in invalidSessionCodes
    }

    private fun processAuthException(activity: Activity, e: Exception) {
        if (isInvalidUserError(e)) {
            StringBuilders.logDecodedError(-227687795975216L, -227743630550064L, e)
            // Sign-out happens only on this branch; every other failure is passed to the helper
            // and the user stays signed in.
            signOutAndRedirect(activity)
        } else {
            StringBuilders.logDecodedError(-227898249372720L, -227954083947568L, e)
        }
    }

    private fun signOutAndRedirect(activity: Activity) {
        // While a user is still signed in, the device slot is released on the server first.
        if (FirebaseAuth.getInstance().currentUser != null && activity is ComponentActivity) {
            // The device token is removed only while a user exists and the activity can own a
            // ViewModel. endSession then runs from the callback, so local data is cleared after
            // the removal call reports back.
            ViewModelProvider(activity)[MainViewModel::class.java]
                .removeDeviceToken(Preferences(activity).getSelectedIndex()) { endSession(activity) }
        } else {
            endSession(activity)
        }
    }

    private fun endSession(activity: Activity) {
        // A failure to clear CredentialStore is caught here so that the preferences, the Firebase
        // sign-out and the redirect still run.
        try {
            CredentialStore.clear()
        } catch (clearEx: Exception) {
            StringBuilders.logDecodedError(-227438687872048L, -227494522446896L, clearEx)
        }

        Preferences(activity).apply {
            clearAuthData()
            removeDeviceSlot()
        }

        FirebaseAuth.getInstance().signOut()

        Intent(activity, LoginActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so Back
            // cannot return to a signed-in screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(StringDecoder.decode(-227567536890928L), true)
        }.also(activity::startActivity)

        activity.finish()
    }

    fun ensureSignedIn(activity: Activity) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser == null) {
            signOutAndRedirect(activity)
            return
        }
        // Passing true forces a server refresh instead of a cached token, so a disabled or deleted
        // account shows up as a failure; success needs no action.
        firebaseUser.getIdToken(true).addOnFailureListener { e -> onAuthError(activity, e) }
    }
}
