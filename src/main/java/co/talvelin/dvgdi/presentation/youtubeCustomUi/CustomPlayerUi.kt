/*
 * Builds a custom control overlay for a YouTube player view by inflating a layout, wiring its
 * buttons to the YouTubePlayer and reacting to player events. The constructor tints the seek bar,
 * sets up the speed list and skip buttons, stores default fullscreen and menu handlers, then
 * registers the seek bar, the fade helper and an inner listener on the player. Player state
 * callbacks keep isPlaying and the visibility of the buttons, spinner and icon in step, and
 * togglePlayPause and updateTimeText read that flag. The skip buttons parse the seek bar's time
 * labels into seconds, seek the player, and rewrite the current-time label while paused. Callers
 * add getRootView() to their layout and may swap the fullscreen handler.
 */
package co.talvelin.dvgdi.presentation.youtubeCustomUi

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.media3.common.PlaybackParameters
import androidx.recyclerview.widget.RecyclerView

import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.presentation.product.details.TextOptionAdapter
import co.talvelin.dvgdi.presentation.youtubeCustomUi.menu.DefaultPlayerMenu
import co.talvelin.dvgdi.presentation.youtubeCustomUi.menu.PlayerMenu
import co.talvelin.dvgdi.presentation.youtubeCustomUi.views.SeekBarListener
import co.talvelin.dvgdi.presentation.youtubeCustomUi.views.YouTubePlayerNewSeekBar

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@SuppressLint("InflateParams", "ClickableViewAccessibility")
internal class CustomPlayerUi(private val playerView: YouTubePlayerView, private val player: YouTubePlayer): PlayerUiControls {
    /**
     * Inflated with a null parent, so the view stays detached until a caller adds getRootView() to
     * a container.
     */
    private val rootView: View = View.inflate(playerView.context, R.layout.ayp_default_player_ui, null)

    private var menu: PlayerMenu = DefaultPlayerMenu(playerView.context)

    private val panel: View = rootView.findViewById(R.id.panel)
    private val controlsContainer: View = rootView.findViewById(R.id.controls_container)
    private val extraViewsContainer: LinearLayout = rootView.findViewById(R.id.extra_views_container)
    private val videoTitle: TextView = rootView.findViewById(R.id.video_title)
    private val liveIndicator: TextView = rootView.findViewById(R.id.live_video_indicator)
    private val progressBar: ProgressBar = rootView.findViewById(R.id.progress)
    private val menuButton: ImageView = rootView.findViewById(R.id.menu_button)
    private val playPauseButton: ImageView = rootView.findViewById(R.id.play_pause_button)
    private val youtubeButton: ImageView = rootView.findViewById(R.id.youtube_button)
    private val fullscreenButton: ImageView = rootView.findViewById(R.id.fullscreen_button)
    private val speedText: TextView = rootView.findViewById(R.id.tvSpeedYoutube)
    private val speedList: RecyclerView = rootView.findViewById(R.id.rvSpeedYoutube)
    private val leftActionButton: ImageView = rootView.findViewById(R.id.custom_action_left_button)
    private val rightActionButton: ImageView = rootView.findViewById(R.id.custom_action_right_button)
    private val seekBar: YouTubePlayerNewSeekBar = rootView.findViewById(R.id.youtube_player_seekbar)

    /**
     * Fades the controls container in and out. Once bindListeners registers it, it also listens to
     * the player, and taps on the panel toggle it.
     */
    private val controlsFader: FadeViewHelper = FadeViewHelper(controlsContainer)

    /**
     * These flags decide which buttons the state listener shows. The play/pause button's
     * visibility follows isSpeedEnabled.
     */
    private var isSpeedEnabled = true
    private var isLeftActionEnabled = true
    private var isRightActionEnabled = true
    /**
     * Set only by onPlayerState. Both togglePlayPause and updateTimeText read it.
     */
    private var isPlaying = false

    private var playbackToggled = false

    /**
     * The button lambdas in bindListeners read these at click time, so a later
     * setFullscreenButtonClickListener takes effect without rebinding the button.
     */
    private lateinit var fullscreenClickListener: View.OnClickListener
    private lateinit var menuClickListener: View.OnClickListener

    private lateinit var speedOptions: ArrayList<Pair<String, Float>>

    private val playerListener = object : AbstractYouTubePlayerListener() {
        // Rebinds the YouTube button each time a video id arrives, so the intent uses the latest
        // id and the seek bar's progress at the moment of the click.
        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            youtubeButton.setOnClickListener {
                val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=${videoId}#t=${seekBar.getSeekBar().progress}"))
                try {
                    // startActivity throws when no app can handle the URL, and that exception is
                    // swallowed here.
                    youtubeButton.context.startActivity(myIntent)
                } catch (ex: Exception) {
                    // Opening the link failed; nothing else to do
                }
            }
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
            // Updates isPlaying first. The icon set inside onPlayerState is then replaced by the
            // refreshPlayPauseIcon calls just below.
            onPlayerState(state)
            // Ready states hide the spinner and show the enabled buttons. Every other state shows
            // the play icon.
            if(state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.VIDEO_CUED) {
                panel.setBackgroundColor(ContextCompat.getColor(panel.context, android.R.color.transparent))
                progressBar.visibility = View.GONE
                if(isSpeedEnabled) playPauseButton.visibility = View.VISIBLE
                if(isLeftActionEnabled) leftActionButton.visibility = View.VISIBLE
                if(isRightActionEnabled) rightActionButton.visibility = View.VISIBLE
                refreshPlayPauseIcon(state == PlayerState.PLAYING)
            } else {
                refreshPlayPauseIcon(false)
            }
            // While buffering, the spinner is shown and both skip buttons are hidden, whatever the
            // enabled flags say.
            if(state == PlayerState.BUFFERING) {
                progressBar.visibility = View.VISIBLE
                panel.setBackgroundColor(ContextCompat.getColor(panel.context, android.R.color.transparent))
                if(isSpeedEnabled)  playPauseButton.visibility = View.INVISIBLE
                leftActionButton.visibility = View.GONE
                rightActionButton.visibility = View.GONE
            }
            if(state == PlayerState.UNSTARTED) {
                progressBar.visibility = View.GONE
                if(isSpeedEnabled)  playPauseButton.visibility = View.VISIBLE
            }
        }
    }

    init {
        // Both the thumb and the filled part of the track take the app's primary colour.
        DrawableCompat.setTint(seekBar.getSeekBar().thumb, playerView.context.resources.getColor(R.color.colorPrimary))
        DrawableCompat.setTint(seekBar.getSeekBar().progressDrawable, playerView.context.resources.getColor(R.color.colorPrimary))
        playerView.scaleX = 1f
        playerView.scaleY = 1f
        setupSpeedList()
        setupSkipButtons()
        // Clicks alternate between the two calls, and the first click takes the matchParent() branch.
        // setFullscreenButtonClickListener replaces this behaviour entirely.
        fullscreenClickListener = View.OnClickListener {
            playbackToggled = !playbackToggled
            if(playbackToggled) {
                playerView.matchParent()
            } else {
                playerView.wrapContent()
            }
        }
        menuClickListener = View.OnClickListener { menu.show(menuButton) }
        // Runs last, so the lateinit click handlers above are assigned before any button can fire.
        bindListeners()
    }

    /**
     * Listed fastest first. Each label matches one of the strings the speed callback compares
     * against.
     */
    private fun createSpeedOptions(): ArrayList<Pair<String, Float>> {
        val options = ArrayList<Pair<String, Float>>()
        options.add(Pair("2x", 2f))
        options.add(Pair("1.5x", 1.5f))
        options.add(Pair("1x", 1f))
        options.add(Pair("0.5x", 0.5f))
        return options
    }

    fun getRootView(): View {
        return rootView
    }

    private fun bindListeners() {
        // Each of these three receives player callbacks. The seek bar keeps its own time labels up
        // to date, and seekBy reads those labels.
        player.addListener(seekBar)
        player.addListener(controlsFader)
        player.addListener(playerListener)

        seekBar.setYoutubePlayerSeekBarListener(object : SeekBarListener {
            override fun onSeek(newProgress: Float) {
                // Dragging the seek bar seeks the player to the position the seek bar reports.
                player.seekTo(newProgress)
            }
        })

        panel.setOnClickListener {
            controlsFader.toggleVisibility()
        }

        playPauseButton.setOnClickListener {
            togglePlayPause()
        }

        fullscreenButton.setOnClickListener {
            fullscreenClickListener.onClick(fullscreenButton)
        }

        menuButton.setOnClickListener {
            menuClickListener.onClick(menuButton)
        }
    }

    private fun togglePlayPause() {
        // Decides by the last play or pause state the player reported, not by the icon currently
        // shown.
        if (isPlaying) player.pause()
        else player.play()
    }

    // 0 skips back 10 seconds, 1 skips forward 10 seconds
    private fun seekBy(direction: Int) {
        // Times are read from the seek bar's text labels as minutes:seconds, so "1:05" gives 60 +
        // 5 = 65 seconds. Empty or zero parts add nothing.
        val currentTime = seekBar.getVideoCurrentTimeTextView().text.toString().split(":")
        val totalTime = seekBar.getVideoDurationTextView().text.toString().split(":")
        val currentMinutes = currentTime[0]
        val currentSeconds = currentTime[1]
        val totalMinutes = totalTime[0]
        val totalSeconds = totalTime[1]
        var newProgress = 0f
        if(!currentMinutes.isNullOrEmpty() && !currentMinutes.contains(":") && currentMinutes.toInt() > 0)
            newProgress += (currentMinutes.toInt() * 60)
        if(!currentSeconds.isNullOrEmpty() && !currentSeconds.contains(":") && currentSeconds.toInt() > 0)
            newProgress += currentSeconds.toInt()
        var finalTime = 0f
        // Skipping back from 65 lands on 55. From 7 it would go below zero, so nothing happens.
        // Skipping forward with a total of 3:00 (180) from 65 lands on 75. From 175 fewer than 10
        // seconds remain, so it returns without seeking.
        when(direction) {
            0 -> {
                if((newProgress - 10) >= 0) {
                    finalTime = newProgress - 10
                } else return
            }
            1 -> {
                var totalProgress = 0f
                if(!totalMinutes.isNullOrEmpty() && !totalMinutes.contains(":") && totalMinutes.toInt() > 0)
                    totalProgress += (totalMinutes.toInt() * 60)
                if(!totalSeconds.isNullOrEmpty() && !totalSeconds.contains(":") && totalSeconds.toInt() > 0)
                    totalProgress += totalSeconds.toInt()
                if((totalProgress - 10) >= newProgress) {
                    finalTime = newProgress + 10
                } else return
            }
            else -> return
        }
        player.seekTo(finalTime)
        // updateTimeText only changes the label when the player is not playing and the target is
        // above zero.
        updateTimeText(finalTime)
    }

    private fun setupSkipButtons() {
        leftActionButton.setOnClickListener {
            seekBy(0)
        }
        rightActionButton.setOnClickListener {
            seekBy(1)
        }
    }

    private fun setupSpeedList() {
        speedText.text = "1x"
        speedOptions = createSpeedOptions()
        // The callback receives the chosen label and its speed. An x is appended to the label if
        // missing, and the label is then matched case-insensitively to one of four rates. Any
        // other label still updates the text and closes the list but leaves the rate unchanged.
        speedList.adapter = TextOptionAdapter(speedOptions) { value, playbackSpeed ->
            PlaybackParameters(playbackSpeed as Float)
            speedText.text = if((value as String).contains("x")) value else "${value}x"
            if(speedText.text.toString().equals("0.5x", true)) {
                player.setPlaybackRate(PlayerConstants.PlaybackRate.RATE_0_5)
            } else if(speedText.text.toString().equals("1x", true)) {
                player.setPlaybackRate(PlayerConstants.PlaybackRate.RATE_1)
            } else if(speedText.text.toString().equals("1.5x", true)) {
                player.setPlaybackRate(PlayerConstants.PlaybackRate.RATE_1_5)
            } else if(speedText.text.toString().equals("2x", true)) {
                player.setPlaybackRate(PlayerConstants.PlaybackRate.RATE_2)
            }
            ViewUtils2.hide(speedList)
        }
        setupSpeedToggle()
    }

    private fun setupSpeedToggle() {
        speedText.setOnClickListener {
            // Any state other than VISIBLE, such as GONE or INVISIBLE, counts as hidden, so a tap
            // shows the list.
            when(speedList.visibility) {
                View.VISIBLE -> ViewUtils2.hide(speedList)
                else -> ViewUtils2.show(speedList)
            }
        }
    }

    /**
     * Returns this so calls can be chained. The replacement is used from the next click on,
     * because the button lambda reads the field on every click.
     */
    override fun setFullscreenButtonClickListener(clickListener: View.OnClickListener): PlayerUiControls {
        this.fullscreenClickListener = clickListener
        return this
    }

    private fun refreshPlayPauseIcon(isPlaying: Boolean) {
        playPauseButton.setImageResource(if(isPlaying) R.drawable.ayp_ic_pause_36dp else R.drawable.ayp_ic_play_36dp)
    }

    /**
     * Only the label changes here; the player's playback rate is not touched.
     */
    fun resetSpeedLabel() {
        speedText.text = "1x"
    }

    private fun onPlayerState(state: PlayerState) {
        // BUFFERING, UNSTARTED and VIDEO_CUED keep the previous value, so a play/pause tap during
        // buffering follows the last play or pause event.
        when (state) {
            PlayerState.PLAYING -> isPlaying = true
            PlayerState.PAUSED, PlayerState.ENDED -> isPlaying = false
            else -> { }
        }
        refreshPlayPauseIcon(!isPlaying)
    }

    private fun updateTimeText(progress: Float) {
        // Formats seconds as M:SS: 75 gives 1 and 15, shown as "1:15", and 65 pads 5 so it shows
        // "1:05". Nothing is written while playing or for a target of 0.
        if(!isPlaying && progress > 0f) {
            val currentMinutes = (progress / 60).toInt().toString()
            var currentSeconds = (progress % 60).toInt().toString()
            if(currentSeconds.length == 1) currentSeconds = "0$currentSeconds"
            seekBar.getVideoCurrentTimeTextView().text = "$currentMinutes:$currentSeconds"
        }
    }
}
