package com.google.android.suffixed.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.suffixed.R
import com.google.android.suffixed.databinding.ActivityErrorLogBinding
import com.google.android.suffixed.utils.ErrorLog
import unnamed.ErrorLogClickListener

class ErrorLogActivity : AppCompatActivity() {
    lateinit var binding: ActivityErrorLogBinding
    private var consoleMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErrorLogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(ErrorLogClickListener(this, 0))
        binding.tabSummary.setOnClickListener(ErrorLogClickListener(this, 1))
        binding.tabConsole.setOnClickListener(ErrorLogClickListener(this, 2))
        binding.btnClear.setOnClickListener(ErrorLogClickListener(this, 3))
        binding.btnShare.setOnClickListener(ErrorLogClickListener(this, 4))
        refreshLogs(this)
    }

    override fun onDestroy() {
        ErrorLog.stopLogcat()
        super.onDestroy()
    }

    private fun selectTab(console: Boolean) {
        consoleMode = console
        binding.tabSummary.setBackgroundResource(if (console) R.drawable.bg_log_tab_normal else R.drawable.bg_log_tab_selected)
        binding.tabConsole.setBackgroundResource(if (console) R.drawable.bg_log_tab_selected else R.drawable.bg_log_tab_normal)
    }

    private fun startLive() {
        selectTab(true)
        binding.tvEmpty.visibility = View.GONE
        binding.scrollLogs.visibility = View.VISIBLE
        binding.progressConsole.visibility = View.VISIBLE
        binding.tvLogs.text = ErrorLog.dumpLogcat(this)
        binding.progressConsole.visibility = View.GONE
        ErrorLog.startLogcat(this) { line -> runOnUiThread { onLiveLine(this, line) } }
    }

    companion object {
        @JvmStatic
        fun refreshLogs(activity: ErrorLogActivity) {
            ErrorLog.stopLogcat()
            activity.selectTab(false)
            activity.binding.progressConsole.visibility = View.GONE
            val empty = ErrorLog.isLogEmpty(activity)
            activity.binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
            activity.binding.scrollLogs.visibility = if (empty) View.GONE else View.VISIBLE
            activity.binding.tvLogs.text = if (empty) "" else ErrorLog.readLogSummary(activity)
        }

        @JvmStatic
        fun onLiveLine(activity: ErrorLogActivity, line: String) {
            if (activity.consoleMode) activity.binding.tvLogs.append("\n" + line)
        }

        @JvmStatic
        fun onFirstButtonClick(activity: ErrorLogActivity, view: View) = activity.finish()

        @JvmStatic
        fun onSecondButtonClick(activity: ErrorLogActivity, view: View) = refreshLogs(activity)

        @JvmStatic
        fun onThirdButtonClick(activity: ErrorLogActivity, view: View) = activity.startLive()

        @JvmStatic
        fun onFourthButtonClick(activity: ErrorLogActivity, view: View) {
            ErrorLog.clearLog(activity)
            if (activity.consoleMode) activity.binding.tvLogs.text = "" else refreshLogs(activity)
        }

        @JvmStatic
        fun onFifthButtonClick(activity: ErrorLogActivity, view: View) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.binding.tvLogs.text.toString())
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)))
        }
    }
}
