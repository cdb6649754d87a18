/*
 * Persists alarms in alarm.db, one row per alarm with every date and time part stored as text.
 * findAlarmList rebuilds Alarm objects from the rows. insertAlarm and updateAlarm write every
 * column through toValues, updateOnOffAlarm writes only the on/off flag, and deleteAlarm removes a
 * row. Updates and deletes match on the alarm's id string, so they need an Alarm that was read
 * back from the table.
 */
package com.quarolin.v1.exoalarm.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarolin.v1.exoalarm.object.Alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "alarm";

    public AlarmDbHelper(Context context) {
        super(context, "alarm.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is assigned by SQLite. is_on holds 1 or 0, and the dates are stored as the strings
        // Alarm produces.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, year TEXT, month TEXT, day TEXT, "
                + "day_of_weeks TEXT, hour TEXT, min TEXT, ampm TEXT, is_on INTEGER, regist_date TEXT, modify_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Alarm> findAlarmList() {
        List<Alarm> list = new ArrayList<>();
        // Ordered by id, so alarms come back in the order they were inserted.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Indexes follow the CREATE order: 0 id, 4 day_of_weeks, 5 hour, 6 min, 7 ampm, 8
            // is_on. An is_on of 1 gives true and any other value gives false.
            Alarm alarm = new Alarm(cursor.getString(0), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getInt(8) == 1);
            alarm.setYear(cursor.getString(1));
            alarm.setMonth(cursor.getString(2));
            alarm.setDay(cursor.getString(3));
            // Dates go back through Alarm's string setters, the reverse of the getters used in
            // toValues.
            alarm.setRegistDateToString(cursor.getString(9));
            alarm.setModifyDateToString(cursor.getString(10));
            list.add(alarm);
        }
        cursor.close();
        return list;
    }

    public void insertAlarm(Alarm alarm) {
        // The new row id returned by insert is discarded, so the Alarm passed in keeps whatever id
        // it had.
        getWritableDatabase().insert(TABLE, null, toValues(alarm));
    }

    public void updateAlarm(Alarm alarm) {
        // Overwrites every column except id with the alarm's current values.
        getWritableDatabase().update(TABLE, toValues(alarm), "id = ?", new String[]{alarm.getId()});
    }

    public void updateOnOffAlarm(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("is_on", alarm.isOn() ? 1 : 0);
        // Only is_on changes, so the other columns keep their stored values, including
        // modify_date.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{alarm.getId()});
    }

    public void deleteAlarm(Alarm alarm) {
        // Deleting an id that no longer exists changes nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{alarm.getId()});
    }

    private ContentValues toValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("year", alarm.getYear());
        values.put("month", alarm.getMonth());
        values.put("day", alarm.getDay());
        values.put("day_of_weeks", alarm.getDayOfWeeks());
        values.put("hour", alarm.getHour());
        values.put("min", alarm.getMin());
        values.put("ampm", alarm.getAmpm());
        values.put("is_on", alarm.isOn() ? 1 : 0);
        values.put("regist_date", alarm.getRegistDateToString());
        values.put("modify_date", alarm.getModifyDateToString());
        return values;
    }
}
