package com.valvora.MFBOSS.net;

import android.content.Context;

import com.valvora.MFBOSS.bean.BookDetailBean;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.StoreBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Client for the bookstore SOAP service. Each method calls one operation: the request is named by
 * SOAP_METHOD in the WSDL namespace, and the action is that namespace plus "/" and the method
 * name. No method throws. The String methods return null on any failure, and the list methods
 * return whatever was parsed before the failure.
 */
public class LektzService {
    private Context mContext;

    /**
     * Calls GetDataSync for one user and book. Returns the raw reply, or null on any failure.
     */
    public String GetDataSyncFromServer(int user_Id, String book_Id) {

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
            // A null response makes toString throw, and the catch turns that into a null return.
            // The other methods that call toString on the result behave the same way.
            result1 = response.toString();
            return result1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

    /**
     * Calls userAssessmentsVersion4 for the given user. Returns the raw reply, or null on failure.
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
            // device_type is fixed to "Android".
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

    /**
     * Calls UserSync with the book, user, device id and device name. Returns the raw reply, or
     * null on failure.
     */
    public String DownloadSyncProces(String bookId, int userId, String macId,
                                     String deviceName) {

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
            // This method always sends Sync as 1.
            request.addProperty("Sync", 1);

            // The result is returned without toString, so a null from generalSoapProcess reaches
            // the caller as null rather than raising an exception.
            result = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches categories for the selected store, if any. Never returns null; on failure or a
     * non-success Status the list is empty or partly filled.
     */
    public static ArrayList<CategoryBean> getCategory() {
        ArrayList<CategoryBean> category_List = new ArrayList<CategoryBean>();

        String SOAP_METHOD = "GetCategory";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api/index.php?wsdl";

        String result = null;
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);
            // Storeid is left out when no store is selected. When one is, the selected store's
            // getUserId value, not its Id, goes in as Storeid.
            if (Common.selectedStore != null) {
                request.addProperty("Storeid", Common.selectedStore.getUserId());
            }

            result = generalSoapProcess(request, SOAP_ACTION,
                    WSDL_TARGET_NAMESPACE);
            // A reply that is not JSON, or lacks Output, Result or Status, throws here and ends
            // with an empty list.
            JSONObject jObj = new JSONObject(result);
            JSONObject outputObject = jObj.getJSONObject("Output");
            JSONObject resultObject = outputObject.getJSONObject("Result");

            String status = resultObject.getString("Status");

            // Any case of "success" is accepted. Other values are not errors; they just leave the
            // list empty.
            if (status.equalsIgnoreCase("success")) {

                JSONArray categoryArray = outputObject
                        .getJSONArray("Categories");

                // Beans are appended one at a time. If a later entry lacks a key, the exception
                // leaves the earlier categories in the returned list rather than emptying it.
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
     * Fetches one page of books in a category for a store. page and size are passed through as
     * strings. Never returns null.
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
            response = result.toString();

            if (response != null) {

                JSONObject jObj = new JSONObject(response);
                JSONObject outputObject = jObj.getJSONObject("Output");
                JSONObject resultObject = outputObject.getJSONObject("Result");

                String status = resultObject.getString("Status");

                // Unlike getCategory and getTopStoreList, this match is case-sensitive, so a
                // Status of "Success" gives an empty list.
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
     * Fetches one page of the books behind a slider for a store. Never returns null.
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
            // This operation takes lower-case sliderid, page and size, while GetBooksInCategory
            // takes Categoryid, Page and Size. Property names reach the service exactly as written
            // here.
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

                // Case-sensitive, as in getBooksInCategory. Any other Status returns the empty
                // list.
                if (status.equals("success")) {

                    JSONArray bookinfo = outputObject.getJSONArray("BookInfo");
                    // Only Id, Title, Author, ThumbImage, Rating, Price and PriceType are read.
                    // Description, File, Drm, FileType and FilePath are not set, so these beans
                    // carry fewer fields than those from getBooksInCategory.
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

    /**
     * Calls getContentUpdateData for a bundle. Returns the raw reply, or null on failure.
     */
    public String getupdateContentData(String bundleId) {

        String SOAP_METHOD = "getContentUpdateData";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            // userId is read from the "UserId" preference with default 0 and sent as a string, so
            // with no stored id the request carries "0".
            request.addProperty(
                    "userId",
                    String.valueOf(AELUtil.getPreference(mContext, "UserId",
                            0)));
            request.addProperty("bundleId", bundleId);
            // Tells the service the login kind: "Persnl" when Common.personal_login is set,
            // otherwise "Inst". These exact spellings are what gets sent.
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

    /**
     * Fetches one page of top stores. Never returns null; on failure the list holds only the
     * stores parsed so far.
     */
    public static ArrayList<StoreBean> getTopStoreList(String page, String size) {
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
            // Status is matched ignoring case, as in getCategory.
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

    /**
     * Calls categoryContents for a category id. Returns the raw reply, or null on failure.
     */
    public static String getTimetableBookContents(String catId) {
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

    /**
     * Calls groupPublisherContent with the user id sent as "Id". Returns the raw reply, or null on
     * failure.
     */
    public static String getGroupPublisherContent(int userId) {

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

    /**
     * Calls subjectPublisherContent with the user id sent as "Id". Returns the raw reply, or null
     * on failure.
     */
    public static String getSubjectPublisherContent(int userId) {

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

    /**
     * Calls userInstitution. Returns the raw reply, or null on failure.
     */
    public static String InstitutionBanner(int userId) {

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

    /**
     * Static, so it takes the Context needed to read the "UserId" preference as a parameter.
     * Returns the raw reply, or null on failure.
     */
    public static String UserLessonPlan(Context context) {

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

    /**
     * Calls userLanguage. Returns the raw reply, or null on failure.
     */
    public String userLanguage() {

        String SOAP_METHOD = "userLanguage";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            // userId here comes from Common_Preference.getuserid, not from the "UserId" preference
            // read by the other methods.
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

    /**
     * Calls profileDetailsVersion3 for the stored user id. Returns the raw reply, or null on
     * failure.
     */
    public String userProfileDetails() {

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

    /**
     * Note the parameter order: instId comes first, then userID. Both are sent as the given
     * strings.
     */
    public String getHodClassData(String instId,String userID) {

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

    /**
     * Calls principalDepartmentData for the institution in Common.UNIV_COLL_ID. Returns the raw
     * reply, or null on failure.
     */
    public String getPrincipalDeptData() {

        String SOAP_METHOD = "principalDepartmentData";
        String SOAP_ACTION = "https://api.bookstore.example/app/webroot/api/index.php?wsdl/"
                + SOAP_METHOD;
        String WSDL_TARGET_NAMESPACE = "https://api.bookstore.example/app/webroot/api"
                + "/index.php?wsdl";
        String result1 = null;
        try {

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
                    SOAP_METHOD);

            // Read from shared static state, so Common.UNIV_COLL_ID must be set before this call.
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
     * Sends deptId, instId and clsId from jObj as one JSON string property. Returns the raw reply,
     * or null on failure.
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
            System.out.println();
                // Each value is pasted between quotes without escaping, so a deptId, instId or
                // clsId holding a double quote or backslash gives jsonData that is not valid JSON.
                // A missing key makes getString throw, and the method then returns null without
                // calling the service.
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
     * Sends courseId, instId and studentCourseId from jObj as one JSON string property. Returns
     * the raw reply, or null on failure.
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
            // Built by hand the same way as in ClassPerfomance. courseId, instId and
            // studentCourseId must all be present in jObj or null is returned, and their values go
            // in unescaped.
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

    /**
     * Calls principalFacultyOrStudentDataNew for the institution in Common.UNIV_COLL_ID, which
     * must already be set.
     */
    public String getPrincipalStudentData() {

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

    /**
     * Calls viewMessageDetail for one message id. Returns the raw reply, or null on failure.
     */
    public String getPopUpNofitication(String msgId) {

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

    /**
     * Calls publisherContentCategories with no properties. Returns the raw reply, or null on
     * failure.
     */
    public String getCategoryData() {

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

    /**
     * Calls publisherContent for a category, asking for everything in one page. Returns the raw
     * reply, or null on failure.
     */
    public String publisherContentData(String catId) {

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
            // Always page 1 with size 1000, so at most the first 1000 items of a category can come
            // back from one call.
            request.addProperty("page", "1");
            request.addProperty("size", "1000");
            // A missing or non-positive UserId preference is sent as "0"; otherwise the id is sent
            // as a trimmed string.
            if(AELUtil.getPreference(mContext, "UserId",0)>0){request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId",0)).trim());}else{ request.addProperty("userId", "0");}

            String response = generalSoapProcess(request,
                    SOAP_ACTION, WSDL_TARGET_NAMESPACE);
            result1 = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result1;
    }

}
