/*
 * Bottom sheet with a wheel date picker that returns either a month ("yyyy-MM") or a day
 * ("yyyy-MM-dd") through SelectDate. onCreateView builds the wheels, fills the default range and
 * sets the initial date from the time string, then applies the adapter's range and mode.
 * setUiBeforShow wires up the buttons and the month/day checkboxes. The checkboxes and the
 * completion handler share isSelectMonth, which decides both which wheels are visible and which
 * format the result uses. Without a DialogAdapter, the range runs from 1 January 2018 to the
 * moment the dialog view is created.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.widget.WheelTime;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BillDetailsTimeDialog extends BottomBaseDialog<BillDetailsTimeDialog> {

    public WheelTime pvTime;
    public TextView mCancelTextView, mCompleteTextView;
    public CheckBox mCheckboxMonth, mCheckboxDay;
    public FrameLayout mFrameLayout;
    public Button btnShow, btnShoww;
    /**
     * startDate is the earliest selectable date. selectedDate is the initial wheel position,
     * parsed from time. selectedDate1 is the current moment, used as the default upper bound.
     */
    public Calendar startDate, selectedDate, selectedDate1;
    public View mView;
    public String time;
    public SelectDate selectDate;
    public boolean isSelectMonth = true;

    public BillDetailsTimeDialog(DialogAdapter dialogAdapter, Context context, String time, SelectDate selectDate) {
        super(context);
        this.dialogAdapter = dialogAdapter;
        this.time = time;
        this.selectDate = selectDate;
    }

    public BillDetailsTimeDialog(Context context, String time, SelectDate selectDate) {
        super(context);
        this.time = time;
        this.selectDate = selectDate;
    }


    /**
     * Six wheel-visibility flags, in the order of the labels set later (year, month, day, hour,
     * minute, second). Day mode shows the first three wheels, month mode the first two, and minute
     * mode only hour and minute.
     */
    public boolean[] typeDay = new boolean[]{true, true, true, false, false, false};
    public boolean[] typeMonth = new boolean[]{true, true, false, false, false, false};
    public boolean[] typeMinute = new boolean[]{false, false, false, true, true, false};

    public DialogAdapter dialogAdapter;

    public TYPE dialogType = TYPE.MONTH;


    /**
     * Lets a caller replace the default range, hide the month/day switch and choose the starting
     * mode.
     */
    public abstract static class DialogAdapter {

        public abstract boolean showMonthDaySelect();

        public abstract Calendar startDate();

        public abstract Calendar endDate();

        public abstract TYPE dialogType();

    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_bill_details_time, null);
        LinearLayout ll_select = view.findViewById(R.id.ll_select);
        mCancelTextView = (TextView) view.findViewById(R.id.cancel_textView);
        mCompleteTextView = (TextView) view.findViewById(R.id.complete_textView);
        mCheckboxMonth = view.findViewById(R.id.checkbox_month);
        mCheckboxDay = view.findViewById(R.id.checkbox_day);
        mCheckboxMonth.setChecked(true);
        // Wheels start in month mode. initTimePicker must run before setRangDate and setTime
        // below, because it creates the Calendars they read.
        pvTime = new WheelTime(view, typeMonth, 17, 20);
        initTimePicker();
        if (dialogAdapter != null) {
            ll_select.setVisibility(dialogAdapter.showMonthDaySelect() == true ? View.VISIBLE : View.GONE);
            pvTime.setRangDate(dialogAdapter.startDate(), dialogAdapter.endDate());
        } else {
            ll_select.setVisibility(View.VISIBLE);
            pvTime.setRangDate(startDate, selectedDate1);
        }
        setTime();

        if (dialogAdapter != null) {
            // Only DAY mode also flips the checkboxes, isSelectMonth and dialogType, so that
            // completion returns a full date.
            if (dialogAdapter.dialogType() == TYPE.MONTH) {
                pvTime.setVisibility(typeMonth);
            } else if (dialogAdapter.dialogType() == TYPE.DAY) {
                pvTime.setVisibility(typeDay);
                mCheckboxDay.setChecked(true);
                mCheckboxMonth.setChecked(false);
                isSelectMonth = false;
                dialogType = TYPE.DAY;
            } else if (dialogAdapter.dialogType() == TYPE.MINUTE) {
                pvTime.setVisibility(typeMinute);
            }
        }
        pvTime.setLabels("年", "月", "日", "时", "分", "秒");
        pvTime.setDividerColor(Color.DKGRAY);

        return view;
    }

    @Override
    public void setUiBeforShow() {

        mCancelTextView.setOnClickListener(view -> dismiss());
        mCompleteTextView.setOnClickListener(view -> {
            try {
                // The wheel text is parsed and then reformatted according to the mode. For
                // example, picking 15 March 2019 yields "2019-03" in month mode and "2019-03-15"
                // in day mode. A parse failure is swallowed and the dialog stays open, because
                // dismiss is skipped.
                Date date = WheelTime.dateFormat.parse(pvTime.getTime());
                if (selectDate != null) {
                    if (isSelectMonth)
                        this.time = getTime(date, "yyyy-MM");
                    else
                        this.time = getTime(date, "yyyy-MM-dd");
                    selectDate.selectedDate(this.time, isSelectMonth);
                }
                dismiss();
            } catch (Exception e) {
            }
        });

        // Each checkbox acts like a radio button: clicking it checks itself, unchecks the other
        // box, and switches the visible wheels and isSelectMonth together.
        mCheckboxMonth.setOnClickListener(view -> {
            pvTime.setVisibility(typeMonth);
            mCheckboxMonth.setChecked(true);
            mCheckboxDay.setChecked(false);
            isSelectMonth = true;
            dialogType = TYPE.MONTH;
        });

        mCheckboxDay.setOnClickListener(view -> {
            pvTime.setVisibility(typeDay);
            mCheckboxDay.setChecked(true);
            mCheckboxMonth.setChecked(false);
            isSelectMonth = false;
            dialogType = TYPE.DAY;
        });
    }

    private String getTime(Date date, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        return format1.format(date);
    }

    public interface SelectDate {
        void selectedDate(String date, boolean isSelectMonth);
    }


    private void initTimePicker() {

        selectedDate1 = Calendar.getInstance();
        startDate = Calendar.getInstance();//起始时间
        selectedDate = Calendar.getInstance();//当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // On a null or unparseable time, the exception is ignored and selectedDate keeps the
        // current moment.
        try {
            selectedDate.setTime(format.parse(time));
        } catch (Exception e) {

        }
        // Month 0 is January, because Calendar months are zero-based.
        startDate.set(2018, 0, 1);

    }


    /**
     * initTimePicker always assigns selectedDate before onCreateView calls this method, so the
     * current-time branch is only a fallback. The month passed to the picker is the zero-based
     * Calendar value.
     */
    private void setTime() {
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();

        if (selectedDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = selectedDate.get(Calendar.YEAR);
            month = selectedDate.get(Calendar.MONTH);
            day = selectedDate.get(Calendar.DAY_OF_MONTH);
            hours = selectedDate.get(Calendar.HOUR_OF_DAY);
            minute = selectedDate.get(Calendar.MINUTE);
            seconds = selectedDate.get(Calendar.SECOND);
        }
        pvTime.setPicker(year, month, day, hours, minute, seconds);
    }

    public enum TYPE {
        MONTH, DAY, MINUTE
    }
}
