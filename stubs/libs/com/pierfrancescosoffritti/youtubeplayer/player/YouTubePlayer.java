// Stand-in for the youtubeplayer library's YouTubePlayer (not served here): plays nothing; its view
// remembers the video id (as its content description) and shows whether it would be playing.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player behind a YouTubePlayerView, handed out through YouTubePlayerInitListener.
 */
public class YouTubePlayer {

    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * Loads the video and starts it.
     */
    public void loadVideo(String videoId, float startSeconds) {
        view.showVideo(videoId, true);
    }

    /**
     * Loads the video without starting it.
     */
    public void cueVideo(String videoId, float startSeconds) {
        view.showVideo(videoId, false);
    }

    public void pause() {
        view.showPlaying(false);
    }

    void notifyReady() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    void release() {
        listeners.clear();
        view.showVideo(null, false);
    }
}
