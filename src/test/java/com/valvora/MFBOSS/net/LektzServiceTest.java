/*
 * Calls the service's login and profile methods directly, with no screen, against the local stub
 * server, and parses the JSON strings they return. Login replies are read down to
 * output.Result.status. A profile change is written and then read back through the same service
 * instance.
 */
package com.valvora.MFBOSS.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.valvora.MFBOSS.AppTestRunner;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** LektzService through the ksoap2 client against the replacement server. */
@RunWith(AppTestRunner.class)
public class LektzServiceTest {
    private Context context;
    private LektzService service;

    @Before
    public void setUp() {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        service = new LektzService(context);
    }

    /**
     * Walks output, then Result, then status. A reply that lacks any of these levels throws a
     * JSONException, which fails the test.
     */
    private static String status(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("output").getJSONObject("Result").getString("status");
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        String ok = service.loginServicesApiCall_Lektz("student@learning.example", "Student@123");
        assertEquals("Success", status(ok));
        assertEquals("102", new JSONObject(ok).getJSONObject("output").getJSONObject("userInfo").getString("user_id"));

        // A wrong password must give any status other than Success; the exact failure text is not
        // pinned.
        assertNotEquals("Success", status(service.loginServicesApiCall_Lektz("student@learning.example", "wrong")));
    }

    @Test
    public void profileUpdateIsReadBack() throws Exception {
        // userProfileDetails takes no user argument, so the stored UserId is set to 101, the same
        // user the update names.
        AELUtil.setPreference(context, "UserId", 101);
        service.userProfileUpdate(new JSONObject().put("user_id", "101").put("city", "Madurai").toString());

        // The city written just before must come back under output.Result.
        JSONObject profile = new JSONObject(service.userProfileDetails()).getJSONObject("output").getJSONObject("Result");
        assertEquals("Madurai", profile.getString("city"));
    }
}
