/*
 * Shows the fixed activity_closedoor screen, whose only action is a back area that closes it.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvoro.house.R;

public class CloseDoorActivity extends Activity {


    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closedoor);
        back = (RelativeLayout) findViewById(R.id.sdcgback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns the user to the screen that started this one.
                finish();
            }
        });

    }
}
