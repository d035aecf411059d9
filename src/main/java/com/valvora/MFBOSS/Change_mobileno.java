package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Changes the user's mobile number or e-mail, as extra "type" ("Mobile" or "Email") says. A plain
 * screen showing its title.
 */
public class Change_mobileno extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(
                "Email".equals(getIntent().getStringExtra("type")) ? "Change E-mail" : "Change Mobile Number");
    }
}
