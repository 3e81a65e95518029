package com.google.android.suffixed.utils

import android.content.Context
import android.webkit.URLUtil
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ProxyBlockingInterceptor
import unnamed.StringTable
import unnamed.VpnBlockInterceptor

/**
 * YouTube HLS URL Extractor
 *
 * Extracts stream URLs from YouTube video and channel inputs.
 * All network work runs on Dispatchers.IO.
 */
class YouTubeHlsExtractor(private val context: Context) {

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .followRedirects(true)
        .addInterceptor(VpnBlockInterceptor(context.applicationContext))
        .addInterceptor(ProxyBlockingInterceptor())
        .build()

    /**
     * Extract HLS URL from YouTube URL string.
     *
     * Dispatches all work to Dispatchers.IO.
     */
    suspend fun getHlsUrl(youtubeInput: String): String? = withContext(Dispatchers.IO) {
        try {
            StringTable.decode(-380086120539184L)
            StringTable.decode(-380172019885104L)
            StringTable.decode(-380373883348016L)
            StringTable.decode(-380459782693936L)
            StringTable.decode(-380532797137968L)
            StringTable.decode(-380618696483888L)
            UrlUtils.isYouTubeUrl(youtubeInput)
            StringTable.decode(-380683120993328L)
            StringTable.decode(-380769020339248L)
            UrlUtils.isChannelUrl(youtubeInput)
            StringTable.decode(-380846329750576L)
            StringTable.decode(-380932229096496L)
            UrlUtils.extractChannelId(youtubeInput)
            StringTable.decode(-381005243540528L)
            StringTable.decode(-381091142886448L)
            UrlUtils.extractVideoId(youtubeInput)
            StringTable.decode(-381189927134256L)
            StringTable.decode(-381275826480176L)
            // Channel URLs are resolved first
            val channelId = if (UrlUtils.isChannelUrl(youtubeInput)) {
                StringTable.decode(-381391790597168L)
                StringTable.decode(-381477689943088L)
                resolveChannel(youtubeInput)
            } else {
                UrlUtils.extractVideoId(youtubeInput)
            }
            if (channelId == null) {
                StringTable.decode(-381709618177072L)
                StringTable.decode(-381795517522992L)
                StringTable.decode(-381915776607280L)
                StringTable.decode(-382001675953200L)
                StringTable.decode(-382160589743152L)
                StringTable.decode(-382246489089072L)
                return@withContext null
            }
            StringTable.decode(-382375338107952L)
            StringTable.decode(-382461237453872L)

            if (URLUtil.isNetworkUrl(channelId)) return@withContext channelId
            val hlsUrl = findHlsUrl(channelId)
            StringTable.decode(-382555726734384L)
            StringTable.decode(-382641626080304L)
            if (hlsUrl != null) {
                StringTable.decode(-382804834837552L)
                StringTable.decode(-382890734183472L)
            } else {
                StringTable.decode(-382946568758320L)
                StringTable.decode(-383032468104240L)
            }
            StringTable.decode(-383157022155824L)
            StringTable.decode(-383242921501744L)

            hlsUrl
        } catch (e: Exception) {
            StringTable.decode(-383419015160880L)
            StringTable.decode(-383504914506800L)
            StringTable.decode(-383599403787312L)
            StringTable.decode(-383685303133232L)
            e.stackTraceToString()
            null
        }
    }

    /**
     * Input classification and ID extraction helpers, plus the shared instance lists.
     */
    companion object UrlUtils {
        private val TAG = StringTable.decode(-416077946479664L)

        /** Instances queried for video streams and channel searches */
        private val instances = listOf(
            StringTable.decode(-416163845825584L),
            StringTable.decode(-416236860269616L),
            StringTable.decode(-416344234452016L),
            StringTable.decode(-416473083470896L),
            StringTable.decode(-416571867718704L),
            StringTable.decode(-416696421770288L),
        )

        // Backends tried after the first instance list fails.
        private val channelInstances = listOf(
            StringTable.decode(-416859630527536L),
            StringTable.decode(-416984184579120L),
            StringTable.decode(-417104443663408L),
            StringTable.decode(-417220407780400L),
        )

        /** True for inputs the extractor resolves to a stream: YouTube videos and channels. */
        fun scrapeStreamUrl(url: String): Boolean = isYouTubeUrl(url) || isChannelUrl(url)

        fun isYouTubeUrl(url: String): Boolean {
            val trimmed = url.lowercase().trim()
            return trimmed.contains(StringTable.decode(-378565702116400L)) || trimmed.contains(StringTable.decode(-378617241723952L)) ||
                   trimmed.startsWith(StringTable.decode(-378655896429616L)) ||
                   url.matches(Regex(StringTable.decode(-378664486364208L)))
        }

        fun extractVideoId(input: String): String? {
            val trimmed = input.trim()

            if (trimmed.startsWith(StringTable.decode(-378887824663600L))) {
                return trimmed.removePrefix(StringTable.decode(-378896414598192L))
            }

            Regex(StringTable.decode(-378905004532784L)).find(trimmed)?.let {
                return it.groupValues[1]
            }

            Regex(StringTable.decode(-379038148518960L)).find(trimmed)?.let {
                return it.groupValues[1]
            }

            Regex(StringTable.decode(-379175587472432L)).find(trimmed)?.let {
                return it.groupValues[1]
            }

            Regex(StringTable.decode(-379338796229680L)).find(trimmed)?.let {
                val shortsId = it.groupValues[1]
                val invalidShortsIds = setOf(
                    StringTable.decode(-379527774790704L), StringTable.decode(-379553544594480L),
                    StringTable.decode(-379579314398256L), StringTable.decode(-379609379169328L),
                    StringTable.decode(-379630854005808L), StringTable.decode(-379665213744176L),
                    StringTable.decode(-379699573482544L), StringTable.decode(-379708163417136L)
                )
                if (shortsId !in invalidShortsIds) return shortsId
            }

            return null
        }

        /**
         * Check if input is a YouTube channel URL.
         */
        fun isChannelUrl(input: String): Boolean {
            val lower = input.lowercase().trim()
            return when {
                lower.startsWith(StringTable.decode(-379845602370608L)) -> true
                lower.contains(StringTable.decode(-379854192305200L)) -> true
                lower.contains(StringTable.decode(-379879962108976L)) -> true
                lower.contains(StringTable.decode(-379892847010864L)) -> true
                lower.contains(StringTable.decode(-379935796683824L)) -> true
                !lower.contains(StringTable.decode(-379952976553008L)) && !lower.contains(StringTable.decode(-379991631258672L)) &&
                    lower.contains(StringTable.decode(-380034580931632L)) -> true
                else -> false
            }
        }

        fun extractChannelId(input: String): String? {
            val trimmed = input.trim()

            // Input that already is a channel ID is returned as is
            if (trimmed.matches(Regex(StringTable.decode(-378776155513904L)))) {
                return trimmed
            }

            // Check for channel URL patterns
            for (pattern in urlPatterns) {
                pattern.find(trimmed)?.let {
                    if (it.groupValues.size > 1) {
                        return it.groupValues[1]
                    }
                }
            }

            return null
        }

        private val urlPatterns = listOf(
            Regex(StringTable.decode(-417353551766576L)),
            Regex(StringTable.decode(-417533940393008L)),
            Regex(StringTable.decode(-417662789411888L)),
            Regex(StringTable.decode(-417825998169136L)),
            Regex(StringTable.decode(-417997796860976L)),
        )
    }

    /**
     * Stream URL found for a client; isManifest marks manifest URLs, which are preferred.
     */
    private data class ResolvedStream(val url: String, val isManifest: Boolean)

    /**
     * Client configurations for the player request.
     * Order matters: the first client returning a manifest URL wins.
     */
    private data class ClientConfig(
        val label: String,
        val clientJson: String,
        val clientNum: String,
        val clientVer: String,
        val userAgent: String
    )

    private val clients = listOf(
        ClientConfig(
            label = StringTable.decode(-385016742994992L),
            clientJson = StringTable.decode(-385033922864176L),
            clientNum = StringTable.decode(-385721117631536L),
            clientVer = StringTable.decode(-385729707566128L),
            userAgent = StringTable.decode(-385764067304496L)
        ),
        ClientConfig(
            label = StringTable.decode(-386099074753584L),
            clientJson = StringTable.decode(-386120549590064L),
            clientNum = StringTable.decode(-386451262071856L),
            clientVer = StringTable.decode(-386459852006448L),
            userAgent = StringTable.decode(-386532866450480L)
        ),
        ClientConfig(
            label = StringTable.decode(-387061147427888L),
            clientJson = StringTable.decode(-387112687035440L),
            clientNum = StringTable.decode(-387499234092080L),
            clientVer = StringTable.decode(-387512118993968L),
            userAgent = StringTable.decode(-387529298863152L)
        ),
        ClientConfig(
            label = StringTable.decode(-387988860363824L),
            clientJson = StringTable.decode(-388066169775152L),
            clientNum = StringTable.decode(-388585860817968L),
            clientVer = StringTable.decode(-388598745719856L),
            userAgent = StringTable.decode(-388615925589040L)
        ),
        ClientConfig(
            label = StringTable.decode(-388869328659504L),
            clientJson = StringTable.decode(-388916573299760L),
            clientNum = StringTable.decode(-389775566758960L),
            clientVer = StringTable.decode(-389788451660848L),
            userAgent = StringTable.decode(-389822811399216L)
        ),
        ClientConfig(
            label = StringTable.decode(-390157818848304L),
            clientJson = StringTable.decode(-390192178586672L),
            clientNum = StringTable.decode(-390690394793008L),
            clientVer = StringTable.decode(-390698984727600L),
            userAgent = StringTable.decode(-390737639433264L)
        ),
        ClientConfig(
            label = StringTable.decode(-391012517340208L),
            clientJson = StringTable.decode(-391068351915056L),
            clientNum = StringTable.decode(-391463488906288L),
            clientVer = StringTable.decode(-391476373808176L),
            userAgent = StringTable.decode(-391549388252208L)
        )
    )

    /**
     * Find HLS URL for a video.
     *
     * Strategy:
     * 1. Try each client's player request; a manifest URL is returned at once
     * 2. Fall back to scraping the watch page
     * 3. Use the first non-manifest client URL, if any
     * 4. Fall back to the instance lists
     */
    private fun findHlsUrl(videoId: String): String? {
        StringTable.decode(-412109396698160L)
        StringTable.decode(-412195296044080L)
        StringTable.decode(-412337029964848L)

        var manifestFallback: String? = null

        for (client in clients) {
            val result = requestPlayerResponse(videoId, client) ?: continue
            if (result.isManifest) return result.url
            if (manifestFallback == null) manifestFallback = result.url
        }

        StringTable.decode(-412358504801328L)
        StringTable.decode(-412444404147248L)

        val pipedResult = scrapeStreamUrl(videoId)
        if (pipedResult != null) {
            return pipedResult
        }

        if (manifestFallback != null) {
            StringTable.decode(-412663447479344L)
            StringTable.decode(-412749346825264L)
            return manifestFallback
        }

        StringTable.decode(-412959800222768L)
        StringTable.decode(-413045699568688L)
        for (instance in instances) {
            val url = fetchStreamFromInstance(instance, videoId)
            if (url != null) return url
        }

        StringTable.decode(-413200318391344L)
        StringTable.decode(-413286217737264L)
        for (instance in channelInstances) {
            val url = fetchStreamFromChannelInstance(instance, videoId)
            if (url != null) return url
        }

        StringTable.decode(-413445131527216L)
        StringTable.decode(-413531030873136L)
        return null
    }

    /**
     * Send the player request for a specific client.
     * Returns a manifest URL (isManifest=true) when present, otherwise the
     * format URL with the highest rating (isManifest=false).
     */
    private fun requestPlayerResponse(videoId: String, client: ClientConfig): ResolvedStream? {
        return try {
            StringTable.decode(-407668400514096L)
            StringTable.decode(-407754299860016L)
            client.label
            StringTable.decode(-407891738813488L)
            val payload = StringTable.decode(-407926098551856L) + client.clientJson +
                StringTable.decode(-408020587832368L) + videoId + StringTable.decode(-408080717374512L)
            val body = payload.toRequestBody(StringTable.decode(-408269695935536L).toMediaType())

            val request = Request.Builder()
                .url(StringTable.decode(-408407134889008L))
                .post(body)
                .header(StringTable.decode(-408669127894064L), client.userAgent)
                .header(StringTable.decode(-408716372534320L), StringTable.decode(-408772207109168L))
                .header(StringTable.decode(-408845221553200L), client.clientNum)
                .header(StringTable.decode(-408939710833712L), client.clientVer)
                .header(StringTable.decode(-409047085016112L), StringTable.decode(-409077149787184L))
                .header(StringTable.decode(-409180229002288L), StringTable.decode(-409214588740656L))
                .build()

            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                StringTable.decode(-409321962923056L)
                StringTable.decode(-409407862268976L)
                client.label
                StringTable.decode(-409463696843824L)
                response.code
                response.close()
                return null
            }

            val responseBody = response.body?.string() ?: return null
            StringTable.decode(-409506646516784L)
            StringTable.decode(-409592545862704L)
            client.label
            StringTable.decode(-409648380437552L)
            StringTable.decode(-409704215012400L)
            val json = JSONObject(responseBody)

            val playabilityJson = json.optJSONObject(StringTable.decode(-409734279783472L))
            val playabilityStatus = playabilityJson?.optString(StringTable.decode(-409811589194800L), StringTable.decode(-409841653965872L))
            if (playabilityStatus != StringTable.decode(-409845948933168L)) {
                StringTable.decode(-409858833835056L)
                StringTable.decode(-409944733180976L)
                client.label
                StringTable.decode(-410000567755824L)
                StringTable.decode(-410082172134448L)
                playabilityJson?.optString(StringTable.decode(-410099352003632L), StringTable.decode(-410129416774704L))
                return null
            }

            // Either flag set means no format list fallback is used
            val restrictionFlags = json.optJSONObject(StringTable.decode(-410133711742000L))
            val isAgeRestricted = restrictionFlags?.optBoolean(StringTable.decode(-410189546316848L), false) == true ||
                                  restrictionFlags?.optBoolean(StringTable.decode(-410219611087920L), false) == true

            val streamingData = json.optJSONObject(StringTable.decode(-410279740630064L)) ?: return null

            val hlsUrl = streamingData.optString(StringTable.decode(-410339870172208L), StringTable.decode(-410404294681648L))
            if (hlsUrl.isNotEmpty()) {
                StringTable.decode(-410473014158384L)
                StringTable.decode(-410558913504304L)
                client.label
                StringTable.decode(-410623338013744L)
                hlsUrl.take(100)
                StringTable.decode(-410653402784816L)
                return ResolvedStream(hlsUrl, isManifest = true)
            }

            val altManifestUrl = streamingData.optString(StringTable.decode(-410670582654000L), StringTable.decode(-410739302130736L))
            if (altManifestUrl.isNotEmpty()) {
                StringTable.decode(-410812316574768L)
                StringTable.decode(-410898215920688L)
                client.label
                StringTable.decode(-410962640430128L)
                altManifestUrl.take(100)
                StringTable.decode(-410997000168496L)
                return ResolvedStream(altManifestUrl, isManifest = true)
            }

            if (isAgeRestricted) {
                StringTable.decode(-411014180037680L)
                StringTable.decode(-411100079383600L)
                client.label
                StringTable.decode(-411155913958448L)
                return null
            }

            // Fall back to the highest-rated entry of the format list
            val formats = streamingData.optJSONArray(StringTable.decode(-411400727094320L))
            if (formats != null && formats.length() > 0) {
                var bestUrl: String? = null
                var bestQuality = 0
                for (i in 0 until formats.length()) {
                    val format = formats.getJSONObject(i)
                    val url = format.optString(StringTable.decode(-411435086832688L), StringTable.decode(-411452266701872L))
                    val qualityLabel = format.optInt(StringTable.decode(-411456561669168L), 0)

                    if (url.isNotEmpty() && qualityLabel > bestQuality) {
                        bestQuality = qualityLabel
                        bestUrl = url
                    }
                }
                if (bestUrl != null) {
                    StringTable.decode(-411503806309424L)
                    StringTable.decode(-411589705655344L)
                    client.label
                    StringTable.decode(-411654130164784L)
                    return ResolvedStream(bestUrl, isManifest = false)
                }
            }

            StringTable.decode(-411692784870448L)
            StringTable.decode(-411778684216368L)
            client.label
            StringTable.decode(-411834518791216L)
            null
        } catch (e: Exception) {
            StringTable.decode(-411929008071728L)
            StringTable.decode(-412014907417648L)
            client.label
            StringTable.decode(-412070741992496L)
            e.message
            null
        }
    }

    /**
     * Fallback: scrape the watch page and extract a stream URL from its embedded JSON.
     */
    private fun scrapeStreamUrl(videoId: String): String? {
        val urls = listOf(
            StringTable.decode(-403940368901168L) + videoId,
            StringTable.decode(-404082102821936L) + videoId
        )

        val userAgents = listOf(
            StringTable.decode(-404215246808112L),
            StringTable.decode(-404743527785520L)
        )

        val patterns = listOf(
            Regex(StringTable.decode(-405224564122672L)),
            Regex(StringTable.decode(-405366298043440L)),
            Regex(StringTable.decode(-405559571571760L)),
            Regex(StringTable.decode(-405804384707632L))
        )

        for (ua in userAgents) {
            for (url in urls) {
                try {
                    StringTable.decode(-405937528693808L)
                    StringTable.decode(-406023428039728L)
                    val request = Request.Builder()
                        .url(url)
                        .header(StringTable.decode(-406169456927792L), ua)
                        .header(StringTable.decode(-406216701568048L), StringTable.decode(-406285421044784L))
                        .header(StringTable.decode(-406349845554224L), StringTable.decode(-406384205292592L))
                        .build()

                    val response = httpClient.newCall(request).execute()
                    if (!response.isSuccessful) {
                        StringTable.decode(-406491579474992L)
                        StringTable.decode(-406577478820912L)
                        response.code
                        response.close()
                        continue
                    }

                    val html = response.body?.string() ?: continue
                    for (pattern in patterns) {
                        val match = pattern.find(html)
                        if (match != null && match.groupValues.size > 1) {
                            val rawUrl = match.groupValues[1]
                                .replace(StringTable.decode(-406693442937904L), StringTable.decode(-406723507708976L))
                                .replace(StringTable.decode(-406732097643568L), StringTable.decode(-406762162414640L))
                                .replace(StringTable.decode(-406770752349232L), StringTable.decode(-406800817120304L))
                                .replace(StringTable.decode(-406809407054896L), StringTable.decode(-406822291956784L))
                                .replace(StringTable.decode(-406830881891376L), StringTable.decode(-406843766793264L))

                            if (rawUrl.contains(StringTable.decode(-406852356727856L))) {
                                StringTable.decode(-406878126531632L)
                                StringTable.decode(-406964025877552L)
                                rawUrl.take(100)
                                StringTable.decode(-407135824569392L)
                                return rawUrl
                            }
                        }
                    }

                    StringTable.decode(-407153004438576L)
                    StringTable.decode(-407238903784496L)

                } catch (e: Exception) {
                    StringTable.decode(-407457947116592L)
                    StringTable.decode(-407543846462512L)
                    e.message
                }
            }
        }

        return null
    }

    /**
     * Query an instance's video endpoint for a stream URL.
     *
     * Tries two URL fields, then the first non-empty URL of a list.
     * Returns null on failure.
     */
    private fun fetchStreamFromInstance(instance: String, videoId: String): String? {
        return try {
            StringTable.decode(-413681354728496L)
            StringTable.decode(-413767254074416L)
            StringTable.decode(-413866038322224L)
            val url = instance + StringTable.decode(-413934757798960L) + videoId

            val request = Request.Builder()
                .url(url)
                .header(StringTable.decode(-414003477275696L), StringTable.decode(-414050721915952L))
                .build()

            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                return null
            }

            val body = response.body?.string() ?: return null
            val json = JSONObject(body)

            val hlsUrl = json.optString(StringTable.decode(-414312714921008L), StringTable.decode(-414342779692080L))
            if (hlsUrl.isNotEmpty()) {
                StringTable.decode(-414359959561264L)
                StringTable.decode(-414445858907184L)
                hlsUrl.take(80)
                StringTable.decode(-414523168318512L)
                return hlsUrl
            }

            // Fall back to the second URL field
            val videoUrl = json.optString(StringTable.decode(-414540348187696L), StringTable.decode(-414574707926064L))
            if (videoUrl.isNotEmpty()) {
                StringTable.decode(-414591887795248L)
                StringTable.decode(-414677787141168L)
                videoUrl.take(80)
                StringTable.decode(-414759391519792L)
                return videoUrl
            }

            // Fall back to the first non-empty URL in the list
            val adaptation = json.optJSONArray(StringTable.decode(-414776571388976L))
            if (adaptation != null) {
                for (i in 0 until adaptation.length()) {
                    val first = adaptation.getJSONObject(i).optString(StringTable.decode(-414836700931120L), StringTable.decode(-414853880800304L))
                    if (first.isNotEmpty()) {
                        return first
                    }
                }
            }

            null
        } catch (e: Exception) {
            StringTable.decode(-414866765702192L)
            StringTable.decode(-414952665048112L)
            StringTable.decode(-414999909688368L)
            e.message
            null
        }
    }

    /**
     * Query a channel backend's video endpoint for a stream URL.
     *
     * Tries two URL fields, then the first non-empty list entry whose flag is explicitly false.
     * Returns null on failure.
     */
    private fun fetchStreamFromChannelInstance(instance: String, videoId: String): String? {
        return try {
            StringTable.decode(-415038564394032L)
            StringTable.decode(-415124463739952L)
            StringTable.decode(-415206068118576L)
            val url = instance + StringTable.decode(-415249017791536L) + videoId

            val request = Request.Builder()
                .url(url)
                .header(StringTable.decode(-415291967464496L), StringTable.decode(-415339212104752L))
                .build()

            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                return null
            }

            val body = response.body?.string() ?: return null
            val json = JSONObject(body)

            val hlsUrl = json.optString(StringTable.decode(-415390751712304L), StringTable.decode(-415407931581488L))
            if (hlsUrl.isNotEmpty()) {
                StringTable.decode(-415425111450672L)
                StringTable.decode(-415511010796592L)
                hlsUrl.take(80)
                StringTable.decode(-415571140338736L)
                return hlsUrl
            }

            val videoUrl = json.optString(StringTable.decode(-415588320207920L), StringTable.decode(-415609795044400L))
            if (videoUrl.isNotEmpty()) {
                StringTable.decode(-415626974913584L)
                StringTable.decode(-415712874259504L)
                videoUrl.take(80)
                StringTable.decode(-415777298768944L)
                return videoUrl
            }

            val entries = json.optJSONArray(StringTable.decode(-415794478638128L))
            if (entries != null) {
                for (i in 0 until entries.length()) {
                    val entry = entries.getJSONObject(i)
                    val entryUrl = entry.optString(StringTable.decode(-415850313212976L), StringTable.decode(-415867493082160L))
                    if (entryUrl.isNotEmpty() && !entry.optBoolean(StringTable.decode(-415880377984048L), true)) {
                        return entryUrl
                    }
                }
            }

            null
        } catch (e: Exception) {
            StringTable.decode(-415923327657008L)
            StringTable.decode(-416009227002928L)
            StringTable.decode(-416039291774000L)
            e.message
            null
        }
    }

    /**
     * Resolve a YouTube channel URL or handle to a stream URL or video ID.
     *
     * Strategy:
     * 1. Scrape the channel page for a stream URL.
     * 2. Search each instance for the handle and look up the found video.
     * 3. Search each channel backend and look up the found channel.
     */
    private fun resolveChannel(input: String): String? {
        StringTable.decode(-395135685944368L)
        StringTable.decode(-395221585290288L)
        StringTable.decode(-395346139341872L)

        // Extract handle or ID
        val channelId = UrlUtils.extractChannelId(input)
        StringTable.decode(-395367614178352L)
        StringTable.decode(-395453513524272L)

        // Build channel URL if input is not already a proper channel URL
        val channelUrl = when {
            input.contains(StringTable.decode(-395565182673968L)) -> input
            channelId != null -> StringTable.decode(-395590952477744L) + channelId + StringTable.decode(-395702621627440L)
            else -> input
        }
        StringTable.decode(-395728391431216L)
        StringTable.decode(-395814290777136L)

        val liveManifest1 = scrapeManifestUrl(channelUrl)
        if (liveManifest1 != null) {
            return liveManifest1
        }

        if (channelId != null) {
            StringTable.decode(-395998974370864L)
            StringTable.decode(-396084873716784L)
            StringTable.decode(-396205132801072L)
            StringTable.decode(-396291032146992L)
            instances.size
            StringTable.decode(-396333981819952L)
            for (instance in instances) {
                try {
                    val searchUrl = instance + StringTable.decode(-396454240904240L) +
                        java.net.URLEncoder.encode("@" + channelId, StringTable.decode(-396531550315568L)) +
                        StringTable.decode(-396557320119344L)
                    StringTable.decode(-396617449661488L)
                    StringTable.decode(-396703349007408L)
                    val searchRequest = Request.Builder().url(searchUrl)
                        .header(StringTable.decode(-396815018157104L), StringTable.decode(-396862262797360L)).build()
                    val searchResponse = httpClient.newCall(searchRequest).execute()
                    if (!searchResponse.isSuccessful) {
                        StringTable.decode(-397124255802416L)
                        StringTable.decode(-397210155148336L)
                        StringTable.decode(-397265989723184L)
                        searchResponse.code
                        searchResponse.close()
                        continue
                    }
                    val searchBody = searchResponse.body?.string() ?: continue
                    StringTable.decode(-397308939396144L)
                    StringTable.decode(-397394838742064L)
                    searchBody.take(200)
                    StringTable.decode(-397497917957168L)
                    val searchJson = JSONArray(searchBody)
                    if (searchJson.length() == 0) {
                        StringTable.decode(-397515097826352L)
                        StringTable.decode(-397600997172272L)
                        continue
                    }
                    val videoId = searchJson.getJSONObject(0).optString(StringTable.decode(-397781385798704L))
                    StringTable.decode(-397820040504368L)
                    StringTable.decode(-397905939850288L)
                    if (videoId.isNullOrEmpty()) {
                        StringTable.decode(-398056263705648L)
                        StringTable.decode(-398142163051568L)
                        continue
                    }
                    StringTable.decode(-398331141612592L)
                    StringTable.decode(-398417040958512L)
                    StringTable.decode(-398571659781168L)
                    StringTable.decode(-398588839650352L)
                    val liveManifest = fetchLiveManifest(instance, videoId)
                    if (liveManifest != null) {
                        StringTable.decode(-398631789323312L)
                        StringTable.decode(-398717688669232L)
                        return liveManifest
                    }
                    StringTable.decode(-398855127622704L)
                    StringTable.decode(-398941026968624L)
                } catch (e: Exception) {
                    StringTable.decode(-399134300496944L)
                    StringTable.decode(-399220199842864L)
                    StringTable.decode(-399271739450416L)
                    e.message
                }
            }
            // All instances failed — try the channel backends as last resort
            StringTable.decode(-399284624352304L)
            StringTable.decode(-399370523698224L)
            channelInstances.size
            StringTable.decode(-399486487815216L)
            for (instance in channelInstances) {
                try {
                    val searchUrl = instance + StringTable.decode(-399589567030320L) +
                        java.net.URLEncoder.encode("@" + channelId, StringTable.decode(-399636811670576L)) +
                        StringTable.decode(-399662581474352L)
                    StringTable.decode(-399735595918384L)
                    StringTable.decode(-399821495264304L)
                    val searchRequest = Request.Builder().url(searchUrl)
                        .header(StringTable.decode(-399915984544816L), StringTable.decode(-399963229185072L)).build()
                    val searchResponse = httpClient.newCall(searchRequest).execute()
                    if (!searchResponse.isSuccessful) {
                        continue
                    }
                    val searchBody = searchResponse.body?.string() ?: continue
                    val wrapper = JSONObject(searchBody)
                    val pages = wrapper.optJSONArray(StringTable.decode(-400014768792624L)) ?: continue
                    if (pages.length() > 0) {
                        val channelIdResolved = pages.getJSONObject(0).optString(StringTable.decode(-400040538596400L))
                        if (channelIdResolved.isNotEmpty()) {
                            val result = fetchChannelLiveId(instance, channelIdResolved.substringBefore(StringTable.decode(-400104963105840L)))
                            if (result != null) return result
                        }
                    }
                } catch (e: Exception) {
                    StringTable.decode(-400113553040432L)
                    StringTable.decode(-400199452386352L)
                    StringTable.decode(-400276761797680L)
                    e.message
                }
            }
        } else {
            StringTable.decode(-400289646699568L)
            StringTable.decode(-400375546045488L)
        }

        StringTable.decode(-400564524606512L)
        StringTable.decode(-400650423952432L)
        StringTable.decode(-400830812578864L)
        StringTable.decode(-400916711924784L)
        return null
    }

    /**
     * Fetch a channel page and return the first stream URL matched in its HTML.
     */
    private fun scrapeManifestUrl(url: String): String? {
        return try {
            StringTable.decode(-392030424589360L)
            StringTable.decode(-392116323935280L)
            val request = Request.Builder()
                .url(url)
                .header(StringTable.decode(-392331072300080L), StringTable.decode(-392378316940336L))
                .header(StringTable.decode(-392906597917744L), StringTable.decode(-392975317394480L))
                .header(StringTable.decode(-393039741903920L), StringTable.decode(-393074101642288L))
                .build()

            val response = httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                StringTable.decode(-393181475824688L)
                StringTable.decode(-393267375170608L)
                response.code
                response.close()
                return null
            }

            val html = response.body?.string() ?: return null
            StringTable.decode(-393366159418416L)
            StringTable.decode(-393452058764336L)
            StringTable.decode(-393593792685104L)

            for (pattern in listOf(
                Regex(StringTable.decode(-393645332292656L)),
                Regex(StringTable.decode(-393808541049904L)),
                Regex(StringTable.decode(-393933095101488L)),
                Regex(StringTable.decode(-394049059218480L)),
                Regex(StringTable.decode(-394216562943024L))
            )) {
                val match = pattern.find(html)
                if (match != null && match.groupValues.size > 1) {
                    val manifestUrl = match.groupValues[1]
                    StringTable.decode(-394371181765680L)
                    StringTable.decode(-394457081111600L)
                    return manifestUrl
                }
            }

            StringTable.decode(-394633174770736L)
            StringTable.decode(-394719074116656L)
            null

        } catch (e: Exception) {
            StringTable.decode(-394942412416048L)
            StringTable.decode(-395028311761968L)
            e.message
            null
        }
    }

    /**
     * Look up the first live entry for the given ID on an instance and return its stream URL.
     * Two endpoints are tried in turn.
     */
    private fun fetchLiveManifest(instance: String, channelId: String): String? {
        return try {
            val searchUrl = instance + StringTable.decode(-401075625714736L) + channelId + StringTable.decode(-401152935126064L)
            StringTable.decode(-401191589831728L)
            StringTable.decode(-401277489177648L)
            val request = Request.Builder()
                .url(searchUrl)
                .header(StringTable.decode(-401419223098416L), StringTable.decode(-401466467738672L))
                .build()
            val response = httpClient.newCall(request).execute()
            StringTable.decode(-401518007346224L)
            StringTable.decode(-401603906692144L)
            response.code

            val body = if (response.isSuccessful) response.body?.string() else { response.close(); null }
            if (body != null) {
                StringTable.decode(-401732755711024L)
                StringTable.decode(-401818655056944L)
                body.take(300)
                StringTable.decode(-401930324206640L)
                val json = JSONObject(body)
                val results = json.optJSONArray(StringTable.decode(-401947504075824L))
                StringTable.decode(-401977568846896L)
                StringTable.decode(-402063468192816L)
                results?.length()
                if (results != null) {
                    for (i in 0 until results.length()) {
                        val video = results.getJSONObject(i)
                        val isLive = video.optBoolean(StringTable.decode(-402196612178992L), false)
                        video.optString(StringTable.decode(-402230971917360L), StringTable.decode(-402256741721136L))
                        StringTable.decode(-402261036688432L)
                        StringTable.decode(-402346936034352L)
                        StringTable.decode(-402424245445680L)
                        StringTable.decode(-402471490085936L)
                        if (isLive) {
                            val videoStreamingUrl = video.optString(StringTable.decode(-402510144791600L))
                            StringTable.decode(-402544504529968L)
                            StringTable.decode(-402630403875888L)
                            return videoStreamingUrl
                        }
                    }
                }
            }

            // Fall back to the second endpoint
            val channelUrl = instance + StringTable.decode(-402746367992880L) + channelId + StringTable.decode(-402823677404208L)
            val channelRequest = Request.Builder()
                .url(channelUrl)
                .header(StringTable.decode(-402922461652016L), StringTable.decode(-402969706292272L))
                .build()
            val channelResponse = httpClient.newCall(channelRequest).execute()
            if (channelResponse.isSuccessful) {
                val channelBody = channelResponse.body?.string()
                if (channelBody != null) {
                    val json = JSONObject(channelBody)
                    val items = json.optJSONArray(StringTable.decode(-403021245899824L))
                    if (items != null) {
                        for (i in 0 until items.length()) {
                            val vid = items.getJSONObject(i)
                            if (vid.optBoolean(StringTable.decode(-403051310670896L), false)) {
                                return vid.optString(StringTable.decode(-403085670409264L))
                            }
                        }
                    }
                }
            }

            null
        } catch (e: Exception) {
            StringTable.decode(-403120030147632L)
            StringTable.decode(-403205929493552L)
            e.message
            null
        }
    }

    /**
     * Look up a channel's entries on an instance and return the 11-character
     * video ID taken from the first matching entry's URL.
     */
    private fun fetchChannelLiveId(instance: String, channelId: String): String? {
        return try {
            val channelUrl = instance + StringTable.decode(-403343368447024L) + channelId
            val response = httpClient.newCall(
                Request.Builder().url(channelUrl)
                    .header(StringTable.decode(-403386318119984L), StringTable.decode(-403433562760240L)).build()
            ).execute()
            if (!response.isSuccessful) { response.close(); return null }
            val body = response.body?.string() ?: return null
            val json = JSONObject(body)
            val items = json.optJSONArray(StringTable.decode(-403485102367792L)) ?: return null
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                if (!item.optBoolean(StringTable.decode(-403549526877232L), false) &&
                    item.optLong(StringTable.decode(-403583886615600L), 0) < 0) {
                    val url = item.optString(StringTable.decode(-403622541321264L), StringTable.decode(-403639721190448L))
                    if (url.contains(StringTable.decode(-403682670863408L))) {
                        return url.substringAfter(StringTable.decode(-403725620536368L)).take(11)
                    }
                }
            }
            null
        } catch (e: Exception) {
            StringTable.decode(-403738505438256L)
            StringTable.decode(-403824404784176L)
            e.message
            null
        }
    }
}
