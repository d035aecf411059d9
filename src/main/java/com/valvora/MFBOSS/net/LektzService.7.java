package com.valvora.MFBOSS.net;

import android.content.Context;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Every method sends one operation to the same WSDL endpoint, using the endpoint as namespace and
 * the endpoint plus "/" plus the operation name as SOAP action, for example
 * ".../index.php?wsdl/addToCart". Each returns the service's response text, or null when any step
 * throws.
 */
public class LektzService {

	/**
	 * Only instance methods use this, to look up the current user's id; the static methods take
	 * userId as an argument instead.
	 */
	private Context mContext;
	
	public String getDetailsBilling() {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/BillingDetailInfo";
			String METHOD_NAME = "BillingDetailInfo";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			// generalSoapProcess yields a String, so toString leaves a result unchanged. A null
			// result makes toString throw, and the catch turns that into a null return too; the
			// same holds wherever toString follows the call.
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
		}
		return data;
	}
	
	public String addtocart(String cntId) {
		String serviceResponse = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/addToCart";
			String METHOD_NAME = "addToCart";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("userId", Common_Preference.getuserid(mContext));
			request.addProperty("cntId", cntId);
			// This overload always sends requestType "1"; the two-argument form lets the caller
			// choose it.
			request.addProperty("requestType", "1");
			serviceResponse = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			serviceResponse = null;
		}
		return serviceResponse;
	}
	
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
	 * Removes by cntId for the user read from mContext; the result is the raw response text or
	 * null.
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
	 * Reads the cart through userCartInfoVersion2, sending only the user id.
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
	 * walletAmt and amt are sent as the caller's strings with no parsing, so their format is
	 * whatever the caller built.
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
	 * Static methods cannot read mContext, so the caller supplies userId. The same holds for the
	 * other static calls below.
	 */
	public static String ResponseOrder(String encResp, String orderNo, String userId) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/ResponseOrder";
		String METHOD_NAME = "ResponseOrder";
		// The request is built before the try; only adding properties and the call itself are
		// guarded.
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
	
	public static String CouponCodeAppy(String promoCode, String userId) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/promoCodeValidRequest";
		String METHOD_NAME = "promoCodeValidRequest";
		SoapObject request = new SoapObject(URL, METHOD_NAME);
		String orderStatus;
		try {
			request.addProperty("userId", userId);
			request.addProperty("promoCode", promoCode);
			// bookId and price are fixed at "0" for this check, unlike checkout_couponCode, which
			// passes a real bookId.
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
	 * applyStatus is passed through unchanged alongside orderAmt.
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
	
	public static String checkout_couponCode(String userId, String couponCode, String bookId) {
		String URL = "https://service.example/api/index.php?wsdl";
		String SOAP_ACTION = "https://service.example/api/index.php?wsdl/validateCoupenCodeVersion1";
		String METHOD_NAME = "validateCoupenCodeVersion1";
		SoapObject request = new SoapObject(URL, METHOD_NAME);
		String couponStatus;
		try {
			request.addProperty("userId", userId);
			// The key is spelled coupenCode, like the operation name. Property names are sent
			// exactly as written, so renaming it changes what the service receives.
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
	 * Sends only the email; the response text is returned as-is, or null on any exception.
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

			// Reached only when all seven keys were present. A missing key makes getString throw
			// JSONException, and the method returns null without calling the service.
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String OER(String catId, String searchTxt, String size, String page) {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/oers";
			String METHOD_NAME = "oers";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			// Keys here use underscores (cat_id, search_txt) while other operations use camelCase
			// such as searchTxt. Names go out verbatim, so the style must stay as each operation
			// has it.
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
	
	public String getCurrencyValue() {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/currencyConverter";
			String METHOD_NAME = "currencyConverter";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			// currencyConverter takes no properties; the body holds only the operation element.
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public String getCountryCode() {
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getCountry";
			String METHOD_NAME = "getCountry";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			// getCountry likewise takes no properties.
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	/**
	 * Same userId and cntId as the cart calls, plus cntType, sent to the bookStoreCart operation.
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
	 * Calls the bookStore operation. page and size are passed through as strings unchecked, so
	 * paging limits rest with the caller.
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
	 * Same four properties as Inst_library plus searchTxt, sent to elibraryBookStore;
	 * Inst_libraryOthers differs only in calling elibraryOthers.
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
	 * requestType is passed through here, unlike addtocart(String), which fixes it.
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
	
	public String ContactSync(String jsonData)
	{
		String data = null;
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/insrtAppContact";
			String METHOD_NAME = "insrtAppContact";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			request.addProperty("jsonData", jsonData);
			// referrer_id is read from the "UserId" preference with 0 as the fallback, then sent
			// as decimal text.
			request.addProperty("referrer_id", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			data = generalSoapProcess(request, SOAP_ACTION, URL).toString();
		} catch (Exception e) {
		}
		return data;
	}
	
	public String Notification_Update_TheRead(JSONObject jsonparams)
	{
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getNotification";
			String METHOD_NAME = "getNotification";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			// The user id here comes from the "UserId" preference, not from
			// Common_Preference.getuserid as in the cart and billing calls.
			request.addProperty("userId", String.valueOf(AELUtil.getPreference(mContext, "UserId", 0)));
			// Each of the four counts is read with getString, so a missing key throws
			// JSONException and null is returned before any request is sent.
			request.addProperty("jsonData", " {\"bookCount\":\"" + jsonparams.getString("bookCount") + "\",\"msgCount\":\"" + jsonparams.getString("msgCount") + "\","
					+ "\"eventCount\":\"" + jsonparams.getString("eventCount") + "\",\"etestCount\":\"" + jsonparams.getString("etestCount") + "\"}");
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * requestType "2" selects this use of userOerLibraryVersion2. oerId is sent empty because only
	 * requestType "3" carries one.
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
	 * requestType "1" selects this use of userOerLibraryVersion2. Paging and search fields are
	 * sent as empty strings rather than left out.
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
	 * Shares the userOerLibraryVersion2 operation with getVideosList and getAddinLibVideoList.
	 * requestType "3" selects this call. The unused page, size and searchTxt go as empty strings,
	 * so all three callers send the same seven properties.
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
			// instId comes from Common.UNIV_COLL_ID here, not from a parameter as in the two
			// sibling calls.
			request.addProperty("instId", Common.UNIV_COLL_ID);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String FetchFilesForDownload() {
		try {
			String URL = "https://service.example/api/index.php?wsdl";
			String SOAP_ACTION = "https://service.example/api/index.php?wsdl/getInstitutionFiles";
			String METHOD_NAME = "getInstitutionFiles";
			SoapObject request = new SoapObject(URL, METHOD_NAME);
			// instId is always Common.UNIV_COLL_ID, so the result changes only when that value
			// does; FetchEmergencyContactList follows the same rule.
			request.addProperty("instId", Common.UNIV_COLL_ID);
			return generalSoapProcess(request, SOAP_ACTION, URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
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
}
