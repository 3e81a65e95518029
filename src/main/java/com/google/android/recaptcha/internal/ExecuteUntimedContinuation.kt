/*
 * Continuation for the two-argument executor.execute with a null first argument. On each resume it
 * records the result, sets the top bit of label and calls execute again with itself, passing the
 * suspension marker back unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.recaptcha.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExecuteUntimedContinuation(
  private val executor: zzaw,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  var label = 0
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    val executed = executor.execute(null, this)
    return if (executed === COROUTINE_SUSPENDED) executed else kotlin.Result.success(executed)
  }
}
