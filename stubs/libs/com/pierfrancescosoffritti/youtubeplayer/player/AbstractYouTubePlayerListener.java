// Stand-in for the youtubeplayer library's AbstractYouTubePlayerListener (not served here): only
// the onReady callback the app overrides.
package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Player events, each with an empty default.
 */
public abstract class AbstractYouTubePlayerListener {

    public void onReady() {
    }
}
