package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Farm-stay and scenic-ticket routes of the backend replacement: the two lists (city, type,
 * name and sort filters), the details, and the orders (state.list("orders"), orderKind "agri" /
 * "ticket"; see OrderRoutes).
 */
public class FarmTicketRoutes {

    /**
     * One catalogue kind and the keys its screens read. Items without a price sort as price 0;
     * an item's collections are the lineCollections whose lineID is its id (farm stays are
     * collected there).
     */
    static class Kind {
        final String items;
        final String types;
        final String idKey;
        final String nameKey;
        final Listing listing;
        final String[] detailKeys;

        Kind(String items, String types, String idKey, String nameKey, String priceKey,
             String[] listKeys, String[] detailKeys) {
            this.items = items;
            this.types = types;
            this.idKey = idKey;
            this.nameKey = nameKey;
            this.listing = new Listing(listKeys, "salesQty", priceKey, 0, idKey, "lineCollections", "lineID");
            this.detailKeys = detailKeys;
        }
    }

    /** FarmStayBean / FarmStayDetailsBean keys. */
    static final Kind FARM = new Kind("farmStays", "farmTypes", "agriID", "agriName", "lowestPrice",
            new String[]{"agriID", "agriImg", "agriIntro", "agriName", "content", "gradeName", "listImg",
                    "lowestPrice", "starName"},
            new String[]{"agriID", "agriImg", "agriIntro", "agriLable", "agriName", "details",
                    "lowestPrice", "retailPrice", "specialAttention", "serviceItems", "shareUrl"});
    /** EntranceBean / EntranceDetailsBean keys. */
    static final Kind SCENIC = new Kind("scenics", "scenicTypes", "scenicID", "scenicName", "subDisprice",
            new String[]{"featuredIntro", "listImg", "scenicGrade", "scenicID", "scenicName", "subDisprice",
                    "theme"},
            new String[]{"address", "areaName", "buyNote", "featuredIntro", "scenicID", "scenicImg",
                    "scenicIntro", "scenicName", "ticketInforList"});

    /** The order keys the app reads back (OrderBean and the order details beans). */
    static final String[] ORDER_KEYS = {"orderID", "orderNO", "orderTime", "orderMoney", "linkName", "telNum",
            "productEffect", "totalNum", "listImg", "agriID", "agriName", "agriImg", "lowestPrice",
            "scenicID", "scenicName", "scenicImg", "ticketID", "ticketName", "subDisprice"};

    static void register(BackendServer server) {
        server.route("/home/getAgriTourListQueryCriteria", req -> queryCriteria(req, FARM));
        server.route("/home/getAgriTourListOfName", req -> ofName(req, FARM));
        server.route("/home/getAgriTourListOfAllType", req -> flatList(req, FARM, "0"));
        server.route("/home/getAgriTourListOfCityCode", req -> flatList(req, FARM, "0"));
        server.route("/home/getAgriTourListForSalesDesc", req -> flatList(req, FARM, "3"));
        server.route("/home/getAgriTourListForPriceAsc", req -> flatList(req, FARM, "2"));
        server.route("/home/getAgriTourInfo", req -> details(req, FARM, "该农家乐不存在"));
        server.route("/home/getTicketListQueryCriteria", req -> queryCriteria(req, SCENIC));
        server.route("/home/getScenicInforListOfName", req -> ofName(req, SCENIC));
        server.route("/home/getScenicInforListOfAllType", req -> flatList(req, SCENIC, "0"));
        server.route("/home/getScenicInforListOfCityCode", req -> flatList(req, SCENIC, "0"));
        server.route("/home/getScenicInforListForSalesDesc", req -> flatList(req, SCENIC, "3"));
        server.route("/home/getScenicInforListForPriceAsc", req -> flatList(req, SCENIC, "2"));
        server.route("/home/getScenicTicketDetails", req -> details(req, SCENIC, "该景区不存在"));
        // 应用在签名之后才放入 totalNum 和 startTime
        server.route("/myOrder/addMyOrderAgriTour", FarmTicketRoutes::addAgriOrder, "totalNum", "startTime");
        server.route("/myOrder/addMyOrderScenicTicket", FarmTicketRoutes::addTicketOrder, "totalNum", "startTime");
    }

    // ******************************** 列表 ******************************** //

    /** data[0] is a HomeCommonListBean: allTypeList and the filtered, sorted commonList. */
    static Result queryCriteria(Request req, Kind kind) {
        List<JsonObject> items = filtered(req, kind, req.param("sort", "0"));
        return Result.ok("查询成功", Listing.typesAndItems(req.state, kind.types, items));
    }

    /** The items whose name holds the search word, as a flat list. */
    static Result ofName(Request req, Kind kind) {
        String word = req.param(kind.nameKey, null);
        if (word == null) {
            return Result.fail("请输入搜索内容");
        }
        List<JsonObject> found = Listing.named(req.state.list(kind.items), word, kind.nameKey);
        if (found.isEmpty()) {
            return Result.fail("没有找到“" + word + "”相关的结果");
        }
        return Result.ok("查询成功", kind.listing.sorted(req.state, found, "0"));
    }

    /** A flat list with the city / type filters sent and a fixed sort. */
    static Result flatList(Request req, Kind kind, String sort) {
        return Result.ok("查询成功", filtered(req, kind, sort));
    }

    /** By the cityCode and allTypeID sent, sorted by the sort code (see Listing.sorted). */
    static List<JsonObject> filtered(Request req, Kind kind, String sort) {
        return kind.listing.sorted(req.state, Listing.byCityAndType(req, req.state.list(kind.items)), sort);
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Result details(Request req, Kind kind, String notFound) {
        JsonObject item = req.state.find(kind.items, kind.idKey, req.param(kind.idKey));
        if (item == null) {
            return Result.fail(notFound);
        }
        return Result.ok("查询成功", State.pick(item, kind.detailKeys));
    }

    // ******************************** 下单 ******************************** //

    static Result addAgriOrder(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject farm = req.state.find(FARM.items, "agriID", req.param("agriID"));
        if (farm == null) {
            return Result.fail("该农家乐不存在");
        }
        String error = checkNumAndDate(req, "请选择份数");
        if (error != null) {
            return Result.fail(error);
        }
        JsonObject order = newOrder(req, user, "agri", State.str(farm, "lowestPrice"));
        for (String key : new String[]{"agriID", "agriName", "agriImg", "listImg", "lowestPrice"}) {
            order.addProperty(key, State.str(farm, key));
        }
        req.state.list("orders").add(order);
        return Result.ok("下单成功", State.pick(order, ORDER_KEYS));
    }

    static Result addTicketOrder(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String ticketID = req.param("ticketID", "");
        JsonObject scenic = null;
        JsonObject ticket = null;
        for (JsonObject s : req.state.list(SCENIC.items)) {
            JsonElement tickets = s.get("ticketInforList");
            if (tickets != null && tickets.isJsonArray()) {
                for (JsonElement t : tickets.getAsJsonArray()) {
                    if (ticketID.equals(State.str(t.getAsJsonObject(), "ticketID"))) {
                        scenic = s;
                        ticket = t.getAsJsonObject();
                    }
                }
            }
        }
        if (ticket == null) {
            return Result.fail("该门票不存在");
        }
        String error = checkNumAndDate(req, "请选择购票数量");
        if (error != null) {
            return Result.fail(error);
        }
        JsonObject order = newOrder(req, user, "ticket", State.str(ticket, "subDisprice"));
        for (String key : new String[]{"scenicID", "scenicName", "scenicImg", "listImg"}) {
            order.addProperty(key, State.str(scenic, key));
        }
        for (String key : new String[]{"ticketID", "ticketName", "subDisprice"}) {
            order.addProperty(key, State.str(ticket, key));
        }
        req.state.list("orders").add(order);
        return Result.ok("下单成功", State.pick(order, ORDER_KEYS));
    }

    /** The message for a bad totalNum (not a whole number from 1 up) or startTime (not a day from today on), else null. */
    static String checkNumAndDate(Request req, String noNum) {
        try {
            if (Integer.parseInt(req.param("totalNum", "0")) < 1) {
                return noNum;
            }
        } catch (NumberFormatException e) {
            return noNum;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setLenient(false);
        try {
            Date start = day.parse(req.param("startTime", ""));
            if (start.before(day.parse(day.format(new Date())))) {
                return "不能选择今天以前的日期";
            }
        } catch (ParseException e) {
            return "请先选择日期";
        }
        return null;
    }

    /** A new unpaid order of the user: the common keys, money = unit price x totalNum. */
    static JsonObject newOrder(Request req, State.User user, String orderKind, String unitPrice) {
        int id = 1;
        for (JsonObject o : req.state.list("orders")) {
            id = Math.max(id, (int) number(State.str(o, "orderID")) + 1);
        }
        String num = req.param("totalNum", "1");
        BigDecimal money = new BigDecimal(unitPrice.isEmpty() ? "0" : unitPrice).multiply(new BigDecimal(num));
        Date now = Calendar.getInstance().getTime();
        JsonObject order = new JsonObject();
        order.addProperty("orderID", String.valueOf(id));
        order.addProperty("orderNO", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now)
                + String.format(Locale.US, "%04d", id));
        order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        order.addProperty("orderMoney", money.stripTrailingZeros().toPlainString());
        order.addProperty("linkName", user.nickName == null || user.nickName.isEmpty() ? user.userName : user.nickName);
        order.addProperty("telNum", user.userName);
        order.addProperty("productEffect", req.param("startTime"));
        order.addProperty("totalNum", num);
        order.addProperty("userName", user.userName);
        order.addProperty("orderKind", orderKind);
        order.addProperty("orderState", "notPay");
        return order;
    }
}
