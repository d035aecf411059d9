// Replacement API server for tests and runs, written for this project: the operations and search
// documents of books and the library, videos, news and careers, computed from the data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import static stubserver.Ops.arr;
import static stubserver.Ops.objs;
import static stubserver.Ops.q;
import static stubserver.Ops.removeIf;
import static stubserver.Ops.result;
import static stubserver.Ops.s;
import static stubserver.Ops.status;

/**
 * Serves the content operations named in register: each handler takes the request's parameters and
 * builds a JSON reply from the data in Ops (o.db). Several handlers change that data, such as the
 * per-user library entry that library() creates on first use, the hidden class books, the added
 * videos, news likes and the "mails" outbox. Lookups by id go through need, which throws Ops.Bad
 * when nothing matches. epub builds a small EPUB zip for a media file that the data names, and
 * docs builds search documents for some cores from the same data.
 */
final class OpsContent {
    private static final String[] VIDEO = {"id", "title", "author", "description", "youtubeUrl", "imagePath"};
    private final Ops o;

    OpsContent(Ops o) { this.o = o; }

    void register(Map<String, Function<Map<String, String>, JsonObject>> m) {
        m.put("myContentsVersion6", this::myContents);
        m.put("DefaultLibraryBooks", this::defaultBooks);
        m.put("GetDataSync", this::dataSync);
        m.put("elibraryBookStore", p -> eLibrary(p, true));
        m.put("elibraryOthers", p -> eLibrary(p, false));
        m.put("removeELibraryBooks", this::removeELibrary);
        m.put("removeLibraryBooks", this::removeLibrary);
        m.put("expireCntMail", this::expireMail);
        m.put("viewcarddata", this::cardData);
        m.put("SeeAllBooks", this::seeAllBooks);
        m.put("bookDetailView", this::bookDetail);
        m.put("userOerLibraryVersion2", this::oerLibrary);
        m.put("addToMyvideo", this::addMyVideo);
        m.put("addedPubVideoList", this::myVideos);
        m.put("oers", this::oers);
        m.put("newslikeDetails", this::newsLikes);
        m.put("getwallfameusers", this::wallFame);
        m.put("updateAiStatus", this::updateAi);
        m.put("getRecommendations", this::recommendations);
        m.put("topCompanies", this::topCompanies);
    }

    // ---- helpers ----
    private static JsonObject find(JsonArray a, String key, String id) {
        for (JsonObject x : objs(a)) if (s(x, key).equals(id.trim())) return x;
        return null;
    }

    private JsonObject need(String list, String key, String id, String what) {
        JsonObject x = find(arr(o.db, list), key, id);
        if (x == null) throw new Ops.Bad("No " + what + " with id '" + id + "'");
        return x;
    }

    private JsonObject book(String id) { return need("books", "cntId", id, "book"); }

    /** The user's library (books bought or given, hidden class books, videos, reader sync). */
    private JsonObject library(String userId) {
        String id = s(o.user(userId), "id");
        JsonObject l = find(arr(o.db, "libraries"), "userId", id);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("userId", id);
            arr(o.db, "libraries").add(l);
        }
        return l;
    }

    private static boolean expired(JsonObject entry) {
        String e = s(entry, "expiry");
        return !e.isEmpty() && LocalDate.parse(e).isBefore(LocalDate.now());
    }

    private static boolean contains(JsonArray a, String v) { return a.contains(new JsonPrimitive(v)); }

    private static void put(JsonObject to, String... kv) { for (int i = 0; i < kv.length; i += 2) to.addProperty(kv[i], kv[i + 1]); }

    private static JsonObject withList(JsonObject r, String key, JsonArray list) {
        r.add(key, list);
        return r;
    }

    private static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(x);
        return a;
    }

    private static List<JsonObject> sorted(JsonArray a, String key, boolean desc) {
        List<JsonObject> l = objs(a);
        Comparator<JsonObject> c = Comparator.comparing(x -> s(x, key));
        if (key.equals("sold")) c = Comparator.comparingInt(x -> x.get("sold").getAsInt());
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    /** Path of the first file of an important-questions book (type "4") with the same subject code. */
    private String questions(String code) {
        for (JsonObject b : objs(arr(o.db, "books")))
            if ("4".equals(s(b, "type")) && code.equals(s(b, "code")) && arr(b, "collection").size() > 0)
                return s(arr(b, "collection").get(0).getAsJsonObject(), "file_path");
        return "";
    }

    /** The type's name as the library's type filter titles it. */
    private static String typeName(JsonObject b) {
        return new String[]{"", "Syllabus", "eBook", "Notes", "Important Questions"}[Integer.parseInt(s(b, "type"))];
    }

    /** The files of a book: its collection, teaching files and the collections of its units. */
    private static List<JsonObject> files(JsonObject b) {
        List<JsonObject> l = objs(arr(b, "collection"));
        l.addAll(objs(arr(b, "teachCnt")));
        for (JsonObject u : objs(arr(b, "content"))) l.addAll(objs(arr(u, "collection")));
        return l;
    }

    /** The EPUB of a book file served at media/<name>: its chapter holds the file's and the book's text. A file
     *  marked "drm" names an aelid in its OPF and its chapter is encrypted with a key nobody keeps. A course's EPUB
     *  file is made from its title. Null if no EPUB file of the data lies there. */
    byte[] epub(String name) throws IOException, GeneralSecurityException {
        for (JsonObject b : objs(arr(o.db, "books")))
            for (JsonObject f : files(b))
                if (s(f, "file_path").endsWith("/media/" + name) && "epub".equals(s(f, "file_type")))
                    return epub(s(f, "name"), s(f, "file_desc") + ". " + s(b, "description"), "true".equals(s(f, "drm")));
        for (JsonObject c : objs(arr(o.db, "courses")))
            for (JsonObject t : objs(arr(c, "topics")))
                for (JsonObject f : objs(arr(t, "files")))
                    if (s(f, "path").endsWith("/media/" + name)) return epub(s(f, "title"), s(f, "title") + ". " + s(c, "name"), false);
        return null;
    }

    private static byte[] epub(String title, String text, boolean drm) throws IOException, GeneralSecurityException {
        byte[] chapter = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        if (drm) {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey());
            chapter = c.doFinal(chapter);
        }
        String opf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">"
                + "<metadata><dc:title xmlns:dc=\"http://purl.org/dc/elements/1.1/\">" + title + "</dc:title>"
                + (drm ? "<meta name=\"aelid\" content=\"" + Long.toHexString(new SecureRandom().nextLong())
                + "\"/><meta name=\"version\" content=\"1\"/><meta name=\"filetype\" content=\"epub\"/>" : "")
                + "</metadata><manifest><item id=\"c1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                + "<spine><itemref idref=\"c1\"/></spine></package>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            String[][] entries = {{"mimetype", "application/epub+zip"}, {"META-INF/container.xml",
                    "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                            + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                            + "</rootfiles></container>"}, {"OEBPS/content.opf", opf}};
            for (String[] e : entries) {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(e[1].getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new ZipEntry("OEBPS/chapter1.xhtml"));
            zip.write(chapter);
        }
        return out.toByteArray();
    }

    private String publisherName(JsonObject b) {
        JsonObject p = find(arr(o.db, "publishers"), "id", s(b, "publisherId"));
        return p == null ? "" : s(p, "name");
    }

    /** A store card item: prices with the discount worked out. */
    private JsonObject item(JsonObject b) {
        int price = Integer.parseInt(s(b, "price")), off = price * Integer.parseInt(s(b, "discount")) / 100;
        JsonObject i = new JsonObject();
        put(i, "cntId", s(b, "cntId"), "cntName", s(b, "name"), "cntAuthorName", s(b, "author"), "cntCode", s(b, "code"),
                "ThumbImage", s(b, "image"), "cntCatName", s(b, "category"), "univName", s(b, "univName"),
                "publisherName", publisherName(b), "cntPrice", String.valueOf(price), "discountInPrice", String.valueOf(off),
                "DiscountTotal", String.valueOf(price - off), "discountInPercentage", s(b, "discount"), "type", s(b, "type"));
        return i;
    }

    /** Classes of the institutions (all when instId is empty) where the user teaches or is an approved student. */
    private List<JsonObject[]> classes(String userId, String instId) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject in : o.institutions(instId))
            for (JsonObject dept : objs(arr(in, "departments")))
                for (JsonObject c : objs(arr(dept, "classes"))) {
                    boolean teaches = false, studies = false;
                    for (JsonObject sub : objs(arr(c, "subjects"))) teaches |= userId.equals(s(sub, "faculty"));
                    for (JsonObject st : objs(arr(c, "students")))
                        studies |= userId.equals(s(st, "id")) && "Approved".equals(s(st, "status"));
                    if (teaches || studies) l.add(new JsonObject[]{in, c, teaches ? c : null});
                }
        return l;
    }

    // ---- books / library ----
    /** Library: the books of the user's classes (teaching files only for their teacher); Personal: the user's own books. */
    JsonObject myContents(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        JsonObject lib = library(id);
        Map<String, JsonObject> inst = new LinkedHashMap<>();
        for (JsonObject[] k : classes(id, q(p, "instId")))
            for (JsonElement e : arr(k[1], "books")) {
                if (inst.containsKey(e.getAsString()) || contains(arr(lib, "hidden"), e.getAsString())) continue;
                JsonObject b = book(e.getAsString()), i = new JsonObject();
                put(i, "id", s(b, "cntId"), "cntId", s(b, "cntId"), "name", s(b, "name"), "image_path", s(b, "image"),
                        "inst_name", s(k[0], "name"), "content_desc", s(b, "description"), "content_name", s(b, "description"),
                        "content_code", s(b, "code"), "class_name", s(k[1], "name"), "important_question", questions(s(b, "code")),
                        "book_differ", k[2] != null ? "Teacher" : "Institution", "contentType", typeName(b));
                i.add("teachCnt", k[2] != null ? arr(b, "teachCnt").deepCopy() : new JsonArray());
                i.add("content", arr(b, "content").deepCopy());
                i.add("collection", arr(b, "collection").deepCopy());
                inst.put(s(b, "cntId"), i);
            }
        JsonArray personal = new JsonArray();
        for (JsonObject e : objs(arr(lib, "books"))) {
            JsonObject b = book(s(e, "cntId")), i = new JsonObject();
            put(i, "id", s(b, "cntId"), "cntId", s(b, "cntId"), "name", s(b, "name"), "image_path", s(b, "image"),
                    "author_name", s(b, "author"), "content_desc", s(b, "description"), "content_code", s(b, "code"),
                    "expiry_status", String.valueOf(expired(e)), "important_question", questions(s(b, "code")),
                    "book_differ", s(e, "differ"), "contentType", typeName(b));
            i.add("collection", arr(b, "collection").deepCopy());
            personal.add(i);
        }
        JsonObject out = result(status("Success", inst.size() + " library and " + personal.size() + " personal books"));
        out.add("Library", withList(new JsonObject(), "BookInfo", list(new ArrayList<>(inst.values()))));
        out.add("Personal", withList(new JsonObject(), "BookInfo", personal));
        return out;
    }

    /** The free sample books, in the capitalised shape; the server wraps a reply holding "Output" as it is. */
    JsonObject defaultBooks(Map<String, String> p) {
        JsonArray info = new JsonArray();
        for (JsonObject b : objs(arr(o.db, "books"))) {
            if (!"true".equals(s(b, "sample"))) continue;
            JsonObject i = new JsonObject();
            put(i, "Id", s(b, "cntId"), "Title", s(b, "name"), "ThumbnailUrl", s(b, "image"), "Author", s(b, "author"),
                    "Description", s(b, "description"), "LaunchDate", s(b, "added"), "Category", s(b, "category"), "Drm", "0",
                    "Public", "1", "Dateadded", s(b, "added"), "FileType", s(b, "fileType"),
                    "FilePath", s(arr(b, "collection").get(0).getAsJsonObject(), "file_path"));
            info.add(i);
        }
        JsonObject st = new JsonObject(), output = new JsonObject(), out = new JsonObject();
        put(st, "Status", "success", "ErrorMessage", info.size() + " sample books");
        output.add("Result", st);
        output.add("BookInfo", info);
        out.add("Output", output);
        return out;
    }

    JsonObject dataSync(Map<String, String> p) {
        JsonObject sync = find(arr(library(q(p, "UserId")), "sync"), "bookId", q(p, "BookId"));
        if (sync == null) return Ops.fail("No bookmarks or notes saved for this book");
        JsonObject out = result(status("success", "Reader data"));
        out.add("bookmarkInfo", arr(sync, "bookmarkInfo").deepCopy());
        out.add("noteInfo", arr(sync, "noteInfo").deepCopy());
        return out;
    }

    /** The institution's e-library, page by page: e-books (type "2") or the other material. */
    JsonObject eLibrary(Map<String, String> p, boolean ebooks) {
        JsonObject lib = library(q(p, "userId"));
        String text = q(p, "searchTxt").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject in : o.institutions(q(p, "instId"))) {
            JsonObject shelf = find(arr(o.db, "eLibrary"), "instId", s(in, "instId"));
            if (shelf == null) continue;
            for (JsonElement e : arr(shelf, "books")) {
                JsonObject b = book(e.getAsString());
                if (ebooks != "2".equals(s(b, "type")) || !(s(b, "name") + " " + s(b, "code") + " " + s(b, "author")).toLowerCase(Locale.ROOT).contains(text)) continue;
                JsonObject i = new JsonObject();
                put(i, "id", s(b, "cntId"), "content_type", s(b, "type"), "content_code", s(b, "code"), "name", s(b, "name"),
                        "image_path", s(b, "image"), "file_type", s(b, "fileType"),
                        "status", find(arr(lib, "books"), "cntId", s(b, "cntId")) != null ? "1" : "0");
                hits.add(i);
            }
        }
        int size = Math.max(1, Integer.parseInt(q(p, "size").trim())), from = (Math.max(1, Integer.parseInt(q(p, "page").trim())) - 1) * size;
        if (from >= hits.size()) return Ops.fail(hits.isEmpty() ? "No books in the library" : "No more books");
        return result(withList(status("success", hits.size() + " books"), "BookDet",
                list(hits.subList(from, Math.min(hits.size(), from + size)))));
    }

    /** Own books (Personal, Publisher) leave the library; class books (Institution, Teacher) are hidden from it. */
    JsonObject removeELibrary(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id"), cnt = q(p, "cntId").trim(), type = q(p, "reqType");
        JsonObject lib = library(id);
        boolean done;
        if (type.equalsIgnoreCase("Personal") || type.equalsIgnoreCase("Publisher")) {
            done = removeIf(arr(lib, "books"), e -> cnt.equals(s(e, "cntId"))) > 0;
        } else if (type.equalsIgnoreCase("Institution") || type.equalsIgnoreCase("Teacher")) {
            done = false;
            for (JsonObject[] k : classes(id, "")) done |= contains(arr(k[1], "books"), cnt);
            done &= !contains(arr(lib, "hidden"), cnt);
            if (done) arr(lib, "hidden").add(cnt);
        } else throw new Ops.Bad("Unknown reqType '" + type + "'");
        JsonObject r = status(done ? "success" : "Failed", done ? "Book removed from your library" : "Book is not in your library");
        r.addProperty("Message", s(r, "ErrorMessage"));
        return result(r);
    }

    JsonObject removeLibrary(Map<String, String> p) {
        String cnt = q(p, "cntId").trim();
        boolean done = removeIf(arr(library(q(p, "userId")), "books"), e -> cnt.equals(s(e, "cntId"))) > 0;
        return result(done ? status("success", "Book removed") : status("Failed", "Book is not in your library"));
    }

    /** Mails the user that a book of their library has expired (kept in the data's outbox "mails"). */
    JsonObject expireMail(Map<String, String> p) {
        JsonObject u = o.user(q(p, "userId")), e = find(arr(library(q(p, "userId")), "books"), "cntId", q(p, "cntId"));
        if (e == null) return Ops.fail("Book is not in your library");
        if (!expired(e)) return Ops.fail("Book has not expired");
        JsonObject mail = new JsonObject();
        put(mail, "to", s(u, "email"), "subject", s(book(s(e, "cntId")), "name") + " has expired",
                "text", "Your access ended on " + s(e, "expiry") + ". Buy it again from the store to keep reading.");
        arr(o.db, "mails").add(mail);
        return result(status("success", "Mail sent to " + s(u, "email")));
    }

    /** A publisher's app details, address and store sections, each listing its books by category and order. */
    JsonObject cardData(Map<String, String> p) {
        JsonObject pub = need("publishers", "id", q(p, "publisherId"), "publisher");
        JsonObject r = status("success", "Store cards"), user = new JsonObject();
        r.add("AppDetail", pub.getAsJsonObject("app").deepCopy());
        for (String k : new String[]{"name", "address1", "address2", "address3", "city", "website", "mobile_no", "abt_publisher"})
            user.addProperty(k, s(pub, k));
        r.add("User", user);
        JsonArray sections = new JsonArray();
        for (JsonObject sec : objs(arr(pub, "sections"))) {
            JsonArray content = new JsonArray();
            for (JsonObject b : sorted(arr(o.db, "books"), s(sec, "sort"), true))
                if (s(b, "publisherId").equals(s(pub, "id")) && Ops.any(s(sec, "category"), s(b, "category"))) content.add(item(b));
            JsonObject x = new JsonObject();
            put(x, "id", s(sec, "id"), "title", s(sec, "title"), "subtitle", s(sec, "subtitle"), "type", s(sec, "type"));
            sections.add(withList(x, "content", content));
        }
        return result(withList(r, "slider_sections", sections));
    }

    /** One page of a slider section's books (the section of that id, of the store given or any), in the section's order. */
    JsonObject seeAllBooks(Map<String, String> p) {
        JsonObject sec = null;
        for (JsonObject pub : objs(arr(o.db, "publishers"))) {
            JsonObject x = find(arr(pub, "sections"), "id", q(p, "sliderid"));
            if (x != null) sec = x;
        }
        if (sec == null) throw new Ops.Bad("No slider with id '" + q(p, "sliderid") + "'");
        int size = Integer.parseInt(q(p, "size").trim()), skip = (Integer.parseInt(q(p, "page").trim()) - 1) * size;
        JsonArray info = new JsonArray();
        for (JsonObject b : sorted(arr(o.db, "books"), s(sec, "sort"), true)) {
            if (!Ops.any(s(sec, "category"), s(b, "category")) || !Ops.any(q(p, "Storeid").trim(), s(b, "publisherId")) || skip-- > 0 || info.size() == size) continue;
            JsonObject i = new JsonObject();
            put(i, "Id", s(b, "cntId"), "Title", s(b, "name"), "Author", s(b, "author"), "ThumbImage", s(b, "image"), "Rating", "0",
                    "Price", s(b, "price"), "PriceType", "0".equals(s(b, "price")) ? "free" : "paid");
            info.add(i);
        }
        JsonObject st = new JsonObject(), output = new JsonObject(), out = new JsonObject();
        put(st, "Status", "success", "ErrorMessage", info.size() + " books of " + s(sec, "title"));
        output.add("Result", st);
        output.add("BookInfo", info);
        out.add("Output", output);
        return out;
    }

    /** A store book's card with its description. */
    JsonObject bookDetail(Map<String, String> p) {
        JsonObject b = book(q(p, "bookId")), r = item(b);
        put(r, "status", "success", "ErrorMessage", "Book details", "cntDesc", s(b, "description"));
        return result(r);
    }

    // ---- videos ----
    private static JsonObject oer(JsonObject v) {
        JsonObject i = new JsonObject();
        put(i, "oerId", s(v, "id"), "oerCatId", s(v, "catId"), "oerCatName", s(v, "catName"), "id", s(v, "id"),
                "title", s(v, "title"), "author", s(v, "author"), "description", s(v, "description"), "videoType", "youtube",
                "url_link", "https://www.youtube.com/watch?v=" + s(v, "youtubeUrl"), "image_url", s(v, "imagePath"),
                "created_date", s(v, "created"));
        return i;
    }

    /** requestType "1": My Videos (the library's videos, as addToMyvideo adds them) and, per subject of the
     *  user's classes, its videos; "3": add oerId to My Videos. */
    JsonObject oerLibrary(Map<String, String> p) {
        JsonObject u = o.user(q(p, "userId"));
        JsonArray added = arr(library(s(u, "id")), "videos");
        if ("3".equals(q(p, "requestType"))) {
            String v = s(need("videos", "id", q(p, "oerId"), "video"), "id");
            if (contains(added, v)) return Ops.fail("Video is already in your library");
            added.add(v);
            return result(status("success", "Video added to your library"));
        }
        if (!"1".equals(q(p, "requestType"))) throw new Ops.Bad("Unknown requestType '" + q(p, "requestType") + "'");
        JsonArray mine = new JsonArray(), subjects = new JsonArray();
        for (JsonElement v : added) mine.add(oer(need("videos", "id", v.getAsString(), "video")));
        List<String> seen = new ArrayList<>();
        for (JsonObject[] k : classes(s(u, "id"), q(p, "instId")))
            for (JsonObject sub : objs(arr(k[1], "subjects"))) {
                if (seen.contains(s(sub, "id"))) continue;
                seen.add(s(sub, "id"));
                JsonArray vids = new JsonArray();
                for (JsonObject v : objs(arr(o.db, "videos"))) if (s(v, "subjectId").equals(s(sub, "id"))) vids.add(oer(v));
                JsonObject x = new JsonObject();
                put(x, "id", s(sub, "id"), "subject_code", s(sub, "code"), "subject_name", s(sub, "name"));
                subjects.add(withList(x, "oer", vids));
            }
        JsonObject r = withList(status("success", subjects.size() + " subjects"), "oer", mine);
        return result(withList(r, "subTemp", subjects));
    }

    /** The videos of category cat_id (any when empty) whose title or author holds search_txt, page (from 1) of size. */
    JsonObject oers(Map<String, String> p) {
        String text = q(p, "search_txt").trim().toLowerCase(Locale.ROOT);
        int size = Integer.parseInt(q(p, "size")), from = (Integer.parseInt(q(p, "page")) - 1) * size;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : objs(arr(o.db, "videos")))
            if (Ops.any(q(p, "cat_id"), s(v, "catId")) && (s(v, "title") + " " + s(v, "author")).toLowerCase(Locale.ROOT).contains(text)) hits.add(v);
        JsonArray list = new JsonArray();
        for (JsonObject v : hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))) {
            JsonObject i = new JsonObject();
            put(i, "id", s(v, "id"), "title", s(v, "title"), "author", s(v, "author"), "image", s(v, "imagePath"),
                    "url_link", "https://www.youtube.com/watch?v=" + s(v, "youtubeUrl"));
            list.add(i);
        }
        JsonObject r = withList(status("success", hits.size() + " videos"), "oers", list);
        r.addProperty("total", String.valueOf(hits.size()));
        return result(r);
    }

    JsonObject addMyVideo(Map<String, String> p) {
        JsonArray mine = arr(library(q(p, "userId")), "videos");
        String v = s(need("videos", "id", q(p, "videoId"), "video"), "id");
        if (contains(mine, v)) return Ops.fail("Video is already in My Videos");
        mine.add(v);
        return result(status("success", "Video added successfully"));
    }

    /** My Videos, each marked as in the library (libraryStatus). */
    JsonObject myVideos(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(library(q(p, "userId")), "videos")) {
            JsonObject v = need("videos", "id", e.getAsString(), "video"), i = new JsonObject();
            for (String k : VIDEO) i.addProperty(k, s(v, k));
            i.addProperty("libraryStatus", true);
            list.add(i);
        }
        return result(withList(status("success", list.size() + " videos"), "Video", list));
    }

    // ---- news ----
    /** type "view": who liked the news; "save": the user likes it. No Result level. */
    JsonObject newsLikes(Map<String, String> p) {
        JsonArray likes = arr(need("news", "newsId", q(p, "newsId"), "news"), "likes");
        JsonObject out = new JsonObject();
        if ("save".equals(q(p, "type"))) {
            String id = s(o.user(q(p, "userId")), "id");
            if (!contains(likes, id)) likes.add(id);
        } else if (!"view".equals(q(p, "type"))) throw new Ops.Bad("Unknown type '" + q(p, "type") + "'");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : likes) ids.add(e.getAsString());
        put(out, "status", "success", "ErrorMessage", ids.size() + " likes", "likeUserId", String.join(",", ids),
                "likeCount", String.valueOf(ids.size()));
        return out;
    }

    /** The users on a Wall of Fame news item. No Result level. */
    JsonObject wallFame(Map<String, String> p) {
        JsonObject n = find(arr(o.db, "news"), "newsId", q(p, "wallfameid")), out = new JsonObject();
        if (n == null) {
            put(out, "status", "Failed", "ErrorMessage", "No news with id '" + q(p, "wallfameid") + "'");
            return out;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(n, "wallFame")) {
            JsonObject u = o.user(e.getAsString()), i = new JsonObject();
            put(i, "profileID", s(u, "id"), "firstName", s(u, "first_name"), "profileImage", s(u, "profile_image"),
                    "professionalTitle", s(u, "professional_title"), "newsId", s(n, "newsId"));
            list.add(i);
        }
        put(out, "status", "success", "ErrorMessage", list.size() + " users");
        return withList(out, "wallFame", list);
    }

    // ---- careers ----
    JsonObject updateAi(Map<String, String> p) {
        o.user(q(p, "userId")).addProperty("ai_status", "1");
        return result(status("success", "Recommendations turned on"));
    }

    private static String file(String url) { return url.substring(url.lastIndexOf('/') + 1); }

    /** Latest news, events (open ones first), scholarships, best-selling books, new courses (the mixedCourse
     *  operation's list) and people to connect with (as userrecommendations). */
    JsonObject recommendations(Map<String, String> p) {
        String id = s(o.user(q(p, "userId")), "id");
        JsonArray news = new JsonArray(), events = new JsonArray(), grants = new JsonArray(), top = new JsonArray();
        List<JsonObject> open = new ArrayList<>(), closed = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonObject n : sorted(arr(o.db, "news"), "date", true)) {
            JsonObject i = new JsonObject();
            switch (s(n, "newsType")) {
                case "News": case "Article":
                    put(i, "id", s(n, "newsId"), "news_photo", s(n, "photo"), "news_title", s(n, "title"),
                            "news_description", s(n, "description").replaceAll("<[^>]*>", ""), "url", s(n, "url"));
                    news.add(i);
                    break;
                case "Event":
                    put(i, "id", s(n, "newsId"), "photo", file(s(n, "photo")), "name", s(n, "title"), "url", s(n, "url"),
                            "btn_name", s(n, "end_date").compareTo(today) < 0 ? "Closed" : "Register");
                    for (String k : new String[]{"organizer_name", "venue", "start_date", "end_date", "start_time", "end_time"}) i.addProperty(k, s(n, k));
                    (s(n, "end_date").compareTo(today) < 0 ? closed : open).add(i);
                    break;
                case "Scholarship":
                    put(i, "id", s(n, "newsId"), "title", s(n, "title"), "name", s(n, "name"), "logo", file(s(n, "photo")),
                            "url", s(n, "url"), "award", s(n, "award"));
                    grants.add(i);
                    break;
                default:
            }
        }
        open.sort(Comparator.comparing(x -> s(x, "start_date")));
        open.addAll(closed);
        JsonArray mine = arr(library(id), "books");
        for (JsonObject b : sorted(arr(o.db, "books"), "sold", true)) {
            if (top.size() == 5) break;
            JsonObject i = item(b), e = find(mine, "cntId", s(b, "cntId"));
            put(i, "Expiry_status", String.valueOf(e != null && expired(e)), "BookType", s(b, "fileType"),
                    "publisherId", s(b, "publisherId"), "purchaseType", "0".equals(s(b, "price")) ? "free" : "paid",
                    "cntDesc", s(b, "description"), "cntAddedDate", s(b, "added"));
            top.add(i);
        }
        Map<String, String> ask = new HashMap<>();
        ask.put("userId", id);
        JsonElement courses = o.call("mixedCourse", ask).getAsJsonObject("Result").get("newrelease");
        JsonObject r = status("success", "Recommendations");
        r.add("news", news);
        r.add("events", list(open));
        r.add("scholarships", grants);
        r.add("TopSelling", top);
        r.add("newrelease", courses instanceof JsonArray ? courses : new JsonArray());
        r.add("userRecommendationsArr", new Search(o).recommendations(id));
        return result(r);
    }

    /** Companies by their number of open jobs, and the skills the jobs ask for most, each counted where the app's
     *  skill search (title or company) finds it. */
    JsonObject topCompanies(Map<String, String> p) {
        Map<String, Integer> jobs = new HashMap<>(), skills = new LinkedHashMap<>();
        for (JsonObject j : objs(arr(o.db, "jobs"))) {
            jobs.merge(s(j, "company"), 1, Integer::sum);
            for (JsonElement e : arr(j, "skills"))
                if ((s(j, "title") + "\n" + s(j, "company")).toLowerCase().contains(e.getAsString().toLowerCase())) skills.merge(e.getAsString(), 1, Integer::sum);
        }
        List<JsonObject> companies = new ArrayList<>(), wanted = new ArrayList<>();
        for (JsonObject c : objs(arr(o.db, "companies"))) {
            JsonObject i = new JsonObject();
            put(i, "id", s(c, "id"), "name", s(c, "name"), "jobCount", String.valueOf(jobs.getOrDefault(s(c, "name"), 0)));
            companies.add(i);
        }
        for (Map.Entry<String, Integer> e : skills.entrySet()) {
            JsonObject i = new JsonObject();
            put(i, "name", e.getKey(), "jobCount", String.valueOf(e.getValue()));
            wanted.add(i);
        }
        Comparator<JsonObject> byCount = Comparator.comparingInt(x -> -Integer.parseInt(s(x, "jobCount")));
        companies.sort(byCount);
        wanted.sort(byCount);
        JsonObject r = withList(status("success", companies.size() + " companies"), "companies", list(companies));
        return result(withList(r, "skills", list(wanted)));
    }

    // ---- search documents ----
    private static String iso(String dateTime) { return dateTime.replace(' ', 'T') + "Z"; }

    private static JsonArray one(String v) {
        JsonArray a = new JsonArray();
        a.add(v);
        return a;
    }

    /** Documents of the content cores, made from the data; null for the other cores. */
    static JsonArray docs(Ops o, String core) {
        JsonArray docs = new JsonArray();
        switch (core) {
            case "ulektzjobs":
                for (JsonObject j : objs(arr(o.db, "jobs"))) {
                    JsonObject d = new JsonObject();
                    put(d, "id", s(j, "id"), "city", s(j, "city"), "postedDate", iso(s(j, "posted")),
                            "url", "https://www.indeed.co.in/cmp/" + s(j, "company"));
                    d.add("jobtitle", one(s(j, "title")));
                    d.add("company", one(s(j, "company")));
                    d.add("formattedLocation", one(s(j, "city") + ", " + s(j, "state")));
                    d.add("date", one(s(j, "posted")));
                    d.add("snippet", one(s(j, "snippet")));
                    d.add("skills", arr(j, "skills").deepCopy());
                    docs.add(d);
                }
                return docs;
            case "valvoraNews":
                for (JsonObject n : objs(arr(o.db, "news"))) {
                    JsonObject d = new JsonObject();
                    String date;
                    try {
                        date = new SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd").parse(s(n, "date")));
                    } catch (java.text.ParseException e) {
                        throw new Ops.Bad("Bad news date " + s(n, "date"));
                    }
                    put(d, "id", s(n, "newsId"), "newsId", s(n, "newsId"), "newsType", s(n, "newsType"), "headline", s(n, "headline"),
                            "title", s(n, "title"), "description", s(n, "description"), "photo", s(n, "photo"),
                            "publishDate", date, "time_stamp", iso(s(n, "date")), "url", s(n, "url"));
                    docs.add(d);
                }
                return docs;
            case "valvoraPublishervideos":
                for (JsonObject v : objs(arr(o.db, "videos"))) {
                    if (s(v, "pub_id").isEmpty()) continue;
                    JsonObject d = new JsonObject();
                    for (String k : VIDEO) d.addProperty(k, s(v, k));
                    d.addProperty("pub_id", s(v, "pub_id"));
                    docs.add(d);
                }
                return docs;
            case "ulektzbooks":
                OpsContent c = new OpsContent(o);
                for (JsonObject b : objs(arr(o.db, "books"))) {
                    JsonObject d = new JsonObject();
                    put(d, "id", s(b, "cntId"), "name", s(b, "name"), "authorName", s(b, "author"), "univName", s(b, "univName"),
                            "publisherName", c.publisherName(b), "catName", s(b, "category"), "content_code", s(b, "code"),
                            "type", s(b, "type"), "price", s(b, "price"), "image", s(b, "image"));
                    JsonObject i = c.item(b); // the store's prices; the image relative to awsBasePath, the file type as a code
                    put(d, "catId", s(b, "type"), "discount_price", s(i, "discountInPrice"), "total_amt", s(i, "DiscountTotal"),
                            "discount_percent", s(b, "discount"), "publisher_id", s(b, "publisherId"), "fileType", "pdf".equals(s(b, "fileType")) ? "2" : "1",
                            "image_path", s(b, "image").replace(s(o.config(), "awsBasePath"), ""));
                    docs.add(d);
                }
                return docs;
            default:
                return null;
        }
    }
}
