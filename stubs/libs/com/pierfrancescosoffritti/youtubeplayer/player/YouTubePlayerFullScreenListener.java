// Stand-in for the youtubeplayer library's YouTubePlayerFullScreenListener (not served here).
package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Told when the player view enters or leaves full screen.
 */
public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
