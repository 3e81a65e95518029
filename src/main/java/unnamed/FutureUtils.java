/*
 * Static one-line wrappers over CompletableFuture, CompletionStage, Function,
 * MediaCodec.CryptoInfo.Pattern and Context calls. The handle wrappers drop the stage that handle
 * returns, so the BiFunction's result and any exception it throws stay in that discarded stage and
 * never reach the caller.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.Unit;

public abstract class FutureUtils {
    public static void cancelFuture(CompletableFuture completableFuture)
    {
        // CompletableFuture ignores the interrupt flag and completes the future exceptionally with
        // CancellationException if it is not yet done.
        completableFuture.cancel(false);
    }

    public static CompletableFuture newFuture()
    {
        return new CompletableFuture();
    }

    public static void handleFuture(CompletableFuture completableFuture,BiFunction biFunction)
    {
        completableFuture.handle(biFunction);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        // A pattern of 0 encrypted and 0 skipped blocks.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void completeFuture(CompletableFuture completableFuture,Unit unit)
    {
        // complete returns false and leaves the value unchanged when the future is already done.
        completableFuture.complete(unit);
    }

    public static Object applyFunction(Object value,Function function)
    {
        return function.apply(value);
    }

    public static void handleStage(CompletionStage completionStage,BiFunction biFunction)
    {
        completionStage.handle(biFunction);
    }

    public static void handleFutureWith(CompletableFuture completableFuture, BiFunction resultCallback2){
        completableFuture.handle(resultCallback2);
    }

    public static void deleteSharedPrefs(Context context,String fileName)
    {
        // Context.deleteSharedPreferences is only available from API level 24.
        context.deleteSharedPreferences(fileName);
    }

    public static void handleStageWith(CompletionStage completionStage,BiFunction resultCallback2){
        completionStage.handle(resultCallback2);
    }
}
