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

public class SeletSongActivity extends AppCompatActivity {
    private ListView mSongList;
    private VideoDbHelper videoDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_song_activity);
        this.videoDbHelper = new VideoDbHelper(this);
        this.mSongList = (ListView) findViewById(R.id.song_list);
        if (this.videoDbHelper.findVideoForMyPlayList().isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SeletSongActivity.this.videoDbHelper.insertVideoList(new PlayListLoader(SeletSongActivity.this).load());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSongList();
                        }
                    });
                }
            }).start();
        } else {
            showSongList();
        }
    }

    private void showSongList() {
        this.mSongList.setAdapter(new ArrayAdapter<Video>(this, R.layout.list_select_song, this.videoDbHelper.findVideoForMyPlayList()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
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
                        SeletSongActivity.this.videoDbHelper.updateMyPlayList(video);
                    }
                });
                return checkBox;
            }
        });
    }
}
