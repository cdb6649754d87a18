/*
 * Screen that creates a new alarm, or edits one passed in as a JSON extra. The user sets a time on
 * a TimePicker, switches days on and off one at a time or through the everyday, weekday and
 * weekend shortcut buttons, and picks a play type from a spinner. The seven-slot dayOfWeeks array
 * is the shared state: clicks change it and redrawDayOfWeeksArea paints it. On save,
 * createSaveAlarm turns the 24-hour picker value into a 12-hour hour with AM/PM and joins the
 * selected day indices. The alarm is then inserted (duplicates rejected) or the edited one
 * updated, its extra play-type record upserted, and AlarmUtils scheduling started before the
 * screen closes.
 */
package com.quarolin.v1.exoalarm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.alarm.AlarmType;
import com.quarolin.v1.exoalarm.alarm.AlarmUtils;
import com.quarolin.v1.exoalarm.alarm.CalendarUtil;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.object.AlarmAddn;
import com.quarolin.v1.exoalarm.object.PlayType;
import com.quarolin.v1.exoalarm.object.Video;
import com.quarolin.v1.exoalarm.sqlite.AlarmAddnDbHelper;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;
import com.quarolin.v1.exoalarm.sqlite.VideoDbHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

public class AlarmAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The two values held in each dayOfWeeks slot.
     */
    public static final Integer ALARM_OFF = 0;
    public static final Integer ALARM_ON = 1;
    private AlarmAddnDbHelper alarmAddnDbHelper;
    private AlarmDbHelper alarmDbHelper;
    private LinearLayout mBtnCancel;
    private LinearLayout mBtnEveryDay;
    private LinearLayout mBtnFri;
    private LinearLayout mBtnMon;
    private LinearLayout mBtnPlayList;
    private LinearLayout mBtnSat;
    private LinearLayout mBtnSave;
    private LinearLayout mBtnSun;
    private LinearLayout mBtnThur;
    private LinearLayout mBtnTue;
    private LinearLayout mBtnWed;
    private LinearLayout mBtnWeek;
    private LinearLayout mBtnWeekend;
    private Context mContext;
    private TextView mTxtFri;
    private TextView mTxtMon;
    private TextView mTxtSat;
    private TextView mTxtSun;
    private TextView mTxtThur;
    private TextView mTxtTue;
    private TextView mTxtWed;
    /**
     * Non-null only in edit mode; it decides which save branch onClick takes and is changed in
     * place by updateAlarm.
     */
    private Alarm modifyAlarm;
    /**
     * Built from the current UI state each time save is pressed.
     */
    private Alarm newAlarm;
    private Spinner playTypeSpinner;
    private TimePicker timePicker;
    private VideoDbHelper videoDbHelper;
    /**
     * Index 0 is Sunday through 6 for Saturday, the same order as the layout, text and colour
     * arrays below and the indices stored in the alarm's day string.
     */
    private Integer[] dayOfWeeks = {ALARM_OFF, ALARM_OFF, ALARM_OFF, ALARM_OFF, ALARM_OFF, ALARM_OFF, ALARM_OFF};
    private LinearLayout[] dayOfWeeksLayoutList = new LinearLayout[7];
    private TextView[] dayOfWeeksTxtList = new TextView[7];
    /**
     * Same RGB as the checked list but with a leading alpha byte, so unselected day labels draw
     * translucent; Sunday and Saturday keep their own hues.
     */
    private String[] dayOfWeeksTxtNoCheckColorList = {"#49e62a2a", "#49000000", "#49000000", "#49000000", "#49000000", "#49000000", "#493676d1"};
    private String[] dayOfWeeksTxtCheckColorList = {"#e62a2a", "#000000", "#000000", "#000000", "#000000", "#000000", "#3676d1"};
    /**
     * Shortcut toggle flags. Each shortcut click clears the other two, so at most one is true at a
     * time.
     */
    private boolean isEveryDay = false;
    private boolean isWeek = false;
    private boolean isWeekend = false;
    /**
     * Default matches spinner position 0.
     */
    private PlayType playType = PlayType.ALL_VIDEO;
    /**
     * False until the spinner's first selection callback has run; it keeps the song picker from
     * opening on the spinner's initial selection.
     */
    private boolean isFinishLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_add_activity);
        this.mContext = this;
        this.isFinishLoading = false;
        this.alarmDbHelper = new AlarmDbHelper(this.mContext);
        this.alarmAddnDbHelper = new AlarmAddnDbHelper(this.mContext);
        this.videoDbHelper = new VideoDbHelper(this.mContext);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // setUi must run before initModifyAlarm, which relies on the picker, the spinner and the
        // filled day arrays.
        setUi();
        initAdSence();
        String alarmToJson = getIntent().getStringExtra("alarmToJson");
        // Gson returns null for a null string, so a missing extra leaves modifyAlarm null and the
        // screen in create mode.
        this.modifyAlarm = new Gson().fromJson(alarmToJson, Alarm.class);
        if (this.modifyAlarm != null) {
            initModifyAlarm();
        }
    }

    private void setUi() {
        this.timePicker = (TimePicker) findViewById(R.id.time_picker);
        this.mBtnSun = (LinearLayout) findViewById(R.id.sun);
        this.mBtnMon = (LinearLayout) findViewById(R.id.mon);
        this.mBtnTue = (LinearLayout) findViewById(R.id.tue);
        this.mBtnWed = (LinearLayout) findViewById(R.id.wed);
        this.mBtnThur = (LinearLayout) findViewById(R.id.thur);
        this.mBtnFri = (LinearLayout) findViewById(R.id.fri);
        this.mBtnSat = (LinearLayout) findViewById(R.id.sat);
        // Slot order here must follow the Sunday-first index convention of dayOfWeeks.
        this.dayOfWeeksLayoutList[0] = this.mBtnSun;
        this.dayOfWeeksLayoutList[1] = this.mBtnMon;
        this.dayOfWeeksLayoutList[2] = this.mBtnTue;
        this.dayOfWeeksLayoutList[3] = this.mBtnWed;
        this.dayOfWeeksLayoutList[4] = this.mBtnThur;
        this.dayOfWeeksLayoutList[5] = this.mBtnFri;
        this.dayOfWeeksLayoutList[6] = this.mBtnSat;
        for (LinearLayout layout : this.dayOfWeeksLayoutList) {
            layout.setOnClickListener(this);
        }
        this.mTxtSun = (TextView) findViewById(R.id.sun_txt);
        this.mTxtMon = (TextView) findViewById(R.id.mon_txt);
        this.mTxtTue = (TextView) findViewById(R.id.tue_txt);
        this.mTxtWed = (TextView) findViewById(R.id.wed_txt);
        this.mTxtThur = (TextView) findViewById(R.id.thur_txt);
        this.mTxtFri = (TextView) findViewById(R.id.fri_txt);
        this.mTxtSat = (TextView) findViewById(R.id.sat_txt);
        this.dayOfWeeksTxtList[0] = this.mTxtSun;
        this.dayOfWeeksTxtList[1] = this.mTxtMon;
        this.dayOfWeeksTxtList[2] = this.mTxtTue;
        this.dayOfWeeksTxtList[3] = this.mTxtWed;
        this.dayOfWeeksTxtList[4] = this.mTxtThur;
        this.dayOfWeeksTxtList[5] = this.mTxtFri;
        this.dayOfWeeksTxtList[6] = this.mTxtSat;
        this.mBtnEveryDay = (LinearLayout) findViewById(R.id.alarm_everyday_btn);
        this.mBtnWeek = (LinearLayout) findViewById(R.id.alarm_week_btn);
        this.mBtnWeekend = (LinearLayout) findViewById(R.id.alarm_weekend_btn);
        this.mBtnCancel = (LinearLayout) findViewById(R.id.alarm_no_save_btn);
        this.mBtnSave = (LinearLayout) findViewById(R.id.alarm_save_btn);
        this.mBtnEveryDay.setOnClickListener(this);
        this.mBtnWeek.setOnClickListener(this);
        this.mBtnWeekend.setOnClickListener(this);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnSave.setOnClickListener(this);
        this.mBtnPlayList = (LinearLayout) findViewById(R.id.play_list_btn);
        this.mBtnPlayList.setOnClickListener(this);
        // Hidden until the user-playlist option is chosen in the spinner.
        this.mBtnPlayList.setVisibility(View.INVISIBLE);
        this.playTypeSpinner = (Spinner) findViewById(R.id.play_type_spinner);
        // Spinner positions 0, 1 and 2 are mapped to play types in onItemSelected below, so the
        // array resource must keep that order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.only_mv_check_string_arry, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.playTypeSpinner.setAdapter(adapter);
        this.playTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Maps the position to a PlayType and shows the playlist button only for position
                // 2; any other position falls back to ALL_VIDEO.
                if (pos == 0) {
                    AlarmAddActivity.this.playType = PlayType.ALL_VIDEO;
                    AlarmAddActivity.this.mBtnPlayList.setVisibility(View.INVISIBLE);
                } else if (pos == 1) {
                    AlarmAddActivity.this.playType = PlayType.MV_VIDEO;
                    AlarmAddActivity.this.mBtnPlayList.setVisibility(View.INVISIBLE);
                } else if (pos == 2) {
                    AlarmAddActivity.this.playType = PlayType.MY_PLAY_LIST;
                    AlarmAddActivity.this.mBtnPlayList.setVisibility(View.VISIBLE);
                    // Skip the initial selection; only prompt for songs when the user picks this option
                    if (AlarmAddActivity.this.isFinishLoading) {
                        boolean empty = true;
                        // Opens the song picker only if no returned video is flagged as part of
                        // the user's playlist; one flagged video is enough to skip it.
                        for (Video video : AlarmAddActivity.this.videoDbHelper.findVideoForMyPlayList()) {
                            if (video.isMyPlayList()) {
                                empty = false;
                                break;
                            }
                        }
                        if (empty) {
                            Intent selectSongIntent = new Intent(AlarmAddActivity.this.mContext, SeletSongActivity.class);
                            AlarmAddActivity.this.startActivity(selectSongIntent);
                        }
                    }
                } else {
                    AlarmAddActivity.this.playType = PlayType.ALL_VIDEO;
                    AlarmAddActivity.this.mBtnPlayList.setVisibility(View.INVISIBLE);
                }
                // Set after every callback, so only the first callback is treated as initial
                // loading.
                AlarmAddActivity.this.isFinishLoading = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads the banner ad, registering the listed device hashes as test devices.
     */
    private void initAdSence() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("6573254A80D2C6642B850791C730C430").build());
    }

    /**
     * Converts the stored 12-hour values to 24-hour picker values. For example "3" PM becomes 15,
     * "12" PM becomes 24 then back to 12, and "12" AM becomes 0.
     */
    private void initModifyAlarm() {
        String ampm = this.modifyAlarm.getAmpm();
        int hour = Integer.parseInt(this.modifyAlarm.getHour());
        int minute = Integer.parseInt(this.modifyAlarm.getMin());
        if (ampm.equals("PM")) {
            hour += 12;
            if (hour == 24) {
                hour = 12;
            }
        }
        if (ampm.equals("AM") && hour == 12) {
            hour = 0;
        }
        this.timePicker.setHour(hour);
        this.timePicker.setMinute(minute);
        // Day indices are parsed only when isJustOneAlarm() is false. For "0,6" the Sunday and
        // Saturday slots turn on; a trailing comma such as "1,3," is harmless because String.split
        // drops trailing empty strings.
        if (this.modifyAlarm != null && !this.modifyAlarm.isJustOneAlarm()) {
            String[] dayOfWeeks = this.modifyAlarm.getDayOfWeeks().split(",");
            for (int i = 0; i < dayOfWeeks.length; i++) {
                this.dayOfWeeks[Integer.parseInt(dayOfWeeks[i])] = ALARM_ON;
            }
        }
        redrawDayOfWeeksArea();
        // Any failure here, for example a null AlarmAddn, is printed and ignored, leaving the
        // spinner on its default. getSelection() must agree with the position mapping in
        // onItemSelected.
        try {
            AlarmAddn alarmAddn = this.modifyAlarm.getAlarmAddn();
            PlayType playType = alarmAddn.getPlayType();
            this.playTypeSpinner.setSelection(playType.getSelection());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips one day slot; the shortcut flags and their button colours are left as they are.
     */
    private void dayOfWeeksClick(int index) {
        this.dayOfWeeks[index] = this.dayOfWeeks[index] == ALARM_ON ? ALARM_OFF : ALARM_ON;
    }

    /**
     * Repaints all seven days from dayOfWeeks. Background resource 0 clears the selected border.
     */
    private void redrawDayOfWeeksArea() {
        for (int i = 0; i < this.dayOfWeeks.length; i++) {
            if (this.dayOfWeeks[i] == ALARM_ON) {
                this.dayOfWeeksLayoutList[i].setBackgroundResource(R.drawable.border_selected);
                this.dayOfWeeksTxtList[i].setTextColor(Color.parseColor(this.dayOfWeeksTxtCheckColorList[i]));
            } else {
                this.dayOfWeeksLayoutList[i].setBackgroundResource(0);
                this.dayOfWeeksTxtList[i].setTextColor(Color.parseColor(this.dayOfWeeksTxtNoCheckColorList[i]));
            }
        }
    }

    /**
     * Copies the new values into the edited alarm via Alarm.updateAlarm, forces it on and writes
     * it to the database. It returns the edited instance, not the argument, so later steps work on
     * the stored object.
     */
    private Alarm updateAlarm(Alarm alarm) {
        this.modifyAlarm.updateAlarm(alarm);
        this.modifyAlarm.setOn(true);
        this.alarmDbHelper.updateAlarm(this.modifyAlarm);
        return this.modifyAlarm;
    }

    /**
     * Insert only; the caller re-reads the stored row through searchAlarm afterwards.
     */
    private void saveAlarm(Alarm alarm) {
        this.alarmDbHelper.insertAlarm(alarm);
    }

    /**
     * Does nothing for a null record or a blank alarm id. Otherwise it inserts when no stored
     * record has that id and updates when one does. Exceptions are printed and swallowed, so the
     * save flow continues.
     */
    private void upsertAlarmAddn(AlarmAddn alarmAddn) {
        try {
            if (alarmAddn != null && StringUtils.isNotBlank(alarmAddn.getAlarmId())) {
                AlarmAddn resultAlarmAddn = this.alarmAddnDbHelper.findAlarmAddn(alarmAddn.getAlarmId());
                if (resultAlarmAddn == null || !resultAlarmAddn.getAlarmId().equals(alarmAddn.getAlarmId())) {
                    this.alarmAddnDbHelper.insertAlarmAddn(alarmAddn);
                } else {
                    this.alarmAddnDbHelper.updateAlarmAddn(alarmAddn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan using Alarm.equals. It returns the matching stored instance, or the argument
     * itself when nothing matches.
     */
    private Alarm searchAlarm(Alarm alarm) {
        for (Alarm alarmDb : this.alarmDbHelper.findAlarmList()) {
            if (alarm.equals(alarmDb)) {
                return alarmDb;
            }
        }
        return alarm;
    }

    /**
     * 24-hour to 12-hour conversion: 0 becomes 12 AM, 12 becomes 0 then 12 PM, and 13 becomes 1
     * PM. Minutes are stored unpadded, so 5 becomes "5".
     */
    private Alarm createSaveAlarm() {
        String ampm = "AM";
        int hour = this.timePicker.getHour();
        if (12 <= hour && hour <= 23) {
            ampm = "PM";
            hour -= 12;
        }
        if (hour == 0) {
            hour = 12;
        }
        int min = this.timePicker.getMinute();
        String dowStr = "";
        // Joins the selected indices with commas. Every index except 6 is followed by a comma, so
        // Monday and Wednesday give "1,3," while Sunday and Saturday give "0,6"; no selection
        // gives an empty string.
        for (int i = 0; i < this.dayOfWeeks.length; i++) {
            if (this.dayOfWeeks[i] == ALARM_ON) {
                dowStr = i == this.dayOfWeeks.length - 1 ? dowStr + i : dowStr + i + ",";
            }
        }
        return new Alarm(dowStr, String.valueOf(hour), String.valueOf(min), ampm, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the other two shortcuts, then toggles all seven days together.
            case R.id.alarm_everyday_btn:
                this.isWeek = false;
                this.isWeekend = false;
                this.mBtnWeek.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                this.mBtnWeekend.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                if (this.isEveryDay) {
                    this.isEveryDay = false;
                    changeDayOfWeeks(AlarmType.ALRRM_OFF, 0, this.dayOfWeeks.length);
                    this.mBtnEveryDay.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                } else {
                    this.isEveryDay = true;
                    changeDayOfWeeks(AlarmType.ALARM_ON, 0, this.dayOfWeeks.length);
                    this.mBtnEveryDay.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_on));
                }
                redrawDayOfWeeksArea();
                return;
            // Forces Sunday and Saturday off, then toggles indices 1 to 5 (Monday to Friday); the
            // end index 6 is exclusive.
            case R.id.alarm_week_btn:
                this.isEveryDay = false;
                this.isWeekend = false;
                this.mBtnEveryDay.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                this.mBtnWeekend.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                this.dayOfWeeks[0] = ALARM_OFF;
                this.dayOfWeeks[6] = ALARM_OFF;
                if (this.isWeek) {
                    this.isWeek = false;
                    changeDayOfWeeks(AlarmType.ALRRM_OFF, 1, 6);
                    this.mBtnWeek.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                } else {
                    this.isWeek = true;
                    changeDayOfWeeks(AlarmType.ALARM_ON, 1, 6);
                    this.mBtnWeek.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_on));
                }
                redrawDayOfWeeksArea();
                return;
            // Always clears Monday to Friday first, then toggles the Sunday and Saturday slots
            // together.
            case R.id.alarm_weekend_btn:
                this.isEveryDay = false;
                this.isWeek = false;
                this.mBtnEveryDay.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                this.mBtnWeek.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                changeDayOfWeeks(AlarmType.ALRRM_OFF, 1, 6);
                if (this.isWeekend) {
                    this.isWeekend = false;
                    this.dayOfWeeks[0] = ALARM_OFF;
                    this.dayOfWeeks[6] = ALARM_OFF;
                    this.mBtnWeekend.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_off));
                } else {
                    this.isWeekend = true;
                    this.dayOfWeeks[0] = ALARM_ON;
                    this.dayOfWeeks[6] = ALARM_ON;
                    this.mBtnWeekend.setBackgroundColor(getColor(R.color.alarm_everyday_week_weekend_btn_on));
                }
                redrawDayOfWeeksArea();
                return;
            case R.id.sun:
                dayOfWeeksClick(0);
                redrawDayOfWeeksArea();
                return;
            case R.id.mon:
                dayOfWeeksClick(1);
                redrawDayOfWeeksArea();
                return;
            case R.id.tue:
                dayOfWeeksClick(2);
                redrawDayOfWeeksArea();
                return;
            case R.id.wed:
                dayOfWeeksClick(3);
                redrawDayOfWeeksArea();
                return;
            case R.id.thur:
                dayOfWeeksClick(4);
                redrawDayOfWeeksArea();
                return;
            case R.id.fri:
                dayOfWeeksClick(5);
                redrawDayOfWeeksArea();
                return;
            case R.id.sat:
                dayOfWeeksClick(6);
                redrawDayOfWeeksArea();
                return;
            case R.id.play_list_btn:
                Intent intent = new Intent(this.mContext, SeletSongActivity.class);
                startActivity(intent);
                return;
            case R.id.alarm_no_save_btn:
                finish();
                return;
            case R.id.alarm_save_btn:
                this.newAlarm = createSaveAlarm();
                // When isJustOneAlarm() is true the alarm gets a concrete date: today, or tomorrow
                // if isNeedNextDay() says so.
                if (this.newAlarm.isJustOneAlarm()) {
                    Calendar cal = new GregorianCalendar();
                    if (this.newAlarm.isNeedNextDay()) {
                        cal.add(Calendar.DATE, 1);
                    }
                    this.newAlarm.setYear(CalendarUtil.convertYear(cal));
                    this.newAlarm.setMonth(CalendarUtil.convertMonth(cal));
                    this.newAlarm.setDay(CalendarUtil.convertDate(cal));
                }
                AlarmUtils util = new AlarmUtils(this.mContext);
                if (this.modifyAlarm == null) {
                    boolean isFindAlarm = false;
                    // Duplicate check by Alarm.equals against every stored alarm. A match only
                    // shows a toast, and the screen still closes at finish below.
                    for (Alarm alarm : this.alarmDbHelper.findAlarmList()) {
                        if (this.newAlarm.equals(alarm)) {
                            isFindAlarm = true;
                            break;
                        }
                    }
                    if (isFindAlarm) {
                        Toast.makeText(this.mContext, getString(R.string.exist_alarm), Toast.LENGTH_LONG).show();
                    } else {
                        saveAlarm(this.newAlarm);
                        // Re-read from the database after insert so the extra record is built on
                        // the stored alarm, not the unsaved object.
                        this.newAlarm = searchAlarm(this.newAlarm);
                        this.newAlarm.createAlarmAddn(this.playType);
                        upsertAlarmAddn(this.newAlarm.getAlarmAddn());
                        util.start(this.newAlarm, true);
                    }
                } else {
                    // Cancelled before updateAlarm, because that call changes modifyAlarm in place
                    // and the old values would be gone afterwards.
                    util.cancel(this.modifyAlarm);
                    this.modifyAlarm = updateAlarm(this.newAlarm);
                    this.modifyAlarm.createAlarmAddn(this.playType);
                    upsertAlarmAddn(this.modifyAlarm.getAlarmAddn());
                    util.start(this.modifyAlarm, true);
                }
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sets slots from sartIdx up to but not including lastIdx to the type's value. For example (1,
     * 6) covers indices 1 to 5, Monday to Friday, and (0, 7) covers the whole week.
     */
    public void changeDayOfWeeks(AlarmType alarmType, int sartIdx, int lastIdx) {
        for (int i = sartIdx; i < lastIdx; i++) {
            this.dayOfWeeks[i] = alarmType.getValue();
        }
    }
}
