/*
 * Search screen that lets the user pick one content category from six tappable tiles, type
 * keywords and open a results activity that matches both. The caller supplies a search context
 * ("VALUE") and an initial choice ("CHOICE") through the fragment arguments. Picking a tile runs
 * selectImg, which swaps the tile icons and calls callIconfun; callIconfun records the category in
 * checkStr and rewrites the shared static filter lists in Commons. Pressing the search button or
 * the keyboard search action runs callSearchEvent, which reads checkStr and hands the trimmed text
 * to callVideoSearch or callSearch. Those two turn the text into a wildcard query and start an
 * activity chosen by the category or by the context value, passing the Commons lists as intent
 * extras.
 */
package com.valvora.MFBOSS.books.bookslist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvora.MFBOSS.BookstoreUniversalSearchClick;
import com.valvora.MFBOSS.EbooksFragmentSearch;
import com.valvora.MFBOSS.OERSearchActivity;
import com.valvora.MFBOSS.OthersFragmentSearch;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.Search_recommend;
import com.valvora.MFBOSS.StudentsFragmentSearch;
import com.valvora.MFBOSS.VideosFragmentSearch;
import com.valvora.MFBOSS.bean.TypeClickCheckBoxDO;
import com.valvora.MFBOSS.books.bookshome.VideosActivity;
import com.valvora.MFBOSS.books.bookslist.BookstoreUniversalSearch;
import com.valvora.MFBOSS.skills.skillsSearch.SkillSearchActivity;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.SoapClass;

import java.util.ArrayList;
import java.util.List;

public class SearchContentFragment extends Fragment implements View.OnClickListener {
    private String TAG = this.getClass().getName();
    private View mView;
    private Activity thisActivity;
    EditText searchEdTxt;
    /**
     * value holds the search context and choice the initial tile, both copied from the arguments
     * in onCreateView. Both are compared with equalsIgnoreCase, so a null taken from the Bundle
     * (missing key or null argument) would throw there.
     */
    String data = "",value="",choice="";
    Button searchBtn;
    FrameLayout eBookFrame, lectureNoteFrame, syllabusFrame, videosFrame, importantQFrame, journalFrame;
    ImageView eBookImg, lectureNoteImg, syllabusImg, videosImg, importantQImg, journalImg;
    private SoapClass soapClass;
    /**
     * Key of the selected tile ("eBook", "Notes", "Syllabus", "Videos_frame", "Important
     * Questions" or "Journals_frame"), written only by callIconfun and read by callSearchEvent to
     * pick the search path.
     */
    private String checkStr="";
    String callcheck="";
    List<TypeClickCheckBoxDO> TypeClickCheckBoxDOList = new ArrayList<>();

    /**
     * Factory that stores the two strings under "VALUE" and "CHOICE", the keys onCreateView reads
     * back; arguments survive fragment re-creation, unlike constructor fields.
     */
    public static SearchContentFragment Instance(String search, String val) {
        SearchContentFragment fragment = new SearchContentFragment();
        Bundle args = new Bundle();
        args.putString("VALUE", search);
        args.putString("CHOICE", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated before initialize runs, because initialize looks up every view
        // through mView.
        mView = inflater.inflate(R.layout.fragment_search_content, container, false);
        thisActivity = getActivity();
        Bundle mBundle = getArguments();
        // With no arguments, value and choice keep their empty-string defaults, so the eBook tile
        // is preselected and callSearch takes its default branch.
        if (mBundle != null) {
            value = mBundle.getString("VALUE");
            choice = mBundle.getString("CHOICE");
        }
        Log.i(TAG, "GETVALUE==>> " + value+"  getchoice==>> " + choice);

        initialize();
        return mView;
    }

    @Override
    public void onResume() {
        // The host must be a BookstoreUniversalSearch; the casts below throw ClassCastException
        // under any other activity. They show the up arrow and home icon and hide the title.
        super.onResume();
        ((BookstoreUniversalSearch) thisActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BookstoreUniversalSearch) thisActivity).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((BookstoreUniversalSearch) thisActivity).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Binds the views, wires every tile and the search button to this fragment's onClick, and
     * preselects a tile. The preselection must run after the image views are bound, since
     * selectImg sets their drawables.
     */
    private void initialize() {
        searchEdTxt = (EditText) mView.findViewById(R.id.search_edtxt);
        eBookFrame = (FrameLayout) mView.findViewById(R.id.ebooks_frame);
        lectureNoteFrame = (FrameLayout) mView.findViewById(R.id.lecture_note_frame);
        syllabusFrame = (FrameLayout) mView.findViewById(R.id.syllabus_frame);
        videosFrame = (FrameLayout) mView.findViewById(R.id.videos_frame);
        importantQFrame = (FrameLayout) mView.findViewById(R.id.important_ques_frame);
        journalFrame = (FrameLayout) mView.findViewById(R.id.journals_frame);

        eBookImg = (ImageView) mView.findViewById(R.id.ebooks_img);
        lectureNoteImg = (ImageView) mView.findViewById(R.id.lecture_note_img);
        syllabusImg = (ImageView) mView.findViewById(R.id.syllabus_img);
        videosImg = (ImageView) mView.findViewById(R.id.videos_img);
        importantQImg = (ImageView) mView.findViewById(R.id.important_ques_img);
        journalImg = (ImageView) mView.findViewById(R.id.journals_img);
        searchBtn = (Button) mView.findViewById(R.id.search_btn);

        eBookFrame.setOnClickListener(this);
        lectureNoteFrame.setOnClickListener(this);
        syllabusFrame.setOnClickListener(this);
        videosFrame.setOnClickListener(this);
        importantQFrame.setOnClickListener(this);
        journalFrame.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        searchEdTxt.setFocusable(true);
        searchEdTxt.setClickable(true);

        Common.isOnline(thisActivity);

        Commons.checkedtypenamelist.add("2");
        // A choice of "VIDEOS" in any letter case opens with the Videos tile selected; anything
        // else, including the empty default, opens on eBook, which sets checkStr to "eBook" and
        // the type list to ["2"].
        if (choice.equalsIgnoreCase("VIDEOS")) {
            selectImg(false, false, false, true, false, false, "Videos_frame");
        } else {
            selectImg(true, false, false, false, false, false, "eBook");
        }

        searchEdTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and consumes the event;
                // returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchEvent();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The first true flag, checked in the order ebooks, notes, syllabus, videos, importantQue,
     * journals, wins: its icon gets the "select" drawable and the other five are reset to the
     * plain ones. If every flag is false nothing changes, including checkStr. The check string
     * goes to callIconfun unchanged.
     */
    private void selectImg(Boolean ebooks, Boolean notes, Boolean syllabus, Boolean videos, Boolean importantQue, Boolean journals, String check) {
        if (ebooks) {
            callIconfun(check);
            eBookImg.setImageDrawable(getResources().getDrawable(R.drawable.ebooks_select_1));
            lectureNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.lecture_note_1));
            syllabusImg.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_1));
            videosImg.setImageDrawable(getResources().getDrawable(R.drawable.videos_new_1));
            importantQImg.setImageDrawable(getResources().getDrawable(R.drawable.important_que_1));
            journalImg.setImageDrawable(getResources().getDrawable(R.drawable.journals_1));
        } else if (notes) {
            callIconfun(check);
            lectureNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.lecture_note_select_1));
            eBookImg.setImageDrawable(getResources().getDrawable(R.drawable.ebooks_1));
            syllabusImg.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_1));
            videosImg.setImageDrawable(getResources().getDrawable(R.drawable.videos_new_1));
            importantQImg.setImageDrawable(getResources().getDrawable(R.drawable.important_que_1));
            journalImg.setImageDrawable(getResources().getDrawable(R.drawable.journals_1));
        } else if (syllabus) {
            callIconfun(check);
            syllabusImg.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_select_1));
            eBookImg.setImageDrawable(getResources().getDrawable(R.drawable.ebooks_1));
            lectureNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.lecture_note_1));
            videosImg.setImageDrawable(getResources().getDrawable(R.drawable.videos_new_1));
            importantQImg.setImageDrawable(getResources().getDrawable(R.drawable.important_que_1));
            journalImg.setImageDrawable(getResources().getDrawable(R.drawable.journals_1));
        } else if (videos) {
            callIconfun(check);
            videosImg.setImageDrawable(getResources().getDrawable(R.drawable.videosnew_select_1));
            eBookImg.setImageDrawable(getResources().getDrawable(R.drawable.ebooks_1));
            lectureNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.lecture_note_1));
            syllabusImg.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_1));
            importantQImg.setImageDrawable(getResources().getDrawable(R.drawable.important_que_1));
            journalImg.setImageDrawable(getResources().getDrawable(R.drawable.journals_1));
        } else if (importantQue) {
            callIconfun(check);
            importantQImg.setImageDrawable(getResources().getDrawable(R.drawable.important_que_select_1));
            eBookImg.setImageDrawable(getResources().getDrawable(R.drawable.ebooks_1));
            lectureNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.lecture_note_1));
            syllabusImg.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_1));
            videosImg.setImageDrawable(getResources().getDrawable(R.drawable.videos_new_1));
            journalImg.setImageDrawable(getResources().getDrawable(R.drawable.journals_1));
        } else if (journals) {
            callIconfun(check);
            journalImg.setImageDrawable(getResources().getDrawable(R.drawable.journals_select_1));
            eBookImg.setImageDrawable(getResources().getDrawable(R.drawable.ebooks_1));
            lectureNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.lecture_note_1));
            syllabusImg.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_1));
            videosImg.setImageDrawable(getResources().getDrawable(R.drawable.videos_new_1));
            importantQImg.setImageDrawable(getResources().getDrawable(R.drawable.important_que_1));
        }
    }

    /**
     * Makes the chosen category the only type filter and drops every other filter. The type and
     * display lists are emptied first, then one code is added: eBook gives "2", Notes "3",
     * Syllabus "1", Important Questions "4". Videos_frame and Journals_frame add nothing, so the
     * type list stays empty after those tiles. For example, tapping Notes after eBook turns the
     * type list from ["2"] into ["3"].
     */
    private void callIconfun(String type) {
        checkStr = type;
        Log.i(TAG, "checkStr==>> " + checkStr);
        /*add selected type */
        if (!Commons.checkedtypenamelist.isEmpty() || !Commons.filtertypedisplay.isEmpty()) {
            Commons.checkedtypenamelist.clear();
            Commons.filtertypedisplay.clear();
        }
        if (type.equalsIgnoreCase("eBook")) {
            Commons.checkedtypenamelist.add("2");
        } else if (type.equalsIgnoreCase("Notes")) {
            Commons.checkedtypenamelist.add("3");
        } else if (type.equalsIgnoreCase("Syllabus")) {
            Commons.checkedtypenamelist.add("1");
        } else if (type.equalsIgnoreCase("Important Questions")) {
            Commons.checkedtypenamelist.add("4");
        }

        // Debug output only: logs each type code now in the shared list.
        for (String typeCode : Commons.checkedtypenamelist) {
            Log.d("checkedpublishernam1=>>", typeCode);
        }

        /*clear checked*/
        if (!Commons.checkedlist.isEmpty() || !Commons.checkedpublishernamelist.isEmpty() ||
                !Commons.checkedcatenamelist.isEmpty() || !Commons.checkedfiletypenamelist.isEmpty()) {
            // Publisher, category, file-type and general checked filters are cleared so filters
            // chosen in an earlier search do not carry into the new category; the lists live in
            // Commons and are shared with other screens.
            Commons.checkedlist.clear();
            Commons.checkedpublishernamelist.clear();
            Commons.checkedcatenamelist.clear();
            Commons.checkedfiletypenamelist.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile passes its own key to selectImg. The search button goes through
        // callSearchEvent, the same method the keyboard search action uses.
        switch (v.getId()) {
            case R.id.ebooks_frame:
                selectImg(true, false, false, false, false, false, "eBook");
                break;

            case R.id.lecture_note_frame:
                selectImg(false, true, false, false, false, false, "Notes");
                break;

            case R.id.syllabus_frame:
                selectImg(false, false, true, false, false, false, "Syllabus");
                break;

            case R.id.videos_frame:
                selectImg(false, false, false, true, false, false, "Videos_frame");
                // callcheck records the Videos and Journals taps; the search path itself is chosen
                // from checkStr, which selectImg has just set.
                callcheck = "Videos_frame";
                break;

            case R.id.important_ques_frame:
                selectImg(false, false, false, false, true, false, "Important Questions");
                break;

            case R.id.journals_frame:
                selectImg(false, false, false, false, false, true, "Journals_frame");
                callcheck = "Journals_frame";
                break;

            case R.id.search_btn:
                callSearchEvent();
                break;
        }
    }

    private void callSearchEvent() {
        // This local text shadows the data field; trimming keeps whitespace-only input out of the
        // searches, and it also means the split in the search methods never yields an empty
        // leading word.
        String data = searchEdTxt.getText().toString().trim();
        Log.i(TAG, "checkStr==>> " + checkStr);
        // Videos has its own search path and Journals always shows a no-content message, whatever
        // was typed. Every other tile goes through callSearch. Both search paths reject empty text
        // with a toast before anything starts.
        if (checkStr.equalsIgnoreCase("Videos_frame")) {
            if (data.length() > 0) {
                callVideoSearch(data);
            } else {
                Toast.makeText(thisActivity, "Please enter searching keywords", Toast.LENGTH_SHORT).show();
            }
        } else if (checkStr.equalsIgnoreCase("Journals_frame")) {
            Toast.makeText(thisActivity, "No search content available", Toast.LENGTH_SHORT).show();

        } else  {
            if (data.length() > 0) {
                callSearch(data);
            } else {
                Toast.makeText(thisActivity, "Please enter searching keywords", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Starts VideosActivity with the wildcard query and the current filter lists, but only when
     * Common.isOnline reports a connection; otherwise a toast is shown and nothing starts.
     */
    private void callVideoSearch(String searchdata) {
        // wrap every word in wildcards: "*word1* *word2* "
        String[] parts = searchdata.split("\\s+");
        String wildcardQuery = "";
        // Each whitespace-separated word becomes "*word*" followed by one space, so "data
        // structures" yields "*data* *structures* " with a trailing space; a single word "java"
        // yields "*java* ".
        for (int m = 0; m < parts.length; m++) {
            if (m == 0) {
                wildcardQuery = "*".concat(parts[0]).concat("*").concat(" ");
            } else {
                wildcardQuery = wildcardQuery.concat("*").concat(parts[m]).concat("*").concat(" ");
            }
        }
        Log.i("get astrickstring==>> ", wildcardQuery);
        boolean network = Common.isOnline(thisActivity);
        if (network) {
            // The four non-type filters are emptied unconditionally before they are sent. The type
            // list is sent as callIconfun left it, which is empty after the Videos tile is
            // selected.
            Commons.checkedlist.clear();
            Commons.checkedpublishernamelist.clear();
            Commons.checkedcatenamelist.clear();
            Commons.checkedfiletypenamelist.clear();
            Log.i(TAG, "typesize==>> " + Commons.checkedtypenamelist.size() +
                    " catlistsize==>> " + Commons.checkedcatenamelist.size());
            Intent intent = new Intent(thisActivity, VideosActivity.class);
            intent.putExtra("PASS_TYPE", "SEARCH");
            // The wildcard query travels as "univ_name", while the plain trimmed text is stored in
            // Commons.SearchText just before the activity starts.
            intent.putExtra("univ_name", wildcardQuery);
            intent.putExtra("filterdummy", "dummy");
            // The extras read the static Commons lists at the moment the intent is built.
            intent.putStringArrayListExtra("filtertypelist", Commons.checkedtypenamelist);
            intent.putStringArrayListExtra("filterlist", Commons.checkedlist);
            intent.putStringArrayListExtra("filterpublisherlist", Commons.checkedpublishernamelist);
            intent.putStringArrayListExtra("filtercategorylist", Commons.checkedcatenamelist);
            intent.putStringArrayListExtra("filterfiletypelist", Commons.checkedfiletypenamelist);
            Commons.SearchText = searchdata;
            startActivity(intent);

        } else {
            Toast t = Toast.makeText(thisActivity,
                    "No Internet found. Check your connection or try again!!", Toast.LENGTH_SHORT);
            t.show();
        }

    }

    /**
     * Routes a non-Videos, non-Journals search by the context value from the arguments, compared
     * case-insensitively, and only when Common.isOnline reports a connection. The wildcard query
     * is built first but is used only by the default branch; the named contexts receive the plain
     * text or, for skills, no text.
     */
    private void callSearch(String searchdata) {
        // wrap every word in wildcards: "*word1* *word2* "
        String[] parts = searchdata.split("\\s+");
        String wildcardQuery = "";
        // Same word-wrapping as in callVideoSearch: "machine learning" becomes "*machine*
        // *learning* ".
        for (int m = 0; m < parts.length; m++) {
            if (m == 0) {
                wildcardQuery = "*".concat(parts[0]).concat("*").concat(" ");
            } else {
                wildcardQuery = wildcardQuery.concat("*").concat(parts[m]).concat("*").concat(" ");
            }
        }
        Log.i("get astrickstring==>> ", wildcardQuery);
        if (!searchdata.isEmpty()) {
            boolean network = Common.isOnline(thisActivity);
            if (network) {
                // The skills context opens SkillSearchActivity with fixed extras only, an empty
                // type and "SKILLS" as the value, and sets the Commons memberSearchClicked flag;
                // the typed text is not put in this intent.
                if (value.equalsIgnoreCase("skills")) {
                    Intent intent;
                    intent = new Intent(thisActivity, SkillSearchActivity.class);
                    intent.putExtra("type", "");
                    intent.putExtra("value", "SKILLS");
                    Commons.memberSearchClicked = true;
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("videos")) {
                    Intent intent = new Intent(thisActivity, OERSearchActivity.class);
                    intent.putExtra("oersearchvalue", searchdata);
                    intent.putExtra("category_value", "");
                    intent.putExtra("category_name", "");
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("Ebooks")) {
                    Intent intent = new Intent(thisActivity, EbooksFragmentSearch.class);
                    intent.putExtra("ebooksSearchValue", searchdata);
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("E_Videos_Search")) {
                    Intent intent = new Intent(thisActivity, VideosFragmentSearch.class);
                    intent.putExtra("videosSearchValue", searchdata);
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("E_Others_Search")) {
                    Intent intent = new Intent(thisActivity, OthersFragmentSearch.class);
                    intent.putExtra("othersSearchValue", searchdata);
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("Dashboard")) {
                    Intent intent = new Intent(thisActivity, StudentsFragmentSearch.class);
                    intent.putExtra("DashboardSearchValue", searchdata);
                    Commons.searchClicked = true;
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("Members")) {
                    Intent intent = new Intent(thisActivity, StudentsFragmentSearch.class);
                    intent.putExtra("DashboardSearchValue", searchdata);
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("Recommended")) {
                    // The Recommended search stores the text and the search type "Recommend" in
                    // Commons and also passes the text as the "type" extra.
                    Commons.Recommend_search_val = searchdata;
                    Commons.Search_type = "Recommend";
                    Intent intent = new Intent(thisActivity, Search_recommend.class);
                    intent.putExtra("type", searchdata);
                    startActivity(intent);
                } else {
                    /*clear checked*/
                    if (!Commons.checkedlist.isEmpty() || !Commons.checkedpublishernamelist.isEmpty() ||
                            !Commons.checkedcatenamelist.isEmpty() || !Commons.checkedfiletypenamelist.isEmpty()) {
                        // Any other context, including the empty default, runs the catalogue
                        // search: non-type filters are cleared and the type code set by
                        // callIconfun is passed as "filtertypelist". With the eBook tile and
                        // "java", the intent carries "univ_name" = "*java* " and a type list of
                        // ["2"].
                        Commons.checkedlist.clear();
                        Commons.checkedpublishernamelist.clear();
                        Commons.checkedcatenamelist.clear();
                        Commons.checkedfiletypenamelist.clear();
                    }
                    Log.i(TAG, "typesize==>> " + Commons.checkedtypenamelist.size() +
                            " catlistsize==>> " + Commons.checkedcatenamelist.size());
                    Intent intent = new Intent(thisActivity, BookstoreUniversalSearchClick.class);
                    intent.putExtra("PASS_TYPE", "SEARCH");
                    intent.putExtra("univ_name", wildcardQuery);
                    intent.putExtra("filterdummy", "dummy");

                    intent.putStringArrayListExtra("filtertypelist", Commons.checkedtypenamelist);
                    intent.putStringArrayListExtra("filterlist", Commons.checkedlist);
                    intent.putStringArrayListExtra("filterpublisherlist", Commons.checkedpublishernamelist);
                    intent.putStringArrayListExtra("filtercategorylist", Commons.checkedcatenamelist);
                    intent.putStringArrayListExtra("filterfiletypelist", Commons.checkedfiletypenamelist);
                    // Commons.SearchText keeps the plain text, not the wildcard form, and is set
                    // before the activity starts.
                    Commons.SearchText = searchdata;
                    startActivity(intent);

                }


            } else {
                // The offline message appears only here and in callVideoSearch; the online check
                // in initialize has no visible effect.
                Toast t = Toast.makeText(thisActivity,
                        "No Internet found. Check your connection or try again!!", Toast.LENGTH_SHORT);
                t.show();
            }
        }
    }
}
