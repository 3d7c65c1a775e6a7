package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks up a video's title in the YouTube Data API. Its base URL and key are the app's settings
 * (string resources), handed over when the app starts.
 */
public class YouTubeDataEndPoint {

    private static final OkHttpClient client = new OkHttpClient();
    private static String baseUrl;
    private static String apiKey;

    public static void setSettings(String dataApiBaseUrl, String dataApiKey) {
        baseUrl = dataApiBaseUrl;
        apiKey = dataApiKey;
    }

    /**
     * GET videos?part=snippet&id=&lt;id&gt;&key=&lt;key&gt;, answering the title of the first item. A
     * failed call, or an answer with no item for the id, ends in an error.
     */
    public static Single<String> getVideoTitleFromYouTubeDataAPIs(String videoId) {
        return Single.fromCallable(() -> {
            HttpUrl url = HttpUrl.get(baseUrl + "videos").newBuilder()
                    .addQueryParameter("part", "snippet")
                    .addQueryParameter("id", videoId)
                    .addQueryParameter("key", apiKey)
                    .build();
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Video lookup failed: HTTP " + response.code());
                }
                JsonArray items = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("items");
                if (items.size() == 0) {
                    throw new IOException("No video with id " + videoId);
                }
                return items.get(0).getAsJsonObject().getAsJsonObject("snippet").get("title").getAsString();
            }
        });
    }
}
