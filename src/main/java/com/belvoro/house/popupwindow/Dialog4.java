/*
 * Shows a full-screen agreement prompt whose message contains two tappable, coloured agreement
 * names and a tick image that toggles its selected state. The listener receives an integer code
 * instead of a view: 1 or 2 when either highlighted name is tapped, and 3 when confirm is pressed
 * while the tick is selected. Confirm without the tick shows a toast and leaves the popup open.
 * Cancel and backdrop touches dismiss without notifying the listener.
 */
package com.belvoro.house.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.utils.ToastUtils;

public class Dialog4 extends PopupWindow {

    /**
     *
     * @param onDialogClick 点击回调
     */
    public Dialog4(final Context context, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.pw_dialog_appoint_tip, null);

        TextView pw_dialog_msg = (TextView) mView.findViewById(R.id.pw_dialog_msg);
        final ImageView iv_register_chick = (ImageView) mView.findViewById(R.id.iv_register_chick);
        iv_register_chick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected flag is the only record of agreement; the confirm handler
                // reads it.
                iv_register_chick.setSelected(!iv_register_chick.isSelected());
            }
        });
        SpannableString string = new SpannableString("您在使用前请确保已经阅读\n用户须知里的\"用户协议\"与\"宠物移交协议\"");

        // Tapping the first highlighted name reports code 1; the popup is not dismissed here.
        ClickableSpan click_span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onDialogClick.onClick(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);     //设置文件下划线
            }
        };

        ClickableSpan click_span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onDialogClick.onClick(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);     //设置文件下划线
            }
        };

        // Offsets index into the literal above, with the end exclusive. The newline is index 12
        // and the first opening quote is index 19, so 20 to 24 covers the four characters inside
        // the first quotes and 27 to 33 the six inside the second. Any edit to the text shifts
        // these and must be matched in all four setSpan calls.
        string.setSpan(click_span1, 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(click_span2, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0C0C")), 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0C0C")), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        pw_dialog_msg.setText(string);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // codes 1 and 2 would never fire.
        pw_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());

        mView.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog4.this.dismiss();
            }
        });
        // Registering a listener makes this container clickable, so touches inside it are consumed
        // there and never reach the root's dismissing touch listener.
        mView.findViewById(R.id.rlayout_pw_fillin_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止下面点击
            }
        });
        mView.findViewById(R.id.pw_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When accepted, the listener is told before dismiss runs, the opposite order from
                // the cancel-free callbacks elsewhere in this class.
                if(iv_register_chick.isSelected()){
                    onDialogClick.onClick(3);
                    Dialog4.this.dismiss();
                }else{
                    ToastUtils.showToast(context,"请阅读并同意《用户协议》以及《宠物移交协议》");
                }
            }
        });

        this.setContentView(mView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        this.showAsDropDown(mView);

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Dialog4.this.dismiss();
                return true;
            }
        });
    }


    /**
     * The codes passed to onClick are 1 and 2 for the two agreement links and 3 for a confirm made
     * with the tick selected.
     */
    public interface setOnDialogClickListener{
        public void onClick(int type);
    }

}
