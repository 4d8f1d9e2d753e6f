// Replacement for the unserved Android-PickerView library: only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Wheels for the year, month, day, hour, minute and second the type flags ask for; starts at now. */
public class TimePickerView extends BasePickerView {
    /**
     * Unlike the library, which trims the month, day and time wheels to the ends given to
     * setRangDate, these wheels list every value the calendar allows, and a choice past an end is
     * moved back to that end.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheelOf = new NumberPicker[6];
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar startDate, endDate;

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    private void init() {
        clamp();
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int day = valueOf(2);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                for (int i : new int[]{0, 1, 3, 4, 5}) calendar.set(FIELDS[i], valueOf(i));
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                clamp();
                refresh();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                wheelOf[i] = addWheel();
                wheelOf[i].setOnValueChangedListener(changed);
            }
        }
        refresh();
    }

    private int valueOf(int i) {
        return wheelOf[i] != null ? wheelOf[i].getValue() : calendar.get(FIELDS[i]);
    }

    private void clamp() {
        if (startDate != null && calendar.before(startDate)) calendar.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && calendar.after(endDate)) calendar.setTimeInMillis(endDate.getTimeInMillis());
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] == null) continue;
            int min = i == 0 ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900) : calendar.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? (endDate != null ? endDate.get(Calendar.YEAR) : 2100) : calendar.getActualMaximum(FIELDS[i]);
            String[] texts = new String[max - min + 1];
            for (int k = 0; k < texts.length; k++) texts[k] = (min + k + (i == 1 ? 1 : 0)) + LABELS[i];
            range(wheelOf[i], min, max, texts);
            wheelOf[i].setValue(calendar.get(FIELDS[i]));
        }
    }

    @Override
    void onSubmit(View v) {
        listener.onTimeSelect(calendar.getTime(), v);
    }

    public static class Builder {
        private final TimePickerView view;

        public Builder(Context context, OnTimeSelectListener listener) {
            view = new TimePickerView(context, listener);
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            view.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            view.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            view.submitText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setContentSize(int sp) {
            view.contentTextSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            view.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            view.cyclic = cyclic;
            return this;
        }

        public Builder setBgColor(int color) {
            view.wheels.setBackgroundColor(color);
            return this;
        }

        /** Either end may be null: open on that side. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            view.startDate = startDate;
            view.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            view.init();
            return view;
        }
    }
}
