/*
 * Fetches one store section's books in the background and lists them, one three-line row per book.
 * The section key from the Intent goes to LektzService.getSeeAllBooks. The returned BookDetailBean
 * list drives both the rows and the tap handler, which passes the tapped book's fields to
 * StoreBookDetail as extras.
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

import com.valvora.MFBOSS.bean.BookDetailBean;
import com.valvora.MFBOSS.net.LektzService;

import java.util.ArrayList;

/**
 * All books of one store section, opened by its "more" link with the section in
 * "typeformorebutton" and its title in "SectionTitle": the books of getSeeAllBooks, a row opening
 * the book in StoreBookDetail.
 */
public class MoreClickInBookStore extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("SectionTitle"));
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        new LoadBooks().execute(getIntent().getStringExtra("typeformorebutton"));
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadBooks extends AsyncTask<String, Void, ArrayList<BookDetailBean>> {
        @Override
        protected ArrayList<BookDetailBean> doInBackground(String... slider) {
            // Only the section key varies; the other three arguments are fixed strings.
            return LektzService.getSeeAllBooks(slider[0], "", "1", "20");
        }

        @Override
        protected void onPostExecute(final ArrayList<BookDetailBean> books) {
            ArrayList<String> rows = new ArrayList<String>();
            // Rows follow the books' order, so a row's position is also the book's index. A book
            // titled "Physics I" by "Author A" priced 250 reads "Physics I\nAuthor A\nRs. 250".
            for (BookDetailBean b : books) rows.add(b.getTitle() + "\n" + b.getAuthor() + "\nRs. " + b.getPrice());
            list.setAdapter(new ArrayAdapter<String>(MoreClickInBookStore.this, android.R.layout.simple_list_item_1, rows));
            // The listener is set only after the books arrive and keeps this same list, so a tap
            // indexes the loaded books.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BookDetailBean b = books.get(position);
                    Intent intent = new Intent(MoreClickInBookStore.this, StoreBookDetail.class);
                    // The thumbnail url travels as "book_image"; the other extras carry the id,
                    // title, author and price.
                    intent.putExtra("book_id", b.getId());
                    intent.putExtra("book_name", b.getTitle());
                    intent.putExtra("book_author", b.getAuthor());
                    intent.putExtra("book_image", b.getThumbnailUrl());
                    intent.putExtra("price", b.getPrice());
                    startActivity(intent);
                }
            });
        }
    }
}
