/*
 * The setters must run before the dialog is first shown, because onCreate reads the stored date
 * only once. Pressing OK reads the picker into a Calendar and stores the derived values back into
 * the same fields. It then passes them to the listener before dismissing.
 */
package com.evrivik.sa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.callback.OnBookingDataListener;

import java.util.Calendar;

/**
 * Date picker for the booking list. It opens on the day, month and year it was given (today when
 * none was given) and hands the picked date to the listener as yyyy-MM-dd, together with the
 * position of the day in its week, the day, the month (1-12), the year and the week of the year,
 * so the caller can reopen it on the same date.
 */
public class BookingDatePickerDialog extends Dialog {
    private OnBookingDataListener listener;
    private int position;
    /**
     * Held as Strings in human form, with the month running 1 to 12, and each parsed with
     * Integer.parseInt.
     */
    private String day, month, year, week;

    public BookingDatePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setListener(OnBookingDataListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);

        final DatePicker datePicker = (DatePicker) findViewById(R.id.date_picker);
        // All three parts must be set, or the picker keeps its default date; non-numeric text
        // makes parseInt throw.
        if (day != null && month != null && year != null) {
            datePicker.updateDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        }

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // DAY_OF_WEEK starts at 1 for Sunday, so this gives 0 for Sunday through 6 for
                // Saturday. For example, a Wednesday yields 4 - 1 = 3.
                position = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                day = String.valueOf(datePicker.getDayOfMonth());
                month = String.valueOf(datePicker.getMonth() + 1);
                year = String.valueOf(datePicker.getYear());
                // WEEK_OF_YEAR follows the default locale's week rules, so the same date can give
                // a different week on another device.
                week = String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
                // The listener must be set before OK is pressed.
                listener.onBookingDataReady(DateFormatter.formatDate(calendar.getTime()), position, day, month, year, week);
                dismiss();
            }
        });
    }
}
