/*
 * Shows a web page named by an intent extra in a WebView, with back, reload and fullscreen buttons
 * and a loading bar. onCreate reads the URL, sets up the WebView and launches the account check as
 * a coroutine. If the page itself fails to load, one default-network callback is registered. An
 * account error stops the still-watching timer, pauses the page and shows a dialog whose buttons
 * either rerun the check or end playback. onDestroy clears pending handler work, unregisters the
 * network callback, dismisses both dialogs and destroys the WebView. The companion decides which
 * URLs count as web pages and starts the activity with the URL and title extras.
 */
package com.google.android.suffixed.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.suffixed.R
import com.google.android.suffixed.databinding.ActivityWebPlayerBinding
import com.google.android.suffixed.databinding.DialogAccountBlockedBinding
import com.google.android.suffixed.utils.Preferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityViewClickListener

/**
 * Plays a web page (an embedded player) in a WebView. The page loads only after the account check
 * passes; a still-watching prompt comes back after every still-watch delay.
 */
class WebPlayerActivity : AppCompatActivity() {

    enum class AccountError { BLOCKED, DENIED }

    private lateinit var binding: ActivityWebPlayerBinding
    /**
     * Assigned from the binding before the URL extra is read, so an activity finished for lack of
     * a URL still has a WebView for onDestroy to destroy.
     */
    lateinit var webView: WebView
    var playerUrl: String = ""
    var preferences: Preferences? = null
    val stillWatchHandler = Handler(Looper.getMainLooper())
    /**
     * One instance for the activity's life, because removeCallbacks matches the posted Runnable by
     * identity; a fresh instance per post could never be removed.
     */
    private val stillWatchingRunnable = StillWatchingRunnable(this)
    var stillWatchingJob: Job? = null
    var stillWatchingDialog: Dialog? = null
    private var accountDialog: AlertDialog? = null
    var stillWatchCount = 0
    var accountVerified = false
    /**
     * Non-null once a recovery callback exists; registerNetworkRecovery uses it to register at
     * most one, and onDestroy unregisters it.
     */
    private var networkCallback: NetworkRecoveryCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webView = binding.webView
        preferences = Preferences(this)
        // Without the URL extra the activity finishes and returns here, skipping the title,
        // WebView setup, listeners and account check; onDestroy still runs afterwards.
        playerUrl = intent.getStringExtra(EXTRA_URL) ?: run { finish(); return }
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: ""

        // JavaScript and DOM storage are on for script-driven embedded players; with no
        // user-gesture requirement their media can start without a tap.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // Called for each failing resource, images and scripts included; only a failure of the
            // page itself acts.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // A failed main page waits for the network to come back, then ends playback.
                if (request?.isForMainFrame == true) registerNetworkRecovery()
            }
        }

        binding.btnBack.setOnClickListener(ActivityViewClickListener(this, 0))
        binding.btnReload.setOnClickListener(ActivityViewClickListener(this, 1))
        binding.btnFullscreen.setOnClickListener(ActivityViewClickListener(this, 2))

        // Runs in lifecycleScope, so onCreate returns without waiting for the backend and the
        // check is cancelled if the activity is destroyed first.
        lifecycleScope.launch { checkAccountBlocked(AccountError.DENIED) }
    }

    private fun registerNetworkRecovery() {
        if (networkCallback != null) return
        // With no ConnectivityManager nothing is registered and the field stays null, so a later
        // error tries again.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // The field is set even if registration throws inside runCatching, so later errors do not
        // try again.
        networkCallback = NetworkRecoveryCallback(this).also { runCatching { cm.registerDefaultNetworkCallback(it) } }
    }

    /** The account is allowed to play when the backend still serves its main JSON. */
    suspend fun checkAccountAccess(): Boolean = PlayerActivityHelper.isAccountActive(this)

    suspend fun checkAccessForIndex(index: Int): Boolean = PlayerActivityHelper.isProfileActive(this, index)

    suspend fun isPlaybackAllowed(): Boolean {
        if (checkAccountAccess()) return true
        showVerifyPlayerAccessError(AccountError.DENIED)
        return false
    }

    fun showAccountError(error: AccountError) {
        // Stops the timer and pauses the page before the dialog appears; dismissing a previous
        // account dialog leaves only one on screen.
        resetPlaybackState()
        accountDialog?.dismiss()
        val view = DialogAccountBlockedBinding.inflate(layoutInflater)
        view.tvErrorBadge.text = error.name
        view.tvAccountTitle.setText(R.string.title_cuenta)
        // For BLOCKED the badge reads BLOCKED and the message is the title_cuenta string, a colon
        // and blocked.
        view.tvAccountMessage.text = getString(R.string.title_cuenta) + ": " + error.name.lowercase()
        view.root.setOnClickListener { handleAccountErrorClick(this, error, it) }
        // Not cancellable, so back and outside taps do nothing: OK reruns the check and Cancel
        // ends playback.
        accountDialog = AlertDialog.Builder(this)
            .setView(view.root)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { d, which -> handleAccountError(error, this, d, which) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finishPlayback() }
            .show()
    }

    fun startStillWatchTimer() {
        // Removing first keeps a single pending prompt; calling this twice restarts the delay
        // instead of queuing two.
        stillWatchHandler.removeCallbacks(stillWatchingRunnable)
        stillWatchHandler.postDelayed(stillWatchingRunnable, getStillWatchDelay())
    }

    fun getStillWatchDelay(): Long = STILL_WATCH_DELAY_MS

    fun resetStillWatchCounter() {
        stillWatchCount = 0
    }

    fun markAccountVerified() {
        accountVerified = true
    }

    /** Stops the prompt timer and pauses the page. */
    fun resetPlaybackState() {
        stillWatchHandler.removeCallbacks(stillWatchingRunnable)
        stillWatchingJob?.cancel()
        stillWatchingJob = null
        webView.onPause()
    }

    fun clearStillWatchingDialog() {
        stillWatchingDialog?.dismiss()
        stillWatchingDialog = null
        webView.onResume()
    }

    fun finishPlayback() {
        resetPlaybackState()
        // Replacing the page with a blank one stops its media before the activity finishes.
        webView.loadUrl("about:blank")
        finish()
    }

    override fun onDestroy() {
        // Null removes every callback and message on this handler, so no prompt fires on a
        // destroyed activity.
        stillWatchHandler.removeCallbacksAndMessages(null)
        // Unregistering a callback that never registered throws; runCatching swallows that.
        networkCallback?.let { cb ->
            runCatching { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(cb) }
        }
        stillWatchingDialog?.dismiss()
        accountDialog?.dismiss()
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "web_url"
        private const val EXTRA_TITLE = "web_title"
        /**
         * 3 × 60 × 60 × 1000 = 10,800,000 ms, three hours between still-watching prompts.
         */
        private const val STILL_WATCH_DELAY_MS = 3 * 60 * 60 * 1000L
        private val WEB_EXTENSIONS = setOf("html", "htm", "php", "asp", "aspx", "jsp")

        /**
         * Returns the companion itself, so urlChecker.isWebUrl(u) gives the same result as
         * isWebUrl(u).
         */
        val urlChecker: Companion get() = this

        /** A web URL is an http(s) page (an HTML/script page or an embed), not a media stream. */
        fun isWebUrl(url: String?): Boolean {
            // A null URL returns false at once, and runCatching turns a parse exception into
            // false.
            val uri = runCatching { Uri.parse(url ?: return false) }.getOrNull() ?: return false
            if (uri.scheme != "http" && uri.scheme != "https") return false
            val path = uri.path.orEmpty().lowercase()
            // For path /live/index.PHP the last segment lowercases to index.php and php is in the
            // set, so true; /hls/stream.m3u8 gives m3u8 and no /embed, so false; /embed/123 has no
            // dot, so the extension is empty, but /embed matches, so true.
            return path.substringAfterLast('/').substringAfterLast('.', "") in WEB_EXTENSIONS ||
                path.contains("/embed")
        }

        fun isSupportedWebUrl(url: String?): Boolean = isWebUrl(url)

        fun accepts(url: String?): Boolean = isWebUrl(url)

        /**
         * Either extra may be null: onCreate finishes when the URL is null and shows an empty
         * title when the title is.
         */
        fun launch(context: Context, url: String?, title: String?) {
            context.startActivity(
                Intent(context, WebPlayerActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }

        fun open(context: Context, url: String?, title: String?) = launch(context, url, title)

        fun openInWebPlayer(context: Context, url: String?, title: String?) = launch(context, url, title)

        fun start(context: Context, url: String?, title: String?) = launch(context, url, title)

        fun openUrl(context: Context, url: String?, title: String?) = launch(context, url, title)

        /** Back button. */
        @JvmStatic
        fun onBackClick(activity: WebPlayerActivity, view: View) {
            activity.finishPlayback()
        }

        /** Reload button. */
        @JvmStatic
        fun onReloadClick(activity: WebPlayerActivity, view: View) {
            activity.webView.reload()
        }

        /** Fullscreen button: hides or shows the top bar. */
        @JvmStatic
        fun onFullscreenClick(activity: WebPlayerActivity, view: View) {
            val bar = activity.binding.topBar
            // Any state but VISIBLE, GONE or INVISIBLE alike, becomes VISIBLE.
            bar.visibility = if (bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun handleAccountError(error: AccountError, activity: WebPlayerActivity, dialog: DialogInterface, which: Int) {
            // OK button: dismisses the dialog, then reruns the account check with the same error.
            dialog.dismiss()
            activity.lifecycleScope.launch { activity.checkAccountBlocked(error) }
        }

        @JvmStatic
        fun handleAccountErrorClick(activity: WebPlayerActivity, error: AccountError, view: View) {
            // A body tap has no DialogInterface, so the dialog is dismissed through the activity's
            // field before the check reruns.
            activity.accountDialog?.dismiss()
            activity.lifecycleScope.launch { activity.checkAccountBlocked(error) }
        }
    }
}
