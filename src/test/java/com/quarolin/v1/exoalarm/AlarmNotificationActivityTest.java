/*
 * Opens AlarmNotificationActivity with an alarm passed as JSON in the "alarm" extra, then reads
 * the last URL its WebView loaded. The chosen YouTube embed depends on the AlarmAddn play type
 * stored for alarm id "1" and on the videos marked in VideoDbHelper.
 */
package com.quarolin.v1.exoalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.object.AlarmAddn;
import com.quarolin.v1.exoalarm.object.PlayType;
import com.quarolin.v1.exoalarm.object.Video;
import com.quarolin.v1.exoalarm.sqlite.AlarmAddnDbHelper;
import com.quarolin.v1.exoalarm.sqlite.VideoDbHelper;
import com.quarolin.v1.exoalarm.youtube.AlarmNotificationActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Id "1", the key under which ring stores the play type.
     */
    private final Alarm alarm = new Alarm("1", "", "7", "5", "AM", true);

    /**
     * A null play type stores no AlarmAddn row; one stored earlier in the same test stays in
     * place.
     */
    private AlarmNotificationActivity ring(PlayType playType) {
        if (playType != null) {
            new AlarmAddnDbHelper(context).insertAlarmAddn(new AlarmAddn("1", playType));
        }
        Intent intent = new Intent(context, AlarmNotificationActivity.class).putExtra("alarm", new Gson().toJson(alarm));
        return Robolectric.buildActivity(AlarmNotificationActivity.class, intent).setup().get();
    }

    private String playedUrl(AlarmNotificationActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.youtube_web_view)).getLastLoadedUrl();
    }

    /**
     * Checks the URL's shape first so a failure prints it, then returns the text between the first
     * '=' and the first '&'. For "...videoseries?list=X&autoplay=1" that is X.
     */
    private String playedList(AlarmNotificationActivity activity) {
        String url = playedUrl(activity);
        assertTrue(url, url.startsWith("https://www.youtube.com/embed/videoseries?list=") && url.endsWith("&autoplay=1"));
        return url.substring(url.indexOf('=') + 1, url.indexOf('&'));
    }

    @Test
    public void playsAPlayListOfAllVideosWhenNoPlayTypeIsKept() {
        AlarmNotificationActivity activity = ring(null);
        assertEquals(alarm.printAlarm(), ((TextView) activity.findViewById(R.id.alarm_time_txt)).getText().toString());
        // With no stored play type the list comes from CopyTemplate.allPlayList, and the stop
        // button finishes the activity.
        assertTrue(Arrays.asList(CopyTemplate.allPlayList).contains(playedList(activity)));
        activity.findViewById(R.id.alarm_stop_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsOnlyMvPlayListsForMvVideo() {
        List<String> mvPlayList = Arrays.asList(CopyTemplate.mvPlayList);
        // The MV_VIDEO row inserted on the first pass stays in the database, so all ten rings use
        // it and every list played must come from mvPlayList.
        for (int i = 0; i < 10; i++) {
            assertTrue(mvPlayList.contains(playedList(ring(i == 0 ? PlayType.MV_VIDEO : null))));
        }
    }

    @Test
    public void playsMarkedSongsForMyPlayListOrAllVideosWhenNoneIsMarked() {
        // MY_PLAY_LIST with no marked video falls back to allPlayList. Once v1 and v3 are marked
        // (v2 is not), the first marked video becomes the embed path and the rest follow in
        // playlist=.
        assertTrue(Arrays.asList(CopyTemplate.allPlayList).contains(playedList(ring(PlayType.MY_PLAY_LIST))));
        new VideoDbHelper(context).insertVideoList(Arrays.asList(new Video("Growl", "v1", "p", "c", "t", true),
                new Video("Lotto", "v2", "p", "c", "t", false), new Video("Monster", "v3", "p", "c", "t", true)));
        // the alarm's play type stays MY_PLAY_LIST
        assertEquals("https://www.youtube.com/embed/v1?playlist=v3&autoplay=1", playedUrl(ring(null)));
    }
}
