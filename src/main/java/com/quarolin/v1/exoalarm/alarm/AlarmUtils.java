/*
 * Schedules and cancels an exact wake-up broadcast to BroadcastAlarm for one Alarm, and puts the
 * alarm into the broadcast as a JSON extra. start can also show a toast saying how long remains
 * before a one-time alarm rings. start reads the trigger time from the alarm, optionally shows the
 * toast, then registers a PendingIntent keyed by the alarm's request code. cancel rebuilds a
 * matching PendingIntent with that same request code; extras play no part in PendingIntent
 * matching, so the system can find and drop the scheduled one.
 */
package com.quarolin.v1.exoalarm.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlarmUtils {

    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private Context mContext;

    public AlarmUtils(Context context) {
        mContext = context;
    }

    /**
     * justOne only decides whether the remaining-time toast appears; the broadcast is scheduled
     * either way.
     */
    public void start(Alarm alarm, boolean justOne) {
        AlarmManager mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, BroadcastAlarm.class);
        intent.putExtra("alarm", new Gson().toJson(alarm));
        // Current wall-clock time, used only as the starting point for the toast's countdown.
        long alarmTime = Calendar.getInstance().getTimeInMillis();
        // Absolute epoch milliseconds at which the alarm should fire, as computed by Alarm.
        long afterTime = alarm.findAlarmMilis();
        if (justOne) {
            notiAfterAlarm(alarm, alarmTime, afterTime);
        }
        // The request code separates this alarm's PendingIntent from the others, and FLAG_ONE_SHOT
        // lets it be sent only once.
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(mContext, alarm.getRequestCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        setAlarm(mAlarmManager, mAlarmSender, afterTime);
    }

    /**
     * At one hour (3,600,000 ms) or more, splits the wait into whole hours plus truncated minutes:
     * 5,400,000 ms gives rest 1 and remainTime 1,800,000, so 1 hour 30 minutes. Below one hour it
     * shows truncated minutes plus one, so 90,000 ms gives 1 + 1 = 2. A repeating alarm gets the
     * default string.
     */
    private void notiAfterAlarm(Alarm alarm, long alarmTime, long afterTime) {
        long rest;
        String msg;
        long restTime = 0;
        String tmpMsg = mContext.getString(R.string.after_no_setting_alarm);

        if (alarm.isJustOneAlarm()) {
            restTime = afterTime - alarmTime;
            if (restTime >= DayOfWeeksUtils.dayOfMillis / 24) {
                rest = restTime / (DayOfWeeksUtils.dayOfMillis / 24);
                long remainTime = restTime - ( DayOfWeeksUtils.dayOfMillis / 24 * rest );
                msg = mContext.getString(R.string.after_hour_alarm, String.valueOf(rest), String.valueOf(getAfterMin(remainTime)));
                tmpMsg = msg;
            } else {
                rest = getAfterMin(restTime);
                tmpMsg = mContext.getString(R.string.after_min_alarm, String.valueOf(rest + 1) );
            }
        }
        Toast.makeText(mContext,
                tmpMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Truncates milliseconds to whole minutes, so 119,999 ms gives 1.
     */
    private long getAfterMin(long restTime) {
        return(restTime / 1000) / 60;
    }

    public void cancel(Alarm alarm) {
        Log.d("good", "remove requestCode : " + alarm.getRequestCode());
        AlarmManager mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, BroadcastAlarm.class);
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(mContext, alarm.getRequestCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        mAlarmManager.cancel(mAlarmSender);
    }

    /**
     * Picks the strictest RTC_WAKEUP call the running API level offers: exact and allowed while
     * idle from API 23, exact from API 19, otherwise plain set, which the system may defer; c is
     * epoch milliseconds.
     */
    public static void setAlarm(AlarmManager manager, PendingIntent operation, long c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c, operation);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, c, operation);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, c, operation);
        }
    }

}
