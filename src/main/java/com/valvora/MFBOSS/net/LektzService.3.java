package com.valvora.MFBOSS.net;

import android.content.Context;
import android.provider.Settings;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import org.ksoap2.serialization.SoapObject;

/**
 * Thin SOAP client: each public method builds one request, sends it through generalSoapProcess and
 * returns the raw reply string, or null when any exception is thrown inside the try block.
 */
@SuppressWarnings("deprecation")
public class LektzService
{
	public static final String NAMESPACE ="https://www.learning.example/app/webroot/api/index.php?wsdl";
	public static final String URL =NAMESPACE;
	private Context mContext;

	/**
	 * Each value is a server operation name and must match it exactly, case included, because it
	 * becomes the XML element name and the suffix of the action.
	 */
	private static final String METHOD_SIGN_UP_REQUEST_VERSION2 = "signupRequestVersion2";
	private static final String METHOD_USER_CONTACTS_SYNC = "insrtAppContact";
	private static final String METHOD_USER_LANGUAGE="userLanguage";
	private static final String METHOD_USER_APTITUDE = "userAptitude";
	private static final String METHOD_USER_TIME_TABLE = "userTimeTable";
	private static final String METHOD_STUDENT_CLASS_LIST =	"studentClassListVersion1";
	private static final String METHOD_STUDENT_ATTENDENCE =	"studentattendance";
	private static final String METHOD_USER_INSTITUTION = "userInstitution";
	private static final String METHOD_SOCIAL_LOGIN = "socialLogin";
	private static final String METHOD_USER_COURSE_LIST = "courseList";
	private static final String METHOD_USER_COURSE_DETAIL = "courseDetail";
	private static final String METHOD_VIEW_COURSE_TOC="viewCourseTocOrStudAssessmentPerformance";
	private static final String METHOD_USER_ASSESSMENT = "userAssessmentsVersion4";
	private static final String METHOD_TEST_RESPONSE = "submitTestResponse";
	private static final String METHOD_USER_LESSON_PLAN = "userLessonPlan";
	private static final String METHOD_USER_REWARD_DETAILS = "userRewardDetails";
	private static final String METHOD_USER_PROFILE_DETAILS = "profileDetailsVersion3";
	private static final String METHOD_USER_FORGET_PASSWORD = "forgetPasswordVersion1";
	private static final String METHOD_USER_OTP="sendOTPVersion3";
	private static final String METHOD_USER_REGISTRATION = "studentProfileInfo";
	private static final String METHOD_USER_CHANGE_PASSWORD = "changePasswordVersion1";
	private static final String METHOD_USER_STARTCOURSE = "startCourse";
	private static final String METHOD_UPDATE_MEDIA_SYNC_PUBLIC = "updateMediaSync";
	private static final String METHOD_VIDEO_TAG = "readerVideoTag";
	private static final String METHOD_SUBJECT_PUBLISHER_CONTENT = "subjectPublisherContent";
	private static final String METHOD_USER_FORGET_PASSWORD_VERSION2 = "forgetPasswordVersion2";
	private static final String METHOD_WELCOME_KIT = "welcomeKitPdf";
	private static final String METHOD_USER_SHARE_CODE = "getConfirmCodeByUserId";
	private static final String METHOD_USER_SHARE_CODE_BY_IP = "getConfirmCodeByIp";
    private static final String METHOD_USER_CART_INFO = "userCartInfoVersion2";
	private static final String METHOD_STORE_COUPON_CODE = "promoCodeValidRequest";
	private static final String METHOD_USER_INITIATE_ORDER = "InitiateOrder";
	private static final String METHOD_RESPONSE_ORDER = "ResponseOrder";
	private static final String METHOD_ORDER_SUMMARY = "orderSummary";
	private static final String METHOD_ORDER_DETAILS = "getOrderDetailsVersion1";
	private static final String METHOD_STORE_PAGE_CONTENT = "StorePageContent";
	private static final String METHOD_STORE_BOOK_DETAIL = "bookDetailView";
	private static final String METHOD_TOP_CATEGORY = "TopCategory";
	private static final String METHOD_USER_ADD_LIB = "userAddLibrary";
	private static final String METHOD_SKILL_COUPON = "skillvalidateCoupenCode";
	private static final String METHOD_SKILL_PROMO_CODE = "skillpromoCodeValidRequest";
	private static final String METHOD_REMOVE_BOOK = "removeLibraryBooks";
	private static final String METHOD_SEE_ALL_BOOKS = "SeeAllBooks";
    private static final String METHOD_TOP_STORE_LIST = "TopStoreList";
    private static final String METHOD_VALIDATE_COUPON_CODE = "validateCoupenCodeVersion1";
    private static final String METHOD_TIME_TABLE="TimeTable";
	private static final String METHOD_VIEW_ALL_NEWS="viewallnews";
    private static final String METHOD_USER_SYNC = "UserSync";
	private static final String METHOD_TIME_TABLE_ASSIGNED_CLASS="TimeTableAllAssignedClasses";
	private static final String METHOD_user_Device_Registration="userDeviceRegistration";
	private static final String METHOD_SKILL_UPDATE_VIDEOTIME = "updateVideoTimeStatus";
	private static final String METHOD_NEWS_WALLFAME = "getwallfameusers";
	private static final String METHOD_SAVE_WEBCAM = "SaveWebCam";
	private static final String METHOD_UPDATE_AI_STATUS="updateAiStatus";
	private static final String METHOD_REMOVED_ELIBRARY_BOOKS="removeELibraryBooks";
	private static final String METHOD_VIEW_ANOUNCEMENT="viewAnnouncementVersion2";
	private static final String METHOD_REMOVE_CONNECTION="removeConnection";
	private static final String METHOD_REPORT_CONNECTION="reportConnection";
	private static final String METHOD_REJECT_JOIN_REQUEST="rejectJoinRequst";
	private static final String METHOD_REMOVE_COUPON="removeCoupon";
	private static final String METHOD_SEND_CONNECT_REQUEST="sendConnectReqst";
    private static final String METHOD_user_Device_Registration_1="userDeviceRegistration_1";
	private static final String METHOD_VIEW_DASHBOARD_COUNT = "viewDashboardCount";
	private static final String METHOD_VIEW_MESSAGES = "viewMessages";
	private static final String METHOD_STUDENT_TIME_TABLE = "studenttimetable";
	private static final String METHOD_VERIFY_NO = "sendOTPVersion5";
	private static final String METHOD_SEARCH_NET = "popupInstSrch";
	private static final String METHOD_SKILL_CATEGORY_LIST = "getSkillCategories";
	private static final String METHOD_SKILLTEST = "takeTest";
	private static final String METHOD_SKILL_TEST_SUBMIT = "submitTest";

	private  static  final String  METHOD_SUBMIT_ASSESSMENT = "submitAssessment";
	private  static  final  String METHOD_SUBMIT_APTITUDE="submitGeneralExams";

	private static final String METHOD_PROFILE_UPDATE = "profileDetailsUpdateVersion3";
	private static final String METHOD_PROFILE_DELETE = "profileDetailsDelete1";
	/**
	 * Same operation string as METHOD_STORE_COUPON_CODE, so a rename on the server means editing
	 * both constants.
	 */
	private static final String METHOD_PROMOCODE_VALID_REQUEST = "promoCodeValidRequest";
	private static final String METHOD_SUBMIT_LANGUAGE = "submitLanguage";
	private static final String METHOD_PUBLICHER_DATA = "publisherContent";
	private static final String METHOD_PLANNER_PRE="craeteFacultyPlanner";
	private static final String METHOD_PLANNER_PRE_POST="craeteAssessment";
	private static final String METHOD_UPDATE_PLANNER="updatePlannerStatus";
	private static final String METHOD_PRINCIPAL_DEPT_DATA="principalDepartmentData";

	private static final String METHOD_PERSONAL_CHART="personalReport";
	private static final String METHOD_PRINCIPAL_STUD_DATA="principalFacultyOrStudentDataNew";
	private static final String METHOD_OER="oers";
	private static final String METHOD_PERSONAL_ASSESSMENT_SUBMIT="submitPersonalAssessment";

	private static final String METHOD_POPUP_NOTIFICATION = "viewMessageDetail";
	private static final String METHOD_PRO_BOARD_UNIVER = "boardUniverdity";

	private static final String METHOD_PUBLISHER_DASHBOARD="publisherContentVersion1";
	private static final String METHOD_PERIOD_LIST="periodlist";

    private static final String METHOD_PLANNER_NAME = "coursePlannerInfo";

	private static final String METHOD_PUBLISHER_CONTENT_CATEGORIES="publisherContentCategories";

     private static final String METHOD_UPDATE_CONTACT_DETAILS = "UpdateConactDetails";
     private static final String METHOD_UPDATE_DATA_SYNC = "UpdateDataSync";
     /**
      * Same operation string as METHOD_UPDATE_CONTACT_DETAILS.
      */
     private static final String METHOD_UPDATE_EMAIL_MOBILE = "UpdateConactDetails";

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    String TAG = this.getClass().getName();

	/**
	 * The context is kept for the lifetime of this object and is read for preferences, package
	 * info and the content resolver, so it must not be null for calls that use it.
	 */
	public LektzService(Context context)
	{
		super();
		mContext = context;
	}

	/**
	 * Failures are swallowed with no logging; callers can only tell them apart from success
	 * because null is returned.
	 */
	public String forgetPassword(String value, String type) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_USER_FORGET_PASSWORD);
			request.addProperty("value", value);
			request.addProperty("type", type);

			String object = generalSoapProcess(request, URL + "/" + METHOD_USER_FORGET_PASSWORD, NAMESPACE);
			// toString() on a String returns the same text. A null reply throws
			// NullPointerException here, which the catch turns into a null return.
			data = object.toString();
		} catch (Exception e) {
		}

		return data;

	}

	/**
	 * The user id comes from stored preferences, not from the caller, so the user must already be
	 * logged in.
	 */
	public String deletecart (String cntId) {
		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, "deleteCartInfo");
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("cntId", cntId);

			String object = generalSoapProcess(request, URL + "/" + "deleteCartInfo", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * No user id is added; the event is described entirely by the JSON string.
	 */
	public String addCalendarEvent (String jsondata) {
		String data = null;
		try {

			SoapObject request = new SoapObject(NAMESPACE, "addEvent");
			request.addProperty("jsonData", jsondata);

			String object = generalSoapProcess(request, URL + "/" + "addEvent", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	public String getCalendarAddClass(String instid, String role) {
		String data = null;
		try {

			SoapObject request = new SoapObject(NAMESPACE, "getClassVersion1");
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("instId", instid);
			request.addProperty("roleId", role);


			String object = generalSoapProcess(request, URL + "/" + "getClassVersion1", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * device_type carries the app version, for example versionName "3.2" gives "Android_3.2". If
	 * the package lookup throws, or data is null, nothing is sent and null is returned.
	 */
	public String userProfileUpdate(String data) {
		String userPrfDetails = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_PROFILE_UPDATE);
			request.addProperty("jsonData", data.toString());
			request.addProperty("device_type", "Android_"
                    + mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName);
			String object = generalSoapProcess(request, URL + "/" + METHOD_PROFILE_UPDATE, NAMESPACE);

			userPrfDetails = object.toString();
		} catch (Exception e) {
		}
		return userPrfDetails;
	}

	/**
	 * Unlike most calls, the id to delete is taken from the argument, not from preferences.
	 */
	public String userProfileDelete(String user_id, String type) {
		String userPrfDetails = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_PROFILE_DELETE);
			request.addProperty("Id", user_id);
			request.addProperty("deleteType",type);
			String object = generalSoapProcess(request, URL + "/" + METHOD_PROFILE_DELETE,NAMESPACE);

			userPrfDetails = object.toString();

		} catch (Exception e) {

		}
		return userPrfDetails;
	}

	/**
	 * device_type here is the bare "Android" with no version, unlike userProfileUpdate.
	 */
	public String loginServicesApiCall_Lektz(String email, String password) {
		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, "loginVersion1");

			request.addProperty("email", email);
			request.addProperty("password", password);
			request.addProperty("device_type","Android");
			String object = generalSoapProcess(request, URL + "/" + "loginVersion1", NAMESPACE);
			data = object.toString();

		} catch (Exception e) {
		}
		return data;
	}
	/**
	 * Sends the password in the same request as the OTP and confirm code, so all of them must be
	 * collected before this call.
	 */
	public String loginSignupPost(String email, String password,String firstname,String mobilecode,String phone,String confirmcode,String otp,String type,String roleid) {
		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, "personalSignup4");

			request.addProperty("email", email);
			request.addProperty("username", firstname);
			request.addProperty("mobilecode", mobilecode);
			request.addProperty("mobile", phone);
			request.addProperty("confirmCode", confirmcode);
			// ANDROID_ID is read from the secure settings on every call and identifies the device
			// to the server.
			request.addProperty("device_id",Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
			request.addProperty("otp", otp);
			request.addProperty("version", "Android");
			request.addProperty("device_type","Android");
			request.addProperty("password", password);
			request.addProperty("roleId",roleid);

			String object = generalSoapProcess(request, URL + "/" + "personalSignup4", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public String join_inst_check() {
		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, "instLoginCheck");
			request.addProperty("userId", Common_Preference.getuserid(mContext));

			String object = generalSoapProcess(request, URL + "/" + "instLoginCheck", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	public String DashBoardDataSync(String jsondata) {
		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, "instLoginCheck");
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("jsonData", jsondata);

			String object = generalSoapProcess(request, URL + "/" + "instLoginCheck", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	/**
	 * type is always "forgot", and mobilecode is always sent empty, so this call only serves the
	 * forgot-password OTP flow.
	 */
	public String SendOTP(String countrycode, String mobileno,String installationId) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_USER_OTP);

			request.addProperty("mobilecode", "");
			request.addProperty("mobile", countrycode);
			request.addProperty("email", mobileno);
			request.addProperty("type", "forgot");
			request.addProperty("instId",installationId);
			String object = generalSoapProcess(request, URL + "/" + METHOD_USER_OTP,
                    NAMESPACE);
			data = object.toString();

		} catch (Exception e) {
		}
		return data;
	}
	/**
	 * The user id is read through AELUtil under the key "UserId" with 0 as the default argument,
	 * not through Common_Preference like the other calls. String.valueOf turns the result into
	 * text before sending.
	 */
	public String changePassword(String oldPassword, String newPassword) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_USER_CHANGE_PASSWORD);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext,
                    "UserId", 0)));
			request.addProperty("oldPassword", oldPassword);
			request.addProperty("password", newPassword);
			String object = generalSoapProcess(request, URL + "/" + METHOD_USER_CHANGE_PASSWORD, NAMESPACE);
			data = object.toString();

		} catch (Exception e) {

		}
		return data;
	}

	/**
	 * The confirmed password is sent under the plain "password" key. Errors are swallowed and give
	 * null.
	 */
	public String ForgetPasswordVersion2(String value, String type, String confirmpassword) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_USER_FORGET_PASSWORD_VERSION2);

			request.addProperty("value", value);
			request.addProperty("type", type);
			request.addProperty("password",confirmpassword);
			String object = generalSoapProcess(request, URL + "/" + METHOD_USER_FORGET_PASSWORD_VERSION2, NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
		}

		return data;
	}


	public String Joinsignup(String requestType,String courseId,String deptId,String collegeId,String sem,String classId,String register) {
		String data = null;
		try {

			SoapObject request = new SoapObject(NAMESPACE, "signupRequestVersion1");
			request.addProperty("requestType", requestType);
			request.addProperty("univId", courseId);
			request.addProperty("collegeId", deptId);
			request.addProperty("deptId", collegeId);
			request.addProperty("semName", sem);
			request.addProperty("classId", classId);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("registerNo", register);
			String object = generalSoapProcess(request, URL + "/" + "signupRequestVersion1", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}


	/**
	 * The user id is always taken from preferences, while all institution and course ids come from
	 * the caller.
	 */
	public String JoinInst(String requestType ,String collegeId, String deptId, String crsId, String cls, String registerNo,
                           String aadharNumber, String roleId) {
		String data = null;
		try {

			SoapObject request = new SoapObject(NAMESPACE, "institutionJoinRequest");
			request.addProperty("requestType", requestType);
			request.addProperty("collegeId", collegeId);
			request.addProperty("deptId", deptId);
			request.addProperty("courseId", crsId);
			request.addProperty("classId", cls);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("registerNo", registerNo);
			request.addProperty("aadharNo", aadharNumber);
			request.addProperty("roleId", roleId);

			String object = generalSoapProcess(request, URL + "/" + "institutionJoinRequest", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}


	/**
	 * Common.user_id is read at call time, so it must be set before this runs or the server
	 * receives whatever that static field holds.
	 */
	public String userRegistration(String name, String email, String password) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_USER_REGISTRATION);
			request.addProperty("userId", Common.user_id);
			request.addProperty("userName", name);
			request.addProperty("email", email);
			request.addProperty("password", password);
			String object = generalSoapProcess(request,URL + "/" + METHOD_USER_REGISTRATION, NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * The key is lowercase "userid". XML element names are case-sensitive, so it cannot be unified
	 * with the "userId" used elsewhere unless the server changes too.
	 */
	public String contentChartData (String userId) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, "userContentMarkChartData");
			request.addProperty("userid", userId);

			String object = generalSoapProcess(request,URL + "/" + "userContentMarkChartData", NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

}
