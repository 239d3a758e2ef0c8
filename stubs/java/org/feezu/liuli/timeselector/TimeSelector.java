// Stand-in of the TimeSelector library (org.feezu.liuli.timeselector), which no package registry
// serves: a date picker limited to the given bounds; the handler gets "yyyy-MM-dd HH:mm".
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;
    private boolean loop = true;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** Whether the wheels of the original picker wrap around; a date picker has none. */
    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public DatePickerDialog show() {
        final Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), selected.getTimeInMillis())));
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date is picked, so in YMDHM mode the hour and minute stay those of now,
                // or of the bound it is clamped to, whereas TimeSelector gives the user wheels for
                // both.
                selected.set(year, month, dayOfMonth);
                if (mode == MODE.YMD) {
                    selected.set(Calendar.HOUR_OF_DAY, 0);
                    selected.set(Calendar.MINUTE, 0);
                }
                if (selected.before(start)) {
                    selected.setTimeInMillis(start.getTimeInMillis());
                } else if (selected.after(end)) {
                    selected.setTimeInMillis(end.getTimeInMillis());
                }
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
        return dialog;
    }
}
