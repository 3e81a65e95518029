/*
 * Binds a key and timeout into a suspend function value that delegates to owner.fetch.
 */
package com.google.android.recaptcha.internal

import kotlinx.coroutines.CoroutineScope

internal class FetchCoroutine(private val owner: RequestHandler, private val key: String, private val timeoutMillis: Long) : suspend (CoroutineScope) -> Result<*> {

    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<*> {
        return owner.fetch(key, timeoutMillis)
    }
}
