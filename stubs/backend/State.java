package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quavelio.constant.NetConstant;
import com.quavelio.utils.AESUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend replacement's state, all in memory: the catalogue read from the seed file
 * (/backend/seed.json on the class path), the users, the verification codes waiting to be used
 * and the uploaded files. Routes run one at a time (the server locks on this object).
 */
public class State {
    public static final String SEED = "/backend/seed.json";

    /** A user as the app's User bean reads it; the password is never sent back. */
    public static class User {
        public String userName;
        public String nickName;
        public String userAge;
        public String userSex;
        public String userImg;
        public String userToken;
        /** The password as the app sends it (AESUtils.MD5 of what was typed). */
        transient String userPwd;
    }

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> lists = new HashMap<String, List<JsonObject>>();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Request.Upload> uploads = new HashMap<String, Request.Upload>();
    private final Random random = new Random();
    private int uploadCount;

    State(JsonObject seed) {
        this.seed = seed;
        datesFromToday(seed);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        items.add(item.getAsJsonObject());
                    }
                }
                lists.put(e.getKey(), items);
            }
        }
        // 种子账户: 明文密码按应用的方式做 MD5 后保存
        for (JsonObject u : list("users")) {
            User user = new Gson().fromJson(u, User.class);
            user.userPwd = AESUtils.MD5(u.get("password").getAsString());
            if (user.userToken == null) {
                user.userToken = newToken();
            }
            users.put(user.userName, user);
        }
    }

    /** Reads the seed file from the class path. */
    public static State fromSeed() {
        InputStream in = State.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed not on the class path: " + SEED);
        }
        try {
            InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    // ******************************** 目录 ******************************** //

    /** The seed's list of one kind (e.g. "banners", "casualLines"); the live, changeable list. */
    public synchronized List<JsonObject> list(String kind) {
        List<JsonObject> items = lists.get(kind);
        if (items == null) {
            items = new ArrayList<JsonObject>();
            lists.put(kind, items);
        }
        return items;
    }

    /** The first item of a kind whose key has the given value, or null (safe beside a running request). */
    public synchronized JsonObject find(String kind, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject item : list(kind)) {
            JsonElement v = item.get(key);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return item;
            }
        }
        return null;
    }

    /** A copy of the item with only the given keys (e.g. a bean's keys for a list view). */
    public static JsonObject pick(JsonObject item, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            JsonElement v = item.get(key);
            if (v != null) {
                copy.add(key, v.deepCopy());
            }
        }
        return copy;
    }

    /** The item's value for the key as a string, "" when missing. */
    public static String str(JsonObject item, String key) {
        JsonElement v = item.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** Any other seed member (a single object such as "version", or a list of plain values). */
    public JsonElement seed(String key) {
        return seed.get(key);
    }

    /** The seed member as a list of strings (e.g. "gyl", a list of lineIDs). */
    public List<String> strings(String key) {
        List<String> values = new ArrayList<String>();
        JsonElement e = seed.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                values.add(v.getAsString());
            }
        }
        return values;
    }

    /**
     * Group dates in the seed are written relative to today, so they never go stale: a
     * "startDate" of "+7" becomes the date seven days from today ("yyyy-MM-dd").
     */
    private static void datesFromToday(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                datesFromToday(item);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> member : o.entrySet()) {
                JsonElement v = member.getValue();
                if ("startDate".equals(member.getKey()) && v.isJsonPrimitive()
                        && v.getAsString().matches("\\+\\d+")) {
                    int days = Integer.parseInt(v.getAsString().substring(1));
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, days);
                    member.setValue(new JsonPrimitive(
                            new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())));
                } else {
                    datesFromToday(v);
                }
            }
        }
    }

    // ******************************** 用户 ******************************** //

    public User user(String userName) {
        return userName == null ? null : users.get(userName);
    }

    /** A new user with a new token. */
    public User addUser(String userName, String userPwd) {
        User user = new User();
        user.userName = userName;
        user.nickName = userName;
        user.userImg = "";
        user.userToken = newToken();
        user.userPwd = userPwd;
        users.put(userName, user);
        return user;
    }

    public boolean checkPwd(User user, String userPwd) {
        return user.userPwd != null && user.userPwd.equals(userPwd);
    }

    public void setPwd(User user, String userPwd) {
        user.userPwd = userPwd;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ******************************** 验证码 ******************************** //

    /** A fresh 6-digit code for the phone, replacing any earlier one. */
    public String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The code waiting for the phone, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** True when the code is the one sent to the phone; a matching code is used up. */
    public boolean useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    // ******************************** 上传 ******************************** //

    /** Keeps the file and returns the URL it is served under (on the made-up host). */
    public String saveUpload(Request.Upload upload) {
        String name = (++uploadCount) + "-" + safeName(upload.fileName);
        uploads.put(name, upload);
        return NetConstant.HOME_HOST + "/upload/" + name;
    }

    /** The uploaded file of that name (the last path segment of its URL), or null. */
    public Request.Upload upload(String name) {
        return uploads.get(name);
    }

    private static String safeName(String fileName) {
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName;
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
