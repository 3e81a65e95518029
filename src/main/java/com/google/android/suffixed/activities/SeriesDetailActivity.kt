/*
 * Shows one series that arrives as JSON in the launching intent: its title, a poster and backdrop,
 * an episode count and a list of episodes. onCreate must inflate the binding and parse the channel
 * before the setup calls run, because each of them reads binding or channel. Pressing play turns
 * every episode into a playable Channel, filling missing stream and DRM fields from the series. It
 * stores that list in JsonStash as JSON and then starts PlayerActivity on the first episode. The
 * share button sends the series name through a system chooser.
 */
package com.google.android.suffixed.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.suffixed.R
import com.google.android.suffixed.databinding.ActivitySeriesDetailBinding
import com.google.android.suffixed.models.Channel
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import unnamed.ActivityFocusListener
import unnamed.EpisodeAdapter
import unnamed.IntegrityGuard
import unnamed.JsonStash
import unnamed.RoundedCornersTransformation
import unnamed.StringDecoder

class SeriesDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySeriesDetailBinding
    /**
     * Set once in onCreate from the intent extra, and read by every later method.
     */
    private lateinit var channel: Channel
    private var isSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        IntegrityGuard.checkIntegrity(this)

        val channelJson = intent.getStringExtra(StringDecoder.decode(-96674113578032L))
        // Parsed with Gson into the same Channel model that playEpisodes builds for the player.
        channel = Gson().fromJson(channelJson, Channel::class.java)
        // Falls back to a fixed decoded default when the extra is absent; it is only passed on to
        // the episode adapter.
        val source = intent.getStringExtra(StringDecoder.decode(-96910336779312L)) ?: StringDecoder.decode(-96940401550384L)

        // All four calls depend on binding and channel being assigned above.
        setupClickListeners()
        bindHeader()
        setupPlayButton()
        bindEpisodeList(source)
    }

    private fun setupClickListeners() {
        // Botão de voltar próprio quando visível; senão usa a navegação da toolbar
        if (binding.btnBack.visibility != View.GONE) {
            binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            binding.btnBack.setOnFocusChangeListener { v, f -> setFocusHighlight(v, f) }
            // post delays the focus request until the view is attached, so D-pad focus starts on
            // the back button.
            binding.btnBack.post { binding.btnBack.requestFocus() }
        } else {
            binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        // The !! makes a layout without btnShare throw here instead of silently skipping the share
        // action.
        findViewById<View>(R.id.btnShare)!!.setOnClickListener { shareSeries() }
    }

    private fun setFocusHighlight(view: View, hasFocus: Boolean) {
        // Density turns dp into pixels: a 3 dp stroke is 6 px at density 2.0.
        val density = view.context.resources.displayMetrics.density
        if (hasFocus) {
            val shape = GradientDrawable().apply {
                this.shape         = GradientDrawable.OVAL
                setColor(0x33FB8C00)
                setStroke((3 * density).toInt(), view.context.getColor(R.color.tv_accent))
            }
            view.background = shape
            view.elevation  = 8f * density
        } else {
            // Losing focus clears both the oval background and the lift.
            view.setBackgroundResource(android.R.color.transparent)
            view.elevation  = 0f
        }
    }

    private fun bindHeader() {
        binding.tvSeriesTitle.text = channel.name

        // Pôster com cantos arredondados
        if (!channel.icon.isNullOrEmpty()) {
            // 12 dp of corner radius gives 36 px at density 3.0.
            val radiusPx = 12f * resources.displayMetrics.density
            Picasso.get()
                .load(channel.icon)
                .transform(RoundedCornersTransformation(radiusPx))
                .into(binding.ivSeriesPoster)

            // Fundo com a mesma imagem, sem transformação
            Picasso.get()
                .load(channel.icon)
                .into(binding.ivSeriesBackdrop)
        }
    }

    private fun setupPlayButton() {
        binding.btnPlay.setOnClickListener { playEpisodes() }
        binding.btnPlay.onFocusChangeListener = ActivityFocusListener(this, 4)
    }

    /**
     * Reached from outside through the companion's onViewFocusChange. It ignores view and always
     * styles btnPlay.
     */
    private fun setPlayFocusStyle(view: View, hasFocus: Boolean) {
        val density = resources.displayMetrics.density
        if (hasFocus) {
            binding.btnPlay.strokeWidth = (3 * density).toInt()
            binding.btnPlay.strokeColor = ColorStateList.valueOf(getColor(R.color.tv_accent))
            binding.btnPlay.elevation   = 8f * density
        } else {
            binding.btnPlay.strokeWidth = 0
            // ColorStateList.valueOf(0) is a fully transparent stroke colour.
            binding.btnPlay.strokeColor = ColorStateList.valueOf(0)
            binding.btnPlay.elevation   = 0f
        }
    }

    private fun playEpisodes() {
        // Returns without doing anything when there is no season list or when the list is empty.
        val episodes = channel.temporada ?: return
        if (episodes.isEmpty()) return

        // Each entry copies the episode name and uri but always takes the series icon, with
        // category set to the series name. Any null DRM or location field inherits from the
        // series. For example, an episode with a null drm_scheme gets the series' scheme, and dns
        // is true if either one is true.
        val firstEpisode = episodes.first()

        // builda a playlist usando os dados do episódio, com fallback para o pai
        val episodeList = episodes.map { ep ->
            Channel(
                name          = ep.name,
                icon          = channel.icon,
                uri           = ep.uri,
                location_url  = ep.location_url  ?: channel.location_url,
                drm_scheme    = ep.drm_scheme     ?: channel.drm_scheme,
                drm_license_url = ep.drm_license_url ?: channel.drm_license_url,
                drm_header    = ep.drm_header     ?: channel.drm_header,
                dns           = ep.dns            || channel.dns,
                category      = channel.name
            )
        }

        // Guarda a playlist no JsonStash
        JsonStash.setJson(Gson().toJson(episodeList))

        // Extras for the first episode use the same fallbacks as the list, plus a fixed 0 and
        // false.
        val intent = Intent(this, PlayerActivity::class.java).apply {
            putExtra(StringDecoder.decode(-97752150369328L), firstEpisode.name ?: channel.name)
            putExtra(StringDecoder.decode(-97807984944176L), firstEpisode.uri)
            putExtra(StringDecoder.decode(-97825164813360L), firstEpisode.drm_scheme     ?: channel.drm_scheme)
            putExtra(StringDecoder.decode(-97902474224688L), firstEpisode.drm_license_url ?: channel.drm_license_url)
            putExtra(StringDecoder.decode(-98001258472496L), firstEpisode.drm_header     ?: channel.drm_header)
            putExtra(StringDecoder.decode(-98078567883824L), firstEpisode.location_url   ?: channel.location_url)
            putExtra(StringDecoder.decode(-98164467229744L), firstEpisode.dns            || channel.dns)
            putExtra(StringDecoder.decode(-98211711870000L), 0)
            putExtra(StringDecoder.decode(-98271841412144L), false)
            // Forwards a string extra from this activity's own intent, with a decoded default when
            // it is missing.
            putExtra(
                StringDecoder.decode(-98310496117808L),
                this@SeriesDetailActivity.intent.getStringExtra(StringDecoder.decode(-98340560888880L))
                    ?: StringDecoder.decode(-98370625659952L)
            )
        }
        // The stash is written before the player is launched.
        startActivity(intent)
    }

    private fun shareSeries() {
        // The action, MIME type and extra keys are all decoded strings. The body wraps the series
        // name between two decoded fragments.
        val intent = Intent(StringDecoder.decode(-98374920627248L))
        intent.type = StringDecoder.decode(-98490884744240L)
        intent.putExtra(StringDecoder.decode(-98538129384496L), channel.name)
        intent.putExtra(
            StringDecoder.decode(-98692748207152L),
            StringDecoder.decode(-98804417356848L) + channel.name + StringDecoder.decode(-98864546898992L)
        )
        startActivity(Intent.createChooser(intent, StringDecoder.decode(-98916086506544L)))
    }

    private fun readEpisodeCount() {
        channel.temporada?.size
    }

    private fun bindEpisodeList(source : String) {
        // A null season list counts as empty. The suffix uses one decoded fragment when the size
        // is exactly 1 and another otherwise, so 0 episodes uses the same branch as 5.
        val episodes = channel.temporada ?: emptyList()

        // contador de episódios
        binding.tvEpisodeCount.text = "${episodes.size}" + StringDecoder.decode(-99053525460016L) +
            StringDecoder.decode(
                if (episodes.size != 1)
                    -99096475132976L
                else
                    -99105065067568L
            )

        binding.rvEpisodes.layoutManager = LinearLayoutManager(this)
        // The adapter gets the episodes, the series icon, source and the whole series channel.
        binding.rvEpisodes.adapter = EpisodeAdapter(episodes, channel.icon, source, channel)
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        binding.rvEpisodes.isNestedScrollingEnabled = false
    }

    companion object {
        /**
         * The JvmStatic entry point lets outside code apply the private play-button focus style to
         * a given activity.
         */
        @JvmStatic
        fun onViewFocusChange(activity: SeriesDetailActivity, view: View, hasFocus: Boolean) = activity.setPlayFocusStyle(view, hasFocus)

        @JvmStatic
        fun requestInitialFocus(activity: SeriesDetailActivity) {
            // Focuses btnBack directly, whether or not it is visible.
            activity.binding.btnBack.requestFocus()
        }
    }
}
