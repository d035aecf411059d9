// Replacement API server for tests and runs, written for this project: the campus, social, e-test
// and skills operations. Each one computes its reply from the request and the in-memory data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Function;

import static stubserver.Ops.Bad;
import static stubserver.Ops.any;
import static stubserver.Ops.arr;
import static stubserver.Ops.fail;
import static stubserver.Ops.member;
import static stubserver.Ops.objs;
import static stubserver.Ops.q;
import static stubserver.Ops.removeIf;
import static stubserver.Ops.result;
import static stubserver.Ops.s;
import static stubserver.Ops.status;

final class OpsCampus {
    private static final int PAGE = 10;
    private final Ops o;
    private final JsonObject db;

    OpsCampus(Ops o) {
        this.o = o;
        db = o.db;
    }

    void register(Map<String, Function<Map<String, String>, JsonObject>> m) {
        m.put("welcomeKitPdf", this::welcomeKit);
        m.put("getInstitutionHelpline", this::helpline);
        m.put("getNoticeBoard", this::notices);
        m.put("getInstitutionFiles", this::files);
        m.put("asmntStudOrFactReportVersion2", this::assessmentReport);
        m.put("principalDepartmentData", this::departments);
        m.put("classListByDept", this::classesByDept);
        m.put("approveJoinRequst", p -> joinDecision(p, true));
        m.put("rejectJoinRequst", p -> joinDecision(p, false));
        m.put("facultyClassAttendanceMark", this::attendanceStudents);
        m.put("attendanceReport", this::attendanceReport);
        m.put("studentattendance", this::studentAttendance);
        m.put("facultyAddClassVersion1", this::addClass);
        m.put("TimeTable", this::facultyTimetable);
        m.put("studenttimetable", this::studentTimetable);
        m.put("connection", this::connection);
        m.put("sendConnectReqst", this::sendConnect);
        m.put("acceptRejectConnection", this::acceptReject);
        m.put("profileLikeView", this::likeView);
        m.put("inviteValvora", this::invite);
        m.put("eTestVersion2", p -> etests(p, false));
        m.put("facultyeTestVersion1", p -> etests(p, true));
        m.put("submiteTest", this::submitEtest);
        m.put("myCourses", this::myCourses);
        m.put("mixedCourse", this::mixedCourse);
        m.put("courseDetail", this::courseDetail);
        m.put("courseEnroll", this::courseEnroll);
        m.put("startCourse", this::startCourse);
        m.put("takeTest", this::takeTest);
        m.put("submitTestResponse", this::testResponse);
        m.put("submitTest", this::submitTest);
        m.put("getSkillCategories", this::skillCategories);
        m.put("updateVideoTimeStatus", this::videoStatus);
        m.put("SaveWebCam", p -> photo(p, false));
        m.put("UploadCertPhoto", p -> photo(p, true));
        m.put("addToCart", this::addToCart);
        m.put("userCartInfoVersion2", this::cart);
        m.put("deleteCartInfo", this::deleteCart);
        m.put("orderSummary", this::orders);
        m.put("userRewardDetails", this::rewards);
        m.put("currencyConverter", this::currency);
        m.put("viewMessages", this::messages);
        m.put("addAnnouncementVersion2", this::sendMessage);
        m.put("generalAptLangTest", this::aptLangTest);
    }

    // ---- helpers ----
    static String today() { return LocalDate.now().toString(); }

    List<JsonObject> list(String key) { return objs(arr(db, key)); }

    JsonObject findUser(String id) {
        for (JsonObject u : o.users()) if (s(u, "id").equals(id.trim())) return u;
        return null;
    }

    /** put(x, k1, v1, k2, v2...): adds string properties to x and returns it. */
    static JsonObject put(JsonObject x, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) x.addProperty(kv[i], kv[i + 1]);
        return x;
    }

    static JsonObject obj(String... kv) { return put(new JsonObject(), kv); }

    /** Copies the values of keys from c into x. */
    static JsonObject copy(JsonObject x, JsonObject c, String... keys) {
        for (String k : keys) x.addProperty(k, s(c, k));
        return x;
    }

    /** A success reply with an array under key. */
    static JsonObject listReply(String message, String key, JsonArray a) {
        JsonObject r = status("success", message);
        r.add(key, a);
        return result(r);
    }

    static String name(JsonObject u) { return (s(u, "first_name") + " " + s(u, "last_name")).trim(); }

    static void notify(JsonObject u, String type, String from) {
        JsonObject n = obj("type", type, "from", from);
        n.addProperty("read", false);
        arr(u, "notifications").add(n);
    }

    static boolean approvedIn(JsonObject c, String userId) {
        for (JsonObject st : objs(arr(c, "students"))) if (userId.equals(s(st, "id")) && "Approved".equals(s(st, "status"))) return true;
        return false;
    }

    /** {department, class} of a class id in an institution, or null. */
    static JsonObject[] findClass(JsonObject inst, String classId) {
        for (JsonObject dept : objs(arr(inst, "departments")))
            for (JsonObject c : objs(arr(dept, "classes"))) if (s(c, "id").equals(classId)) return new JsonObject[]{dept, c};
        return null;
    }

    static JsonObject subject(JsonObject c, String subjectId) {
        for (JsonObject sub : objs(arr(c, "subjects"))) if (s(sub, "id").equals(subjectId)) return sub;
        return null;
    }

    /** A list sent as text such as "['3', '', '1']" or ["3","1"]: entries in order, quotes taken off. */
    static List<String> textList(String v) {
        List<String> l = new ArrayList<>();
        String t = v.trim().replaceAll("^\\[|]$", "");
        if (t.trim().isEmpty()) return l;
        for (String x : t.split(",", -1)) l.add(x.trim().replaceAll("^['\"]|['\"]$", "").trim());
        return l;
    }

    static JsonArray strings(List<String> l) {
        JsonArray a = new JsonArray();
        for (String x : l) a.add(x);
        return a;
    }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    /** The option id each question was answered with: by answer id, else by the 1-based option number. */
    static JsonObject chosen(JsonArray questions, List<String> quesIds, List<String> ansIds, List<String> ans) {
        JsonObject m = new JsonObject();
        List<JsonObject> qs = objs(questions);
        for (int n = 0; n < qs.size(); n++) {
            JsonObject q = qs.get(n);
            int i = quesIds.isEmpty() ? n : quesIds.indexOf(s(q, "id"));
            if (i < 0) continue;
            String a = i < ansIds.size() ? ansIds.get(i) : "";
            String k = i < ans.size() ? ans.get(i) : "";
            List<JsonObject> opts = objs(arr(q, "options"));
            if (a.isEmpty() && k.matches("\\d+") && Integer.parseInt(k) >= 1 && Integer.parseInt(k) <= opts.size())
                a = s(opts.get(Integer.parseInt(k) - 1), "id");
            if (!a.isEmpty()) m.addProperty(s(q, "id"), a);
        }
        return m;
    }

    /** Scores stored answers against the questions: correct, wrong, answered, marks obtained, total marks. */
    static double[] score(JsonArray questions, JsonObject answers) {
        double[] r = new double[5];
        for (JsonObject q : objs(questions)) {
            r[4] += num(s(q, "mark"));
            String a = s(answers, s(q, "id"));
            if (a.isEmpty()) continue;
            r[2]++;
            if (a.equals(s(q, "answer"))) { r[0]++; r[3] += num(s(q, "mark")); }
            else { r[1]++; r[3] -= num(s(q, "negative_mark")); }
        }
        return r;
    }

    static String optionText(JsonObject q, String optionId) {
        for (JsonObject op : objs(arr(q, "options"))) if (s(op, "id").equals(optionId)) return s(op, "option");
        return "";
    }

    static JsonObject lenient(String json) { return JsonParser.parseString(json.trim()).getAsJsonObject(); }

    // ---- welcome kit, join requests ----
    /** Adds the books of the stream's welcome kit (those of every year and of the year asked for) to the user's library (personal books). */
    JsonObject welcomeKit(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id"), stream = q(p, "stream").trim();
        JsonObject kit = null;
        for (JsonObject k : list("welcomeKits"))
            if (stream.equalsIgnoreCase(s(k, "stream")) && any(s(k, "year"), q(p, "year").trim())) {
                if (kit == null) kit = obj("stream", stream);
                arr(kit, "books").addAll(arr(k, "books"));
            }
        if (kit == null) return fail("No welcome kit for the stream '" + stream + "'");
        removeIf(arr(db, "welcomeKitRequests"), r -> id.equals(s(r, "userId")) && stream.equalsIgnoreCase(s(r, "stream")));
        JsonObject r = obj("id", o.nextId(), "userId", id, "stream", stream, "year", q(p, "year"), "date", today());
        r.add("books", arr(kit, "books").deepCopy());
        arr(db, "welcomeKitRequests").add(r);
        JsonObject lib = null;
        for (JsonObject l : list("libraries")) if (id.equals(s(l, "userId"))) lib = l;
        if (lib == null) arr(db, "libraries").add(lib = obj("userId", id));
        for (JsonElement b : arr(kit, "books")) {
            boolean has = false;
            for (JsonObject e : objs(arr(lib, "books"))) has |= b.getAsString().equals(s(e, "cntId"));
            if (!has) arr(lib, "books").add(obj("cntId", b.getAsString(), "differ", "Personal", "expiry", ""));
        }
        JsonObject out = status("success", "Welcome kit added to your library");
        out.add("books", arr(kit, "books").deepCopy());
        return result(out);
    }

    /** A faculty approves or rejects a pending request by its id; approval makes the user a member and a student of the class asked for. */
    JsonObject joinDecision(Map<String, String> p, boolean approve) {
        String id = q(p, "instSignUpId").trim();
        for (JsonObject in : o.institutions(""))
            for (JsonObject r : objs(arr(in, "joinRequests"))) {
                if (!id.equals(s(r, "id"))) continue;
                if (!"Pending".equals(s(r, "status"))) return fail("The request is already " + s(r, "status").toLowerCase());
                String uid = s(r, "userId");
                r.addProperty("status", approve ? "Approved" : "Rejected");
                if (approve && member(in, uid) == null) arr(in, "members").add(obj("userId", uid, "roleId", s(r, "roleId")));
                JsonObject[] dc = findClass(in, s(r, "classId"));
                if (approve && dc != null) {
                    removeIf(arr(dc[1], "students"), st -> uid.equals(s(st, "id")));
                    arr(dc[1], "students").add(obj("id", uid, "status", "Approved"));
                }
                notify(o.user(uid), "campus", "");
                return result(status("success", approve ? "The join request is approved" : "The join request is rejected"));
            }
        return fail("No join request with id '" + id + "'");
    }

    // ---- helpline, notice board, files, assessment report, departments ----
    JsonObject inst(Map<String, String> p) {
        String id = q(p, "instId").trim();
        if (id.isEmpty() || o.institutions(id).isEmpty()) throw new Bad("No institution with id '" + id + "'");
        return o.institutions(id).get(0);
    }

    JsonObject helpline(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject h : objs(arr(inst(p), "helplines"))) a.add(copy(new JsonObject(), h, "id", "name", "number"));
        return listReply(a.size() + " helpline numbers", "Helpline", a);
    }

    /** The institution's notices, newest first. */
    JsonObject notices(Map<String, String> p) {
        List<JsonObject> l = objs(arr(inst(p), "notices"));
        l.sort((x, y) -> s(y, "date").compareTo(s(x, "date")));
        JsonArray a = new JsonArray();
        for (JsonObject n : l) a.add(copy(new JsonObject(), n, "id", "title", "description", "date", "attachment"));
        return listReply(a.size() + " notices", "Notice", a);
    }

    /** The institution's files, each served under awsBasePath as its content. */
    JsonObject files(Map<String, String> p) {
        JsonObject in = inst(p);
        JsonArray a = new JsonArray();
        for (JsonObject f : objs(arr(in, "files"))) {
            String path = "files/" + s(in, "instId") + "/" + s(f, "id") + "/" + s(f, "name").replace(' ', '-');
            o.media.put(path, s(f, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            a.add(put(copy(new JsonObject(), f, "id", "name", "date"), "file", s(o.config(), "awsBasePath") + path));
        }
        return listReply(a.size() + " files", "Files", a);
    }

    /** Percentage per e-test: a student's own submission, or for its faculty the submissions of all who took it; colour by the percentage. */
    JsonObject assessmentReport(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        JsonArray a = new JsonArray();
        for (JsonObject t : list("etests")) {
            double got = 0, total = 0;
            for (JsonObject r : list("etestSubmissions"))
                if (s(r, "testId").equals(s(t, "id")) && (id.equals(s(r, "userId")) || id.equals(s(t, "createdBy")))) {
                    double[] sc = score(arr(t, "questions"), r.getAsJsonObject("answers"));
                    got += sc[3];
                    total += sc[4];
                }
            if (total == 0) continue;
            double pc = Math.round(got * 1000 / total) / 10.0;
            a.add(obj("id", s(t, "id"), "name", s(t, "title"), "percentage", fmt(pc), "color_code", pc >= 60 ? "#4CAF50" : pc >= 35 ? "#FF9800" : "#F44336"));
        }
        return listReply(a.size() + " assessments", "Report", a);
    }

    JsonObject departments(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject d : objs(arr(inst(p), "departments")))
            a.add(obj("dept_id", s(d, "id"), "dept_name", s(d, "name"), "classCount", String.valueOf(arr(d, "classes").size())));
        return listReply(a.size() + " departments", "Department", a);
    }

    /** Each department's classes with their approved students, messages and books, for the institution's HOD or management. */
    JsonObject classesByDept(Map<String, String> p) {
        JsonObject in = inst(p), m = member(in, s(o.user(q(p, "userId")), "id"));
        if (m == null || !s(m, "roleId").matches("6|11")) return fail("Only the institution's management sees its classes");
        JsonArray a = new JsonArray();
        for (JsonObject d : objs(arr(in, "departments"))) {
            JsonArray cs = new JsonArray();
            for (JsonObject c : objs(arr(d, "classes")))
                cs.add(obj("classId", s(c, "id"), "className", s(c, "name"), "studentCount", String.valueOf(Ops.approved(c)),
                        "msgCount", String.valueOf(arr(c, "messages").size()), "bookCount", String.valueOf(arr(c, "books").size())));
            JsonObject x = obj("deptId", s(d, "id"), "deptName", s(d, "name"));
            x.add("Class", cs);
            a.add(x);
        }
        return listReply(a.size() + " departments", "Department", a);
    }

    // ---- attendance and timetables ----
    /**
     * The approved students of the faculty's classes (or the one class/subject asked for), with their mark for date and period;
     * the class's department head (role 6) and management (role 11) see them as the faculty does.
     */
    JsonObject attendanceStudents(Map<String, String> p) {
        String fid = s(o.user(q(p, "facultyId")), "id"), find = q(p, "studSerTxt").trim().toLowerCase();
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject in : o.institutions(q(p, "instId")))
            for (JsonObject dept : objs(arr(in, "departments")))
                for (JsonObject c : objs(arr(dept, "classes"))) {
                    JsonObject head = member(in, fid);
                    boolean heads = head != null && ("11".equals(s(head, "roleId")) || "6".equals(s(head, "roleId")) && s(head, "deptId").equals(s(dept, "id")));
                    boolean teaches = false;
                    for (JsonObject sub : objs(arr(c, "subjects"))) teaches |= (heads || fid.equals(s(sub, "faculty"))) && any(q(p, "subject_id"), s(sub, "id"));
                    if (!teaches || !any(q(p, "classId"), s(c, "id"))) continue;
                    JsonObject marks = null;
                    for (JsonObject a : list("attendance"))
                        if (s(a, "classId").equals(s(c, "id")) && any(q(p, "subject_id"), s(a, "subjectId")) && s(a, "date").equals(q(p, "date"))
                                && s(a, "period").equals(q(p, "period"))) marks = a.getAsJsonObject("status");
                    for (JsonObject st : objs(arr(c, "students"))) {
                        JsonObject u = findUser(s(st, "id"));
                        if (u == null || !"Approved".equals(s(st, "status")) || !seen.add(s(u, "id"))) continue;
                        String text = (name(u) + " " + s(u, "regNo") + " " + s(u, "email")).toLowerCase();
                        if (!find.isEmpty() && !text.contains(find)) continue;
                        JsonObject m = member(in, s(u, "id"));
                        list.add(obj("id", s(u, "id"), "email", s(u, "email"), "roleId", m != null ? s(m, "roleId") : s(u, "register_role_id"),
                                "firstName", s(u, "first_name"), "lastName", s(u, "last_name"), "registerNo", s(u, "regNo"), "classId", s(c, "id"),
                                "className", s(c, "name"), "attendance", marks == null ? "" : s(marks, s(u, "id"))));
                    }
                }
        return listReply(list.size() + " students", "Student", list);
    }

    /**
     * The attendance the faculty marked, or for an HOD (role 6) all of the department's, for management (role 11) all of the
     * institution's (one subject or date when given), each with its counts and a report file under awsBasePath.
     */
    JsonObject attendanceReport(Map<String, String> p) {
        JsonObject f = o.user(q(p, "factId"));
        JsonArray list = new JsonArray();
        for (JsonObject a : list("attendance")) {
            JsonObject[] dc = null;
            JsonObject m = null;
            for (JsonObject in : o.institutions(q(p, "instId"))) if (dc == null && (dc = findClass(in, s(a, "classId"))) != null) m = member(in, s(f, "id"));
            JsonObject sub = dc == null ? null : subject(dc[1], s(a, "subjectId"));
            boolean sees = s(f, "id").equals(s(a, "markedBy")) || m != null && ("11".equals(s(m, "roleId"))
                    || "6".equals(s(m, "roleId")) && s(m, "deptId").equals(s(dc[0], "id")));
            if (sub == null || !sees || !any(q(p, "subjectId"), s(sub, "id")) || !any(q(p, "date"), s(a, "date"))) continue;
            StringBuilder file = new StringBuilder("Register No\tName\tStatus\n");
            int total = 0, present = 0;
            for (JsonObject st : objs(arr(dc[1], "students"))) {
                JsonObject u = findUser(s(st, "id"));
                if (u == null || !"Approved".equals(s(st, "status"))) continue;
                String mark = s(a.getAsJsonObject("status"), s(u, "id"));
                total++;
                if ("Present".equals(mark)) present++;
                file.append(s(u, "regNo")).append('\t').append(name(u)).append('\t').append(mark.isEmpty() ? "Absent" : mark).append('\n');
            }
            String path = "reports/attendance-" + s(a, "id") + ".xlsx";
            o.media.put(path, file.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            list.add(obj("id", s(a, "id"), "classId", s(dc[1], "id"), "className", s(dc[1], "name"), "subjectId", s(sub, "id"),
                    "subjectName", s(sub, "name"), "date", s(a, "date"), "period", s(a, "period"), "total", String.valueOf(total),
                    "present", String.valueOf(present), "absent", String.valueOf(total - present), "facultyName", name(o.user(s(a, "markedBy"))),
                    "downloadLink", s(o.config(), "awsBasePath") + path));
        }
        return listReply(list.size() + " attendance records", "Report", list);
    }

    /** The attendance marked in the student's approved classes (one class or date when given), each with the student's status and the counts. */
    JsonObject studentAttendance(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        JsonArray list = new JsonArray();
        for (JsonObject a : list("attendance")) {
            JsonObject[] dc = null;
            for (JsonObject in : o.institutions(q(p, "instId"))) if (dc == null) dc = findClass(in, s(a, "classId"));
            JsonObject sub = dc == null ? null : subject(dc[1], s(a, "subjectId"));
            if (sub == null || !approvedIn(dc[1], id) || !any(q(p, "clsId"), s(dc[1], "id")) || !any(q(p, "date"), s(a, "date"))) continue;
            int total = 0, present = 0;
            for (JsonObject st : objs(arr(dc[1], "students")))
                if ("Approved".equals(s(st, "status"))) {
                    total++;
                    if ("Present".equals(s(a.getAsJsonObject("status"), s(st, "id")))) present++;
                }
            String mine = s(a.getAsJsonObject("status"), id);
            list.add(obj("id", s(a, "id"), "className", s(dc[1], "name"), "subjectName", s(sub, "name"), "date", s(a, "date"),
                    "period", s(a, "period"), "attendance_status", mine.isEmpty() ? "Absent" : mine, "total", String.valueOf(total),
                    "present", String.valueOf(present), "absent", String.valueOf(total - present), "faculty_name", name(o.user(s(a, "markedBy")))));
        }
        return listReply(list.size() + " attendance records", "Attendance", list);
    }

    /** subjectList: the institution's subjects that no faculty teaches yet; add: the user takes one of them. */
    JsonObject addClass(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        if ("subjectList".equals(q(p, "requestType"))) {
            JsonArray list = new JsonArray();
            for (JsonObject in : o.institutions(q(p, "instId")))
                for (JsonObject dept : objs(arr(in, "departments")))
                    for (JsonObject c : objs(arr(dept, "classes")))
                        for (JsonObject sub : objs(arr(c, "subjects")))
                            if (s(sub, "faculty").isEmpty())
                                list.add(obj("deptId", s(dept, "id"), "deptName", s(dept, "name"), "classId", s(c, "id"), "className", s(c, "name"),
                                        "subId", s(sub, "id"), "subCode", s(sub, "code"), "subName", s(sub, "name")));
            return listReply(list.size() + " subjects", "Subject", list);
        }
        if (!"add".equals(q(p, "requestType"))) throw new Bad("Unknown requestType '" + q(p, "requestType") + "'");
        for (JsonObject in : o.institutions(q(p, "instId"))) {
            JsonObject[] dc = findClass(in, q(p, "classId"));
            JsonObject sub = dc == null ? null : subject(dc[1], q(p, "subId"));
            if (sub == null || !s(dc[0], "id").equals(q(p, "deptId"))) continue;
            if (!s(sub, "faculty").isEmpty()) return fail("The subject already has a faculty");
            sub.addProperty("faculty", id);
            return result(status("success", "Class added"));
        }
        return fail("No subject '" + q(p, "subId") + "' in class '" + q(p, "classId") + "'");
    }

    /** Row 0 holds the period times of the templates where cell() shows something, each template's periods at
     *  their own times and a break where the times leave a gap; rows 1-6 Monday to Saturday, each cell the text
     *  cell() gives (null: not shown). */
    JsonObject table(List<JsonObject> all, BiFunction<JsonObject, String, String> cell, String none) {
        List<JsonObject> tts = new ArrayList<>();
        TreeSet<String> times = new TreeSet<>();
        for (JsonObject t : all)
            for (JsonElement day : arr(t, "days"))
                for (JsonElement c : day.getAsJsonArray())
                    if (!tts.contains(t) && !c.getAsString().isEmpty() && cell.apply(t, c.getAsString()) != null) {
                        tts.add(t);
                        for (JsonElement time : arr(t, "times")) times.add(time.getAsString());
                    }
        if (tts.isEmpty()) return result(status("error", none));
        JsonArray head = new JsonArray(), breaks = new JsonArray(), rows = new JsonArray();
        String end = "";
        for (String time : times) {
            if (!end.isEmpty() && time.split("-")[0].compareTo(end) > 0) breaks.add(String.valueOf(head.size() + breaks.size() + 1));
            end = time.split("-")[1];
            head.add(time);
        }
        rows.add(head);
        for (int d = 0; d < 6; d++) {
            JsonArray row = new JsonArray();
            for (String time : times) {
                List<String> parts = new ArrayList<>();
                for (JsonObject t : tts) {
                    JsonArray days = arr(t, "days");
                    JsonArray day = d < days.size() ? days.get(d).getAsJsonArray() : new JsonArray();
                    int i = arr(t, "times").asList().indexOf(new JsonPrimitive(time));
                    String text = i >= 0 && i < day.size() && !day.get(i).getAsString().isEmpty() ? cell.apply(t, day.get(i).getAsString()) : null;
                    if (text != null) parts.add(text);
                }
                row.add(parts.isEmpty() ? "Free" : String.join(" / ", parts));
            }
            rows.add(row);
        }
        JsonObject r = put(status("success", "Timetable"), "no_of_period", String.valueOf(times.size()),
                "no_of_half_period", s(tts.get(0), "no_of_half_period"));
        r.add("breakArr", breaks);
        r.add("timetable", rows);
        return result(r);
    }

    /** The faculty's periods in the institution's timetables where they teach (one template when templateId is given). */
    JsonObject facultyTimetable(Map<String, String> p) {
        String fid = s(o.user(q(p, "facultyId")), "id");
        List<JsonObject> tts = new ArrayList<>();
        for (JsonObject t : list("timetables")) if (any(q(p, "instId"), s(t, "instId")) && any(q(p, "templateId"), s(t, "id"))) tts.add(t);
        return table(tts, (t, subId) -> {
            JsonObject[] dc = null;
            for (JsonObject in : o.institutions(s(t, "instId"))) if (dc == null) dc = findClass(in, s(t, "classId"));
            JsonObject sub = dc == null ? null : subject(dc[1], subId);
            return sub != null && fid.equals(s(sub, "faculty")) ? s(sub, "code") + " " + s(sub, "name") + " - " + s(dc[1], "name") : null;
        }, "No periods are assigned to you");
    }

    /** The timetable of the class (or the classes) the student is approved in. */
    JsonObject studentTimetable(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        List<JsonObject> tts = new ArrayList<>();
        Map<String, JsonObject> classes = new LinkedHashMap<>();
        for (JsonObject in : o.institutions(q(p, "instId")))
            for (JsonObject dept : objs(arr(in, "departments")))
                for (JsonObject c : objs(arr(dept, "classes")))
                    if (any(q(p, "deptId"), s(dept, "id")) && any(q(p, "classId"), s(c, "id")) && approvedIn(c, id)) classes.put(s(c, "id"), c);
        for (JsonObject t : list("timetables")) if (classes.containsKey(s(t, "classId"))) tts.add(t);
        return table(tts, (t, subId) -> {
            JsonObject sub = subject(classes.get(s(t, "classId")), subId);
            JsonObject f = sub == null ? null : findUser(s(sub, "faculty"));
            return sub == null ? null : s(sub, "name") + (f == null ? "" : " (" + name(f) + ")");
        }, "No timetable for your class");
    }

    // ---- connections ----
    JsonObject card(String uid, String date) {
        JsonObject d = null;
        for (JsonObject x : objs(new Search(o).docs("collection5"))) if (s(x, "id").equals(uid)) d = x;
        JsonObject u = o.user(uid), k = new JsonObject();
        String[][] keys = {{"id", "id"}, {"setting_profile_s", "setting_profile"}, {"regNo", "regNo"}, {"summary_s", "summary"},
                {"profileUrl_s", "profileUrl"}, {"color_code_s", "color_code"}, {"img", "img"}, {"city_s", "city"}, {"mobile", "mobile"},
                {"Role", "Role"}, {"InstId", "InstId"}, {"name", "name"}, {"created_date", "created_date"}, {"instName", "instName"},
                {"professional_title_s", "professional_title"}, {"email", "email"}, {"academic_s", "academic"}, {"experience_s", "experience"}};
        for (String[] kv : keys) k.addProperty(kv[0], s(d, kv[1]));
        return put(k, "specialiation_s", s(u, "specialization"), "action_date", date,
                "profile_percent_s", s(o.profile(Collections.singletonMap("userId", uid)).getAsJsonObject("Result"), "profile_completion"));
    }

    String connectedOn(String a, String b) {
        for (JsonObject r : list("connectRequests"))
            if ("Accepted".equals(s(r, "status")) && (s(r, "from") + "," + s(r, "to")).matches(a + "," + b + "|" + b + "," + a)) return s(r, "date");
        return "";
    }

    /** Other user id -> date of the records of one kind that concern the user, newest first. */
    Map<String, String> records(String id, String type) {
        List<String[]> l = new ArrayList<>();
        if (type.equals("connected"))
            for (JsonElement e : arr(o.user(id), "connections")) l.add(new String[]{e.getAsString(), connectedOn(id, e.getAsString())});
        String key = type.equals("viewed") ? "profileViews" : type.equals("liked") ? "profileLikes"
                : type.equals("pendingRqst") ? "connectRequests" : "";
        if (!key.isEmpty())
            for (JsonObject r : list(key))
                if (id.equals(s(r, "to")) && (!key.equals("connectRequests") || "Pending".equals(s(r, "status"))))
                    l.add(new String[]{s(r, "from"), s(r, "date")});
        l.sort((x, y) -> y[1].compareTo(x[1]));
        Map<String, String> m = new LinkedHashMap<>();
        for (String[] x : l) m.putIfAbsent(x[0], x[1]);
        return m;
    }

    /** Up to three faces; the app puts its site's address before profile_image, so that is the image's path on a site. */
    JsonArray faces(Map<String, String> who) {
        JsonArray a = new JsonArray();
        for (String uid : who.keySet()) {
            JsonObject u = findUser(uid);
            if (u != null && a.size() < 3)
                a.add(obj("profile_image", s(u, "profile_image").replaceFirst("^https?://[^/]+/", ""), "first_name", s(u, "first_name")));
        }
        return a;
    }

    JsonObject connection(Map<String, String> p) {
        JsonObject u = o.user(q(p, "userId"));
        String id = s(u, "id"), type = q(p, "type");
        if (type.equals("connectionDetail")) {
            Map<String, String> likes = records(id, "liked"), views = records(id, "viewed"), pending = records(id, "pendingRqst");
            List<String> connected = new ArrayList<>(), liked = new ArrayList<>(), open = new ArrayList<>();
            for (JsonElement e : arr(u, "connections")) connected.add(e.getAsString());
            for (JsonObject r : list("profileLikes")) if (id.equals(s(r, "from"))) liked.add(s(r, "to"));
            for (JsonObject r : list("connectRequests"))
                if ("Pending".equals(s(r, "status")) && (id.equals(s(r, "from")) || id.equals(s(r, "to"))))
                    open.add(id.equals(s(r, "from")) ? s(r, "to") : s(r, "from"));
            JsonObject r = put(status("success", "Connection details"), "likeCount", String.valueOf(likes.size()),
                    "viewCount", String.valueOf(views.size()), "connectionCount", String.valueOf(connected.size()),
                    "connectedUserId", String.join(",", connected), "pendingCount", String.valueOf(pending.size()),
                    "pendingUserId", String.join(",", open), "likedUserId", String.join(",", liked),
                    "ucash", s(u, "ucash").isEmpty() ? "0" : s(u, "ucash"), "todayUcash", s(u, "todayUcash").isEmpty() ? "0" : s(u, "todayUcash"));
            r.add("likeDashBoardImg", faces(likes));
            r.add("viewDashBoardImg", faces(views));
            return result(r);
        }
        if (!Arrays.asList("connected", "viewed", "liked", "pendingRqst").contains(type)) throw new Bad("Unknown type '" + type + "'");
        int page = Math.max(1, (int) num(q(p, "page")));
        List<Map.Entry<String, String>> all = new ArrayList<>(records(id, type).entrySet());
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * PAGE; i < all.size() && i < page * PAGE; i++)
            if (findUser(all.get(i).getKey()) != null) users.add(card(all.get(i).getKey(), all.get(i).getValue()));
        return listReply(all.size() + " users", "User", users);
    }

    JsonObject sendConnect(Map<String, String> p) {
        JsonObject from = o.user(q(p, "senderId")), to = o.user(q(p, "receiverId"));
        String a = s(from, "id"), b = s(to, "id");
        if (a.equals(b)) return fail("You cannot connect to yourself");
        for (JsonElement e : arr(from, "connections")) if (e.getAsString().equals(b)) return fail("You are already connected to " + name(to));
        for (JsonObject r : list("connectRequests")) {
            if (!"Pending".equals(s(r, "status"))) continue;
            if (a.equals(s(r, "from")) && b.equals(s(r, "to"))) return fail("Connection request already sent");
            if (b.equals(s(r, "from")) && a.equals(s(r, "to"))) return fail(name(to) + " has already sent you a connection request");
        }
        arr(db, "connectRequests").add(obj("id", o.nextId(), "from", a, "to", b, "status", "Pending", "date", today()));
        notify(to, "invite", a);
        return result(status("success", "Connection request sent"));
    }

    /** The user answers the pending request that senderId sent: status "accept" connects both, "reject" declines it. */
    JsonObject acceptReject(Map<String, String> p) {
        JsonObject me = o.user(q(p, "userId")), from = o.user(q(p, "senderId"));
        String a = s(me, "id"), b = s(from, "id"), st = q(p, "status").trim().toLowerCase();
        if (!st.equals("accept") && !st.equals("reject")) throw new Bad("Unknown status '" + q(p, "status") + "'");
        for (JsonObject r : list("connectRequests")) {
            if (!"Pending".equals(s(r, "status")) || !b.equals(s(r, "from")) || !a.equals(s(r, "to"))) continue;
            put(r, "status", st.equals("accept") ? "Accepted" : "Rejected", "date", today());
            for (JsonObject n : objs(arr(me, "notifications"))) if ("invite".equals(s(n, "type")) && b.equals(s(n, "from"))) n.addProperty("read", true);
            if (st.equals("reject")) return result(status("success", "Invitation from " + name(from) + " declined"));
            arr(me, "connections").add(b);
            arr(from, "connections").add(a);
            notify(from, "connection", a);
            return result(status("success", "You are now connected to " + name(from)));
        }
        return fail("No pending invitation from " + name(from));
    }

    /** type "like" records a like once; "view" records the latest view of the profile. */
    JsonObject likeView(Map<String, String> p) {
        String a = s(o.user(q(p, "userId")), "id"), type = q(p, "type");
        JsonObject to = o.user(q(p, "profileUsrId"));
        String b = s(to, "id");
        if (!type.equals("like") && !type.equals("view")) throw new Bad("Unknown type '" + type + "'");
        if (a.equals(b)) return fail("This is your own profile");
        JsonArray records = arr(db, type.equals("like") ? "profileLikes" : "profileViews");
        for (JsonObject r : objs(records))
            if (type.equals("like") && a.equals(s(r, "from")) && b.equals(s(r, "to"))) return fail("You have already liked this profile");
        removeIf(records, r -> a.equals(s(r, "from")) && b.equals(s(r, "to")));
        records.add(obj("from", a, "to", b, "date", today()));
        notify(to, type, a);
        return result(status("success", type.equals("like") ? "Profile liked" : "Profile view recorded"));
    }

    /** jsonData is a list of contacts (a trailing comma is allowed); people already registered or already invited are skipped. */
    JsonObject invite(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        List<String> sent = new ArrayList<>(), skipped = new ArrayList<>();
        for (JsonObject c : objs(JsonParser.parseString(q(p, "jsonData").trim()).getAsJsonArray())) {
            String email = s(c, "email").trim(), mobile = s(c, "mobile").trim(), who = s(c, "name").isEmpty() ? email + mobile : s(c, "name");
            if (email.isEmpty() && mobile.isEmpty()) continue;
            boolean known = false;
            for (JsonObject u : o.users())
                known |= !email.isEmpty() && email.equalsIgnoreCase(s(u, "email")) || !mobile.isEmpty() && mobile.equals(s(u, "mobile_no"));
            for (JsonObject i : list("invites"))
                known |= id.equals(s(i, "from"))
                        && (!email.isEmpty() && email.equalsIgnoreCase(s(i, "email")) || !mobile.isEmpty() && mobile.equals(s(i, "mobile")));
            if (known) { skipped.add(who); continue; }
            arr(db, "invites").add(obj("id", o.nextId(), "from", id, "email", email, "mobile", mobile, "name", s(c, "name"), "date", today()));
            sent.add(who);
        }
        if (sent.isEmpty())
            return fail(skipped.isEmpty() ? "No contact to invite" : String.join(", ", skipped) + " is already registered or invited");
        return result(status("success", "Invitation sent to " + String.join(", ", sent)));
    }

    // ---- e-tests ----
    /** "Expired", "Not Yet Started" or "Active": the test's window against the server's clock. */
    static String window(JsonObject t) {
        String now = java.time.LocalDateTime.now().toString().replace('T', ' ');
        return now.compareTo(s(t, "end_date") + " " + s(t, "end_time")) > 0 ? "Expired"
                : now.compareTo(s(t, "start_date") + " " + s(t, "start_time")) < 0 ? "Not Yet Started" : "Active";
    }

    /**
     * Students get the tests of their approved classes (without answers until they submit, then with their answers and
     * report); faculty (and faculty members asking eTestVersion2) the tests of the subjects they teach with who took them.
     */
    JsonObject etests(Map<String, String> p, boolean asFaculty) {
        String id = s(o.user(q(p, "userId")), "id");
        JsonArray list = new JsonArray();
        boolean joined = false;
        for (JsonObject in : o.institutions(q(p, "instId"))) {
            if (member(in, id) == null) continue;
            joined = true;
            boolean faculty = asFaculty || "3".equals(s(member(in, id), "roleId"));
            for (JsonObject t : list("etests")) {
                JsonObject[] dc = s(t, "instId").equals(s(in, "instId")) ? findClass(in, s(t, "classId")) : null;
                JsonObject sub = dc == null ? null : subject(dc[1], s(t, "subjectId"));
                if (sub == null || (faculty ? !id.equals(s(sub, "faculty")) && !id.equals(s(t, "createdBy")) : !approvedIn(dc[1], id))) continue;
                JsonArray qs = arr(t, "questions").deepCopy();
                if (!faculty) for (JsonObject q : objs(qs)) q.remove("answer");
                JsonObject e = put(copy(new JsonObject(), t, "id", "title", "duration", "start_date", "start_time", "end_date", "end_time", "classId",
                        "subjectId"), "className", s(dc[1], "name"), "subject", s(sub, "name"), "subject_code", s(sub, "code"),
                        "total_questions", String.valueOf(qs.size()), "marks", fmt(score(qs, new JsonObject())[4]), "report_id", "",
                        "status", window(t));
                e.add("questions", qs);
                JsonArray takenBy = new JsonArray();
                for (JsonObject r : list("etestSubmissions")) {
                    if (!s(r, "testId").equals(s(t, "id"))) continue;
                    double[] sc = score(arr(t, "questions"), r.getAsJsonObject("answers"));
                    JsonObject u = findUser(s(r, "userId"));
                    takenBy.add(put(copy(new JsonObject(), u == null ? new JsonObject() : u, "first_name", "last_name"),
                            "marks_obtained", fmt(sc[3]), "percentage", fmt(sc[4] == 0 ? 0 : Math.round(sc[3] * 1000 / sc[4]) / 10.0)));
                    if (!faculty && id.equals(s(r, "userId"))) {
                        put(e, "report_id", s(r, "id"), "marks_obtained", fmt(sc[3]), "total_correct", fmt(sc[0]), "time_spend", s(r, "time_spend"));
                        List<JsonObject> full = objs(arr(t, "questions"));
                        for (int i = 0; i < qs.size(); i++)
                            put(qs.get(i).getAsJsonObject(), "answer", s(full.get(i), "answer"), "chosen", s(r.getAsJsonObject("answers"), s(full.get(i), "id")));
                    }
                }
                if (faculty) {
                    put(e, "attempts", String.valueOf(takenBy.size())).remove("report_id");
                    e.add("takenBy", takenBy);
                }
                list.add(e);
            }
        }
        if (!joined) return fail("Not a member of the institution");
        return listReply(list.size() + " e-tests", "eTest", list);
    }

    JsonObject etest(String id) {
        for (JsonObject t : list("etests")) if (s(t, "id").equals(id)) return t;
        throw new Bad("No e-test with id '" + id + "'");
    }

    /** Stores the first submission of a user for a test (a resend answers with the stored one), scored from the test's answers. */
    JsonObject submitEtest(Map<String, String> p) {
        JsonObject d = lenient(q(p, "jsonData")), t = etest(s(d, "package_id"));
        String uid = s(o.user(s(d, "User_id")), "id");
        boolean joined = false;
        for (JsonObject in : o.institutions(s(t, "instId"))) joined |= member(in, uid) != null;
        if (!joined) return fail("Not a member of the institution");
        JsonObject sub = null;
        for (JsonObject r : list("etestSubmissions")) if (uid.equals(s(r, "userId")) && s(t, "id").equals(s(r, "testId"))) sub = r;
        if (sub == null) {
            sub = obj("id", o.nextId(), "testId", s(t, "id"), "userId", uid, "time_spend", s(d, "Time_spend"), "date", today());
            sub.add("answers", chosen(arr(t, "questions"), textList(s(d, "json_quesIds")), textList(s(d, "json_ansIds")),
                    textList(s(d, "json_ans"))));
            sub.add("visited", strings(textList(s(d, "visited_ques"))));
            arr(db, "etestSubmissions").add(sub);
        }
        double[] sc = score(arr(t, "questions"), sub.getAsJsonObject("answers"));
        return result(put(status("success", "Test submitted"), "report_id", s(sub, "id"), "Total_correct", fmt(sc[0]), "Total_wrong", fmt(sc[1]),
                "Total_answered", fmt(sc[2]), "Marks_obtained", fmt(sc[3]), "Total_marks", fmt(sc[4])));
    }

    // ---- skills ----
    JsonObject course(String id) {
        for (JsonObject c : list("courses")) if (s(c, "id").equals(id.trim())) return c;
        throw new Bad("No course with id '" + id + "'");
    }

    JsonObject enrolment(String uid, String cid) {
        for (JsonObject e : list("enrolments")) if (uid.equals(s(e, "userId")) && cid.equals(s(e, "courseId"))) return e;
        return null;
    }

    static boolean free(JsonObject c) { return num(s(c, "price")) == 0; }

    boolean paid(String uid, String cid) {
        for (JsonObject x : list("coursePayments")) if (uid.equals(s(x, "userId")) && cid.equals(s(x, "courseId"))) return true;
        return false;
    }

    /** {topic, file} pairs of a course in order. */
    static List<JsonObject[]> files(JsonObject c) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject t : objs(arr(c, "topics"))) for (JsonObject f : objs(arr(t, "files"))) l.add(new JsonObject[]{t, f});
        return l;
    }

    static boolean isTest(JsonObject f) { return "3".equals(s(f, "upload_type")); }

    JsonObject submission(String uid, String fileId) {
        JsonObject last = null;
        for (JsonObject r : list("testSubmissions")) if (uid.equals(s(r, "userId")) && fileId.equals(s(r, "fileId"))) last = r;
        return last;
    }

    boolean done(String uid, JsonObject e, JsonObject f) {
        if (isTest(f)) return submission(uid, s(f, "id")) != null;
        JsonElement pr = e == null || !(e.get("progress") instanceof JsonObject) ? null : e.getAsJsonObject("progress").get(s(f, "id"));
        return pr instanceof JsonObject && "1".equals(s(pr.getAsJsonObject(), "status"));
    }

    /** Completed: the final test (every file of a course with files, when there is none) passed with more than half the marks. */
    boolean completed(String uid, JsonObject c) {
        JsonObject e = enrolment(uid, s(c, "id"));
        if (e == null) return false;
        boolean all = true;
        for (JsonObject[] tf : files(c)) {
            if (!"1".equals(s(tf[1], "final_test"))) { all &= done(uid, e, tf[1]); continue; }
            JsonObject sub = submission(uid, s(tf[1], "id"));
            double[] sc = sub == null ? new double[5] : score(arr(tf[1], "questions"), sub.getAsJsonObject("answers"));
            return sc[4] > 0 && sc[3] * 100 / sc[4] > 50;
        }
        return all && !files(c).isEmpty();
    }

    int percent(String uid, JsonObject c) {
        List<JsonObject[]> fs = files(c);
        int n = 0;
        for (JsonObject[] tf : fs) if (done(uid, enrolment(uid, s(c, "id")), tf[1])) n++;
        return fs.isEmpty() ? 0 : n * 100 / fs.size();
    }

    String enrollStatus(String uid, JsonObject c) {
        if (enrolment(uid, s(c, "id")) != null) return "enrolled";
        return today().compareTo(s(c, "registration_end_date")) > 0 ? "enroll closed" : "enroll open";
    }

    String image(JsonObject c) { return s(o.config(), "awsBasePath") + "courses/" + s(c, "image_path"); }

    static LocalDate until(String start, String duration, String period) {
        LocalDate d = LocalDate.parse(start);
        long n = (long) num(duration);
        String pr = period.toLowerCase().replaceAll("s$", "");
        return pr.equals("day") ? d.plusDays(n) : pr.equals("week") ? d.plusWeeks(n) : pr.equals("month") ? d.plusMonths(n)
                : pr.equals("year") ? d.plusYears(n) : d;
    }

    /** The user's enrolled courses with progress, expiry and certificate. */
    JsonObject myCourses(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id");
        JsonArray l = new JsonArray();
        for (JsonObject e : list("enrolments")) {
            if (!uid.equals(s(e, "userId"))) continue;
            JsonObject c = course(s(e, "courseId"));
            boolean started = "1".equals(s(e, "started")), complete = completed(uid, c);
            String end = started ? until(s(e, "start_date"), s(c, "open_duration"), s(c, "open_period")).toString() : "";
            l.add(put(copy(new JsonObject(), c, "id", "name", "batch_id", "author", "course_type", "price", "certified_by", "ctype",
                    "registration_open_date", "registration_end_date", "open_duration", "open_period"), "image_path", image(c),
                    "added_library", "1", "started", started ? "1" : "0", "start_date", s(e, "start_date"),
                    "course_status", complete ? "completed" : started ? "started" : "not started",
                    "courseTimeStatus", !started ? "Not started" : today().compareTo(end) > 0 ? "Course expired" : "Expires on " + end,
                    "course_percentage", String.valueOf(percent(uid, c)),
                    "certificate", complete ? s(o.config(), "awsBasePath") + "certificates/" + uid + "-" + s(c, "id") + ".pdf" : ""));
        }
        return listReply(l.size() + " courses", "courseList", l);
    }

    /** Every course, newest registration first, with the user's enrolment. */
    JsonObject mixedCourse(Map<String, String> p) {
        JsonObject u = findUser(q(p, "userId"));
        String uid = u == null ? "" : s(u, "id");
        List<JsonObject> cs = list("courses");
        cs.sort((a, b) -> s(b, "registration_open_date").compareTo(s(a, "registration_open_date")));
        JsonArray l = new JsonArray();
        for (JsonObject c : cs)
            l.add(put(copy(new JsonObject(), c, "id", "name", "author", "description", "price", "final_price", "discount_type",
                    "registration_open_date", "registration_end_date", "ctype"), "first_name", s(c, "author"), "image_path", image(c),
                    "added_library", enrolment(uid, s(c, "id")) != null ? "1" : "0", "enroll_status", enrollStatus(uid, c)));
        return listReply(l.size() + " courses", "newrelease", l);
    }

    JsonObject report(String uid, JsonObject f) {
        JsonObject sub = submission(uid, s(f, "id"));
        if (sub == null) return new JsonObject();
        JsonArray qs = arr(f, "questions");
        JsonObject ans = sub.getAsJsonObject("answers");
        double[] sc = score(qs, ans);
        List<String> qIds = new ArrayList<>(), aIds = new ArrayList<>(), aText = new ArrayList<>(), right = new ArrayList<>();
        for (JsonObject q : objs(qs)) {
            qIds.add(s(q, "id"));
            aIds.add(s(ans, s(q, "id")));
            aText.add(optionText(q, s(ans, s(q, "id"))));
            right.add(optionText(q, s(q, "answer")));
        }
        return obj("id", s(sub, "id"), "packId", s(f, "multiPackId"), "title", s(f, "title"), "Total_correct", fmt(sc[0]),
                "Total_wrong", fmt(sc[1]), "Total_marks", fmt(sc[4]), "Marks_obtained", fmt(sc[3]), "Total_time", s(f, "duration"),
                "Time_spend", s(sub, "time_spend"), "Total_question", String.valueOf(qs.size()), "Total_answered", fmt(sc[2]),
                "json_ans", strings(aText).toString(), "json_ansIds", strings(aIds).toString(), "json_crtans", strings(right).toString(),
                "json_quesIds", strings(qIds).toString());
    }

    /** A file as the course screens read it; a test carries its questions (assessment_json text) and the user's report. */
    JsonObject file(String uid, JsonObject c, JsonObject topic, JsonObject f, boolean canTake, boolean finalOpen) {
        JsonObject e = enrolment(uid, s(c, "id"));
        JsonElement pe = e != null && e.get("progress") instanceof JsonObject ? e.getAsJsonObject("progress").get(s(f, "id")) : null;
        String run = pe instanceof JsonObject ? s(pe.getAsJsonObject(), "runTime") : "";
        JsonArray qs = arr(f, "questions");
        JsonObject k = put(copy(new JsonObject(), f, "id", "title", "path", "upload_type", "duration"), "topic_id", s(topic, "id"),
                "video_duration", s(f, "duration"), "totaltime_video", s(f, "duration"), "run_time", run.isEmpty() ? "0" : run,
                "linear", canTake ? "can take" : "cannot take", "status", "enable", "video_status", !isTest(f) && done(uid, e, f) ? "1" : "0",
                "testTaken", isTest(f) && done(uid, e, f) ? "1" : "0", "final_test", "1".equals(s(f, "final_test")) ? "1" : "0",
                "final_test_status", finalOpen ? "cantake" : "cannottake", "multiPackId", s(f, "multiPackId").isEmpty() ? "0" : s(f, "multiPackId"),
                "preAssmnt", "0", "total_questions", String.valueOf(qs.size()), "marks", fmt(score(qs, new JsonObject())[4]));
        if (!isTest(f)) return k;
        JsonArray items = new JsonArray();
        for (JsonObject q : objs(qs)) {
            JsonObject opts = new JsonObject();
            JsonArray ids = new JsonArray();
            for (JsonObject op : objs(arr(q, "options"))) {
                ids.add(s(op, "id"));
                opts.addProperty(String.valueOf(ids.size()), s(op, "option"));
            }
            items.add(obj("id", s(q, "id"), "question", s(q, "question"), "optionIds", ids.toString(), "options", opts.toString(),
                    "answers", s(q, "answer"), "mode", "MCQ", "mark", s(q, "mark"), "negative_mark", s(q, "negative_mark")));
        }
        JsonObject res = status("success", "Assessment"), out = new JsonObject(), env = new JsonObject();
        res.add("Assessment", items);
        out.add("Result", res);
        env.add("output", out);
        k.addProperty("assessment_json", env.toString());
        k.add("Report", report(uid, f));
        return k;
    }

    /** Files of a course: each can be taken once the one before it is done; the final test once every other file is done. */
    JsonArray topics(String uid, JsonObject c) {
        JsonObject e = enrolment(uid, s(c, "id"));
        boolean prevDone = true, othersDone = true;
        for (JsonObject[] tf : files(c)) if (!"1".equals(s(tf[1], "final_test"))) othersDone &= done(uid, e, tf[1]);
        JsonArray ts = new JsonArray();
        for (JsonObject t : objs(arr(c, "topics"))) {
            JsonArray fs = new JsonArray();
            for (JsonObject f : objs(arr(t, "files"))) {
                fs.add(file(uid, c, t, f, e != null && prevDone, e != null && othersDone));
                prevDone = done(uid, e, f);
            }
            JsonObject k = copy(new JsonObject(), t, "id", "title");
            k.add("files", fs);
            ts.add(k);
        }
        return ts;
    }

    JsonObject courseDetail(Map<String, String> p) {
        JsonObject c = course(q(p, "courseId")), u = findUser(q(p, "userId"));
        String uid = u == null ? "" : s(u, "id");
        JsonObject e = enrolment(uid, s(c, "id"));
        JsonObject k = copy(new JsonObject(), c, "id", "name", "batch_id", "author", "course_type", "price", "price_type", "certified_by",
                "duration", "description", "status", "registration_open_date", "registration_end_date", "ctype", "end_date", "start_date",
                "gst_price", "final_price", "discount_type", "discount_percent", "discount_price", "discount_rs", "ltype", "proctored");
        if ("1".equals(s(c, "external"))) copy(k, c, "extApp", "extUsername", "extPassword", "extUrl");
        int n = 0;
        for (JsonObject[] tf : files(c)) if (done(uid, e, tf[1])) n++;
        put(k, "external", "1".equals(s(c, "external")) ? "1" : "0", "image_path", image(c), "enroll_status", enrollStatus(uid, c),
                "added_Library", e != null ? "1" : "0", "payment_status", free(c) ? "free" : paid(uid, s(c, "id")) ? "paid" : "unpaid",
                "started", e != null && "1".equals(s(e, "started")) ? "1" : "0", "resumeCnt", String.valueOf(n),
                "course_completed", completed(uid, c) ? "1" : "0", "photo_confirm", e != null && !s(e, "certPhoto").isEmpty() ? "1" : "0");
        k.add("topics", topics(uid, c));
        JsonArray det = new JsonArray();
        det.add(k);
        return listReply("Course detail", "courseDet", det);
    }

    /** A free course enrols at once; a paid one only after its payment. */
    JsonObject courseEnroll(Map<String, String> p) {
        JsonObject c = course(q(p, "courseId"));
        String uid = s(o.user(q(p, "userId")), "id"), cid = s(c, "id");
        JsonObject r;
        if (enrolment(uid, cid) != null) r = status("success", "Already enrolled");
        else if (!free(c) && !paid(uid, cid)) r = status("Failed", "This course has to be bought before enrolment");
        else if (today().compareTo(s(c, "registration_end_date")) > 0) r = status("Failed", "Enrolment is closed");
        else {
            JsonObject e = obj("userId", uid, "courseId", cid, "date", today(), "proctored", q(p, "proctored"), "started", "0", "start_date", "");
            e.add("progress", new JsonObject());
            arr(db, "enrolments").add(e);
            r = status("success", "Enrolled successfully");
        }
        return result(put(r, "added_library", enrolment(uid, cid) != null ? "1" : "0"));
    }

    JsonObject startCourse(Map<String, String> p) {
        JsonObject c = course(q(p, "courseId")), e = enrolment(s(o.user(q(p, "userId")), "id"), s(c, "id"));
        if (e == null) return result(put(status("Failed", "Not enrolled in the course"), "started", "0", "start_date", ""));
        if (!"1".equals(s(e, "started"))) put(e, "started", "1", "start_date", today());
        return result(put(status("success", "Course started"), "started", "1", "start_date", s(e, "start_date")));
    }

    JsonObject[] testFile(String fileId) {
        for (JsonObject c : list("courses"))
            for (JsonObject[] tf : files(c)) if (isTest(tf[1]) && s(tf[1], "id").equals(fileId.trim())) return new JsonObject[]{c, tf[0], tf[1]};
        throw new Bad("No test with id '" + fileId + "'");
    }

    JsonObject takeTest(Map<String, String> p) {
        JsonObject[] ctf = testFile(q(p, "testId"));
        String uid = s(o.user(q(p, "userId")), "id");
        JsonArray files = new JsonArray();
        files.add(file(uid, ctf[0], ctf[1], ctf[2], enrolment(uid, s(ctf[0], "id")) != null, true));
        return listReply("Test", "files", files);
    }

    /** The user's latest submission of a test, scored now from its stored answers (score in per cent). */
    JsonObject testResponse(Map<String, String> p) {
        JsonObject[] ctf = testFile(q(p, "testId"));
        JsonObject sub = submission(s(o.user(q(p, "userId")), "id"), s(ctf[2], "id"));
        if (sub == null) return fail("The test has not been taken yet");
        double[] sc = score(arr(ctf[2], "questions"), sub.getAsJsonObject("answers"));
        return result(put(status("success", "Test result"), "totalQuestion", String.valueOf(arr(ctf[2], "questions").size()),
                "score", String.valueOf(sc[4] == 0 ? 0 : Math.round(Math.max(0, sc[3]) * 100 / sc[4])), "timeTaken", s(sub, "time_spend"),
                "testTitle", s(ctf[2], "title")));
    }

    /** A test taken on the test screen: each submission is a new attempt, scored from its answers. */
    JsonObject submitTest(Map<String, String> p) {
        JsonObject d = lenient(q(p, "jsonData"));
        JsonObject[] ctf = testFile(s(d, "package_id"));
        String uid = s(o.user(s(d, "User_id")), "id");
        if (enrolment(uid, s(ctf[0], "id")) == null) return fail("Not enrolled in the course");
        JsonObject sub = obj("id", o.nextId(), "userId", uid, "courseId", s(ctf[0], "id"), "fileId", s(ctf[2], "id"),
                "time_spend", s(d, "Time_spend"), "date", today());
        sub.add("answers", chosen(arr(ctf[2], "questions"), textList(s(d, "json_quesIds")), textList(s(d, "json_ansIds")),
                textList(s(d, "json_ans"))));
        arr(db, "testSubmissions").add(sub);
        double[] sc = score(arr(ctf[2], "questions"), sub.getAsJsonObject("answers"));
        return result(put(status("success", "Test submitted"), "report_id", s(sub, "id"), "Marks_obtained", fmt(sc[3]),
                "Total_marks", fmt(sc[4])));
    }

    /** The skills filter's choices (category, publisher), each with its number of courses. */
    JsonObject skillCategories(Map<String, String> p) {
        JsonObject r = status("success", "Skill filters");
        for (String[] k : new String[][]{{"category", "skillCategories", "category_id"}, {"publisher", "skillPublishers", "user_id"}}) {
            JsonArray a = new JsonArray();
            for (JsonObject x : list(k[1])) {
                int n = 0;
                for (JsonObject c : list("courses")) if (s(c, k[2]).equals(s(x, "id"))) n++;
                a.add(put(copy(new JsonObject(), x, "id", "name"), "count", String.valueOf(n)));
            }
            r.add(k[0], a);
        }
        return result(r);
    }

    /** Stores the play or reading position of a file; status "1" (completed) stays once reached. */
    JsonObject videoStatus(Map<String, String> p) {
        JsonObject c = course(q(p, "courseId")), e = enrolment(s(o.user(q(p, "userId")), "id"), s(c, "id"));
        if (e == null) return fail("Not enrolled in the course");
        String fid = q(p, "fileId").trim();
        boolean known = false;
        for (JsonObject[] tf : files(c)) known |= s(tf[1], "id").equals(fid);
        if (!known) throw new Bad("No file '" + fid + "' in the course");
        if (!(e.get("progress") instanceof JsonObject)) e.add("progress", new JsonObject());
        JsonObject all = e.getAsJsonObject("progress"), pr = all.get(fid) instanceof JsonObject ? all.getAsJsonObject(fid) : new JsonObject();
        String st = "1".equals(s(pr, "status")) || "1".equals(q(p, "status").trim()) ? "1" : "0";
        for (String k : new String[]{"runTime", "totalTime", "page", "totalpage", "type"})
            if (!q(p, k).trim().isEmpty()) pr.addProperty(k, q(p, k).trim());
        all.add(fid, put(pr, "status", st, "date", today()));
        return result(put(status("success", "Status updated"), "video_status", st));
    }

    /** SaveWebCam keeps a proctoring photo; UploadCertPhoto the certificate photo of a completed course. */
    JsonObject photo(Map<String, String> p, boolean certificate) {
        JsonObject d = lenient(q(p, "jsonData"));
        String uid = s(o.user(s(d, "user_id")), "id");
        JsonObject c = course(s(d, "course_id")), e = enrolment(uid, s(c, "id"));
        if (e == null) return fail("Not enrolled in the course");
        if (certificate && !completed(uid, c)) return fail("The course is not completed yet");
        byte[] img = Base64.getMimeDecoder().decode(s(d, "imageData"));
        if (img.length == 0) return fail("No image");
        String path = (certificate ? "certificate/" : "webcam/") + uid + "-" + s(c, "id") + (certificate ? "" : "-" + s(d, "file_id"))
                + "-" + o.nextId() + "." + (s(d, "imageExt").isEmpty() ? "jpg" : s(d, "imageExt"));
        o.media.put(path, img);
        String url = s(o.config(), "awsBasePath") + path;
        if (certificate) e.addProperty("certPhoto", url);
        else arr(e, "webcam").add(obj("fileId", s(d, "file_id"), "photo", url, "date", today()));
        return result(put(status("success", certificate ? "Certificate photo uploaded" : "Photo saved"), "image", url));
    }

    /** requestType "6": a paid skill course goes into the cart once; "1": a priced store book the user has not got. */
    JsonObject addToCart(Map<String, String> p) {
        if ("1".equals(q(p, "requestType"))) return addBook(p);
        if (!"6".equals(q(p, "requestType"))) throw new Bad("Unknown requestType '" + q(p, "requestType") + "'");
        String uid = s(o.user(q(p, "userId")), "id");
        JsonObject c = course(q(p, "cntId"));
        String cid = s(c, "id"), error = free(c) ? "This course is free; enroll to start it"
                : paid(uid, cid) || enrolment(uid, cid) != null ? "You have already bought this course" : null;
        for (JsonObject x : list("cart"))
            if (error == null && uid.equals(s(x, "userId")) && cid.equals(s(x, "cntId"))) error = "The course is already in your cart";
        if (error != null) return result(status("error", error));
        arr(db, "cart").add(obj("id", o.nextId(), "userId", uid, "cntId", cid, "type", "6", "price", s(c, "final_price"), "date", today()));
        return result(status("success", "Added to cart"));
    }

    JsonObject book(String id) {
        for (JsonObject b : list("books")) if (s(b, "cntId").equals(id.trim())) return b;
        throw new Bad("No book with id '" + id + "'");
    }

    /** A store book goes into the cart once, at its price less its discount. */
    JsonObject addBook(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id");
        JsonObject b = book(q(p, "cntId"));
        String bid = s(b, "cntId"), error = num(s(b, "price")) == 0 ? "This book is free; add it to your library" : null;
        for (JsonObject l : list("libraries"))
            for (JsonObject x : objs(arr(l, "books")))
                if (error == null && uid.equals(s(l, "userId")) && bid.equals(s(x, "cntId"))) error = "The book is already in your library";
        for (JsonObject x : list("cart"))
            if (error == null && uid.equals(s(x, "userId")) && bid.equals(s(x, "cntId"))) error = "The book is already in your cart";
        if (error != null) return result(status("error", error));
        long price = (long) num(s(b, "price")), total = price - price * (long) num(s(b, "discount")) / 100;
        arr(db, "cart").add(obj("id", o.nextId(), "userId", uid, "cntId", bid, "type", "1", "price", String.valueOf(total), "date", today()));
        return result(status("success", "Added to cart"));
    }

    /** The user's cart rows (book or course name, image and price) and their total; nothing here pays. */
    JsonObject cart(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id");
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonObject x : list("cart")) {
            if (!uid.equals(s(x, "userId"))) continue;
            boolean course = "6".equals(s(x, "type"));
            JsonObject c = course ? course(s(x, "cntId")) : book(s(x, "cntId"));
            rows.add(obj("bookid", s(x, "cntId"), "bookname", s(c, "name"), "bookimage", course ? image(c) : s(c, "image"),
                    "bookprice", s(x, "price"), "type", s(x, "type")));
            total += num(s(x, "price"));
        }
        JsonObject r = status("success", rows.size() + " items in your cart");
        r.addProperty("total_price", fmt(total));
        r.add("cart", rows);
        return result(r);
    }

    JsonObject deleteCart(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id"), cid = q(p, "cntId").trim();
        if (removeIf(arr(db, "cart"), x -> uid.equals(s(x, "userId")) && cid.equals(s(x, "cntId"))) == 0) return fail("Not in your cart");
        return result(status("success", "Removed from your cart"));
    }

    /** The user's orders: the courses paid for. */
    JsonObject orders(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject x : list("coursePayments"))
            if (uid.equals(s(x, "userId"))) rows.add(copy(obj("name", s(course(s(x, "courseId")), "name")), x, "courseId", "amount", "date"));
        return listReply(rows.size() == 0 ? "No orders yet" : rows.size() + " orders", "orders", rows);
    }

    /** The user's reward points, each with its type and date, and their total. */
    JsonObject rewards(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id");
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonObject x : list("rewards"))
            if (uid.equals(s(x, "userId"))) { rows.add(copy(new JsonObject(), x, "reward_id", "reward_type", "points", "date")); total += num(s(x, "points")); }
        JsonObject r = status("success", rows.size() + " rewards");
        r.addProperty("tot_reward_points", fmt(total));
        r.add("rewards", rows);
        return result(r);
    }

    JsonObject currency(Map<String, String> p) {
        JsonObject cur = db.getAsJsonObject("currency");
        return result(put(status("success", "1 " + s(cur, "from") + " = " + s(cur, "rate") + " " + s(cur, "to")), "currencyValue", s(cur, "rate")));
    }

    /** The messages the user sent or received in the institution, newest first, with the sender's name and title. */
    JsonObject messages(Map<String, String> p) {
        String uid = s(o.user(q(p, "userid")), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : list("messages"))
            if ((uid.equals(s(m, "senderId")) || uid.equals(s(m, "receiverId"))) && any(q(p, "instId"), s(m, "instId"))) mine.add(m);
        mine.sort((a, b) -> s(b, "added_on").compareTo(s(a, "added_on")));
        JsonArray out = new JsonArray();
        for (JsonObject m : mine) {
            JsonObject from = o.user(s(m, "senderId"));
            out.add(put(copy(new JsonObject(), m, "id", "senderId", "receiverId", "pushMsg", "msg_type", "added_on"),
                    "fname", s(from, "first_name"), "lname", s(from, "last_name"), "designation", s(from, "professional_title")));
        }
        return listReply(out.size() + " messages", "messages", out);
    }

    /** A message from senderId to each of the users in userId (a comma list); each gets a "msg" notification. */
    JsonObject sendMessage(Map<String, String> p) {
        String from = s(o.user(q(p, "senderId")), "id");
        if (q(p, "pushMsg").trim().isEmpty()) return fail("Enter the message");
        int n = 0;
        for (String to : q(p, "userId").split(",")) {
            if (to.trim().isEmpty()) continue;
            JsonObject u = o.user(to);
            arr(db, "messages").add(obj("id", o.nextId(), "instId", q(p, "instId"), "senderId", from, "receiverId", s(u, "id"),
                    "title", q(p, "title"), "pushMsg", q(p, "pushMsg"), "msg_type", q(p, "sentType"), "added_on", today() + " " + LocalTime.now().withNano(0)));
            notify(u, "msg", from);
            n++;
        }
        return n == 0 ? fail("Choose the students") : result(status("success", "Message sent to " + n + " students"));
    }

    /** The user's latest aptitude ("Apt") or verbal ability ("Lang") test: its title, its score (the percentage of
     *  questions answered right) and each question's final_status ("ans" right, "not_ans" wrong). */
    JsonObject aptLangTest(Map<String, String> p) {
        String uid = s(o.user(q(p, "userId")), "id");
        JsonObject last = null;
        for (JsonObject t : list("aptLangTests"))
            if (uid.equals(s(t, "userId")) && q(p, "type").equals(s(t, "type")) && (last == null || s(t, "date").compareTo(s(last, "date")) >= 0)) last = t;
        if (last == null) return result(put(status("failed", "No test taken yet"), "score", "0"));
        JsonArray questions = new JsonArray();
        int right = 0;
        for (JsonElement a : arr(last, "answers")) {
            questions.add(obj("final_status", a.getAsString()));
            if ("ans".equals(a.getAsString())) right++;
        }
        JsonObject r = put(status("success", "Test result"), "score", String.valueOf(right * 100 / Math.max(1, questions.size())),
                "title", s(last, "title"), "date", s(last, "date"));
        r.add("questions", questions);
        return result(r);
    }

    /** The documents of the Solr skills core, made from the courses. */
    static JsonArray skillDocs(Ops o) {
        JsonArray docs = new JsonArray();
        for (JsonObject c : objs(arr(o.db, "courses")))
            docs.add(put(copy(new JsonObject(), c, "id", "name", "description", "ctype", "image_path", "registration_open_date",
                    "registration_end_date", "open_duration", "learning_hours", "price", "final_price", "discount_type", "category_id", "user_id"),
                    "first_name", s(c, "author"), "udemy_course_s", "0".equals(s(c, "ctype")) ? "1" : "0", "udemy_url_s", s(c, "udemy_url")));
        return docs;
    }
}
