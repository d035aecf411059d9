/*
 * Draws the question-number grid for a test and, through two nested adapters, the option rows of a
 * single question. The grid colours each number from a status string held in
 * Common.etest_check_grid at the same position. MyEtestList and MyAptitudeList each show one
 * question's options as a WebView with a radio button and keep single-choice state in mAnswers. On
 * a tap they write the chosen option into static fields and shared Common collections, and
 * MyAptitudeList also saves the choice through ReaderDB. Both re-check a stored answer from
 * Common.sel_answer_list when a row is redrawn.
 */
package com.valvora.MFBOSS.skills.skillsCourseView.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.AptitudeBean;
import com.valvora.MFBOSS.bean.AptitudeSelectedAnswer;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.skills.skillsCourseView.AptitudeExamActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestActivity;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewHolder")
public class EtestGridAdapter extends BaseAdapter{
	
	ArrayList<String> numbers;
	Context contxt;
	/**
	 * Holds the status of whichever cell was drawn last; it is overwritten on every getView call.
	 */
	String check_value="";
	public EtestGridAdapter(ArrayList<String> number, Context ctx)
	{
		this.numbers=number;
		
		this.contxt=ctx;
	}
	public static class ViewHolder {
		TextView textView;
		
	}
	@Override
	public int getCount() {
		
		return numbers.size();
	}

	@Override
	public Object getItem(int position) {
		
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowview = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			
			LayoutInflater mInflater = (LayoutInflater) contxt
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = mInflater.inflate(R.layout.grid_item, null);
			holder.textView = (TextView) rowview.findViewById(R.id.textView_id);
			rowview.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The status is read by grid position, so Common.etest_check_grid must have an entry for
		// every label in numbers. "attend", "not_ans" and any other value each give a different
		// background.
		check_value = Common.etest_check_grid.get(position);
		
		if(check_value.equals("attend")) {
			holder.textView.setBackgroundColor(Color.parseColor("#d2fdae"));
		}
		else if (check_value.equals("not_ans")) {
			holder.textView.setBackgroundColor(Color.parseColor("#f8b7b8"));
		}
		else {
			holder.textView.setBackgroundColor(Color.parseColor("#e5e5e5"));
		}
		holder.textView.setText(numbers.get(position));
		return rowview;
	}
	
	
	/**
	 * Lists the options of the single question whose id is qn_id. Both subOp, which holds the
	 * option HTML, and ans_id, which holds the option ids, are looked up by that id.
	 */
	public static class MyEtestList extends BaseAdapter {

		HashMap<String, List<String>> subOp;
		ArrayList<String> quest;
		ViewHolder holder;
		Context context;
		String status;
		/**
		 * These static arrays are shared by every instance, and each constructor call replaces
		 * them.
		 */
		public static SparseIntArray map;
		public static SparseIntArray answer;
		public static boolean checked;
		int mSelectedPosition = -1;
		/**
		 * Maps a question index, as a string, to its chosen 1-based option number. It persists
		 * across instances.
		 */
		public static HashMap<String, String> mQuestionAnsId = new HashMap<String, String>();
		public static String mOptionId = "";
		String correct_ans =  "";
		public ReaderDB reader_db;
		String sel_ans_id = "";
		HashMap<String, List<String>> ans_id;
		ArrayList<AptitudeSelectedAnswer> mAnswers = new ArrayList<AptitudeSelectedAnswer>();
		int index_value;
		String qn_id;
		String crrct_ans;
		String selected_val;
		
		public MyEtestList(HashMap<String, List<String>> subOp,
				ArrayList<String> quest, Context context, int ques_index,HashMap<String, List<String>> answerId,
				String questionId,String correct_ans) {
			this.context = context;
			this.subOp = subOp;
			this.quest = quest;
			this.index_value=ques_index;
			this.ans_id=answerId;
			this.qn_id=questionId;
			this.crrct_ans=correct_ans;
			map = new SparseIntArray(0);
			answer = new SparseIntArray(0);
			// There is one selection flag per option, all starting unselected. subOp must contain
			// qn_id, or this throws.
			for (int i = 0; i < this.subOp.get(qn_id).size(); i++) {
				AptitudeSelectedAnswer model = new AptitudeSelectedAnswer();
				model.setSelected(false);
				mAnswers.add(model);
			}
		}

		@Override
		public int getCount() {
			return subOp.get(qn_id).size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			holder = null;
			if (view == null) {
				holder = new ViewHolder();
				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layoutInflater.inflate(
						R.layout.content_aptitude_assessment, null, false);
				reader_db = new ReaderDB();
				holder.wv = (WebView) view.findViewById(R.id.webView1);
				holder.rb = (RadioButton) view.findViewById(R.id.radio0);
				holder.answers_field = (RelativeLayout) view
						.findViewById(R.id.answer_field);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// The tag carries the row position so the shared click handler knows which option was
			// tapped.
			holder.rb.setTag(position);
			// Recycled views take their checked state from mAnswers, not from whatever row they
			// showed before.
			holder.rb.setChecked(mAnswers.get(position).isSelected());
			String s = subOp.get(qn_id).get(position);
			holder.wv.getSettings().setAllowFileAccess(true);
			holder.wv.getSettings().setJavaScriptEnabled(true);
			holder.wv.getSettings().setBuiltInZoomControls(true);
			holder.wv.getSettings().setDisplayZoomControls(false);
			holder.wv.getSettings().setUseWideViewPort(false);
			holder.wv.setVerticalScrollBarEnabled(false);
			// The option text is wrapped in a minimal HTML page and loaded with an empty base URL.
			String html = "<html><body>" + s + "</body></html>";
			holder.wv.loadDataWithBaseURL("", html, "text/html",
					"utf-8", "");
			holder.rb.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						checked = true;
						int tag = (Integer) v.getTag();
						// This makes the choice single: only the tapped index stays flagged and
						// all the others are cleared.
						for (int i = 0; i < mAnswers.size(); i++) {
							if (tag == i) {
								mAnswers.get(i).setSelected(true);
							} else {
								mAnswers.get(i).setSelected(false);
							}
						}
						RadioButton radioButton = (RadioButton) v;
						radioButton.setChecked(mAnswers.get(tag).isSelected());
						// The skill-test flag sends the choice to SkillTestActivity's static
						// fields; otherwise it goes to this class's own. For example, tapping the
						// third option (position 2) on question index 4 stores 4 → 3.
						if(Common.skill_test) {
							SkillTestActivity.map.put(index_value,
									position + 1);
							SkillTestActivity.sel_ans_id = ans_id.get(qn_id)
									.get(position);
						} else {
							map.put(index_value, position + 1);
							sel_ans_id = ans_id.get(qn_id).get(position);
						}
				
						
						selected_val = ans_id.get(qn_id).get(position);
						String selected_opt =  String.valueOf(position+1);
						// Common.etest_all_questionId and Common.etest_json_ans are parallel by
						// index. The matching entry gets the quoted option number, for example
						// "'3'".
						for(int l=0; l< Common.etest_all_questionId.size(); l++)
						{
						if(Common.etest_all_questionId.get(l).equalsIgnoreCase(qn_id)) {
							Common.etest_json_ans.set(l,"'"+selected_opt+"'");
						}
						
					}
						  // The chosen option id is trimmed and stored quoted in the parallel
						  // Common.etest_json_ansIds list.
						  for(int l=0; l< Common.etest_all_questionId.size(); l++)
							{
							if(Common.etest_all_questionId.get(l).equalsIgnoreCase(qn_id)) {
								Common.etest_json_ansIds.set(l,"'"+selected_val.trim()+"'");
							}
						
							
						}
						  // every question that has an answer id is marked as visited
						  for(int s = 0; s< Common.etest_json_ansIds.size(); s++) {
		      				if(!Common.etest_json_ansIds.get(s).equalsIgnoreCase("")) {
		      					Common.etest_visited_ans_ques.set(s,"'"+Common.etest_all_questionId.get(s)+"'");
		      				  
		      				} 
		      			}
						
						

						if (checked == true)
						{
							// The answer is remembered by question id so that the check below
							// re-marks it whenever rows are redrawn.
							Common.sel_answer_list.put(qn_id, selected_val);
						}
						mSelectedPosition = position + 1;
						mQuestionAnsId.put(String.valueOf(index_value),
								String.valueOf(mSelectedPosition));
						for (String key : mQuestionAnsId.keySet()) {
							mOptionId = String.valueOf(mQuestionAnsId.get(key));
						}
						
						// A redraw is requested so every row re-reads its flag from mAnswers.
						notifyDataSetChanged();
					} catch (Exception e) {
						// A failure in any step, such as a missing id list, is printed and the
						// rest of the click is skipped.
						e.printStackTrace();
					}
				}
			});

			// A stored answer only ever checks a button here and never unchecks one. The stored id
			// must equal this row's option id exactly.
			if (Common.sel_answer_list.containsKey(qn_id)) {
				if (ans_id.get(qn_id).get(position).equals( Common.sel_answer_list.get(qn_id))){
					holder.rb.setChecked(true);
				}
				
			}
			return view;
		}

		public static class ViewHolder {
			RadioButton rb;
			WebView wv;
			RelativeLayout answers_field;
		}
	}
	
	/**
	 * Works like MyEtestList, but subOp and ans_id are keyed by quest.get(ques_no) instead of
	 * qn_id. Each choice is also scored against crrct_ans and saved through ReaderDB.
	 */
	public static class MyAptitudeList extends BaseAdapter {

		HashMap<String, List<String>> subOp;
		ArrayList<String> quest;
		ViewHolder holder;
		Context context;
		String status;
		public static SparseIntArray map;
		public static SparseIntArray answer;
		public static boolean checked;
		int mSelectedPosition = -1;
		public static HashMap<String, String> mQuestionAnsId = new HashMap<String, String>();
		public static String mOptionId = "";
		String correct_ans =  "";
		public ReaderDB reader_db;
		public static String sel_ans_id = "";
		HashMap<String, List<String>> ans_id;
		ArrayList<AptitudeSelectedAnswer> mAnswers = new ArrayList<AptitudeSelectedAnswer>();
		int ques_no;
		String qn_id;
		String crrct_ans;
		String selected_val;
		RadioButton mSelectedRB;
		AptitudeBean apt_bean;
		
		public MyAptitudeList(HashMap<String, List<String>> subOp,
				ArrayList<String> quest, Context context, int ques_index,HashMap<String, List<String>> answerId,
				String questionId,String correct_ans) {
			this.context = context;
			this.subOp = subOp;
			this.quest = quest;
			this.ques_no=ques_index;
			this.ans_id=answerId;
			this.qn_id=questionId;
			this.crrct_ans=correct_ans;
			map = new SparseIntArray(0);
			answer = new SparseIntArray(0);
			// The option count comes from the question text at index ques_no, so quest must hold
			// that index and subOp must contain its text as a key.
			for (int i = 0; i < this.subOp.get(quest.get(ques_no)).size(); i++) {
				AptitudeSelectedAnswer model = new AptitudeSelectedAnswer();
				model.setSelected(false);
				mAnswers.add(model);
			}
		}

		@Override
		public int getCount() {
			return subOp.get(quest.get(ques_no)).size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			holder = null;
			if (view == null) {
				holder = new ViewHolder();
				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layoutInflater.inflate(
						R.layout.content_aptitude_assessment, null, false);
				// reader_db is set only when a row is inflated. Click handlers read the field when
				// they run.
				reader_db = new ReaderDB();
				holder.wv = (WebView) view.findViewById(R.id.webView1);
				holder.rb = (RadioButton) view.findViewById(R.id.radio0);
				holder.answers_field = (RelativeLayout) view
						.findViewById(R.id.answer_field);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.rb.setTag(position);
			holder.rb.setChecked(mAnswers.get(position).isSelected());
			String s = subOp.get(quest.get(ques_no)).get(position);
			// This removes a leading "Ans: ". Applied twice, "Ans: Ans: 42" becomes "42".
			s = s.replaceAll("^Ans\\: ", "");
			s = s.replaceAll("^Ans\\: ", "");
			s = s.replaceAll("images/", "file://"
					+ AptitudeExamActivity.extractedFolder + "/images/");
			holder.wv.getSettings().setAllowFileAccess(true);
			holder.wv.getSettings().setJavaScriptEnabled(true);
			holder.wv.getSettings().setBuiltInZoomControls(true);
			holder.wv.getSettings().setDisplayZoomControls(false);
			holder.wv.getSettings().setUseWideViewPort(false);
			holder.wv.setVerticalScrollBarEnabled(false);
			String html = "<html><body>" + s + "</body></html>";
			holder.wv.loadDataWithBaseURL("", html, "text/html",
					"utf-8", "");
			holder.rb.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					checked = true;
					int tag = (Integer) v.getTag();
					for (int i = 0; i < mAnswers.size(); i++) {
						if (tag == i) {
							mAnswers.get(i).setSelected(true);
						} else {
							mAnswers.get(i).setSelected(false);
						}
					}
					RadioButton radioButton = (RadioButton) v;
					radioButton.setChecked(mAnswers.get(tag).isSelected());
					map.put(ques_no, position + 1);
					sel_ans_id = ans_id.get(quest.get(ques_no)).get(position);
					selected_val = ans_id.get(quest.get(ques_no)).get(position);

					// checked was just set true, so this block runs on every tap. The choice is
					// compared to crrct_ans ignoring case and saved as "right" or "wrong" with
					// status "ans".
					if (checked) {
						status = "ans";
						Common.sel_answer_list.put(qn_id, selected_val);
						checked = false;
						if (selected_val.equalsIgnoreCase(crrct_ans)) {
							correct_ans = "right";
							reader_db.update_AptLang(context, Common.user_id,
									Common.aptitude_id, qn_id, status,
									selected_val, correct_ans);
						} else {
							correct_ans = "wrong";
							reader_db.update_AptLang(context, Common.user_id,
									Common.aptitude_id, qn_id, status,
									selected_val, correct_ans);
						}
					}
					mSelectedPosition = position + 1;
					// The question index maps to the 1-based option, for example index 1 and
					// position 0 give "1" → "1".
					mQuestionAnsId.put(String.valueOf(ques_no),String.valueOf(mSelectedPosition));
					for (String key : mQuestionAnsId.keySet()) {
						mOptionId = String.valueOf(mQuestionAnsId.get(key));
					}
					// The flag is cleared so no later code sees a stale tap.
					checked = false;
					notifyDataSetChanged();
				}
			});

			// The saved answer is still looked up by qn_id, while the option ids come from the
			// quest.get(ques_no) key. Both must refer to the same question.
			if (Common.sel_answer_list.containsKey(qn_id)) {
				if (ans_id.get(quest.get(ques_no)).get(position).equals(Common.sel_answer_list.get(qn_id)))
				{
					holder.rb.setChecked(true);
				}
				
			}
			return view;
		}

		public static class ViewHolder {
			RadioButton rb;
			WebView wv;
			RelativeLayout answers_field;
		}
	}
	
	
	
}
