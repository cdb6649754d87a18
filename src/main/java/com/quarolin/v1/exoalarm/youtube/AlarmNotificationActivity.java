/*
 * Shown when an alarm goes off. It reads the alarm from the JSON extra "alarm", shows its time
 * over one of two random backgrounds, and plays YouTube's embedded player in a WebView until the
 * stop button finishes the activity. findPlayUrl chooses the video source from the alarm's
 * AlarmAddn row: the flagged videos of the user's playlist, or a random playlist id from
 * CopyTemplate's MV or all lists.
 */
package com.quarolin.v1.exoalarm.youtube;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarolin.v1.exoalarm.CopyTemplate;
import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.object.AlarmAddn;
import com.quarolin.v1.exoalarm.object.PlayType;
import com.quarolin.v1.exoalarm.object.Video;
import com.quarolin.v1.exoalarm.sqlite.AlarmAddnDbHelper;
import com.quarolin.v1.exoalarm.sqlite.VideoDbHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AlarmNotificationActivity extends AppCompatActivity {
    private WebView mWebView;
    /**
     * One Random instance serves both the background choice and the playlist choice.
     */
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_notification_activity);
        // The alarm arrives as a Gson JSON string, not as a parcel.
        Alarm alarm = new Gson().fromJson(getIntent().getStringExtra("alarm"), Alarm.class);
        Log.d("good", "alarm : " + alarm.toString());
        findViewById(R.id.alarm_notification_layout).setBackgroundResource(
                random.nextBoolean() ? CopyTemplate.backImg1 : CopyTemplate.backImg2);
        ((TextView) findViewById(R.id.alarm_time_txt)).setText(alarm.printAlarm());
        this.mWebView = (WebView) findViewById(R.id.youtube_web_view);
        // The embedded player needs JavaScript, and autoplay needs playback allowed without a tap.
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.mWebView.loadUrl(findPlayUrl(alarm));
        findViewById(R.id.alarm_stop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView stops its playback when the activity ends, including through the
        // stop button's finish.
        this.mWebView.destroy();
        super.onDestroy();
    }

    private String findPlayUrl(Alarm alarm) {
        AlarmAddn alarmAddn = new AlarmAddnDbHelper(this).findAlarmAddn(alarm.getId());
        // An alarm with no AlarmAddn row plays from all videos.
        PlayType playType = alarmAddn == null ? PlayType.ALL_VIDEO : alarmAddn.getPlayType();
        if (playType == PlayType.MY_PLAY_LIST) {
            List<String> videoIdList = new ArrayList<>();
            // findVideoForMyPlayList returns every video, so only flagged ones are kept.
            for (Video video : new VideoDbHelper(this).findVideoForMyPlayList()) {
                if (video.isMyPlayList()) {
                    videoIdList.add(video.getVideoId());
                }
            }
            // 내 재생목록이 비어 있으면 전체 영상으로 재생
            if (!videoIdList.isEmpty()) {
                // The first id becomes the embedded video and the rest form the queue. For
                // example, ids [a, b, c] give embed/a?playlist=b,c&autoplay=1, while a single id a
                // gives embed/a?playlist=&autoplay=1.
                return "https://www.youtube.com/embed/" + videoIdList.remove(0)
                        + "?playlist=" + TextUtils.join(",", videoIdList) + "&autoplay=1";
            }
        }
        // MV_VIDEO uses mvPlayList. Every other type, including MY_PLAY_LIST with no flagged
        // videos, uses allPlayList. nextInt needs a non-empty array and picks an index from 0 to
        // length − 1.
        String[] playList = playType == PlayType.MV_VIDEO ? CopyTemplate.mvPlayList : CopyTemplate.allPlayList;
        return "https://www.youtube.com/embed/videoseries?list=" + playList[random.nextInt(playList.length)] + "&autoplay=1";
    }
}
