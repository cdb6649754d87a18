/*
 * Stores an optional play type for each alarm in its own database file, alarm_addn.db, keyed by
 * the alarm's id as text. findAlarmAddn reads one row or returns null. Because insert and update
 * are separate, the caller decides which one applies. toValues maps an AlarmAddn to the two
 * columns used by both.
 */
package com.quarolin.v1.exoalarm.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarolin.v1.exoalarm.object.AlarmAddn;
import com.quarolin.v1.exoalarm.object.PlayType;

public class AlarmAddnDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "alarm_addn";

    public AlarmAddnDbHelper(Context context) {
        super(context, "alarm_addn.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // alarm_id is the primary key, so there is at most one row per alarm.
        db.execSQL("CREATE TABLE " + TABLE + " (alarm_id TEXT PRIMARY KEY, play_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns null when no row exists for the id; AlarmNotificationActivity treats that as
     * PlayType.ALL_VIDEO.
     */
    public AlarmAddn findAlarmAddn(String alarmId) {
        AlarmAddn alarmAddn = null;
        Cursor cursor = getReadableDatabase().query(TABLE, null, "alarm_id = ?", new String[]{alarmId}, null, null, null);
        if (cursor.moveToFirst()) {
            // Column indexes follow the CREATE order: 0 is alarm_id and 1 is play_type.
            alarmAddn = new AlarmAddn(cursor.getString(0), PlayType.valueOfCode(cursor.getString(1)));
        }
        cursor.close();
        return alarmAddn;
    }

    public void insertAlarmAddn(AlarmAddn alarmAddn) {
        // Inserting an alarm_id that already exists breaks the primary key; SQLiteDatabase.insert
        // then returns -1 instead of throwing, and that result is ignored here.
        getWritableDatabase().insert(TABLE, null, toValues(alarmAddn));
    }

    public void updateAlarmAddn(AlarmAddn alarmAddn) {
        // If no row has this alarm_id, nothing changes and no row is created.
        getWritableDatabase().update(TABLE, toValues(alarmAddn), "alarm_id = ?", new String[]{alarmAddn.getAlarmId()});
    }

    private ContentValues toValues(AlarmAddn alarmAddn) {
        ContentValues values = new ContentValues();
        values.put("alarm_id", alarmAddn.getAlarmId());
        // The play type is stored by its code string, which findAlarmAddn turns back with
        // PlayType.valueOfCode; a null play type throws here.
        values.put("play_type", alarmAddn.getPlayType().getCode());
        return values;
    }
}
