/*
 * Confirmation dialog for deleting one alarm. The positive button cancels the alarm's schedule
 * through AlarmUtils, deletes its row from the alarm table and then sends message 2 to the handler
 * given by setHandler.
 */
package com.quarolin.v1.exoalarm.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.alarm.AlarmUtils;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;

public class AlarmDeletePopup extends AlertDialog {
    private Handler mHandler;

    public AlarmDeletePopup(final Context context, final Alarm alarm) {
        super(context);
        setMessage(context.getString(R.string.delete_alarm));
        // A null listener means Cancel only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.delete), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("good", "delete alarm : " + alarm.getId());
                new AlarmUtils(context).cancel(alarm);
                new AlarmDbHelper(context).deleteAlarm(alarm);
                // setHandler must be called before the user confirms; otherwise mHandler is null
                // here and the click throws after the alarm is already deleted.
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
