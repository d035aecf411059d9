package com.valvora.MFBOSS.net;

import android.content.Context;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Each method sends one SOAP request. The namespace is the WSDL address, the method name is the
 * operation, and the action URL is the namespace plus "/" plus the method name. Every method
 * returns the reply string or null.
 */
public class LektzService {

	private Context mContext;


	/**
	 * jaString is sent unchanged as "jsonData", so the caller must supply the JSON text in the
	 * shape the server expects.
	 */
	public String PostDataToServerPrivacySetting(String jaString) {
		String result = null;
		String methodNameService = null;

		// nameSpace and NAMESPACE hold the same string. One goes into the SoapObject and the other
		// into the action URL and generalSoapProcess, so changing the endpoint means changing both
		// uses in every method.
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			methodNameService = "accountSetting";
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("jsonData", jaString);
			// There is no toString here, so a null reply is returned as is, without going through
			// the catch.
			result = generalSoapProcess(request, url, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}




	public String profilelikeview(String id, String type) {

		String mosResponse = null;
		String result = null;

		String methodNameLike = "profileLikeView";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {

			String postlikesurl = NAMESPACE + "/" + methodNameLike;

			SoapObject postRequest = new SoapObject(nameSpace, methodNameLike);

			postRequest.addProperty("userId", Common_Preference.getuserid(mContext));
			postRequest.addProperty("profileUsrId", id);
			postRequest.addProperty("type", type);
			// A null from generalSoapProcess makes toString throw a NullPointerException. The
			// catch turns that into null, so every method that calls toString returns null both
			// for a failed call and for an empty reply.
			mosResponse = generalSoapProcess(postRequest, postlikesurl, NAMESPACE).toString();

			result = mosResponse;

		} catch (Exception e) {
			e.printStackTrace();
			result = null;

		}
		return result;
	}

	public String profileDetails(String userid) {
		String result;
		// The operation name carries its own suffix. The server matches it exactly, so it must
		// stay "profileDetailsVersion3".
		String methodNameService = "profileDetailsVersion3";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId", userid);
			result = generalSoapProcess(request, url, NAMESPACE).toString();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


	public String UpdateConactDetails(String conType, String conValue) {
		String result;
		String methodNameService = "UpdateConactDetails";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			// Type is always "Update". Only the contact type and value vary per call.
			request.addProperty("Type", "Update");
			request.addProperty("ContactType", conType);
			request.addProperty("Value", conValue);

			// This returns the raw reply without toString, the same as the privacy setting call.
			result = generalSoapProcess(request, url, NAMESPACE);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * page and size are passed through unchanged as strings. Checking their ranges is left to the
	 * caller or the server.
	 */
	public String getnewsupdate(String pageNo, String sizeOfPage) {
		String result;

		String methodNameService = "viewallnews";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("page", pageNo);
			request.addProperty("size", sizeOfPage);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public String getnewslikes(String userId, String newsId, String lik_unlik) {
		String result;
		String methodNameService = "newslikeDetails";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId", userId);
			request.addProperty("newsId", newsId);
			request.addProperty("type", lik_unlik);
			// status is always the integer 1, not a string. Liking or unliking is chosen by the
			// type argument alone.
			request.addProperty("status", 1);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public String  chatAnnouncementData(String selectedContactId) {
		String result;

		String methodNameService = "connectionMsg";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			// The user id comes from the "UserId" preference through AELUtil and is sent as text
			// via String.valueOf. Other methods read it through Common_Preference.getuserid
			// instead.
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext,"UserId",0)));
			request.addProperty("profileUsrId", selectedContactId);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * This takes no arguments. The user and institution come from preferences and
	 * Common.UNIV_COLL_ID.
	 */
	public String ViewMessage() {
		String result;

		String methodNameService = "viewMessages";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			// The key here is lowercase "userid". The server matches property names exactly, so
			// this spelling differs on purpose from "userId" elsewhere.
			request.addProperty("userid", String.valueOf(AELUtil.getPreference(mContext,"UserId",0)));
			request.addProperty("instId", Common.UNIV_COLL_ID);
			// Paging is fixed at page 1 with 200 messages. Messages beyond 200 are not fetched by
			// this call.
			request.addProperty("page", "1");
			request.addProperty("size", "200");
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}




	public String reportconnection(String userid,String contactid) {
		String result;
		String methodNameService = "reportConnection";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId",userid);
			request.addProperty("profileUsrId",contactid);

			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


	public String removeconnection(String userId, String contactId) {
		String result;
		String methodNameService = "removeConnection";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId", userId);
			request.addProperty("profileUsrId", contactId);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public String changerole(String userid, String role) {
		String result = null;
		String weburl =  "https://api.service.example/webroot/index.php?wsdl";
		String NAMESPACE = weburl;
		try {
			String methodName = "updateRoleAndUrl";
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			if(role.matches("[0-9]+")){
				request.addProperty("role", role);
				request.addProperty("userId", userid);

			}else{
				request.addProperty("role", "");
				request.addProperty("userId", userid);
				request.addProperty("url", role);
			}
			String url = NAMESPACE + "/" + methodName;
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike the other calls, this one parses the reply and returns only the first "text_string"
	 * from output.Result.ametString. It returns null when the reply is null, the status is not
	 * "success" in any letter case, the array is empty, or any expected key is missing.
	 */
	public String ametAttendance() {
		String result = null;
		String weburl =  "https://api.service.example/webroot/index.php?wsdl";
		String NAMESPACE = weburl;
		String methodName = "ametStringRequest";
		try {
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			String url = NAMESPACE + "/" + methodName;
			String response = generalSoapProcess(request, url, NAMESPACE);
			if (response != null) {
				JSONObject jObject = new JSONObject(response);
				JSONObject outputObj;
				outputObj = jObject.getJSONObject("output");
				JSONObject resultObject = outputObj.getJSONObject("Result");
				String status = resultObject.getString("status");
				if (status.equalsIgnoreCase("success")) {
					JSONArray ejsonArray = resultObject.getJSONArray("ametString");
					// getJSONObject(0) would throw on an empty array, so the method returns early
					// with null here.
					if(ejsonArray.length() ==0) {
						return null;
					}
					JSONObject infos = ejsonArray.getJSONObject(0);
					result = infos.getString("text_string");
				}
			}
		} catch (Exception e) {
			// result is never assigned in this path, so any JSON or transport exception makes the
			// method return null.
			e.printStackTrace();
		}
		return result;
	}
	public String addReferral(String code) {
		String result;
		String methodNameService = "addReferral";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			// The key is spelled "referrelCode" and must match the server's property name exactly.
			request.addProperty("referrelCode", code);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/////////////////// ETest Library
	public String Inst_etest(String PageNo, String SizeOfPage, String sinstitutionid, String txtSearch) {
		String result;
		// Paging and the search text are passed through as strings. The institution id is the
		// caller's argument, not Common.UNIV_COLL_ID.
		String methodNameService = "eTestLibrary";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("page", PageNo);
			request.addProperty("size", SizeOfPage);
			request.addProperty("instId", sinstitutionid);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("searchTxt", txtSearch);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public String publisherContentCategories() {
		String result;

		String methodNameService = "publisherContentCategories";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


	/////////////////// CONTENT ASSIGN LIBRARY

	public String facultyBookAssign(String requestType, String roleId, String jsondata, String cntid) {
		// The user id comes from preferences and the institution id from Common.UNIV_COLL_ID. Only
		// the request type, role, JSON payload and assigned content id come from the caller.
		String result;

		String methodNameService = "facultyBookAssign";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("requestType", requestType);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("roleId", roleId);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("jsonData", jsondata);
			request.addProperty("assignCntId", cntid);

			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public String remove_coupon(String couponid) {
		String result;
		String methodNameService = "removeCoupon";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("couponId", couponid);
			request.addProperty("userId", Common_Preference.getuserid(mContext));

			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	////////////////// FACULTY ATTENDANCE

	public String facultyClassAttendance(String depId, String roleId) {
		// The logged-in user is sent as userId, and the institution is always Common.UNIV_COLL_ID.
		String result;
		String methodNameService = "facultyClassAttendance";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("depId", depId);
			request.addProperty("roleId", roleId);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


	public String facultyClassAttendanceMark(String classId, String subjectId, String studSerTxt, String date, String period) {
		String result;
		String methodNameService = "facultyClassAttendanceMark";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("classId", classId);
			// The subject goes under "subject_id" here, while attendanceRequestVersion and
			// checkAttendanceTaken use "subjectId".
			request.addProperty("subject_id", subjectId);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("studSerTxt", studSerTxt);
			request.addProperty("date", date);
			request.addProperty("facultyId", Common_Preference.getuserid(mContext));
			request.addProperty("period", period);

			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * No user id is sent. The save is keyed only by class, institution and the JSON payload.
	 */
	public String facultyClassAttendanceMarkSave(String classId, String jsondata) {
		String result;
		String methodNameService = "facultyClassAttendanceMarkSave";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("classId", classId);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("jsonData", jsondata);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

 public String attendanceRequestVersion(String requestType, String deptId, String courseId, String classId, String subjectId) {
		String result;
		// The operation is "attendanceRequestVersion1", which differs from the Java method name.
		String methodNameService = "attendanceRequestVersion1";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("requestType", requestType);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("deptId", deptId);
			request.addProperty("courseId", courseId);
			request.addProperty("classId", classId);
			request.addProperty("subjectId", subjectId);

			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


	public String checkAttendanceTaken(String classId, String perid, String subjectId, String roleId, String deptId, String date, String type) {
		String result;
		String methodNameService = "checkAttendanceTaken";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("facultyId", Common_Preference.getuserid(mContext));
			request.addProperty("classId", classId);
			// The key is spelled "perid" and must match the server's property name exactly.
			request.addProperty("perid", perid);
			request.addProperty("subjectId", subjectId);
			request.addProperty("roleId", roleId);
			request.addProperty("deptId", deptId);
			request.addProperty("date", date);
			request.addProperty("type", type);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


	public String attendanceReport(String subjectId, String date) {
		String result;
		String methodNameService = "attendanceReport";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("subjectId", subjectId);
			request.addProperty("date", date);
			// The faculty id goes under "factId" here, while other attendance calls use
			// "facultyId".
			request.addProperty("factId", Common_Preference.getuserid(mContext));
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}



	public String getAllSubjects() {
		String result;
		String methodNameService = "getAllSubjects";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	//////////////////TIME TABLE

	public String getTimeTable(String timeTableId) {
		// The caller's timetable id is sent as "templateId", and the logged-in user is sent as
		// facultyId.
		String result;
		String methodNameService = "TimeTable";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("templateId", timeTableId);
			request.addProperty("facultyId", Common_Preference.getuserid(mContext));
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	//////////////////// view all assigned time table CLASS ///////////////

	public String viewtimetableclass() {
		// Only the institution id is sent, so the reply is not filtered by user.
		String result;
		String methodNameService = "TimeTableAllAssignedClasses";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	////////////StudentViewAttendance

	public String viewstudentattendance(String classid, String date) {
		String result;
		String methodNameService = "studentattendance";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			// The class id goes under "clsId" here, while other calls use "classId".
			request.addProperty("clsId", classid);
			request.addProperty("date", date);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}


}
