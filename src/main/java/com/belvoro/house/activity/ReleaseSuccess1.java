/*
 * Shows a confirmation screen with two choices. The jzno button and the back button just close it,
 * while jzsongda opens HelpPets with the location extras this screen was started with and then
 * closes.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belvoro.house.R;

public class ReleaseSuccess1 extends Activity {

    private RelativeLayout back;
    private Button jzno;
    private Button jzsongda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasesuccess1);

        back = findViewById(R.id.fbcgback1);
        jzno = findViewById(R.id.jzno);
        jzsongda = findViewById(R.id.jzsongda);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jzno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jzsongda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ReleaseSuccess1.this,HelpPets.class);
                // The four extras are copied unchanged; the two coordinates fall back to 0 when
                // the launching intent lacks them, and the two ids become null.
                intent.putExtra("daohangcityid",getIntent().getStringExtra("daohangcityid"));
                intent.putExtra("daohangadcode",getIntent().getStringExtra("daohangadcode"));
                intent.putExtra("weidu",getIntent().getDoubleExtra("weidu",0));
                intent.putExtra("jingdu",getIntent().getDoubleExtra("jingdu",0));
                startActivity(intent);
                // Closing this screen after starting HelpPets means pressing back in HelpPets
                // skips past it.
                finish();
            }
        });
    }
}
