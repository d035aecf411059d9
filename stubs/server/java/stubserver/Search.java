// Replacement API server for tests and runs, written for this project: the plain GETs under the
// base paths appConfig hands out, a Solr-like select over documents made from the data, and
// userrecommendations/<id>.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static stubserver.Ops.arr;
import static stubserver.Ops.objs;
import static stubserver.Ops.s;

/**
 * Builds every core's documents from the in-memory data on each call and filters, sorts and pages
 * them in plain Java, whereas Solr searches a prebuilt index with per-field analysis.
 */
final class Search {
    private final Ops ops;

    Search(Ops ops) { this.ops = ops; }

    /** The documents of a core: people (collection5) come from the users (an alumnus's pending join request as
     *  regNo "Join_List" with the request's id as InstId), skills from the courses
     *  (OpsCampus), books, videos, news and jobs from OpsContent.docs; the other cores read the
     *  data's solr.<core> array, and answer an empty result while the data has none. */
    JsonArray docs(String core) {
        if (core.equals("ulektzskills")) return OpsCampus.skillDocs(ops); // skills: made from the courses
        JsonArray content = OpsContent.docs(ops, core);
        if (content != null) return content;
        if (!core.equals("collection5")) {
            JsonElement e = ops.db.get("solr") instanceof JsonObject ? ops.db.getAsJsonObject("solr").get(core) : null;
            return e instanceof JsonArray ? e.getAsJsonArray() : new JsonArray();
        }
        JsonArray docs = new JsonArray();
        for (JsonObject u : ops.users()) {
            JsonObject d = new JsonObject();
            d.addProperty("id", s(u, "id"));
            d.addProperty("name", (s(u, "first_name") + " " + s(u, "last_name")).trim());
            for (String k : new String[]{"email", "city", "regNo", "summary", "professional_title", "color_code",
                    "created_date", "categoriesId"}) d.addProperty(k, s(u, k));
            d.addProperty("mobile", s(u, "mobile_no"));
            d.addProperty("img", s(u, "profile_image"));
            d.addProperty("profileUrl", s(ops.config(), "profileBasePath") + s(u, "username"));
            JsonArray settings = new JsonArray();
            settings.add(s(u, "setting_profile"));
            d.addProperty("setting_profile", settings.toString());
            StringBuilder academic = new StringBuilder(), experience = new StringBuilder();
            for (JsonObject a : objs(arr(u, "Academic"))) academic.append(s(a, "stream")).append(", ").append(s(a, "university")).append("; ");
            for (JsonObject e : objs(arr(u, "Experience"))) experience.append(s(e, "title")).append(", ").append(s(e, "company")).append("; ");
            d.addProperty("academic", academic.toString());
            d.addProperty("experience", experience.toString());
            String role = s(u, "register_role_id");
            for (JsonObject in : ops.institutions("")) {
                JsonObject m = Ops.member(in, s(u, "id"));
                if (m == null) continue;
                role = s(m, "roleId");
                d.addProperty("InstId", s(in, "instId"));
                d.addProperty("instName", s(in, "name"));
                break;
            }
            for (JsonObject in : ops.institutions(s(u, "alumniOf"))) { // an alumnus's pending join request, for the faculty to answer
                JsonObject r = s(u, "alumniOf").isEmpty() || d.has("InstId") ? null : Ops.pendingRequest(in, s(u, "id"));
                if (r != null) for (String[] kv : new String[][]{{"regNo", "Join_List"}, {"InstId", s(r, "id")}, {"instName", s(in, "name")}})
                    d.addProperty(kv[0], kv[1]);
            }
            d.addProperty("Role", Ops.roleName(role));
            d.addProperty("userType", Ops.roleName(role));
            d.addProperty("alumini_status_s", s(u, "alumniOf").isEmpty() ? "0" : "1");
            d.addProperty("alumini_status", s(u, "alumniOf"));
            docs.add(d);
        }
        return docs;
    }

    /** Solr's select: q (and fq) with field:value, wildcards, field:(a b), AND/OR/NOT/!, parentheses;
     *  sort "field asc|desc", start, rows. */
    JsonObject select(String core, Map<String, String> params) {
        synchronized (ops) { return selectLocked(core, params); }
    }

    private JsonObject selectLocked(String core, Map<String, String> params) {
        Predicate<JsonObject> match = new Query(params.getOrDefault("q", "*:*")).parse();
        // Only one fq value reaches this map and is ANDed with q, while Solr accepts several fq
        // parameters and applies each as a filter.
        if (params.containsKey("fq")) match = match.and(new Query(params.get("fq")).parse());
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : objs(docs(core))) if (match.test(d)) hits.add(d);
        String sort = params.getOrDefault("sort", "").trim();
        if (!sort.isEmpty()) {
            String[] f = sort.split("\\s+");
            Comparator<JsonObject> c = (a, b) -> compare(s(a, f[0]), s(b, f[0]));
            // A sort with no direction is ascending here, whereas Solr rejects a sort that lacks
            // asc or desc.
            hits.sort(f.length > 1 && f[1].equalsIgnoreCase("desc") ? c.reversed() : c);
        }
        // A missing or non-numeric start or rows falls back to 0 and 10 here, whereas Solr answers
        // a non-numeric value with an error.
        int start = number(params.get("start"), 0), rows = number(params.get("rows"), 10);
        JsonArray page = new JsonArray();
        for (int i = start; i < hits.size() && i < start + rows; i++) page.add(hits.get(i));
        JsonObject header = new JsonObject(), response = new JsonObject(), out = new JsonObject();
        header.addProperty("status", 0);
        // QTime is fixed at 0 here, unlike Solr, which reports the time the query took in
        // milliseconds.
        header.addProperty("QTime", 0);
        response.addProperty("numFound", hits.size());
        response.addProperty("start", start);
        response.add("docs", page);
        out.add("responseHeader", header);
        out.add("response", response);
        return out;
    }

    /** The job-search API's apisearch (CareerWheelFragment's feeds): the data's jobs whose title, snippet,
     *  skills or type hold a word of q and whose city is l's first part, from start, at most limit, as XML. */
    String jobFeed(Map<String, String> params) {
        synchronized (ops) {
            String[] words = params.getOrDefault("q", "").toLowerCase().split("\\s+");
            String city = params.getOrDefault("l", "").split(",")[0].trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject j : objs(arr(ops.db, "jobs"))) {
                String text = (s(j, "title") + " " + s(j, "snippet") + " " + s(j, "skills") + " " + s(j, "type")).toLowerCase();
                if ((city.isEmpty() || city.equalsIgnoreCase(s(j, "city"))) && Arrays.stream(words).anyMatch(text::contains)) hits.add(j);
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><totalresults>")
                    .append(hits.size()).append("</totalresults><results>");
            int start = number(params.get("start"), 0), limit = number(params.get("limit"), 10);
            for (int i = start; i < hits.size() && i < start + limit; i++) {
                JsonObject j = hits.get(i);
                xml.append("<result>");
                for (String[] kv : new String[][]{{"jobtitle", s(j, "title")}, {"company", s(j, "company")},
                        {"formattedLocation", s(j, "city") + ", " + s(j, "state")}, {"snippet", s(j, "snippet")},
                        {"url", "https://www.indeed.co.in/viewjob?jk=" + s(j, "id")}})
                    xml.append('<').append(kv[0]).append('>').append(StubServer.xml(kv[1])).append("</").append(kv[0]).append('>');
                xml.append("</result>");
            }
            return xml.append("</results></response>").toString();
        }
    }

    /** Other users, not yet connected, ranked by shared institutions, mutual connections and city. */
    JsonArray recommendations(String userId) {
        synchronized (ops) { return recommendationsLocked(userId); }
    }

    private JsonArray recommendationsLocked(String userId) {
        JsonArray out = new JsonArray();
        JsonObject me;
        try { me = ops.user(userId); } catch (Ops.Bad e) { return out; }
        Set<String> mine = ids(me), myInsts = new HashSet<>();
        for (JsonObject in : ops.institutions("")) if (Ops.member(in, s(me, "id")) != null) myInsts.add(s(in, "instId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : ops.users()) {
            String id = s(u, "id");
            if (id.equals(s(me, "id")) || mine.contains(id)) continue;
            int mutual = 0, shared = 0;
            for (String c : ids(u)) if (mine.contains(c)) mutual++;
            for (JsonObject in : ops.institutions("")) if (myInsts.contains(s(in, "instId")) && Ops.member(in, id) != null) shared++;
            int score = shared * 5 + mutual * 2 + (s(u, "city").equalsIgnoreCase(s(me, "city")) ? 1 : 0);
            if (score == 0) continue;
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("name", (s(u, "first_name") + " " + s(u, "last_name")).trim());
            r.addProperty("prof_title", s(u, "professional_title"));
            r.addProperty("color_code", s(u, "color_code"));
            r.addProperty("connection", String.valueOf(mutual));
            r.addProperty("sc", String.valueOf(score));
            r.addProperty("profile_image", s(u, "profile_image"));
            r.addProperty("type", Ops.roleName(s(u, "register_role_id")));
            r.addProperty("profile_url", s(ops.config(), "profileBasePath") + s(u, "username"));
            r.addProperty("location", s(u, "city"));
            r.addProperty("setting_profile", s(u, "setting_profile"));
            list.add(r);
        }
        list.sort((a, b) -> Integer.parseInt(s(b, "sc")) - Integer.parseInt(s(a, "sc")));
        for (JsonObject r : list) out.add(r);
        return out;
    }

    private static Set<String> ids(JsonObject u) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : arr(u, "connections")) set.add(e.getAsString());
        return set;
    }

    private static int number(String v, int fallback) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return fallback; }
    }

    private static int compare(String a, String b) {
        try { return Double.compare(Double.parseDouble(a), Double.parseDouble(b)); }
        catch (NumberFormatException e) { return a.compareToIgnoreCase(b); }
    }

    /** A small parser of Lucene query syntax; AND binds tighter than OR, and OR is the default operator. */
    private static final class Query {
        private final String s;
        private int p;

        Query(String s) { this.s = s; }

        Predicate<JsonObject> parse() {
            Predicate<JsonObject> r = or();
            // Unbalanced parentheses are accepted here and the rest of the string is ORed in,
            // whereas Solr's query parser answers them with a syntax error.
            while (p < s.length()) { p++; r = r.or(or()); } // skips a stray ')'
            return r;
        }

        private Predicate<JsonObject> or() {
            Predicate<JsonObject> a = and();
            while (true) {
                ws();
                if (p >= s.length() || s.charAt(p) == ')') return a;
                if (!eat("OR")) eat("||");
                a = a.or(and());
            }
        }

        private Predicate<JsonObject> and() {
            Predicate<JsonObject> a = unary();
            while (eat("AND") || eat("&&")) a = a.and(unary());
            return a;
        }

        private Predicate<JsonObject> unary() {
            if (eat("!") || eat("-") || eat("NOT")) return unary().negate();
            if (eat("+")) return unary();
            if (eat("(")) {
                Predicate<JsonObject> a = or();
                eat(")");
                return a;
            }
            return term();
        }

        private Predicate<JsonObject> term() {
            ws();
            int b = p;
            while (p < s.length() && ":() \t\r\n".indexOf(s.charAt(p)) < 0) p += s.charAt(p) == '\\' ? 2 : 1;
            String field = s.substring(b, Math.min(p, s.length()));
            // A bare term with no field matches any field of the document here, whereas Solr
            // searches only its default field.
            if (p >= s.length() || s.charAt(p) != ':') return field.isEmpty() ? d -> true : has("*", field);
            p++;
            ws();
            if (p < s.length() && s.charAt(p) == '(') {
                p++;
                Predicate<JsonObject> a = d -> false;
                for (ws(); p < s.length() && s.charAt(p) != ')'; ws()) {
                    String v = value();
                    if (!v.equals("AND") && !v.equals("OR")) a = a.or(has(field, v));
                }
                p++;
                return a;
            }
            return has(field, value());
        }

        private String value() {
            ws();
            if (p < s.length() && s.charAt(p) == '"') {
                int e = s.indexOf('"', p + 1);
                // An unclosed quote takes the rest of the string as the phrase here, whereas Solr
                // reports a parse error.
                String v = s.substring(p + 1, e < 0 ? s.length() : e);
                p = e < 0 ? s.length() : e + 1;
                return v;
            }
            int b = p;
            while (p < s.length() && " \t\r\n)".indexOf(s.charAt(p)) < 0) p += s.charAt(p) == '\\' ? 2 : 1;
            return s.substring(b, Math.min(p, s.length()));
        }

        private boolean eat(String w) {
            ws();
            if (!s.startsWith(w, p)) return false;
            int e = p + w.length();
            if (Character.isLetter(w.charAt(0)) && e < s.length() && " \t\r\n(".indexOf(s.charAt(e)) < 0) return false;
            p = e;
            return true;
        }

        private void ws() { while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++; }

        /** Field (or any field for "*") whose whole value or one of its words matches the wildcard pattern; a
         *  value without wildcards also matches, as Solr's text analysis does, a field holding all its words. */
        private static Predicate<JsonObject> has(String field, String value) {
            StringBuilder re = new StringBuilder(), plain = new StringBuilder();
            boolean wild = false;
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '*') re.append(".*");
                else if (c == '?') re.append('.');
                else re.append(Pattern.quote(String.valueOf(c == '\\' && i + 1 < value.length() ? value.charAt(++i) : c)));
                wild |= c == '*' || c == '?';
                plain.append(value.charAt(i));
            }
            Pattern pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            Set<String> terms = new HashSet<>();
            if (!wild) for (String w : plain.toString().toLowerCase().split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) terms.add(w);
            return d -> {
                for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                    if (!field.equals("*") && !e.getKey().equals(field)) continue;
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    if (pattern.matcher(v).matches()) return true;
                    for (String w : v.split("[^\\p{L}\\p{N}]+")) if (pattern.matcher(w).matches()) return true;
                    if (!terms.isEmpty() && new HashSet<>(Arrays.asList(v.toLowerCase().split("[^\\p{L}\\p{N}]+"))).containsAll(terms)) return true;
                }
                return false;
            };
        }
    }
}
