package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelio.constant.NetConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Catalogue routes of the backend replacement: the leisure (casual) and theme (topical) line
 * lists with their filters, name search and sorting, the line details, and line collections.
 * Collections live in state.list("lineCollections"), one item per user and line:
 * {userName, lineID, lineName, linePrice, lineImg} (LineCollectionBean keys + the owner).
 */
public class CatalogueRoutes {

    static final String CASUAL = "casualLines";
    static final String TOPICAL = "topicalLines";
    static final String COLLECTIONS = "lineCollections";

    /** The keys of LeisureTravelDetailsBean (isCollect and shareUrl are per request). */
    static final String[] DETAILS_KEYS = {"lineID", "lineName", "lineImg", "linePrice", "lowestPrice",
            "featuredIntro", "intro", "bookNote", "priceContent", "priceNotContent", "tips", "routeDays",
            "lable", "typeID"};
    /** LeisureTravelBean items; lines without a price sort last. */
    static final Listing LINES = new Listing(HomeRoutes.LINE_KEYS, "salesQty", "lowestPrice", Double.MAX_VALUE,
            "lineID", COLLECTIONS, "lineID");

    static void register(BackendServer server) {
        server.route("/home/getCasualOrTopicalListQueryCriteria", CatalogueRoutes::queryCriteria);
        server.route("/home/getTopicalList", CatalogueRoutes::queryCriteria);
        lists(server, "/home/getCasualList", CASUAL);
        lists(server, "/home/getTopicalList", TOPICAL);
        server.route("/home/getCasualInfo", CatalogueRoutes::info);
        server.route("/home/getTopicalInfo", CatalogueRoutes::info);
        // 应用在签名之后才放入 typeID
        server.route("/user/addMyLineCollect", CatalogueRoutes::addCollect, "typeID");
        server.route("/user/deleteMyLineCollect", CatalogueRoutes::deleteCollect);
    }

    /** The single-purpose lists of one kind: by name, type, city, sales and price. */
    private static void lists(BackendServer server, String prefix, final String kind) {
        server.route(prefix + "OfName", req -> ofName(req, kind));
        // 主题游的"类型"是省份
        final String typeKey = CASUAL.equals(kind) ? "allTypeID" : "privinceId";
        server.route(prefix + "OfAllType", req -> plain(req, filter(req, kind, typeKey, req.param("allTypeID", "0")), "0"));
        server.route(prefix + "OfCityCode", req -> plain(req, filter(req, kind, "cityCode", req.param("cityCode", "0")), "0"));
        server.route(prefix + "ForSalesDesc", req -> plain(req, req.state.list(kind), "3"));
        server.route(prefix + "ForPriceAsc", req -> plain(req, req.state.list(kind), "2"));
    }

    /**
     * tourType "1": casual lines by cityCode and allTypeID, data[0] a HomeCommonListBean
     * (allTypeList, commonList). tourType "2": topical lines by privinceId, data[0] an
     * InboundTripListBean (shortCountry, longCountry, commonList). "0" or blank = no filter.
     * sort: "0" as listed, "1" most collected, "2" lowest price, "3" most sold.
     */
    static Result queryCriteria(Request req) {
        // 主题游的重新加载走 getTopicalList，参数相同
        String tourType = req.path.equals("/home/getTopicalList") ? "2" : req.param("tourType", "");
        String sort = req.param("sort", "0");
        JsonObject answer = new JsonObject();
        if ("1".equals(tourType)) {
            List<JsonObject> lines = Listing.byCityAndType(req, req.state.list(CASUAL));
            answer.add("allTypeList", array(req.state.list("casualTypes")));
            answer.add("commonList", array(LINES.sorted(req.state, lines, sort)));
        } else if ("2".equals(tourType)) {
            List<JsonObject> lines = filter(req, TOPICAL, "privinceId", req.param("privinceId", "0"));
            answer.add("shortCountry", array(req.state.list("themeShortProvinces")));
            answer.add("longCountry", array(req.state.list("themeLongProvinces")));
            answer.add("commonList", array(LINES.sorted(req.state, lines, sort)));
        } else {
            return Result.fail("线路类型错误");
        }
        return Result.ok("获取成功", answer);
    }

    /** Lines whose name or short name holds the keyword; none found is a failure the app shows. */
    static Result ofName(Request req, String kind) {
        String word = req.param("lineName", null);
        if (word == null) {
            return Result.fail("请输入搜索内容");
        }
        List<JsonObject> found = Listing.named(req.state.list(kind), word, "lineName", "subLineName");
        if (found.isEmpty()) {
            return Result.fail("没有找到相关线路");
        }
        return plain(req, found, "0");
    }

    /** A plain list of LeisureTravelBean. */
    private static Result plain(Request req, List<JsonObject> lines, String sort) {
        return Result.ok("获取成功", LINES.sorted(req.state, lines, sort));
    }

    /**
     * One line's details (LeisureTravelDetailsBean), with isCollect for the userName sent and a
     * share link. linePrice is empty when the line has no group from today on (nothing to book).
     * Lines are looked up in both kinds, as in one table of lines.
     */
    static Result info(Request req) {
        JsonObject line = line(req, req.param("lineID", null));
        if (line == null) {
            return Result.fail("该线路不存在");
        }
        JsonObject details = State.pick(line, DETAILS_KEYS);
        if (!hasGroupFromToday(line)) {
            details.addProperty("linePrice", "");
        }
        String userName = req.param("userName", null);
        details.addProperty("isCollect", collection(req, userName, State.str(line, "lineID")) != null ? "1" : "0");
        details.addProperty("shareUrl", NetConstant.HOME_HOST + "/share/line?lineID=" + State.str(line, "lineID"));
        return Result.ok("获取成功", details);
    }

    /**
     * Collects a line (or a farm stay, which the farm-stay details also collect here under
     * lineID) for the logged-in user.
     */
    static Result addCollect(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String lineID = req.param("lineID", null);
        JsonObject item = new JsonObject();
        JsonObject line = line(req, lineID);
        if (line != null) {
            item.addProperty("lineName", State.str(line, "lineName"));
            item.addProperty("linePrice", State.str(line, "lowestPrice"));
            item.addProperty("lineImg", State.str(line, "listImg"));
        } else {
            JsonObject farm = req.state.find("farmStays", "agriID", lineID);
            if (farm == null) {
                return Result.fail("该线路不存在");
            }
            item.addProperty("lineName", State.str(farm, "agriName"));
            item.addProperty("linePrice", State.str(farm, "lowestPrice"));
            item.addProperty("lineImg", State.str(farm, "listImg"));
        }
        if (collection(req, user.userName, lineID) != null) {
            return Result.fail("您已收藏过该线路");
        }
        item.addProperty("userName", user.userName);
        item.addProperty("lineID", lineID);
        req.state.list(COLLECTIONS).add(item);
        return Result.ok("收藏成功");
    }

    static Result deleteCollect(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject item = collection(req, user.userName, req.param("lineID", null));
        if (item == null) {
            return Result.fail("您还没有收藏该线路");
        }
        req.state.list(COLLECTIONS).remove(item);
        return Result.ok("已取消收藏");
    }

    // ******************************** 工具 ******************************** //

    private static JsonObject line(Request req, String lineID) {
        JsonObject line = req.state.find(CASUAL, "lineID", lineID);
        return line != null ? line : req.state.find(TOPICAL, "lineID", lineID);
    }

    private static JsonObject collection(Request req, String userName, String lineID) {
        if (userName == null || lineID == null) {
            return null;
        }
        for (JsonObject item : req.state.list(COLLECTIONS)) {
            if (userName.equals(State.str(item, "userName")) && lineID.equals(State.str(item, "lineID"))) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> filter(Request req, String kind, String key, String value) {
        return Listing.filter(req.state.list(kind), key, value);
    }

    private static boolean hasGroupFromToday(JsonObject line) {
        JsonElement groups = line.get("lineGroupList");
        if (groups == null || !groups.isJsonArray()) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (JsonElement group : groups.getAsJsonArray()) {
            if (group.isJsonObject() && State.str(group.getAsJsonObject(), "startDate").compareTo(today) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(item.deepCopy());
        }
        return out;
    }
}
