/*
 * Downloads the campus user's Library and Personal books, passes each book and each of its
 * collection files to ReaderDB, and hands map entries for them to AddToList with the caller's
 * list. doInBackground records the list size before the request. On any exception it removes
 * everything past that size and sets a flag that makes onPostExecute show a toast; database rows
 * already written stay. When MainActivity.sync_refresh is set, a loading dialog covers the run,
 * and afterwards the MainActivity context is recreated on success and the flag is cleared. On a
 * successful parse, DashboardTabs is started unless MycollegeFragment.checking_intent is set.
 */
package com.valvora.MFBOSS.asyntask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valvora.MFBOSS.DashboardTabs;
import com.valvora.MFBOSS.MainActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.BookBean;
import com.valvora.MFBOSS.bean.CollectionBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.fragment.MycollegeFragment;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.AddToList;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to get all the book data
 *
 */
public class GetBooksDataAsyncTask extends AsyncTask<Void, Void, Void>
{
	private Context mContext;
    private ArrayList<Object> arrayList;
    /**
     * Reused for the Library array and then the Personal array.
     */
    JSONArray jsonArrayBookInfo;
    private String strbookinfo;
    /**
     * Created only when MainActivity.sync_refresh is true. onPostExecute touches it only under the
     * same flag, so the flag must not change between the two callbacks.
     */
    ProgressDialog pd;
    private String strJsonResponse;
    private boolean syncFailed;
    /**
     * Size of the caller's list before this run, used to trim entries added by a failed run.
     */
    private int startSize;
    public GetBooksDataAsyncTask(Context context, ArrayList<Object> arrayListLibrary)
    {
        mContext = context;
        arrayList = arrayListLibrary;
    }
    
    @Override
    protected void onPreExecute()
    {
        if(MainActivity.sync_refresh)
        {
            pd = ProgressDialog.show(mContext, "",
                    mContext.getResources().getString(R.string.loading));
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
        }
    	super.onPreExecute();
    }
   
    @Override
    protected Void doInBackground(Void... params)
    {
        // Recorded before the network call, so everything added after this point belongs to this
        // run.
        startSize = arrayList.size();
        String campus_id = Common.UNIV_COLL_ID;
        // An empty role id is sent when the preference was never stored.
        String campRole_id = AELUtil.getPreference(mContext, "campus_role_id", "");
        strJsonResponse = new LektzService(mContext).bookDetailsServicesApiCall(campus_id,campRole_id);
        try
        {
            // Expected reply: a top-level "output" string that itself holds JSON with "Result" (a
            // JSON string holding "status"), "Library" and "Personal".
            JSONObject object = new JSONObject(strJsonResponse);
            String outPut = object.getString("output");
            JSONObject jOBJic = new JSONObject(outPut);
              String result = jOBJic.getString("Result");
              JSONObject object1 = new JSONObject(result);

              String statue = object1.getString("status");

              // A status other than "Success" skips all parsing without an exception. The list is
              // then unchanged, syncFailed stays false, no toast appears, and a refresh run still
              // recreates MainActivity.
              if (statue.equalsIgnoreCase("Success")){
                  String library = jOBJic.getString("Library");
                  JSONObject jsonObject = new JSONObject(library);
                  // "BookInfo" is a string holding a JSON array, so it is parsed again at the
                  // JSONArray step.
                  strbookinfo = jsonObject.getString("BookInfo");
                   Log.i("ding123",strbookinfo);

                  AELUtil.setPreference(mContext, "login", true);

                  jsonArrayBookInfo = new JSONArray(strbookinfo);
                  for (int i=0; i<jsonArrayBookInfo.length(); i++)
                  {
                      JSONObject jsonObjectBookInfo = jsonArrayBookInfo.getJSONObject(i);
                      BookBean bookBean = new BookBean();
                      // Every book and collection row in this task is stored under the logged-in
                      // user's id.
                      bookBean.setUserId(Integer.toString(AELUtil.getPreference(mContext, "UserId", 0)));
                      bookBean.setBookId(jsonObjectBookInfo.getString("id"));
                      bookBean.setBookType("cloud");
                      bookBean.setBookTitle(jsonObjectBookInfo.getString("name"));
                      bookBean.setBookThumbnailUrl(jsonObjectBookInfo.getString("image_path"));
                      bookBean.setBookAuthor(jsonObjectBookInfo.getString("inst_name"));
                      bookBean.setBookDescription(jsonObjectBookInfo.getString("content_desc"));
                      // This tag separates these rows from the "Personal" rows written in the
                      // second loop.
                      bookBean.setBookLibraryType("Library");
                      ReaderDB.addBookToLibrary(mContext, bookBean);

                      // The book's own id is used as both Collection_id and Book_id for the
                      // library-level entry.
                      HashMap<String, Object> map = new HashMap<String, Object>();

                                    map.put("Collection_id",jsonObjectBookInfo.getString("id"));
                                    map.put("Book_id",jsonObjectBookInfo.getString("id"));
                                    map.put("Author",jsonObjectBookInfo.getString("inst_name"));
                                    map.put("title",  jsonObjectBookInfo.getString("name"));
                                    map.put("Description",jsonObjectBookInfo.getString("content_desc"));
                                    map.put("ThumbnailUrl",jsonObjectBookInfo.getString("image_path"));

                                    AddToList.addToLibraryList(map, arrayList);

                                    // "collection" is also a JSON array encoded as a string. Each
                                    // element becomes a collection row whose collection id is the
                                    // parent book's id and whose book id is the element's own id.
                                    JSONArray jsco =new JSONArray(jsonObjectBookInfo.getString("collection"));
                                   for(int x = 0; x<jsco.length();x++){
                                       JSONObject co = jsco.getJSONObject(x);

          CollectionBean collectionBean = new CollectionBean();
          collectionBean.setUserId(Integer.toString(AELUtil.getPreference(mContext, "UserId", 0)));
          collectionBean.setCollectionId(jsonObjectBookInfo.getString("id"));
          collectionBean.setBookID(co.getString("id"));
          collectionBean.setFileType(co.getString("file_type"));
          collectionBean.setBookName(co.getString("name"));
          // The file path is stored through the thumbnail setter.
          collectionBean.setBookThumbnailUrl(co.getString("file_path"));
          collectionBean.setBookDescription(co.getString("file_desc"));
          ReaderDB.addCollections(mContext, collectionBean);

                           HashMap<String, Object> map1 = new HashMap<String, Object>();

                           map1.put("User_id", Integer.toString(AELUtil.getPreference(mContext, "UserId", 0)));
                           map1.put("Collection_id", jsonObjectBookInfo.getString("id"));
                           map1.put("Book_id", co.getString("id"));
                           map1.put("Book_name", co.getString("name"));
                           map1.put("Book_type", co.getString("file_type"));
                           map1.put("File_Desc",co.getString("file_desc"));
                           map1.put("File_path",  co.getString("file_path"));
                           AddToList.collectionList(map1, arrayList);
                                                        }
                                }



                  // Parsed like the Library section but reads "author_name" instead of
                  // "inst_name". A missing "Personal" key throws, and the catch then also removes
                  // the Library entries already added.
                  String personal = jOBJic.getString("Personal");

                  JSONObject jsonObject1 = new JSONObject(personal);

                  strbookinfo = jsonObject1.getString("BookInfo");

                  Log.i("ding",strbookinfo);

                  AELUtil.setPreference(mContext, "login", true);

                  jsonArrayBookInfo = new JSONArray(strbookinfo);
                  for (int i=0; i<jsonArrayBookInfo.length(); i++)
                  {
                      JSONObject jsonObjectBookInfo = jsonArrayBookInfo.getJSONObject(i);
                      BookBean bookBean = new BookBean();
                      bookBean.setUserId(Integer.toString(AELUtil.getPreference(mContext, "UserId", 0)));
                      bookBean.setBookId(jsonObjectBookInfo.getString("id"));
                      bookBean.setBookType("cloud");
                      bookBean.setBookTitle(jsonObjectBookInfo.getString("name"));
                      bookBean.setBookThumbnailUrl(jsonObjectBookInfo.getString("image_path"));
                      bookBean.setBookAuthor(jsonObjectBookInfo.getString("author_name"));
                      bookBean.setBookDescription(jsonObjectBookInfo.getString("content_desc"));
                      bookBean.setBookLibraryType("Personal");
                      ReaderDB.addBookToLibrary(mContext, bookBean);

                      HashMap<String, Object> map = new HashMap<String, Object>();

                      map.put("Collection_id",jsonObjectBookInfo.getString("id"));
                      map.put("Book_id",jsonObjectBookInfo.getString("id"));
                      map.put("Author",jsonObjectBookInfo.getString("author_name"));
                      map.put("title",  jsonObjectBookInfo.getString("name"));
                      map.put("Description",jsonObjectBookInfo.getString("content_desc"));
                      map.put("ThumbnailUrl",jsonObjectBookInfo.getString("image_path"));
                      // Personal entries carry empty FilePath and FileType and SideLoad false;
                      // Library entries above have none of these keys.
                      map.put("FilePath", "");
                      map.put("FileType", "");
                      map.put("SideLoad", false);


                      AddToList.addToLibraryList(map, arrayList);


                      JSONArray jsco =new JSONArray(jsonObjectBookInfo.getString("collection"));
                      for(int x = 0; x<jsco.length();x++){
                          JSONObject co = jsco.getJSONObject(x);

                          CollectionBean collectionBean = new CollectionBean();
                          collectionBean.setUserId(Integer.toString(AELUtil.getPreference(mContext, "UserId", 0)));
                          collectionBean.setCollectionId(jsonObjectBookInfo.getString("id"));
                          collectionBean.setBookID(co.getString("id"));
                          collectionBean.setFileType(co.getString("file_type"));
                          collectionBean.setBookName(co.getString("name"));
                          collectionBean.setBookThumbnailUrl(co.getString("file_path"));
                          collectionBean.setBookDescription(co.getString("file_desc"));
                          ReaderDB.addCollections(mContext, collectionBean);

                          HashMap<String, Object> map1 = new HashMap<String, Object>();

                          map1.put("User_id", Integer.toString(AELUtil.getPreference(mContext, "UserId", 0)));
                          map1.put("Collection_id", jsonObjectBookInfo.getString("id"));
                          map1.put("Book_id", co.getString("id"));
                          map1.put("Book_name", co.getString("name"));
                          map1.put("Book_type", co.getString("file_type"));
                          map1.put("File_Desc", co.getString("file_desc"));
                          map1.put("File_path", co.getString("file_path"));
                          AddToList.collectionList(map1, arrayList);
                      }
                  }

                  // Runs on the worker thread before onPostExecute, so the dashboard is started
                  // while a refresh dialog may still be showing.
                  if(!MycollegeFragment.checking_intent){
                      Intent intent = new Intent(mContext, DashboardTabs.class);
                      mContext.startActivity(intent);
                  }

              }

        }
        catch (Exception e)
        {
            // Network or parse failures drop the entries added by this run and are reported in
            // onPostExecute.
            Log.i("string","failed");
           e.printStackTrace();
            syncFailed = true;
            // Example: startSize 3, and five entries are added before a parse error, so the size
            // is 8; subList(3, 8) is cleared and the size is back to 3. Math.min keeps the range
            // valid if the list is now shorter than startSize, for example subList(2, 2) when the
            // size is 2.
            arrayList.subList(Math.min(startSize, arrayList.size()), arrayList.size()).clear();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if(MainActivity.sync_refresh)
        {
            if(pd.isShowing())
            {
                pd.dismiss();
            }
            if(!syncFailed)
            {
                ((MainActivity)mContext).recreate();
            }
            // Cleared so that later runs show no dialog and do not recreate unless a caller sets
            // the flag again.
            MainActivity.sync_refresh = false;
        }
        // Checked outside the refresh branch, so background syncs also report failure.
        if(syncFailed)
        {
            Toast.makeText(mContext, "Unable to load books. Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
