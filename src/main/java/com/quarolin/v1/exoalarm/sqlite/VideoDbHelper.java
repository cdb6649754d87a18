/*
 * Keeps the fetched videos in video.db with a 0/1 flag marking the user's own playlist.
 * findVideoForMyPlayList reads all of them, insertVideoList stores a fetched list in one
 * transaction, and updateMyPlayList rewrites only the flag of one row by id. Ids come from SQLite,
 * so a Video must be read back before it can be updated.
 */
package com.quarolin.v1.exoalarm.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarolin.v1.exoalarm.object.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "video";

    public VideoDbHelper(Context context) {
        super(context, "video.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is unique, so the same video can be stored more than once.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, video_id TEXT, "
                + "play_list_id TEXT, channel_id TEXT, publish_time TEXT, my_play_list INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns every row, flagged or not, in id order; callers filter on isMyPlayList themselves.
     */
    public List<Video> findVideoForMyPlayList() {
        List<Video> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            Video video = new Video(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getInt(6) == 1);
            // The id is set from column 0 so that updateMyPlayList can later match this row.
            video.setId(cursor.getString(0));
            list.add(video);
        }
        cursor.close();
        return list;
    }

    public void insertVideoList(List<Video> videoList) {
        SQLiteDatabase db = getWritableDatabase();
        // All inserts commit together. If anything throws before setTransactionSuccessful,
        // endTransaction rolls back every row of the list.
        db.beginTransaction();
        try {
            for (Video video : videoList) {
                ContentValues values = new ContentValues();
                values.put("title", video.getTite());
                values.put("video_id", video.getVideoId());
                values.put("play_list_id", video.getPlayListId());
                values.put("channel_id", video.getChannelId());
                values.put("publish_time", video.getPublishTime());
                values.put("my_play_list", video.isMyPlayList() ? 1 : 0);
                // Inserting a list twice duplicates its rows; SeletSongActivity only inserts when
                // the table is empty.
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateMyPlayList(Video video) {
        ContentValues values = new ContentValues();
        values.put("my_play_list", video.isMyPlayList() ? 1 : 0);
        // Matches on the id set by findVideoForMyPlayList; a freshly loaded Video without a stored
        // id updates nothing.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{video.getId()});
    }
}
