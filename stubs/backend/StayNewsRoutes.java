package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Hot-spring stay (hostel) and news routes of the backend replacement. The hostel calls answer
 * without the CommonResult wrapper, as HomeStayUI / HomeStayDetailsUI parse them:
 * {"list":[...]} and {"success":0,"info":{...}}.
 */
public class StayNewsRoutes {

    /** The keys of HomeStayListBean.ListBean, HomeStayDetailsBean.InfoBean and NewsDetailsBean. */
    static final String[] HOSTEL_KEYS = {"id", "title", "detailImg", "acreage", "intentionPrice",
            "proName", "cityName", "areaName", "address"};
    static final String[] HOSTEL_INFO_KEYS = {"title", "detailImg", "proName", "cityName", "areaName",
            "contactPerson", "telNum", "imgList"};
    static final String[] ARTICLE_INFO_KEYS = {"articleName", "articleTime", "author", "artiIntro",
            "articleImg"};

    static void register(BackendServer server) {
        server.route("/sharePlatform/hostel/getHostelList", StayNewsRoutes::getHostelList);
        server.route("/sharePlatform/hostel/getHostelInfoById", StayNewsRoutes::getHostelInfoById);
        server.route("/sharePlatform/hostel/takeHostel", StayNewsRoutes::takeHostel);
        server.route("/home/getArticleList", StayNewsRoutes::getArticleList);
        server.route("/home/getArticleInfo", StayNewsRoutes::getArticleInfo);
    }

    // ******************************** 温泉度假(民宿) ******************************** //

    /**
     * Filters: a_id (district), min_/max_price (intentionPrice), min_/max_acreage, min_/max_age
     * (houseAge); order_type "intention_price desc|asc", "hot desc", "takeNum desc"; paging
     * current_page (from 0) and page_size.
     */
    static Result getHostelList(Request req) {
        String areaId = req.param("a_id", null);
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject hostel : req.state.list("hostels")) {
            if (areaId != null && !areaId.equals(State.str(hostel, "aId"))) {
                continue;
            }
            if (inRange(req, hostel, "intentionPrice", "min_price", "max_price")
                    && inRange(req, hostel, "acreage", "min_acreage", "max_acreage")
                    && inRange(req, hostel, "houseAge", "min_age", "max_age")) {
                hits.add(hostel);
            }
        }
        sort(hits, req.param("order_type", null));

        int page = Math.max(0, toInt(req.param("current_page", "0"), 0));
        int size = Math.max(1, toInt(req.param("page_size", "10"), 10));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < hits.size() && i < (page + 1) * size; i++) {
            list.add(State.pick(hits.get(i), HOSTEL_KEYS));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return Result.bare(answer);
    }

    /** A bound that is missing or not a number does not filter. */
    private static boolean inRange(Request req, JsonObject item, String key, String minParam, String maxParam) {
        double value = toDouble(State.str(item, key), 0);
        double min = toDouble(req.param(minParam, null), Double.NEGATIVE_INFINITY);
        double max = toDouble(req.param(maxParam, null), Double.POSITIVE_INFINITY);
        return value >= min && value <= max;
    }

    /** "column direction", the column in the app's names; unknown columns keep the seed order. */
    private static void sort(List<JsonObject> hits, String orderType) {
        if (orderType == null) {
            return;
        }
        String[] parts = orderType.trim().split("\\s+");
        final String key;
        if ("intention_price".equals(parts[0])) {
            key = "intentionPrice";
        } else if ("hot".equals(parts[0]) || "takeNum".equals(parts[0])) {
            key = parts[0];
        } else {
            return;
        }
        final boolean desc = parts.length > 1 && "desc".equalsIgnoreCase(parts[1]);
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(toDouble(State.str(a, key), 0), toDouble(State.str(b, key), 0));
                return desc ? -c : c;
            }
        });
    }

    /** {"success":0,"info":{...}}; an unknown id answers success 1. */
    static Result getHostelInfoById(Request req) {
        JsonObject hostel = req.state.find("hostels", "id", req.param("hostel_id", null));
        JsonObject answer = new JsonObject();
        if (hostel == null) {
            answer.addProperty("success", 1);
            answer.addProperty("msg", "房源不存在");
        } else {
            answer.addProperty("success", 0);
            answer.add("info", State.pick(hostel, HOSTEL_INFO_KEYS));
        }
        return Result.bare(answer);
    }

    /** Stores a booking (hostel_id, contact_person, tel_num) and counts it in the hostel's takeNum. */
    static Result takeHostel(Request req) {
        String hostelId = req.param("hostel_id", null);
        JsonObject hostel = req.state.find("hostels", "id", hostelId);
        JsonObject answer = new JsonObject();
        if (hostel == null) {
            answer.addProperty("success", 1);
            answer.addProperty("msg", "房源不存在");
            return Result.bare(answer);
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("hostelId", hostelId);
        booking.addProperty("contactPerson", req.param("contact_person", ""));
        booking.addProperty("telNum", req.param("tel_num", ""));
        booking.addProperty("takeTime", String.valueOf(System.currentTimeMillis()));
        req.state.list("hostelBookings").add(booking);
        hostel.addProperty("takeNum", String.valueOf(toInt(State.str(hostel, "takeNum"), 0) + 1));

        answer.addProperty("success", 0);
        answer.addProperty("msg", "认购成功");
        return Result.bare(answer);
    }

    // ******************************** 资讯 ******************************** //

    /** Every article, the latest first (ArticleBean keys); none at all is a failure the app shows. */
    static Result getArticleList(Request req) {
        List<JsonObject> articles = new ArrayList<JsonObject>(req.state.list("articles"));
        Collections.sort(articles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return State.str(b, "articleTime").compareTo(State.str(a, "articleTime"));
            }
        });
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (JsonObject article : articles) {
            data.add(State.pick(article, HomeRoutes.ARTICLE_KEYS));
        }
        if (data.isEmpty()) {
            return Result.fail("暂无资讯");
        }
        return Result.ok("获取成功", data);
    }

    /** data[0] is the article's NewsDetailsBean (artiIntro is its HTML). */
    static Result getArticleInfo(Request req) {
        JsonObject article = req.state.find("articles", "articleID", req.param("articleID", null));
        if (article == null) {
            return Result.fail("该资讯不存在");
        }
        return Result.ok("获取成功", State.pick(article, ARTICLE_INFO_KEYS));
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static double toDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
