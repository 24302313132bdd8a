/*
 * Configures BillDetailsTimeDialog for minute-level picking without month/day selection, over a
 * range starting at the moment of each call.
 */
package com.draravia.ydd.adapter.mine;

import com.draravia.ydd.dialog.BillDetailsTimeDialog;

import java.util.Calendar;

public class ObligationMinuteAdapter extends BillDetailsTimeDialog.DialogAdapter {

    @Override
    public BillDetailsTimeDialog.TYPE dialogType() {
        return BillDetailsTimeDialog.TYPE.MINUTE;
    }

    @Override
    public boolean showMonthDaySelect() {
        return false;
    }

    @Override
    public Calendar startDate() {
        return Calendar.getInstance();
    }

    @Override
    public Calendar endDate() {
        Calendar calendar = Calendar.getInstance();
        // Opened at 10:00, the end is 09:00 the next day.
        calendar.add(Calendar.HOUR, 23);
        return calendar;
    }
}
