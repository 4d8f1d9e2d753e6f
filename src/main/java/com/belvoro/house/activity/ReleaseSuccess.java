/*
 * Shows a confirmation screen whose only action is the back button, which closes it.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvoro.house.R;

public class ReleaseSuccess extends Activity {

    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasesuccess);

        back = findViewById(R.id.fbcgback);

        // Finishing returns to whichever screen started this one.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
