package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Travel-note routes of the backend replacement: a new note's title, its content (texts and
 * pictures, multipart), my notes, all notes, details, delete and praise. Notes live in
 * state.list("travelNotes") as TravelNoteBean keys + the owner's userName; travelNoteSubList holds
 * the texts ("0") and pictures ("1") in itemSort order (the app adds the title itself). A note
 * whose content never came (an empty travelNoteSubList) is a draft and listed nowhere. Praises are
 * kept per note under the server-only key "praisedBy" (userName -> day): once a day per user.
 */
public class TravelNoteRoutes {

    static final String NOTES = "travelNotes";
    /** The keys a list shows (TravelNoteBean without the content). */
    static final String[] LIST_KEYS = {"travelID", "travelNoteTitle", "travelNoteTime", "travelPic", "praiseQty"};

    static void register(BackendServer server) {
        // 应用在签名之后才放入标题和文字内容
        server.route("/user/addTravelNote", TravelNoteRoutes::addTravelNote, "travelNoteTitle");
        server.route("/user/addTravelNoteContent", TravelNoteRoutes::addTravelNoteContent, "0_*");
        server.route("/user/getTravelNoteList", TravelNoteRoutes::getTravelNoteList);
        server.route("/user/getAllTravelNoteList", TravelNoteRoutes::getAllTravelNoteList);
        server.route("/user/getTravelNoteDetails", TravelNoteRoutes::getTravelNoteDetails);
        server.route("/user/getAllTravelNoteDetails", TravelNoteRoutes::getTravelNoteDetails);
        server.route("/user/deleteMyTravelNote", TravelNoteRoutes::deleteMyTravelNote);
        server.route("/home/addTravelNotePraise", TravelNoteRoutes::addTravelNotePraise);
    }

    /** A new (draft) note with the title; answers its travelID. */
    static Result addTravelNote(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String title = req.param("travelNoteTitle", null);
        if (title == null) {
            return Result.fail("游记标题不能为空");
        }
        if (title.length() > 20) {
            return Result.fail("游记标题不能超过20个字");
        }
        JsonObject note = new JsonObject();
        note.addProperty("travelID", nextID(req));
        note.addProperty("userName", user.userName);
        note.addProperty("travelNoteTitle", title);
        note.addProperty("travelNoteTime", now());
        note.addProperty("travelPic", "");
        note.addProperty("praiseQty", "0");
        note.add("travelNoteSubList", new JsonArray());
        req.state.list(NOTES).add(note);
        return Result.ok("创建成功", State.pick(note, "travelID", "travelNoteTitle"));
    }

    /**
     * The content of the user's note: texts as params "0_<index>", pictures as file parts whose
     * file name is "1_<index>" (the index is the item's place, the title being 0) and the cover the
     * file named "travelPic".
     */
    static Result addTravelNoteContent(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject note = req.state.find(NOTES, "travelID", req.param("travelID"));
        if (note == null || !user.userName.equals(State.str(note, "userName"))) {
            return Result.fail("记录不存在");
        }
        Map<Integer, JsonObject> items = new TreeMap<Integer, JsonObject>();
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            Integer sort = index(p.getKey(), "0_");
            if (sort != null && !p.getValue().trim().isEmpty()) {
                items.put(sort, item("0", sort, p.getValue().trim(), ""));
            }
        }
        String cover = null;
        for (Request.Upload upload : req.files) {
            Integer sort = index(upload.fileName, "1_");
            if (sort != null) {
                items.put(sort, item("1", sort, "", req.state.saveUpload(upload)));
            } else if ("travelPic".equals(upload.fileName)) {
                cover = req.state.saveUpload(upload);
            }
        }
        if (items.isEmpty()) {
            return Result.fail("游记内容不能为空");
        }
        JsonArray subList = new JsonArray();
        for (JsonObject item : items.values()) {
            subList.add(item);
            if (cover == null && "1".equals(State.str(item, "itemType"))) {
                cover = State.str(item, "path");
            }
        }
        note.add("travelNoteSubList", subList);
        note.addProperty("travelPic", cover == null ? "" : cover);
        note.addProperty("travelNoteTime", now());
        return Result.ok("发表成功", State.pick(note, LIST_KEYS));
    }

    static Result getTravelNoteList(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        return Result.ok("查询成功", published(req, user.userName));
    }

    static Result getAllTravelNoteList(Request req) {
        return Result.ok("查询成功", published(req, null));
    }

    /** One published note with its content. */
    static Result getTravelNoteDetails(Request req) {
        JsonObject note = req.state.find(NOTES, "travelID", req.param("travelID"));
        if (note == null || isDraft(note)) {
            return Result.fail("该游记不存在");
        }
        JsonObject details = State.pick(note, LIST_KEYS);
        details.add("travelNoteSubList", note.get("travelNoteSubList").deepCopy());
        return Result.ok("查询成功", details);
    }

    static Result deleteMyTravelNote(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject note = req.state.find(NOTES, "travelID", req.param("travelID"));
        if (note == null || !user.userName.equals(State.str(note, "userName"))) {
            return Result.fail("该游记不存在");
        }
        req.state.list(NOTES).remove(note);
        return Result.ok("删除成功");
    }

    /** Counts a praise once a day per user; answers the note's new praiseQty. */
    static Result addTravelNotePraise(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject note = req.state.find(NOTES, "travelID", req.param("travelID"));
        if (note == null || isDraft(note)) {
            return Result.fail("该游记不存在");
        }
        JsonObject praisedBy = note.getAsJsonObject("praisedBy");
        if (praisedBy == null) {
            praisedBy = new JsonObject();
            note.add("praisedBy", praisedBy);
        }
        String today = now().substring(0, 10);
        if (today.equals(State.str(praisedBy, user.userName))) {
            return Result.fail(118, "今天已经点过赞了");
        }
        praisedBy.addProperty(user.userName, today);
        int qty = Integer.parseInt(State.str(note, "praiseQty").isEmpty() ? "0" : State.str(note, "praiseQty"));
        note.addProperty("praiseQty", String.valueOf(qty + 1));
        return Result.ok("点赞成功", State.pick(note, "travelID", "praiseQty"));
    }

    // ******************************** 工具 ******************************** //

    /** The published notes of one user (all users when null), newest first, without content. */
    private static List<JsonObject> published(Request req, String userName) {
        List<JsonObject> notes = new ArrayList<JsonObject>();
        for (JsonObject note : req.state.list(NOTES)) {
            if (!isDraft(note) && (userName == null || userName.equals(State.str(note, "userName")))) {
                notes.add(note);
            }
        }
        Collections.sort(notes, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return State.str(b, "travelNoteTime").compareTo(State.str(a, "travelNoteTime"));
            }
        });
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject note : notes) {
            out.add(State.pick(note, LIST_KEYS));
        }
        return out;
    }

    private static boolean isDraft(JsonObject note) {
        JsonElement subList = note.get("travelNoteSubList");
        return subList == null || !subList.isJsonArray() || subList.getAsJsonArray().size() == 0;
    }

    private static JsonObject item(String type, int sort, String content, String path) {
        JsonObject item = new JsonObject();
        item.addProperty("itemType", type);
        item.addProperty("itemSort", String.valueOf(sort));
        item.addProperty("content", content);
        item.addProperty("path", path);
        return item;
    }

    /** The number after the prefix ("0_3" -> 3), or null when the name is not of that form. */
    private static Integer index(String name, String prefix) {
        if (name == null || !name.matches(prefix + "\\d+")) {
            return null;
        }
        return Integer.valueOf(name.substring(prefix.length()));
    }

    /** "N" and one more than the highest number in use. */
    private static String nextID(Request req) {
        int max = 0;
        for (JsonObject note : req.state.list(NOTES)) {
            String id = State.str(note, "travelID");
            if (id.matches("N\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(1)));
            }
        }
        return String.format(Locale.US, "N%03d", max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
