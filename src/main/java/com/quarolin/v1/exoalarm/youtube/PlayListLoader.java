/*
 * Fetches videos with one HTTP GET per id in CopyTemplate.allPlayList against the playlistItems
 * endpoint. It parses each JSON response with Gson and collects every item's snippet into Video
 * objects. A failing playlist is skipped, so the result holds whatever succeeded and may be empty.
 */
package com.quarolin.v1.exoalarm.youtube;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quarolin.v1.exoalarm.CopyTemplate;
import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.object.Video;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * YouTube Data API 의 playlistItems 로 앱의 재생목록 영상들을 읽어온다. 메인 쓰레드에서 부르지 않는다.
 */
public class PlayListLoader {

    private Context mContext;

    public PlayListLoader(Context context) {
        mContext = context;
    }

    public List<Video> load() {
        // The base URL can be overridden by the youtube_api_url preference, which lets another
        // server answer; otherwise it comes from the string resource.
        String apiUrl = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("youtube_api_url", mContext.getString(R.string.youtube_api_url));
        String key = mContext.getString(R.string.youtube_api_key);
        List<Video> videoList = new ArrayList<>();
        for (String playListId : CopyTemplate.allPlayList) {
            try {
                // Only one page is requested, so at most 50 items per playlist are read.
                URL url = new URL(apiUrl + "/playlistItems?part=snippet&maxResults=50&playlistId=" + playListId + "&key=" + key);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                JsonObject response = new Gson().fromJson(reader, JsonObject.class);
                reader.close();
                // A response without an items array, or an item missing any of these fields,
                // throws and is caught below.
                for (JsonElement item : response.getAsJsonArray("items")) {
                    JsonObject snippet = item.getAsJsonObject().getAsJsonObject("snippet");
                    videoList.add(new Video(snippet.get("title").getAsString(),
                            snippet.getAsJsonObject("resourceId").get("videoId").getAsString(),
                            snippet.get("playlistId").getAsString(),
                            snippet.get("channelId").getAsString(),
                            snippet.get("publishedAt").getAsString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("good", "loaded videos : " + videoList.size());
        return videoList;
    }
}
