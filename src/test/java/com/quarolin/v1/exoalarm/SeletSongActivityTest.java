/*
 * Points the app's youtube_api_url preference at a local PlayListItemsServer and opens
 * SeletSongActivity. After waiting for its song list, the test checks and ticks the second song.
 * It then stops the server and reopens the screen to show the list and the tick now come from
 * VideoDbHelper.
 */
package com.quarolin.v1.exoalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.quarolin.v1.exoalarm.activity.SeletSongActivity;
import com.quarolin.v1.exoalarm.object.Video;
import com.quarolin.v1.exoalarm.sqlite.VideoDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import youtubeapi.PlayListItemsServer;

@RunWith(RobolectricTestRunner.class)
public class SeletSongActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times 50 ms (about 10 s) until the adapter is set. The sleep lets the
     * loading work finish, and idle() runs what it posted. It returns even when the adapter is
     * still null, so the caller's next assertion fails.
     */
    private ListView openSongList() throws InterruptedException {
        ListView songList = Robolectric.buildActivity(SeletSongActivity.class).setup().get().findViewById(R.id.song_list);
        for (int i = 0; i < 200 && songList.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return songList;
    }

    @Test
    public void listsPlayListVideosAndKeepsCheckedSongs() throws Exception {
        PlayListItemsServer server = new PlayListItemsServer();
        try {
            // commit() writes the address before the activity is built and reads it.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("youtube_api_url", server.getUrl()).commit();
            ListView songList = openSongList();
            assertEquals(3, songList.getAdapter().getCount());
            // Builds the row view for position 1, a CheckBox; clicking it marks that song.
            CheckBox growl = (CheckBox) songList.getAdapter().getView(1, null, songList);
            assertEquals("EXO 'Growl' MV", growl.getText().toString());
            growl.performClick();
        } finally {
            server.stop();
        }
        // Stored videos keep list order: index 1 is the ticked song with its video and play list
        // ids, and index 0 stays unticked.
        List<Video> videos = new VideoDbHelper(context).findVideoForMyPlayList();
        assertEquals("standIn0002", videos.get(1).getVideoId());
        assertEquals("PL3AD76488800ABADA", videos.get(1).getPlayListId());
        assertTrue(videos.get(1).isMyPlayList());
        assertFalse(videos.get(0).isMyPlayList());

        // 영상이 이미 있으면 다시 읽어오지 않음
        ListView songList = openSongList();
        // The server is stopped, so all three rows and the kept tick must come from the database.
        assertEquals(3, songList.getAdapter().getCount());
        assertTrue(((CheckBox) songList.getAdapter().getView(1, null, songList)).isChecked());
    }
}
