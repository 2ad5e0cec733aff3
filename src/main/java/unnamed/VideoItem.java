package unnamed;

import com.garrilix.common.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** A video of the feed: its address, its cover and its title (addresses without a scheme are on the API host). */
public class VideoItem {
    public String url;
    public String coverUrl;
    public String title;

    public static List<VideoItem> parseList(String json) {
        // The input must be a JSON array; empty input gives null and the loop throws.
        List<VideoItem> items = new Gson().fromJson(json, new TypeToken<List<VideoItem>>() {
        }.getType());
        for (VideoItem item : items) {
            item.url = onHost(item.url);
            item.coverUrl = onHost(item.coverUrl);
        }
        return items;
    }

    private static String onHost(String address) {
        // Example: "/v/1.mp4" becomes the host plus "/v/1.mp4"; an address with "://" and null are
        // kept.
        return address == null || address.contains("://") ? address : ApiConfig.getHost() + address;
    }
}
