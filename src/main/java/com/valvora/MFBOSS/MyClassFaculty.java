package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

/**
 * A faculty member's classes: one row per class and subject of Common.fac_classcount, which the
 * dashboard fills from facultyClassList, or from ReaderDB when offline.
 */
public class MyClassFaculty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Class");
        ArrayList<String> rows = new ArrayList<String>();
        for (MyClassFacultyBean c : Common.fac_classcount) {
            rows.add(c.getSubject_code() + " " + c.getSubject_name() + "\n" + c.getClassName() + " - " + c.getDeptName()
                    + "\n" + c.getStudent_count() + " students");
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
