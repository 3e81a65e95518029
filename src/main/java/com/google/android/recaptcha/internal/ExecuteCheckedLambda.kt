/*
 * Runs the same single zzaw.zze call as ExecuteActionLambda, also as a two-argument suspend
 * lambda, but hands back the raw value rather than a Result. create copies the captured executor,
 * action and timestamp onto the new completion, and invoke starts that copy with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.recaptcha.internal

import com.google.android.recaptcha.RecaptchaAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ExecuteCheckedLambda(
  private val executor: zzaw,
  private val action: RecaptchaAction,
  private val timestamp: Long,
  continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ExecuteCheckedLambda(executor, action, timestamp, completion as Continuation<Any?>) as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
    (create(p1, p2) as ExecuteCheckedLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // On resume after zze suspended, the result is unwrapped, so a failure reaches the caller as
    // an exception.
    if (label != 0) return (result as kotlin.Result<*>).getOrThrow()
    label = 1
    val r = zzaw.zze(executor, action, timestamp, this)
    // the raw result may hold a failure, which is rethrown here
    return if (r === COROUTINE_SUSPENDED) r else kotlin.Result.success(r).getOrThrow()
  }
}
