package com.valvora.MFBOSS.net;

/**
 * Holds the full address of each server method the app calls. Every value is the same host and
 * "eduAPI/index.php?wsdl/" prefix followed by a method name, so moving the API to another host
 * means editing every constant here. The method name sits in the query string, not the path, so
 * any extra parameter must be joined with "&" rather than a second "?"; for example
 * "...?wsdl/getCountry&id=5".
 */
public class LektzService {

    private static final String ACTION_NOTIFICATIONS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getNotification";
    /**
     * One of only two public constants in this class. Because it is a static final String with a
     * constant value, Java copies the value into any class that reads it when that class is
     * compiled. A changed address reaches those classes only after they are rebuilt as well.
     */
    public static final String ACTION_DASHBOARD_SYNC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getUserInfo";

    private static final String ACTION_GET_MEDIA_SYNC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getMediaSync";

    /**
     * This pairs with ACTION_GET_MEDIA_SYNC as the update side of media sync. The two are separate
     * constants, so a host change must be made in both.
     */
    private static final String ACTION_METHOD_UPDATE_MEDIA_SYNC_PUBLIC = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/updateMediaSync";
    private static final String ACTION_NEWS_LIKE_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/newslikeDetails";
    private static final String ACTION_POPUP_NOTIFICATION = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/viewMessageDetail";
    /**
     * The "_version1" suffix is part of the method name. This constant and ACTION_NOTIFICATIONS
     * therefore reach two different server methods and cannot stand in for each other.
     */
    private static final String ACTION_GET_NOTIFICATION_VERSION_1 = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getNotification_version1";
    private static final String ACTION_MY_VIDEO_LIST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addedPubVideoList";
    private static final String ACTION_ADD_MY_VIDEO = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addToMyvideo";
    private static final String ACTION_NEWS_WALLFAME = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getwallfameusers";
    private static final String ACTION_NEWS_LIST_VIDEO = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/viewallnewsvideos";
    private static final String ACTION_METHOD_VIDEO_TAG = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/readerVideoTag";


    /**
     * The trailing "4" is part of the method name, like the version suffixes elsewhere. Dropping
     * it addresses a different method.
     */
    private static final String ACTION_METHOD_LOGIN_SIGNUP_POST = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/personalSignup4";

    private static final String ACTION_GET_CATEGORY_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/publisherContentCategories";
    private static final String ACTION_CATEGORY_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/categoryContents";
    private static final String ACTION_GROUP_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/groupsAndSubjects";
    private static final String ACTION_GROUP_PUBLISHER_CONTENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/groupPublisherContent";
    private static final String ACTION_GET_RECOMMENDATIONS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getRecommendations";
    private static final String ACTION_AMET_ATTENDANCE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/ametStringRequest";

    /**
     * The segment after "wsdl/" is sent exactly as spelled here. Any change to its spelling
     * changes which address is requested, whatever the constant is called.
     */
    private static final String ACTION_METHOD_PLANNER_PRE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/craeteFacultyPlanner";
    private static final String ACTION_METHOD_UPDATE_PLANNER = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/updatePlannerStatus";

    private static final String ACTION_METHOD_USER_LANGUAGE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userLanguage";


    private static final String ACTION_METHOD_JOIN_SIGNUP = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/signupRequestVersion1";

    private static final String ACTION_LESSON_PLAN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userLessonPlan";
    private static final String ACTION_METHOD_JOIN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/institutionJoinRequest";
    private static final String ACTION_METHOD_DELETE_PROFILE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/profileDetailsDelete1";
    /**
     * "Version3" belongs to the method name itself. Moving to another version means changing this
     * string, not adding a parameter.
     */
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
     * Holds the same address as ACTION_HOD_CLASS_DATA. The two are independent constants, so
     * pointing one elsewhere leaves the other unchanged.
     */
    private static final String ACTION_HOD_STUDENT_FULL_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodDepartmentDataForClasses";
    private static final String ACTION_CLASS_PERFOMANCE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/principalDepartmentDataForDeptIdOrClsId";
    private static final String ACTION_INST_GRAPH_DATA = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/asmntStudOrFactReportVersion2";
    private static final String ACTION_CONNECTION_MSG = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/connectionMsg";

    //ADD Announcement
    private static final String ACTION_ADD_ANOUNCEMENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addAnnouncement";
    /**
     * The address, not the constant's name, decides which server method is reached. Here that
     * method is addAnnouncementVersion2.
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


    private static final String ACTION_FETCH_VIDEOS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/userOerLibraryVersion2";

    private static final String ACTION_FACULTY_ADD_CLASS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyAddClass";
    /**
     * Holds the same address as ACTION_FETCH_CLASSDATA. Editing one does not change the other.
     */
    private static final String ACTION_FACULTY_ADD_CLASS1 = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyAddClassVersion1";
    private static final String ACTION_FETCH_PRIVACYSETTING = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/accountSetting";
    /**
     * Public like ACTION_DASHBOARD_SYNC, so the same rebuild rule applies. Narrowing it to private
     * breaks any other class that refers to it by name.
     */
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


    private static final String ACTION_BOOK_DETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/myContentsVersion6";

    //Book Expiry mail

    private static final String ACTION_BOOK_EXPIRE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/expireCntMail";

    private static final String ACTION_FETCH_BILLING_USER_DETAILS ="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/BillingDetailInfo";
    private static final String ACTION_ADD_REFERRAL ="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addReferral";
    private static final String ACTION_LOGIN = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/loginVersion1";

    private static final String ACTION_FETCH_INVITEULEKTZ = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/inviteCampus";
    private static final String ACTION_CALENDAR_ADD_EVENT = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/addEvent";
    private static final String ACTION_CALENDAR_GET_CLASS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/getClassVersion1";


    private static final String ACTION_HOD_ADD_DEPT =  "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/hodAddDept";
    private static final String ACTION_FACULTY_BOOK_ASSIGN =  "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyBookAssign";
    private static final String  ACTION_FETCH_UPDATEBOOKDETAILS = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/facultyBookUpload";
    private static final String ACTION_IS_USER_EXISTS="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/checkUserExist";
    private static final String ACTION_JOIN_INST_CHECK="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/instLoginCheck";
    /**
     * As with the planner address, the method segment must stay spelled exactly as written to
     * reach the same address.
     */
    private static final String ACTION_APPROVE_JOIN_REQUEST="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/approveJoinRequst";
    private static final String ACTION_INST_JOIN_REQUEST_DETAIL="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/instJoinRequestDet";
    private static final String ACTION_MY_COURSES="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/myCourses";
    private static final String ACTION_MIXED_COURSE="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/mixedCourse";
    private static final String ACTION_COURSE_ENROLL="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/courseEnroll";
    private static final String ACTION_PLANNER="https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/coursePlannerInfo";
    private static final String ACTION_CHANGE_ROLE = "https://www.campus.example/portal/app/webroot/eduAPI/index.php?wsdl/updateRoleAndUrl";

}
