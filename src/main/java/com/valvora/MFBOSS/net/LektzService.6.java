package com.valvora.MFBOSS.net;

import android.content.Context;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Each method fills one request for the named operation and passes it to generalSoapProcess. The
 * SOAP action is the WSDL address plus "/" plus the operation name. Property names go on the wire
 * exactly as written, so their spelling and case must match what the server expects.
 */
public class LektzService {

 /**
  * Context for every AELUtil and Common_Preference lookup of the signed-in user's id.
  */
 private Context mContext;

 // publisherContentVersion1


 public String publisherdashboard(String type, String size)  {
  // Stays null unless the call completes. Any exception, including a null response reaching
  // toString(), is printed and swallowed, so callers must treat null as failure.
  String Value = null;
  try {
   String METHOD_NAME = "publisherContentVersion1";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // Category "0" and page "1" are fixed. Only size and type come from the caller.
   request.addProperty("catId", "0");
   request.addProperty("page", "1");
   request.addProperty("size", size);
   // A stored id of 42 is sent as "42". A missing id, which reads as the default 0, or any value
   // not above zero is sent as "0". The preference is read twice, once for the check and once for
   // the value sent.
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
  String Value = null;
  try {
   String METHOD_NAME = "bookDetailView";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("bookId", cntId);
   // There is no positive check here. A missing id still goes as "0" through the default, but a
   // negative stored value is sent as it is, e.g. "-1".
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)).trim());
   Value = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return Value;
 }

// promoCodeValidRequest*/

 public String store_coupon_code(String cntId, String coupon_code, String price) {
  String Value = null;
  try {
   String METHOD_NAME = "promoCodeValidRequest";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)).trim());
   request.addProperty("promoCode", coupon_code);
   request.addProperty("bookId", cntId);
   // The price is forwarded as the caller's string, with no parsing or formatting here.
   request.addProperty("price", price);
   Value = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return Value;
 }

 
 public String userAddLibrary(
   String cntId, String bookType) {
  String DepartmentValue = null;
  try {
   String METHOD_NAME = "userAddLibrary";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // The id goes without trim(), unlike the calls above.
   request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
   request.addProperty("cntId ", cntId);
   request.addProperty("bookType ", bookType);
   DepartmentValue = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return DepartmentValue;
 }
 
 
 
//expireCntMail*/

 public String BookExpireCall(String bookid) {
  // Exceptions are swallowed without printing, so a null return leaves no trace of the cause.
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
  // Like BookExpireCall, failures are silent and give only a null return.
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
  String should = null;
  try {

   String METHOD_NAME = "facultyAddClass";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("requestType", requestType);
   // The institution id comes from Common.UNIV_COLL_ID, not from the arguments.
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


 public String submitAptitudeApi(JSONObject obj) {
  String should = null;
  try {
   String METHOD_NAME = "submitGeneralExams";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // Every field is written as a JSON string, so totalMark 7 becomes "totalMark":"7". Values are
   // inserted as they are, with no escaping. getString throws if any of the fifteen keys is
   // missing. That exception is caught before the call, so nothing is sent and null is returned.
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
   // There is no toString() here, so a null response comes back as null rather than raising an
   // exception.
   should = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl");

  } catch (Exception e) {
   e.printStackTrace();
  }
  return should;
 }


 public String downPackage(String packageId, String requestType) {
  // Failures are silent here too, and the result is null.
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
  // The request carries no properties. A failure returns null without logging.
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
  // Starts as "" rather than null. If building the request throws, the caller gets "". A null
  // response from the call still comes back as null.
  String should = "";
  try {

   SoapObject request = null;
   if (Common.personal_login) {
    String METHOD_NAME = "submitLanguage";

    request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
    // Local keys are renamed to wire names: Package_Id goes as packageId, Total_marks as
    // totalMark, User_id as stuId. All nine keys must be present, or getString throws before
    // anything is sent.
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
   System.out.println("YYYYY" + should);
  } catch (Exception e) {
   e.printStackTrace();
  }

  return should;
 }

//getConfirmCodeByUserId*/

 public String getusersharecode() {
  // Failures are silent, and the result is null.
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
  // The argument is sent under the key cntId. Failures are silent, and the result is null.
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
  String otp_api_value = null;
  try {
   String METHOD_NAME = "sendOTPVersion5";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("mobilecode", countyId);
   request.addProperty("mobile", contact);
   request.addProperty("email", mail_id);
   // The OTP is always requested with type "signup". The countyId argument is sent as mobilecode.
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
  String obj = null;
  try {
   String METHOD_NAME = "welcomeKitPdf";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   // The first argument is sent as stream and the second as year.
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
  String student = null;
  try {
   String METHOD_NAME = "hodDepartmentDataForStudent";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", userId);
   // The first argument is sent as instId and the second as userId. The stored user id is not
   // consulted here.
   request.addProperty("instId", stringExtra);
   student = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return student;
 }

//hodPerformanceForFaculty*/

 public String getHodFacultyFullData(String facultyId) {
  String faculty = null;
  try {
   String METHOD_NAME = "hodPerformanceForFaculty";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // The faculty id is the only property, so the result does not depend on who is signed in.
   request.addProperty("facId", facultyId);
   faculty = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return faculty;
 }

//hodPerformanceForClasses*/

 public String getHodClassFullData(String classId) {
  String class1 = null;
  try {
   String METHOD_NAME = "hodPerformanceForClasses";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // The class id is the only property, sent under the key class_id.
   request.addProperty("class_id", classId);
   class1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return class1;
 }

// hodDepartmentDataForClasses*/

 public String getHodstudFullData(String userId) {

  String class1 = null;
  try {
   String METHOD_NAME = "hodPerformanceForClasses";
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
  String xml = null;
  try {
   String METHOD_NAME = "addAnnouncementVersion2";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // userId is always the integer 0. The signed-in user is sent as senderId instead, and the
   // institution comes from Common.UNIV_COLL_ID.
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
  String email1 = null;
  try {
   String METHOD_NAME = "UpdateConactDetails";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   // Which contact is updated depends only on the caller's arguments. get_profile_mobile_otp
   // builds the same request.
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
  String email13 = null;
  try {
   String METHOD_NAME = "UpdateConactDetails";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   request.addProperty("userId", Common_Preference.getuserid(mContext));
   // Same operation and keys as get_profile_email_otp. Only the arguments passed in differ.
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
  String class1 = null;
  try {
   String METHOD_NAME = "getOrderDetailsVersion1";
   SoapObject request = new SoapObject("https://api.portal.example/app/webroot/api/index.php?wsdl", METHOD_NAME);
   // The argument is sent as orderPaymntId. No user id is attached.
   request.addProperty("orderPaymntId", packageId);
   class1 = generalSoapProcess(request, "https://api.portal.example/app/webroot/api/index.php?wsdl/" + METHOD_NAME, "https://api.portal.example/app/webroot/api/index.php?wsdl").toString();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return class1;
 }

}
