/*
 * Lists every stored alarm in a RecyclerView, shows a placeholder when there are none, and has a
 * button that opens AlarmAddActivity. Each onResume reloads the list from AlarmDbHelper and joins
 * each alarm with its AlarmAddn record, so edits made on other screens appear when the user
 * returns. In each row, the switch saves the on/off state and schedules or cancels the system
 * alarm through AlarmUtils. A tap opens the alarm for editing, and a long press offers deletion
 * through AlarmDeletePopup, which triggers a reload when it reports message 2.
 */
package com.quarolin.v1.exoalarm.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;
import com.quarolin.v1.exoalarm.R;
import com.quarolin.v1.exoalarm.activity.AlarmAddActivity;
import com.quarolin.v1.exoalarm.alarm.AlarmUtils;
import com.quarolin.v1.exoalarm.alarm.DayOfWeeksUtils;
import com.quarolin.v1.exoalarm.object.Alarm;
import com.quarolin.v1.exoalarm.popup.AlarmDeletePopup;
import com.quarolin.v1.exoalarm.sqlite.AlarmAddnDbHelper;
import com.quarolin.v1.exoalarm.sqlite.AlarmDbHelper;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

public class AlarmFragment extends Fragment implements ReloadFragment {
    /**
     * Values of Alarm.getAmpm that decide between the localized AM and PM labels.
     */
    public static final String AM = "AM";
    public static final String PM = "PM";

    private RelativeLayout layout;
    private Context mContext;
    private RecyclerView recycleView;
    private  LinearLayout mLayoutNoAlarmList;
    private RelativeLayout mBtnPlusAlarm;
    private List<Alarm> dataList;
    private AlarmDbHelper alarmDbHelper;
    private AlarmAddnDbHelper alarmAddnDbHelper;
    private RecyclerViewDataAdapter recyclerViewDataAdapter;

    public static Fragment create() {
        Fragment fragment = new AlarmFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The helpers are built here because they need the host activity as context, and initUi needs
     * the layout inflated first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (RelativeLayout) inflater.inflate(R.layout.fragment_alarm, container, false);
        mContext = getActivity();
        alarmDbHelper = new AlarmDbHelper(mContext);
        alarmAddnDbHelper = new AlarmAddnDbHelper(mContext);

        initUi();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutNoAlarmList.setVisibility(
                dataList == null || dataList.size() == 0 ? View.VISIBLE : View.GONE );
    }

    private void initUi() {
        recycleView = (RecyclerView) layout.findViewById(R.id.alarm_recyclerview);
        // Tells RecyclerView that changes to its content do not change its own size, so it can
        // skip re-measuring.
        recycleView.setHasFixedSize(true);
        mLayoutNoAlarmList = (LinearLayout) layout.findViewById(R.id.no_alarm_list_layout);
        mBtnPlusAlarm = (RelativeLayout) layout.findViewById(R.id.alarm_add_btn);
        mBtnPlusAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlarmAddActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        redrawAlarmListView();
    }

    /**
     * Replaces dataList with a fresh query each time; because the adapter reads dataList directly,
     * notifyDataSetChanged is enough to show the new rows.
     */
    private void redrawAlarmListView() {
        if (alarmDbHelper == null) {
            alarmDbHelper = new AlarmDbHelper(mContext);
        }
        if (alarmAddnDbHelper == null) {
            alarmAddnDbHelper = new AlarmAddnDbHelper(mContext);
        }
        dataList = findAlarmList();
        mLayoutNoAlarmList.setVisibility(
                dataList.size() == 0 ? View.VISIBLE : View.GONE );
        // The decoration, layout manager and adapter are attached only on the first redraw;
        // calling addItemDecoration again would stack another decoration.
        if (recyclerViewDataAdapter == null) {
            recyclerViewDataAdapter = new RecyclerViewDataAdapter(mContext);
            recycleView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
            recycleView.setLayoutManager(new LinearLayoutManager(
                    mContext, LinearLayoutManager.VERTICAL, false ));
            recycleView.setAdapter(recyclerViewDataAdapter);
        } else {
            recyclerViewDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attaches each alarm's extra record through a separate query by its id, so there is one extra
     * query per alarm.
     */
    public List<Alarm> findAlarmList() {
        List<Alarm> list = alarmDbHelper.findAlarmList();
        for ( Alarm alarm : list ) {
            alarm.setAlarmAddn( alarmAddnDbHelper.findAlarmAddn(alarm.getId()) );
        }
        return list;
    }

    @Override
    public void reloadFragment() {
        Log.d("good", "reloadFramgement");
    }

    /**
     * For a one-time alarm, regenerates its date with newCreateJustOneAlarm and writes the whole
     * alarm back before it is scheduled; repeating alarms are left unchanged.
     */
    public void initJustOneAlarm(Alarm alarm) {
        if (alarm.isJustOneAlarm()) {
            alarm.newCreateJustOneAlarm();
            alarmDbHelper.updateAlarm(alarm);
        }
    }

    /**
     * Reads the fragment's dataList field directly instead of keeping its own copy, so a redraw
     * only needs a notify.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        private Context mContext;
        public RecyclerViewDataAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating without a parent drops the XML root's layout params, so match-parent width
            // and wrap-content height are set explicitly.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_alarm_add, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {
            final Alarm alarm = dataList.get(position);
            String year  = alarm.getYear();
            String month = alarm.getMonth();
            String day   = alarm.getDay();
            String dayOfWeeks = alarm.getDayOfWeeks();
            String hour  = alarm.getHour();
            String min   = alarm.getMin();
            String ampm  = alarm.getAmpm();

            boolean isOn = alarm.isOn();

            // Any value other than AM shows the PM label.
            holder.ampm.setText(ampm.equals(AM) ? getString(R.string.am) : mContext.getString(R.string.pm));
            String time = "";
            // Hour and minute are stored as strings and padded to two digits, so 7 and 5 show as
            // 07 : 05; a non-numeric string throws NumberFormatException.
            time += String.format("%02d", Integer.parseInt(hour)) + " : " + String.format("%02d", Integer.parseInt(min));
            holder.time.setText(time);

            changeDayOfWeeksText(holder, alarm);

            // listroview re drawing 때문에 버튼 오류 방지.
            holder.onOffBtn.setOnCheckedChangeListener(null);
            // With the listener already removed, setting the state of a recycled row neither
            // writes to the database nor reschedules anything.
            holder.onOffBtn.setChecked(isOn);

            changeTextColor(holder, alarm);

            // Only the last row shows the bottom spacer; the GONE branch hides a spacer left over
            // in a recycled view.
            if (position == dataList.size() - 1) {
                holder.bottomMarginLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bottomMarginLayout.setVisibility(View.GONE);
            }

            holder.onOffBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Alarm alarm1 = dataList.get(position);
                    // The state is saved before scheduling. Switching on first refreshes a
                    // one-time alarm's date and then starts it with the toast; switching off
                    // cancels by request code.
                    alarm1.setOn(isChecked);
                    alarmDbHelper.updateOnOffAlarm(alarm1);
                    if (isChecked) {
                        initJustOneAlarm(alarm1);
                        AlarmUtils alarmUtils = new AlarmUtils(mContext);
                        alarmUtils.start(alarm1, true);
                    } else {
                        AlarmUtils alarmUtils = new AlarmUtils(mContext);
                        alarmUtils.cancel(alarm1);
                    }
                    // The row's text and colours update in place, so the change shows without a
                    // full redraw.
                    changeDayOfWeeksText(holder, alarm1);
                    changeTextColor(holder, alarm1);
                }
            });
            holder.alarmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AlarmAddActivity.class);
                    Gson gson = new Gson();
                    // The edit screen receives the whole alarm as JSON under alarmToJson.
                    intent.putExtra("alarmToJson", gson.toJson(alarm));
                    startActivity(intent);

                }
            });
            holder.alarmLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    initAlarmDeletePopup(alarm);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }

        public void initAlarmDeletePopup(Alarm alarm) {
            AlarmDeletePopup popup = new AlarmDeletePopup(mContext, alarm);
            popup.setHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only message code 2 from the popup reloads the list.
                    if (msg.what == 2) {
                        redrawAlarmListView();
                    }
                }
            });
            popup.show();
        }

        /**
         * A one-time alarm shows its year.month.day and the weekday name from its Calendar, and
         * that text is hidden while the alarm is off. A repeating alarm names each comma-separated
         * day index, so "1,3" gives "Mon Wed " with a trailing space.
         */
        private void changeDayOfWeeksText(ItemRowHolder holder, Alarm alarm) {
            if (alarm.isJustOneAlarm()) {
                // Subtracting 1 from DAY_OF_WEEK gives the 0-based, Sunday-first index that
                // DayOfWeeksUtils expects.
                int pos = alarm.getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
                int dayOfWeeks = DayOfWeeksUtils.dayOfWeeks(pos);
                String textDate;

                textDate = alarm.getYear() + "." +
                        alarm.getMonth() + "." +
                        alarm.getDay() + " (" +
                        getString(dayOfWeeks) + ")";
                holder.dayOfWeeks.setText(textDate);
                holder.dayOfWeeks.setVisibility(alarm.isOn() ? View.VISIBLE : View.GONE);
            } else {
                String[] inputArray = alarm.getDayOfWeeks().split(",");
                String textDayOfWeeks = "";
                for (String s : inputArray) {
                    textDayOfWeeks += getString(DayOfWeeksUtils.dayOfWeeks(Integer.parseInt(s))) + " ";
                }
                holder.dayOfWeeks.setText(textDayOfWeeks);
                holder.dayOfWeeks.setVisibility(View.VISIBLE);
            }
        }

        /**
         * An alarm that is on gets dark time text and accent-coloured days; an alarm that is off
         * shows both in the same grey.
         */
        private void changeTextColor(ItemRowHolder holder, Alarm alarm) {

            int time_text_color = alarm.isOn() ? Color.parseColor("#FF2B2B2B") : Color.parseColor("#FF8B8E8D");
            int day_of_weeks_text_color = alarm.isOn() ? mContext.getColor(R.color.colorAccent) : Color.parseColor("#FF8B8E8D");

            holder.ampm.setTextColor(time_text_color);
            holder.time.setTextColor(time_text_color);

            holder.dayOfWeeks.setTextColor(day_of_weeks_text_color);
        }
        @Override
        public int getItemCount() {
            // Zero until dataList has been loaded.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Looks up each row's views once, so binding does not repeat findViewById.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected RelativeLayout alarmLayout;
            protected TextView ampm;
            protected TextView time;
            protected TextView dayOfWeeks;
            protected Switch onOffBtn;
            protected LinearLayout bottomMarginLayout;

            public ItemRowHolder(View itemView) {
                super(itemView);
                alarmLayout = (RelativeLayout) itemView.findViewById(R.id.time_layout);
                ampm = (TextView) itemView.findViewById(R.id.ampm_txt);
                time = (TextView) itemView.findViewById(R.id.time_txt);
                dayOfWeeks = (TextView) itemView.findViewById(R.id.day_of_weeks_txt);
                onOffBtn = (Switch) itemView.findViewById(R.id.on_off_btn);
                bottomMarginLayout = (LinearLayout) itemView.findViewById(R.id.bottom_margin_layout);
            }
        }

    }

}
