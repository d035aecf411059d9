/*
 * Shows a store book from the values its caller puts in the intent, and takes only the description
 * from the server. Two background tasks share the bookId set in onCreate: one loads the
 * description at start, and the other runs on every tap of the add button, so repeated taps send
 * repeated requests. A successful add opens the cart screen, and every add attempt ends with a
 * toast.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONObject;

/**
 * Details of one store book, opened from the book lists with its "book_id", "book_name",
 * "book_author", "book_image" and "price": those, and its description from StoreBookDetails
 * (bookDetailView). "Add to cart" puts it in the cart (addtocart) and opens the cart.
 */
public class StoreBookDetail extends AppCompatActivity {
    /**
     * Set once in onCreate and read by both tasks on their background threads.
     */
    private String bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_book_detail);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        setTitle(intent.getStringExtra("book_name"));
        ((TextView) findViewById(R.id.store_book_name)).setText(intent.getStringExtra("book_name"));
        ((TextView) findViewById(R.id.store_book_author)).setText(intent.getStringExtra("book_author"));
        ((TextView) findViewById(R.id.store_book_price)).setText("Rs. " + intent.getStringExtra("price"));
        // Picasso shows the bundled thumbnail until the image arrives.
        Picasso.with(this).load(intent.getStringExtra("book_image")).placeholder(R.drawable.book_thumbnail)
                .into((ImageView) findViewById(R.id.store_book_image));
        findViewById(R.id.store_book_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddToCart().execute();
            }
        });
        new LoadDetail().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadDetail extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(StoreBookDetail.this).StoreBookDetails(bookId);
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                ((TextView) findViewById(R.id.store_book_desc)).setText(result.getString("cntDesc"));
            } catch (Exception e) {
                // A failed load leaves the description view as the layout has it, and no message
                // is shown.
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class AddToCart extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(StoreBookDetail.this).addtocart(bookId);
        }

        @Override
        protected void onPostExecute(String response) {
            // Kept when the reply cannot be parsed or lacks ErrorMessage; once ErrorMessage is
            // read it replaces this text, even if the status check then fails.
            String message = "Unable to add the book to your cart";
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                message = result.getString("ErrorMessage");
                // The status is matched ignoring case, so "success" and "SUCCESS" both open the
                // cart.
                if (result.getString("status").equalsIgnoreCase("success")) {
                    startActivity(new Intent(StoreBookDetail.this, CartActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast runs after startActivity, so it still appears as the cart opens.
            Toast.makeText(StoreBookDetail.this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
