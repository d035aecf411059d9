package com.valvora.MFBOSS.asyntask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.valvora.MFBOSS.external.SearchStringProcess;

/**
 * Async class to process the search function
 * 
 */
public class SearchAsynTask extends AsyncTask<Void, Void, Void>
{

	Context mContext;
	String search, highJS;
	WebView webview;
	ProgressDialog dialog;

	public SearchAsynTask(Context context, String searchvalue, WebView webView)
	{
		this.mContext = context;
		this.search = searchvalue;
		this.webview = webView;

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		dialog = new ProgressDialog(mContext);
		dialog.show();
	}

	/*
	 * calling SearchStringProcess.searchFunction
	 */
	@Override
	protected Void doInBackground(Void... arg0)
	{
		// The highlight script is built off the main thread. Only the WebView call below must run
		// on it.
		highJS = SearchStringProcess.searchFunction(search);
		return null;
	}

	/*
	 * Getting the search java script from the above function & load it into the
	 * web view
	 */
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);

		// The script is wrapped in an immediately invoked function and run in the current page
		// through a javascript: URL.
		webview.loadUrl("javascript:(function(){" + highJS + "})()");
		if (dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

}
