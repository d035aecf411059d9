/*
 * Pulls the current book's bookmarks and notes from the server and rebuilds the local copies. The
 * user id and book id come from shared preferences. On a "success" status, the book's local data
 * is deleted through ReaderDB.DeleteDB, and then each bookmarkInfo and noteInfo entry that has no
 * "status" field is inserted through AddBookmark or AddNote. Any error is only printed, and
 * onPreExecute and onPostExecute add nothing.
 */
package com.valvora.MFBOSS.asyntask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.external.AddBookmark;
import com.valvora.MFBOSS.external.AddNote;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataSyncAsyncTask extends AsyncTask<Void, Void, Void>{
	
	Context mContext;
	String JsonData;
	
	public GetDataSyncAsyncTask(Context context)
	{
		mContext = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences sharedPreferences = AELUtil.getSharedPrefrenceInstance(mContext);
		// Defaults of 0 and "" are sent when the preferences were never written.
		JsonData = new LektzService(mContext).GetDataSyncFromServer(sharedPreferences.getInt("UserId", 0),
													sharedPreferences.getString("bookid", ""));
		
		try 
		{
			JSONObject object = new JSONObject(JsonData);
			String output = object.getString("output");
			
			JSONObject jsonObject = new JSONObject(output);
			String result = jsonObject.getString("Result");
			
			JSONObject object1 = new JSONObject(result);
			String status = object1.getString("status");
			
			if("success".equalsIgnoreCase(status))
			{
				// The delete happens before the arrays are read, so a later parse error leaves the
				// book with only the entries inserted so far.
				new ReaderDB().DeleteDB(mContext,sharedPreferences.getString("bookid", ""));
			    JSONArray jsonArrayBookmark = jsonObject.getJSONArray("bookmarkInfo");
				for(int i=0; i<jsonArrayBookmark.length(); i++)
				{
					JSONObject jsonObjectBookmark = jsonArrayBookmark.getJSONObject(i);
					
					// Entries without a "status" field are inserted locally
					try
					{
						String statusbook = jsonObjectBookmark.getString("status");
					}
					catch (JSONException e)
					{
						// An entry is inserted only when reading "status" fails with this exact
						// message. For example, {"Current_Page":4,"Chapter_Id":2,"Total_Page":30}
						// is inserted, while the same entry with any "status" value is skipped.
						if("No value for status".equalsIgnoreCase(e.getMessage()))
						{
							new AddBookmark(mContext).insertEpub(jsonObjectBookmark.getInt("Current_Page"),
									                             jsonObjectBookmark.getInt("Chapter_Id"),
									                             "",
									                             "",
									                             jsonObjectBookmark.getInt("Total_Page"),
									                             "",
									                             sharedPreferences.getString("bookid", ""));
						}
					}
				}
							
				
				JSONArray jsonArrayNotes = jsonObject.getJSONArray("noteInfo");
				for(int j=0; j<jsonArrayNotes.length(); j++)
				{
					JSONObject jsonObjectBookmark = jsonArrayNotes.getJSONObject(j);
						
					try
					{
						String statusnote = jsonObjectBookmark.getString("status");
					}
					catch (JSONException e)
					{
						if("No value for status".equalsIgnoreCase(e.getMessage()))
						{
							// The first argument is recounted for every note, so each insert sees
							// the count after the previous one.
							new AddNote(mContext).insertEpub(new ReaderDB().getTotalCount(mContext),
									                        jsonObjectBookmark.getInt("Current_Page"),
									                        jsonObjectBookmark.getInt("Chapter_Id"),
									                        "",
									                        "",
									                        jsonObjectBookmark.getInt("Total_Page"),
									                        "",
									                        jsonObjectBookmark.getString("Notes_Values"),
									                        sharedPreferences.getString("bookid", ""));
					    }
					}
				}
			}
			 
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);
	}

}
