/*
 * Builds a vertical column of three buttons in code; clicking a button moves it to the bottom of
 * the column.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TextActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        final Button btn1 = new Button(this);
        btn1.setText("1");
        // The second setText replaces the first, so the labels shown are Button1, Button2 and
        // Button3.
        btn1.setText("Button1");
        final Button btn2 = new Button(this);
        btn2.setText("2");
        btn2.setText("Button2");
        final Button btn3 = new Button(this);
        btn3.setText("3");
        btn3.setText("Button3");
        layout.addView(btn1);
        layout.addView(btn2);
        layout.addView(btn3);


        // 点击后把按钮移到布局末尾
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view that still has a parent cannot be added again, so it is removed first.
                // addView without an index then appends it, e.g. order 1,2,3 becomes 2,3,1 after
                // clicking button 1.
                layout.removeView(btn1);
                layout.addView(btn1);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(btn2);
                layout.addView(btn2);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(btn3);
                layout.addView(btn3);
            }
        });
        // Sets the same layout, already the content view, as the content again.
        setContentView(layout);
    }
}
