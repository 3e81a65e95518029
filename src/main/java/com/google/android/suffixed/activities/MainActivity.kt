package com.google.android.suffixed.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.suffixed.databinding.ActivityMainBinding
import com.google.firebase.auth.FirebaseAuth
import unnamed.ClickDispatcher

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FirebaseAuth.getInstance().currentUser == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnSearch.setOnClickListener(ClickDispatcher(binding.searchView, 2))
    }

    fun moveContentTo(container: ViewGroup) {
        (binding.tabSources.parent as? ViewGroup)?.removeView(binding.tabSources)
        container.addView(binding.tabSources, 0)
    }

    fun revertContentView() {
        (binding.tabSources.parent as? ViewGroup)?.removeView(binding.tabSources)
        binding.tabHost.addView(binding.tabSources)
    }

    companion object {
        @JvmStatic
        fun toggleViewVisibility(target: View, view: View) {
            target.visibility = if (target.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
