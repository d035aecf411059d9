/*
 * Fetches the default sample-book catalogue, passes each entry to ReaderDB.addBookToLibrary as a
 * "default" book, and then gives the full list to ReaderDB.removeOldSampleBooks. This reply uses
 * capitalised keys ("Output", "Status", "Id") unlike the other book services, and errors are only
 * printed.
 */
package com.valvora.MFBOSS.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.valvora.MFBOSS.bean.BookBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDefaultLibraryBooksAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    /**
     * Collects every book from this reply so that the removal step receives the complete current
     * set.
     */
    private ArrayList<BookBean> sampleBookList;

    public GetDefaultLibraryBooksAsyncTask(Context context)
    {
        this.mContext = context;
        sampleBookList = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... params) {
        String strJsonResponse = new LektzService(mContext).defaultLibraryBooksServicesApiCall();

            try{
            JSONObject object = new JSONObject(strJsonResponse);
            String Output = object.getString("Output");

            JSONObject object1 = new JSONObject(Output);
            String Result = object1.getString("Result");

            JSONObject object2 = new JSONObject(Result);
            String Status = object2.getString("Status");

            if("success".equalsIgnoreCase(Status)){
                // "BookInfo" is read beside "Result" in the Output object, not inside Result.
                String BookInfo = object1.getString("BookInfo");
                JSONArray APUsers =  new JSONArray(BookInfo);
                for(int i = 0; i<APUsers.length();i++){
                    JSONObject test = APUsers.getJSONObject(i);

                    BookBean bookBean = new BookBean();
                    bookBean.setBookId(test.getString("Id"));
                    bookBean.setBookType("default");
                    bookBean.setBookTitle(test.getString("Title"));
                    bookBean.setBookThumbnailUrl(test.getString("ThumbnailUrl"));
                    bookBean.setBookAuthor(test.getString("Author"));
                    bookBean.setBookDescription(test.getString("Description"));
                    bookBean.setBookLaunchDate(test.getString("LaunchDate"));
                    bookBean.setBookCategory(test.getString("Category"));
                    bookBean.setBookDrm(test.getString("Drm"));
                    bookBean.setBookPublic(test.getString("Public"));
                    bookBean.setBookDateAdded(test.getString("Dateadded"));
                    bookBean.setBookFileType(test.getString("FileType"));
                    bookBean.setBookFilePath(test.getString("FilePath"));
                    ReaderDB.addBookToLibrary(mContext, bookBean);
                    sampleBookList.add(bookBean);
                }
                // Reached only when every entry parsed. If any entry throws, books added before it
                // stay stored and no old samples are removed.
                ReaderDB.removeOldSampleBooks(mContext, sampleBookList);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
