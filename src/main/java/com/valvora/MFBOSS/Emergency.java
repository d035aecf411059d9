/*
 * Loads the institution's helpline list on a background AsyncTask and shows it as a plain list
 * with one "name\nnumber" row per entry. The parsed JSONArray stays in the helplines field, and
 * the click listener reads it by row position to dial, so rows and array entries must stay in the
 * same order. A failed load shows a toast and an empty list.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Emergency tile of the campus dashboard: the institution's helpline numbers
 * (getInstitutionHelpline), name and number; a tap opens the dialler with the number.
 */
public class Emergency extends AppCompatActivity {
    private ListView list;
    /**
     * Starts empty so it is never null, and doInBackground replaces it whole with the array from
     * the reply.
     */
    private JSONArray helplines = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Emergency");
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes helplines directly because row i was built from entry i;
                // optString gives "" when an entry has no "number".
                String number = helplines.optJSONObject(position).optString("number");
                // ACTION_DIAL only fills in the dialler and does not place the call; fromParts
                // builds a tel: URI with the number as its scheme-specific part.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
            }
        });
        new LoadHelplines().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadHelplines extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> rows = new ArrayList<String>();
            try {
                // The reply path is output.Result.Helpline, and a missing key or a reply that is
                // not JSON throws into the catch below.
                helplines = new JSONObject(new LektzService(Emergency.this).FetchEmergencyContactList())
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Helpline");
                for (int i = 0; i < helplines.length(); i++) {
                    rows.add(helplines.getJSONObject(i).getString("name") + "\n" + helplines.getJSONObject(i).getString("number"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null instead of an empty list lets onPostExecute tell a failed load
                // from a list with no entries.
                return null;
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<String> rows) {
            if (rows == null) {
                Toast.makeText(Emergency.this, "Unable to load helpline numbers", Toast.LENGTH_LONG).show();
                // Swapped for an empty list so the adapter is still set and the screen shows no
                // rows.
                rows = new ArrayList<String>();
            }
            list.setAdapter(new ArrayAdapter<String>(Emergency.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
