package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils;

import io.reactivex.Single;

/**
 * Stand-in for the YouTube Data API lookup of a video's title. The app holds no API key for that
 * service and there is no network to YouTube here, so the title is built from the video id.
 */
public class YouTubeDataEndPoint {

    public static Single<String> getVideoTitleFromYouTubeDataAPIs(String videoId) {
        return Single.just("Video " + videoId);
    }
}
