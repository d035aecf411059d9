package com.valvora.MFBOSS.net;

import android.content.Context;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Log;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Each method wraps one SOAP operation on the same endpoint. The SoapObject carries the namespace
 * and operation name. generalSoapProcess gets the request, a SOAP action made of the namespace,
 * "/" and the operation name, and the endpoint URL. Renaming an operation means changing it in
 * both strings. Failures inside the try blocks come back as null.
 */
public class LektzService {

	/**
	 * getClass() makes the tag the full name of the runtime class, so a subclass logs under its
	 * own name.
	 */
	String TAG = getClass().getName();
	private Context mContext;

	public String viewstudenttimetable(String classid, String depid) {

		try {
			SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
					"studenttimetable");
			request.addProperty("classId", classid);
			request.addProperty("deptId", depid);
			// The institution id comes from Common.UNIV_COLL_ID, not from the caller.
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			// generalSoapProcess returns a String, so toString() hands back the same text. A null
			// result throws NullPointerException there, and the catch turns it into a null return
			// like any other failure.
			return generalSoapProcess(
					request,
					"https://www.elearn.example/app/webroot/api/index.php?wsdl/studenttimetable",
						"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	
	
	public String viewperiodlist(String classid, String subjectId, String date) {
		try {
			SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl", "periodlist");
			request.addProperty("classId", classid);
			request.addProperty("sub_id", subjectId);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("date", date);
			return generalSoapProcess(request,
					"https://www.elearn.example/app/webroot/api/index.php?wsdl/periodlist",
						"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public String getSolrPath() {
		try {
			SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
					"appConfig");
			return generalSoapProcess(
					request,
					"https://www.elearn.example/app/webroot/api/index.php?wsdl/appConfig",
						"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	
	// WallFame App 

		 	public String getwallfameusers(String userId){
		 		
		   SoapObject request_Get=null;		   
		

		 				try {
		 					request_Get = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
		 							"getwallfameusers");
		 					request_Get.addProperty("wallfameid",userId);
		 					return generalSoapProcess(request_Get,
		 							"https://www.elearn.example/app/webroot/api/index.php?wsdl/getwallfameusers",
		 							"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

		 				} catch (Exception e) {
		 					e.printStackTrace();
		 					return null;
		 				}
		 }
		 	
		 	public String updateAiStatus() {
				try {
					 SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","updateAiStatus");
					 request.addProperty("userId", Common_Preference.getuserid(mContext));
					 	return generalSoapProcess(request,"https://www.elearn.example/app/webroot/api/index.php?wsdl/updateAiStatus",
							"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		 	public String getRecommendations() {
				try {
					 SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","getRecommendations");
					 request.addProperty("userId", Common_Preference.getuserid(mContext));
					 	return generalSoapProcess(request,"https://www.elearn.example/app/webroot/api/index.php?wsdl/getRecommendations",
							"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		 	
		 //My video apis 
		 	public String callAddVideoApi(String apiPath, String fileId) {
				// A failure here prints no stack trace; the method just returns the null held in
				// jsonStr.
				String jsonStr = null;
				try {
					 SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","addToMyvideo");
					 request.addProperty("userId", Common_Preference.getuserid(mContext));
					 request.addProperty("videoId", fileId);
					 	return generalSoapProcess(request,"https://www.elearn.example/app/webroot/api/index.php?wsdl/addToMyvideo",
							"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
				}
				return jsonStr;
			}
		 	/**
		 	 * As in callAddVideoApi, a failure prints nothing and null is returned.
		 	 */
		 	public String callMyVideosApi(String apiPath) {
				String jsonStr = null;
				try {
					 SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","addedPubVideoList");
					 request.addProperty("userId", Common_Preference.getuserid(mContext));
					 return generalSoapProcess(request,"https://www.elearn.example/app/webroot/api/index.php?wsdl/addedPubVideoList",
							"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
				}
				return jsonStr;
			}

	
		 	// AssessMent 
		 	
		 	public String submitTestResponse(String test_id ) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
							"submitTestResponse");
					request.addProperty("testId",test_id);
					request.addProperty("userId",Common_Preference.getuserid(mContext));
					return generalSoapProcess(request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/submitTestResponse",
								"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
		 	
		 	//skillMate API
			
			public String skillCoupon(String promocode, String courseStatus) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","skillvalidateCoupenCode");
					// String.valueOf turns whatever getPreference returns for "UserId" into text.
					// Other methods read the id through Common_Preference.getuserid instead.
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					request.addProperty("coupenCode",promocode);
					// courseStatus is sent under the key bookId.
					request.addProperty("bookId",courseStatus);
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/skillvalidateCoupenCode",
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			/**
			 * json.toString() is read first, so a null json fails inside the try and returns null.
			 * The whole object travels as one text property, jsonData.
			 */
			public String saveWebcam(JSONObject json ) {
				try {
					System.out.println("11 savewebcam==>> "+ json.toString());
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","SaveWebCam");
					request.addProperty("jsonData", json.toString() );
					String response =  generalSoapProcess(request, "https://www.elearn.example/app/webroot/api/index.php?wsdl/SaveWebCam",
						"https://www.elearn.example/app/webroot/api/index.php?wsdl");
					System.out.println("savewebcam==>> "+  response );
				return response.toString();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			/**
			 * Same shape as saveWebcam, but for the UploadCertPhoto operation. A null json or a
			 * null response ends in a null return.
			 */
			public String upLoadCertificatePhoto(JSONObject json ) {
				try {
					System.out.println(" jsondata==>> "+ json.toString());
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","UploadCertPhoto");
					request.addProperty("jsonData", json.toString() );
					String response =  generalSoapProcess(request, "https://www.elearn.example/app/webroot/api/index.php?wsdl/UploadCertPhoto",  "https://www.elearn.example/app/webroot/api/index.php?wsdl" );
					System.out.println("Response==>> "+  response );
				return response.toString();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			public String mixedCourse() {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","mixedCourse");
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					System.out.println("Response_user==>> "+  String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/mixedCourse", 
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			

			public String skillCategoryList() {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","getSkillCategories");
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/getSkillCategories", 
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			public String userCourseDetail(String courseId ) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","courseDetail");
					request .addProperty("courseId", courseId);
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/courseDetail", 
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			public String startCourse(String courseId ) {
				String jsonStr =null;
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","startCourse");
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					request .addProperty("courseId", courseId);
					// jsonStr is set only when the call succeeds. The log after it runs only then,
					// and any failure leaves null to return.
					jsonStr = generalSoapProcess(request,
									"https://www.elearn.example/app/webroot/api/index.php?wsdl/startCourse", 
										"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();
				Log.e("STARTCOURSE==>> ", jsonStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonStr;
			}
			public String userCourseEnroll(String courseId, String type, String json ) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","courseEnroll");
					request.addProperty("courseId",courseId);
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					request .addProperty("proctored", type);
					// The key here is "jsondata" in lower case, while saveWebcam and
					// upLoadCertificatePhoto use "jsonData". XML element names are case-sensitive,
					// so each key must match its own operation's parameter exactly.
					request .addProperty("jsondata", json);
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/courseEnroll",
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			
			public String myCourses() {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","myCourses");
					
					request.addProperty("userId",Common_Preference.getuserid(mContext));
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/myCourses",
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			public String deletecart(String cntid,String booktype) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","deleteCartInfo");
					request.addProperty("userId",Common_Preference.getuserid(mContext));
					request.addProperty("cntId",cntid);
					request .addProperty("booktype",booktype);
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/deleteCartInfo",
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			
			/**
			 * Because this method is static it cannot read mContext, so the caller passes userId.
			 * The result is returned without toString(), so a null from generalSoapProcess is
			 * passed straight through.
			 */
			public static String checkout_skillPromo(
					String userId, String promocode, String product_id ,String amount) {

				SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
						"skillpromoCodeValidRequest");
				try {
					request.addProperty("userId", userId);
					request.addProperty("promoCode", promocode);
					request.addProperty("bookId", product_id);
					request.addProperty("price", amount);

					return generalSoapProcess(request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/skillpromoCodeValidRequest",
								"https://www.elearn.example/app/webroot/api/index.php?wsdl");
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
			
			public String skillTest(String test_id, String multipackId) {
				Log.e(TAG, "multiPackId==>> " + multipackId );
				Log.e(TAG, "test_id==>> " + test_id );
				Log.e(TAG, "userid==>> " + Common_Preference.getuserid(mContext) );
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","takeTest");
					request.addProperty("testId",test_id);
					request.addProperty("userId",Common_Preference.getuserid(mContext));
					request.addProperty("multiPackId", multipackId);
					return generalSoapProcess(request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/takeTest",
								"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}

			/**
			 * A key missing from object makes getString throw JSONException, and that failure,
			 * like any other, ends in a null return.
			 */
			public String submitSkilltestApi(JSONObject object) {
				String jsonStr = null;
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl", "submitTest");
					// Every value is wrapped in double quotes, so all fifteen fields reach the
					// server as JSON strings in this fixed order. For example, package_id 12 and
					// total_mark 40 are sent as "package_id":"12" and "total_mark":"40", because
					// getString turns numbers into text.
					request.addProperty("jsonData", " {\"package_id\":\"" + object.getString("package_id") + "\","
							+ "\"multiPackId\":\"" + object.getString("multiPackId")+ "\","
							+ "\"Time_spend\":\"" + object.getString("Time_spend")+ "\","
							+ "\"preAssmnt\":\"" + object.getString("preAssmnt")+ "\","
							+ "\"User_id\":\"" + object.getString("User_id")+ "\","
							+ "\"json_ans\":\"" + object.getString("json_ans")+ "\","
							+ "\"json_ansIds\":\"" + object.getString("json_ansIds")+ "\","
							+ "\"json_quesIds\":\"" + object.getString("json_quesIds")+ "\","
							+ "\"visited_ques\":\"" + object.getString("visited_ques")+ "\","
							+ "\"quesno_review\":\"" + object.getString("quesno_review")+ "\","
							+ "\"quesno_notans_review\":\"" + object.getString("quesno_notans_review")+ "\","
							+ "\"final_test\":\"" + object.getString("final_test")+ "\","
							+ "\"topic_id\":\"" + object.getString("topic_id")+ "\","
							+ "\"course_id\":\"" + object.getString("course_id")+ "\","
							+ "\"total_mark\":\"" + object.getString("total_mark")+ "\"}");
					return generalSoapProcess(request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/submitTest",
							"https://www.elearn.example/app/webroot/api/index.php?wsdl");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonStr;
			}
			
			/**
			 * The response is returned without toString(), so a null result is passed on as null
			 * instead of going through the catch.
			 */
			public  String skillVideo(String cntId, String userId,String status, String time, String total_time, String currentpage, String totalpage, String type) {
				String jsonStr = null;
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","updateVideoTimeStatus");
					request.addProperty("courseId", cntId);
					request.addProperty("fileId", userId);
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ) );
					request.addProperty("status", status);
					request.addProperty("runTime", time);
					request.addProperty("totalTime",total_time );
					request.addProperty("page",  currentpage);
					request.addProperty("totalpage",totalpage);
					request.addProperty("type",type);
					jsonStr = generalSoapProcess(request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/updateVideoTimeStatus",
									"https://www.elearn.example/app/webroot/api/index.php?wsdl");
					Log.e("skill Response==>> ", jsonStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonStr;
			}
			
			public String newsListVideos(String startIndex ,String eachviewid ) {

				try {
					SoapObject request = new SoapObject(
							"https://www.elearn.example/app/webroot/api/index.php?wsdl",
							"viewallnewsvideos");
					// startIndex is sent as Page and eachviewid as Size.
					request.addProperty("Page", startIndex);
					request.addProperty("Size", eachviewid);

					return generalSoapProcess(
							request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/viewallnewsvideos",  
								"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			
			/**
			 * Unlike most methods here, a failure prints no stack trace before returning null.
			 */
			public String getNotification_version1(String type)
			{
				String response = null;
				try
				{ 
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","getNotification_version1");
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) )); 
					request.addProperty("type",type);
					response =  generalSoapProcess(request,"https://www.elearn.example/app/webroot/api/index.php?wsdl/getNotification_version1" ,"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();
					System.out.println("ResponseID"+ response);
					return response;
				}
				catch (Exception e)
				{
					return null;
				}
				
			}
			
			/**
			 * Here instId comes from the caller instead of Common.UNIV_COLL_ID.
			 */
			public String LiteCampus(String college_id) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
							"liteCampus");
					request.addProperty("instId", college_id);

					return generalSoapProcess(
							request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/liteCampus",  
								"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			
			public String getJobCompanyList() {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","topCompanies");
						return generalSoapProcess(
								request,
								"https://www.elearn.example/app/webroot/api/index.php?wsdl/topCompanies",  
									"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}

}
