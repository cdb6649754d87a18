/*
 * Drives AlarmAddActivity under Robolectric and checks what each save leaves behind. open builds
 * the activity and sets its time picker; the tests then click day, shortcut and save buttons.
 * Results are read back through AlarmDbHelper and the shadow AlarmManager, and the last toast text
 * is checked too. Several tests read savedAlarms().get(0) as the alarm they have just saved.
 */
package com.quarolin.v1.exoalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;
import com.quarolin.v1.exoalarm.activity.SeletSongActivity;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.object.PlayType;
import com.quarolin.v1.exoalarm.object.Video;
import com.quarolin.v1.exoalarm.sqlite.AlarmAddnDbHelper;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;
import com.quarolin.v1.exoalarm.sqlite.VideoDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmAddActivityTest {
    /**
     * The Robolectric application; the database helpers and the alarm service in this test all use
     * it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system AlarmManager, which records every alarm the app sets so tests can
     * compare trigger times and counts.
     */
    private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /**
     * setup() runs the activity through create, start and resume, and idle() then runs tasks
     * posted during that phase. Only after that does the test set the hour (0-23) and minute.
     */
    private AlarmAddActivity open(int hour, int minute) {
        AlarmAddActivity activity = Robolectric.buildActivity(AlarmAddActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TimePicker timePicker = activity.findViewById(R.id.time_picker);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        return activity;
    }

    private List<Alarm> savedAlarms() {
        return new AlarmDbHelper(context).findAlarmList();
    }

    @Test
    public void oneTimeAlarmIsSavedWithItsDateAndScheduled() {
        // Two hours ahead of now, with seconds and milliseconds cleared because the picker only
        // holds minutes. This makes the expected trigger time equal to the one the app schedules.
        // If this crosses midnight, the expected date still comes from at itself.
        Calendar at = new GregorianCalendar();
        at.add(Calendar.HOUR_OF_DAY, 2);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        open(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)).findViewById(R.id.alarm_save_btn).performClick();

        Alarm alarm = savedAlarms().get(0);
        assertTrue(alarm.isJustOneAlarm());
        // Calendar.MONTH is 0-based while the stored month is 1-based, so March is read as 2 and
        // expected as "3".
        assertEquals(at.get(Calendar.YEAR) + "." + (at.get(Calendar.MONTH) + 1) + "." + at.get(Calendar.DATE),
                alarm.getYear() + "." + alarm.getMonth() + "." + alarm.getDay());
        assertEquals(at.getTimeInMillis(), alarmManager.getNextScheduledAlarm().getTriggerAtMs());
        // The toast says 1 hours, not 2, because clearing the seconds puts the trigger just under
        // two hours away (for example 1 h 59 m 30 s), which counts as 1 whole hour. The toast text
        // doubles as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("The alarm rings in 1 hours"));
    }

    /**
     * Opens the screen at 07:30, clicks each id in order, saves, and returns the day string of the
     * last alarm in the stored list.
     */
    private String saveWithClicks(int... ids) {
        AlarmAddActivity activity = open(7, 30);
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        activity.findViewById(R.id.alarm_save_btn).performClick();
        List<Alarm> alarms = savedAlarms();
        return alarms.get(alarms.size() - 1).getDayOfWeeks();
    }

    @Test
    public void dayButtonsSaveRepeatingAlarms() {
        // Days are numbered Sunday 0 to Saturday 6. Picked days end with a comma ("1,3,"). Week
        // gives 1 to 5, and weekend after week replaces it with "0,6". Everyday gives all seven
        // days, and pressing it twice clears it, so adding tue leaves "2,".
        assertEquals("1,3,", saveWithClicks(R.id.mon, R.id.wed));
        assertEquals("1,2,3,4,5,", saveWithClicks(R.id.alarm_week_btn));
        assertEquals("0,6", saveWithClicks(R.id.alarm_week_btn, R.id.alarm_weekend_btn));
        assertEquals("0,1,2,3,4,5,6", saveWithClicks(R.id.alarm_everyday_btn));
        assertEquals("2,", saveWithClicks(R.id.alarm_everyday_btn, R.id.alarm_everyday_btn, R.id.tue));
        // Five saves of repeating alarms give exactly five scheduled alarms, one per save.
        assertEquals(5, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void existingAlarmIsRefused() {
        // A second Saturday 07:30 alarm matches the first, so the save shows the exist_alarm toast
        // and stores nothing.
        saveWithClicks(R.id.sat);
        saveWithClicks(R.id.sat);
        assertEquals(context.getString(R.string.exist_alarm), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedAlarms().size());
    }

    @Test
    public void differentAlarmsAreNotRefused() {
        // A past one-time 07:30 alarm dated 2020.1.1 is inserted directly, so it is stored but
        // never scheduled. It must not block a new one-time 07:30 alarm. Neither must two
        // different day sets at 07:30 or Saturday alarms at other times: 1 + 5 = 6 stored, and 5
        // scheduled.
        Alarm past = new Alarm("", "7", "30", "AM", false);
        past.setYear("2020");
        past.setMonth("1");
        past.setDay("1");
        new AlarmDbHelper(context).insertAlarm(past);
        open(7, 30).findViewById(R.id.alarm_save_btn).performClick();
        saveWithClicks(R.id.sun, R.id.wed);
        saveWithClicks(R.id.mon, R.id.tue);
        for (int[] time : new int[][] {{1, 15}, {11, 5}}) {
            AlarmAddActivity activity = open(time[0], time[1]);
            activity.findViewById(R.id.sat).performClick();
            activity.findViewById(R.id.alarm_save_btn).performClick();
        }
        assertEquals(6, savedAlarms().size());
        assertEquals(5, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void twelveOClockKeepsItsHour() {
        // Hour 0 (12:05 AM) is stored as "12", not "0".
        open(0, 5).findViewById(R.id.alarm_save_btn).performClick();
        assertEquals("12", savedAlarms().get(0).getHour());
    }

    @Test
    public void playTypeIsKeptAndMyPlayListAsksForSongs() {
        // Spinner position 1 is kept as PlayType.MV_VIDEO in the AlarmAddn row keyed by the new
        // alarm's id.
        AlarmAddActivity activity = open(6, 0);
        ((Spinner) activity.findViewById(R.id.play_type_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.alarm_save_btn).performClick();
        assertEquals(PlayType.MV_VIDEO, new AlarmAddnDbHelper(context).findAlarmAddn(savedAlarms().get(0).getId()).getPlayType());

        // 이미 고른 곡이 있으면 묻지 않음
        VideoDbHelper videoDbHelper = new VideoDbHelper(context);
        // With one video marked for the play list, choosing position 2 starts nothing by itself.
        // SeletSongActivity opens only from play_list_btn.
        videoDbHelper.insertVideoList(Collections.singletonList(new Video("Growl", "v1", "p", "c", "t", true)));
        activity = open(6, 0);
        ((Spinner) activity.findViewById(R.id.play_type_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.play_list_btn).performClick();
        assertEquals(SeletSongActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Unmarking the only marked video leaves none, so choosing position 2 now opens
        // SeletSongActivity at once.
        Video video = videoDbHelper.findVideoForMyPlayList().get(0);
        video.setMyPlayList(false);
        videoDbHelper.updateMyPlayList(video);
        activity = open(6, 0);
        ((Spinner) activity.findViewById(R.id.play_type_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SeletSongActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
