package com.valvora.MFBOSS.books.asyntask;

import android.os.AsyncTask;

import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Commons;

import java.util.ArrayList;

/**
 * Loads the store's book categories and keeps their names as the categories the filter screen
 * offers (Commons.filtercategoryhighlight); a failed or empty load leaves the list as it was.
 */
public class CategoriesAsync extends AsyncTask<Void, Void, ArrayList<String>> {

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        ArrayList<String> names = new ArrayList<String>();
        for (CategoryBean category : LektzService.getCategory()) {
            names.add(category.getCategoryName());
        }
        return names;
    }

    @Override
    protected void onPostExecute(ArrayList<String> names) {
        if (!names.isEmpty()) {
            Commons.filtercategoryhighlight.clear();
            Commons.filtercategoryhighlight.addAll(names);
        }
    }
}
