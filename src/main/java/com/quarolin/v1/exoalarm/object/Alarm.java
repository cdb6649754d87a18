/*
 * Holds one alarm's schedule as strings and turns it into trigger times and an integer request
 * code. The schedule is a 12-hour hour, a minute, an AM/PM marker, optional comma-separated
 * weekday indices and an optional calendar date. Every constructor and updateAlarm recompute the
 * request code from the hour, minute, AM/PM and weekday fields, so those must be set first and
 * must parse as numbers. A blank weekday string marks a one-time alarm, which changes how weekdays
 * convert, how equality is decided and whether newCreateJustOneAlarm fills in a date. Trigger
 * times come from a private helper that puts the stored time on today's date.
 */
package com.quarolin.v1.exoalarm.object;

import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;
import com.quarolin.v1.exoalarm.alarm.AlarmUtils;
import com.quarolin.v1.exoalarm.alarm.CalendarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

public class Alarm {

    private String id;
    /**
     * Year, month and day are filled only for one-time alarms; getCalendar reads the month as
     * 1-based and subtracts one.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Comma-separated weekday indices, each of which must be 0 to 6 to index the seven-slot array;
     * blank means a one-time alarm.
     */
    private String dayOfWeeks;
    /**
     * Twelve-hour clock text; trigger time and request code treat "12" as 0, so 12 AM is midnight
     * and 12 PM is noon.
     */
    private String hour;
    private String min;
    /**
     * Only the exact text "AM" counts as morning; any other value is taken as PM.
     */
    private String ampm;
    private boolean isOn;
    private Date registDate;
    private Date modifyDate;
    private AlarmAddn alarmAddn;
    /**
     * 알람매니저에 등록할 때 id 역할을 하는값
     */
    @Deprecated
    private int requestCode;

    /**
     * Leaves id, date fields and alarmAddn null and isOn false; the request code is computed last
     * because it reads hour, min, ampm and dayOfWeeks.
     */
    public Alarm(String dayOfWeeks, String hour, String min, String ampm) {
        this.dayOfWeeks = dayOfWeeks;
        this.hour = hour;
        this.min = min;
        this.ampm = ampm;
        registDate = new Date();
        modifyDate = new Date();
        this.requestCode = createAlarmRequestCode();
    }

    public Alarm(String year, String month, String day, String dayOfWeeks, String hour, String min, String ampm) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dayOfWeeks = dayOfWeeks;
        this.hour = hour;
        this.min = min;
        this.ampm = ampm;
        registDate = new Date();
        modifyDate = new Date();
        this.requestCode = createAlarmRequestCode();
    }

    public Alarm(String dayOfWeeks, String hour, String min, String ampm, boolean isOn) {
        this.dayOfWeeks = dayOfWeeks;
        this.hour = hour;
        this.min = min;
        this.ampm = ampm;
        this.isOn = isOn;
        registDate = new Date();
        modifyDate = new Date();
        this.requestCode = createAlarmRequestCode();
    }

    /**
     * Only constructor that sets id, which createAlarmAddn needs before it will build the add-on.
     */
    public Alarm(String id, String dayOfWeeks, String hour, String min, String ampm, boolean isOn) {
        this.id = id;
        this.dayOfWeeks = dayOfWeeks;
        this.hour = hour;
        this.min = min;
        this.ampm = ampm;
        this.isOn = isOn;
        registDate = new Date();
        modifyDate = new Date();
        this.requestCode = createAlarmRequestCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayOfWeeks() {
        return dayOfWeeks;
    }

    public void setDayOfWeeks(String dayOfWeeks) {
        this.dayOfWeeks = dayOfWeeks;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getAmpm() {
        return ampm;
    }

    public void setAmpm(String ampm) {
        this.ampm = ampm;
    }

    public Date getRegistDate() {
        return registDate;
    }

    public void setRegistDate(Date registDate) {
        this.registDate = registDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public AlarmAddn getAlarmAddn() {
        return alarmAddn;
    }

    public void setAlarmAddn(AlarmAddn alarmAddn) {
        this.alarmAddn = alarmAddn;
    }

    //이하 공용 메소드
    public String getRegistDateToString() {
        // Returns an empty string instead of passing on any exception thrown while formatting.
        String strDate = "";
        try {
            strDate = AlarmUtils.simpleDateFormat.format(registDate);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }
    public String getModifyDateToString() {
        String strDate = "";
        try {
            strDate = AlarmUtils.simpleDateFormat.format(modifyDate);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    public void setRegistDateToString(String strDate) {
        try {
            // Null or the literal text "null" leaves the current date untouched, while a string
            // that fails to parse sets the date to null.
            if (null != strDate && !strDate.equals("null")) {
                registDate = AlarmUtils.simpleDateFormat.parse(strDate);
            }
        } catch (Exception e) {
            e.printStackTrace();;
            registDate = null;
        }
    }

    public void setModifyDateToString(String strDate) {
        try {
            // Same rules as the registration-date setter above.
            if (null != strDate && !strDate.equals("null")) {
                modifyDate = AlarmUtils.simpleDateFormat.parse(strDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            modifyDate = null;
        }
    }

    /**
     * Copies the schedule fields and on/off state but keeps this alarm's id, registration date and
     * alarmAddn. It then stamps a new modification time and recomputes the request code from the
     * copied fields.
     */
    public void updateAlarm(Alarm alarm) {
        this.year = alarm.getYear();
        this.month = alarm.getMonth();
        this.day = alarm.getDay();
        this.ampm = alarm.getAmpm();
        this.hour = alarm.getHour();
        this.min = alarm.getMin();
        this.dayOfWeeks = alarm.getDayOfWeeks();
        this.isOn = alarm.isOn();
        this.modifyDate = new Date();
        this.requestCode = createAlarmRequestCode();
    }

    /**
     * Next trigger in epoch milliseconds: today at the alarm time, pushed one day forward if that
     * moment is now or past. For example, at 23:00 an alarm of "10", "00", "PM" gives today at
     * 22:00, which is not ahead, so tomorrow at 22:00 is returned. Weekdays and the stored date
     * are not consulted.
     */
    public long findAlarmMilis() {
        Calendar nowCal = new GregorianCalendar();
        Calendar alarmCal = findAlarmCalendar();

        long milisNow = nowCal.getTimeInMillis();
        long milisAlarm =  alarmCal.getTimeInMillis();
        if (milisAlarm <= milisNow) {
            alarmCal.add(Calendar.DATE, 1);
            milisAlarm =  alarmCal.getTimeInMillis();
        }

        return milisAlarm;
    }


    /**
     * True when today's occurrence is not strictly in the future, the same test findAlarmMilis
     * uses before adding a day.
     */
    public boolean isNeedNextDay() {
        Calendar nowCal = new GregorianCalendar();
        Calendar alarmCal = findAlarmCalendar();

        long milisNow = nowCal.getTimeInMillis();
        long milisAlarm =  alarmCal.getTimeInMillis();
        if (milisAlarm <= milisNow) {
            return true;
        }
        return false;
    }

    /**
     * minis 를 구하려면 초가 0이 돼야 구해지고, 나머지 값 때문에 alarm 이 제대로 동작하지 않음.
     */
    private Calendar findAlarmCalendar() {
        Calendar nowCal = new GregorianCalendar();

        Calendar alarmCal = new GregorianCalendar();
        // Copies today's date explicitly so the result is today at the alarm time.
        alarmCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
        alarmCal.set(Calendar.MONTH, nowCal.get(Calendar.MONTH));
        alarmCal.set(Calendar.DATE, nowCal.get(Calendar.DATE));
        alarmCal.set(Calendar.AM_PM, this.ampm.equals("AM")? Calendar.AM : Calendar.PM);
        String hour = this.hour;
        // Calendar.HOUR runs 0 to 11, so "12" becomes 0; with AM_PM set above, 12 AM gives 00:00
        // and 12 PM gives 12:00.
        if (hour.equals("12")) {
            hour = "0";
        }
        alarmCal.set(Calendar.HOUR, Integer.parseInt(hour));
        alarmCal.set(Calendar.MINUTE, Integer.parseInt(this.min));
        alarmCal.set(Calendar.SECOND, 0);
        alarmCal.set(Calendar.MILLISECOND, 0);
        return alarmCal;
    }

    public Integer[] convertDayOfWeeksToIntegerList() {
        // Seven slots indexed by weekday number, all off by default; a one-time alarm gets them
        // all off.
        Integer[] dayOfWeeksList = new Integer[] {AlarmAddActivity.ALARM_OFF,AlarmAddActivity.ALARM_OFF,AlarmAddActivity.ALARM_OFF,
                AlarmAddActivity.ALARM_OFF,AlarmAddActivity.ALARM_OFF,AlarmAddActivity.ALARM_OFF,AlarmAddActivity.ALARM_OFF};
        if(isJustOneAlarm()) {
            return dayOfWeeksList;
        }

        String[] dayOfWeekStringList = dayOfWeeks.split(",");
        for (int i = 0; i < dayOfWeekStringList.length; i++) {
            // Each listed index switches its slot on; a repeated index is harmless, but an index
            // outside 0 to 6 or a non-number throws.
            dayOfWeeksList[Integer.parseInt(dayOfWeekStringList[i])] = AlarmAddActivity.ALARM_ON;
        }
        return dayOfWeeksList;
    }

    /**
     * Concatenates decimal text and parses it: the hour with 12 as 0, a two-digit minute, 0 for AM
     * or 1 otherwise, then a three-digit weekday weight. For example, "7", "5", "PM" gives the
     * prefix "7051" followed by the weight. For 12:30 AM the text starts "0300", and parseInt
     * drops the leading zero.
     */
    public int createAlarmRequestCode() {
        String hour = this.hour;
        if (hour.equals("12")) {
            hour = "0";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(hour);
        builder.append(String.format("%02d", Integer.parseInt(min)));
        builder.append(ampm.equals("AM")? "0":"1");

        // 요일별 가중치 합을 코드 끝에 붙임
        Integer[] dayOfWeeksList = convertDayOfWeeksToIntegerList();
        int tempNum = 0;
        for (int i = 0; i < dayOfWeeksList.length; i++) {
            // Slot i adds its value times 2 to the power i, so different weekday sets give
            // different sums when slots hold 0 or 1.
            tempNum = tempNum + (dayOfWeeksList[i] * (1 << i));
        }
        builder.append(String.format("%03d", tempNum));
        return Integer.parseInt(builder.toString());
    }

    /**
     * Prints today's date, not the stored year, month and day, with the month moved off Calendar's
     * zero base. The zero-padded time and AM/PM text follow, so hour "7", min "5", "PM" ends with
     * "07:05 PM".
     */
    public String printAlarm() {
        Calendar nowCal = new GregorianCalendar();
        StringBuilder builder = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        builder.append(nowCal.get(Calendar.YEAR)).append(".")
                .append(nowCal.get(Calendar.MONTH) + 1).append(".")
                .append(nowCal.get(Calendar.DATE)).append(" ");
        int hourInt = Integer.parseInt(this.hour);
        int minInt = Integer.parseInt(this.min);
        builder2.append(String.format("%02d", hourInt)).append(":")
                .append(String.format("%02d", minInt)).append(" ");
        builder2.append(this.ampm);
        return builder.toString() + builder2.toString();
    }

    /**
     * Returns the current moment with year, month and day replaced from the stored strings, while
     * the time of day stays as now. If a field fails to parse, fields set before it keep their new
     * values and the rest stay current.
     */
    public Calendar getCalendar() {
        Calendar cal = new GregorianCalendar();
        try {
            cal.set(Calendar.YEAR, Integer.parseInt(this.year));
            cal.set(Calendar.MONTH, Integer.parseInt(this.month)-1);
            cal.set(Calendar.DATE, Integer.parseInt(this.day));
        } catch (Exception e) {
            e.printStackTrace();;
        }

        return cal;
    }



    /**
     * Blank covers null, empty and whitespace-only strings.
     */
    public boolean isJustOneAlarm() {
        if (StringUtils.isBlank(this.dayOfWeeks)) {
            return true;
        }
        return false;
    }

    /**
     * Fixes a one-time alarm's date to the day of its next trigger: today if the time is still
     * ahead, otherwise tomorrow. Calendar.add carries the roll-over into a new month or year.
     */
    public void newCreateJustOneAlarm() {
        Calendar cal = findAlarmCalendar();
        if (isNeedNextDay()) {
            cal.add(Calendar.DATE, 1);
        }
        setYear(CalendarUtil.convertYear(cal));
        setMonth(CalendarUtil.convertMonth(cal));
        setDay(CalendarUtil.convertDate(cal));
    }

    /**
     * Does nothing when id is blank, so an existing alarmAddn is kept and an alarm without an id
     * gets none.
     */
    public void createAlarmAddn(PlayType playType) {
        if (StringUtils.isNotBlank(id)) {
            alarmAddn = new AlarmAddn(this.id, playType);
        }
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Alarm)) {
            return false;
        }
        Alarm alarm = (Alarm) o;
        // Two one-time alarms must also share year, month and day; if only one of them is
        // one-time, the request-code test below decides.
        if (this.isJustOneAlarm() && alarm.isJustOneAlarm()) {
            if (this.getYear().equals(alarm.getYear()) && this.getMonth().equals(alarm.getMonth())
                    && this.getDay().equals(alarm.getDay()) && this.getRequestCode() == alarm.getRequestCode()) {
                return true;
            }
            return false;
        }

        // Other alarms count as equal when their request codes match, whatever their id or on/off
        // state.
        if (this.getRequestCode() == alarm.getRequestCode()) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "id='" + id + '\'' +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", dayOfWeeks='" + dayOfWeeks + '\'' +
                ", hour='" + hour + '\'' +
                ", min='" + min + '\'' +
                ", ampm='" + ampm + '\'' +
                ", isOn=" + isOn +
                ", registDate=" + registDate +
                ", modifyDate=" + modifyDate +
                ", alarmAddn=" + alarmAddn +
                ", requestCode=" + requestCode +
                '}';
    }
}
