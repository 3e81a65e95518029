package unnamed

import android.os.CountDownTimer
import android.widget.Button

/** Keeps a button disabled for a few seconds, showing the seconds left, then enables it again. */
class CountdownButtonTimer(private val seconds: Int = 10) {
    private var button: Button? = null
    private var label: CharSequence = ""
    private var timer: CountDownTimer? = null

    fun attach(button: Button) {
        this.button = button
        if (timer == null) label = button.text
    }

    fun isActive(): Boolean = timer != null

    fun startCountdown() {
        stop()
        button?.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                button?.text = "$label (${(millisUntilFinished + 999) / 1000})"
            }

            override fun onFinish() {
                timer = null
                button?.apply { isEnabled = true; text = label; alpha = 1f }
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
