// Replacement for the unserved Android-PickerView library: only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/** One wheel, or three linked wheels (the second and third lists follow the choices before them). */
public class OptionsPickerView extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private NumberPicker wheel1, wheel2, wheel3;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = items2 == null ? null : addWheel();
        wheel3 = items3 == null ? null : addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillFrom(2);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillFrom(3);
                }
            });
        }
        fillFrom(1);
    }

    private void fillFrom(int level) {
        if (level <= 1) fill(wheel1, items1);
        if (level <= 2 && wheel2 != null) fill(wheel2, at(items2, wheel1.getValue()));
        if (wheel3 != null) fill(wheel3, at(at(items3, wheel1.getValue()), wheel2 == null ? 0 : wheel2.getValue()));
    }

    private static List<?> at(List<?> lists, int index) {
        return lists != null && index < lists.size() ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    private void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        range(wheel, 0, texts.length - 1, texts);
        wheel.setValue(0);
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }

    public static class Builder {
        private final OptionsPickerView view;

        public Builder(Context context, OnOptionsSelectListener listener) {
            view = new OptionsPickerView(context, listener);
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        /** Centre-only unit labels: these wheels have no labels. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** The platform wheel draws its own divider. */
        public Builder setDividerColor(int color) {
            // The colour argument is ignored in this stub, whereas the library's builder passes it
            // on to the wheels as the colour of their divider lines.
            return this;
        }

        public Builder setContentTextSize(int sp) {
            view.contentTextSize = sp;
            return this;
        }

        /** Colour of the mask over the screen behind the dialog (only its alpha counts here). */
        public Builder setBackgroundId(int color) {
            view.maskColor = color;
            return this;
        }

        /** The dialog always sits over the current activity's window (the app passes null). */
        public Builder setDecorView(ViewGroup decorView) {
            // The view argument is ignored in this stub, whereas the library attaches the picker
            // to the given view and falls back to the activity's decor view only when it is null.
            return this;
        }

        /** Text size of the cancel and submit buttons, in sp. */
        public Builder setSubCalSize(int sp) {
            view.buttonTextSize = sp;
            return this;
        }

        public OptionsPickerView build() {
            return view;
        }
    }
}
