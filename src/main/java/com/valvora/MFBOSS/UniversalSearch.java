package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Universal search. UniversalSearchAdapter highlights the text searched for here, which stays empty
 * as this plain screen, showing its title, has no search box.
 */
public class UniversalSearch extends AppCompatActivity {
    private static String univsearchString = "";

    public static String getUnivsearchString() {
        return univsearchString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("Search");
    }
}
