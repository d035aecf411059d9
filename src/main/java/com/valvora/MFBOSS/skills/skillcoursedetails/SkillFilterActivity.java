/*
 * Hosts a filter screen titled "Filter", with SkillsFListFragment placed in the container frame
 * and created with two empty strings. The back image and the system back button share one rule:
 * pop a fragment off the back stack if there is one, otherwise open SkillsMore and finish.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;

public class SkillFilterActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = getClass().getName();
    ImageView backImg;
    TextView toolTitleTxt;
    FrameLayout containerFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_filter);
        backImg = (ImageView) findViewById(R.id.back_img);
        toolTitleTxt = (TextView) findViewById(R.id.tool_title_txt);
        containerFrame = (FrameLayout) findViewById(R.id.container_frame);
        backImg.setOnClickListener(this);
        toolTitleTxt.setText("Filter");

        // replace is not added to the back stack, so the count stays 0 unless the fragment pushes
        // entries of its own.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, SkillsFListFragment.Instance("","")).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Going through onBackPressed gives the toolbar arrow the same behaviour as the
                // system back button.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, back opens SkillsMore and finishes this activity instead of
        // only closing it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            startActivity(new Intent(this, SkillsMore.class));
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
