package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvora.MFBOSS.R;

/**
 * Certificate page of a skill course (SkillDescriptionActivity keeps one). A plain page showing its
 * title.
 */
public class CertificateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plain_screen, container, false);
        ((TextView) view.findViewById(R.id.plain_title)).setText("Certificate");
        return view;
    }
}
