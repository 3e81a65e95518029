/*
 * Resumes a suspended zzaw.zze call made with a null action and a zero timestamp: each resume
 * stores the result, marks label and calls zze again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.recaptcha.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExecuteDefaultContinuation(
  private val executor: zzaw,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  var label = 0
  var result: Any? = null

  var executorRef: zzaw? = null
  var timerRef: zzbd? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // OR with Int.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001 and its
    // lower bits are kept.
    label = label or Int.MIN_VALUE
    val executed = zzaw.zze(executor, null, 0L, this)
    return if (executed === COROUTINE_SUSPENDED) executed else kotlin.Result.success(executed)
  }
}
