/*
 * Shows every stored video as a checkbox row and saves each check change as that video's
 * my-playlist flag. On creation it reads the video table. If the table is empty, a background
 * thread fetches videos with PlayListLoader, inserts them, reads them back and shows them on the
 * UI thread. Each row's listener writes the flag back to one table row, matched by id.
 */
package com.quarolin.v1.exoalarm.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.object.Video;
import com.quarolin.v1.exoalarm.sqlite.VideoDbHelper;
import com.quarolin.v1.exoalarm.youtube.PlayListLoader;

import java.util.List;

public class SeletSongActivity extends AppCompatActivity {
    private ListView mSongList;
    private VideoDbHelper videoDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_song_activity);
        this.videoDbHelper = new VideoDbHelper(this);
        this.mSongList = (ListView) findViewById(R.id.song_list);
        List<Video> videoList = this.videoDbHelper.findVideoForMyPlayList();
        // If the loader returns nothing (for example, every request failed), nothing is inserted
        // and the list stays empty, so the fetch is tried again the next time the screen opens.
        if (videoList.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SeletSongActivity.this.videoDbHelper.insertVideoList(new PlayListLoader(SeletSongActivity.this).load());
                    // The rows are read back rather than the loaded list being shown, because only
                    // stored rows carry the autoincrement id that updateMyPlayList matches on.
                    final List<Video> loadedList = SeletSongActivity.this.videoDbHelper.findVideoForMyPlayList();
                    // The adapter touches views, so it must be set on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSongList(loadedList);
                        }
                    });
                }
            }).start();
        } else {
            showSongList(videoList);
        }
    }

    private void showSongList(List<Video> videoList) {
        this.mSongList.setAdapter(new ArrayAdapter<Video>(this, R.layout.list_select_song, videoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter inflates list_select_song and treats its root as a TextView, so
                // this cast needs that root to be a CheckBox. The text it sets from toString is
                // then replaced by the title.
                CheckBox checkBox = (CheckBox) super.getView(position, convertView, parent);
                final Video video = getItem(position);
                // 재사용되는 뷰의 체크 리스너가 다른 영상을 저장하지 않도록 먼저 지움
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(video.getTite());
                checkBox.setChecked(video.isMyPlayList());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        video.setMyPlayList(isChecked);
                        // The database write runs on the UI thread for each tap.
                        SeletSongActivity.this.videoDbHelper.updateMyPlayList(video);
                    }
                });
                return checkBox;
            }
        });
    }
}
