/*
 * Wraps a YouTube player view with an optional title and description, and coordinates full-screen
 * mode with the hosting Activity. A caller first supplies the screen size, the host views, the
 * lifecycle state and the command callback, then calls setVideoId, which initializes the player.
 * When the player is ready it loads or cues the video and fetches the video title in the
 * background. Entering full screen stretches the player to the stored screen size, hides both
 * texts and the host views, and asks the host for landscape through the callback. Exiting asks for
 * portrait and puts the texts and views back.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils.FullScreenManager;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils.YouTubeDataEndPoint;
import au.com.ellemex.iag_loyalty_android.R;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;
import com.pierfrancescosoffritti.youtubeplayer.ui.menu.MenuItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoComponent extends ConstraintLayout {
    String videoIds;
    Activity mContext;
    AssetManager am;
    Typeface graphikBoldTypeface;
    Typeface graphikRegularTypeface;
    TextView videoComponentTitle;
    TextView videoComponentDescription;
    Lifecycle.State holdingActivitylifeCycle;
    /**
     * Set by setScreenDimensions and used as the player size on entering full screen; they default
     * to 0 if never set.
     */
    int screenWidth;
    int screenHeight;
    private FullScreenManager fullScreenManager;
    private List<View> listOfViews;
    /**
     * Saved on entering full screen so that exit restores what the setters chose; for example, a
     * title hidden by an empty string stays GONE after exit instead of being forced VISIBLE.
     */
    private int titleVisibilityBeforeFullScreen = View.VISIBLE;
    private int descriptionVisibilityBeforeFullScreen = View.VISIBLE;
    YouTubePlayerView youTubePlayerView;

    VideoComponentComands vcc;

    /**
     * Note the argument order: height comes first, then width.
     */
    public void setScreenDimensions(int screenHeight,int screenWidth){
        this.screenHeight=screenHeight;
        this.screenWidth=screenWidth;
    }
     public interface VideoComponentComands {
        void VideoComponentCommands(String Request);
    }
    public void DismissMenuFromVideoComponent(){
        youTubePlayerView.getPlayerUIController().getMenu().dismiss();
    }
    public boolean isVideoComponentFullScreen(){
        return youTubePlayerView.isFullScreen();
    }
    public void ExitFullScreenVideoComponent(){
        youTubePlayerView.exitFullScreen();
    }
    public VideoComponent(Activity context) {
        super(context);
        mContext=context;
        init();
    }
    public VideoComponent(Activity context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }
    /**
     * Calling this starts player initialization for the given id, so the lifecycle state, callback
     * and host views should already be set by the time the player becomes ready or enters full
     * screen.
     */
    public void setVideoId(String videoIds) {
        this.videoIds = videoIds;
        initYouTubePlayerView();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.video_component_layout, this);
        am = getContext().getAssets();
        graphikBoldTypeface = Typeface.createFromAsset(am, "graphikappsemibold.ttf");
        graphikRegularTypeface = Typeface.createFromAsset(am, "fonts/GraphikRegularWeb.ttf");

        videoComponentTitle = (TextView) findViewById(R.id.video_component_title);
        videoComponentTitle.setTypeface(graphikRegularTypeface);

        videoComponentDescription = (TextView) findViewById(R.id.video_component_description);
        videoComponentDescription.setTypeface(graphikRegularTypeface);
        videoComponentDescription.setTextColor(getResources().getColor(R.color.text_gray));
        this.setBackgroundColor(getResources().getColor(R.color.background_gray));
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.YouTubePlayer);


    }

    /**
     * An empty title hides the view, while a non-empty one only sets the text and does not make a
     * previously hidden view visible again; a null title throws from equals.
     */
    public void setVideoCompenentTitle(String title) {
        if (title.equals("")){
            videoComponentTitle.setVisibility(View.GONE);
        }
        else {
            videoComponentTitle.setText(title);
        }
    }
    public void setVideoComponentTitleTextColor(int color){
        videoComponentTitle.setTextColor(color);
    }
    public void setVideoComponentTitleTextSize(float size){
        videoComponentTitle.setTextSize(size);

    }
    /**
     * Same rule as the title: an empty string hides the description, and null throws.
     */
    public void setVideoCompenentDescription(String description) {
        if (description.equals("")){
            videoComponentDescription.setVisibility(View.GONE);
        }
        else {
        videoComponentDescription.setText(description);
        }

    }
    public void setVideoComponentDescriptionTextColor(int color){
        videoComponentDescription.setTextColor(color);
    }
    public void setVideoComponentDescriptionTextSize(float size){
        videoComponentDescription.setTextSize(size);

    }

    public void setViewsOnScreen(List<View> listOfViews){

    }
    /**
     * A new FullScreenManager is built over these views on each call; it must exist before the
     * first full-screen toggle, since both listener methods call it without a check.
     */
    public void setListOfViewsInHoldingActivity(List<View> listOfViews) {
        this.listOfViews=listOfViews;
        fullScreenManager=new FullScreenManager(mContext,this.listOfViews);
    }
    /**
     * Only RESUMED makes loadVideo start playback; any other state, including null when never set,
     * only cues the video.
     */
    public void setHoldingActivityLifeCycle(Lifecycle.State holdingActivityLifeCycle) {
        this.holdingActivitylifeCycle=holdingActivityLifeCycle;
    }
    public void ReleaseVideoComponent(){
        youTubePlayerView.release();
    }
    public void setVideoComponentsComandCallback(VideoComponentComands callback){
        vcc = callback;
    }

    private void initYouTubePlayerView(){
        initPlayerMenu();
        // The ready listener and full-screen listener are attached inside the initialization
        // callback, so loadVideo runs only after the player reports it is ready.
        youTubePlayerView.initialize(youTubePlayer -> {
            youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    loadVideo(youTubePlayer, videoIds);
                }
            });
            addFullScreenListenerToPlayer(youTubePlayer);


        }, true);

    }
    /**
     * For example, with state RESUMED the video plays from 0 seconds; with STARTED it is only cued
     * at 0 and waits for the user to press play.
     */
    final void loadVideo(YouTubePlayer youTubePlayer, String videoId) {
        if (holdingActivitylifeCycle  == Lifecycle.State.RESUMED){
            youTubePlayer.loadVideo(videoId, 0f);

        }
        else {

            youTubePlayer.cueVideo(videoId, 0f);

        }
        // The title lookup runs after load or cue, using the same video id, and fills the player's
        // own title bar rather than videoComponentTitle.
        setVideoTitle(youTubePlayerView.getPlayerUIController(), videoId);

    }
    @SuppressLint("CheckResult")
    private void setVideoTitle(PlayerUIController controller, String videoId) {

        // The request runs on the io scheduler and delivers on the main thread because the
        // controller updates a view. On failure only a log entry is written, and the player title
        // stays as it was. The Disposable is not kept, which is why the CheckResult lint is
        // suppressed.
        YouTubeDataEndPoint.getVideoTitleFromYouTubeDataAPIs(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        controller::setVideoTitle,
                        throwable -> Log.e(
                                getClass().getSimpleName(),
                                "Can't retrieve video title, are you connected to the internet?"
                        )

                );
    }
    private void initPlayerMenu() {
        // Turning on the menu button gives DismissMenuFromVideoComponent a menu to close.
        youTubePlayerView.getPlayerUIController().showMenuButton(true);
        youTubePlayerView.getPlayerUIController().getMenu().addItem(new MenuItem("example", R.drawable.ic_setting_24dp, view -> {
            Toast.makeText(mContext, "item clicked", Toast.LENGTH_SHORT).show();
        }));
    }
    private void addFullScreenListenerToPlayer(YouTubePlayer youTubePlayer) {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // vcc must be set before the user can enter or leave full screen, since both
                // listener methods call it directly; the host receives the request as a plain
                // string.
                vcc.VideoComponentCommands("Request_Landscape_screen");
                Log.e("VideoComponent","onYouTubePlayerEnterFullScreen");
                // The cast requires the player's layout params to be
                // ConstraintLayout.LayoutParams. All four margins are cleared and the size is set
                // from the stored screen dimensions, so setScreenDimensions(1080, 1920) gives
                // height 1080 and width 1920.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
                params.topMargin = 0;
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                int Width = params.width;
                int Height = params.height;
                params.height = screenHeight;
                params.width = screenWidth;
                Width = params.width;
                Height = params.height;

                youTubePlayerView.setLayoutParams(params);

                fullScreenManager.enterFullScreen();
                int h = getContext().getResources().getDisplayMetrics().heightPixels;
                int w = getContext().getResources().getDisplayMetrics().heightPixels;
                // Visibility is captured before hiding the texts so that exit can return each one
                // to its previous state.
                titleVisibilityBeforeFullScreen = videoComponentTitle.getVisibility();
                descriptionVisibilityBeforeFullScreen = videoComponentDescription.getVisibility();
                videoComponentTitle.setVisibility(View.GONE);
                videoComponentDescription.setVisibility(View.GONE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                // Exiting reverses the entry steps: it asks for portrait, restores both texts to
                // their earlier visibility, and restores the other views through the FullScreenManager.
                vcc.VideoComponentCommands("Request_Portrait_screen");
                Log.e("VideoComponent","onYouTubePlayerExitFullScreen");
                videoComponentTitle.setVisibility(titleVisibilityBeforeFullScreen);
                videoComponentDescription.setVisibility(descriptionVisibilityBeforeFullScreen);
                fullScreenManager.exitFullScreen();
                // Hides custom action slot 1 on the player controls when leaving full screen.
                removeCustomActionFromPlayer();

            }
        });
    }
    private void addCustomActionToPlayer(YouTubePlayer player) {
        Drawable customDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_pause_36dp);
        youTubePlayerView.getPlayerUIController().setCustomAction1(customDrawable, view -> {
            if (player != null)
                player.pause();
        });
    }

    private void removeCustomActionFromPlayer() {
        youTubePlayerView.getPlayerUIController().showCustomAction1(false);
    }
}
