package com.valvora.MFBOSS.net;

import android.content.Context;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Client for the SOAP service. Each method builds a SoapObject for one operation and passes
 * generalSoapProcess an action string ending in "/" plus that same operation name, so
 * "getNoticeBoard" goes with an action ending "/getNoticeBoard". Renaming one without the other
 * breaks the pairing. No method throws: every exception is printed and turned into a null return,
 * so callers must treat null as failure.
 */
public class LektzService {
    private Context mContext = null;

    /**
     * Takes the institution id from the caller, unlike most methods here, which always send
     * Common.UNIV_COLL_ID.
     */
    public String FetchNoticeBoardData(String instId) {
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
     * The user id comes from Common_Preference.getuserid, not from a parameter, so only the stored
     * user's library is addressed.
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

            // If the reply is null, toString throws NullPointerException and the catch returns
            // null. A null reply and a failed call therefore look the same to the caller.
            data = obj.toString();

        } catch (Exception exception) {
            data = null;
            exception.printStackTrace();
        }
        return data;
    }

    /**
     * Sends both the stored UserId and Common.UNIV_COLL_ID; only requestType varies between calls.
     */
    public String FetchClassList(String requestType) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "facultyClassList");
            // UserId is read as an int with fallback 0 and sent as decimal text, so 42 is sent as
            // "42". Other methods read the id through Common_Preference.getuserid instead.
            request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
            request.addProperty("instId", Common.UNIV_COLL_ID);
            // classId and subId are always sent, but as empty strings.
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
     * Lists announcements whose userId is the stored UserId within Common.UNIV_COLL_ID.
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
     * The userId argument and the senderId are separate fields. senderId is always the stored
     * UserId, and clsId is always "0".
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
            request.addProperty("sentType", "MY_MESSAGE");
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
     * size and page are forwarded as text without checks. An empty or non-numeric value reaches
     * the service unchanged.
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
     * Like the other toString-style methods, a null reply becomes a null return through the catch.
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
     * Uses the same operation as FacultyAddClass and DeleteClassList; requestType selects the
     * action. Here it is fixed to "subjectList", the id fields are empty, and courseId is not sent
     * at all.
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
     * The key is "clsId", not "classId" as elsewhere. Property names are sent verbatim, so each
     * must match the name the operation expects.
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
     * The only facultyAddClassVersion1 call that sends courseId and lets the caller choose
     * requestType and instId.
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
           // The catch does not reset data, but this assignment is the last step of the try. Any
           // exception therefore leaves data null.
           data = obj.toString();

        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return data;
    }

    /**
     * Builds jsonData as text by concatenation, not through JSONObject.toString. Every field is
     * wrapped in quotes, so a numeric package_id of 7 is sent as "package_id":"7".
     */
    public String submitEtestApi(JSONObject etestanswer) {
        try {
            SoapObject request = new SoapObject(
                    "https://service.example/api/index.php?wsdl",
                    "submiteTest");

            // getString throws JSONException when a key is missing. The catch then returns null,
            // and no request is sent.
            request.addProperty("jsonData", " {\"package_id\":\"" + etestanswer.getString("package_id") + "\"," +
                    "\"Time_spend\":\"" + etestanswer.getString("Time_spend") + "\"," +
                    "\"User_id\":\"" + etestanswer.getString("User_id") + "\"," +
                    "\"json_ans\":\"" + etestanswer.getString("json_ans") + "\"," +
                    "\"json_ansIds\":\"" + etestanswer.getString("json_ansIds") + "\"," +
                    "\"json_quesIds\":\"" + etestanswer.getString("json_quesIds") + "\"," +
                    "\"visited_ques\":\"" + etestanswer.getString("visited_ques") + "\"," +
                    "\"quesno_review\":\"" + etestanswer.getString("quesno_review") + "\"," +
                    "\"quesno_notans_review\":\"" + etestanswer.getString("quesno_notans_review") + "\"}");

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
     * Uses Common_Preference.getuserid for the user and the caller's institution id.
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
     * data has no initializer. This compiles because both the try and the catch assign it before
     * the return.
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
     * A delete is the "delete" requestType of facultyAddClassVersion1. subId and classId identify
     * what is removed, while deptId and subCode are always empty.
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
     * Sends the stored role under "campus_role_id" with fallback "". When no role is stored, the
     * request still goes out with roleId set to that fallback.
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
     * jsonData is always sent as an empty string; only the stored UserId selects the
     * notifications.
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
     * page is forwarded as text; paging is only as far as the service applies it.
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
     * type is forwarded verbatim alongside page; the user is always the stored one.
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
     * status is passed through unchanged, and the service decides what values mean accept or
     * reject. userId is the stored user and senderId the other party.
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
     * The stored user is always the sender; only the receiver comes from the caller.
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
     * jsonData is passed through as given, without parsing or validation on this side.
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
     * Sends the stored user id with the caller's institution and role ids.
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
     * Only instSignUpId is sent; no user id or institution id is added.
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
     * Mirrors ApproveJoinRequest with the reject operation; only instSignUpId is sent.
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
     * Combines the caller's requestType and deptId with the stored user, Common.UNIV_COLL_ID and
     * the stored campus_role_id.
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
     * Only jsonData is sent; no user or institution id is added here, so the caller's JSON must
     * carry whatever the service needs.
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

}
