/*
 * Continuation for zzaw.zzd called with a zero timestamp and a null site key and timer. Each
 * resume stores the result, sets the top bit of label and returns whatever zzd returns, suspension
 * marker included, without wrapping it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.recaptcha.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
  private val executor: zzaw,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  var label = 0
  var result: Any? = null

  var executorRef: zzaw? = null
  var stateRef: zzbb? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return zzaw.zzd(executor, 0L, null, null, this)
  }
}
