package com.google.android.suffixed.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.suffixed.databinding.ActivityLoginBinding
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import unnamed.ClickDispatcher

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private var passwordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLogin.setOnClickListener(ClickDispatcher(this, 0))
        binding.btnTogglePassword.setOnClickListener(ClickDispatcher(this, 1))
    }

    private fun showError(message: String?) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !loading
    }

    private fun signIn() {
        val email = (binding.etEmail as EditText).text.toString().trim()
        val password = (binding.etPassword as EditText).text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            showError("Introduce tu correo y tu contraseña")
            return
        }
        binding.tvError.visibility = View.GONE
        setLoading(true)
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(this) { task ->
            setLoading(false)
            if (task.isSuccessful) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return@addOnCompleteListener
            }
            val e = task.exception
            showError(if (e is FirebaseAuthInvalidCredentialsException || e is FirebaseAuthInvalidUserException) "Correo o contraseña incorrectos" else e?.message)
        }
    }

    private fun togglePassword() {
        val field = binding.etPassword as EditText
        passwordVisible = !passwordVisible
        field.transformationMethod = if (passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        field.setSelection(field.text.length)
    }

    companion object {
        /**
         * Signs out of [activity]: this device's slot is released on the server while the ID token is
         * still there, then here; the clear-task flags leave nothing on the back stack to return to.
         */
        @JvmStatic
        fun signOut(activity: FragmentActivity) {
            val preferences = Preferences(activity)
            ViewModelProvider(activity)[MainViewModel::class.java].removeDeviceToken(preferences.getSelectedIndex()) {
                preferences.removeDeviceSlot()
                FirebaseAuth.getInstance().signOut()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
        }

        @JvmStatic
        fun onLoginClick(activity: LoginActivity, view: View) {
            activity.signIn()
        }

        @JvmStatic
        fun onToggleClick(activity: LoginActivity, view: View) {
            activity.togglePassword()
        }
    }
}
