/*
 * Holds an alarm id and the play type chosen for it, one row of the alarm_addn table, with no
 * setters.
 */
package com.quarolin.v1.exoalarm.object;

public class AlarmAddn {

    private String alarmId;
    private PlayType playType;

    public AlarmAddn(String alarmId, PlayType playType) {
        this.alarmId = alarmId;
        this.playType = playType;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public PlayType getPlayType() {
        return playType;
    }
}
