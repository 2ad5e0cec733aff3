package com.garrilix.show.video.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import unnamed.VideoItem;

/**
 * 视频数据提供
 */
public class VideoDataProvider {

    public static List<VideoItem> items;

    public static List<VideoItem> loadItems(Context context) {
        try {
            if (items == null) {
                InputStream is = context.getAssets().open("tiktok_data");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, Charset.forName("UTF-8"));
                items = VideoItem.parseList(json);
            }
            return items;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<VideoItem>();
    }


}
