/*
 * Shows a centred, full-screen popup that lists the supplied question types in a RecyclerView. A
 * tap on a row is forwarded to the caller's listener with the view and position, and the popup is
 * then dismissed. While the popup is built, the dim-behind flag is added to the hosting activity's
 * window, and this class does not clear it. The context must therefore be an Activity.
 */
package com.belvoro.house.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvoro.house.R;
import com.belvoro.house.adapter.QuestionBackAdapter;
import com.belvoro.house.bean.QuestionTypeBean;
import com.belvoro.house.utils.OnItemClickListener;

import java.util.List;

public class DialogQuestionBack extends PopupWindow {
    Context context;

    public DialogQuestionBack(Context context, List<QuestionTypeBean.DataBeanX.DataBean> data,final OnItemClickListener listener) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_pw_question_back, null);

        RecyclerView popup_rv=(RecyclerView)layout.findViewById(R.id.dialog_pw_list_rv);
        QuestionBackAdapter adapter = new QuestionBackAdapter(context,data);
        popup_rv.setAdapter(adapter);
        // The caller sees the click while the popup is still showing, because dismiss is called
        // only after the listener returns.
        adapter.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view,position);
                dismiss();
            }
        });

        this.setContentView(layout);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        // The cast requires an Activity context and throws ClassCastException otherwise.
        Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // addFlags sets FLAG_DIM_BEHIND on the activity window; setAttributes then re-applies the
        // attributes read just above.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // Centre gravity with zero offsets places the popup in the middle of the screen.
        showAtLocation(layout, Gravity.CENTER, 0, 0);

    }



}
