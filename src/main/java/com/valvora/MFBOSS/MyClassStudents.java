package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

/**
 * A student's classes: one row per class of Common.stud_classcount, which the dashboard fills from
 * studentClassListVersion1, or from ReaderDB when offline.
 */
public class MyClassStudents extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Class");
        ArrayList<String> rows = new ArrayList<String>();
        for (MyClassStudentsBean c : Common.stud_classcount) {
            rows.add(c.getName() + "\n" + c.getDepartmentName() + " - " + c.getStatus());
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
