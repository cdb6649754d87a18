/*
 * Starts the app from its manifest launcher intent and checks the alarm list screen. Alarms are
 * inserted through AlarmDbHelper before start, and their rows are read from alarm_recyclerview by
 * child position. Tapping a row opens a filled AlarmAddActivity whose save updates the same alarm.
 * The on/off button schedules and cancels through AlarmManager, and a long press with a confirmed
 * dialog deletes the alarm.
 */
package com.quarolin.v1.exoalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;
import com.quarolin.v1.exoalarm.alarm.AlarmUtils;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.object.AlarmAddn;
import com.quarolin.v1.exoalarm.object.PlayType;
import com.quarolin.v1.exoalarm.sqlite.AlarmAddnDbHelper;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmDbHelper alarmDbHelper = new AlarmDbHelper(context);
    private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /**
     * Looks up the launcher activity class from the launch intent instead of naming it. It builds
     * that class with the intent and drains the main looper so the list is bound before any row is
     * read.
     */
    private Activity startApp() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the laid-out child at that position, so position 0 is the first row shown.
     */
    private View row(Activity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.alarm_recyclerview)).getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a 9:30 PM alarm with an empty day string and the given date, and returns the first
     * alarm in the stored list. That is only this alarm when it is the one listed first.
     */
    private Alarm oneTimeAlarm(String year, String month, String day, boolean isOn) {
        Alarm alarm = new Alarm("", "9", "30", "PM", isOn);
        alarm.setYear(year);
        alarm.setMonth(month);
        alarm.setDay(day);
        alarmDbHelper.insertAlarm(alarm);
        return alarmDbHelper.findAlarmList().get(0);
    }

    @Test
    public void startShowsEmptyAlarmList() throws Exception {
        Activity activity = startApp();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_alarm_list_layout).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.alarm_recyclerview)).getChildCount());
    }

    @Test
    public void listShowsEachAlarm() throws Exception {
        alarmDbHelper.insertAlarm(new Alarm("1,3,", "7", "5", "AM", false));
        oneTimeAlarm("2030", "1", "4", true);
        Activity activity = startApp();

        assertEquals(View.GONE, activity.findViewById(R.id.no_alarm_list_layout).getVisibility());
        View repeating = row(activity, 0);
        // The hour and minute are zero-padded and joined by " : ". The day string "1,3," becomes
        // "Mon Wed " with a trailing space. The row is off, so its time is grey (0xFF8B8E8D), and
        // the bottom margin is hidden because this is not the last row.
        assertEquals("07 : 05", text(repeating, R.id.time_txt));
        assertEquals("AM", text(repeating, R.id.ampm_txt));
        assertEquals("Mon Wed ", text(repeating, R.id.day_of_weeks_txt));
        assertEquals(0xFF8B8E8D, ((TextView) repeating.findViewById(R.id.time_txt)).getCurrentTextColor());
        assertEquals(View.GONE, repeating.findViewById(R.id.bottom_margin_layout).getVisibility());
        View oneTime = row(activity, 1);
        assertEquals("PM", text(oneTime, R.id.ampm_txt));
        // The one-time alarm shows its date and weekday; 2030-01-04 is a Friday. Its day text is
        // colorAccent because the alarm is on, and the last row shows the bottom margin.
        assertEquals("2030.1.4 (Fri)", text(oneTime, R.id.day_of_weeks_txt));
        assertEquals(context.getColor(R.color.colorAccent), ((TextView) oneTime.findViewById(R.id.day_of_weeks_txt)).getCurrentTextColor());
        assertEquals(View.VISIBLE, oneTime.findViewById(R.id.bottom_margin_layout).getVisibility());
    }

    @Test
    public void tapOpensFilledAlarmAndSaveUpdatesIt() throws Exception {
        // Stored as hour "7" with "PM", so the picker must show hour 19.
        alarmDbHelper.insertAlarm(new Alarm("1,3,", "7", "5", "PM", true));
        Alarm alarm = alarmDbHelper.findAlarmList().get(0);
        new AlarmAddnDbHelper(context).insertAlarmAddn(new AlarmAddn(alarm.getId(), PlayType.MV_VIDEO));
        Activity list = startApp();
        row(list, 0).findViewById(R.id.time_layout).performClick();

        // Passes the intent the row tap started, so the new activity opens the existing alarm
        // rather than a blank one.
        AlarmAddActivity add = Robolectric.buildActivity(AlarmAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TimePicker timePicker = add.findViewById(R.id.time_picker);
        assertEquals(19, timePicker.getHour());
        assertEquals(5, timePicker.getMinute());
        timePicker.setMinute(10);
        add.findViewById(R.id.alarm_save_btn).performClick();

        // Saving keeps a single alarm with the same id, the new minute, and the same days and play
        // type. It also schedules it at the alarm's own findAlarmMilis().
        Alarm updated = alarmDbHelper.findAlarmList().get(0);
        assertEquals(1, alarmDbHelper.findAlarmList().size());
        assertEquals(alarm.getId(), updated.getId());
        assertEquals("10", updated.getMin());
        assertEquals("1,3,", updated.getDayOfWeeks());
        assertEquals(PlayType.MV_VIDEO, new AlarmAddnDbHelper(context).findAlarmAddn(alarm.getId()).getPlayType());
        assertEquals(updated.findAlarmMilis(), alarmManager.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void switchSchedulesAndCancels() throws Exception {
        // A past (2020.1.1) one-time alarm that is off. Switching it on moves its stored day to
        // the date of its next trigger, and that trigger is the one scheduled.
        oneTimeAlarm("2020", "1", "1", false);
        Activity activity = startApp();
        View onOff = row(activity, 0).findViewById(R.id.on_off_btn);

        onOff.performClick();
        Alarm alarm = alarmDbHelper.findAlarmList().get(0);
        assertTrue(alarm.isOn());
        Calendar day = new GregorianCalendar();
        day.setTimeInMillis(alarm.findAlarmMilis());
        assertEquals(String.valueOf(day.get(Calendar.DATE)), alarm.getDay());
        // peek leaves the alarm scheduled, so the second click has something to cancel.
        assertEquals(alarm.findAlarmMilis(), alarmManager.peekNextScheduledAlarm().getTriggerAtMs());

        onOff.performClick();
        assertFalse(alarmDbHelper.findAlarmList().get(0).isOn());
        assertEquals(0, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void longPressDeletesAlarm() throws Exception {
        // Scheduled before start so that deleting has a scheduled alarm to cancel.
        new AlarmUtils(context).start(oneTimeAlarm("2030", "1", "4", true), false);
        Activity activity = startApp();
        row(activity, 0).findViewById(R.id.time_layout).performLongClick();

        // Confirms the delete dialog; idle() then runs the posted list update before the
        // empty-list checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alarmDbHelper.findAlarmList().size());
        assertEquals(0, alarmManager.getScheduledAlarms().size());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.alarm_recyclerview)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_alarm_list_layout).getVisibility());
    }
}
