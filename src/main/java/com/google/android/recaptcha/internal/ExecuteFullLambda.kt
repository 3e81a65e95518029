/*
 * Runs one full execute flow for an action as a suspend lambda in three steps. zzi is called with
 * the timestamp, action and timer, zzd yields a zzog for the site key, and zzf combines it with
 * the action into a zzol, which zzh and an EXECUTE_TOTAL timer reading then finish. label records
 * the step to resume at.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.recaptcha.internal

import com.google.android.recaptcha.RecaptchaAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ExecuteFullLambda(
  private val executor: zzaw,
  private val timestamp: Long,
  private val action: RecaptchaAction,
  private val timer: zzbd,
  private val siteKey: String,
  continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ExecuteFullLambda(executor, timestamp, action, timer, siteKey, completion as Continuation<Any?>) as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
    (create(p1, p2) as ExecuteFullLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // label 0: prepare and fetch; label 1: exchange; any other label: finish
    var state: Any? = result
    if (label == 0) {
      // zzi runs only on first entry, before any suspension, so a resume does not repeat it.
      zzaw.zzi(executor, timestamp, action, timer)
      label = 1
      state = zzaw.zzd(executor, timestamp, siteKey, timer, this)
      // If zzd suspends, the next entry comes with label 1 and the fetched zzog in state.
      if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    }
    if (label == 1) {
      val fetched = state as zzog
      // label is set to 2 before zzf, so a resume after it falls through both branches to the
      // finish.
      label = 2
      val outcome = zzaw.zzf(executor, action, fetched, timer, this)
      if (outcome === COROUTINE_SUSPENDED) return outcome
      state = outcome
    }
    val finalOutcome = state as zzol
    zzaw.zzh(executor, finalOutcome, timer)
    // The EXECUTE_TOTAL reading is taken only after zzh has handled the outcome.
    zzaw.zzb(executor).zza(timer.zza(zzne.EXECUTE_TOTAL))
    return kotlin.Result.success(finalOutcome.zzi())
  }
}
