// Stand-in for android-youtube-player's custom-UI FadeViewHelper
// (com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils), which the served core
// 12.1.2 lacks: fades the player's controls in and out. Added to the player as a listener, it
// shows the controls while the video is paused, buffering or ended, and hides them a few seconds
// after playback starts; toggleVisibility() flips them (a tap on the player).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class FadeViewHelper(val targetView: View) : AbstractYouTubePlayerListener() {

    var isDisabled = false
    var animationDuration = 300L
    var fadeOutDelay = 3000L

    private var isPlaying = false
    private var canFade = false
    private var isVisible = true
    private val handler = Handler(Looper.getMainLooper())
    private val fadeOut = Runnable { fade(0f) }

    fun toggleVisibility() {
        fade(if (isVisible) 0f else 1f)
    }

    private fun fade(finalAlpha: Float) {
        if (!canFade || isDisabled) return
        isVisible = finalAlpha != 0f
        handler.removeCallbacks(fadeOut)
        if (finalAlpha == 1f && isPlaying) handler.postDelayed(fadeOut, fadeOutDelay)
        targetView.animate()
            .alpha(finalAlpha)
            .setDuration(animationDuration)
            .withStartAction { if (finalAlpha == 1f) targetView.visibility = View.VISIBLE }
            .withEndAction { if (finalAlpha == 0f) targetView.visibility = View.GONE }
            .start()
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> {
                isPlaying = true
                canFade = true
                handler.removeCallbacks(fadeOut)
                if (isVisible) handler.postDelayed(fadeOut, fadeOutDelay)
            }
            PlayerConstants.PlayerState.PAUSED, PlayerConstants.PlayerState.BUFFERING,
            PlayerConstants.PlayerState.ENDED -> {
                isPlaying = false
                canFade = true
                fade(1f)
            }
            else -> {
                isPlaying = false
                canFade = false
            }
        }
    }
}
