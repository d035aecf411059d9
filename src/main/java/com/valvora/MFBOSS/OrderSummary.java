/*
 * Fetches the user's orders in the background and shows them on the shared store_list layout, with
 * a message line in store_total and one row per order. Parsing happens in onPostExecute on the
 * main thread.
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
 * Orders, opened from the menus: the user's orders (name, amount, date) from userOrderSummary().
 */
public class OrderSummary extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_list);
        setTitle("My Orders");
        new LoadOrders().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadOrders extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(OrderSummary.this).userOrderSummary();
        }

        @Override
        protected void onPostExecute(String response) {
            TextView message = findViewById(R.id.store_total);
            ArrayList<String> rows = new ArrayList<String>();
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                JSONArray orders = result.getJSONArray("orders");
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject o = orders.getJSONObject(i);
                    // An order with name "Physics I" and amount "250" gives "Physics I\nRs. 250, "
                    // followed by its date string.
                    rows.add(o.getString("name") + "\nRs. " + o.getString("amount") + ", " + o.getString("date"));
                }
                // On success the message line shows the server's ErrorMessage field. It is read
                // after the orders, so if it is missing the rows stay and the failure text shows.
                message.setText(result.getString("ErrorMessage"));
            } catch (Exception e) {
                e.printStackTrace();
                // The list below still shows any rows parsed before the failure.
                message.setText("Unable to load your orders");
            }
            ((ListView) findViewById(R.id.store_list)).setAdapter(new ArrayAdapter<String>(OrderSummary.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
