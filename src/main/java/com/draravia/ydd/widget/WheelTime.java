package com.draravia.ydd.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draravia.ydd.R;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month, day, hour, minute and second wheels (NumberPickers) placed in the LinearLayout R.id.timepicker
 * of the given view. type[i] shows or hides each wheel; the date wheels keep within the range set by
 * setRangDate; getTime() gives the choice in dateFormat.
 */
public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels = {"", "", "", "", "", ""};
    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        LinearLayout timePicker = view.findViewById(R.id.timepicker);
        timePicker.setOrientation(LinearLayout.HORIZONTAL);
        timePicker.setGravity(gravity);
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate.set(2100, Calendar.DECEMBER, 31);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(view.getContext());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(formatterFor(i));
            timePicker.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[YEAR].setWrapSelectorWheel(false);
        wheels[HOUR].setMaxValue(23);
        wheels[MINUTE].setMaxValue(59);
        wheels[SECOND].setMaxValue(59);
        wheels[YEAR].setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        wheels[MONTH].setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        setVisibility(type);
    }

    /** Puts the wheels on a date; month is zero-based as in Calendar.MONTH. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        wheels[YEAR].setMinValue(startDate.get(Calendar.YEAR));
        wheels[YEAR].setMaxValue(endDate.get(Calendar.YEAR));
        setClamped(wheels[YEAR], year);
        updateRanges();
        setClamped(wheels[MONTH], month + 1);
        updateRanges();
        setClamped(wheels[DAY], day);
        setClamped(wheels[HOUR], h);
        setClamped(wheels[MINUTE], m);
        setClamped(wheels[SECOND], s);
    }

    /** NumberPicker wraps a value outside its bounds; a date outside the range goes to the nearest end instead. */
    private static void setClamped(NumberPicker wheel, int value) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), value)));
    }

    /** Limits the date wheels to start..end; a null end leaves that side as it was. */
    public void setRangDate(Calendar start, Calendar end) {
        if (start != null) {
            startDate.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null) {
            endDate.setTimeInMillis(end.getTimeInMillis());
        }
        wheels[YEAR].setMinValue(startDate.get(Calendar.YEAR));
        wheels[YEAR].setMaxValue(endDate.get(Calendar.YEAR));
        updateRanges();
    }

    /** Sets each wheel's bounds from the chosen year and month and the range. */
    private void updateRanges() {
        int year = wheels[YEAR].getValue();
        boolean startYear = year == startDate.get(Calendar.YEAR);
        boolean endYear = year == endDate.get(Calendar.YEAR);
        wheels[MONTH].setMinValue(startYear ? startDate.get(Calendar.MONTH) + 1 : 1);
        wheels[MONTH].setMaxValue(endYear ? endDate.get(Calendar.MONTH) + 1 : 12);
        int month = wheels[MONTH].getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = startYear && month == startDate.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == endDate.get(Calendar.MONTH) + 1;
        wheels[DAY].setMinValue(startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1);
        wheels[DAY].setMaxValue(endMonth ? Math.min(days, endDate.get(Calendar.DAY_OF_MONTH)) : days);
    }

    /** type[i] shows (true) or hides wheel i: year, month, day, hour, minute, second. */
    public void setVisibility(boolean[] type) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
    }

    /** Units shown after each wheel's numbers. */
    public void setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        String[] given = {year, month, day, hours, mins, seconds};
        for (int i = 0; i < wheels.length; i++) {
            labels[i] = given[i] == null ? "" : given[i];
            // a new formatter makes the wheel redraw its numbers with the label
            wheels[i].setFormatter(formatterFor(i));
        }
    }

    /** Numbers with the wheel's label; hours, minutes and seconds with two digits. */
    private NumberPicker.Formatter formatterFor(int index) {
        return value -> (index >= HOUR ? String.format(Locale.US, "%02d", value) : String.valueOf(value))
                + labels[index];
    }

    /** Colour of the lines around the selected row. */
    public void setDividerColor(int color) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            for (NumberPicker wheel : wheels) {
                field.set(wheel, new ColorDrawable(color));
                wheel.invalidate();
            }
        } catch (ReflectiveOperationException ignored) {
            // the platform's NumberPicker keeps its own divider
        }
    }

    /** The chosen date and time in dateFormat ("yyyy-MM-dd HH:mm:ss"). */
    public String getTime() {
        return String.format(Locale.US, "%d-%02d-%02d %02d:%02d:%02d", wheels[YEAR].getValue(),
                wheels[MONTH].getValue(), wheels[DAY].getValue(), wheels[HOUR].getValue(),
                wheels[MINUTE].getValue(), wheels[SECOND].getValue());
    }
}
