package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Home routes of the backend replacement: the home page (banners, latest news, guess-you-like
 * lines) and the app version.
 */
public class HomeRoutes {

    /** The keys of BannerBean, ArticleBean and LeisureTravelBean. */
    static final String[] BANNER_KEYS = {"imgUrl", "title", "serviceTel"};
    static final String[] ARTICLE_KEYS = {"articleID", "articleImg", "articleName", "articleTime"};
    static final String[] LINE_KEYS = {"lineID", "subLineName", "listImg", "featuredIntro", "lable",
            "lowestPrice", "salesQty"};

    /** The home page shows the three latest articles. */
    static final int HOME_ARTICLES = 3;

    static void register(BackendServer server) {
        server.route("/home/getHomeList", HomeRoutes::getHomeList);
        server.route("/home/getAppSystemVersionInfo", HomeRoutes::getAppSystemVersionInfo);
    }

    /** data[0] is a HomeMulitBean: banner, article, gyl. */
    static Result getHomeList(Request req) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : req.state.list("banners")) {
            banners.add(State.pick(banner, BANNER_KEYS));
        }

        List<JsonObject> articles = new ArrayList<JsonObject>(req.state.list("articles"));
        Collections.sort(articles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return State.str(b, "articleTime").compareTo(State.str(a, "articleTime"));
            }
        });
        JsonArray latest = new JsonArray();
        for (int i = 0; i < articles.size() && i < HOME_ARTICLES; i++) {
            latest.add(State.pick(articles.get(i), ARTICLE_KEYS));
        }

        // 猜你喜欢: 种子里 gyl 列出的休闲游线路
        JsonArray gyl = new JsonArray();
        for (String lineID : req.state.strings("gyl")) {
            JsonObject line = req.state.find("casualLines", "lineID", lineID);
            if (line != null) {
                gyl.add(State.pick(line, LINE_KEYS));
            }
        }

        JsonObject home = new JsonObject();
        home.add("banner", banners);
        home.add("article", latest);
        home.add("gyl", gyl);
        return Result.ok("获取成功", home);
    }

    /** data[0] is the latest version (UpdateManager.VersionInfo). */
    static Result getAppSystemVersionInfo(Request req) {
        JsonElement version = req.state.seed("version");
        if (version == null) {
            return Result.fail("暂无版本信息");
        }
        return Result.ok("获取成功", version);
    }
}
