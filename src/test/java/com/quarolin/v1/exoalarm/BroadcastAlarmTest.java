/*
 * Saves alarms through AlarmAddActivity at the time held in at. It then fires the next alarm on
 * the shadow AlarmManager and checks two things: whether the broadcast started
 * AlarmNotificationActivity, and what stays scheduled afterwards.
 */
package com.quarolin.v1.exoalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;
import com.quarolin.v1.exoalarm.youtube.AlarmNotificationActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class BroadcastAlarmTest {
    /**
     * Index 0 is Sunday and 6 is Saturday, matching Calendar.DAY_OF_WEEK - 1.
     */
    private static final int[] DAY_IDS = {R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thur, R.id.fri, R.id.sat};
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    /**
     * Starts at the current time; each test shifts it before saving.
     */
    private final Calendar at = new GregorianCalendar();

    /**
     * A null dayIndex saves a one-time alarm, and any other index picks that one weekday.
     */
    private void saveAlarm(Integer dayIndex) {
        AlarmAddActivity activity = Robolectric.buildActivity(AlarmAddActivity.class).setup().get();
        TimePicker timePicker = activity.findViewById(R.id.time_picker);
        timePicker.setHour(at.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(at.get(Calendar.MINUTE));
        if (dayIndex != null) {
            activity.findViewById(DAY_IDS[dayIndex]).performClick();
        }
        activity.findViewById(R.id.alarm_save_btn).performClick();
    }

    /**
     * Delivers the earliest scheduled alarm and runs the receiver on the main looper. It returns
     * the activity intent started from the application, or null when nothing was started.
     */
    private Intent fireNextAlarm() {
        alarmManager.fireAlarm(alarmManager.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void oneTimeAlarmRingsAndTurnsOff() {
        // A one-time alarm 30 minutes ahead. Firing it starts the ring screen with the stored
        // alarm's id, switches the alarm off and schedules nothing more.
        at.add(Calendar.MINUTE, 30);
        saveAlarm(null);

        Intent ring = fireNextAlarm();
        assertEquals(AlarmNotificationActivity.class.getName(), ring.getComponent().getClassName());
        Alarm alarm = new AlarmDbHelper(context).findAlarmList().get(0);
        assertEquals(alarm.getId(), new Gson().fromJson(ring.getStringExtra("alarm"), Alarm.class).getId());
        assertFalse(alarm.isOn());
        assertEquals(0, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void repeatingAlarmRingsOnItsDaysAndIsScheduledAgain() {
        // today runs 0 to 6. The first alarm is for tomorrow only, a minute before now: firing it
        // today starts nothing and leaves it scheduled. The second is for today, two minutes
        // before now: it rings, and both stay scheduled, with the next trigger equal to the second
        // alarm's findAlarmMilis().
        int today = at.get(Calendar.DAY_OF_WEEK) - 1;
        at.add(Calendar.MINUTE, -1);
        saveAlarm((today + 1) % 7);
        assertNull(fireNextAlarm());
        assertEquals(1, alarmManager.getScheduledAlarms().size());

        at.add(Calendar.MINUTE, -1);
        saveAlarm(today);
        assertEquals(AlarmNotificationActivity.class.getName(), fireNextAlarm().getComponent().getClassName());
        assertEquals(2, alarmManager.getScheduledAlarms().size());
        Alarm alarm = new AlarmDbHelper(context).findAlarmList().get(1);
        assertEquals(alarm.findAlarmMilis(), alarmManager.peekNextScheduledAlarm().getTriggerAtMs());
    }
}
