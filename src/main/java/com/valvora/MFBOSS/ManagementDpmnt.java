/*
 * Lists either the institution's departments or one department's classes, depending on whether the
 * launching Intent carries "deptId". onCreate sets the title and a bare ListView, wires taps only
 * in department mode, and starts LoadRows. LoadRows fetches and parses the reply off the main
 * thread and turns each entry into a text row for a plain ArrayAdapter. The departments array is
 * shared: the task fills it, and the tap handler reads the tapped row's entry from it by position.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.bean.ManagementClassBean;
import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Departments tile of the campus dashboard for management: the institution's departments
 * (principalDepartmentData) with their class counts. A department opens this screen again with its
 * deptId, which lists that department's classes (classListByDept) with their counts.
 */
public class ManagementDpmnt extends AppCompatActivity {
    private ListView list;
    private String deptId;
    /**
     * Holds the parsed Department array in the same order as the rows, so a row's position indexes
     * its entry.
     */
    private JSONArray departments = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null deptId selects department mode. The child screen gets its deptId from the tapped
        // entry's "dept_id" and its title from "dept_name".
        deptId = getIntent().getStringExtra("deptId");
        setTitle(deptId == null ? "My Departments" : getIntent().getStringExtra("deptName"));
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        if (deptId == null) {
            // Only department rows are tappable; the class list opened from them sets no listener.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    JSONObject d = departments.optJSONObject(position);
                    startActivity(new Intent(ManagementDpmnt.this, ManagementDpmnt.class)
                            .putExtra("deptId", d.optString("dept_id")).putExtra("deptName", d.optString("dept_name")));
                }
            });
        }
        new LoadRows().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadRows extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> rows = new ArrayList<String>();
            try {
                LektzService service = new LektzService(ManagementDpmnt.this);
                if (deptId == null) {
                    departments = new JSONObject(service.getPrincipalDeptData())
                            .getJSONObject("output").getJSONObject("Result").getJSONArray("Department");
                    for (int i = 0; i < departments.length(); i++) {
                        JSONObject d = departments.getJSONObject(i);
                        // A department with dept_name "Physics" and classCount "4" becomes the row
                        // "Physics\n4 classes".
                        rows.add(d.getString("dept_name") + "\n" + d.getString("classCount") + " classes");
                    }
                    return rows;
                }
                JSONArray depts = new JSONObject(service.FetchClassListByDepmnt())
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Department");
                for (int i = 0; i < depts.length(); i++) {
                    // The chosen id is compared with each department's "deptId" field in this
                    // reply. The loop does not break, so every entry with that id adds its
                    // classes.
                    if (!deptId.equals(depts.getJSONObject(i).getString("deptId"))) continue;
                    JSONArray classes = depts.getJSONObject(i).getJSONArray("Class");
                    for (int j = 0; j < classes.length(); j++) {
                        JSONObject c = classes.getJSONObject(j);
                        ManagementClassBean bean = new ManagementClassBean(c.getString("classId"), c.getString("className"),
                                c.getString("studentCount"), c.getString("msgCount"), c.getString("bookCount"));
                        // For example, a class row reads "BSc I\n40 students, 2 messages, 5
                        // books".
                        rows.add(bean.getClassName() + "\n" + bean.getStudentCount() + " students, " + bean.getMsgCount()
                                + " messages, " + bean.getBookCount() + " books");
                    }
                }
            } catch (Exception e) {
                // A failed fetch or a missing key ends parsing here, and the rows added so far
                // (possibly none) are still shown.
                e.printStackTrace();
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<String> rows) {
            list.setAdapter(new ArrayAdapter<String>(ManagementDpmnt.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
