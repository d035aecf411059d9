package com.valvora.MFBOSS.skills.skillsCourseView;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;

/**
 * Takes a skill course test, opened from the course screens. In skill-test mode EtestGridAdapter
 * stores the chosen option of each question in map and the chosen answer id in sel_ans_id. A plain
 * screen showing its title.
 */
public class SkillTestActivity extends AppCompatActivity {
    public static SparseIntArray map = new SparseIntArray();
    public static String sel_ans_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("Skill Test");
    }
}
