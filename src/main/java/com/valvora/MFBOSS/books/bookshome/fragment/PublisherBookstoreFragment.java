/*
 * Builds a bookstore home screen with three parts: a vertical list of card sections loaded through
 * SoapClass.viewcarddata, a horizontal strip of videos from a Solr index, and tiles that open
 * search or filtered listing screens. When the device is online at creation, two background tasks
 * start. MyVideosList loads the user's video library, removes duplicate ids, stores it through
 * AELUtil and then starts GetVideos, which flags any returned video already in that library before
 * showing the strip. FetchHeadingData turns each slider section into a SectionDataModel and hands
 * the list to FirstCardAdapter. Tile clicks reset the static filter lists in Commons and pass them
 * as intent extras.
 */
package com.valvora.MFBOSS.books.bookshome.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.BookstoreUniversalSearchClick;
import com.valvora.MFBOSS.NoInternetFragment;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.adapter.FirstCardAdapter;
import com.valvora.MFBOSS.adapter.SectionListDataAdapter;
import com.valvora.MFBOSS.bean.VideosPojo;
import com.valvora.MFBOSS.books.bookshome.VideosActivity;
import com.valvora.MFBOSS.books.bookshome.adapter.VideoAdapterMain;
import com.valvora.MFBOSS.books.bookslist.BookstoreUniversalSearch;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.SectionDataModel;
import com.valvora.MFBOSS.util.SingleItemModel;
import com.valvora.MFBOSS.util.SoapClass;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublisherBookstoreFragment extends Fragment implements View.OnClickListener{

	/**
	 * Raw response text. FetchHeadingData writes it from a background thread, and functions() also
	 * writes it.
	 */
	private String mResponse="";
 	/**
 	 * type is overwritten for every section that FetchHeadingData parses, so afterwards it holds
 	 * the last section's type. CustomScrollListener also logs it.
 	 */
 	private String publisherorValvoraId="",type="";
	/**
	 * Reassigned in initial_View and cleared before each refill, so a repeated fetch does not
	 * append duplicate sections.
	 */
	private ArrayList<SectionDataModel> allSampleData = new ArrayList<SectionDataModel>();
	private int NoofResultsFound;
	public static Boolean clearCheck=false;
	private RecyclerView firstcardhorizontalRecyclerView;
	private FirstCardAdapter firstCardAdapter;
	private ShimmerFrameLayout mShimmerViewContainer;
	/**
	 * imagedata makes the card list visible only when all four flags are true at once.
	 */
	private boolean imgfetch,headingfetch,catefetch,msgfetchcompleted=false;
	private String h1="";
	private HashMap<String, String> Hash_file_maps;
	private File dir;
	private String head_id,head_title,head_subtitle;

	private FrameLayout eBookFrame, lectureNoteFrame, syllabusFrame, videosFrame, importantQFrame, journalFrame;
	private EditText searchEdTxt;
	private SoapClass soapClass;
	/**
	 * Apps_apdater reads row text from aps_list and uses that text as the key into menu_icons and
	 * menu_description.
	 */
	private ArrayList <String> aps_list = new ArrayList<String>();
	private HashMap<String, Integer> menu_icons;
	private HashMap<String, String> menu_description;
	private TextView moreTxt;
	private CardView videoCardView;
	private RecyclerView videoRView;
	/**
	 * videosList holds the current Solr result page. myVideoList holds the stored library used to
	 * mark which of those videos the user already owns.
	 */
	private ArrayList <VideosPojo> videosList = new ArrayList <VideosPojo>();
	private ArrayList <VideosPojo> myVideoList = new ArrayList <VideosPojo>();
	private VideoAdapterMain adapter;
	private String TAG = getClass().getName();

	private Activity thisActivity;
	/**
	 * The deduplicated library parsed by MyVideosList before it is saved through
	 * AELUtil.setMyVideos.
	 */
	private ArrayList <VideosPojo> myVideosList = new ArrayList <VideosPojo>();
	private static  boolean clearclicked=false;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_books_ebooks, container, false);

		// initial_View must run first because initial_RecyclerView uses the views and thisActivity
		// that it sets.
		initial_View(view);
		initial_RecyclerView();

		// When offline, no task starts and the shimmer placeholder stays up. The flag reset
		// repeats what initial_View already did.
		if (Common.isOnline(thisActivity)) {

			// GetVideos is started only from MyVideosList.onPostExecute, so the library is loaded
			// before videos are compared against it. FetchHeadingData does not depend on either
			// task.
			new MyVideosList().execute();
			new FetchHeadingData().execute();
		} else {
			Commons.imagefetched = false;
			Commons.datafeteched = false;
		}

		return view;
	}



	private void initial_View(View view) {
		// Every later use of thisActivity, including inside the background tasks, depends on this
		// value captured during onCreateView.
		thisActivity = getActivity();
		thisActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		h1= AELUtil.getPreference(getActivity(), "InstId", "");

		dir = new File(AELUtil.getStoragePathEtest(getActivity()));
		// These static flags are reset on every view creation. FetchHeadingData sets datafeteched
		// to true once a section has items.
		Commons.imagefetched = false;
		Commons.datafeteched = false;
		Commons.bookstorebackpressed=false;
		allSampleData = new ArrayList<>();
		mShimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
		firstcardhorizontalRecyclerView = view.findViewById(R.id.firstcardview);
		firstcardhorizontalRecyclerView.setVisibility(View.VISIBLE);
		moreTxt= view.findViewById(R.id.vmore_txt);
		videoRView = view.findViewById(R.id.video_rview);
		videoCardView= view.findViewById(R.id.video_cardview);

		searchEdTxt= view.findViewById(R.id.search_edtxt);
		eBookFrame= view.findViewById(R.id.ebooks_frame);
		lectureNoteFrame= view.findViewById(R.id.lecture_note_frame);
		syllabusFrame= view.findViewById(R.id.syllabus_frame);
		videosFrame= view.findViewById(R.id.videos_frame);
		importantQFrame= view.findViewById(R.id.important_ques_frame);
		journalFrame= view.findViewById(R.id.journals_frame);

		// The field is clickable but not focusable, so a tap reaches onClick and opens the search
		// screen instead of bringing up the keyboard.
		searchEdTxt.setFocusable(false);
		searchEdTxt.setClickable(true);

		// Stays hidden until GetVideos receives at least one video.
		videoCardView.setVisibility(View.GONE);
		Hash_file_maps = new HashMap<String, String>();
		headingdata(true);



	}

	private void initial_RecyclerView() {

		videoRView.setLayoutManager(new LinearLayoutManager(thisActivity,
		   RecyclerView.HORIZONTAL, false));
		videoRView.setHasFixedSize(true);
		videoRView.setItemAnimator(new DefaultItemAnimator());

		// Laid out vertically, whatever the field name suggests. Each row is one section from
		// allSampleData.
		firstcardhorizontalRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity,
				LinearLayoutManager.VERTICAL, false));
		firstcardhorizontalRecyclerView.setHasFixedSize(true);
		firstcardhorizontalRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// With nested scrolling off, the list does not scroll on its own inside its scrolling
		// parent.
		firstcardhorizontalRecyclerView.setNestedScrollingEnabled(false);
		// Created with an empty type and no adapter. The constructor also sets Commons.typeofbook
		// to "".
		firstcardhorizontalRecyclerView.addOnScrollListener(new CustomScrollListener("",null));
	}

	@Override
	public void onStart() {
		super.onStart();


	}

	@Override	
	public void onResume() {
		super.onResume();
		// Paired with stopShimmer in onPause. FetchHeadingData.onPostExecute also stops the
		// shimmer and hides it for good.
		mShimmerViewContainer.startShimmer();

		// Listeners are attached on every resume. Setting the same listener again only replaces
		// it.
		searchEdTxt.setOnClickListener(this);
		eBookFrame.setOnClickListener(this);
		lectureNoteFrame.setOnClickListener(this);
		syllabusFrame.setOnClickListener(this);
		videosFrame.setOnClickListener(this);
		importantQFrame.setOnClickListener(this);
		journalFrame.setOnClickListener(this);
		moreTxt.setOnClickListener(this);
	}
	@Override
	public void onStop() {
		super.onStop();


		
	}

    /**
     * Maps a tile's category to a single type code, empties the other filter selections, and opens
     * BookstoreUniversalSearchClick with every filter list as an extra. Offline, it opens the
     * no-connection screen instead. Example: "Notes" leaves checkedtypenamelist as ["3"].
     */
    private void callEbook(String categoryName) {
		// Clearing first ensures that at most one type code is present. A category outside the
		// four known names leaves the list empty.
		if (!Commons.checkedtypenamelist.isEmpty() || !Commons.filtertypedisplay.isEmpty()){

			Commons.checkedtypenamelist.clear();

			Commons.filtertypedisplay.clear();

		}

		if (categoryName.equalsIgnoreCase("eBook")) {
			Commons.checkedtypenamelist.add("2");
		} else if (categoryName.equalsIgnoreCase("Notes")) {
			Commons.checkedtypenamelist.add("3");}
		else if (categoryName.equalsIgnoreCase("Syllabus")) {
			Commons.checkedtypenamelist.add("1");}
		else if (categoryName.equalsIgnoreCase("Important Questions")) {
			Commons.checkedtypenamelist.add("4");}
		for (String b : Commons.checkedtypenamelist) {
			com.valvora.MFBOSS.util.Log.d("checkedpublishernam1=>>", b);

		}

		// Runs after the code is added. clearFilter never touches checkedtypenamelist, so the code
		// survives while the other name lists are emptied.
		clearFilter();

		Log.i(TAG,"typesize==>> "+ Commons.checkedtypenamelist.size()+" catlistsize==>> "+ Commons.checkedcatenamelist.size());

		Commons.univ_name = "";

		if (Common.isOnline(thisActivity)) {


			Intent intent = new Intent(thisActivity, BookstoreUniversalSearchClick.class);


			intent.putExtra("univ_name", "");

			intent.putExtra("filterdummy", categoryName);

			intent.putExtra("PASS_TYPE", "HOME");


			intent.putStringArrayListExtra("filtertypelist", Commons.checkedtypenamelist);
			intent.putStringArrayListExtra("filterlist", Commons.checkedlist);
			intent.putStringArrayListExtra("filterpublisherlist", Commons.checkedpublishernamelist);
			intent.putStringArrayListExtra("filtercategorylist", Commons.checkedcatenamelist);
			intent.putStringArrayListExtra("filterfiletypelist", Commons.checkedfiletypenamelist);



			startActivity(intent);

		} else {
			no_internet_redirect();
		}

	}

	/**
	 * Resets all selection state in Commons: the boolean selection lists, the not-empty flags, the
	 * per-filter counters and four name lists. checkedtypenamelist and filtertypedisplay are left
	 * as they were.
	 */
	private void clearFilter() {
		Commons.newcheck.clear();

		Commons.checkedpublishedbooleanlist.clear();
		Commons.checkedcatebooleanlist.clear();

		Commons.checkedtypebooleanlist.clear();
		Commons.checkedfiletypebooleanlist.clear();

		clearclicked=true;

		Commons.listnotempty=false;
		Commons.publisherlistnotempty=false;
		Commons.categorylistnotempty=false;
		Commons.typelistnotempty=false;
		Commons.filetypelistnotempty=false;

		Log.i("clearcalled","ca");

		Commons.countofselectedforuniv = 0;
		Commons.countofselectedforcate = 0;
		Commons.countofselectedforpub = 0;
		Commons.countofselectedfortype = 0;

		Commons.countofselectedforfiletype = 0;
		// A guard only: clearing lists that are already empty would give the same result.
		if (!Commons.checkedlist.isEmpty() || !Commons.checkedpublishernamelist.isEmpty() || !Commons.checkedcatenamelist.isEmpty() || !Commons.checkedfiletypenamelist.isEmpty()) {
			Commons.checkedlist.clear();
			Commons.checkedpublishernamelist.clear();

			Commons.checkedcatenamelist.clear();
			Commons.checkedfiletypenamelist.clear();

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {

			// clearFilter keeps checkedtypenamelist, so a type code left by an earlier tile is
			// still there when the search screen opens.
			case R.id.search_edtxt:
				clearFilter();
				intent = new Intent(thisActivity, BookstoreUniversalSearch.class);
				intent.putExtra("value","books");
				startActivity(intent);

				break;
			// Unlike vmore_txt, this path opens VideosActivity without checking the connection
			// first.
			case R.id.videos_frame:

				callVideoActivity();
				break;
			case R.id.ebooks_frame:

				callEbook("eBook");

				break;
			case R.id.lecture_note_frame:

				callEbook("Notes");
				break;
			case R.id.syllabus_frame:
				callEbook("Syllabus");
				break;

			case R.id.important_ques_frame:
				callEbook("Important Questions");
				break;
			case R.id.journals_frame:
				Toast.makeText(thisActivity, "Currently no journals available ", Toast.LENGTH_SHORT).show();
				break;
			case R.id.vmore_txt:

				if(Common.isOnline(thisActivity)){
					callVideoActivity();
				}
				else{
					Toast.makeText(thisActivity, "Sorry..!!" + "No Internet connection found", Toast.LENGTH_SHORT).show();

				}

				 break;
			default:
				break;
		}
	}

	/**
	 * Empties all five name lists, including the type list, so VideosActivity receives empty
	 * filter lists and "Videos" as filterdummy.
	 */
	private void callVideoActivity() {

		if (!Commons.checkedtypenamelist.isEmpty() || !Commons.checkedlist.isEmpty() ||
				!Commons.checkedpublishernamelist.isEmpty() || !Commons.checkedcatenamelist.isEmpty() || !Commons.checkedfiletypenamelist.isEmpty()) {
			Commons.checkedtypenamelist.clear();
			Commons.checkedlist.clear();
			Commons.checkedpublishernamelist.clear();

			Commons.checkedcatenamelist.clear();
			Commons.checkedfiletypenamelist.clear();

		}

		Intent intent = new Intent(thisActivity, VideosActivity.class);
		intent.putExtra("univ_name", "");

		intent.putExtra("filterdummy", "Videos");
		intent.putExtra("PASS_TYPE", "HOME");

		intent.putStringArrayListExtra("filtertypelist", Commons.checkedtypenamelist);
		intent.putStringArrayListExtra("filterlist", Commons.checkedlist);
		intent.putStringArrayListExtra("filterpublisherlist", Commons.checkedpublishernamelist);
		intent.putStringArrayListExtra("filtercategorylist", Commons.checkedcatenamelist);
		intent.putStringArrayListExtra("filterfiletypelist", Commons.checkedfiletypenamelist);
		startActivity(intent);

	}
	 public void no_internet_redirect() {
		// The target class is started as an activity through an Intent.
		startActivity(new Intent(thisActivity, NoInternetFragment.class));
	}
	
	/**
	 * Records this class's simple name in the static Commons.classname.
	 */
	public void classnameset() {

		Commons.classname=this.getClass().getSimpleName();
		
	}
	public void withparam(String h1,String type) {


						
	}

	/**
	 * Only ever makes the list visible, never hides it. initial_View has already made it visible.
	 */
	public void imagedata(boolean imgfetch) {
		this.imgfetch=imgfetch;
		if(this.imgfetch&&headingfetch&&catefetch&&msgfetchcompleted)
		{
		firstcardhorizontalRecyclerView.setVisibility(View.VISIBLE);	
		}
	}

	private void headingdata(boolean headingfetch) {
		this.headingfetch=headingfetch;

	}
	/**
	 * Picks the call by the stored campus_role_id: "4" calls eTest and "3" calls eTestFaculty. Any
	 * other role leaves mResponse unchanged.
	 */
	public void functions() {
		 
		String UNIV_COLL_ID = Common.UNIV_COLL_ID; 
		if(AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4")){
		mResponse = new LektzService(getActivity()).eTest(UNIV_COLL_ID);
		}
		else if(AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("3")){ 
			mResponse = new LektzService(getActivity()).eTestFaculty(UNIV_COLL_ID);
		}
		
	

	
	}
	@Override
	public void onPause() {
		super.onPause();
		mShimmerViewContainer.stopShimmer();
	}

	
	/**
	 * getCount comes from cat_list, but row content is read from aps_list by the same position, so
	 * aps_list must be at least as long as cat_list. getItem returns the position itself, and
	 * getItemId is always 0.
	 */
	@SuppressLint("ViewHolder")
	public class Apps_apdater extends BaseAdapter {
		Context context;
		ArrayList <String> cat_list;
		LayoutInflater inflter ;
		public Apps_apdater(Context applicationContext, ArrayList <String> cat_list) {
			this.context = applicationContext;
			this.cat_list = cat_list;
			inflter = (LayoutInflater.from(applicationContext));
		}

		@Override
		public int getCount() {
			return cat_list.size();
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		} 
		 
		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
				// A new row is inflated on every call and the recycled view is ignored. Because of
				// that, each row starts from its layout's default visibilities.
				view = inflter.inflate(R.layout.store_cat_spin_text1, null);
			 TextView names = (TextView) view.findViewById(R.id.ivDropText);
			 ImageView icons = (ImageView) view.findViewById(R.id.imageView3);
			 TextView desc = (TextView) view.findViewById(R.id.ivDropText1);
			 View view1=view.findViewById(R.id.view_1);
			 TextView tvMenuHeader = view.findViewById(R.id.right_menu_header);
			 TextView tvSupport = view.findViewById(R.id.right_menu_supporttv);

			 // In a one-row list, position 0 is also the last position, so both the header and the
			 // support text show.
			 if(position==0){
				 tvMenuHeader.setVisibility(View.VISIBLE);
				 view1.setVisibility(View.GONE);
			 }
			 else{
				 tvMenuHeader.setVisibility(View.GONE);
			 }
			 if(position==cat_list.size()-1){
				 tvSupport.setVisibility(View.VISIBLE);
			 }
			 else{
				 tvSupport.setVisibility(View.GONE);
			 }

			 // An empty entry hides the name, icon and description. A non-empty entry loads its
			 // icon resource from menu_icons through Picasso and its description from
			 // menu_description.
			 if(!aps_list.get(position).equalsIgnoreCase("")){
				 Picasso.with(context).load(menu_icons.get(aps_list.get(position))).into(icons);

				 names.setText(aps_list.get(position));
				 desc.setText(menu_description.get(aps_list.get(position)));
			 }
			 else{

			 names.setVisibility(View.GONE);
			 icons.setVisibility(View.GONE);

			 desc.setVisibility(View.GONE);}

			 return view;
		}
	}
	
	

	
	/**
	 * Sorts each scroll event into one case, checked in priority order: top, bottom, up, down.
	 * page starts at 1 and grows by one on each bottom event.
	 */
	public class CustomScrollListener extends RecyclerView.OnScrollListener {

		int page = 1 ;
		String type_from_adapter;
		SectionListDataAdapter itemListDataAdapter;

		public CustomScrollListener(String type_from_adapter, SectionListDataAdapter itemListDataAdapter) {

			this.type_from_adapter = type_from_adapter;
			Commons.typeofbook=this.type_from_adapter;
			this.itemListDataAdapter = itemListDataAdapter;
			Log.d("thetypeis",this.type_from_adapter);
		}

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			// Order matters. When the content fits without scrolling, canScrollVertically(-1) is
			// false, so every event counts as top and never as bottom. At the bottom, an upward
			// drag counts as bottom, not up.
			if (!view.canScrollVertically(-1)) {
				onScrolledToTop();
			} else if (!view.canScrollVertically(1)) {
				onScrolledToBottom();
			} else if (dy < 0) {
				onScrolledUp();
			} else if (dy > 0) {
				onScrolledDown();
			}
		}

		public void onScrolledUp() {
			Log.d("onScrolledUp", "onScrolledUp");
		}

		public void onScrolledDown() {
			Log.d("onScrolledDown", "onScrolledDown");
		}

		public void onScrolledToTop() {
		}


		public void onScrolledToBottom() {
			Log.d("ttyhasdfa", type);

			page++;
		}
	}

	/**
	 * Parses nested JSON: output, then Result, then the slider_sections array. Each section
	 * becomes a SectionDataModel carrying its title and items that Gson builds as SingleItemModel
	 * objects.
	 */
	@SuppressLint("StaticFieldLeak")
	public class FetchHeadingData extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String _status = null;
			try {

				soapClass = new SoapClass();
				// The publisher id comes from a string resource and is read on the background
				// thread.
				publisherorValvoraId = thisActivity.getResources().getString(R.string.publisher_id);

				mResponse = soapClass.viewcarddata(publisherorValvoraId);

				Log.i(TAG, "mResponse==>> " + mResponse);

				// Each level is read with getString and parsed again. This works whether the value
				// is a nested object or JSON text, since getString returns an object's string
				// form.
				JSONObject responseObject1 = new JSONObject(mResponse);
				String output = responseObject1.getString("output");

				JSONObject object1 = new JSONObject(output);
				String result = object1.getString("Result");

				JSONObject responseObject2 = new JSONObject(result);
				JSONArray sectionArray = responseObject2.getJSONArray("slider_sections");

				Gson gson = new Gson();
				SingleItemModel book = new SingleItemModel();

				if (!allSampleData.isEmpty()) {
					allSampleData.clear();
				}

				for (int j = 0; j < sectionArray.length(); j++) {


					JSONObject sectionItem = sectionArray.getJSONObject(j);
					// If a section lacks id, title, subtitle or type, getString throws and parsing
					// ends. Sections added before that remain and are still shown. Only the title
					// reaches the model.
					head_id = sectionItem.getString("id");
					head_title = sectionItem.getString("title");
					head_subtitle = sectionItem.getString("subtitle");

					type = sectionItem.getString("type");

					SectionDataModel dm = new SectionDataModel(type);
					dm.setHeaderTitle(head_title);

					ArrayList<SingleItemModel> singleItemModels = new ArrayList<>();
					JSONArray contentArray = sectionItem.getJSONArray("content");

					NoofResultsFound = contentArray.length();
					// A section with no content is still added, with an empty item list.
					// datafeteched becomes true once any section has items.
					if (NoofResultsFound > 0) {
						for (int k = 0; k < contentArray.length(); k++) {

							book = gson.fromJson(contentArray.get(k).toString(), SingleItemModel.class);
							singleItemModels.add(book);
						}

						Commons.datafeteched = true;
					}
					dm.setAllItemsInSection(singleItemModels);

					allSampleData.add(dm);

					// Saved after every section, so the stored copy stays current up to the point
					// where parsing stops.
					AELUtil.setHomeData(allSampleData, thisActivity);

					headingdata(true);
				}

				// The result is null on success and on failure alike, and onPostExecute ignores
				// it.
				return null;
			} catch (Exception e) {
				// ignore exception and continue
			}
			return _status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Always hides the shimmer and sets a fresh adapter, even after a failure. The list
			// then shows whatever sections were parsed, possibly none.
			mShimmerViewContainer.stopShimmer();
			mShimmerViewContainer.setVisibility(View.GONE);
			firstCardAdapter = new FirstCardAdapter(thisActivity, allSampleData);

			firstcardhorizontalRecyclerView.setAdapter(firstCardAdapter);



		}
	}

	/**
	 * Queries the valvoraPublishervideos Solr core for all documents. The request always asks for
	 * start=0 and rows=10, and pageStart appears only in a log line.
	 */
	@SuppressLint("StaticFieldLeak")
	public class GetVideos extends AsyncTask <Void, Void, String> {
		int pageStart=0,pageEnd=0;
		Boolean progressCheck;
		String New_URL="";

		GetVideos(int pageStart, int pageEnd){
			this.pageStart = pageStart;
			this.pageEnd = pageEnd;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... voids) {


			String response = "";
			// The host part comes from the SolrPath preference and is prefixed directly to the
			// core path.
			String SOLR_PATH = AELUtil.getPreference(thisActivity, "SolrPath", "");
			String solr_url = SOLR_PATH + "solr/valvoraPublishervideos/select?q=*%3A*";



			try {
				Log.e(TAG, "GETrESULTAA0==>> " + solr_url);

				if (solr_url.endsWith("AND")) {
					int numberofCharactertoDel = 3;
					solr_url = solr_url.substring(0, solr_url.length() - numberofCharactertoDel);
				}

				Log.e(TAG, "GETrESULT000==>> " + solr_url);

				HttpHandler sh = new HttpHandler();

					New_URL = solr_url + "&wt=json&indent=true&start=0&rows=10";

				// Making a request to url and getting response
				response = sh.makeServiceCall(New_URL.trim().replaceAll(" ", "%20"));
				android.util.Log.i(TAG, "homecall==>> " + "yes");

				Log.e(TAG, "New_URL==>> " + New_URL);

				// A null response becomes "", so onPostExecute can call isEmpty without a null
				// check.
				if (response != null) {
					return response;
				}
				response = "";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// An empty response hides the video card.
			if (!s.isEmpty()) {
				Log.e(TAG, "page==>> "+pageStart);

				try {
					JSONObject jObject = new JSONObject(s);
					String numFound = jObject.getJSONObject("response").getString("numFound");
					JSONArray finalResults = jObject.getJSONObject("response").getJSONArray("docs");

					Gson gson = new Gson();
					VideosPojo book = new VideosPojo();
					int NoofResultsFound = finalResults.length();
					HashMap<String, List<String>> singlevideo = new HashMap<String, List<String>>();
					// Cleared on each run, so the strip shows only the latest page.
					videosList.clear();
					if (NoofResultsFound == 0) {

					} else {
						for (int k = 0; k < finalResults.length(); k++) {

							book = gson.fromJson(finalResults.get(k).toString(), VideosPojo.class);

							videosList.add(book);

						}
						Log.i(TAG, "size==>>"+videosList.size());

						// mark videos that are already in the user's library
						if(videosList.size()>0){
							for(VideosPojo pojo: videosList){
								String bookId= pojo.getId();
								for( VideosPojo pojo2 : myVideoList){
									String videoId = pojo2.getId();
									if(bookId.equals(videoId)){
										pojo.setLibraryStatus(true);

									}
								}
							}
						}
					}
					// The card is shown only with a non-empty list. If parsing throws, the card
					// keeps its earlier visibility.
					if(videosList.isEmpty()){
						videoCardView.setVisibility(View.GONE);
					}
					else {
						adapter = new VideoAdapterMain(thisActivity, videosList, "2");

						videoRView.setAdapter(adapter);

						videoCardView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
			else{
				videoCardView.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Fetches the user's videos through callMyVideosApi, removes duplicate ids, saves the list
	 * through AELUtil, reloads it into myVideoList and then starts GetVideos.
	 */
	@SuppressLint("StaticFieldLeak")
	public class MyVideosList extends AsyncTask <Void, Void, String> {

		Button button;
		String videoId="";

		MyVideosList() {

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... voids) {

			String result = "";
			String userId = Common_Preference.getuserid(thisActivity);
			Log.e(TAG, "userId==>> "+ userId);

			try {

				result = new LektzService(thisActivity).callMyVideosApi(userId);
				Log.e(TAG, "myvideo rESULT==>> "+ result);

				// A null result becomes "", which onPostExecute treats as a failure.
				if (result != null) {
					return result;
				}
				result = "";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// On an empty response only a toast shows. GetVideos never starts, so the video strip
			// stays hidden.
			if (!s.isEmpty()) {
				JSONObject jObject = null;
				try {
					jObject = new JSONObject(s);
					if (!myVideosList.isEmpty()) {
						myVideosList.clear();
					}
					// If output, Result or Video is missing, the code jumps to the catch.
					// GetVideos still runs, because it is started after the try.
					JSONArray myVideoArray = jObject.getJSONObject("output").getJSONObject("Result").getJSONArray("Video");



					Gson gson = new Gson();
					VideosPojo book = new VideosPojo();
					int NoofResultsFound =myVideoArray.length();
					if (NoofResultsFound != 0) {

						for (int l = 0; l < myVideoArray.length(); l++) {

							book = gson.fromJson(myVideoArray.get(l).toString(), VideosPojo.class);
							myVideosList.add(book);

						}

						// drop duplicate ids, keeping the original order
						Map<String, VideosPojo> dataForAdapterMap = new LinkedHashMap<>();
						for(VideosPojo pojo : myVideosList){
							dataForAdapterMap.put(pojo.getId(),pojo);
						}
						myVideosList.clear();
						myVideosList.addAll(dataForAdapterMap.values());
						Log.i(TAG, "myVideossize=>" + myVideosList.size());

						// Saved only when non-empty, so an empty library does not overwrite a list
						// stored earlier.
						if(!myVideosList.isEmpty()){
							AELUtil.setMyVideos(myVideosList,thisActivity);
						}

					}

				else {

						Log.i(TAG, "bbb VideosListsize=>" + myVideosList.size());
						if(!myVideosList.isEmpty()){
							AELUtil.setMyVideos(myVideosList,thisActivity);
						}
					}


				} catch (Exception e) {
					e.printStackTrace();
				}



				// Read back from AELUtil storage rather than taken from myVideosList, so GetVideos
				// compares against whatever is stored.
				myVideoList = AELUtil.getMyVideos(thisActivity);
				// Started only here, after the library has been loaded. The 0 and 10 arguments do
				// not change the request URL.
				new GetVideos(0,10).execute();


			} else {
				Toast.makeText(thisActivity, "Something went wrong. Please try again later", Toast.LENGTH_LONG).show();
			}


		}
	}
}
