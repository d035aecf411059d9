// Replacement API server for tests and runs, written for this project: the SOAP operations. Each
// one computes its reply (the "output" object) from the request and the in-memory data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

final class Ops {
    static final String[] INST_KEYS = {"instId", "name", "address1", "address2", "logo", "lat", "lng",
            "website_url", "city", "aboutUs", "contact_url", "tiny_url"};
    static final String[] PROFILE = {"first_name", "last_name", "username", "email", "mobile_no",
            "professional_title", "city", "specialization", "dob", "gender", "permanent_address", "father_name",
            "father_profession", "department", "summary", "language", "secondary_email", "aadhar_no",
            "relationship", "religion", "hobbies", "father_email", "father_mobile", "father_communication_address",
            "secondary_mobile_no", "profile_image", "aptitude_score", "language_score"};
    static final String[] EDITABLE = {"first_name", "last_name", "dob", "department", "permanent_address",
            "father_name", "father_profession", "gender", "professional_title", "summary", "language", "city",
            "secondary_email"};
    static final String[] COMPLETION = {"first_name", "last_name", "email", "mobile_no", "dob", "gender", "city",
            "professional_title", "summary", "specialization", "language", "profile_image", "Academic",
            "Experience", "Skill"};
    static final String[] SECTIONS = {"Academic", "Experience", "Skill", "Award"};
    static final String[] SECTION_STATUS = {"AcadamicStatus", "ExperienceStatus", "SkillStatus", "AwardStatus"};

    /** A request the data cannot serve; its message goes into the error reply. */
    static final class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Bad(String message) { super(message); }
    }

    final JsonObject db;
    /** Files served under awsBasePath, e.g. uploaded profile images, keyed by their relative path. */
    final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final Map<String, Function<Map<String, String>, JsonObject>> ops = new HashMap<>();
    private final Random random = new Random();

    Ops(String json) {
        db = JsonParser.parseString(json).getAsJsonObject();
        new OpsCampus(this).register(ops);
        // Operations that no register() or put() here lists answer the error JSON.
        ops.put("appConfig", this::appConfig);
        ops.put("loginVersion1", this::login);
        ops.put("profileDetailsVersion3", this::profile);
        ops.put("profileDetailsUpdateVersion3", this::profileUpdate);
        ops.put("instLoginCheck", this::instLoginCheck);
        ops.put("liteCampus", this::liteCampus);
        ops.put("institutionJoinRequest", this::joinRequest);
        ops.put("signupRequestVersion1", this::signupRequest);
        ops.put("UpdateConactDetails", this::updateContact);
        ops.put("sendOTPVersion3", this::sendOtp);
        ops.put("changePasswordVersion1", this::changePassword);
        ops.put("personalSignup4", this::signup);
        ops.put("forgetPasswordVersion2", this::forgetPassword);
        ops.put("getNotification", this::notificationCounts);
        ops.put("getNotification_version1", this::notificationsV1);
        ops.put("facultyClassList", this::facultyClasses);
        ops.put("studentClassListVersion1", this::studentClasses);
        new OpsContent(this).register(ops);
    }

    synchronized JsonObject call(String op, Map<String, String> p) {
        Function<Map<String, String>, JsonObject> f = ops.get(op);
        if (f == null) return fail("Unknown operation " + op);
        try {
            return f.apply(p);
        } catch (RuntimeException e) {
            return fail(e instanceof Bad ? e.getMessage() : "Bad request: " + e);
        }
    }

    // ---- helpers ----
    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String q(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    static JsonObject status(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("ErrorMessage", message);
        return r;
    }

    static JsonObject result(JsonObject r) {
        JsonObject out = new JsonObject();
        out.add("Result", r);
        return out;
    }

    static JsonObject fail(String message) { return result(status("Failed", message)); }

    static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static int removeIf(JsonArray a, Predicate<JsonObject> p) {
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--)
            if (a.get(i).isJsonObject() && p.test(a.get(i).getAsJsonObject())) { a.remove(i); n++; }
        return n;
    }

    static boolean any(String filter, String value) { return filter.isEmpty() || filter.equals(value); }

    JsonObject config() { return db.getAsJsonObject("config"); }

    List<JsonObject> users() { return objs(arr(db, "users")); }

    List<JsonObject> institutions(String instId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject in : objs(arr(db, "institutions"))) if (any(instId, s(in, "instId"))) l.add(in);
        return l;
    }

    JsonObject user(String id) {
        for (JsonObject u : users()) if (s(u, "id").equals(id.trim())) return u;
        throw new Bad("No user with id '" + id + "'");
    }

    static JsonObject member(JsonObject inst, String userId) {
        for (JsonObject m : objs(arr(inst, "members"))) if (userId.equals(s(m, "userId"))) return m;
        return null;
    }

    static JsonObject pendingRequest(JsonObject inst, String userId) {
        for (JsonObject r : objs(arr(inst, "joinRequests")))
            if (userId.equals(s(r, "userId")) && "Pending".equals(s(r, "status"))) return r;
        return null;
    }

    static String roleName(String roleId) {
        switch (roleId) {
            case "3": return "Teacher";
            case "4": return "Student";
            case "6": return "HOD";
            default: return "Management";
        }
    }

    String nextId() {
        int n = db.get("nextId").getAsInt();
        db.addProperty("nextId", n + 1);
        return String.valueOf(n);
    }

    // ---- operations ----
    JsonObject appConfig(Map<String, String> p) {
        JsonObject r = config().deepCopy();
        r.addProperty("status", "success");
        return result(r);
    }

    JsonObject login(Map<String, String> p) {
        String name = q(p, "email").trim();
        JsonObject u = null;
        for (JsonObject x : users())
            if (!name.isEmpty() && (name.equalsIgnoreCase(s(x, "email")) || name.equalsIgnoreCase(s(x, "username"))
                    || name.equals(s(x, "mobile_no")))) u = x;
        if (u == null || !s(u, "password").equals(q(p, "password"))) return fail("Invalid username or password");
        String id = s(u, "id");
        JsonArray insts = new JsonArray();
        List<String> ids = new ArrayList<>(), names = new ArrayList<>(), roles = new ArrayList<>(),
                logos = new ArrayList<>(), addresses = new ArrayList<>(), pending = new ArrayList<>();
        for (JsonObject in : institutions("")) {
            JsonObject m = member(in, id);
            if (m != null) {
                JsonObject i = new JsonObject();
                for (String k : INST_KEYS) i.addProperty(k, s(in, k));
                i.addProperty("user_role", s(m, "roleId"));
                insts.add(i);
                ids.add(s(in, "instId"));
                names.add(s(in, "name"));
                roles.add(s(m, "roleId"));
                logos.add(s(in, "logo"));
                addresses.add(s(in, "address1"));
            } else if (pendingRequest(in, id) != null) pending.add(s(in, "instId"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", id);
        info.addProperty("first_name", s(u, "first_name"));
        info.addProperty("role_id", roles.isEmpty() ? s(u, "register_role_id") : roles.get(0));
        info.addProperty("register_role_id", s(u, "register_role_id"));
        info.addProperty("loginType", ids.isEmpty() ? "personal" : "institution");
        info.addProperty("couponUsdStus", "true".equals(s(u, "couponUsdStus")));
        info.addProperty("setting_profile", s(u, "setting_profile"));
        List<String> oers = new ArrayList<>(); // the videos in the user's My Videos
        for (JsonObject l : objs(arr(db, "libraries"))) if (id.equals(s(l, "userId"))) for (JsonElement v : arr(l, "videos")) oers.add(v.getAsString());
        info.addProperty("addedOerId", String.join(",", oers));
        info.addProperty("InstitutionNames", String.join(",", names));
        info.addProperty("InstitutionIds", String.join(",", ids));
        info.addProperty("userRoleIds", String.join(",", roles));
        info.addProperty("userInstLogos", String.join(",", logos));
        info.addProperty("instAddress", String.join(",", addresses));
        info.addProperty("instJoinStatus", !ids.isEmpty() ? "Joined" : !pending.isEmpty() ? "Waiting for Approval" : "Not Joined");
        info.addProperty("pending_inst_ids", String.join(",", pending));
        info.addProperty("referral_used_status", s(u, "referral_used_status"));
        info.addProperty("profile_image", s(u, "profile_image"));
        JsonObject out = result(status("Success", "Login successful"));
        out.add("institution", insts);
        out.add("userInfo", info);
        return out;
    }

    JsonObject profile(Map<String, String> p) {
        JsonObject u = user(q(p, "userId"));
        JsonObject r = status("success", "Profile details");
        for (String k : PROFILE) r.addProperty(k, s(u, k));
        r.addProperty("profile_url", s(config(), "profileBasePath") + s(u, "username"));
        int filled = 0;
        for (String k : COMPLETION) {
            JsonElement e = u.get(k);
            if (e instanceof JsonArray ? ((JsonArray) e).size() > 0 : !s(u, k).isEmpty()) filled++;
        }
        r.addProperty("profile_completion", String.valueOf(filled * 100 / COMPLETION.length));
        for (int i = 0; i < SECTIONS.length; i++) {
            JsonArray a = arr(u, SECTIONS[i]);
            r.add(SECTIONS[i], a.deepCopy());
            r.addProperty(SECTION_STATUS[i], a.size() > 0 ? "success" : "failed");
        }
        return result(r);
    }

    JsonObject profileUpdate(Map<String, String> p) {
        JsonObject d = JsonParser.parseString(q(p, "jsonData")).getAsJsonObject();
        JsonObject u = user(s(d, "user_id"));
        for (String k : EDITABLE) if (!s(d, k).isEmpty()) u.addProperty(k, s(d, k)); // an empty value keeps the stored one
        for (String k : SECTIONS) {
            if (!(d.get(k) instanceof JsonArray)) continue;
            JsonArray items = new JsonArray();
            for (JsonObject item : objs(d.getAsJsonArray(k))) {
                JsonObject c = item.deepCopy();
                if (s(c, "id").isEmpty()) c.addProperty("id", nextId());
                items.add(c);
            }
            u.add(k, items);
        }
        if (!s(d, "imageData").isEmpty()) {
            String ext = s(d, "imageExt").isEmpty() ? "jpg" : s(d, "imageExt");
            String path = "profile/" + s(u, "id") + "-" + nextId() + "." + ext;
            media.put(path, Base64.getMimeDecoder().decode(s(d, "imageData")));
            u.addProperty("profile_image", s(config(), "awsBasePath") + path);
        }
        return result(status("success", "Profile updated successfully"));
    }

    /** Whether an institution is a lite campus: its liteCampus value ("true" or "2"), else "false". */
    JsonObject liteCampus(Map<String, String> p) {
        List<JsonObject> found = institutions(q(p, "instId"));
        if (q(p, "instId").isEmpty() || found.isEmpty()) throw new Bad("No institution with id '" + q(p, "instId") + "'");
        JsonObject r = status("success", "Lite campus");
        r.addProperty("liteCampus", s(found.get(0), "liteCampus").isEmpty() ? "false" : s(found.get(0), "liteCampus"));
        return result(r);
    }

    JsonObject instLoginCheck(Map<String, String> p) {
        String id = s(user(q(p, "userId")), "id");
        String st = "Not registered";
        for (JsonObject in : institutions("")) {
            if (member(in, id) != null) { st = "Registered"; break; }
            if (pendingRequest(in, id) != null) st = "Waiting for approval";
        }
        return result(status(st, st));
    }

    JsonObject joinRequest(Map<String, String> p) {
        JsonObject u = user(q(p, "userId"));
        String id = s(u, "id");
        if (!"save".equals(q(p, "requestType"))) throw new Bad("Unknown requestType '" + q(p, "requestType") + "'");
        List<JsonObject> found = institutions(q(p, "collegeId"));
        if (found.isEmpty()) throw new Bad("No institution with id '" + q(p, "collegeId") + "'");
        JsonObject in = found.get(0);
        if (member(in, id) != null || pendingRequest(in, id) != null) return fail("Already exists");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId());
        r.addProperty("userId", id);
        r.addProperty("roleId", q(p, "roleId").isEmpty() ? s(u, "register_role_id") : q(p, "roleId"));
        for (String k : new String[]{"deptId", "courseId", "classId", "registerNo", "aadharNo"}) r.addProperty(k, q(p, k));
        boolean approve = "true".equals(s(in, "autoApprove"));
        r.addProperty("status", approve ? "Approved" : "Pending");
        arr(in, "joinRequests").add(r);
        if (approve) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", id);
            m.addProperty("roleId", s(r, "roleId"));
            arr(in, "members").add(m);
        }
        return result(status("Success", approve ? "Successfully Inserted" : "Waiting for approval"));
    }

    /** requestType "change": the user leaves the institution (all of them when no id is given). */
    JsonObject signupRequest(Map<String, String> p) {
        String id = s(user(q(p, "userId")), "id");
        if (!"change".equals(q(p, "requestType"))) throw new Bad("Unknown requestType '" + q(p, "requestType") + "'");
        int n = 0;
        for (JsonObject in : institutions(q(p, "collegeId"))) {
            n += removeIf(arr(in, "members"), m -> id.equals(s(m, "userId")));
            n += removeIf(arr(in, "joinRequests"), r -> id.equals(s(r, "userId")) && "Pending".equals(s(r, "status")));
            for (JsonObject dept : objs(arr(in, "departments")))
                for (JsonObject c : objs(arr(dept, "classes"))) removeIf(arr(c, "students"), st -> id.equals(s(st, "id")));
        }
        return result(n > 0 ? status("Success", "Institution left") : status("Failed", "Not a member of the institution"));
    }

    /** ContactType "Mobile" and "Email" change the number and the e-mail the user logs in with. */
    JsonObject updateContact(Map<String, String> p) {
        JsonObject u = user(q(p, "userId"));
        String type = q(p, "ContactType"), value = q(p, "Value").trim();
        if (!"Update".equals(q(p, "Type")) || !Arrays.asList("city", "specialization", "collegeName", "Mobile", "Email").contains(type))
            throw new Bad("Unknown contact type '" + type + "'");
        String key = type.equals("Mobile") ? "mobile_no" : type.equals("Email") ? "email" : type;
        if (!key.equals(type) && (value.isEmpty() || owner(value) != null && owner(value) != u))
            return fail(value.isEmpty() ? "Enter the new " + type.toLowerCase() : value + " is already used by another account");
        u.addProperty(key, value);
        return result(status("success", "Details updated successfully"));
    }

    /** The user whose e-mail or mobile number this is, or null. */
    JsonObject owner(String contact) {
        JsonObject u = null;
        for (JsonObject x : users())
            if (!contact.isEmpty() && (contact.equalsIgnoreCase(s(x, "email")) || contact.equals(s(x, "mobile_no")))) u = x;
        return u;
    }

    /**
     * The caller sends the e-mail or the mobile number in either field, so both are matched against both.
     * Both given and neither registered: the OTP of a sign-up, which personalSignup4 checks.
     */
    JsonObject sendOtp(Map<String, String> p) {
        if (!"forgot".equals(q(p, "type"))) throw new Bad("Unknown OTP type '" + q(p, "type") + "'");
        String email = q(p, "email").trim(), mobile = q(p, "mobile").trim();
        JsonObject u = owner(email) != null ? owner(email) : owner(mobile);
        boolean signup = u == null && !email.isEmpty() && !mobile.isEmpty();
        if (u == null && !signup) return fail("No account with this e-mail or mobile number");
        String otp = String.valueOf(10000 + random.nextInt(90000));
        if (signup) {
            removeIf(arr(db, "signupOtps"), x -> email.equalsIgnoreCase(s(x, "email")));
            JsonObject x = new JsonObject();
            x.addProperty("email", email);
            x.addProperty("mobile", mobile);
            x.addProperty("otp", otp);
            arr(db, "signupOtps").add(x);
        } else u.addProperty("otp", otp);
        JsonObject r = status("Success", "OTP sent");
        r.addProperty("otp", otp);
        return result(r);
    }

    JsonObject changePassword(Map<String, String> p) {
        JsonObject u = user(q(p, "userId"));
        if (!s(u, "password").equals(q(p, "oldPassword"))) return fail("Old password is incorrect");
        if (q(p, "password").isEmpty()) return fail("Enter the new password");
        u.addProperty("password", q(p, "password"));
        return result(status("success", "Password changed successfully"));
    }

    /** A new user, with the OTP that sendOTPVersion3 sent for this e-mail and mobile number. */
    JsonObject signup(Map<String, String> p) {
        String email = q(p, "email").trim(), mobile = q(p, "mobile").trim();
        if (owner(email) != null || owner(mobile) != null) return fail("This e-mail or mobile number is already registered");
        if (q(p, "username").trim().isEmpty() || q(p, "password").isEmpty()) return fail("Enter your name and a password");
        if (removeIf(arr(db, "signupOtps"), x -> email.equalsIgnoreCase(s(x, "email")) && mobile.equals(s(x, "mobile"))
                && !q(p, "otp").isEmpty() && q(p, "otp").trim().equals(s(x, "otp"))) == 0) return fail("Invalid OTP");
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("email", email);
        u.addProperty("username", email);
        u.addProperty("first_name", q(p, "username").trim());
        u.addProperty("mobile_no", mobile);
        u.addProperty("password", q(p, "password"));
        u.addProperty("register_role_id", q(p, "roleId").isEmpty() ? "4" : q(p, "roleId"));
        arr(db, "users").add(u);
        JsonObject r = status("Success", "Registered successfully. Please sign in.");
        r.addProperty("user_id", s(u, "id"));
        return result(r);
    }

    /** After the OTP: the new password of the user with this e-mail or mobile number (type), who must have been sent an OTP. */
    JsonObject forgetPassword(Map<String, String> p) {
        String v = q(p, "value").trim();
        for (JsonObject u : users())
            if ("Mobile".equals(q(p, "type")) ? v.equals(s(u, "mobile_no")) : v.equalsIgnoreCase(s(u, "email"))) {
                if (u.remove("otp") == null) return fail("No OTP was sent to this account");
                u.addProperty("password", q(p, "password"));
                return result(status("Success", "Password changed"));
            }
        return fail("No account with this e-mail or mobile number");
    }

    static int unread(JsonObject u, String type) {
        int n = 0;
        for (JsonObject x : objs(arr(u, "notifications"))) if (type.equals(s(x, "type")) && !"true".equals(s(x, "read"))) n++;
        return n;
    }

    static void markRead(JsonObject u, String type, int count) {
        for (JsonObject x : objs(arr(u, "notifications")))
            if (count > 0 && type.equals(s(x, "type")) && !"true".equals(s(x, "read"))) { x.addProperty("read", true); count--; }
    }

    /** Empty jsonData reads the counts; otherwise its counts say how many of each kind the user has seen. */
    JsonObject notificationCounts(Map<String, String> p) {
        JsonObject u = user(q(p, "userId"));
        String[] kinds = {"book", "msg", "event", "etest"};
        if (!q(p, "jsonData").trim().isEmpty()) {
            JsonObject seen = JsonParser.parseString(q(p, "jsonData")).getAsJsonObject();
            for (String k : kinds) {
                String v = s(seen, k + "Count");
                markRead(u, k, v.matches("\\d+") ? Integer.parseInt(v) : 0);
            }
        }
        JsonObject r = status("success", "Notification counts");
        for (String k : kinds) r.addProperty(k + "Count", String.valueOf(unread(u, k)));
        return result(r);
    }

    /** type "connection", "view" or "like" marks those notifications read; "all" only counts. */
    JsonObject notificationsV1(Map<String, String> p) {
        JsonObject u = user(q(p, "userId"));
        String type = q(p, "type");
        if (!Arrays.asList("all", "connection", "view", "like").contains(type)) throw new Bad("Unknown type '" + type + "'");
        if (!type.equals("all")) markRead(u, type, Integer.MAX_VALUE);
        JsonObject n = new JsonObject();
        n.addProperty("connected_count", String.valueOf(unread(u, "connection")));
        n.addProperty("liked_count", String.valueOf(unread(u, "like")));
        n.addProperty("viewed_count", String.valueOf(unread(u, "view")));
        n.addProperty("invite_cound", String.valueOf(unread(u, "invite")));
        n.addProperty("connect", String.valueOf(unread(u, "connect")));
        n.addProperty("campus", String.valueOf(unread(u, "campus")));
        JsonObject r = status("success", "Notifications");
        r.add("notificationArr", n);
        return result(r);
    }

    static int approved(JsonObject c) {
        int n = 0;
        for (JsonObject st : objs(arr(c, "students"))) if ("Approved".equals(s(st, "status"))) n++;
        return n;
    }

    /** One entry per subject the faculty teaches in a class. */
    JsonObject facultyClasses(Map<String, String> p) {
        String id = s(user(q(p, "userId")), "id");
        if (!"classList".equals(q(p, "requestType"))) throw new Bad("Unknown requestType '" + q(p, "requestType") + "'");
        JsonArray list = new JsonArray();
        for (JsonObject in : institutions(q(p, "instId")))
            for (JsonObject dept : objs(arr(in, "departments")))
                for (JsonObject c : objs(arr(dept, "classes")))
                    for (JsonObject sub : objs(arr(c, "subjects"))) {
                        if (!id.equals(s(sub, "faculty")) || !any(q(p, "classId"), s(c, "id")) || !any(q(p, "subId"), s(sub, "id"))) continue;
                        JsonObject k = new JsonObject();
                        k.addProperty("classId", s(c, "id"));
                        k.addProperty("className", s(c, "name"));
                        k.addProperty("deptName", s(dept, "name"));
                        k.addProperty("subjectId", s(sub, "id"));
                        k.addProperty("stream", s(c, "stream"));
                        k.addProperty("sem", s(c, "sem"));
                        k.addProperty("subject_code", s(sub, "code"));
                        k.addProperty("subject_name", s(sub, "name"));
                        k.addProperty("student_count", String.valueOf(approved(c)));
                        k.addProperty("message_count", String.valueOf(arr(c, "messages").size()));
                        k.addProperty("book_count", String.valueOf(arr(c, "books").size()));
                        list.add(k);
                    }
        JsonObject r = status("success", list.size() + " classes");
        r.add("Class", list);
        return result(r);
    }

    JsonObject studentClasses(Map<String, String> p) {
        String id = s(user(q(p, "userId")), "id");
        if (!"list".equals(q(p, "requestType"))) throw new Bad("Unknown requestType '" + q(p, "requestType") + "'");
        JsonArray list = new JsonArray();
        for (JsonObject in : institutions(q(p, "instId")))
            for (JsonObject dept : objs(arr(in, "departments")))
                for (JsonObject c : objs(arr(dept, "classes")))
                    for (JsonObject st : objs(arr(c, "students")))
                        if (id.equals(s(st, "id")) && any(q(p, "classId"), s(c, "id"))) {
                            JsonObject k = new JsonObject();
                            k.addProperty("id", s(c, "id"));
                            k.addProperty("name", s(c, "name"));
                            k.addProperty("departmentName", s(dept, "name"));
                            k.addProperty("status", s(st, "status"));
                            list.add(k);
                        }
        JsonObject r = status("success", list.size() + " classes");
        r.add("classList", list);
        return result(r);
    }
}
