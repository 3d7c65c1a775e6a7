// Stand-in for the youtubeplayer library's initialisation callback (not served here): one method,
// so callers can pass a lambda to YouTubePlayerView.initialize.
package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Told once the view's player object is ready for listeners and videos.
 */
public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
