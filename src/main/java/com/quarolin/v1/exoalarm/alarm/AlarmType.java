/*
 * Pairs the alarm's on and off states with AlarmAddActivity's ALARM_ON and ALARM_OFF integers,
 * which getValue returns.
 */
package com.quarolin.v1.exoalarm.alarm;

import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;

public enum AlarmType {
    ALARM_ON(AlarmAddActivity.ALARM_ON),
    ALRRM_OFF(AlarmAddActivity.ALARM_OFF);

    private Integer value;

    AlarmType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
