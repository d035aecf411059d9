/*
 * Holds one record of the e-test screens as plain strings, string lists, nested beans and JSON
 * arrays, and moves it between Android components through a Parcel. writeToParcel writes 43
 * strings, three string lists, two lists of nested EtestBean objects and the text of two JSON
 * arrays in a fixed order. The Parcel constructor reads them back in exactly that order, so the
 * two methods must always be edited together. Nested beans are parcelled recursively through
 * CREATOR. The JSON text is parsed back by toJsonArray, which falls back to an empty array when
 * parsing throws.
 */
package com.valvora.MFBOSS.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * An e-test subject, a test of a subject (testDetails), a question of a test or a stored test
 * submission (submit_test). Parcelable because LibraryBean carries a list of them; the JSON arrays
 * travel as text.
 */
public class EtestBean implements Parcelable {

	/**
	 * Every String field starts as "", so a bean made with the no-argument constructor returns ""
	 * rather than null from each getter. The 43 String fields from here down to total_wrong are
	 * written and read one by one in this declaration order.
	 */
	private String catName = "";
	private String duration = "";
	private String end_date = "";
	private String end_time = "";
	private String etest_id = "";
	private String final_test = "";
	private String id = "";
	private String mark = "";
	private String marks_obtained = "";
	private String name = "";
	private String no_ques = "";
	private String start_date = "";
	private String start_time = "";
	private String subjectCode = "";
	private String subjectName = "";
	private String submit_test = "";
	private String testStatus = "";
	private String test_length = "";
	private String time_spend = "";
	private String topic_id = "";
	private String total_marks = "";
	private String answers = "";
	private String assesment_id = "";
	private String path = "";
	private String question = "";
	private String questionType = "";
	private String report_id = "";
	private String assesment_mark = "";
	private String explanation = "";
	private String json_ans = "";
	private String json_ansIds = "";
	private String json_crtans = "";
	private String json_quesIds = "";
	private String mode = "";
	private String multiPackID = "";
	private String negative_mark = "";
	private String pack_id = "";
	private String report_title = "";
	private String total_answered = "";
	private String total_correct = "";
	private String total_question = "";
	private String total_time = "";
	private String total_wrong = "";
	/**
	 * The three string lists start empty and are parcelled as whole lists. Their setters store the
	 * caller's list itself, so later changes to that list show up in this bean.
	 */
	private ArrayList<String> questionIdList = new ArrayList<String>();
	private ArrayList<String> answerIdList = new ArrayList<String>();
	private ArrayList<String> answervalueList = new ArrayList<String>();
	/**
	 * These two lists hold nested EtestBean objects, so one bean can carry a subject with its
	 * tests or a test with its questions. Parcelling recurses into each element.
	 */
	private ArrayList<EtestBean> testDetails = new ArrayList<EtestBean>();
	private ArrayList<EtestBean> assessmentDetails = new ArrayList<EtestBean>();
	/**
	 * Both arrays start empty rather than null because writeToParcel calls toString on them. An
	 * empty array travels as the text "[]".
	 */
	private JSONArray report_json_ans = new JSONArray();
	private JSONArray report_json_ans_id = new JSONArray();

	/**
	 * Leaves every field at its default; values are then filled in through the setters.
	 */
	public EtestBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
	 * so a read out of order would put one field's value into another without any error. A String
	 * written as null comes back as null, not as the "" default.
	 */
	protected EtestBean(Parcel in) {
		catName = in.readString();
		duration = in.readString();
		end_date = in.readString();
		end_time = in.readString();
		etest_id = in.readString();
		final_test = in.readString();
		id = in.readString();
		mark = in.readString();
		marks_obtained = in.readString();
		name = in.readString();
		no_ques = in.readString();
		start_date = in.readString();
		start_time = in.readString();
		subjectCode = in.readString();
		subjectName = in.readString();
		submit_test = in.readString();
		testStatus = in.readString();
		test_length = in.readString();
		time_spend = in.readString();
		topic_id = in.readString();
		total_marks = in.readString();
		answers = in.readString();
		assesment_id = in.readString();
		path = in.readString();
		question = in.readString();
		questionType = in.readString();
		report_id = in.readString();
		assesment_mark = in.readString();
		explanation = in.readString();
		json_ans = in.readString();
		json_ansIds = in.readString();
		json_crtans = in.readString();
		json_quesIds = in.readString();
		mode = in.readString();
		multiPackID = in.readString();
		negative_mark = in.readString();
		pack_id = in.readString();
		report_title = in.readString();
		total_answered = in.readString();
		total_correct = in.readString();
		total_question = in.readString();
		total_time = in.readString();
		total_wrong = in.readString();
		// createStringArrayList and createTypedArrayList return null when a null list was written.
		// So after unparcelling, these lists can be null even though a new bean starts with them
		// empty.
		questionIdList = in.createStringArrayList();
		answerIdList = in.createStringArrayList();
		answervalueList = in.createStringArrayList();
		// Passing CREATOR rebuilds each nested bean through this same constructor, recursing as
		// deep as the nesting goes.
		testDetails = in.createTypedArrayList(CREATOR);
		assessmentDetails = in.createTypedArrayList(CREATOR);
		// The JSON arrays come from the last two strings written, so these must stay the final two
		// reads.
		report_json_ans = toJsonArray(in.readString());
		report_json_ans_id = toJsonArray(in.readString());
	}

	/**
	 * Android looks up a public static field named CREATOR to rebuild parcelled objects, so this
	 * field's name and modifiers must stay as they are.
	 */
	public static final Creator<EtestBean> CREATOR = new Creator<EtestBean>() {
		@Override
		public EtestBean createFromParcel(Parcel in) {
			return new EtestBean(in);
		}

		@Override
		public EtestBean[] newArray(int size) {
			return new EtestBean[size];
		}
	};

	/**
	 * Parses text as a JSON array. If parsing throws for any reason, it returns a new empty array,
	 * so one bad value does not stop the rest of the bean from being rebuilt. For example,
	 * ["a","b"] gives a two-element array, while abc gives an empty one.
	 */
	private static JSONArray toJsonArray(String text) {
		try {
			return new JSONArray(text);
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(catName);
		dest.writeString(duration);
		dest.writeString(end_date);
		dest.writeString(end_time);
		dest.writeString(etest_id);
		dest.writeString(final_test);
		dest.writeString(id);
		dest.writeString(mark);
		dest.writeString(marks_obtained);
		dest.writeString(name);
		dest.writeString(no_ques);
		dest.writeString(start_date);
		dest.writeString(start_time);
		dest.writeString(subjectCode);
		dest.writeString(subjectName);
		dest.writeString(submit_test);
		dest.writeString(testStatus);
		dest.writeString(test_length);
		dest.writeString(time_spend);
		dest.writeString(topic_id);
		dest.writeString(total_marks);
		dest.writeString(answers);
		dest.writeString(assesment_id);
		dest.writeString(path);
		dest.writeString(question);
		dest.writeString(questionType);
		dest.writeString(report_id);
		dest.writeString(assesment_mark);
		dest.writeString(explanation);
		dest.writeString(json_ans);
		dest.writeString(json_ansIds);
		dest.writeString(json_crtans);
		dest.writeString(json_quesIds);
		dest.writeString(mode);
		dest.writeString(multiPackID);
		dest.writeString(negative_mark);
		dest.writeString(pack_id);
		dest.writeString(report_title);
		dest.writeString(total_answered);
		dest.writeString(total_correct);
		dest.writeString(total_question);
		dest.writeString(total_time);
		dest.writeString(total_wrong);
		dest.writeStringList(questionIdList);
		dest.writeStringList(answerIdList);
		dest.writeStringList(answervalueList);
		// writeTypedList calls writeToParcel on each nested bean, which flattens a whole tree of
		// tests and questions into this one parcel.
		dest.writeTypedList(testDetails);
		dest.writeTypedList(assessmentDetails);
		// Both arrays must be non-null at this point, because toString is called on them. An empty
		// array is written as "[]".
		dest.writeString(report_json_ans.toString());
		dest.writeString(report_json_ans_id.toString());
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	/**
	 * Dates and times are stored as raw strings; nothing here parses or checks their format.
	 */
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public void setTestStatus(String testStatus) {
		this.testStatus = testStatus;
	}

	public void setTest_length(String test_length) {
		this.test_length = test_length;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getEtest_id() {
		return etest_id;
	}

	public void setEtest_id(String etest_id) {
		this.etest_id = etest_id;
	}

	public String getFinal_test() {
		return final_test;
	}

	public void setFinal_test(String final_test) {
		this.final_test = final_test;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getMarks_obtained() {
		return marks_obtained;
	}

	public void setMarks_obtained(String marks_obtained) {
		this.marks_obtained = marks_obtained;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo_ques() {
		return no_ques;
	}

	public void setNo_ques(String no_ques) {
		this.no_ques = no_ques;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSubmit_test() {
		return submit_test;
	}

	public void setSubmit_test(String submit_test) {
		this.submit_test = submit_test;
	}

	public String getTestStatus() {
		return testStatus;
	}

	public String getTest_length() {
		return test_length;
	}

	public String getTime_spend() {
		return time_spend;
	}

	public void setTime_spend(String time_spend) {
		this.time_spend = time_spend;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void settopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTotal_marks() {
		return total_marks;
	}

	public void setTotal_marks(String total_marks) {
		this.total_marks = total_marks;
	}

	public String getAnswers() {
		return answers;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public String getAssesment_id() {
		return assesment_id;
	}

	public void setAssesment_id(String assesment_id) {
		this.assesment_id = assesment_id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getReport_id() {
		return report_id;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

	public void setAssesment_mark(String assesment_mark) {
		this.assesment_mark = assesment_mark;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public void setJson_ans(String json_ans) {
		this.json_ans = json_ans;
	}

	public void setJson_ansIds(String json_ansIds) {
		this.json_ansIds = json_ansIds;
	}

	public void setJson_crtans(String json_crtans) {
		this.json_crtans = json_crtans;
	}

	public void setJson_quesIds(String json_quesIds) {
		this.json_quesIds = json_quesIds;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setMultiPackID(String multiPackID) {
		this.multiPackID = multiPackID;
	}

	public void setNegative_mark(String negative_mark) {
		this.negative_mark = negative_mark;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public void setReport_title(String report_title) {
		this.report_title = report_title;
	}

	public void setTotal_answered(String total_answered) {
		this.total_answered = total_answered;
	}

	public void setTotal_correct(String total_correct) {
		this.total_correct = total_correct;
	}

	public void setTotal_question(String total_question) {
		this.total_question = total_question;
	}

	public void setTotal_time(String total_time) {
		this.total_time = total_time;
	}

	public void setTotal_wrong(String total_wrong) {
		this.total_wrong = total_wrong;
	}

	/**
	 * Returns the bean's own list, not a copy, so a caller that adds to it changes this bean.
	 */
	public ArrayList<String> getQuestionIdList() {
		return questionIdList;
	}

	public void setQuestionIdList(ArrayList<String> questionIdList) {
		this.questionIdList = questionIdList;
	}

	public void setAnswerIdList(ArrayList<String> answerIdList) {
		this.answerIdList = answerIdList;
	}

	public void setAnswervalueList(ArrayList<String> answervalueList) {
		this.answervalueList = answervalueList;
	}

	public ArrayList<EtestBean> getTestDetails() {
		return testDetails;
	}

	/**
	 * Stores the given list reference without copying it. Null is accepted, and a null list is
	 * then parcelled as null.
	 */
	public void setTestDetails(ArrayList<EtestBean> testDetails) {
		this.testDetails = testDetails;
	}

	public ArrayList<EtestBean> getAssessmentDetails() {
		return assessmentDetails;
	}

	public void setAssessmentDetails(ArrayList<EtestBean> assessmentDetails) {
		this.assessmentDetails = assessmentDetails;
	}

	/**
	 * Returns the live JSONArray, so appending to it changes what writeToParcel will send.
	 */
	public JSONArray getReport_json_ans() {
		return report_json_ans;
	}

	/**
	 * Replaces the array reference without copying it, so later edits by the caller show up in
	 * this bean.
	 */
	public void setReport_json_ans(JSONArray report_json_ans) {
		this.report_json_ans = report_json_ans;
	}

	public JSONArray getReport_json_ans_id() {
		return report_json_ans_id;
	}

	public void setReport_json_ans_id(JSONArray report_json_ans_id) {
		this.report_json_ans_id = report_json_ans_id;
	}
}
