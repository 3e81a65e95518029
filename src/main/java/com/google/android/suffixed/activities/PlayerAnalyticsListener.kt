/*
 * Turns ExoPlayer media load failures into diagnostics for the player screen. onLoadError ignores
 * canceled loads. It reads the URL and any HTTP status, and treats 401, 403 and 410 as token
 * errors. It keeps a retry counter and a last-report time on the PlayerActivity through that
 * class's static accessors, so the state outlives each call. Token errors write a LogBuffer line
 * with the status, the minutes since playback start and a host-plus-path form of the URL. From the
 * second token error on, a report goes to ErrorLog, at most once per 30-second window.
 */
package com.google.android.suffixed.activities

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.suffixed.utils.ErrorLog
import unnamed.LocationTokenResolver
import com.google.android.suffixed.utils.LogBuffer

import java.io.IOException

import unnamed.HashUtil
import unnamed.StringDecoder

/**
 * playerActivity is only handed to PlayerActivity's static getters and setters. context is only
 * passed to ErrorLog.logPlaybackError.
 */
class PlayerAnalyticsListener(
    private val playerActivity: PlayerActivity,
    private val context: PlayerActivity
) : AnalyticsListener {

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Canceled loads return before any state changes, so they neither raise the retry count
        // nor log anything.
        if (wasCanceled) return

        val url = loadEventInfo.uri?.toString() ?: StringDecoder.b(-20687552177200L)
        // Only InvalidResponseCodeException carries an HTTP status. Every other IOException gets
        // -1, which never counts as a token error.
        val responseCode = if (error is HttpDataSource.InvalidResponseCodeException) {
            error.responseCode
        } else {
            -1
        }
        val urlMatchesPattern = url.contains(StringDecoder.b(-20696142111792L)) ||
                url.endsWith(StringDecoder.b(-20721911915568L))
        // Integer division gives whole minutes, so 150000 ms elapsed yields 2. The value is -1
        // when no positive start time is stored.
        val playbackDuration = if (PlayerActivity.getPlaybackStartTime(playerActivity) > 0) {
            (System.currentTimeMillis() - PlayerActivity.getPlaybackStartTime(playerActivity)) / 60000
        } else {
            -1L
        }
        val isTokenError = responseCode == 403 || responseCode == 401 || responseCode == 410

        // The counter lives on the activity and persists across calls. Every token error raises
        // it, and nothing in this listener resets it.
        if (isTokenError) {
            PlayerActivity.setRetryCount(playerActivity, PlayerActivity.getRetryCount(playerActivity) + 1)
        }

        if (isTokenError) {
            val host = runCatching { Uri.parse(url).host }.getOrNull() ?: StringDecoder.b(-20760566621232L)
            StringDecoder.b(-20769156555824L)
            val marker = StringDecoder.b(-20988199887920L)
            val markerIndex = url.indexOf(marker)

            // When the marker is found, the path runs from the first '/' after the marker's first
            // character. Otherwise only the last segment is kept, with a leading '/'; for example,
            // ".../a/b/seg.ts" gives "/seg.ts".
            val streamInfo = if (markerIndex >= 0) {
                val pathStart = url.indexOf('/', markerIndex + 1)
                if (pathStart >= 0) url.substring(pathStart)
                else "/" + url.substringAfterLast('/')
            } else {
                "/" + url.substringAfterLast('/')
            }

            // The host falls back to a decoded default when parsing fails or the URL has no host,
            // so a URL is always joined.
            val fullUrl = HashUtil.joinHostAndPath(host, streamInfo)

            // The label depends only on the status, which is already known to be 401, 403 or 410
            // inside this branch.
            val responseDetail = when (responseCode) {
                403 -> StringDecoder.b(-21078394201136L)
                401 -> StringDecoder.b(-21525070799920L)
                410 -> StringDecoder.b(-21735524197424L)
                else -> StringDecoder.b(-22070531646512L) + responseCode
            }

            // The message for non-matching URLs also shows the retry count, which already includes
            // the current error.
            val message = if (urlMatchesPattern) {
                StringDecoder.b(-22195085698096L) + responseCode +
                        StringDecoder.b(-22233740403760L) + playbackDuration +
                        StringDecoder.b(-22272395109424L) + responseDetail + StringDecoder.b(-22289574978608L) + fullUrl
            } else {
                StringDecoder.b(-22332524651568L) + responseCode +
                        StringDecoder.b(-22371179357232L) + playbackDuration +
                        StringDecoder.b(-22409834062896L) + PlayerActivity.getRetryCount(playerActivity) +
                        StringDecoder.b(-22448488768560L) + responseDetail + StringDecoder.b(-22469963605040L) + fullUrl
            }

            LogBuffer.log('E', message)

            // The count is 1 after the first token error and 2 after the second, so these detail
            // lines appear only on those two. From the third error on, they stop.
            if (!urlMatchesPattern && PlayerActivity.getRetryCount(playerActivity) <= 2) {
                // Media and manifest loads get fixed labels. Any other data type is logged with
                // its raw integer.
                val dataTypeLabel = when (mediaLoadData.dataType) {
                    C.DATA_TYPE_MEDIA -> StringDecoder.b(-22551567983664L)
                    C.DATA_TYPE_MANIFEST -> StringDecoder.b(-22512913278000L)
                    else -> StringDecoder.b(-22590222689328L) + mediaLoadData.dataType
                }
                LogBuffer.log('E', StringDecoder.b(-22615992493104L) + dataTypeLabel)
                // The resolver status is reported only when the activity has a token URL.
                val tokenStatus = if (PlayerActivity.getTokenUrl(playerActivity) == null) {
                    StringDecoder.b(-22671827067952L)
                } else {
                    StringDecoder.b(-22985359680560L) + LocationTokenResolver.instance.status
                }
                LogBuffer.log('E', tokenStatus)
            }
        }

        // Decoded diagnostic strings and values; the results are not used
        StringDecoder.b(-23139978503216L)
        StringDecoder.b(-23204403012656L)
        StringDecoder.b(-23393381573680L)
        StringDecoder.b(-23457806083120L)
        PlayerActivity.getChannelId(playerActivity)
        StringDecoder.b(-23539410461744L)
        StringDecoder.b(-23603834971184L)
        StringDecoder.b(-23685439349808L)
        StringDecoder.b(-23749863859248L)
        if (playbackDuration >= 0) StringDecoder.b(-23835763205168L)
        else StringDecoder.b(-23857238041648L)
        StringDecoder.b(-23865827976240L)
        StringDecoder.b(-23930252485680L)
        StringDecoder.b(-24011856864304L)
        StringDecoder.b(-24153590785072L)
        StringDecoder.b(-24218015294512L)
        error::class.java.simpleName
        StringDecoder.b(-24299619673136L)
        error.message
        StringDecoder.b(-24312504575024L)
        StringDecoder.b(-24376929084464L)
        PlayerActivity.getRetryCount(playerActivity)
        StringDecoder.b(-24458533463088L)
        when (mediaLoadData.dataType) {
            C.DATA_TYPE_MEDIA -> StringDecoder.b(-24613152285744L)
            C.DATA_TYPE_DRM -> StringDecoder.b(-24690461697072L)
            C.DATA_TYPE_MANIFEST -> StringDecoder.b(-24518663005232L)
            else -> StringDecoder.b(-24746296271920L)
        }
        StringDecoder.b(-24776361042992L)
        StringDecoder.b(-24840785552432L)
        StringDecoder.b(-24922389931056L)
        StringDecoder.b(-24986814440496L)
        StringDecoder.b(-25068418819120L)
        StringDecoder.b(-25132843328560L)
        PlayerActivity.getDebugInfo(playerActivity)
        StringDecoder.b(-25214447707184L)
        StringDecoder.b(-25278872216624L)
        if (PlayerActivity.getTokenUrl(playerActivity) == null) {
            StringDecoder.b(-25360476595248L)
        }
        StringDecoder.b(-25515095417904L)
        StringDecoder.b(-25579519927344L)
        LocationTokenResolver.instance.status

        if (isTokenError && urlMatchesPattern) {
            StringDecoder.b(-25661124305968L)
            StringDecoder.b(-25725548815408L)
            StringDecoder.b(-25914527376432L)
            StringDecoder.b(-26009016656944L)
            StringDecoder.b(-26073441166384L)
            StringDecoder.b(-26417038550064L)
            StringDecoder.b(-26481463059504L)
        } else if (isTokenError) {
            StringDecoder.b(-26820765475888L)
            StringDecoder.b(-26885189985328L)
            StringDecoder.b(-26992564167728L)
            StringDecoder.b(-27172952794160L)
            StringDecoder.b(-27237377303600L)
        }

        StringDecoder.b(-27550909916208L)
        StringDecoder.b(-27615334425648L)

        // Report to the error log at most once every 30 seconds after repeated auth failures
        val now = System.currentTimeMillis()
        // Three conditions must all hold: a token error, at least two token errors counted so far,
        // and more than 30000 ms since the last report. For example, a last report at 100000 and
        // now at 125000 gives a gap of 25000, so nothing is sent.
        val shouldShowDialog = isTokenError &&
                PlayerActivity.getRetryCount(playerActivity) >= 2 &&
                now - PlayerActivity.getLastErrorLogTime(playerActivity) > 30000

        if (shouldShowDialog) {
            // The timestamp is stored as soon as the report is chosen, so the next 30-second
            // window starts from this report.
            PlayerActivity.setLastErrorLogTime(playerActivity, now)

            // Both variants carry the playback minutes and the HTTP status, but in opposite order.
            val errorMessage = if (urlMatchesPattern) {
                StringDecoder.b(-27800018019376L) + playbackDuration + StringDecoder.b(-27907392201776L) + responseCode +
                        StringDecoder.b(-28019061351472L)
            } else {
                StringDecoder.b(-28113550631984L) + responseCode + StringDecoder.b(-28199449977904L) + playbackDuration +
                        StringDecoder.b(-28233809716272L)
            }

            // The HTTP status goes out both as errorCode and appended to errorName. The channel
            // id, stream URL and channel name are read from the activity at report time.
            ErrorLog.logPlaybackError(
                context = context,  // ← Uses the context passed to constructor
                detail = PlayerActivity.getChannelId(playerActivity),
                errorReason = errorMessage,
                sourceType = PlayerActivity.getStreamUrl(playerActivity),
                channelName = PlayerActivity.getChannelName(playerActivity),
                errorCode = responseCode,
                errorName = StringDecoder.b(-28392723506224L) + responseCode
            )
        }
    }
}
