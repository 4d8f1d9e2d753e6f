// Replacement for the unserved Android-PickerView library: only what this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** A dialog at the bottom of the screen: a cancel and a submit button over a row of wheels. */
abstract class BasePickerView {
    /**
     * Unlike the library, which draws its own wheel views in a layer added to the activity's
     * content view, this stub shows platform NumberPicker wheels inside a Dialog held at the
     * screen bottom.
     */
    final Context context;
    final LinearLayout wheels;
    String cancelText = "取消", submitText = "确定";
    int cancelColor = 0xff057dff, submitColor = 0xff057dff;
    int buttonTextSize = 17, contentTextSize = 18;
    int maskColor = 0x60000000;
    boolean outSideCancelable = true, cyclic;
    private Dialog dialog;

    BasePickerView(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(Color.WHITE);
    }

    abstract void onSubmit(View v);

    public void show() {
        if (dialog == null) {
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button(cancelText, cancelColor, Gravity.START, false), new LinearLayout.LayoutParams(0, -2, 1));
            bar.addView(button(submitText, submitColor, Gravity.END, true), new LinearLayout.LayoutParams(0, -2, 1));
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(bar);
            root.addView(wheels);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root, new ViewGroup.LayoutParams(-1, -2));
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(Color.alpha(maskColor) / 255f);
        }
        dialog.show();
    }

    private TextView button(String text, int color, int gravity, final boolean submit) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        button.setGravity(gravity);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (submit) onSubmit(v);
            }
        });
        return button;
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the content text size is not applied, so the platform wheel keeps its own
        // size; the library's wheels take it on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    /** Values min..max, shown as texts[value - min]. */
    void range(NumberPicker wheel, int min, int max, String[] texts) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic);
    }
}
