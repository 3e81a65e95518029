/*
 * Wraps one call to zzaw.zze, with a fixed action and timestamp, as a two-argument suspend lambda
 * run in a CoroutineScope. invoke builds a fresh copy through create and starts it with a Unit
 * result. invokeSuspend makes the call on first entry, and when resumed it returns what the
 * suspended call delivered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.recaptcha.internal

import com.google.android.recaptcha.RecaptchaAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ExecuteActionLambda(
  private val executor: zzaw,
  private val action: RecaptchaAction,
  private val timestamp: Long,
  continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ExecuteActionLambda(executor, action, timestamp, completion as Continuation<Any?>) as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
    (create(p1, p2) as ExecuteActionLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // A nonzero label means zze suspended earlier, so a failed result is rethrown here.
    if (label != 0) return kotlin.Result.success(result.getOrThrow())
    label = 1
    val r = zzaw.zze(executor, action, timestamp, this)
    return if (r === COROUTINE_SUSPENDED) r else kotlin.Result.success(r)
  }
}
