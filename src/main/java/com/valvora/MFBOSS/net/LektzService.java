/*
 * Sends requests to several SOAP web services through the ksoap2 library and returns each reply as
 * text, mostly unparsed. Each public method fills a SoapObject with an operation name and named
 * properties, then hands it to generalSoapProcess. That method wraps the object in a SOAP 1.1
 * envelope, sends it with a two-minute timeout to the address given as its third argument, and
 * returns the reply's string form or null. Instance methods find the signed-in user through
 * mContext and the Common_Preference or AELUtil helpers. Static methods take ids as arguments or
 * read shared static fields of Common, such as UNIV_COLL_ID, personal_login and selectedStore. A
 * few methods go further and turn the JSON reply into CategoryBean, BookDetailBean or StoreBean
 * lists, or pick a single field out of it.
 */
package com.valvora.MFBOSS.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import com.valvora.MFBOSS.bean.BookDetailBean;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.StoreBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the full address of each server method the app calls. Every value of the first block is
 * the same host and "eduAPI/index.php?wsdl/" prefix followed by a method name, so moving the API
 * to another host means editing every constant of that block. The method name sits in the query
 * string, not the path, so any extra parameter must be joined with "&" rather than a second "?";
 * for example "...?wsdl/getCountry&id=5".
 */
@SuppressWarnings("deprecation")
public class LektzService {

    /**
     * Most ACTION_ values here pair with a METHOD_ constant whose value is the text after "wsdl/";
     * this one pairs with METHOD_FETCH_NOTIFICATIONS ("getNotification"). The request methods
     * further down build their action strings from URL or from string literals of their own, so
     * editing a pair here does not change them.
     */
    private static final String ACTION_NOTIFICATIONS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getNotification";
    /**
     * One of only five public constants in this class. Because it is a static final String with a
     * constant value, Java copies the value into any class that reads it when that class is
     * compiled. A changed address reaches those classes only after they are rebuilt as well.
     */
    public static final String ACTION_DASHBOARD_SYNC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getUserInfo";

    /**
     * Ends in the operation getMediaSync, which the getMediaSync method sends. That method writes
     * the operation name again as a literal, with a namespace declared inside it, so renaming the
     * operation means changing it in both places.
     */
    private static final String ACTION_GET_MEDIA_SYNC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getMediaSync";

    /**
     * Its operation, updateMediaSync, is the one UpdateMediaSyncApiCall_Lektz sends, with a
     * hand-built JSON body in the jsonData property.
     */
    private static final String ACTION_METHOD_UPDATE_MEDIA_SYNC_PUBLIC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/updateMediaSync";
    private static final String ACTION_NEWS_LIKE_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/newslikeDetails";
    private static final String ACTION_POPUP_NOTIFICATION = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/viewMessageDetail";
    private static final String ACTION_GET_NOTIFICATION_VERSION_1 = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getNotification_version1";
    private static final String ACTION_MY_VIDEO_LIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addedPubVideoList";
    private static final String ACTION_ADD_MY_VIDEO = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addToMyvideo";
    private static final String ACTION_NEWS_WALLFAME = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getwallfameusers";
    private static final String ACTION_NEWS_LIST_VIDEO = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/viewallnewsvideos";
    private static final String ACTION_METHOD_VIDEO_TAG = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/readerVideoTag";


    private static final String ACTION_METHOD_LOGIN_SIGNUP_POST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/personalSignup4";

    private static final String ACTION_GET_CATEGORY_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/publisherContentCategories";
    private static final String ACTION_CATEGORY_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/categoryContents";
    private static final String ACTION_GROUP_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/groupsAndSubjects";
    private static final String ACTION_GROUP_PUBLISHER_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/groupPublisherContent";
    private static final String ACTION_GET_RECOMMENDATIONS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getRecommendations";
    private static final String ACTION_AMET_ATTENDANCE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/ametStringRequest";

    private static final String ACTION_METHOD_PLANNER_PRE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/craeteFacultyPlanner";
    private static final String ACTION_METHOD_UPDATE_PLANNER = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/updatePlannerStatus";

    private static final String ACTION_METHOD_USER_LANGUAGE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userLanguage";


    private static final String ACTION_METHOD_JOIN_SIGNUP = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/signupRequestVersion1";

    private static final String ACTION_LESSON_PLAN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userLessonPlan";
    private static final String ACTION_METHOD_JOIN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/institutionJoinRequest";
    private static final String ACTION_METHOD_DELETE_PROFILE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/profileDetailsDelete1";
    private static final String ACTION_METHOD_UPDATE_PROFILE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/profileDetailsUpdateVersion3";


    //Connection
    private static final String ACTION_CONNECTION_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/connection";
    private static final String ACTION_INVITATION_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/connectionPendingReqst";
    private static final String ACTION_ACCEPT_REJECT_CONNECTION = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/acceptRejectConnection";
    private static final String ACTION_PRINCIPAL_DEPT_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/principalDepartmentData";
    private static final String ACTION_HOD_GRAPH_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodDepartmentData";
    private static final String ACTION_HOD_STUDENT_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodDepartmentDataForStudent";
    private static final String ACTION_HOD_CLASS_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodDepartmentDataForClasses";
    private static final String ACTION_HOD_CLASS_FULL_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodPerformanceForClasses";
    private static final String ACTION_HOD_FACULTY_FULL_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodPerformanceForFaculty";
    /**
     * Names the same operation, hodDepartmentDataForClasses, as ACTION_HOD_CLASS_DATA three lines
     * above, so both constants lead to one server operation. getHodClassData calls it with userId
     * and instId, while getHodstudFullData calls it with a single studId.
     */
    private static final String ACTION_HOD_STUDENT_FULL_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodDepartmentDataForClasses";
    private static final String ACTION_CLASS_PERFOMANCE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/principalDepartmentDataForDeptIdOrClsId";
    private static final String ACTION_INST_GRAPH_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/asmntStudOrFactReportVersion2";
    private static final String ACTION_CONNECTION_MSG = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/connectionMsg";

    //ADD Announcement
    private static final String ACTION_ADD_ANOUNCEMENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addAnnouncement";
    /**
     * Despite the VERSION1 in its name, this constant ends in the operation
     * addAnnouncementVersion2. AnnouncementData_newVersion and SendMessage both send that
     * operation.
     */
    private static final String ACTION_ADD_ANOUNCEMENT_VERSION1 = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addAnnouncementVersion2";
    private static final String ACTION_COUNTRY_CODE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getCountry";


    //OER
    private static final String ACTION_OER = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/oers";

    //FACULTY PROFILE
    private static final String ACTION_FETCH_FACULTYDATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyClassList";

    //FACULTY CHART
    private static final String ACTION_FETCH_CHARTDATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyReport";

    //FULL REPORT
    private static final String ACTION_FETCH_CLASSDATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyAddClassVersion1";
    private static final String ACTION_FETCH_CLASSBYDEPMNT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/classListByDept";


    /**
     * userOerLibraryVersion2 is sent by three methods that differ only in requestType:
     * getAddinLibVideoList sends "1", getVideosList sends "2" and addtoVideosList sends "3". The
     * server tells the three requests apart by that property alone.
     */
    private static final String ACTION_FETCH_VIDEOS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userOerLibraryVersion2";

    private static final String ACTION_FACULTY_ADD_CLASS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyAddClass";
    /**
     * Same operation, facultyAddClassVersion1, as ACTION_FETCH_CLASSDATA.
     * FetchClassDataForDropDown ("subjectList"), DeleteClassList ("delete") and FacultyAddClass
     * (the caller's value) all call it and differ only in requestType. FacultyAddClassApi calls
     * facultyAddClass, the operation of ACTION_FACULTY_ADD_CLASS, instead.
     */
    private static final String ACTION_FACULTY_ADD_CLASS1 = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyAddClassVersion1";
    private static final String ACTION_FETCH_PRIVACYSETTING = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/accountSetting";
    public static final String ACTION_JOB_COMPANY_LIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/topCompanies";
    private static final String ACTION_PERSONAL_CHART_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/personalReport";

    //MAIL TO CLASS
    private static final String ACTION_FETCH_STUDENTDATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/studentList";

    //ANNOUNCEMENT
    private static final String ACTION_FETCH_SENTMESSAGEDATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/viewAnnouncementFacultyVersion1";

    //PROFILENAME
    private static final String ACTION_FETCH_PROFILELIKEVIEW = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/profileLikeView";

    //NOTICE BOARD
    private static final String ACTION_FETCH_NOTICEBOARD = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getNoticeBoard";

    //DOWNLOADLIST
    private static final String ACTION_FETCH_DOWNLOADLIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getInstitutionFiles";

    //EMERGENCYLIST
    private static final String ACTION_FETCH_EMERGENCYLIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getInstitutionHelpline";

    //Assessment
    private static final String ACTION_DUMMY_ASSESSMENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userAssessments";
    /**
     * submitAssessment is sent by SubmitAssesment and by the non-personal branch of
     * UpdateAssessmentAPI, each with a differently shaped jsonData. ACTION_SUBMITASSESMENT in the
     * second block names the same operation on the other host.
     */
    private static final String ACTION_ASSESSMENT_INFO = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/submitAssessment";
    private static final String ACTION_CERTIFICATE_PHOTO = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/UploadCertPhoto";
    private static final String ACTION_PERSONAL_ASSESS_SUBMIT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/submitPersonalAssessment";
    private static final String ACTION_GET_ALL_SUBJECTS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getAllSubjects";
    private static final String ACTION_DEFAULT_LIBRARY_BOOKS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/DefaultLibraryBooks";
    private static final String ACTION_INITIATE_ORDER = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/InitiateOrder";
    private static final String ACTION_GET_CATEGORY = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/GetCategory";
    private static final String ACTION_GET_BOOKS_IN_CATEGORY = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/GetBooksInCategory";
    private static final String ACTION_GET_UPDATE_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getContentUpdateData";
    private static final String ACTION_GET_DATA_SYNC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/GetDataSync";
    private static final String ACTION_LITE_CAMPUS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/liteCampus";
    private static final String ACTION_APP_CONFIG = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/appConfig";

    /**
     * getAddonVersion takes one fileId, while getAddon on the next line takes ImpIds and ExtIds.
     * The matching callers are getUpdated_Important_Questions_WebServiceCall and
     * Important_Questions_WebServiceCall.
     */
    private static final String ACTION_GET_UPDATED_IMPORTANT_QUESTIONS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getAddonVersion";
    private static final String ACTION_IMPORTANT_QUESTIONS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getAddon";



    private static final String ACTION_PERIOD_LIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/periodlist";


    //etest
    private static final String ACTION_ETEST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/eTestVersion2";
    private static final String ACTION_ETEST_FACULTY = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyeTestVersion1";
    private static final String ACTION_ETEST_SUBMIT="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/submiteTest";
    private static final String ACTION_INST_TEST="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/eTestLibrary";



    private static final String ACTION_ELIBRARY_BOOKS="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/elibraryBookStore";
    private static final String ACTION_ELIBRARY_VIDEOS="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/elibraryOthers";


    //Bookstore

    private static final String ACTION_ADD_TO_CART="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addToCart";
    private static final String ACTION_DELETE_CART="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/deleteCartInfo";
    private static final String ACTION_APPLY_WALLET_AMT="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/applyWalletAmt";
    private static final String ACTION_INSTITUTION_LIBRARY="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/bookStore";
    private static final String ACTION_ORDER_SUMMARY="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/orderSummary";
    private static final String ACTION_CURRENCY_CONVERTER="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/currencyConverter";
    private static final String ACTION_INSTITUTION_LIBRARY_CART="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/bookStoreCart";
    private static final String ACTION_GENERAL_APT_LANG_TEST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/generalAptLangTest";
    private static final String ACTION_DOWN_PACKAGE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/aptLangDownPackages";
    private static final String ACTION_ORDER_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getOrderDetailsVersion1";
    private static final String ACTION_FACULTY_CLASS_ATTENDENCE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyClassAttendance";
    private static final String ACTION_FACULTY_CLASS_ATTENDENCE_MARK = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyClassAttendanceMark";
    private static final String ACTION_FACULTY_CLASS_ATTENDENCE_MARK_SAVE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyClassAttendanceMarkSave";
    private static final String ACTION_ATTENDENCE_REPORT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/attendanceReport";
    private static final String ACTION_ATTENDENCE_REQUEST_VESION1 = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/attendanceRequestVersion1";

    private static final String ACTION_HOME_PAGE_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/HomePageContent";
    private static final String ACTION_ATTENDLIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/assessmentAttendedList";
    private static final String ACTION_JOIN_SETTING = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/joinSetting";
    private static final String ACTION_CONTENT_CHART_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userContentMarkChartData";
    private static final String ACTION_CHECK_ATTENDENCE_TAKEN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/checkAttendanceTaken";


    /**
     * myContentsVersion6 is the operation bookDetailsServicesApiCall sends, with userId, instId,
     * roleId and device_type.
     */
    private static final String ACTION_BOOK_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/myContentsVersion6";

    //Book Expiry mail

    private static final String ACTION_BOOK_EXPIRE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/expireCntMail";

    private static final String ACTION_FETCH_BILLING_USER_DETAILS ="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/BillingDetailInfo";
    private static final String ACTION_ADD_REFERRAL ="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addReferral";
    /**
     * loginVersion1 is the operation loginServicesApiCall_Lektz sends, with device_type fixed to
     * "Android".
     */
    private static final String ACTION_LOGIN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/loginVersion1";

    private static final String ACTION_FETCH_INVITEULEKTZ = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/inviteCampus";
    private static final String ACTION_CALENDAR_ADD_EVENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addEvent";
    private static final String ACTION_CALENDAR_GET_CLASS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getClassVersion1";


    private static final String ACTION_HOD_ADD_DEPT =  "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodAddDept";
    private static final String ACTION_FACULTY_BOOK_ASSIGN =  "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyBookAssign";
    private static final String  ACTION_FETCH_UPDATEBOOKDETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyBookUpload";
    private static final String ACTION_IS_USER_EXISTS="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/checkUserExist";
    private static final String ACTION_JOIN_INST_CHECK="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/instLoginCheck";
    private static final String ACTION_APPROVE_JOIN_REQUEST="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/approveJoinRequst";
    private static final String ACTION_INST_JOIN_REQUEST_DETAIL="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/instJoinRequestDet";
    private static final String ACTION_MY_COURSES="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/myCourses";
    private static final String ACTION_MIXED_COURSE="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/mixedCourse";
    private static final String ACTION_COURSE_ENROLL="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/courseEnroll";
    private static final String ACTION_PLANNER="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/coursePlannerInfo";
    private static final String ACTION_CHANGE_ROLE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/updateRoleAndUrl";


	/*
	 * This block holds the endpoint URLs and operation names used for this service. Its constants
	 * are kept in ASCII order of their names, so an underscore sorts after letters and mixed-case
	 * names come after all-uppercase ones. Keep new entries in that order so each name stays easy
	 * to find.
	 */
	/**
	 * Each ACTION_ constant holds a whole request URL. The host and path are identical in every one
	 * of this block, and only the text after "wsdl/" differs. Moving to another host or path means
	 * editing every ACTION_ line the same way. Any line left behind would still send its requests
	 * to the old address.
	 */
	private static final String ACTION_PRINCIPAL_STUDENT_DATA = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/principalFacultyOrStudentDataNew";
	/**
	 * Same operation, promoCodeValidRequest, as ACTION_STORE_COUPON_CODE further down.
	 * store_coupon_code sends it with a real book id and price, and CouponCodeAppy sends it with
	 * "0" for both.
	 */
	private static final String ACTION_PROMOCODE_VALID_REQUEST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/promoCodeValidRequest";
	private static final String ACTION_PRO_BOARD_UNIVER = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/boardUniverdity";
	private static final String ACTION_PUBLISHER_CONTENT_CATEGORIES = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/publisherContentCategories";
	private static final String ACTION_PUBLISHER_DASHBOARD = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/publisherContentVersion1";
	private static final String ACTION_PUBLISHER_DATA = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/publisherContent";

	private static final String ACTION_REJECT_JOIN_REQUEST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/rejectJoinRequst";
	private static final String ACTION_REMOVED_ELIBRARY_BOOKS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/removeELibraryBooks";
	private static final String ACTION_REMOVE_BOOK = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/removeLibraryBooks";
	private static final String ACTION_REMOVE_CONNECTION = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/removeConnection";
	private static final String ACTION_REMOVE_COUPON = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/removeCoupon";
	private static final String ACTION_REPORT_CONNECTION = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/reportConnection";

	private static final String ACTION_RESPONSE_ORDER = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/ResponseOrder";
	private static final String ACTION_SAVE_WEBCAM = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/SaveWebCam";
	private static final String ACTION_SEARCH_NET = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/popupInstSrch";
	private static final String ACTION_SEE_ALL_BOOKS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/SeeAllBooks";
	private static final String ACTION_SEND_CONNECT_REQUEST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/sendConnectReqst";
	private static final String ACTION_SIGNUP_VERSION2 = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/signupRequestVersion2";
	private static final String ACTION_SKILL_CATEGORY_LIST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/getSkillCategories";
	private static final String ACTION_SKILL_COUPON = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/skillvalidateCoupenCode";
	private static final String ACTION_SKILL_PROMO_CODE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/skillpromoCodeValidRequest";
	private static final String ACTION_SKILL_TEST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/takeTest";
	private static final String ACTION_SKILL_TEST_SUBMIT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/submitTest";
	private static final String ACTION_SKILL_VIDEO_UPDATE_STATUS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/updateVideoTimeStatus";
	private static final String ACTION_SOCIAL_LOGIN = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/socialLogin";
	private static final String ACTION_STORE_BOOK_DETAIL = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/bookDetailView";
	private static final String ACTION_STORE_COUPON_CODE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/promoCodeValidRequest";
	private static final String ACTION_STORE_PAGE_CONTENT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/StorePageContent";
	private static final String ACTION_STUDENT_ATTENDENCE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/studentattendance";
	private static final String ACTION_STUDENT_CLASS_LIST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/studentClassListVersion1";
	private static final String ACTION_STUDENT_TIME_TABLE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/studenttimetable";
	private static final String ACTION_SUBJECT_PUBLISHER_CONTENT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/subjectPublisherContent";
	private static final String ACTION_SUBMITASSESMENT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/submitAssessment";
	private static final String ACTION_SUBMIT_APTITUDE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/submitGeneralExams";
	private static final String ACTION_SUBMIT_LANGUAGE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/submitLanguage";
	private static final String ACTION_TEST_RESPONSE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/submitTestResponse";
	private static final String ACTION_TIME_TABLE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/TimeTable";
	private static final String ACTION_TIME_TABLE_ASSIGNED_CLASS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/TimeTableAllAssignedClasses";
	private static final String ACTION_TOP_CATEGORY = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/TopCategory";
	private static final String ACTION_TOP_STORE_LIST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/TopStoreList";
	private static final String ACTION_UPDATE_AI_STATUS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/updateAiStatus";
	/**
	 * ACTION_UPDATE_EMAIL_MOBILE, two lines down, holds this same value. UpdateConactDetails,
	 * get_profile_email_otp and get_profile_mobile_otp all send the UpdateConactDetails operation
	 * and differ in what they put in the Type property.
	 */
	private static final String ACTION_UPDATE_CONTACT_DETAILS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/UpdateConactDetails";
	private static final String ACTION_UPDATE_DATA_SYNC = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/UpdateDataSync";
	private static final String ACTION_UPDATE_EMAIL_MOBILE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/UpdateConactDetails";
	private static final String ACTION_USER_ADD_LIB = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userAddLibrary";
	private static final String ACTION_USER_APTITUDE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userAptitude";
	private static final String ACTION_USER_ASSESSMENT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userAssessmentsVersion4";
	private static final String ACTION_USER_CART_INFO = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userCartInfoVersion2";
	private static final String ACTION_USER_CHANGE_PASS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/changePasswordVersion1";
	private static final String ACTION_USER_CONTACTS_SYNC = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/insrtAppContact";
	private static final String ACTION_USER_COURSE_DETAIL = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/courseDetail";
	private static final String ACTION_USER_COURSE_LIST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/courseList";
	/**
	 * Differs from ACTION_USER_FORGET_PASS on the next line only by the underscore in the name and
	 * by the operation version. Version 1 is sent by forgetPassword; version 2 is sent by
	 * ForgetPasswordVersion2, which adds a password property.
	 */
	private static final String ACTION_USER_FORGETPASS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/forgetPasswordVersion1";
	private static final String ACTION_USER_FORGET_PASS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/forgetPasswordVersion2";

	private static final String ACTION_USER_INSTITUTION = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userInstitution";
	/**
	 * sendOTPVersion3 is used by SendOTP with type "forgot". sendOTPVersion5, in ACTION_VERIFY_NO,
	 * is used by get_mobile_otp with type "signup".
	 */
	private static final String ACTION_USER_OTP = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/sendOTPVersion3";
	private static final String ACTION_USER_PROFILE_DETAILS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/profileDetailsVersion3";
	private static final String ACTION_USER_REGISTRATION = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/studentProfileInfo";
	private static final String ACTION_USER_REWARD_DETAILS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userRewardDetails";
	private static final String ACTION_USER_SHARE_CODE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/getConfirmCodeByUserId";
	private static final String ACTION_USER_SHARE_CODE_BY_IP = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/getConfirmCodeByIp";

	private static final String ACTION_USER_STARTCOURSE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/startCourse";
	private static final String ACTION_USER_SYNC = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/UserSync";

	private static final String ACTION_USER_TIME_TABLE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userTimeTable";
	private static final String ACTION_VALIDATE_COUPON_CODE = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/validateCoupenCodeVersion1";
	private static final String ACTION_VERIFY_NO = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/sendOTPVersion5";
	private static final String ACTION_VIEW_ALL_NEWS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/viewallnews";
	private static final String ACTION_VIEW_ANOUNCEMENT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/viewAnnouncementVersion2";
	private static final String ACTION_VIEW_COURSE_TOC = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/viewCourseTocOrStudAssessmentPerformance";
	private static final String ACTION_VIEW_DASHBOARD_COUNT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/viewDashboardCount";
	private static final String ACTION_VIEW_MESSAGES = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/viewMessages";
	private static final String ACTION_WELCOME_KIT = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/welcomeKitPdf";
	/**
	 * userDeviceRegistration and userDeviceRegistration_1 on the next line are sent with the same
	 * five properties. Only the _1 operation also gets fcmVersion "1".
	 */
	private static final String ACTION_user_Device_Registration = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userDeviceRegistration";
	private static final String ACTION_user_Device_Registration_1 = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userDeviceRegistration_1";
	/**
	 * ELIBRARY_BOOKS and ELIBRARY_VIDEOS hold bare operation names without the METHOD_ prefix.
	 * Inst_libraryBooks and Inst_libraryOthers send these same names, but as literals.
	 */
	private static final String ELIBRARY_BOOKS = "elibraryBookStore";
	private static final String ELIBRARY_VIDEOS = "elibraryOthers";
	private static final String METHOD_ACCEPT_REJECT_CONNECTION = "acceptRejectConnection";
	private static final String METHOD_ADDMYVIDEO = "addToMyvideo";
	private static final String METHOD_ADD_ANOUNCEMENT = "addAnnouncement";
	private static final String METHOD_ADD_ANOUNCEMENT_VERSION1 = "addAnnouncementVersion2";
	private static final String METHOD_ADD_REFERRAL = "addReferral";
	private static final String METHOD_ADD_TO_CART = "addToCart";
	private static final String METHOD_AMET_ATTENDANCE = "ametStringRequest";
	private static final String METHOD_APPLY_WALLET_AMT = "applyWalletAmt";
	private static final String METHOD_APPROVE_JOIN_REQUEST = "approveJoinRequst";
	private static final String METHOD_APP_CONFIG = "appConfig";
	/**
	 * Holds the same value as METHOD_SUBMIT_ASSESSMENT near the end of the METHOD_ list.
	 */
	private static final String METHOD_ASSESSMENT_INFO = "submitAssessment";
	private static final String METHOD_ATTENDENCE_REPORT = "attendanceReport";
	private static final String METHOD_ATTENDENCE_REQUEST_VESION1 = "attendanceRequestVersion1";
	private static final String METHOD_ATTENDLIST = "assessmentAttendedList";
	private static final String METHOD_BOOK_DETAILS = "myContentsVersion6";
	private static final String METHOD_BOOK_EXPIRE = "expireCntMail";
	private static final String METHOD_CALENDAR_ADD_EVENT = "addEvent";
	private static final String METHOD_CALENDAR_GET_CLASS = "getClassVersion1";
	private static final String METHOD_CATEGORY_CONTENT = "categoryContents";
	private static final String METHOD_CERTIFICATE_PHOTO = "UploadCertPhoto";
	private static final String METHOD_CHANGE_ROLE = "updateRoleAndUrl";
	private static final String METHOD_CHECK_ATTENDENCE_TAKEN = "checkAttendanceTaken";
	private static final String METHOD_CLASS_PERFOMANCE = "principalDepartmentDataForDeptIdOrClsId";
	private static final String METHOD_CONNECTION_DETAILS = "connection";
	private static final String METHOD_CONNECTION_MSG = "connectionMsg";
	private static final String METHOD_CONTENT_CHARTDATA = "userContentMarkChartData";
	private static final String METHOD_COUNTRY_CODE = "getCountry";
	private static final String METHOD_COURSE_ENROLL = "courseEnroll";
	private static final String METHOD_CURRENCY_CONVERTER = "currencyConverter";
	/**
	 * Read by DashBoardDataSync for both the SoapObject name and its SOAP action. The operation
	 * getUserInfo is also the last part of the public ACTION_DASHBOARD_SYNC.
	 */
	private static final String METHOD_DASHBOARD_SYNC = "getUserInfo";
	private static final String METHOD_DEFAULT_LIBRARY_BOOKS = "DefaultLibraryBooks";
	private static final String METHOD_DELETE_CART = "deleteCartInfo";
	private static final String METHOD_DOWN_PACKAGE = "aptLangDownPackages";
	private static final String METHOD_DUMMY_ASSESSMENT = "userAssessments";
	private static final String METHOD_ETEST = "eTestVersion2";
	private static final String METHOD_ETEST_FACULTY = "facultyeTestVersion1";
	private static final String METHOD_ETEST_SUBMIT = "submiteTest";
	private static final String METHOD_FACULTY_ADD_CLASS = "facultyAddClass";
	private static final String METHOD_FACULTY_ADD_CLASS1 = "facultyAddClassVersion1";
	private static final String METHOD_FACULTY_BOOK_ASSIGN = "facultyBookAssign";
	private static final String METHOD_FACULTY_CLASS_ATTENDENCE = "facultyClassAttendance";
	private static final String METHOD_FACULTY_CLASS_ATTENDENCE_MARK = "facultyClassAttendanceMark";
	private static final String METHOD_FACULTY_CLASS_ATTENDENCE_MARK_SAVE = "facultyClassAttendanceMarkSave";
	private static final String METHOD_FETCH_BILLING_USER_DETAILS = "BillingDetailInfo";
	private static final String METHOD_FETCH_CHARTDATA = "facultyReport";
	private static final String METHOD_FETCH_CLASSBYDEPMNT = "classListByDept";
	private static final String METHOD_FETCH_CLASSDATA = "facultyAddClassVersion1";
	private static final String METHOD_FETCH_DOWNLOADLIST = "getInstitutionFiles";
	private static final String METHOD_FETCH_EMERGENCYLIST = "getInstitutionHelpline";
	private static final String METHOD_FETCH_FACULTYLIST = "facultyClassList";
	/**
	 * inviteValvora is the operation PostJsonContactDetails sends, written there as a literal
	 * rather than read from this constant.
	 */
	private static final String METHOD_FETCH_INVITEULEKTZ = "inviteValvora";
	private static final String METHOD_FETCH_NOTICEBOARDLIST = "getNoticeBoard";
	private static final String METHOD_FETCH_NOTIFICATIONS = "getNotification";
	private static final String METHOD_FETCH_PRIVACYSETTING = "accountSetting";
	private static final String METHOD_FETCH_PROFILELIKEVIEW = "profileLikeView";
	private static final String METHOD_FETCH_SENTMESSAGELIST = "viewAnnouncementFacultyVersion1";
	private static final String METHOD_FETCH_STUDENTLIST = "studentList";
	private static final String METHOD_FETCH_UPDATEBOOKDETAILS = "facultyBookUpload";
	private static final String METHOD_FETCH_VIDEOSLIST = "userOerLibraryVersion2";
	private static final String METHOD_GENERAL_APT_LANG_TEST = "generalAptLangTest";
	private static final String METHOD_GET_ALL_SUBJECTS = "getAllSubjects";
	private static final String METHOD_GET_BOOKS_IN_CATEGORY = "GetBooksInCategory";
	private static final String METHOD_GET_CATEGORY = "GetCategory";
	private static final String METHOD_GET_CATEGORY_DATA = "publisherContentCategories";
	private static final String METHOD_GET_DATA_SYNC = "GetDataSync";
	private static final String METHOD_GET_MEDIA_SYNC = "getMediaSync";
	/**
	 * getNotification_version1 is sent by the method of the same name, with userId and a
	 * caller-chosen type.
	 */
	private static final String METHOD_GET_NOTIFICATION_VERSION_1 = "getNotification_version1";
	private static final String METHOD_GET_RECOMMENDATIONS = "getRecommendations";
	private static final String METHOD_GET_UPDATED_IMPORTANT_QUESTIONS = "getAddonVersion";
	private static final String METHOD_GET_UPDATE_DATA = "getContentUpdateData";
	private static final String METHOD_GROUP_CONTENT = "groupsAndSubjects";
	private static final String METHOD_GROUP_PUBLISHER_CONTENT = "groupPublisherContent";
	private static final String METHOD_HOD_ADD_DEPT = "hodAddDept";
	private static final String METHOD_HOD_CLASS_DATA = "hodDepartmentDataForClasses";
	private static final String METHOD_HOD_CLASS_FULL_DATA = "hodPerformanceForClasses";
	private static final String METHOD_HOD_FACULTY_FULL_DATA = "hodPerformanceForFaculty";
	private static final String METHOD_HOD_GRAPH_DATA = "hodDepartmentData";
	private static final String METHOD_HOD_STUDENT_DATA = "hodDepartmentDataForStudent";
	private static final String METHOD_HOME_PAGE_CONTENT = "HomePageContent";
	private static final String METHOD_IMPORTANT_QUESTIONS = "getAddon";
	private static final String METHOD_INSTITUTION_LIBRARY = "bookStore";
	private static final String METHOD_INSTITUTION_LIBRARY_CART = "bookStoreCart";
	private static final String METHOD_INST_GRAPH_DATA = "asmntStudOrFactReportVersion2";
	private static final String METHOD_INST_JOIN_REQUEST_DETAIL = "instJoinRequestDet";
	private static final String METHOD_INST_TEST = "eTestLibrary";
	private static final String METHOD_INVITATION_DETAILS = "connectionPendingReqst";
	private static final String METHOD_IS_USER_EXISTS = "checkUserExist";
	/**
	 * This is the only public METHOD_ constant. All other METHOD_ constants are private, so only
	 * this class can refer to them.
	 */
	public static final String METHOD_JOB_COMPANY_LIST = "topCompanies";
	private static final String METHOD_JOIN = "institutionJoinRequest";
	private static final String METHOD_JOIN_INST_CHECK = "instLoginCheck";
	private static final String METHOD_JOIN_SETTING = "joinSetting";
	private static final String METHOD_JOIN_SIGNUP = "signupRequestVersion1";
	private static final String METHOD_LITE_CAMPUS = "liteCampus";
	private static final String METHOD_LOGIN = "loginVersion1";
	private static final String METHOD_LOGIN_SIGNUP_POST = "personalSignup4";
	private static final String METHOD_MIXED_COURSE = "mixedCourse";
	private static final String METHOD_MYVIDEOLIST = "addedPubVideoList";
	private static final String METHOD_MY_COURSES = "myCourses";
	private static final String METHOD_NEWS_LIKE_DETAILS = "newslikeDetails";
	private static final String METHOD_NEWS_LIST_VIDEO = "viewallnewsvideos";

	/*
	 * Thin SOAP client: each public method of this block builds one request, sends it through
	 * generalSoapProcess and returns the raw reply string, or null when any exception is thrown
	 * inside the try block.
	 */
	public static final String NAMESPACE ="https://www.learning.example/app/webroot/api/index.php?wsdl";
	/**
	 * Refers to the same String as NAMESPACE. Methods that use it pass URL + "/" + operation as
	 * the SOAP action and NAMESPACE as generalSoapProcess's third argument, which becomes the HTTP
	 * target. forgetPassword, for example, gets an action ending in
	 * "?wsdl/forgetPasswordVersion1". Changing URL alone would change the action text but not
	 * where the request goes.
	 */
	public static final String URL =NAMESPACE;
	/**
	 * Read by the methods that look up the stored user id or the device id, so it must be set
	 * before any of those is called.
	 * Context for every instance-method AELUtil and Common_Preference lookup of the signed-in
	 * user's id.
	 * Only instance methods use this, to look up the current user's id; the static methods take
	 * userId (UserLessonPlan: a Context) as an argument instead, or send none.
	 */
	private Context mContext;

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
	/**
	 * profileDetailsVersion3 is sent by userProfileDetails with the stored user id and by
	 * profileDetails with an id from the caller. Both methods write the name as a literal.
	 */
	private static final String METHOD_USER_PROFILE_DETAILS = "profileDetailsVersion3";
	/**
	 * Read by forgetPassword for the SoapObject name and the action, so a new value moves both
	 * together. METHOD_USER_OTP, METHOD_USER_REGISTRATION, METHOD_USER_CHANGE_PASSWORD,
	 * METHOD_USER_FORGET_PASSWORD_VERSION2, METHOD_DASHBOARD_SYNC, METHOD_PROFILE_UPDATE and
	 * METHOD_PROFILE_DELETE are read the same way by one method each. Methods that repeat a
	 * literal need every copy changed by hand.
	 */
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
	/**
	 * Holds the same value as METHOD_PROMOCODE_VALID_REQUEST further down.
	 */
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

	/**
	 * Read by userProfileUpdate. METHOD_PROFILE_DELETE on the next line is read by
	 * userProfileDelete.
	 */
	private static final String METHOD_PROFILE_UPDATE = "profileDetailsUpdateVersion3";
	private static final String METHOD_PROFILE_DELETE = "profileDetailsDelete1";
	private static final String METHOD_PROMOCODE_VALID_REQUEST = "promoCodeValidRequest";
	private static final String METHOD_SUBMIT_LANGUAGE = "submitLanguage";
	private static final String METHOD_PUBLICHER_DATA = "publisherContent";
	private static final String METHOD_PLANNER_PRE="craeteFacultyPlanner";
	/**
	 * craeteAssessment is spelled exactly as the operation name that goes on the wire.
	 * PrePostAssesment sends the same text as a literal. craeteFacultyPlanner, from
	 * METHOD_PLANNER_PRE, is sent by PlannerAssesment.
	 */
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

     /**
      * METHOD_UPDATE_EMAIL_MOBILE, two lines down, holds this same value.
      */
     private static final String METHOD_UPDATE_CONTACT_DETAILS = "UpdateConactDetails";
     private static final String METHOD_UPDATE_DATA_SYNC = "UpdateDataSync";
     private static final String METHOD_UPDATE_EMAIL_MOBILE = "UpdateConactDetails";

	/**
	 * Stores the given Context for later user-id, device-id and package lookups. A null context is
	 * not rejected here.
	 */
	public LektzService(Context context)
	{
		super();
		mContext = context;
	}

	/**
	 * Sends value and type to forgetPasswordVersion1 at the URL/NAMESPACE address. The empty catch
	 * adds no trace of its own, so the caller gets null for a network failure, an unusable reply
	 * or any thrown exception alike.
	 */
	public String forgetPassword(String value, String type) {

		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_USER_FORGET_PASSWORD);
			request.addProperty("value", value);
			request.addProperty("type", type);

			String object = generalSoapProcess(request, URL + "/" + METHOD_USER_FORGET_PASSWORD, NAMESPACE);
			// generalSoapProcess already returns a String, so toString changes nothing when the
			// call succeeds. When it returns null, this call throws NullPointerException and the
			// catch leaves data null. The same holds for every method below that calls toString on
			// that result.
			data = object.toString();
		} catch (Exception e) {
		}

		return data;

	}

	/**
	 * Removes one item from the cart of the user whose id Common_Preference.getuserid reads
	 * through mContext. The operation name is written twice as a literal instead of using
	 * METHOD_DELETE_CART, so a rename must change both. deleteCartInfo(String) sends the same two
	 * properties to another endpoint, and deletecart(String, String) adds booktype there.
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
	 * Passes the caller's jsondata unchanged as the jsonData property, so the caller must supply
	 * JSON that the addEvent operation accepts. No user id is added here.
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

	/**
	 * Asks getClassVersion1 for the stored user's classes in one institution and role. The instid
	 * and role arguments are sent as instId and roleId.
	 */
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
	 * Sends the caller's profile JSON, data, unchanged to profileDetailsUpdateVersion3. No userId
	 * property is added, so the user can be identified only from inside that JSON. A null data
	 * argument makes toString throw, and the empty catch returns null.
	 */
	public String userProfileUpdate(String data) {
		String userPrfDetails = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_PROFILE_UPDATE);
			request.addProperty("jsonData", data.toString());
			// device_type is "Android_" followed by the app's versionName, so version 2.4 is sent
			// as "Android_2.4". getPackageInfo throws the checked NameNotFoundException when the
			// package is missing; the empty catch turns that into a null result too.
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
	 * Deletes a profile by id. The property is "Id" with a capital I, and type is sent as
	 * deleteType. XML element names are case-sensitive, so these spellings must stay exactly as
	 * written.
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
	 * Sends the email and password to loginVersion1 with device_type "Android". The reply text is
	 * returned unparsed. Any failure gives null, with no log line written here.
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
	 * Registers a new account through personalSignup4. firstname is sent as username, phone as
	 * mobile, confirmcode as confirmCode and roleid as roleId. version and device_type are both
	 * the fixed text "Android". Properties go into the request body in the order they are added.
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
			// device_id is Settings.Secure.ANDROID_ID, read inside the try. A null mContext or a
			// failing content resolver therefore ends in the catch, and the method returns null
			// instead of throwing.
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

	/**
	 * Sends instLoginCheck a single property, the stored user id.
	 */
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

	/**
	 * Sends the caller's jsondata and the stored user id to getUserInfo, the operation named by
	 * METHOD_DASHBOARD_SYNC.
	 */
	public String DashBoardDataSync(String jsondata) {
		String data = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_DASHBOARD_SYNC);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("jsonData", jsondata);

			String object = generalSoapProcess(request, URL + "/" + METHOD_DASHBOARD_SYNC, NAMESPACE);
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	/**
	 * Requests a password-reset OTP through sendOTPVersion3. mobilecode is always empty. The
	 * countrycode argument is sent as mobile, mobileno as email and installationId as instId, so
	 * callers must pass values in the order these property names expect.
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
	 * userId is the stored UserId read through AELUtil.getPreference with 0 as its third argument,
	 * then turned into text by String.valueOf; for example, 42 becomes "42". The old and new
	 * passwords are sent as oldPassword and password.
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
	 * Works like forgetPassword but calls forgetPasswordVersion2 and also sends confirmpassword as
	 * the password property.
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


	/**
	 * Sends a join request through signupRequestVersion1. Arguments map to properties by position:
	 * courseId to univId, deptId to collegeId, collegeId to deptId, sem to semName and register to
	 * registerNo. The user id comes from mContext.
	 */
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
	 * Sends a join request through institutionJoinRequest. Each argument goes to the property of
	 * the matching meaning: crsId to courseId, cls to classId and aadharNumber to aadharNo. The
	 * stored user id is added as userId.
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
	 * userId comes from the static field Common.user_id, not from mContext, so the request carries
	 * whatever that field holds when this runs. It has to be set before the call for the server to
	 * get a real id.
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
	 * The user id comes from the caller and is sent as "userid" in lower case, unlike most methods
	 * here, which send "userId".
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

	/*
	 * Builds SOAP requests to the web service, sends them, and returns the response text.
	 */
	public String AnnouncementData(String announcement, String UserId) {

		// Posts an announcement through addAnnouncement to a namespace declared inside this
		// method. The sender is sent as "userid", and the institution is the static
		// Common.UNIV_COLL_ID.
		String response = null;
		try {

			// This local NAMESPACE hides the class constant of the same name for the rest of the
			// method. Both the SoapObject namespace and the HTTP target are therefore this local
			// address.
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "addAnnouncement";
			// The action is the local namespace, then "/", then the operation, giving text that
			// ends in "?wsdl/addAnnouncement".
			String SOAP_ACTION = NAMESPACE	+ "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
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


	/**
	 * Fetches planner topics from coursePlannerInfo for one user, course and institution. userid
	 * and courseid are sent in lower case, while instId keeps its capital I.
	 */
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
	 * Runs one SOAP exchange for each request method of the class. SOAP_ACTION is used as the
	 * SOAPAction header. The NAMESPACE parameter, despite its name, is the HTTP address the
	 * transport sends to. Every IOException, XmlPullParserException or other Exception prints a
	 * stack trace and returns null, so the return value alone cannot tell a timeout from an
	 * unparsable reply.
	 */
	private static String generalSoapProcess(SoapObject request,
			String SOAP_ACTION, String NAMESPACE) {
		// Envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		
		// The request becomes the body object of a SOAP 1.1 envelope. No other envelope settings
		// are changed, so the library defaults decide how its properties are written.
		envelope.setOutputSoapObject(request);

		// HTTP
		HttpTransportSE androidHttpTransport = new HttpTransportSE(NAMESPACE,
				120000);
		try {
			// Blocks the calling thread until the reply has been read or an error occurs. The
			// transport was built with a 120000 ms (two-minute) timeout, so a slow server can hold
			// the caller that long.
			androidHttpTransport.call(SOAP_ACTION, envelope);
			// getResponse returns the first value in the reply body, and its toString is the text
			// that callers parse; getCategory and the other list methods expect JSON. If
			// getResponse returns null, this toString throws NullPointerException, which the last
			// catch turns into a null return.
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
	 * Returns a value ready to place between two quote marks in hand-built JSON. JSONObject.quote
	 * escapes quotes, backslashes and control characters and wraps the text in quotes; substring
	 * then drops those two added quote marks. For the value Exam "A", quote gives "Exam \"A\"" and
	 * the result is Exam \"A\". A missing key makes getString throw JSONException, and each
	 * caller's catch turns that into a null result.
	 */
	private static String jsonText(JSONObject obj, String key) throws JSONException {
		String quoted = JSONObject.quote(obj.getString(key));
		return quoted.substring(1, quoted.length() - 1);
	}


	// To get the list of users who attended an assessment
	public String AssessAttendedList(String instId, String userId, String assmntId) {
		// Lists who attended one assessment by sending instId, userId and assmntId to
		// assessmentAttendedList, on a namespace declared inside this method. A null reply makes
		// toString throw, and the catch sets result to null.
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
		// Asks viewDashboardCount for the dashboard counts. jsonData is the caller's JSON text,
		// sent unchecked along with instId and userId.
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
		// The arguments arrive as (instId, userId) but are added userId first, then instId. The
		// order of the addProperty calls is the order of the elements in the request body.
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

		// Builds the jsonData for submitAssessment by hand. The outer object is
		// "submitAssessment"; its asmntType is always "0", followed by title, startDate, endDate,
		// numQues and duration from jsonObj. Every value is sent as a JSON string, so a numQues of
		// 10 goes out as "10". A missing key makes jsonText throw, and the method returns null
		// without sending anything.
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

			// The text starts with a space before the opening brace. Each value passes through
			// jsonText so that quotes inside it are escaped; for example, the title Unit "1" is
			// sent as "title":"Unit \"1\"".
			jsonData = " {\"submitAssessment\":{\"asmntType\":\"0\""
					+ ",\"title\":\"" + jsonText(jsonObj, "title")
					+ "\",\"startDate\":\"" + jsonText(jsonObj, "startDate")
				   + "\",\"endDate\":\"" + jsonText(jsonObj, "endDate")
					+ "\",\"numQues\":\"" + jsonText(jsonObj, "numQues")
					+ "\",\"duration\":\"" + jsonText(jsonObj, "duration")
				+ "\"}}";

			request.addProperty("jsonData", jsonData);

			request.addProperty("device_type", "Android");
			// The reply is returned without toString, so a null from generalSoapProcess is passed
			// straight through as null.
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}




	public String PrePostAssesment(JSONObject jsonObj) {

		// Follows the same pattern as SubmitAssesment, with three differences. The operation is
		// craeteAssessment and the wrapper key is addAssessmentData. asmntType, tocId, courseId
		// and userId all come from jsonObj, and no device_type is sent.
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

			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}


	public String PlannerAssesment(JSONObject jsonObj) {

		// Sends two objects in one jsonData to craeteFacultyPlanner. addPlannerData holds tocId,
		// courseId, instId, userId, completionDate and notes; addPreAssessmentData holds title,
		// startDate, endDate, numQues and duration. All eleven keys must be present in jsonObj;
		// the first missing one ends the call with null before anything is sent.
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
		// Updates a planner entry's status through updatePlannerStatus. Only plannerId is sent,
		// and the catch returns null without printing anything.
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
			result = null;
		}
		return result;
	}

	// To get the Updated Question of Important Questions
	public String getUpdated_Important_Questions_WebServiceCall(String extIds) {
		// The extIds argument is sent as the fileId property of getAddonVersion.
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
		// packageId is sent as ImpIds and topicIds as ExtIds, both capitalised, to getAddon. Empty
		// catch: any failure gives null with no trace.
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
		// Registers this device's push token for the stored user through userDeviceRegistration.
		// The reply is returned, or null when the exchange or its toString fails inside the try.
		String response = null;

		// ANDROID_ID and Build.MODEL are read before the try. An exception here, for example from
		// a null mContext, is not caught and reaches the caller instead of becoming a null result.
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
			// deviceName is the model text with "@#@fcm" appended, so a model "X1" is sent as
			// "X1@#@fcm".
			request.addProperty("deviceName", deviceName+"@#@fcm");
			request.addProperty("deviceType", "Android");
			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();
			// Prints the reply to standard output after the prefix "ResponseID"; this has no
			// effect on the value returned.
			System.out.println("ResponseID"+response);

		} catch (Exception e) {

			response = null;

		}
		return response;
	}

	/**
	 * Same as userDeviceRegistration, but the operation is userDeviceRegistration_1 and one more
	 * property, fcmVersion "1", is sent. The same reads before the try can throw to the caller.
	 */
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
			request.addProperty("fcmVersion","1");
			response = generalSoapProcess(request, SOAP_ACTION, NAMESPACE).toString();
			System.out.println("ResponseID"+response);

		} catch (Exception e) {

			response = null;

		}
		return response;
	}

	public String ViewAnnouncement() {

		// Reads the stored user's announcements through viewAnnouncementVersion2. The user id is
		// sent as "userid", and the institution is Common.UNIV_COLL_ID.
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

	public static String UserTimeTable(String Userid,String instid) {
		// Static, so it has no mContext to read: the caller passes both the user id and the
		// institution id. Failures return null without printing a trace.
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
		// Sends the stored UserId to userAssessments and returns the reply, or null on any
		// failure.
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
		// userId is an int here, so it is added as a boxed Integer property rather than as text.
		// The report operation is asmntStudOrFactReportVersion2.
		String result;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";
			String METHOD_NAME = "asmntStudOrFactReportVersion2";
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

	public String getpersonalchartdata(int userId) {
		// Same shape as getinst_user_graph_data, but the operation is personalReport.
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

		// Uploads one highlight or media note through updateMediaSync. jsonData is a flat object
		// of eleven string fields read through jsonText, from userId to mediaData. Every key must
		// be present; the first missing one makes the method return null without sending.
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
			// The closing brace is preceded by a space (" }"). mediaData is inlined with the other
			// fields, so the whole media payload travels inside this one property.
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
			result = generalSoapProcess(request, SOAP_ACTION, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();

			result = null;
		}
		return result;

	}

	public String UpdateAssessmentAPI(JSONObject jsonObj) {
		// Common.personal_login picks the operation: true sends submitPersonalAssessment, false
		// sends submitAssessment. Both branches build the same thirteen-field jsonData from
		// jsonObj and add device_type "Android"; only the operation name and the action differ.
		String result = null;
		try {
			String NAMESPACE = "https://www.learning-portal.example/app/webroot/eduAPI/index.php?wsdl";

			String METHOD_NAME;
			String serviceUrl = NAMESPACE;
			String SOAP_ACTION = "";
			String jsonData = "";
			if(Common.personal_login){
				METHOD_NAME = "submitPersonalAssessment";
				SOAP_ACTION = serviceUrl + "/" + METHOD_NAME;
				SoapObject request = new SoapObject(NAMESPACE,
						METHOD_NAME);


				// Key spellings such as "Assessement_id" are sent exactly as written. json_ansIds,
				// json_crtans and json_ans go out as escaped strings, so any JSON they hold
				// arrives as text inside a string, not as nested objects.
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

		// Asks myContentsVersion6 for the stored user's contents in one institution and role. A
		// null reply is caught by the explicit check below and returns null. A thrown exception
		// also leaves result null, so the caller sees both cases the same way.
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
		// Calls DefaultLibraryBooks with no properties at all and returns the reply, or null on
		// failure.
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

		// The whole sync payload is the caller's datasyncString, sent as "JsonData" with a capital
		// J, unlike the "jsonData" most methods here use.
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
		// Fetches the server's media notes for one book and one user from getMediaSync. bokidid is
		// sent as bookId and userid as userId.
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

    /*
     * Client for the bookstore SOAP service. Each method in this block calls one operation: the
     * request is named by SOAP_METHOD in the WSDL namespace, and the action is that namespace plus
     * "/" and the method name. No method in this block throws. The String methods return null on
     * any failure, and the list methods return whatever was parsed before the failure.
     */
    public String GetDataSyncFromServer(int user_Id, String book_Id) {

        // SOAP_ACTION and WSDL_TARGET_NAMESPACE must stay in step, because the action is the
        // namespace plus "/" plus SOAP_METHOD. UserId is the int argument and BookId the book
        // string, both capitalised.
        String SOAP_METHOD = "GetDataSync";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("UserId", user_Id);
            request.addProperty("BookId", book_Id);
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();
            return result1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    /**
     * Sends the int user id and device_type "Android" to userAssessmentsVersion4 and returns the
     * reply, or null.
     */
    public String userAssesmentApiCall(int user_Id) {

        String SOAP_METHOD = "userAssessmentsVersion4";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("userId", user_Id);
            request.addProperty("device_type", "Android");
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();
            return result1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String DownloadSyncProces(String bookId, int userId, String macId,
                                     String deviceName) {

        // Asks UserSync about one book on one device. BookId, UserId, MacId and DeviceName come
        // from the arguments, and Sync is always the integer 1. The reply is returned without
        // toString, so a null reply passes through as null.
        String SOAP_METHOD = "UserSync";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String result = null;

        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("BookId", bookId);
            request.addProperty("UserId", userId);
            request.addProperty("MacId", macId);
            request.addProperty("DeviceName", deviceName);
            request.addProperty("Sync", 1);

            result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<CategoryBean> getCategory() {
        // Loads the bookstore's category list. The list is created before the request and returned
        // even on failure, so callers get an empty list, or the items read so far, never null.
        ArrayList<CategoryBean> category_List = new ArrayList<CategoryBean>();

        String SOAP_METHOD = "GetCategory";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String result = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            // Storeid is added only when Common.selectedStore is set. With no store selected, the
            // request has no properties.
            if (Common.selectedStore != null) {
                request.addProperty("Storeid", Common.selectedStore.getUserId());
            }

            result = generalSoapProcess(request, SOAP_ACTION,
                    WSDL_TARGET_NAMESPACE);
            // A null result cannot be parsed: new JSONObject throws, and the catch leaves the list
            // empty. The reply must contain Output, then Result, then Status. The status is
            // compared ignoring case, so "Success" also counts.
            JSONObject jObj = new JSONObject(result);
            JSONObject outputObject = jObj.getJSONObject("Output");
            JSONObject resultObject = outputObject.getJSONObject("Result");

            String status = resultObject.getString("Status");

            if (status.equalsIgnoreCase("success")) {

                JSONArray categoryArray = outputObject
                        .getJSONArray("Categories");

                // Each Categories element becomes one CategoryBean with CategoryId, CategoryName
                // and BooksCount, all read as strings. A missing key in element i ends the loop,
                // keeping elements 0 to i-1.
                for (int i = 0; i < categoryArray.length(); i++) {
                    CategoryBean cat_attr = new CategoryBean();

                    cat_attr.setCategoryId(categoryArray.getJSONObject(i)
                            .getString("CategoryId"));
                    cat_attr.setCategoryName(categoryArray.getJSONObject(i)
                            .getString("CategoryName"));
                    cat_attr.setBooksCount(categoryArray.getJSONObject(i)
                            .getString("BooksCount"));
                    category_List.add(cat_attr);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return category_List;
    }

    /**
     * Loads one page of books from one category of a store; Page and Size are sent capitalised, as
     * the caller's strings. Unlike getCategory, the status must equal "success" exactly, case
     * included. Each BookInfo element fills twelve BookDetailBean fields. A failure partway
     * through returns the books read before it.
     */
    public static ArrayList<BookDetailBean> getBooksInCategory(String categoryId,
                                                               String storeId, String page, String size) {
        ArrayList<BookDetailBean> binfoBeans = new ArrayList<BookDetailBean>();

        String SOAP_METHOD = "GetBooksInCategory";

        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String response = null;

        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("Categoryid", categoryId);
            request.addProperty("Storeid", storeId);
            request.addProperty("Page", page);
            request.addProperty("Size", size);

            String result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            // If generalSoapProcess returned null, toString throws here and the catch returns the
            // list, still empty.
            response = result.toString();

            if (response != null) {

                JSONObject jObj = new JSONObject(response);
                JSONObject outputObject = jObj.getJSONObject("Output");
                JSONObject resultObject = outputObject.getJSONObject("Result");

                String status = resultObject.getString("Status");

                if (status.equals("success")) {

                    JSONArray bookinfo = outputObject.getJSONArray("BookInfo");
                    for (int i = 0; i < bookinfo.length(); i++) {
                        BookDetailBean binfoBean = new BookDetailBean();

                        binfoBean.setId(bookinfo.getJSONObject(i)
                                .getString("Id"));
                        binfoBean.setTitle(bookinfo.getJSONObject(i).getString(
                                "Title"));
                        binfoBean.setDescription(bookinfo.getJSONObject(i)
                                .getString("Description"));
                        binfoBean.setAuthor(bookinfo.getJSONObject(i)
                                .getString("Author"));
                        binfoBean.setRating(bookinfo.getJSONObject(i)
                                .getString("Rating"));
                        binfoBean.setThumbnailUrl(bookinfo.getJSONObject(i)
                                .getString("ThumbImage"));
                        binfoBean.setFile(bookinfo.getJSONObject(i).getString(
                                "File"));
                        binfoBean.setDrm(bookinfo.getJSONObject(i).getString(
                                "Drm"));
                        binfoBean.setPriceType(bookinfo.getJSONObject(i)
                                .getString("PriceType"));
                        binfoBean.setPrice(bookinfo.getJSONObject(i).getString(
                                "Price"));
                        binfoBean.setFileType(bookinfo.getJSONObject(i)
                                .getString("FileType"));
                        binfoBean.setFilePath(bookinfo.getJSONObject(i)
                                .getString("FilePath"));

                        binfoBeans.add(binfoBean);

                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return binfoBeans;
    }

    /**
     * Works like getBooksInCategory but for one slider, through SeeAllBooks. page and size are
     * sent in lower case. Each BookInfo element fills only seven fields (Id, Title, Author,
     * ThumbImage, Rating, Price and PriceType), so the other bean fields keep whatever a new
     * BookDetailBean holds.
     */
    public static ArrayList<BookDetailBean> getSeeAllBooks(String sliderid,
                                                           String storeId, String page, String size) {
        ArrayList<BookDetailBean> binfoBeans = new ArrayList<BookDetailBean>();

        String SOAP_METHOD = "SeeAllBooks";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String response = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("sliderid", sliderid);
            request.addProperty("Storeid", storeId);
            request.addProperty("page", page);
            request.addProperty("size", size);
            String result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            response = result.toString();

            if (response != null) {

                JSONObject jObj = new JSONObject(response);
                JSONObject outputObject = jObj.getJSONObject("Output");
                JSONObject resultObject = outputObject.getJSONObject("Result");

                String status = resultObject.getString("Status");

                if (status.equals("success")) {

                    JSONArray bookinfo = outputObject.getJSONArray("BookInfo");
                    for (int i = 0; i < bookinfo.length(); i++) {
                        BookDetailBean binfoBean = new BookDetailBean();

                        binfoBean.setId(bookinfo.getJSONObject(i)
                                .getString("Id"));
                        binfoBean.setTitle(bookinfo.getJSONObject(i).getString(
                                "Title"));
                        binfoBean.setAuthor(bookinfo.getJSONObject(i)
                                .getString("Author"));
                        binfoBean.setThumbnailUrl(bookinfo.getJSONObject(i)
                                .getString("ThumbImage"));
                        binfoBean.setRating(bookinfo.getJSONObject(i)
                                .getString("Rating"));
                        binfoBean.setPrice(bookinfo.getJSONObject(i).getString(
                                "Price"));
                        binfoBean.setPriceType(bookinfo.getJSONObject(i)
                                .getString("PriceType"));
                        binfoBeans.add(binfoBean);

                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return binfoBeans;
    }

    public String getupdateContentData(String bundleId) {

        // Asks getContentUpdateData about one bundle for the stored user. type is "Persnl" when
        // Common.personal_login is true and "Inst" otherwise.
        String SOAP_METHOD = "getContentUpdateData";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty(
                    "userId",
                    String.valueOf(AELUtil.getPreference(mContext, "UserId",
                            0)));
            request.addProperty("bundleId", bundleId);
            if (Common.personal_login) {
                request.addProperty("type", "Persnl");

            } else {
                request.addProperty("type", "Inst");
            }
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public static ArrayList<StoreBean> getTopStoreList(String page, String size) {
        // Loads one page of stores from TopStoreList into StoreBean objects with Id, Name,
        // StoreUrl, StoreLogo, BooksCount and UserId. The status test ignores case. A null reply
        // leaves the list empty, and a failure partway through keeps the stores read before it.
        ArrayList<StoreBean> store_List = new ArrayList<StoreBean>();

        String SOAP_METHOD = "TopStoreList";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";
        String result = null;

        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("Page", page);
            request.addProperty("Size", size);

            result = generalSoapProcess(request, SOAP_ACTION,
                    WSDL_TARGET_NAMESPACE);
            JSONObject jObj = new JSONObject(result);
            JSONObject outputObject = jObj.getJSONObject("Output");
            JSONObject resultObject = outputObject.getJSONObject("Result");

            String status = resultObject.getString("Status");
            if (status.equalsIgnoreCase("success")) {
                JSONArray storeArray = outputObject.getJSONArray("StoreDetails");
                for (int i = 0; i < (storeArray.length()); i++) {
                    StoreBean store_attr = new StoreBean();

                    store_attr.setId(storeArray.getJSONObject(i).getString(
                            "Id"));
                    store_attr.setName(storeArray.getJSONObject(i).getString(
                            "Name"));
                    store_attr.setStoreURL(storeArray.getJSONObject(i)
                            .getString("StoreUrl"));
                    store_attr.setStoreLogo(storeArray.getJSONObject(i)
                            .getString("StoreLogo"));
                    store_attr.setBooksCount(storeArray.getJSONObject(i)
                            .getString("BooksCount"));
                    // getCategory sends the getUserId value of Common.selectedStore as Storeid.
                    // The UserId stored here is therefore what reaches that request when a bean
                    // from this list is the selected store.
                    store_attr.setUserId(storeArray.getJSONObject(i)
                            .getString("UserId"));
                    store_List.add(store_attr);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return store_List;
    }

    public static String getTimetableBookContents(String catId) {
        // Static lookup of categoryContents for one catId. Failures print a trace and return null.
        String SOAP_METHOD = "categoryContents";

        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";
        String response = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("catId", catId);
            String result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            response = result.toString();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return response;
    }

    public static String getGroupPublisherContent(int userId) {

        // Static. The int userId is sent under the property name "Id" to groupPublisherContent.
        String SOAP_METHOD = "groupPublisherContent";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String response = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("Id", userId);
            String result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            response = result.toString();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return response;
    }

    public static String getSubjectPublisherContent(int userId) {

        // Same shape as getGroupPublisherContent, but the operation is subjectPublisherContent.
        String SOAP_METHOD = "subjectPublisherContent";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String response = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("Id", userId);
            String result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            response = result.toString();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return response;
    }

    public static String InstitutionBanner(int userId) {

        // Static call to userInstitution with the int userId. The empty catch returns null without
        // printing anything.
        String SOAP_METHOD = "userInstitution";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String response = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("userId", userId);
            String result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            response = result.toString();

        } catch (Exception e) {

        }
        return response;
    }

    public static String UserLessonPlan(Context context) {

        // Static, so the caller supplies the Context used to read the stored UserId. Otherwise it
        // matches the instance methods that read the id through mContext.
        String SOAP_METHOD = "userLessonPlan";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty(
                    "userId",
                    String.valueOf(AELUtil.getPreference(context, "UserId", 0)));

            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String userLanguage() {

        // Reads the language setting of the user found through Common_Preference from
        // userLanguage.
        String SOAP_METHOD = "userLanguage";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("userId",
                    Common_Preference.getuserid(mContext));

            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String userProfileDetails() {

        // Sends the stored UserId to profileDetailsVersion3. profileDetails(String) calls the same
        // operation, on another endpoint, with an id from the caller.
        String SOAP_METHOD = "profileDetailsVersion3";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty(
                    "userId",
                    String.valueOf(AELUtil.getPreference(mContext, "UserId",
                            0)));
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String getHodClassData(String instId,String userID) {

        // The arguments come as (instId, userID) and are added userId first.
        // hodDepartmentDataForClasses receives both here, while getHodstudFullData sends only
        // studId to the same operation name.
        String SOAP_METHOD = "hodDepartmentDataForClasses";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("userId",userID);
            request.addProperty("instId",instId);

            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String getPrincipalDeptData() {

        // Sends no user id: only instId, taken from Common.UNIV_COLL_ID, goes to
        // principalDepartmentData.
        String SOAP_METHOD = "principalDepartmentData";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("instId",Common.UNIV_COLL_ID);
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    /**
     * Sends deptId, instId and clsId from jObj as a three-key JSON string in jsonData. The reply
     * is returned without toString, so a null reply returns null, as does a missing key, which
     * makes getString throw.
     */
    public String ClassPerfomance(JSONObject jObj) {

       /* jsonData: {"deptId":"...","instId":"...","clsId":"..."} */

        String SOAP_METHOD = "principalDepartmentDataForDeptIdOrClsId";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            // Prints an empty line to standard output; this has no effect on the request.
            System.out.println();
                // Each value is placed between quotes exactly as getString returns it, without
                // passing through jsonText. deptId 4, instId 9 and clsId 12 give
                // {"deptId":"4","instId":"9","clsId":"12"}.
                String param="{\"deptId\":\""+jObj.getString("deptId")+"\",\"instId\":\""+jObj.getString("instId")+"\",\"clsId\":\""+jObj.getString("clsId")+"\"}";
            request.addProperty("jsonData",param);
            result1 = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    /**
     * Same construction as ClassPerfomance, with courseId, instId and studentCourseId sent to
     * viewCourseTocOrStudAssessmentPerformance.
     */
    public String viewCourseToc(JSONObject jObj) {

        String SOAP_METHOD = "viewCourseTocOrStudAssessmentPerformance";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            System.out.println();
            // Values are inserted as getString returns them, so courseId 7, instId 2 and
            // studentCourseId 30 become {"courseId":"7","instId":"2","studentCourseId":"30"}.
            String param="{\"courseId\":\""+jObj.getString("courseId")+"\",\"instId\":\""+jObj.getString("instId")+"\",\"studentCourseId\":\""+jObj.getString("studentCourseId")+"\"}";
            request.addProperty("jsonData",param);
            result1 = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String getPrincipalStudentData() {

        // Sends only Common.UNIV_COLL_ID, as instId, to principalFacultyOrStudentDataNew.
        String SOAP_METHOD = "principalFacultyOrStudentDataNew";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("instId", Common.UNIV_COLL_ID);
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String getPopUpNofitication(String msgId) {

        // Fetches one message, selected by msgId, from viewMessageDetail.
        String SOAP_METHOD = "viewMessageDetail";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            request.addProperty("msgId", msgId);
            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String getCategoryData() {

        // Calls publisherContentCategories with no properties. publisherContentCategories()
        // further down calls the same operation on another endpoint.
        String SOAP_METHOD = "publisherContentCategories";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    public String publisherContentData(String catId) {

        // Asks publisherContent for one category, always as page "1" with size "1000". The reply
        // holds at most what the server puts on that single large page.
        String SOAP_METHOD = "publisherContent";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            request.addProperty("catId", catId);
            request.addProperty("page", "1");
            request.addProperty("size", "1000");
            // A stored UserId above zero is sent as its text. Zero or a negative value is sent as
            // "0", so a stored -1 goes out as "0", not "-1".
            if(AELUtil.getPreference(mContext, "UserId",0)>0){request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId",0)).trim());}else{ request.addProperty("userId", "0");}

            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

 /*
  * Each method in this block fills one request for the named operation and passes it to
  * generalSoapProcess. The SOAP action is the WSDL address plus "/" plus the operation name.
  * Property names go on the wire exactly as written, so their spelling and case must match what the
  * server expects.
  */
 // publisherContentVersion1


 public String publisherdashboard(String type, String size)  {
  // Fetches the publisher dashboard from publisherContentVersion1, with catId fixed at "0" and
  // page at "1". size and type come from the caller, and userId follows the same above-zero rule
  // as publisherContentData.
  String Value = null;
  try {
   String METHOD_NAME = "publisherContentVersion1";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("catId", "0");
   request.addProperty("page", "1");
   request.addProperty("size", size);
   if (AELUtil.getPreference(mContext, "UserId", 0) > 0)
    request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)).trim());
   else
    request.addProperty("userId", "0");
   request.addProperty("type", type);
   Value = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return Value;
 }

// bookDetailView*/

 public String StoreBookDetails(String cntId) {
  // Asks bookDetailView about one book. The cntId argument is sent as bookId, along with the
  // stored user id.
  String Value = null;
  try {
   String METHOD_NAME = "bookDetailView";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("bookId", cntId);
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)).trim());
   Value = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return Value;
 }

// promoCodeValidRequest*/

 public String store_coupon_code(String cntId, String coupon_code, String price) {
  // Validates a promo code for one book at one price. cntId is sent as bookId and coupon_code as
  // promoCode, both as the caller's text.
  String Value = null;
  try {
   String METHOD_NAME = "promoCodeValidRequest";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)).trim());
   request.addProperty("promoCode", coupon_code);
   request.addProperty("bookId", cntId);
   request.addProperty("price", price);
   Value = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return Value;
 }

 
 /**
  * Adds one item to the stored user's library through userAddLibrary. cntId and bookType come from
  * the caller.
  */
 public String userAddLibrary(
   String cntId, String bookType) {
  String DepartmentValue = null;
  try {
   String METHOD_NAME = "userAddLibrary";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
   request.addProperty("cntId", cntId);
   request.addProperty("bookType", bookType);
   DepartmentValue = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return DepartmentValue;
 }
 
 
 
//expireCntMail*/

 public String BookExpireCall(String bookid) {
  // Calls expireCntMail about an expiring book. The id is sent as cntId along with the
  // Common_Preference user id, and failures return null without a trace.
  String mailtext = null;
  try {

   String METHOD_NAME = "expireCntMail";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("cntId", bookid);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   mailtext = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
  }
  return mailtext;
 }

//removeLibraryBooks*/

 public String DeleteExpireBook(String cntId) {
  // Removes a book from the library through removeLibraryBooks. It sends the same two properties
  // as BookExpireCall and also returns null silently on failure.
  String should = null;
  try {
   String METHOD_NAME = "removeLibraryBooks";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("cntId", cntId);
   request.addProperty("userId", Common_Preference.getuserid(mContext));

   should = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
  }
  return should;
 }

// facultyAddClass*/

 public String FacultyAddClassApi(String requestType, String depId, String semName, String classId, String subId) {
  // Adds a class through facultyAddClass. instId is always Common.UNIV_COLL_ID and userId is the
  // stored AELUtil value. The other five values come from the caller, with depId sent as deptId.
  String should = null;
  try {

   String METHOD_NAME = "facultyAddClass";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("requestType", requestType);
   request.addProperty("instId", Common.UNIV_COLL_ID);
   request.addProperty("deptId", depId);
   request.addProperty("semName", semName);
   request.addProperty("classId", classId);
   request.addProperty("subId", subId);
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));

   should = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }

  return should;
 }

// userAptitude*/

 public String  userAptitude()
 {
       // Create request
        String should = null;
        // Lists aptitude packages for the user found through Common_Preference, returning the
        // reply or null.
        try{
            String METHOD_NAME = "userAptitude";
            SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl",METHOD_NAME);
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            should=generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/"+METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
            }  catch (Exception e) {
                e.printStackTrace();
            }

        return should;
    }


 /**
  * Submits a general exam result to submitGeneralExams as a hand-built JSON object of fifteen
  * string fields read with getString. Values are inserted as getString returns them, not through
  * jsonText. The reply is returned without toString, so a null reply stays null; a missing key
  * also gives null.
  */
 public String submitAptitudeApi(JSONObject obj) {
  String should = null;
  try {
   String METHOD_NAME = "submitGeneralExams";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("jsonData", " {\"packageId\":\"" + obj.getString("packageId") +
     "\",\"stuId\":\"" + obj.getString("stuId") +
     "\",\"totalcorrect\":\"" + obj.getString("totalcorrect") +
     "\",\"totalWrong\":\"" + obj.getString("totalWrong") +
     "\",\"totalMark\":\"" + obj.getString("totalMark") +

     "\",\"timeSpend\":\"" + obj.getString("timeSpend") +

     "\",\"jsonQuesAnsId\":\"" + obj.getString("jsonQuesAnsId") +
     "\",\"visitedQuesId\":\"" + obj.getString("visitedQuesId") +

     "\",\"reviewAttendedQueNo\":\"" + obj.getString("reviewAttendedQueNo") +
     "\",\"reviewNotAttendedQueNo\":\"" + obj.getString("reviewNotAttendedQueNo") +

     "\",\"json_ans\":\"" + obj.getString("json_ans") +
     "\",\"json_ansIds\":\"" + obj.getString("json_ansIds") +
     "\",\"json_quesIds\":\"" + obj.getString("json_quesIds") +

     "\",\"total_Answered\":\"" + obj.getString("total_Answered") +
     "\",\"visitedMobQuesId\":\"" + obj.getString("visitedMobQuesId") + "\"}");
   should = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl");

  } catch (Exception e) {
   e.printStackTrace();
  }
  return should;
 }


 /**
  * The package id is sent under the property name "pacakgeId", spelled exactly so; changing the
  * spelling changes the element name the server receives. Failures return null without a trace.
  */
 public String downPackage(String packageId, String requestType) {
  String package12 = null;
  try{
   String METHOD_NAME = "aptLangDownPackages";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl",METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   request.addProperty("pacakgeId", packageId);
   request.addProperty("requestType", requestType);
   package12=generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/"+METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  }catch (Exception e) {

  }
  return package12;
 }

// boardUniverdity*/

 public String ProfileBoardUniver() {
  // boardUniverdity takes no properties. The method returns the reply, or null silently on
  // failure.
  String board = null;
  try {
   String METHOD_NAME = "boardUniverdity";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   board = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
  }
  return board;
 }

// submitLanguage*/

 public String submitlanguageApi(JSONObject language_obj) {
  // should starts as "" rather than null. An exception thrown before generalSoapProcess returns,
  // such as a missing key in language_obj, therefore gives the caller an empty string, while a
  // failed exchange gives null.
  String should = "";
  try {

   SoapObject request = null;
   // Both branches build the same request: keys read from language_obj are renamed to the server's
   // keys. Package_Id becomes packageId, User_id becomes stuId, Total_marks becomes totalMark and
   // TotalWrong becomes totalWrong.
   if (Common.personal_login) {
    String METHOD_NAME = "submitLanguage";

    request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
    request.addProperty("jsonData", " {\"packageId\":\"" + language_obj.getString("Package_Id") +
      "\",\"totalcorrect\":\"" + language_obj.getString("Total_correct") +
      "\",\"timeSpend\":\"" + language_obj.getString("Time_spend") +
      "\",\"stuId\":\"" + language_obj.getString("User_id") +
      "\",\"totalWrong\":\"" + language_obj.getString("TotalWrong") +
      "\",\"json_ans\":\"" + language_obj.getString("json_ans") +
      "\",\"json_ansIds\":\"" + language_obj.getString("json_ansIds") +
      "\",\"totalMark\":\"" + language_obj.getString("Total_marks") +
      "\",\"json_quesIds\":\"" + language_obj.getString("json_quesIds") +
      "\"}");
   } else {
    String METHOD_NAME = "submitLanguage";

    request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
    request.addProperty("jsonData", " {\"packageId\":\"" + language_obj.getString("Package_Id") +
      "\",\"totalcorrect\":\"" + language_obj.getString("Total_correct") +
      "\",\"timeSpend\":\"" + language_obj.getString("Time_spend") +
      "\",\"stuId\":\"" + language_obj.getString("User_id") +
      "\",\"totalWrong\":\"" + language_obj.getString("TotalWrong") +
      "\",\"json_ans\":\"" + language_obj.getString("json_ans") +
      "\",\"json_ansIds\":\"" + language_obj.getString("json_ansIds") +
      "\",\"totalMark\":\"" + language_obj.getString("Total_marks") +
      "\",\"json_quesIds\":\"" + language_obj.getString("json_quesIds") +
      "\"}");
   }


   if (Common.personal_login)
    should = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + "submitLanguage", "https://api.portal.example/app/webroot/api/index.php?wsdl");

   else
    should = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + "submitLanguage", "https://api.portal.example/app/webroot/api/index.php?wsdl");
   // Prints the reply to standard output after the marker "YYYYY".
   System.out.println("YYYYY" + should);
  } catch (Exception e) {
   e.printStackTrace();
  }

  return should;
 }

//getConfirmCodeByUserId*/

 public String getusersharecode() {
  // Fetches the stored user's confirm code from getConfirmCodeByUserId. Failures return null
  // without a trace.
  String com = null;
  try {
   String METHOD_NAME = "getConfirmCodeByUserId";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   com = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {

  }
  return com;
 }

//readerVideoTag*/
 public String readerVideoTag(String catId) {
  // The catId argument is sent as cntId to readerVideoTag, and failures return null silently.
  String refer = null;
  try {
   String METHOD_NAME = "readerVideoTag";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("cntId", catId);
   refer = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {

  }
  return refer;
 }

//sendOTPVersion5*/

 public String get_mobile_otp(String mail_id, String contact, String countyId, String instId, String confirmCode) {
  // Requests a signup OTP through sendOTPVersion5. countyId is sent as mobilecode, contact as
  // mobile and mail_id as email, with type fixed to "signup", plus instId and confirmCode.
  String otp_api_value = null;
  try {
   String METHOD_NAME = "sendOTPVersion5";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("mobilecode", countyId);
   request.addProperty("mobile", contact);
   request.addProperty("email", mail_id);
   request.addProperty("type", "signup");
   request.addProperty("instId", instId);
   request.addProperty("confirmCode", confirmCode);
   otp_api_value = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return otp_api_value;
 }

//welcomeKitPdf*/

 public String submit_welcome_kit(String eventName, String organizerName) {
  // eventName is sent as stream and organizerName as year to welcomeKitPdf, together with the
  // Common_Preference user id.
  String obj = null;
  try {
   String METHOD_NAME = "welcomeKitPdf";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   request.addProperty("stream", eventName);
   request.addProperty("year", organizerName);
   obj = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }

  return obj;
 }


// hodDepartmentDataForStudent*/

 public String getHodStudentData(String stringExtra, String userId) {
  // stringExtra is the institution id and is sent as instId, after userId.
  String student = null;
  try {
   String METHOD_NAME = "hodDepartmentDataForStudent";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", userId);
   request.addProperty("instId", stringExtra);
   student = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return student;
 }

//hodPerformanceForFaculty*/

 public String getHodFacultyFullData(String facultyId) {
  // Sends one faculty id, as facId, to hodPerformanceForFaculty.
  String faculty = null;
  try {
   String METHOD_NAME = "hodPerformanceForFaculty";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("facId", facultyId);
   faculty = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return faculty;
 }

//hodPerformanceForClasses*/

 public String getHodClassFullData(String classId) {
  // The class id is sent as class_id, with an underscore, to hodPerformanceForClasses.
  String class1 = null;
  try {
   String METHOD_NAME = "hodPerformanceForClasses";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("class_id", classId);
   class1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return class1;
 }

// hodDepartmentDataForClasses*/

 public String getHodstudFullData(String userId) {

  // Sends the id as studId to hodDepartmentDataForClasses. The action repeats the operation name
  // as a literal instead of using METHOD_NAME, so a rename must change both strings.
  String class1 = null;
  try {
   String METHOD_NAME = "hodDepartmentDataForClasses";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("studId", userId);
   class1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + "hodDepartmentDataForClasses", "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return class1;
 }

//addAnnouncementVersion2*/

 public String AnnouncementData_newVersion(String todayAnnouncement, String classids_tag, String title_tag) {
  // Posts an announcement to classes through addAnnouncementVersion2. userId is the integer 0 and
  // the stored user is sent as senderId. The institution is sent as "InstId" with a capital I,
  // while SendMessage sends "instId" in lower case to the same operation. classids_tag and
  // title_tag fill clsId and title.
  String xml = null;
  try {
   String METHOD_NAME = "addAnnouncementVersion2";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", 0);
   request.addProperty("InstId", Common.UNIV_COLL_ID);
   request.addProperty("pushMsg", todayAnnouncement);
   request.addProperty("senderId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
   request.addProperty("clsId", classids_tag);
   request.addProperty("title", title_tag);
   xml = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + "addAnnouncementVersion2", "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return xml;
 }

// UpdateConactDetails*/

 public String get_profile_email_otp(
   String type1,
   String email,
   String user_mail1
 ) {
  // Sends a contact-change request to UpdateConactDetails: type1 as Type, email as ContactType and
  // user_mail1 as Value, along with the stored user id.
  String email1 = null;
  try {
   String METHOD_NAME = "UpdateConactDetails";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   request.addProperty("Type", type1);
   request.addProperty("ContactType", email);
   request.addProperty("Value", user_mail1);
   email1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return email1;
 }

//UpdateConactDetails*/

 public String get_profile_mobile_otp(
   String type12,
   String email12,
   String user_mail12
 ) {
  // Sends exactly the same properties as get_profile_email_otp; only the parameter names differ.
  // Which contact is meant depends entirely on the values the caller passes.
  String email13 = null;
  try {
   String METHOD_NAME = "UpdateConactDetails";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   request.addProperty("Type", type12);
   request.addProperty("ContactType", email12);
   request.addProperty("Value", user_mail12);
   email13 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return email13;
 }

// userRewardDetails*/
 public String userRewardDetails() {
  // Reads the stored user's reward details from userRewardDetails.
  String reward = null;
  try {
   String METHOD_NAME = "userRewardDetails";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   reward = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return reward;
 }

//orderSummary*/

 public String userOrderSummary() {
  // Reads the stored user's order summary from orderSummary.
  String class1 = null;
  try {
   String METHOD_NAME = "orderSummary";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   class1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return class1;
 }

//getOrderDetailsVersion1*/

 public String userOrderdetail(String packageId) {
  // The packageId argument is sent as orderPaymntId to getOrderDetailsVersion1.
  String class1 = null;
  try {
   String METHOD_NAME = "getOrderDetailsVersion1";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("orderPaymntId", packageId);
   class1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return class1;
 }

	/*
	 * Every method in this block sends one operation to the same WSDL endpoint, using the endpoint
	 * as namespace and the endpoint plus "/" plus the operation name as SOAP action, for example
	 * ".../index.php?wsdl/addToCart". Each returns the service's response text, or null when any
	 * step throws.
	 */
	public String getDetailsBilling() {
		// The local URL hides the class constant URL inside this method. SOAP_ACTION is written
		// out in full rather than built from it, so both literals must change together. The empty
		// catch returns null without printing anything.
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/BillingDetailInfo";
			String METHOD_NAME = "BillingDetailInfo";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
		}
		return data;
	}
	
	/**
	 * Adds content to the cart with requestType fixed at "1". The two-argument overload below lets
	 * the caller choose requestType.
	 */
	public String addtocart(String cntId) {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/addToCart";
			String METHOD_NAME = "addToCart";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("cntId", cntId);
			request.addProperty("requestType", "1");
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
	/**
	 * Sends the same request as addtocart(String) but with the caller's requestType, so
	 * addtocart(x) equals addtocart(x, "1").
	 */
	public String addtocart(String cntId, String requestType) {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/addToCart";
			String METHOD_NAME = "addToCart";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("cntId", cntId);
			request.addProperty("requestType", requestType);
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
	/**
	 * Sends the same userId and cntId as deletecart(String) to deleteCartInfo, but on this block's
	 * endpoint.
	 */
	public String deleteCartInfo(String cntId) {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/deleteCartInfo";
			String METHOD_NAME = "deleteCartInfo";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("cntId", cntId);
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
	/**
	 * Reads the stored user's cart from userCartInfoVersion2.
	 */
	public String viewcart() {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/userCartInfoVersion2";
			String METHOD_NAME = "userCartInfoVersion2";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
	/**
	 * Starts an order through InitiateOrder, sending walletAmt and amt as the caller's text. No
	 * arithmetic is done on the amounts here.
	 */
	public String InitiateOrder(String walletAmt, String amt) {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/InitiateOrder";
			String METHOD_NAME = "InitiateOrder";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("walletAmt", walletAmt);
			request.addProperty("amt", amt);
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
	/**
	 * Static. The SoapObject is built before the try, and only the property adds and the exchange
	 * are guarded. encResp, orderNo and userId are passed through as given, and a null reply is
	 * returned unchanged.
	 */
	public static String ResponseOrder(String encResp, String orderNo, String userId) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/ResponseOrder";
		String METHOD_NAME = "ResponseOrder";
		SoapObject request = new SoapObject(URL, METHOD_NAME);
		String orderStatus;
		try {
			request.addProperty("encResp", encResp);
			request.addProperty("orderNo", orderNo);
			request.addProperty("userId", userId);
			orderStatus = generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			orderStatus = null;
		}
		return orderStatus;
	}
	
	/**
	 * Validates a promo code with no product attached, sending both bookId and price as "0".
	 * store_coupon_code sends a real book id and price to the same operation name.
	 */
	public static String CouponCodeAppy(String promoCode, String userId) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/promoCodeValidRequest";
		String METHOD_NAME = "promoCodeValidRequest";
		SoapObject request = new SoapObject(URL, METHOD_NAME);
		String orderStatus;
		try {
			request.addProperty("userId", userId);
			request.addProperty("promoCode", promoCode);
			request.addProperty("bookId", "0");
			request.addProperty("price", "0");
			orderStatus = generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			orderStatus = null;
		}
		return orderStatus;
	}
	
	/**
	 * Calls applyWalletAmt to apply or remove wallet credit. userId, orderAmt and applyStatus are
	 * the caller's text.
	 */
	public static String walletApply(String userId, String orderAmt, String applyStatus) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/applyWalletAmt";
		String METHOD_NAME = "applyWalletAmt";
		SoapObject request = new SoapObject(URL, METHOD_NAME);
		String applyOrder;
		try {
			request.addProperty("userId", userId);
			request.addProperty("orderAmt", orderAmt);
			request.addProperty("applyStatus", applyStatus);
			applyOrder = generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			applyOrder = null;
		}
		return applyOrder;
	}
	
	/**
	 * The coupon is sent as "coupenCode", spelled exactly so, along with userId and bookId.
	 */
	public static String checkout_couponCode(String userId, String couponCode, String bookId) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/validateCoupenCodeVersion1";
		String METHOD_NAME = "validateCoupenCodeVersion1";
		SoapObject request = new SoapObject(URL, METHOD_NAME);
		String couponStatus;
		try {
			request.addProperty("userId", userId);
			request.addProperty("coupenCode", couponCode);
			request.addProperty("bookId", bookId);
			couponStatus = generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			couponStatus = null;
		}
		return couponStatus;
	}
	
	/**
	 * Asks checkUserExist whether an account with this email exists. The SoapObject is built
	 * before the try, and the method returns the reply text or null.
	 */
	public static String is_user_exist(String email) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/checkUserExist";
		String METHOD_NAME = "checkUserExist";

		SoapObject soapObject = new SoapObject(URL, METHOD_NAME);
		String is_user_exist;
		try {
			soapObject.addProperty("email", email);
			is_user_exist = generalSoapProcess(soapObject, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			is_user_exist = null;
		}
		return is_user_exist;
	}
	
	/**
	 * Returns the reply directly. It returns null both for a failed exchange and for a missing key
	 * in soc_data, which makes getString throw before anything is sent.
	 */
	public String SocialLogin(JSONObject soc_data) {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/socialLogin";
			String METHOD_NAME = "socialLogin";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			// values are quoted and escaped so that they cannot break the JSON text
			request.addProperty("jsonData", " {\"provider_uid\":" + JSONObject.quote(soc_data.getString("provider_uid"))
					+ ",\"first_name\":" + JSONObject.quote(soc_data.getString("first_name"))
					+ ",\"last_name\":" + JSONObject.quote(soc_data.getString("last_name"))
					+ ",\"email\":" + JSONObject.quote(soc_data.getString("email"))
					+ ",\"proImage\":" + JSONObject.quote(soc_data.getString("proImage"))
					+ ",\"provider\":" + JSONObject.quote(soc_data.getString("provider"))
					+ ",\"device_type\":" + JSONObject.quote(soc_data.getString("device_type")) + "}");

			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Searches OER content: catId is sent as cat_id and searchTxt as search_txt, plus size and
	 * page, all as the caller's text.
	 */
	public String OER(String catId, String searchTxt, String size, String page) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/oers";
			String METHOD_NAME = "oers";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("cat_id", catId);
			request.addProperty("search_txt", searchTxt);
			request.addProperty("size", size);
			request.addProperty("page", page);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Reads the stored user's aptitude or language tests; the caller's type selects which.
	 */
	public String generalAptLangTest(String type) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/generalAptLangTest";
			String METHOD_NAME = "generalAptLangTest";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("type", type);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * currencyConverter takes no properties. The method returns the reply or null.
	 */
	public String getCurrencyValue() {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/currencyConverter";
			String METHOD_NAME = "currencyConverter";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * getCountry takes no properties. The method returns the reply or null.
	 */
	public String getCountryCode() {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getCountry";
			String METHOD_NAME = "getCountry";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Adds one item of the given type to the stored user's cart through bookStoreCart, with cntId
	 * and cntType.
	 */
	public String bookStoreCart(String cntId, String cntType) {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/bookStoreCart";
			String METHOD_NAME = "bookStoreCart";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("cntId", cntId);
			request.addProperty("cntType", cntType);
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
	/**
	 * Lists the institution's book store through bookStore. page, size and instId come from the
	 * caller, and userId from Common_Preference.
	 */
	public String Inst_library(String page, String size, String instId) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/bookStore";
			String METHOD_NAME = "bookStore";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("page", page);
			request.addProperty("size", size);
			request.addProperty("instId", instId);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Sends the same properties as Inst_library plus searchTxt, but to elibraryBookStore.
	 */
	public String Inst_libraryBooks(String page, String size, String instId, String searchTxt) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/elibraryBookStore";
			String METHOD_NAME = "elibraryBookStore";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("page", page);
			request.addProperty("size", size);
			request.addProperty("instId", instId);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("searchTxt", searchTxt);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Differs from Inst_libraryBooks only in the operation, elibraryOthers, in both the SoapObject
	 * name and the action.
	 */
	public String Inst_libraryOthers(String page, String size, String instId, String searchTxt) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/elibraryOthers";
			String METHOD_NAME = "elibraryOthers";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("page", page);
			request.addProperty("size", size);
			request.addProperty("instId", instId);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("searchTxt", searchTxt);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Sends userId, instId, classId and requestType to studentClassListVersion1.
	 */
	public String studentClassList(String instId, String classId, String requestType) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/studentClassListVersion1";
			String METHOD_NAME = "studentClassListVersion1";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("instId", instId);
			request.addProperty("classId", classId);
			request.addProperty("requestType", requestType);
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Uploads contacts. jsonData is the caller's JSON text, and the stored UserId is sent as
	 * referrer_id, not as userId. Failures return null silently.
	 */
	public String ContactSync(String jsonData)
	{
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/insrtAppContact";
			String METHOD_NAME = "insrtAppContact";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("jsonData", jsonData);
			request.addProperty("referrer_id", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
		}
		return data;
	}
	
	/**
	 * Sends notification counts through getNotification. jsonData carries bookCount, msgCount,
	 * eventCount and etestCount from jsonparams, each inserted as getString returns it.
	 * fetchnotifications calls the same operation with an empty jsonData.
	 */
	public String Notification_Update_TheRead(JSONObject jsonparams)
	{
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getNotification";
			String METHOD_NAME = "getNotification";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("jsonData", " {\"bookCount\":\"" + jsonparams.getString("bookCount") + "\",\"msgCount\":\"" + jsonparams.getString("msgCount") + "\","
					+ "\"eventCount\":\"" + jsonparams.getString("eventCount") + "\",\"etestCount\":\"" + jsonparams.getString("etestCount") + "\"}");
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * requestType "2" with an empty oerId lists videos one page at a time, filtered by a search
	 * text. The same operation serves getAddinLibVideoList ("1") and addtoVideosList ("3").
	 */
	public String getVideosList(String page, String size, String searchTxt, String instId) {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/userOerLibraryVersion2";
			String METHOD_NAME = "userOerLibraryVersion2";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("requestType", "2");
			request.addProperty("oerId", "");
			request.addProperty("page", page);
			request.addProperty("size", size);
			request.addProperty("searchTxt", searchTxt);
			request.addProperty("instId", instId);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * requestType "1", with oerId, page, size and searchTxt all empty, asks for the user's added
	 * videos in one institution.
	 */
	public String getAddinLibVideoList(String instId) {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/userOerLibraryVersion2";
			String METHOD_NAME = "userOerLibraryVersion2";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("requestType", "1");
			request.addProperty("oerId", "");
			request.addProperty("page", "");
			request.addProperty("size", "");
			request.addProperty("searchTxt", "");
			request.addProperty("instId", instId);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * requestType "3" adds one OER video by id. Here instId is Common.UNIV_COLL_ID rather than a
	 * caller argument.
	 */
	public String addtoVideosList(String oerId) {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/userOerLibraryVersion2";
			String METHOD_NAME = "userOerLibraryVersion2";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			request.addProperty("requestType", "3");
			request.addProperty("oerId", oerId);
			request.addProperty("page", "");
			request.addProperty("size", "");
			request.addProperty("searchTxt", "");
			request.addProperty("instId", Common.UNIV_COLL_ID);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Sends only Common.UNIV_COLL_ID, as instId, to getInstitutionFiles.
	 */
	public String FetchFilesForDownload() {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getInstitutionFiles";
			String METHOD_NAME = "getInstitutionFiles";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Sends the same single instId property to getInstitutionHelpline.
	 */
	public String FetchEmergencyContactList() {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getInstitutionHelpline";
			String METHOD_NAME = "getInstitutionHelpline";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

    /*
     * Client for the SOAP service. Each method in this block builds a SoapObject for one operation
     * and passes generalSoapProcess an action string ending in "/" plus that same operation name,
     * so "getNoticeBoard" goes with an action ending "/getNoticeBoard". Renaming one without the
     * other breaks the pairing. No method in this block throws: every exception is printed and
     * turned into a null return, so callers must treat null as failure.
     */
    public String FetchNoticeBoardData(String instId) {
        // Fetches the notice board of the given institution. Unlike the two methods above, it
        // takes instId from the caller.
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "getNoticeBoard");
            request.addProperty("instId", instId);

            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/getNoticeBoard",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Removes a book from the e-library through removeELibraryBooks, sending cntId, the stored
     * user id and reqType.
     */
    public String deleteMyBook(String cntId, String reqType) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "removeELibraryBooks");
            request.addProperty("cntId", cntId);
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("reqType", reqType);

            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/removeELibraryBooks",
                    "https://service.example/api/index.php?wsdl");

            data = obj.toString();

        } catch (Exception exception) {
            data = null;
            exception.printStackTrace();
        }
        return data;
    }

    /**
     * Lists the faculty member's classes through facultyClassList, with classId and subId sent
     * empty. Only requestType is chosen by the caller.
     */
    public String FetchClassList(String requestType) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyClassList");
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("classId", "");
            request.addProperty("subId", "");
            request.addProperty("requestType", requestType);
            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyClassList",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }


    /**
     * Lists the announcements the stored user has sent, for the institution in
     * Common.UNIV_COLL_ID.
     */
    public String FetchSentMessages() {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "viewAnnouncementFacultyVersion1");
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("instId", Common.UNIV_COLL_ID);
            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/viewAnnouncementFacultyVersion1",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a message through addAnnouncementVersion2. The recipient goes in userId and the stored
     * user in senderId, clsId is fixed at "0", and title and sentType come from the caller.
     */
    public String SendMessage(String userId, String pushMsg, String title, String sentType) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "addAnnouncementVersion2");
            request.addProperty("userId", userId);
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("pushMsg", pushMsg);
            request.addProperty("senderId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("clsId", "0");
            request.addProperty("title", title);
            request.addProperty("sentType", sentType);
            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/addAnnouncementVersion2",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Lists the students of a class one page at a time through studentList, using the caller's
     * size, page and requestType.
     */
    public String FetchStudentList(String classId, String size, String page, String requestType) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "studentList");
            request.addProperty("classId", classId);
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("size", size);
            request.addProperty("page", page);
            request.addProperty("requestType", requestType);
            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/studentList",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Searches the institution through popupInstSrch, with classId, srchTxt and filterOption from
     * the caller.
     */
    public String SearchNetFilter(String classId, String srchTxt, String filterOption) {
        String data =null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "popupInstSrch");
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("classId", classId);
            request.addProperty("srchTxt", srchTxt);
            request.addProperty("filterOption", filterOption);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/popupInstSrch",
                    "https://service.example/api/index.php?wsdl");

        data = obj.toString();
        } catch (Exception exception) {
            data = null;
            exception.printStackTrace();
        }
        return data;
    }

    /**
     * requestType "subjectList", with deptId, classId, subId and subCode all empty, asks
     * facultyAddClassVersion1 for the stored user's subject list.
     */
    public String FetchClassDataForDropDown() {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyAddClassVersion1");
            request.addProperty("requestType", "subjectList");
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("deptId", "");
            request.addProperty("classId", "");
            request.addProperty("subId", "");
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("subCode", "");
           return  generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyAddClassVersion1",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();

        }
        return null;
    }

    /**
     * Reads one class's chart data from facultyReport for the stored user.
     */
    public String FetchChartData(String clsId) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyReport");
            request.addProperty("clsId", clsId);
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyReport",
                    "https://service.example/api/index.php?wsdl");


        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Calls facultyAddClassVersion1 with every field from the caller, including courseId, which
     * FetchClassDataForDropDown and DeleteClassList do not send.
     */
    public String FacultyAddClass(String requestType, String instId, String deptId, String classId, String subId, String subCode, String courseId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyAddClassVersion1");
            request.addProperty("requestType", requestType);
            request.addProperty("instId", instId);
            request.addProperty("deptId", deptId);
            request.addProperty("classId", classId);
            request.addProperty("subId", subId);
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("subCode", subCode);
            request.addProperty("courseId", courseId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyAddClassVersion1",
                    "https://service.example/api/index.php?wsdl");
           data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return data;
    }

    /**
     * Submits an e-test through submiteTest with nine string fields read through jsonText. A
     * missing key returns null before anything is sent.
     */
    public String submitEtestApi(JSONObject etestanswer) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "submiteTest");

            request.addProperty("jsonData", " {\"package_id\":\"" + jsonText(etestanswer, "package_id") + "\"," +
                    "\"Time_spend\":\"" + jsonText(etestanswer, "Time_spend") + "\"," +
                    "\"User_id\":\"" + jsonText(etestanswer, "User_id") + "\"," +
                    "\"json_ans\":\"" + jsonText(etestanswer, "json_ans") + "\"," +
                    "\"json_ansIds\":\"" + jsonText(etestanswer, "json_ansIds") + "\"," +
                    "\"json_quesIds\":\"" + jsonText(etestanswer, "json_quesIds") + "\"," +
                    "\"visited_ques\":\"" + jsonText(etestanswer, "visited_ques") + "\"," +
                    "\"quesno_review\":\"" + jsonText(etestanswer, "quesno_review") + "\"," +
                    "\"quesno_notans_review\":\"" + jsonText(etestanswer, "quesno_notans_review") + "\"}");

            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/submiteTest",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the stored user's e-tests for one institution from eTestVersion2.
     */
    public String eTest(String instId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "eTestVersion2");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("instId", instId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/eTestVersion2",
                    "https://service.example/api/index.php?wsdl");
           data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Faculty counterpart of eTest, calling facultyeTestVersion1. data has no initial value, but
     * every path assigns it before the return.
     */
    public String eTestFaculty(String instId) {
        String data;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyeTestVersion1");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("instId", instId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyeTestVersion1",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Reads an institution's join settings from joinSetting.
     */
    public String JoinSettingDetails(String instId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "joinSetting");
            request.addProperty("instId", instId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/joinSetting",
                    "https://service.example/api/index.php?wsdl");
           data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * requestType "delete" removes one subject of one class through facultyAddClassVersion1.
     * deptId and subCode are sent empty.
     */
    public String DeleteClassList(String subId, String classId) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyAddClassVersion1");
            request.addProperty("requestType", "delete");
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("deptId", "");
            request.addProperty("classId", classId);
            request.addProperty("subId", subId);
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("subCode", "");
            return  generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyAddClassVersion1",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * roleId is the stored "campus_role_id" preference, read with "" as its third argument; userId
     * is the numeric UserId.
     */
    public String FetchClassListByDepmnt() {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "classListByDept");
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("roleId", AELUtil.getPreference(mContext, "campus_role_id", ""));
            return  generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/classListByDept",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }


    /**
     * jsonData is sent empty, which sets this call apart from Notification_Update_TheRead on the
     * same operation.
     */
    public String fetchnotifications() {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "getNotification");
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("jsonData", "");

            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/getNotification",
                    "https://service.example/api/index.php?wsdl");

            data = obj.toString();
        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Lists the stored user's pending connection requests, one page at a time.
     */
    public String userInvitation(String page) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "connectionPendingReqst");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("page", page);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/connectionPendingReqst",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Lists the stored user's connections, one page at a time, filtered by type.
     */
    public String userConnection(String page,String type) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "connection");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("page", page);
            request.addProperty("type", type);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/connection",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Answers a connection request from senderId with the given status, on behalf of the stored
     * user.
     */
    public String useraccceptrejectConnection(String senderId,String status) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "acceptRejectConnection");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("senderId", senderId);
            request.addProperty("status", status);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/acceptRejectConnection",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }
    /**
     * Sends a connection request. The stored user is the senderId and the argument is the
     * receiverId.
     */
    public String usersendconnectrequest(String receiverId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "sendConnectReqst");
            request.addProperty("senderId", Common_Preference.getuserid(mContext));
            request.addProperty("receiverId", receiverId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/sendConnectReqst",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }


    /**
     * Sends invitation contact data as jsonData, with the stored user id, to inviteValvora.
     */
    public String PostJsonContactDetails(String jsonData) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "inviteValvora");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("jsonData", jsonData);
            return generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/inviteValvora",
                    "https://service.example/api/index.php?wsdl");


        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Reads join-request details for one institution and role.
     */
    public String InstJoinRequestDetail(String instId,String roleId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "instJoinRequestDet");
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("instId", instId);
            request.addProperty("roleId", roleId);

            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/instJoinRequestDet",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();
        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Approves one join request identified by instSignUpId.
     */
    public String ApproveJoinRequest(String instSignUpId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "approveJoinRequst");
            request.addProperty("instSignUpId", instSignUpId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/approveJoinRequst",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Sends the same single instSignUpId property as ApproveJoinRequest, but to rejectJoinRequst.
     */
    public String RejectJoinRequest(String instSignUpId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "rejectJoinRequst");
            request.addProperty("instSignUpId", instSignUpId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/rejectJoinRequst",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Adds or changes a department through hodAddDept. roleId is the stored campus_role_id and
     * instId is Common.UNIV_COLL_ID.
     */
    public String HodAddDept(String requestType, String deptId) {
        String data = null;
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "hodAddDept");
            request.addProperty("requestType", requestType);
            request.addProperty("userId", Common_Preference.getuserid(mContext));
            request.addProperty("instId", Common.UNIV_COLL_ID);
            request.addProperty("roleId", AELUtil.getPreference(mContext, "campus_role_id", ""));
            request.addProperty("deptId", deptId);
            Object obj = generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/hodAddDept",
                    "https://service.example/api/index.php?wsdl");
            data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Uploads book details by sending the caller's jsonData unchanged to facultyBookUpload.
     */
    public String UpdateBookDetailsToServer(String jsonData) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyBookUpload");
            request.addProperty("jsonData", jsonData);
            return  generalSoapProcess(
                    request,
                    "https://service.example/api/index.php?wsdl/facultyBookUpload",
                    "https://service.example/api/index.php?wsdl");

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return null;
    }

	/*
	 * Each method in this block sends one SOAP request. The namespace is the WSDL address, the
	 * method name is the operation, and the action URL is the namespace plus "/" plus the method
	 * name. Every method in this block returns the reply string or null.
	 */
	public String PostDataToServerPrivacySetting(String jaString) {
		// Saves account settings by sending jaString unchanged as jsonData to accountSetting.
		String result = null;
		String methodNameService = null;

		// weburl, nameSpace and NAMESPACE all hold the same text. The local NAMESPACE hides the
		// class constant, so the request goes to this address. The same three locals recur in the
		// methods below.
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			methodNameService = "accountSetting";
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
			request.addProperty("jsonData", jaString);
			result = generalSoapProcess(request, url, NAMESPACE);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}




	/**
	 * Sends the stored user as userId, the viewed profile as profileUsrId, and type to
	 * profileLikeView. mosResponse and result end up equal, or result is null on failure.
	 */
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
			mosResponse = generalSoapProcess(postRequest, postlikesurl, NAMESPACE).toString();

			result = mosResponse;

		} catch (Exception e) {
			e.printStackTrace();
			result = null;

		}
		return result;
	}

	/**
	 * Sends profileDetailsVersion3 a user id given by the caller.
	 */
	public String profileDetails(String userid) {
		String result;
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


	/**
	 * Type is always "Update"; conType is sent as ContactType and conValue as Value. The reply is
	 * returned directly, without toString.
	 */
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
			request.addProperty("Type", "Update");
			request.addProperty("ContactType", conType);
			request.addProperty("Value", conValue);

			result = generalSoapProcess(request, url, NAMESPACE);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Pages through news with viewallnews, sending pageNo and sizeOfPage as page and size.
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

	/**
	 * Likes or unlikes a news item: lik_unlik is sent as type, and status is always the integer 1.
	 */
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
			request.addProperty("status", 1);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Reads messages between the stored user and selectedContactId from connectionMsg.
	 */
	public String  chatAnnouncementData(String selectedContactId) {
		String result;

		String methodNameService = "connectionMsg";
		String weburl = "https://api.service.example/webroot/index.php?wsdl";
		String nameSpace = weburl + "";
		String NAMESPACE = weburl;
		try {
			String url = NAMESPACE + "/" + methodNameService;
			SoapObject request = new SoapObject(nameSpace, methodNameService);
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
	 * Reads the stored user's messages for Common.UNIV_COLL_ID, always as page "1" with size
	 * "200", so the reply holds at most one page of 200.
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
			request.addProperty("userid", String.valueOf(AELUtil.getPreference(mContext,"UserId",0)));
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("page", "1");
			request.addProperty("size", "200");
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}




	/**
	 * Reports a connection. Both userid and contactid come from the caller here, unlike the
	 * methods that read the stored user.
	 */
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


	/**
	 * Calls removeConnection with the same two caller-given ids as reportconnection.
	 */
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

	/**
	 * Sends either a role id or a url to updateRoleAndUrl, depending on the shape of role.
	 */
	public String changerole(String userid, String role) {
		String result = null;
		String weburl =  "https://api.service.example/webroot/index.php?wsdl";
		String NAMESPACE = weburl;
		try {
			String methodName = "updateRoleAndUrl";
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			// matches requires the whole string to be one or more digits. "12" sends role "12" and
			// no url, while "" or "a1" sends an empty role and puts the text in url. A null role
			// throws here, and the method returns null.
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
	 * Fetches one text from ametStringRequest and returns only that text, not the whole reply. The
	 * reply must be {"output":{"Result":{"status":...,"ametString":[...]}}}, with "output" and
	 * "status" in lower case. A success status with an empty array returns null; any other status
	 * or a parse failure also leaves result null.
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
					if(ejsonArray.length() ==0) {
						return null;
					}
					// Only the first element is used, so [{"text_string":"A"},{"text_string":"B"}]
					// yields "A".
					JSONObject infos = ejsonArray.getJSONObject(0);
					result = infos.getString("text_string");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Sends the code as "referrelCode", spelled exactly so, with the stored user id, to
	 * addReferral.
	 */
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
		// Lists the e-test library through eTestLibrary, with page, size, instId and searchTxt
		// from the caller and userId from Common_Preference.
		String result;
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

	/**
	 * Calls publisherContentCategories with no properties, on this block's endpoint.
	 */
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
		// Assigns content through facultyBookAssign. cntid is sent as assignCntId and jsondata as
		// jsonData, with the stored user id and Common.UNIV_COLL_ID.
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

	/**
	 * Removes a coupon by couponId for the stored user.
	 */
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
		// Lists the faculty member's classes for attendance. The stored user goes in userId, and
		// depId and roleId come from the caller.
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


	/**
	 * subjectId is sent as subject_id and the stored user as facultyId. classId, studSerTxt, date
	 * and period are the caller's text.
	 */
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
	 * Saves marked attendance: the caller's jsondata goes out unchanged with classId and
	 * Common.UNIV_COLL_ID.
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
		// Sends requestType, deptId, courseId, classId and subjectId to attendanceRequestVersion1,
		// with the institution from Common.UNIV_COLL_ID.
		String result;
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


	/**
	 * Asks whether attendance is already taken. The period argument is sent as "perid", spelled
	 * exactly so, and the stored user as facultyId.
	 */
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


	/**
	 * Reads an attendance report for one subject and date. The stored user is sent as factId.
	 */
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
			request.addProperty("factId", Common_Preference.getuserid(mContext));
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}



	/**
	 * Lists all subjects for Common.UNIV_COLL_ID and the stored user.
	 */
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
		// timeTableId is sent as templateId, the stored user as facultyId.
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
		// Lists every class with an assigned timetable; only instId is sent.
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
		// Reads a student's attendance for one class and date. classid is sent as clsId.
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
			request.addProperty("clsId", classid);
			request.addProperty("date", date);
			result = generalSoapProcess(request, url, NAMESPACE).toString();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/*
	 * Each method in this block wraps one SOAP operation on the same endpoint. The SoapObject
	 * carries the namespace and operation name. generalSoapProcess gets the request, a SOAP action
	 * made of the namespace, "/" and the operation name, and the endpoint URL. Renaming an
	 * operation means changing it in both strings. Failures inside the try blocks come back as
	 * null.
	 */
	String TAG = getClass().getName();

	/**
	 * Reads a student timetable for one class and department. The namespace, action and target are
	 * literals of this block's endpoint.
	 */
	public String viewstudenttimetable(String classid, String depid) {

		try {
			SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl",
					"studenttimetable");
			request.addProperty("classId", classid);
			request.addProperty("deptId", depid);
			request.addProperty("instId", Common.UNIV_COLL_ID);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			return generalSoapProcess(
					request,
					"https://www.elearn.example/app/webroot/api/index.php?wsdl/studenttimetable",
						"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	
	
	/**
	 * subjectId is sent as sub_id, along with classId, instId, userId and date, to periodlist.
	 */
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

	/**
	 * Calls appConfig with no properties and returns its whole reply text.
	 */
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
		 		
		   // The userId argument is sent as wallfameid to getwallfameusers.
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
		 	
		 	/**
		 	 * Sends the Common_Preference user id to updateAiStatus.
		 	 */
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
		 	/**
		 	 * Sends the Common_Preference user id to getRecommendations.
		 	 */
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
				// fileId is sent as videoId to addToMyvideo. The empty catch leaves jsonStr null,
				// so any failure returns null with no trace.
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
		 	public String callMyVideosApi(String apiPath) {
				// Lists the stored user's videos from addedPubVideoList. Any failure falls through
				// the empty catch to a null return.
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
				// Sends testId and the stored user id to submitTestResponse.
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
				// courseStatus is sent as bookId and promocode as coupenCode to
				// skillvalidateCoupenCode.
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","skillvalidateCoupenCode");
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					request.addProperty("coupenCode",promocode);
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
			 * Sends the whole json, as its toString text, in jsonData to SaveWebCam. Both the
			 * payload and the reply are printed to standard output. A null reply makes toString
			 * throw, and the method returns null.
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
			 * Same construction as saveWebcam, but the operation is UploadCertPhoto.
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
			
			/**
			 * Sends the stored UserId to mixedCourse, printing that id to standard output first.
			 */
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
			

			/**
			 * Calls getSkillCategories with no properties.
			 */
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
			
			/**
			 * Reads one course's details from courseDetail for the stored user.
			 */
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
			
			/**
			 * Starts a course for the stored user through startCourse. A null reply makes toString
			 * throw before the Log.e line, so jsonStr stays null and is returned.
			 */
			public String startCourse(String courseId ) {
				String jsonStr =null;
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","startCourse");
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					request .addProperty("courseId", courseId);
					jsonStr = generalSoapProcess(request,
									"https://www.elearn.example/app/webroot/api/index.php?wsdl/startCourse", 
										"https://www.elearn.example/app/webroot/api/index.php?wsdl").toString();
				Log.e("STARTCOURSE==>> ", jsonStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonStr;
			}
			/**
			 * Enrols the stored user: type is sent as proctored and json as "jsondata", in lower
			 * case.
			 */
			public String userCourseEnroll(String courseId, String type, String json ) {
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl","courseEnroll");
					request.addProperty("courseId",courseId);
					request.addProperty("userId",String.valueOf(AELUtil.getPreference( mContext, "UserId" , 0 ) ));
					request .addProperty("proctored", type);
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
			
			/**
			 * Lists the courses of the user found through Common_Preference.
			 */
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
			
			/**
			 * Differs from deletecart(String) in the endpoint and in the extra booktype property.
			 */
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
			 * Static. The SoapObject is built before the try. product_id is sent as bookId and
			 * amount as price to skillpromoCodeValidRequest.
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
			
			/**
			 * Logs multipackId, test_id and the user id under TAG, the class name, before sending
			 * the same values to takeTest as testId, userId and multiPackId.
			 */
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
			 * Submits a skill test through submitTest with fifteen string fields read through
			 * jsonText. A missing key leaves jsonStr null, and the method returns null.
			 */
			public String submitSkilltestApi(JSONObject object) {
				String jsonStr = null;
				try {
					SoapObject request = new SoapObject("https://www.elearn.example/app/webroot/api/index.php?wsdl", "submitTest");
					request.addProperty("jsonData", " {\"package_id\":\"" + jsonText(object, "package_id") + "\","
							+ "\"multiPackId\":\"" + jsonText(object, "multiPackId")+ "\","
							+ "\"Time_spend\":\"" + jsonText(object, "Time_spend")+ "\","
							+ "\"preAssmnt\":\"" + jsonText(object, "preAssmnt")+ "\","
							+ "\"User_id\":\"" + jsonText(object, "User_id")+ "\","
							+ "\"json_ans\":\"" + jsonText(object, "json_ans")+ "\","
							+ "\"json_ansIds\":\"" + jsonText(object, "json_ansIds")+ "\","
							+ "\"json_quesIds\":\"" + jsonText(object, "json_quesIds")+ "\","
							+ "\"visited_ques\":\"" + jsonText(object, "visited_ques")+ "\","
							+ "\"quesno_review\":\"" + jsonText(object, "quesno_review")+ "\","
							+ "\"quesno_notans_review\":\"" + jsonText(object, "quesno_notans_review")+ "\","
							+ "\"final_test\":\"" + jsonText(object, "final_test")+ "\","
							+ "\"topic_id\":\"" + jsonText(object, "topic_id")+ "\","
							+ "\"course_id\":\"" + jsonText(object, "course_id")+ "\","
							+ "\"total_mark\":\"" + jsonText(object, "total_mark")+ "\"}");
					return generalSoapProcess(request,
							"https://www.elearn.example/app/webroot/api/index.php?wsdl/submitTest",
							"https://www.elearn.example/app/webroot/api/index.php?wsdl");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonStr;
			}
			
			/**
			 * cntId is sent as courseId and the argument named userId as fileId; the real userId
			 * is the stored UserId. The other six values are the caller's text.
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
			
			/**
			 * startIndex is sent as Page and eachviewid as Size, both capitalised, to
			 * viewallnewsvideos.
			 */
			public String newsListVideos(String startIndex ,String eachviewid ) {

				try {
					SoapObject request = new SoapObject(
							"https://www.elearn.example/app/webroot/api/index.php?wsdl",
							"viewallnewsvideos");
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
			 * Sends the stored UserId and type to getNotification_version1 and prints the reply.
			 * The catch returns null without a trace.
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
			 * Sends college_id as instId to liteCampus.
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
			
			/**
			 * Calls topCompanies, the value of the public METHOD_JOB_COMPANY_LIST, written here as
			 * a literal and sent with no properties.
			 */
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
