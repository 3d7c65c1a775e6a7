// Stand-in for the youtubeplayer library's YouTubePlayerView (not served here): no web player and
// no network; a dark 16:9 box showing the video title (set through its PlayerUIController) and a
// play or pause sign. initialize() hands a YouTubePlayer to the caller on the next main-loop turn
// and then reports it ready; full-screen changes tell the full-screen listeners, and leaving full
// screen gives the view back the size and margins it had before (the listeners may resize it).
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player view, inflatable from XML.
 */
public class YouTubePlayerView extends FrameLayout {

    private static final String SIGN_PLAY = "\u25B6";
    private static final String SIGN_PAUSE = "\u275A\u275A";

    private final TextView signView;
    private final PlayerUIController playerUIController;
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private YouTubePlayer youTubePlayer;
    private boolean fullScreen = false;
    /** Size and margins from before full screen. */
    private MarginLayoutParams inline;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        signView = new TextView(context);
        signView.setTextColor(Color.WHITE);
        signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        signView.setText(SIGN_PLAY);
        addView(signView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        playerUIController = new PlayerUIController(titleView);
    }

    /**
     * Without an exact height the view is 16:9 to its width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The listener gets the player on the next turn of the main loop; the player's listeners are
     * then told it is ready.
     */
    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        final YouTubePlayer player = new YouTubePlayer(this);
        youTubePlayer = player;
        post(new Runnable() {
            @Override
            public void run() {
                if (youTubePlayer != player) {
                    return;
                }
                listener.onInitSuccess(player);
                player.notifyReady();
            }
        });
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        inline = new MarginLayoutParams((MarginLayoutParams) getLayoutParams());
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.width = inline.width;
        params.height = inline.height;
        params.setMargins(inline.leftMargin, inline.topMargin, inline.rightMargin, inline.bottomMargin);
        setLayoutParams(params);
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    /**
     * Drops the player and every listener; the view stays as a dark box.
     */
    public void release() {
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        fullScreenListeners.clear();
    }

    void showVideo(String videoId, boolean playing) {
        setContentDescription(videoId);
        showPlaying(playing);
    }

    void showPlaying(boolean playing) {
        signView.setText(playing ? SIGN_PAUSE : SIGN_PLAY);
    }
}
