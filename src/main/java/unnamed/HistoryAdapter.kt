/*
 * Shows watch-history entries as cards and, when a card is tapped, opens the player with a JSON
 * playlist and a start index. onBindViewHolder parses each entry's channelJson to find its channel
 * name and the episode whose link matches the stored uri. From that it chooses the title, the
 * episode label, the time text, the progress bar, the thumbnail size and the focus styling.
 * openEntry parses the same JSON again into a flat list, picks the index of the watched entry,
 * hands the list to JsonStash and then starts PlayerActivity. Both paths compare links through the
 * companion helpers, which cut a link at its first '?' or '&' and drop trailing slashes.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.utils.WatchEntry
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import org.json.JSONArray
import org.json.JSONObject

/**
 * items is read by adapter position. source is the value sent to the player when an entry has no
 * savedSource of its own.
 */
class HistoryAdapter(
    private val items: List<WatchEntry>,
    private val source: String = StringDecoder.decode(-157877397546032L),
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * The `!!` lookups throw when the inflated layout lacks the thumbnail, title, time or progress
     * view. The episode view may be absent, so every later use of it goes through `?.`.
     */
    class HistoryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val thumb: ImageView = root.findViewById(R.id.ivHistoryThumb)!!
        val title: TextView = root.findViewById(R.id.tvHistoryTitle)!!
        val episode: TextView? = root.findViewById(R.id.tvHistoryEpisode)
        val time: TextView = root.findViewById(R.id.tvHistoryTime)!!
        val progress: ProgressBar = root.findViewById(R.id.pbHistory)!!
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(v)
    }

    /**
     * Every field of a holder is set again on each bind. Holders are recycled, so any view left
     * unset would still show the previous entry.
     */
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]

        // Compute formatted times once
        val safeName = item.name ?: StringDecoder.decode(-157980476761136L)
        // A zero or negative duration becomes 0, which selects the unknown-duration branches for
        // both the time text and the progress bar.
        val durationMsSafe = if (item.duration > 0) item.duration else 0L
        // The position is not clamped here. The percentage below is coerced into 0..100 instead.
        val posMsSafe = item.position
        val builder = StringBuilder()
        // The time text is the formatted position plus a separator, then the formatted duration,
        // or a placeholder when the duration is unknown.
        StringBuilderHelper.appendWithDecoded(builder, formatDuration(posMsSafe), -157984771728432L)
        val formattedTime = builder.append(if (durationMsSafe > 0) formatDuration(durationMsSafe) else StringDecoder.decode(-158001951597616L)).toString()

        var displayTitle = safeName
        // set when the series id becomes the title and the entry name goes to the episode view
        var nameAsEpisode = false

        // Hide the episode view until an episode label is found
        try {
            // Clears the label a recycled holder may still show. It stays hidden unless a later
            // step finds an episode or uses the entry name as the label.
            holder.episode?.visibility = View.GONE
            holder.episode?.text = StringDecoder.decode(-158010541532208L)
        } catch (_: Exception) {}

        if (!item.channelJson.isNullOrBlank()) {
            try {
                // normalize channelJson to a JSONArray (if single object, wrap into [])
                val chj = item.channelJson!!.trim()
                // Any malformed JSON throws at this point and goes to the catch below, which
                // leaves the entry name as the title and shows no episode label.
                val arr = if (chj.startsWith(StringDecoder.decode(-158014836499504L))) JSONArray(chj) else JSONArray("[" + chj + "]")

                // The stored uri is reduced to its part before any query. A null uri takes the
                // decoded default, which then has to pass the isNotBlank check used in matching.
                val firstSegment = firstSegmentOrEmpty(item.uri ?: StringDecoder.decode(-158023426434096L))
                var channelTitle = StringDecoder.decode(-158027721401392L)

                // keys that may hold the seasons array
                val seasonsKeys = listOf(StringDecoder.decode(-158032016368688L), StringDecoder.decode(-158074966041648L), StringDecoder.decode(-158122210681904L), StringDecoder.decode(-158152275452976L))
                // keys that may hold the episode list of a season
                val itemKeys = listOf(StringDecoder.decode(-158186635191344L), StringDecoder.decode(-158229584864304L), StringDecoder.decode(-158268239569968L), StringDecoder.decode(-158294009373744L), StringDecoder.decode(-158336959046704L))

                // iterate to find the channel name and the episode matching the stored uri
                var foundEpisode = false
                // Elements that are not objects are skipped. Every channel with a non-blank name
                // overwrites channelTitle, so it holds the last named channel visited up to the
                // point where the search stops.
                outer@ for (si in 0 until arr.length()) {
                    val chObj = arr.optJSONObject(si) ?: continue
                    val cname = chObj.optString(StringDecoder.decode(-158397088588848L))
                        .ifBlank { chObj.optString(StringDecoder.decode(-158418563425328L)) }
                    if (cname.isNotBlank()) {
                        StringDecoder.decode(-158491577869360L)
                        StringDecoder.decode(-158564592313392L)
                        channelTitle = cname
                    }

                    // Every listed key that holds an array on the channel is scanned in list
                    // order, not just the first one present.
                    for (ik in seasonsKeys) {
                        val seasonsVal = chObj.optJSONArray(ik) ?: continue
                        for (sei in 0 until seasonsVal.length()) {
                            val obj = seasonsVal.optJSONObject(sei) ?: continue
                            // The first episode key present on the season object chooses its list.
                            // If that key holds something other than an array, arr2 is null and
                            // the season object is checked as an episode itself.
                            val episodeKey = itemKeys.firstOrNull { obj.has(it) }
                            val arr2 = if (episodeKey != null) obj.optJSONArray(episodeKey) else null
                            if (arr2 != null) {
                                var matched = false
                                for (ei in 0 until arr2.length()) {
                                    val eobj = arr2.optJSONObject(ei) ?: continue
                                    // try multiple possible direct-url keys
                                    val vUrl = eobj.optString(StringDecoder.decode(-158650491659312L))
                                        .ifBlank { eobj.optString(StringDecoder.decode(-158667671528496L)) }
                                        .ifBlank { eobj.optString(StringDecoder.decode(-158684851397680L)) }
                                    val vSeg = firstSegmentOrEmpty(vUrl)
                                    val isMatch = vSeg.isNotEmpty() && firstSegment.isNotBlank() && (vSeg == firstSegment || vSeg.endsWith(firstSegment) || firstSegment.endsWith(vSeg) || vSeg.substringAfterLast('/') == firstSegment.substringAfterLast('/'))
                                    StringDecoder.decode(-158702031266864L)
                                    StringDecoder.decode(-158775045710896L)
                                    StringDecoder.decode(-158878124926000L)
                                    StringDecoder.decode(-158908189697072L)
                                    StringDecoder.decode(-158946844402736L)
                                    if (isMatch) {
                                        // The number is the 1-based position within this season's
                                        // episode list, so a match at ei = 2 gets suffix 3.
                                        val shortLabel = StringDecoder.decode(-158976909173808L) + (ei + 1)
                                        holder.episode?.visibility = View.VISIBLE
                                        holder.episode?.text = shortLabel
                                        StringDecoder.decode(-159019858846768L)
                                        StringDecoder.decode(-159092873290800L)
                                        StringDecoder.decode(-159230312244272L)
                                        StringDecoder.decode(-159273261917232L)
                                        matched = true
                                        break
                                    }
                                }
                                // A season with no match moves on to the next season. A match
                                // falls through to the break, so the first matching episode in
                                // document order wins.
                                if (!matched) continue
                            } else {
                                // this object itself is an episode
                                val vUrl = obj.optString(StringDecoder.decode(-159299031721008L))
                                    .ifBlank { obj.optString(StringDecoder.decode(-159316211590192L)) }
                                    .ifBlank { obj.optString(StringDecoder.decode(-159333391459376L)) }
                                val vSeg = firstSegmentOrEmpty(vUrl)
                                val isMatch = vSeg.isNotEmpty() && firstSegment.isNotBlank() && (vSeg == firstSegment || vSeg.endsWith(firstSegment) || firstSegment.endsWith(vSeg) || vSeg.substringAfterLast('/') == firstSegment.substringAfterLast('/'))
                                StringDecoder.decode(-159350571328560L)
                                StringDecoder.decode(-159423585772592L)
                                StringDecoder.decode(-159530959954992L)
                                StringDecoder.decode(-159561024726064L)
                                StringDecoder.decode(-159599679431728L)
                                // Here the season object is the episode, so its number comes from
                                // sei, its position in the seasons array.
                                if (!isMatch) continue
                                val shortLabel = StringDecoder.decode(-159629744202800L) + (sei + 1)
                                holder.episode?.visibility = View.VISIBLE
                                holder.episode?.text = shortLabel
                                StringDecoder.decode(-159672693875760L)
                                StringDecoder.decode(-159745708319792L)
                                StringDecoder.decode(-159853082502192L)
                                StringDecoder.decode(-159896032175152L)
                            }
                            foundEpisode = true
                            break@outer
                        }
                    }
                }

                if (!foundEpisode) {
                    StringDecoder.decode(-159921801978928L)
                    StringDecoder.decode(-159994816422960L)
                    item.uri
                }

                // With a match and a named channel, the channel name is the title. With no match
                // and a series id, the series id is the title and the entry name is shown as the
                // episode. In every other case, including a match with no channel name, the entry
                // name stays.
                if (foundEpisode && channelTitle.isNotBlank()) {
                    displayTitle = channelTitle
                } else if (!foundEpisode && !item.seriesId.isNullOrBlank()) {
                    // fallback: the item belongs to a series, show its series id as title
                    displayTitle = item.seriesId!!
                    nameAsEpisode = true
                }
            } catch (_: Exception) {
                // ignore and fall back to default title
                StringDecoder.decode(-160145140278320L)
                StringDecoder.decode(-160218154722352L)
            }
        }

        // With the series id as title, the stored entry name becomes the episode label
        if (nameAsEpisode) {
            try {
                // A null or blank name falls back to the decoded default. The label is shown only
                // when that result is non-blank.
                val epName = item.name?.takeIf { it.isNotBlank() } ?: StringDecoder.decode(-160140845311024L)
                if (epName.isNotBlank()) {
                    holder.episode?.visibility = View.VISIBLE
                    holder.episode?.text = epName
                }
            } catch (_: Exception) {
                StringDecoder.decode(-160145140278320L)
                StringDecoder.decode(-160218154722352L)
            }
        }

        // When an episode label is shown, the time goes next to it in the episode view
        var finalTime = formattedTime
        val episodeView = holder.episode
        // A visible episode view takes the combined text label + separator + time, and the time
        // view gets the decoded filler. If the label is blank, the episode view shows just the
        // time.
        if (episodeView != null && episodeView.visibility == View.VISIBLE) {
            val et = episodeView.text
            if (et != null && et.isNotBlank()) {
                finalTime = "${episodeView.text}" + StringDecoder.decode(-160304054068272L) + finalTime
            }
            episodeView.text = finalTime
            finalTime = StringDecoder.decode(-160321233937456L)
        }

        holder.title.text = displayTitle
        holder.time.text = finalTime
        // compute progress percentage using posMsSafe and durationMsSafe
        if (durationMsSafe > 0) {
            try {
                // For example, position 90000 ms of 3600000 ms gives 2.5, truncated to 2. A
                // position past the end is clamped to 100 and a negative one to 0.
                val percent = ((posMsSafe.toDouble() / durationMsSafe) * 100).toInt().coerceIn(0, 100)
                holder.progress.progress = percent
            } catch (_: Exception) {
                holder.progress.progress = 0
            }
        } else {
            try {
                // With no usable duration the bar is reset to 0, so a recycled holder never keeps
                // an old value.
                holder.progress.progress = 0
            } catch (_: Exception) {
                holder.progress.progress = 0
            }
        }
        // Movies and series get a portrait thumbnail, everything else a landscape one
        val json = item.channelJson
        // An entry gets a portrait thumbnail when it is flagged as a movie or when its JSON text
        // contains either of the two markers. The check is a plain substring test and does not
        // parse the JSON.
        val isPoster = item.isMovie ||
            json?.contains(StringDecoder.decode(-160325528904752L)) == true ||
            json?.contains(StringDecoder.decode(-160368478577712L)) == true
        val density = holder.thumb.resources.displayMetrics.density
        val wDp = if (isPoster) 70 else 92
        val hDp = if (isPoster) 100 else 56
        // Converts dp to pixels rounded to nearest. At density 2.75, 70 dp gives 192.5 + 0.5,
        // which is 193 px, and 100 dp gives 275.5, truncated to 275 px.
        val wPx = (wDp * density + 0.5f).toInt()
        val hPx = (hDp * density + 0.5f).toInt()

        // adjust the view wrapping the thumbnail, if any
        val parentView = holder.thumb.parent as? View
        // The wrapper is resized instead of the ImageView, so the image fills whatever box the
        // wrapper now has.
        parentView?.let {
            it.layoutParams.width = wPx
            it.layoutParams.height = hPx
            it.requestLayout()
        }
        // apply rounded corners consistently
        val radiusDp = 12
        // The radius stays a float in pixels, for example 12 dp at density 3 is 36 px, and is
        // passed unrounded to the transformation.
        val radiusPx = radiusDp * density

        // Picasso: load, resize and apply rounded corner transformation
        try {
            val icon = item.icon
            if (!icon.isNullOrBlank()) {
                // The image is decoded at exactly the wrapper's pixel size and center-cropped to
                // fill it. Entries without an icon clear the drawable so a recycled card does not
                // keep an old picture.
                Picasso.get()
                    .load(item.icon)
                    .resize(wPx, hPx)
                    .centerCrop()
                    .transform(RoundedCornersTransformation(radiusPx))
                    .into(holder.thumb)
            } else {
                holder.thumb.setImageDrawable(null)
            }
        } catch (_: Exception) {
            holder.thumb.setImageDrawable(null)
        }

        // TV focus handling: add a colored stroke and small scale when focused
        val card = holder.root as MaterialCardView
        val cardDensity = card.resources.displayMetrics.density
        // The accent color and density are resolved once per bind and captured by the focus
        // listener.
        val accent = ContextCompat.getColor(card.context, R.color.tv_accent)

        // The listener is replaced on every bind, so it always styles the holder's current card.
        holder.root.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            styleCard(card, accent, cardDensity, holder, v, hasFocus)
        }

        // The adapter is passed in so openEntry can fall back to its source when the entry has
        // none.
        holder.root.setOnClickListener {
            openEntry(item, this, it)
        }
    }


    /**
     * Builds the playlist JSON and the index of the watched entry inside it, stashes the JSON,
     * then starts the player with extras describing the entry.
     */
    private fun openEntry(item: WatchEntry, adapter: HistoryAdapter, view: View) {
        val ctx = view.context
        val isMovie = item.isMovie

        // index of the entry inside the list handed to the player
        var streamIndexToPass = 0

        // prepare the Json list for the player
        val jsonToSet = if (!item.channelJson.isNullOrBlank()) {
            try {
                val trimmed = item.channelJson!!.trim()
                val normalized = if (trimmed.startsWith(StringDecoder.decode(-161085738116144L))) trimmed else "[" + trimmed + "]"
                val jsonArray = JSONArray(normalized)
                if (jsonArray.length() > 1 && !isMovie) {
                    // detect if this is a Flat array (Channel) or Grouped array (Series)
                    val isFlat = (0 until jsonArray.length()).all { i ->
                        val o = jsonArray.optJSONObject(i)
                        o.optString(StringDecoder.decode(-161094328050736L)).isNotBlank() || o.optString(StringDecoder.decode(-161201702233136L)).isBlank().not()
                    }

                    if (isFlat) {
                        val flatJson = jsonArray.toString()
                        val selTitle = item.name ?: StringDecoder.decode(-161390680794160L)
                        val selUri = firstSegment(item.uri ?: StringDecoder.decode(-161394975761456L))
                        StringDecoder.decode(-161399270728752L)
                        StringDecoder.decode(-161472285172784L)
                        StringDecoder.decode(-161575364387888L)
                        StringDecoder.decode(-161614019093552L)
                        jsonArray.length()
                        StringDecoder.decode(-161678443602992L)
                        // The first element whose title equals the entry name wins, before any
                        // link comparison.
                        val foundByTitle = (0 until jsonArray.length()).firstOrNull { idx ->
                            val o = jsonArray.optJSONObject(idx)
                            val t = o.optString(StringDecoder.decode(-161721393275952L))
                                .ifBlank { o.optString(StringDecoder.decode(-161742868112432L)) }
                            t == selTitle
                        }
                        if (foundByTitle != null) {
                            streamIndexToPass = foundByTitle
                        } else {
                            val segs = (0 until jsonArray.length()).map { idx ->
                                val o = jsonArray.optJSONObject(idx)
                                val turl = o.optString(StringDecoder.decode(-161768637916208L))
                                    .ifBlank { o.optString(StringDecoder.decode(-161785817785392L)) }
                                firstSegment(turl)
                            }
                            // The watched link itself; else the first entry with a link whose file name matches it
                            val foundByUri = segs.indexOf(selUri).takeIf { it >= 0 } ?: segs.indexOfFirst { seg ->
                                seg.isNotBlank() && (selUri.endsWith(seg.substringAfterLast('/')) || seg.endsWith(selUri.substringAfterLast('/')))
                            }
                            // When nothing matches, indexOfFirst gives -1, which is raised to 0 so
                            // playback starts at the first element.
                            streamIndexToPass = foundByUri.coerceAtLeast(0)
                        }
                        StringDecoder.decode(-162022040986672L)
                        StringDecoder.decode(-162095055430704L)
                        StringDecoder.decode(-162206724580400L)
                        StringDecoder.decode(-162253969220656L)
                        jsonArray.length()
                        // The flat list is passed on unchanged. Only the start index was chosen.
                        flatJson
                    } else {
                        // grouped series: flatten all episodes and find the one matching the WatchEntry
                        val normalizedOut = JSONArray()
                        val selTitle = item.name ?: StringDecoder.decode(-162331278631984L)
                        val selSegment = firstSegment(item.uri ?: StringDecoder.decode(-162335573599280L))
                        val seasonsKeys = listOf(StringDecoder.decode(-162339868566576L), StringDecoder.decode(-162382818239536L), StringDecoder.decode(-162430062879792L), StringDecoder.decode(-162460127650864L))
                        val episodeKeys = listOf(StringDecoder.decode(-162494487389232L), StringDecoder.decode(-162537437062192L), StringDecoder.decode(-162576091767856L), StringDecoder.decode(-162601861571632L), StringDecoder.decode(-162644811244592L))
                        streamIndexToPass = 0
                        // Once an episode has the watched title or link, episodes matching only by file name no longer move the index
                        var exactFound = false
                        // Walks groups, then season keys, then seasons, then episodes, and appends
                        // each episode to normalizedOut. An episode's index is the output length
                        // at the moment it is appended.
                        for (gi in 0 until jsonArray.length()) {
                            val gObj = jsonArray.optJSONObject(gi) ?: continue
                            for (sk in seasonsKeys) {
                                val seasons = gObj.optJSONArray(sk) ?: continue
                                for (si in 0 until seasons.length()) {
                                    val season = seasons.optJSONObject(si) ?: continue
                                    val episodes = episodeKeys.firstNotNullOfOrNull { if (season.has(it)) season.optJSONArray(it) else null }
                                    if (episodes != null) {
                                        for (ei in 0 until episodes.length()) {
                                            val episode = episodes.optJSONObject(ei) ?: continue
                                            val epName = episode.optString(StringDecoder.decode(-162704940786736L))
                                                .ifBlank { episode.optString(StringDecoder.decode(-162726415623216L)) }
                                            val epUrl = episode.optString(StringDecoder.decode(-162752185426992L))
                                                .ifBlank { episode.optString(StringDecoder.decode(-162769365296176L)) }
                                            val epSegment = firstSegment(epUrl)
                                            // A match on title or full link always moves the
                                            // index, so the last such match wins. A match by file
                                            // name only counts before any exact match, and later
                                            // ones replace earlier ones. For example, a loose
                                            // match at 1, an exact match at 4 and a loose match at
                                            // 6 give index 4.
                                            val exact = epName == selTitle || epSegment == selSegment
                                            if (exact || (!exactFound && epSegment.isNotBlank() && (selSegment.endsWith(epSegment.substringAfterLast('/')) || epSegment.endsWith(selSegment.substringAfterLast('/'))))) {
                                                streamIndexToPass = normalizedOut.length()
                                                exactFound = exact
                                            }
                                            normalizedOut.put(episode)
                                        }
                                    } else {
                                        // the season entry itself is an episode
                                        val epName = season.optString(StringDecoder.decode(-163005588497456L))
                                            .ifBlank { season.optString(StringDecoder.decode(-163027063333936L)) }
                                        val epUrl = season.optString(StringDecoder.decode(-163052833137712L))
                                            .ifBlank { season.optString(StringDecoder.decode(-163070013006896L)) }
                                        val epSegment = firstSegment(epUrl)
                                        val exact = epName == selTitle || epSegment == selSegment
                                        if (exact || (!exactFound && epSegment.isNotBlank() && (selSegment.endsWith(epSegment.substringAfterLast('/')) || epSegment.endsWith(selSegment.substringAfterLast('/'))))) {
                                            streamIndexToPass = normalizedOut.length()
                                            exactFound = exact
                                        }
                                        normalizedOut.put(season)
                                    }
                                }
                            }
                        }
                        // When flattening yields zero or one episode, the original array is passed
                        // instead. The index is then 0 in either case.
                        val groupedJson = if (normalizedOut.length() > 1) normalizedOut.toString() else jsonArray.toString()
                        StringDecoder.decode(-163486624834608L)
                        StringDecoder.decode(-163559639278640L)
                        StringDecoder.decode(-163679898362928L)
                        StringDecoder.decode(-163727143003184L)
                        normalizedOut.length()
                        groupedJson
                    }
                } else {
                    // Movies and one-element arrays keep their original order, and the index stays
                    // 0.
                    jsonArray.toString()
                }
            } catch (e: Exception) {
                try {
                    // A parse failure produces a single entry from the stored fields, with decoded
                    // defaults for nulls. If even that fails, Gson's empty list "[]" is used.
                    JSONArray().apply { put(JSONObject().apply { put(StringDecoder.decode(-163886056793136L), item.name ?: StringDecoder.decode(-163907531629616L)); put(StringDecoder.decode(-163911826596912L), item.uri ?: StringDecoder.decode(-163929006466096L)); put(StringDecoder.decode(-163933301433392L), item.icon ?: StringDecoder.decode(-163954776269872L)) }) }.toString()
                } catch (e2: Exception) {
                    Gson().toJson(emptyList<Any>())
                }
            }
        } else {
            try {
                JSONArray().apply { put(JSONObject().apply { put(StringDecoder.decode(-164173819601968L), item.name ?: StringDecoder.decode(-164195294438448L)); put(StringDecoder.decode(-164199589405744L), item.uri ?: StringDecoder.decode(-164216769274928L)); put(StringDecoder.decode(-164221064242224L), item.icon ?: StringDecoder.decode(-164242539078704L)) }) }.toString()
            } catch (e: Exception) {
                Gson().toJson(emptyList<Any>())
            }
        }

        // hand the Json to the player before starting it
        JsonStash.setJson(jsonToSet)
        StringDecoder.decode(-164461582410800L)
        StringDecoder.decode(-164534596854832L)
        StringDecoder.decode(-164689215677488L)
        item.name
        StringDecoder.decode(-164727870383152L)
        item.uri
        StringDecoder.decode(-164757935154224L)
        item.position
        StringDecoder.decode(-164809474761776L)

        // The extras carry the name, the uri, the source (the entry's saved one, else the
        // adapter's), the movie flag, the stash flag, the chosen index and the stored position.
        val intent = Intent(ctx, PlayerActivity::class.java).apply {
            putExtra(StringDecoder.decode(-164822359663664L), item.name)
            putExtra(StringDecoder.decode(-164848129467440L), item.uri)
            putExtra(StringDecoder.decode(-164865309336624L), item.savedSource ?: adapter.source)
            putExtra(StringDecoder.decode(-164895374107696L), isMovie)
            // tells PlayerActivity to use the stashed Json
            putExtra(StringDecoder.decode(-164934028813360L), true)
            putExtra(StringDecoder.decode(-164989863388208L), streamIndexToPass)
            putExtra(StringDecoder.decode(-165049992930352L), item.position)
        }
        ctx.startActivity(intent)
    }
    /**
     * Counts only the list passed in at construction, so changes reach the screen only through
     * this same list.
     */
    override fun getItemCount(): Int = items.size
    
    companion object {

        /**
         * Focus gives a 3 dp accent stroke, 10 dp elevation and a 1.02 scale over 150 ms. Losing
         * focus sets the stroke width to 0, lowers elevation to 3 dp and animates the scale back
         * to 1. The stroke color is left as is because a zero width hides it.
         */
        internal fun styleCard(view: MaterialCardView, accent: Int, density: Float, holder: HistoryViewHolder, target: View, hasFocus: Boolean) {
            if (hasFocus) {
                view.strokeColor = accent
                view.strokeWidth = (3 * density).toInt()
                view.cardElevation = density * 10f
                holder.root.animate().scaleX(1.02f).scaleY(1.02f).setDuration(150).start()
            } else {
                view.strokeWidth = 0
                view.cardElevation = density * 3f
                holder.root.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
            }
        }

        private fun firstSegment(url: String): String {
            return url.split('?', '&').getOrNull(0)?.trimEnd('/') ?: url
        }

        private fun firstSegmentOrEmpty(s: String?): String {
            // Same cut as firstSegment, but a null input yields the decoded default instead of
            // throwing.
            return s?.split('?', '&')?.getOrNull(0)?.trimEnd('/') ?: StringDecoder.decode(-160974068966448L)
        }
    }

    /**
     * Integer division drops partial seconds and hours are not wrapped. For example, 3725000 ms
     * gives h 1, m 2, s 5 for the three-value pattern, and 65000 ms gives m 1, s 5 for the
     * two-value pattern.
     */
    private fun formatDuration(ms: Long): String {
        val totalSec = ms / 1000
        val s = (totalSec % 60).toInt()
        val m = ((totalSec / 60) % 60).toInt()
        val h = (totalSec / 3600).toInt()
        
        val result = if (h > 0) {
            String.format(StringDecoder.decode(-160772205503536L), h, m, s)
        } else {
            String.format(StringDecoder.decode(-160879579685936L), m, s)
        }
        return result
    }
}

// Appends text followed by a hidden string.
private object StringBuilderHelper {
    /**
     * Returns the same builder, so the caller can keep appending to it after this call.
     */
    fun appendWithDecoded(builder: StringBuilder, text: String, id: Long): StringBuilder = builder.append(text).append(StringDecoder.decode(id))
}
