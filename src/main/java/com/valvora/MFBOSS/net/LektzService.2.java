package com.valvora.MFBOSS.net;

/**
 * Holds the endpoint URLs and operation names used for this service. Constants are kept in ASCII
 * order of their names, so an underscore sorts after letters and mixed-case names come after
 * all-uppercase ones. Keep new entries in that order so each name stays easy to find.
 */
public class LektzService {

	/**
	 * Each ACTION_ constant holds a whole request URL. The host and path are identical in every
	 * one, and only the text after "wsdl/" differs. Moving to another host or path means editing
	 * every ACTION_ line the same way. Any line left behind would still send its requests to the
	 * old address.
	 */
	private static final String ACTION_PRINCIPAL_STUDENT_DATA = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/principalFacultyOrStudentDataNew";
	private static final String ACTION_PROMOCODE_VALID_REQUEST = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/promoCodeValidRequest";
	private static final String ACTION_PRO_BOARD_UNIVER = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/boardUniverdity";
	private static final String ACTION_PUBLISHER_CONTENT_CATEGORIES = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/publisherContentCategories";
	/**
	 * This constant targets publisherContentVersion1, while ACTION_PUBLISHER_DATA below targets
	 * publisherContent. These are two distinct operations, not one with a version suffix toggled.
	 */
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
	/**
	 * This holds the same URL as ACTION_PROMOCODE_VALID_REQUEST. Both names reach one operation,
	 * so editing only one of them makes the two call sites diverge.
	 */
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
	private static final String ACTION_UPDATE_CONTACT_DETAILS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/UpdateConactDetails";
	private static final String ACTION_UPDATE_DATA_SYNC = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/UpdateDataSync";
	/**
	 * This holds the same URL as ACTION_UPDATE_CONTACT_DETAILS. Both names reach one operation.
	 */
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
	 * ACTION_USER_FORGETPASS (Version1) and ACTION_USER_FORGET_PASS (Version2) differ in name only
	 * by an underscore, yet they address different operations. Choose between them by value, not
	 * by name.
	 */
	private static final String ACTION_USER_FORGETPASS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/forgetPasswordVersion1";
	private static final String ACTION_USER_FORGET_PASS = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/forgetPasswordVersion2";

	private static final String ACTION_USER_INSTITUTION = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userInstitution";
	/**
	 * This uses sendOTPVersion3, while ACTION_VERIFY_NO uses sendOTPVersion5. They are separate
	 * versions of the operation, and one cannot stand in for the other.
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
	 * These two differ only by the "_1" suffix in both the name and the operation. Their
	 * mixed-case names sort them after every uppercase ACTION_ constant.
	 */
	private static final String ACTION_user_Device_Registration = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userDeviceRegistration";
	private static final String ACTION_user_Device_Registration_1 = "https://www.learnhub.example/learnhub/app/webroot/eduAPI/index.php?wsdl/userDeviceRegistration_1";
	/**
	 * ELIBRARY_BOOKS and ELIBRARY_VIDEOS hold bare operation names like the METHOD_ constants, not
	 * full URLs.
	 */
	private static final String ELIBRARY_BOOKS = "elibraryBookStore";
	private static final String ELIBRARY_VIDEOS = "elibraryOthers";
	/**
	 * Each METHOD_ constant holds only an operation name, without the host or the "wsdl/" prefix.
	 * It is therefore not usable as a URL on its own.
	 */
	private static final String METHOD_ACCEPT_REJECT_CONNECTION = "acceptRejectConnection";
	private static final String METHOD_ADDMYVIDEO = "addToMyvideo";
	private static final String METHOD_ADD_ANOUNCEMENT = "addAnnouncement";
	/**
	 * Despite the VERSION1 in its name, the value is addAnnouncementVersion2. It and
	 * METHOD_ADD_ANOUNCEMENT name two different operations.
	 */
	private static final String METHOD_ADD_ANOUNCEMENT_VERSION1 = "addAnnouncementVersion2";
	private static final String METHOD_ADD_REFERRAL = "addReferral";
	private static final String METHOD_ADD_TO_CART = "addToCart";
	private static final String METHOD_AMET_ATTENDANCE = "ametStringRequest";
	private static final String METHOD_APPLY_WALLET_AMT = "applyWalletAmt";
	private static final String METHOD_APPROVE_JOIN_REQUEST = "approveJoinRequst";
	private static final String METHOD_APP_CONFIG = "appConfig";
	/**
	 * This value matches the operation at the end of ACTION_SUBMITASSESMENT. One holds the bare
	 * name and the other the full URL.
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
	private static final String METHOD_DASHBOARD_SYNC = "getUserInfo";
	private static final String METHOD_DEFAULT_LIBRARY_BOOKS = "DefaultLibraryBooks";
	private static final String METHOD_DELETE_CART = "deleteCartInfo";
	private static final String METHOD_DOWN_PACKAGE = "aptLangDownPackages";
	/**
	 * This targets userAssessments, while ACTION_USER_ASSESSMENT targets userAssessmentsVersion4.
	 * They are distinct operations.
	 */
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
	/**
	 * This holds the same value as METHOD_FACULTY_ADD_CLASS1. Both names send
	 * facultyAddClassVersion1.
	 */
	private static final String METHOD_FETCH_CLASSDATA = "facultyAddClassVersion1";
	private static final String METHOD_FETCH_DOWNLOADLIST = "getInstitutionFiles";
	private static final String METHOD_FETCH_EMERGENCYLIST = "getInstitutionHelpline";
	private static final String METHOD_FETCH_FACULTYLIST = "facultyClassList";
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
	/**
	 * This is the bare form of the operation that ACTION_PUBLISHER_CONTENT_CATEGORIES reaches by
	 * full URL.
	 */
	private static final String METHOD_GET_CATEGORY_DATA = "publisherContentCategories";
	private static final String METHOD_GET_DATA_SYNC = "GetDataSync";
	private static final String METHOD_GET_MEDIA_SYNC = "getMediaSync";
	/**
	 * The lowercase "version1" and the underscore are part of the operation name. It does not
	 * follow the "Version1" pattern used elsewhere.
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
	 * This is the only public constant. All others are private, so only this class can refer to
	 * them.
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
}
