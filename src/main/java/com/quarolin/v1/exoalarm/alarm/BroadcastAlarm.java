/*
 * Receives the scheduled alarm broadcast, decodes the Alarm from its JSON extra, and checks it
 * against the stored alarms before opening AlarmNotificationActivity. A one-time alarm rings only
 * if an equal stored alarm is still on, and it is then switched off in storage. A repeating alarm
 * rings when today's weekday flag is on, and it is rescheduled whenever its request code is still
 * stored.
 */
package com.quarolin.v1.exoalarm.alarm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;
import com.quarolin.v1.exoalarm.youtube.AlarmNotificationActivity;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class BroadcastAlarm extends BroadcastReceiver {

    String INTENT_ACTION = Intent.ACTION_BOOT_COMPLETED;
    private Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Alarm alarm = gson.fromJson(intent.getStringExtra("alarm"), Alarm.class);
            Log.d("good", "onReceive : " + alarm.toString());
            Integer[] dayOfWeeks = alarm.convertDayOfWeeksToIntegerList();
            AlarmDbHelper alarmDbHelper = new AlarmDbHelper(context);
            List<Alarm> alarmList = alarmDbHelper.findAlarmList();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives a 0-based
            // index; on Wednesday, 4 - 1 = 3.
            int afterTodayState = ( new GregorianCalendar().get(Calendar.DAY_OF_WEEK) ) - 1;
            // The alarm is stored as off whether or not it actually rang.
            if (alarm.isJustOneAlarm()) {
                justOneAlarm(context, alarmList, alarm);
                alarm.setOn(false);
                alarmDbHelper.updateOnOffAlarm(alarm);
            } else {
                boolean fired = false;
                // Only alarms whose request code is still stored count, so a deleted alarm is
                // neither shown nor rescheduled.
                for ( Alarm checkAlarm : alarmList ) {
                    if (checkAlarm.getRequestCode() != alarm.getRequestCode() ) {
                        continue;
                    }
                    fired = true;
                    if(dayOfWeeks[afterTodayState] == AlarmAddActivity.ALARM_ON) {
                        alarm(context, alarm);
                        break;
                    }
                }
                if ( fired ) {
                    AlarmUtils alarmManager = new AlarmUtils(context);
                    // Rescheduling passes false, so no toast appears; the next trigger time comes
                    // from findAlarmMilis.
                    alarmManager.start(alarm,false);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing or unparsable extra, is only printed, and the alarm
            // is then neither shown nor rescheduled.
            e.printStackTrace();
        }
    }

    /**
     * Uses Alarm.equals to find the stored copy and rings only while that copy is on; the result
     * reports whether it rang.
     */
    private boolean justOneAlarm(Context context, List<Alarm> alarmList, Alarm alarm) {
        boolean fired = false;
        for ( Alarm checkAlarm : alarmList ) {
            if(alarm.equals(checkAlarm) && checkAlarm.isOn()) {
                alarm(context, alarm);
                fired = true;
                break;
            }
        }
        return fired;
    }

    private void alarm(Context context, Alarm alarm) {
        Intent dialog = new Intent(context, AlarmNotificationActivity.class);
        dialog.putExtra("alarm", gson.toJson(alarm));
        // Sending the PendingIntent starts the notification activity with the alarm JSON, using
        // the alarm's request code.
        PendingIntent sender = PendingIntent.getActivity(context, alarm.getRequestCode(), dialog, PendingIntent.FLAG_ONE_SHOT);
        try {
            sender.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
