package com.valvora.MFBOSS.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds SOAP requests to the web service, sends them, and returns the response text.
 */
public class LektzService {

	/**
	 * Read by the methods that look up the stored user id or the device id, so it must be set
	 * before any of those is called.
	 */
	private Context mContext;

	public String AnnouncementData(String announcement, String UserId) {

		String response = null;
		try {

			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "addAnnouncement";
			String SOAP_ACTION = NAMESPACE	+ "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// Property names are sent verbatim, and their casing differs between service methods
			// ("userid" here, "userId" in most others), so copy them per method rather than
			// normalising. instId comes from Common.UNIV_COLL_ID, not from a parameter.
			request.addProperty("userid", UserId);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("pushMsg", announcement);

			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE)
					.toString();

		} catch (Exception eBuilder) {

			eBuilder.printStackTrace();

			response = null;
		}
		return response;
	}


	public String userPlannerTopics(String userId,String courseId,String instId) {

		String response = null;
		try {

			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "coursePlannerInfo";
			String SOAP_ACTION = NAMESPACE	+ "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userid", userId);
			request.addProperty("courseid", courseId);
			request.addProperty("instId", instId);



			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE)
					.toString();

		} catch (Exception eBuilder) {

			eBuilder.printStackTrace();

			response = null;
		}
		return response;
	}



	/**
	 * Shared by every call. It wraps the request in a SOAP 1.1 envelope, posts it and returns the
	 * response as text. It returns null on any failure. Callers that chain toString() then get a
	 * NullPointerException, and their own catch turns that into null as well, so a failed call
	 * always yields null.
	 */
	private static String generalSoapProcess(SoapObject request,
			String SOAP_ACTION, String NAMESPACE) {
		// Envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		
		envelope.setOutputSoapObject(request);

		// HTTP
		HttpTransportSE androidHttpTransport = new HttpTransportSE(NAMESPACE,
				120000);
		try {
			// The call does network I/O synchronously. Android refuses network access on the main
			// thread, so callers must run these methods on another thread. SOAP 1.1 sends the
			// action as a header, which callers build as NAMESPACE + "/" + METHOD_NAME.
			androidHttpTransport.call(SOAP_ACTION, envelope);
			return envelope.getResponse().toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Returns the value under key, escaped for use inside a hand-built JSON string literal but
	 * without the surrounding quotes, because callers add their own. For a title of He said "hi"
	 * the quote call gives "He said \"hi\"" and the substring keeps He said \"hi\". A missing key
	 * throws JSONException, which each caller turns into a null result.
	 */
	private static String jsonText(JSONObject obj, String key) throws JSONException {
		String quoted = JSONObject.quote(obj.getString(key));
		return quoted.substring(1, quoted.length() - 1);
	}


	// To get the list of users who attended an assessment
	public String AssessAttendedList(String instId, String userId, String assmntId) {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "assessmentAttendedList";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("instId",instId );
			request.addProperty("userId",userId );
			request.addProperty("assmntId",assmntId );
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}
		return result;
	}


	// To get the dashboard counts
	public String viewDashboardCount(String instId, String userId, String jsonData) {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "viewDashboardCount";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("instId",instId );
			request.addProperty("userId",userId );
			request.addProperty("jsonData",jsonData );

			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}
		return result;
	}



	// To get Hod Dashboard Graph data
	public String getHodGraphData(String instId, String userId) {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "hodDepartmentData";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId",userId );
			request.addProperty("instId",instId );
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}
		return result;
	}



	public String SubmitAssesment(JSONObject jsonObj) {

		String result = null;

		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "submitAssessment";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;

			String jsonData = "";

			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE,
					METHOD_NAME);

			// Fields are spliced into JSON text by hand, so every value goes through jsonText.
			// Without it a raw quote in the title would end the string and break the payload.
			// asmntType is always sent as "0" here, whatever jsonObj holds.
			jsonData = " {\"submitAssessment\":{\"asmntType\":\"0\""
					+ ",\"title\":\"" + jsonText(jsonObj, "title")
					+ "\",\"startDate\":\"" + jsonText(jsonObj, "startDate")
				   + "\",\"endDate\":\"" + jsonText(jsonObj, "endDate")
					+ "\",\"numQues\":\"" + jsonText(jsonObj, "numQues")
					+ "\",\"duration\":\"" + jsonText(jsonObj, "duration")
				+ "\"}}";

			request.addProperty("jsonData", jsonData);

			request.addProperty("device_type", "Android");
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}




	public String PrePostAssesment(JSONObject jsonObj) {

		String result = null;

		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "craeteAssessment";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;

			String jsonData = "";

			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE,
					METHOD_NAME);

			// Keys are read in order, and the first missing one aborts the whole call with null,
			// so jsonObj must carry all nine.
			jsonData = " {\"addAssessmentData\":{\"asmntType\":\"" + jsonText(jsonObj, "asmntType")
					+ "\",\"tocId\":\"" + jsonText(jsonObj, "tocId")
					+ "\",\"courseId\":\"" + jsonText(jsonObj, "courseId")
					+ "\",\"userId\":\"" + jsonText(jsonObj, "userId")
					+ "\",\"title\":\"" + jsonText(jsonObj, "title")
					+ "\",\"startDate\":\"" + jsonText(jsonObj, "startDate")
				   + "\",\"endDate\":\"" + jsonText(jsonObj, "endDate")
					+ "\",\"numQues\":\"" + jsonText(jsonObj, "numQues")
					+ "\",\"duration\":\"" + jsonText(jsonObj, "duration")
				+ "\"}}";

			request.addProperty("jsonData", jsonData);

			result = generalSoapProcess(request,"updateMediaSync", NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}


	public String PlannerAssesment(JSONObject jsonObj) {

		String result = null;

		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "craeteFacultyPlanner";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;

			String jsonData = "";

			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE,
					METHOD_NAME);

			// One flat jsonObj feeds two nested objects. The first six keys go to addPlannerData
			// and the last five to addPreAssessmentData, and all eleven must be present.
			jsonData = " {\"addPlannerData\":{\"tocId\":\"" + jsonText(jsonObj, "tocId")
					+ "\",\"courseId\":\"" + jsonText(jsonObj, "courseId")
					+ "\",\"instId\":\"" + jsonText(jsonObj, "instId")
					+ "\",\"userId\":\"" + jsonText(jsonObj, "userId")
					+ "\",\"completionDate\":\"" + jsonText(jsonObj, "completionDate")
					+ "\",\"notes\":\"" + jsonText(jsonObj, "notes")
					+ "\"},\"addPreAssessmentData\":{\"title\":\"" + jsonText(jsonObj, "title")
					+ "\",\"startDate\":\"" + jsonText(jsonObj, "startDate")
					+ "\",\"endDate\":\"" + jsonText(jsonObj, "endDate")
					+ "\",\"numQues\":\"" + jsonText(jsonObj, "numQues")
					+ "\",\"duration\":\"" + jsonText(jsonObj, "duration")
					+ "\"}}";

			request.addProperty("jsonData", jsonData);

			result = generalSoapProcess(request,SOAP_ACTION, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}


	// To update the Planner Topics Status
	public String UpdatePlannerStatus(String plannerId) {
		String result = null;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "updatePlannerStatus";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("plannerId",plannerId );
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e) {
			// Failures here are swallowed without logging, unlike most calls, and only a null
			// result signals them.
			result = null;
		}
		return result;
	}

	// To get the Updated Question of Important Questions
	public String getUpdated_Important_Questions_WebServiceCall(String extIds) {
		String result = null;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "getAddonVersion";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("fileId", extIds);
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			result = null;
		}
		return result;
	}

	// To get the Important Questions
	public String Important_Questions_WebServiceCall(String packageId, String topicIds) {
		String result = null;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "getAddon";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("ImpIds", packageId);
			request.addProperty("ExtIds", topicIds);
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			result = null;
		}
		return result;
	}



	public String userDeviceRegistration(String deviceToken) {
		String response = null;

		// This lookup runs outside the try block, so a failure here reaches the caller as an
		// exception instead of a null result.
		String android_id = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
		String deviceName = Build.MODEL;

		try {
			// Setting up the service call
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "userDeviceRegistration";
			String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("deviceID", android_id);
			request.addProperty("deviceToken", deviceToken);
			// The model name is sent with the suffix appended, so a model of "Pixel 7" goes out as
			// "Pixel 7@#@fcm".
			request.addProperty("deviceName", deviceName+"@#@fcm");
			request.addProperty("deviceType", "Android");
			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();
			System.out.println("ResponseID"+response);

		} catch (Exception e) {

			response = null;

		}
		return response;
	}

	public String userDeviceRegistration_1(String deviceToken) {
		String response = null;
		String android_id = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
		String deviceName = Build.MODEL;

		try {
			// Setting up the service call
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "userDeviceRegistration_1";
			String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("deviceID", android_id);
			request.addProperty("deviceToken", deviceToken);
			request.addProperty("deviceName", deviceName+"@#@fcm");
			request.addProperty("deviceType", "Android");
			// Same request as userDeviceRegistration plus fcmVersion, sent to a different service
			// method.
			request.addProperty("fcmVersion","1");
			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();
			System.out.println("ResponseID"+response);

		} catch (Exception e) {

			response = null;

		}
		return response;
	}

	public String ViewAnnouncement() {

		String response = null;
		try {

			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "viewAnnouncementVersion2";
			String SOAP_ACTION = NAMESPACE	+ "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userid", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("instId", Common.UNIV_COLL_ID);

			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE)
					.toString();

		} catch (Exception eBuilder) {

			eBuilder.printStackTrace();

			response = null;
		}
		return response;
	}

	/**
	 * Static and independent of mContext, so it can be called without an instance. Failures return
	 * null without printing a stack trace.
	 */
	public static String UserTimeTable(String Userid,String instid) {
		String response = null;
		try {
			String	NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "userTimeTable";
			String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId", Userid);
			request.addProperty("instId",instid);

			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception eBuilder) {
			response = null;
		}
		return response;
	}

	public String dummyAssessmentApiCall() {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "userAssessments";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}

		return result;
	}

	public String getinst_user_graph_data(int userId) {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "asmntStudOrFactReportVersion2";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// The int is added as a number, so it is serialized as an integer property, unlike the
			// String ids in the other calls.
			request.addProperty("userId", userId);
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}

		return result;
	}

	public String getpersonalchartdata(int userId) {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "personalReport";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId", userId);
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}

		return result;
	}

	public String UpdateMediaSyncApiCall_Lektz(JSONObject jsonObj) {

		String result = null;

		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "updateMediaSync";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			String jsonData = "";

			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;
			SoapObject request = new SoapObject(NAMESPACE,
					METHOD_NAME);
			// The payload is a flat object, not wrapped in a named key like the assessment calls.
			// All eleven keys must be present in jsonObj.
			jsonData = " {\"userId\":\"" + jsonText(jsonObj, "userId")
					+ "\",\"bookId\":\"" + jsonText(jsonObj, "bookId")
					+ "\",\"chapterId\":\"" + jsonText(jsonObj, "chapterId")
					+ "\",\"chapterName\":\"" + jsonText(jsonObj, "chapterName")
					+ "\",\"startPos\":\"" + jsonText(jsonObj, "startPos")
					+ "\",\"endPos\":\"" + jsonText(jsonObj, "endPos")
					+ "\",\"selectedText\":\"" + jsonText(jsonObj, "selectedText")
					+ "\",\"colorCode\":\"" + jsonText(jsonObj, "colorCode")
					+ "\",\"mediaType\":\"" + jsonText(jsonObj, "mediaType")
					+ "\",\"mediaExt\":\"" + jsonText(jsonObj, "mediaExt")
					+ "\",\"mediaData\":\"" + jsonText(jsonObj, "mediaData")
					+ "\" }";
			request.addProperty("jsonData", jsonData);
			result = generalSoapProcess(request, METHOD_NAME, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}

	public String UpdateAssessmentAPI(JSONObject jsonObj) {
		String result = null;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";

			String METHOD_NAME;
			String serviceUrl = NAMESPACE;
			String SOAP_ACTION = "";
			String jsonData = "";
			// Both branches send the same payload and differ only in the service method, which
			// Common.personal_login picks at call time.
			if(Common.personal_login){
				METHOD_NAME = "submitPersonalAssessment";
				SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;
				SoapObject request = new SoapObject(NAMESPACE,
						METHOD_NAME);


				// Each key name is both looked up in jsonObj and emitted unchanged. Renaming one,
				// including the spelling of Assessement_id, changes both what the caller must
				// supply and what is sent.
				jsonData = " {\"Assessement_id\":\""+ jsonText(jsonObj, "Assessement_id")
						+ "\",\"Total_correct\":\""+ jsonText(jsonObj, "Total_correct")
						+ "\",\"Time_spend\":\""+ jsonText(jsonObj, "Time_spend")
						+ "\",\"User_id\":\""+ jsonText(jsonObj, "User_id")
						+ "\",\"Marks_obtained\":\""+ jsonText(jsonObj, "Marks_obtained")
						+ "\",\"Total_question\":\""+ jsonText(jsonObj, "Total_question")
						+ "\",\"Total_answered\":\""+ jsonText(jsonObj, "Total_answered")
						+ "\",\"Total_time\":\""+ jsonText(jsonObj, "Total_time")
						+ "\",\"Total_marks\":\""+ jsonText(jsonObj, "Total_marks")
						+ "\",\"package_id\":\""+ jsonText(jsonObj, "package_id")
						+ "\",\"json_ansIds\":\""+ jsonText(jsonObj, "json_ansIds")
						+ "\",\"json_crtans\":\""+ jsonText(jsonObj, "json_crtans")
						+ "\",\"json_ans\":\""+ jsonText(jsonObj, "json_ans")+"\"}";

				request.addProperty("jsonData", jsonData);

				request.addProperty("device_type", "Android");
				result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);
			} else {
				METHOD_NAME = "submitAssessment";
				SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;
				SoapObject request = new SoapObject(NAMESPACE,
						METHOD_NAME);
				jsonData = " {\"Assessement_id\":\""+ jsonText(jsonObj, "Assessement_id")
						+ "\",\"Total_correct\":\""+ jsonText(jsonObj, "Total_correct")
						+ "\",\"Time_spend\":\""+ jsonText(jsonObj, "Time_spend")
						+ "\",\"User_id\":\""+ jsonText(jsonObj, "User_id")
						+ "\",\"Marks_obtained\":\""+ jsonText(jsonObj, "Marks_obtained")
						+ "\",\"Total_question\":\""+ jsonText(jsonObj, "Total_question")
						+ "\",\"Total_answered\":\""+ jsonText(jsonObj, "Total_answered")
						+ "\",\"Total_time\":\""+ jsonText(jsonObj, "Total_time")
						+ "\",\"Total_marks\":\""+ jsonText(jsonObj, "Total_marks")
						+ "\",\"package_id\":\""+ jsonText(jsonObj, "package_id")
						+ "\",\"json_ansIds\":\""+ jsonText(jsonObj, "json_ansIds")
						+ "\",\"json_crtans\":\""+ jsonText(jsonObj, "json_crtans")
						+ "\",\"json_ans\":\""+ jsonText(jsonObj, "json_ans")+"\"}";

				request.addProperty("jsonData", jsonData);
				request.addProperty("device_type", "Android");
				result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);
			}


		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}
	// Book Details
	public String bookDetailsServicesApiCall(String instId, String roleId) {

		String result = null;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "myContentsVersion6";
			String serviceUrl = NAMESPACE;
			String SOAP_ACTION = "";
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("instId", instId);
			request.addProperty("roleId", roleId);
			request.addProperty("device_type", "Android");
			String response = null;
			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);

			// A null from the transport means the call failed and is returned directly. An
			// exception also leaves result at its initial null.
			if (response == null) {
				return null;
			}
			result = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	// Default Library Books
	public String defaultLibraryBooksServicesApiCall() {
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "DefaultLibraryBooks";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();


		} catch (Exception e1) {
			e1.printStackTrace();
			result = null;
		}

		return result;
	}

	// To sync the local data with the server
	public String DataSyncWithServer(String datasyncString) {

		String responseString;
		try {

			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "UpdateDataSync";
			String serviceUrl;
			String SOAP_ACTION = "";
			serviceUrl = NAMESPACE;
			SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("JsonData", datasyncString);
			responseString = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();

		} catch (Exception e1) {

			e1.printStackTrace();
			responseString = null;
		}

		return responseString;
	}

	public String getMediaSync(String bokidid,String userid) {
		String response = null;

		try {
			// Setting up the service call
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "getMediaSync";
			String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("bookId",bokidid);
			request.addProperty("userId",userid);

			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();

		} catch (Exception e) {

			e.printStackTrace();
			response = null;

		}

		return response;
	}
}
