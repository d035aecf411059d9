/*
 * Lists the user's assessment scores, one coloured text row per entry of the reply's Report array.
 * The list view is built in code. A background task fetches and parses every entry before the main
 * thread builds the adapter, and a null result from the task stands for failure and shows a toast
 * instead.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.bean.ChartBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reports tile of the campus dashboard: the user's assessment scores
 * (asmntStudOrFactReportVersion2), one row per assessment with its percentage in its colour.
 */
public class ReportActivity extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Reports");
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        new LoadReport().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadReport extends AsyncTask<Void, Void, ArrayList<ChartBean>> {
        @Override
        protected ArrayList<ChartBean> doInBackground(Void... voids) {
            ArrayList<ChartBean> rows = new ArrayList<ChartBean>();
            try {
                // UserId defaults to 0 when the preference is unset, and that 0 is passed on as
                // the user id.
                JSONArray report = new JSONObject(new LektzService(ReportActivity.this)
                        .getinst_user_graph_data(AELUtil.getPreference(ReportActivity.this, "UserId", 0)))
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Report");
                for (int i = 0; i < report.length(); i++) {
                    JSONObject r = report.getJSONObject(i);
                    rows.add(new ChartBean(r.getString("id"), r.getString("name"), r.getString("color_code"), r.getString("percentage")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, even on a late record, discards the rows already parsed, so the
                // screen shows all records or none.
                return null;
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<ChartBean> rows) {
            if (rows == null) {
                Toast.makeText(ReportActivity.this, "Could not load reports", Toast.LENGTH_LONG).show();
                return;
            }
            list.setAdapter(new ArrayAdapter<ChartBean>(ReportActivity.this, android.R.layout.simple_list_item_1, rows) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The cast holds because simple_list_item_1 is a single TextView.
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    ChartBean bean = getItem(position);
                    // For name "Maths" and percentage "75" the row reads "Maths: 75%".
                    row.setText(bean.getmCatName() + ": " + bean.getmPercentage() + "%");
                    // color_code must be in a form Color.parseColor accepts, such as "#FF0000";
                    // otherwise it throws IllegalArgumentException while the row is drawn.
                    row.setTextColor(Color.parseColor(bean.getmColorCode()));
                    return row;
                }
            });
        }
    }
}
