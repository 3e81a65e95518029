/*
 * Converts a ValueItem to text by calling toString on its value().
 */
package com.google.android.recaptcha.internal

internal object ToStringMapper : (ValueItem) -> String {

    override fun invoke(item: ValueItem): String {
        return item.value().toString()
    }
}
