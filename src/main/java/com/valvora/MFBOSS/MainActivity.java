package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen that GetBooksDataAsyncTask recreates after a sync when sync_refresh is set. A
 * plain screen showing its title.
 */
public class MainActivity extends AppCompatActivity {
    public static boolean sync_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(getString(R.string.app_name));
    }
}
