/*
 * Builds a Solr query from the intent's search text and filter lists, runs it off the main thread
 * through HttpHandler and fills a two-column grid from the reply. The books list is shared with
 * the adapter, so SearchBooks only adds to it and then calls notifyDataSetChanged. countTxt shows
 * either the number found or a failure message. The whole query is assembled in onCreate before
 * the single request starts.
 */
package com.valvora.MFBOSS;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvora.MFBOSS.adapter.BookStoreUniversalSearchClickAdapter;
import com.valvora.MFBOSS.bean.BookStoreUniversalSearchClickDO;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Book-store search results, opened from the bookstore search (SearchContentFragment,
 * BookstoreUniversalSearch), its filter and the category tiles of the store. The words of
 * "univ_name", wildcards as sent, are looked for in the name, author, university, publisher,
 * category and subject code of the books of the Solr core ulektzbooks; the filter lists narrow
 * them (types as catId, universities, publishers, categories, file types). The books show in a
 * grid of BookStoreUniversalSearchClickAdapter with the number found.
 */
public class BookstoreUniversalSearchClick extends AppCompatActivity {
    /**
     * Fields that the search text is matched in, joined by OR.
     */
    private static final String[] FIELDS = {"name", "authorName", "univName", "publisherName", "catName", "content_code"};
    /**
     * Each pair is {intent extra holding a value list, Solr field those values must match}; filter
     * clauses are joined with AND.
     */
    private static final String[][] FILTERS = {{"filtertypelist", "catId"}, {"filterlist", "univName"},
            {"filterpublisherlist", "publisherName"}, {"filtercategorylist", "catName"}, {"filterfiletypelist", "fileType"}};
    private final List<BookStoreUniversalSearchClickDO> books = new ArrayList<>();
    private BookStoreUniversalSearchClickAdapter adapter;
    private TextView countTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookstore_univ_click);
        Intent intent = getIntent();
        // Surrounding spaces are trimmed; an absent extra gives empty text, which drops the text
        // clause entirely.
        String text = intent.hasExtra("univ_name") ? intent.getStringExtra("univ_name").trim() : "";
        String title = intent.getStringExtra("filterdummy");
        ((TextView) findViewById(R.id.title_txt)).setText(title == null || title.equals("dummy") ? Commons.SearchText : title);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countTxt = findViewById(R.id.result_count_txt);
        RecyclerView list = findViewById(R.id.result_rview);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BookStoreUniversalSearchClickAdapter(this, books);
        list.setAdapter(adapter);

        StringBuilder q = new StringBuilder();
        if (!text.isEmpty()) {
            // For text "java" this yields "(name:(java) OR authorName:(java) OR univName:(java) OR
            // publisherName:(java) OR catName:(java) OR content_code:(java))", with the text
            // inserted as is so any Solr syntax in it keeps its meaning.
            for (String field : FIELDS) q.append(q.length() == 0 ? "(" : " OR ").append(field).append(":(").append(text).append(')');
            q.append(')');
        }
        for (String[] filter : FILTERS) {
            ArrayList<String> values = intent.getStringArrayListExtra(filter[0]);
            if (values == null || values.isEmpty()) continue;
            // The first clause gets no " AND ", so filters alone still form a valid query; values
            // are quoted as phrases and separated by spaces, e.g. univName values X and Y give
            // univName:("X" "Y" ), which under Solr's default OR operator matches either.
            q.append(q.length() == 0 ? "" : " AND ").append(filter[1]).append(":(");
            for (String value : values) q.append('"').append(value).append("\" ");
            q.append(')');
        }
        // An empty query becomes *:* (all books); Uri.encode escapes the whole query, and only the
        // first 100 matches are requested.
        new SearchBooks().execute(AELUtil.getPreference(this, "SolrPath", "") + "solr/ulektzbooks/select?q="
                + Uri.encode(q.length() == 0 ? "*:*" : q.toString()) + "&start=0&rows=100&wt=json&indent=true");
    }

    private class SearchBooks extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            return new HttpHandler().makeServiceCall(url[0]);
        }

        @Override
        protected void onPostExecute(String reply) {
            try {
                JSONArray docs = new JSONObject(reply).getJSONObject("response").getJSONArray("docs");
                String images = AELUtil.getPreference(BookstoreUniversalSearchClick.this, "awsBasePath", "");
                for (int i = 0; i < docs.length(); i++) {
                    // Gson maps each doc onto the bean's fields; the image URL is built separately
                    // as the awsBasePath preference plus image_path, which optString makes empty
                    // when missing.
                    BookStoreUniversalSearchClickDO book = new Gson().fromJson(docs.getString(i), BookStoreUniversalSearchClickDO.class);
                    book.setAppended_url(images + docs.getJSONObject(i).optString("image_path"));
                    books.add(book);
                }
            } catch (Exception e) {
                // Any parse failure discards the books parsed so far, so a partial list is never
                // shown beside a count.
                e.printStackTrace();
                books.clear();
                countTxt.setText("Search failed, please try again");
                adapter.notifyDataSetChanged();
                return;
            }
            countTxt.setText(books.size() + " books found");
            adapter.notifyDataSetChanged();
        }
    }
}
