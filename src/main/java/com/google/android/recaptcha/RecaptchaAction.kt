// Stands in for the reCAPTCHA SDK's public RecaptchaAction, which no registry serves.
package com.google.android.recaptcha

class RecaptchaAction(val action: String)
