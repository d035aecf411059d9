/*
 * Fetches the user's reward details in the background and shows them on the shared store_list
 * layout. store_total holds the total points, and store_list has one row per reward. The whole
 * reply is parsed on the main thread in onPostExecute.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Wallet, opened from the menus: the total reward points and each reward (type, points, date) from
 * userRewardDetails().
 */
public class MyWallet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_list);
        setTitle("My Wallet");
        new LoadRewards().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadRewards extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(MyWallet.this).userRewardDetails();
        }

        @Override
        protected void onPostExecute(String response) {
            TextView total = findViewById(R.id.store_total);
            ArrayList<String> rows = new ArrayList<String>();
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                JSONArray rewards = result.getJSONArray("rewards");
                for (int i = 0; i < rewards.length(); i++) {
                    JSONObject r = rewards.getJSONObject(i);
                    // A reward with reward_type "Referral" and points "50" gives "Referral\n50
                    // points, " followed by its date string.
                    rows.add(r.getString("reward_type") + "\n" + r.getString("points") + " points, " + r.getString("date"));
                }
                // The total is read after the loop. A reply whose rewards parse but which lacks
                // tot_reward_points still lists the rewards, under the failure text.
                total.setText("Total points: " + result.getString("tot_reward_points"));
            } catch (Exception e) {
                e.printStackTrace();
                // After any parse failure, the rows read before it are still shown below this
                // text.
                total.setText("Unable to load your wallet");
            }
            ((ListView) findViewById(R.id.store_list)).setAdapter(new ArrayAdapter<String>(MyWallet.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
