/*
 * Shows the user's cart in a ListView backed by the rows list, which LoadCart fills from the
 * service reply off the main thread. Tapping a row asks for confirmation, then RemoveItem deletes
 * that book by id and shows the server's message. RemoveItem always starts LoadCart again, so the
 * list and total are rebuilt from the server rather than edited locally. Because rows is shared
 * with the ArrayAdapter, every change to it is followed by notifyDataSetChanged.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.bean.ContentBean;
import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shopping cart, opened from the menus and bottom bars and after a course or book is added: the
 * rows of viewcart() (userCartInfoVersion2) and their total; a tapped row can be removed
 * (deleteCartInfo). No checkout is offered.
 */
public class CartActivity extends AppCompatActivity {
    /**
     * Backing list of the adapter; ArrayAdapter keeps this same list object, so clearing and
     * adding here changes what it shows.
     */
    private final ArrayList<ContentBean> rows = new ArrayList<ContentBean>();
    private ArrayAdapter<ContentBean> adapter;
    private TextView total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_list);
        setTitle("My Cart");
        total = findViewById(R.id.store_total);
        adapter = new ArrayAdapter<ContentBean>(this, R.layout.cart_row, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when offered, otherwise cart_row is inflated; every
                // field is set again either way, so no stale values remain.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.cart_row, parent, false);
                ContentBean item = getItem(position);
                ((TextView) row.findViewById(R.id.cart_text)).setText(item.getBookname() + "\nRs. " + item.getBookprice());
                // Picasso loads the cover asynchronously and shows book_thumbnail until it
                // arrives.
                Picasso.with(CartActivity.this).load(item.getBookimage()).placeholder(R.drawable.book_thumbnail)
                        .into((ImageView) row.findViewById(R.id.cart_image));
                return row;
            }
        };
        ListView list = findViewById(R.id.store_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is captured as final for the dialog callback, so a reload of rows while
                // the dialog is open cannot change which book is removed.
                final ContentBean item = rows.get(position);
                new AlertDialog.Builder(CartActivity.this).setMessage("Remove " + item.getBookname() + " from your cart?")
                        .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new RemoveItem().execute(item.getBookid());
                            }
                        }).setNegativeButton("Cancel", null).show();
            }
        });
        new LoadCart().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadCart extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(CartActivity.this).viewcart();
        }

        @Override
        protected void onPostExecute(String response) {
            // Cleared first so a reload replaces the list; if parsing fails midway, the items read
            // before the failure stay listed.
            rows.clear();
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                JSONArray cart = result.getJSONArray("cart");
                for (int i = 0; i < cart.length(); i++) {
                    ContentBean item = new ContentBean();
                    item.setBookid(cart.getJSONObject(i).getString("bookid"));
                    item.setBookname(cart.getJSONObject(i).getString("bookname"));
                    item.setBookimage(cart.getJSONObject(i).getString("bookimage"));
                    item.setBookprice(cart.getJSONObject(i).getString("bookprice"));
                    rows.add(item);
                }
                // The total is the server's total_price, not a sum of the rows; an empty cart
                // array shows a message instead.
                total.setText(rows.isEmpty() ? "Your cart is empty" : "Total: Rs. " + result.getString("total_price"));
            } catch (Exception e) {
                e.printStackTrace();
                total.setText("Unable to load your cart");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class RemoveItem extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... ids) {
            return new LektzService(CartActivity.this).deleteCartInfo(ids[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // ErrorMessage is shown whether the removal succeeded or not, since the server
                // text carries the outcome.
                Toast.makeText(CartActivity.this, result.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reloads even when the reply could not be read, so the list reflects what the server
            // now holds.
            new LoadCart().execute();
        }
    }
}
