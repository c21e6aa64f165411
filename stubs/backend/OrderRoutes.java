package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * "My orders" routes of the backend replacement: the user's orders of each kind listed by state,
 * the details of one order, cancelling an unpaid order, confirming receipt of goods and the
 * comment that moves an order to completed. Orders live in state.list("orders")
 * (orderKind line / agri / ticket / goods, orderState notPay / paid
 * / delivered / successful / completed); the app's orderStatus is derived from them here. Lines,
 * farm stays and tickets are "act" orders: the app cancels a farm stay through the line route.
 * A comment is kept on the order (act) or on its goods line (goods): commentNote, commentEvaluate
 * and the two other stars commentEvaluate2, commentEvaluate3.
 */
public class OrderRoutes {

    static final String ORDERS = "orders";

    /** OrderBean keys (the order lists). */
    static final String[] ORDER_KEYS = {"orderID", "actualPay", "orderMoney", "goodsPrice", "goodsQty",
            "goodsName", "linkName", "telNum", "orderNO", "orderTime", "orderStatus", "goodsListImg", "lineID",
            "lineName", "goodsID", "agriName", "agriID", "scenicID", "scenicName", "commonName", "insurance",
            "totalVisitors", "totalAdults", "ticketName", "listImg", "subLineName", "productEffect", "ticketID"};
    /** CommentBean keys (the completed lists). */
    static final String[] COMMENT_KEYS = {"commentEvaluate", "commentNote", "goodsPrice", "goodsQty", "goodsName",
            "listImg", "goodsID", "orderStatus", "goodsSlug", "lowestPrice", "subLineName", "agriName", "theme",
            "scenicGrade", "scenic", "agriID", "lineID", "scenicName", "subDisprice", "agriIntro", "featuredIntro"};
    static final String[] LINE_DETAIL_KEYS = {"lowestPrice", "lineImg", "lineName", "linkName", "orderID",
            "orderMoney", "orderNO", "orderTime", "productEffect", "telNum", "totalAdults", "totalVisitors"};
    static final String[] AGRI_DETAIL_KEYS = {"lowestPrice", "linkName", "orderID", "orderMoney", "orderNO",
            "orderTime", "productEffect", "telNum", "totalNum", "agriImg", "agriName"};
    static final String[] TICKET_DETAIL_KEYS = {"scenicImg", "scenicName", "subDisprice", "linkName", "orderID",
            "orderMoney", "orderNO", "orderTime", "productEffect", "telNum", "ticketName", "totalNum"};
    static final String[] GOODS_DETAIL_KEYS = {"shipName", "shipTelnum", "areaName", "shipAddress", "orderID",
            "orderMoney", "orderNO", "orderTime"};
    /** GoodsDetailsBean keys of a goods line. */
    static final String[] GOODS_LINE_KEYS = {"goodsID", "goodsName", "listImg", "salePrice", "goodsQty"};

    static void register(BackendServer server) {
        String[][] act = {{"Line", "line"}, {"Agri", "agri"}, {"Ticket", "ticket"}};
        for (String[] k : act) {
            final String kind = k[1];
            server.route("/myOrder/getMyOrder" + k[0] + "ListNotPay", req -> list(req, kind, "notPay"));
            server.route("/myOrder/getMyOrder" + k[0] + "ListPaid", req -> list(req, kind, "paid"));
            server.route("/myOrder/getMyOrder" + k[0] + "ListSuccessful", req -> list(req, kind, "successful"));
            server.route("/myOrder/getMyOrder" + k[0] + "ListCompleted", req -> completed(req, kind));
        }
        server.route("/myOrder/getMyOrderGoodsListNotPay", req -> list(req, "goods", "notPay"));
        server.route("/myOrder/getMyOrderGoodsListUndelivered", req -> list(req, "goods", "paid"));
        server.route("/myOrder/getMyOrderGoodsListDelivered", req -> list(req, "goods", "delivered"));
        server.route("/myOrder/getMyOrderGoodsListSuccessful", req -> list(req, "goods", "successful"));
        server.route("/myOrder/getMyOrderGoodsListCompleted", req -> completed(req, "goods"));

        server.route("/myOrder/getMyOrderLineDetails", req -> details(req, "line", LINE_DETAIL_KEYS));
        server.route("/myOrder/getMyOrderAgriDetails", req -> details(req, "agri", AGRI_DETAIL_KEYS));
        server.route("/myOrder/getMyOrderTicketDetails", req -> details(req, "ticket", TICKET_DETAIL_KEYS));
        server.route("/myOrder/getMyOrderGoodsDetails", req -> goodsDetails(req, false));
        server.route("/myOrder/getMyOrderGoodsDetailsForComment", req -> goodsDetails(req, true));

        // 农家乐的取消也走线路的地址: 三种活动订单都能取消
        server.route("/myOrder/deleteMyOrderLineInfor", req -> cancel(req, false));
        server.route("/myOrder/deleteMyOrderTicketInfor", req -> cancel(req, false));
        server.route("/myOrder/deleteMyOrderGoodsInfor", req -> cancel(req, true));
        server.route("/myOrder/updateMyOrderGoodsConfirmReceipt", OrderRoutes::confirmReceipt);
        // 应用在签名之后才放入评论内容和评分
        server.route("/myOrder/addMyCommentPub", OrderRoutes::addComment, "commentNote", "commentEvaluate*");
    }

    // ******************************** 列表 ******************************** //

    /** The user's orders of one kind in one state, newest first, as OrderBean. */
    static Result list(Request req, String kind, String orderState) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject order : orders(req.state, user.userName, kind, orderState)) {
            out.add(State.pick(view(req.state, order), ORDER_KEYS));
        }
        return Result.ok("查询成功", out);
    }

    /** The user's completed orders of one kind with their comments, as CommentBean (goods: one per goods line). */
    static Result completed(Request req, String kind) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject order : orders(req.state, user.userName, kind, "completed")) {
            if (!"goods".equals(kind)) {
                out.add(State.pick(view(req.state, order), COMMENT_KEYS));
                continue;
            }
            for (JsonObject line : goodsLines(order)) {
                JsonObject v = merged(req.state.find("goods", "goodsID", State.str(line, "goodsID")), line);
                v.addProperty("goodsPrice", State.str(line, "salePrice"));
                v.addProperty("orderStatus", status(order));
                out.add(State.pick(v, COMMENT_KEYS));
            }
        }
        return Result.ok("查询成功", out);
    }

    // ******************************** 详情 ******************************** //

    static Result details(Request req, String kind, String[] keys) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject order = own(req.state, user.userName, req.param("orderID"));
        if (order == null || !kind.equals(State.str(order, "orderKind"))) {
            return Result.fail("订单不存在");
        }
        return Result.ok("查询成功", State.pick(view(req.state, order), keys));
    }

    /** A goods order as OrderDetailsBean; forComment: only a received order, with the goods not yet commented. */
    static Result goodsDetails(Request req, boolean forComment) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject order = own(req.state, user.userName, req.param("orderID"));
        if (order == null || !"goods".equals(State.str(order, "orderKind"))) {
            return Result.fail("订单不存在");
        }
        if (forComment && !"successful".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单不是待评价订单");
        }
        JsonObject out = State.pick(order, GOODS_DETAIL_KEYS);
        JsonArray lines = new JsonArray();
        for (JsonObject line : goodsLines(order)) {
            if (!forComment || State.str(line, "commentNote").isEmpty()) {
                lines.add(State.pick(line, GOODS_LINE_KEYS));
            }
        }
        out.add("goodsInforList", lines);
        return Result.ok("查询成功", out);
    }

    // ******************************** 操作 ******************************** //

    /** Cancels (removes) an unpaid order: goods, or an act order (line, farm stay, ticket). */
    static Result cancel(Request req, boolean goods) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject order = own(req.state, user.userName, req.param("orderID"));
        if (order == null || goods != "goods".equals(State.str(order, "orderKind"))) {
            return Result.fail("订单不存在");
        }
        if (!"notPay".equals(State.str(order, "orderState"))) {
            return Result.fail("只有待付款的订单可以取消");
        }
        req.state.list(ORDERS).remove(order);
        return Result.ok("订单已取消");
    }

    /** A delivered goods order is received: it waits for the comment. */
    static Result confirmReceipt(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject order = own(req.state, user.userName, req.param("orderID"));
        if (order == null || !"goods".equals(State.str(order, "orderKind"))) {
            return Result.fail("订单不存在");
        }
        if (!"delivered".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单还未发货");
        }
        order.addProperty("orderState", "successful");
        return Result.ok("已确认收货");
    }

    /**
     * Stores the comment of an order waiting for one (goods: of one goods line) and moves the
     * order to completed (goods: once every line has its comment).
     */
    static Result addComment(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject order = own(req.state, user.userName, req.param("orderID"));
        if (order == null) {
            return Result.fail("订单不存在");
        }
        if (!"successful".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单不是待评价订单");
        }
        String note = req.param("commentNote", null);
        if (note == null) {
            return Result.fail("评论内容不能为空");
        }
        // 星级 0-5 (应用发送 RatingBar 的值, 例如 "4.0"), 未打分为 0
        String evaluate = req.param("commentEvaluate1", "0");
        try {
            float stars = Float.parseFloat(evaluate);
            if (stars < 0 || stars > 5) {
                return Result.fail("评分不正确");
            }
        } catch (NumberFormatException e) {
            return Result.fail("评分不正确");
        }
        if (!"goods".equals(State.str(order, "orderKind"))) {
            String[] ids = {"lineID", "agriID", "scenicID"};
            for (String key : ids) {
                if (req.param(key) != null && !req.param(key).equals(State.str(order, key))) {
                    return Result.fail("订单与评价的产品不符");
                }
            }
            order.addProperty("commentNote", note);
            order.addProperty("commentEvaluate", evaluate);
            keepOtherStars(req, order);
            order.addProperty("orderState", "completed");
            return Result.ok("评论成功");
        }
        JsonObject commented = null;
        boolean allDone = true;
        for (JsonObject line : goodsLines(order)) {
            if (commented == null && State.str(line, "commentNote").isEmpty()
                    && State.str(line, "goodsID").equals(req.param("goodsID"))) {
                line.addProperty("commentNote", note);
                line.addProperty("commentEvaluate", evaluate);
                keepOtherStars(req, line);
                commented = line;
            }
            allDone &= !State.str(line, "commentNote").isEmpty();
        }
        if (commented == null) {
            return Result.fail("该商品已评价或不在订单中");
        }
        if (allDone) {
            order.addProperty("orderState", "completed");
        }
        return Result.ok("评论成功");
    }

    // ******************************** 工具 ******************************** //

    /** 服务态度、价格两项星级 (commentEvaluate2、commentEvaluate3) 照收下, 未打分为 0。 */
    private static void keepOtherStars(Request req, JsonObject comment) {
        comment.addProperty("commentEvaluate2", req.param("commentEvaluate2", "0"));
        comment.addProperty("commentEvaluate3", req.param("commentEvaluate3", "0"));
    }

    /** The user's orders of a kind ("line" covers casual and topical lines) in a state, newest first. */
    static List<JsonObject> orders(State state, String userName, String kind, String orderState) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : state.list(ORDERS)) {
            if (userName.equals(State.str(o, "userName")) && kind.equals(State.str(o, "orderKind"))
                    && orderState.equals(State.str(o, "orderState"))) {
                out.add(o);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return State.str(b, "orderTime").compareTo(State.str(a, "orderTime"));
            }
        });
        return out;
    }

    /** The user's order with that id, or null (also for another user's order). */
    static JsonObject own(State state, String userName, String orderID) {
        JsonObject o = state.find(ORDERS, "orderID", orderID);
        return o != null && userName.equals(State.str(o, "userName")) ? o : null;
    }

    /**
     * The app's orderStatus of an order. Act orders: 1 unpaid, 2 paid, 3 to comment; goods: 9
     * unpaid, 10 to deliver, 11 to receive, 14 to comment, 3 completed. Other states keep the
     * order's own orderStatus.
     */
    static String status(JsonObject order) {
        String state = State.str(order, "orderState");
        String[][] map = "goods".equals(State.str(order, "orderKind"))
                ? new String[][]{{"notPay", "9"}, {"paid", "10"}, {"delivered", "11"}, {"successful", "14"},
                {"completed", "3"}}
                : new String[][]{{"notPay", "1"}, {"paid", "2"}, {"successful", "3"}};
        for (String[] m : map) {
            if (m[0].equals(state)) {
                return m[1];
            }
        }
        return State.str(order, "orderStatus");
    }

    /**
     * The order over its product from the catalogue (names, pictures, prices the order itself may
     * lack; a ticket over its ticket type), with the derived orderStatus.
     */
    static JsonObject view(State state, JsonObject order) {
        String kind = State.str(order, "orderKind");
        JsonObject product = null;
        if ("line".equals(kind)) {
            product = state.find("casualLines", "lineID", State.str(order, "lineID"));
            if (product == null) {
                product = state.find("topicalLines", "lineID", State.str(order, "lineID"));
            }
        } else if ("agri".equals(kind)) {
            product = state.find("farmStays", "agriID", State.str(order, "agriID"));
        } else if ("ticket".equals(kind)) {
            product = state.find("scenics", "scenicID", State.str(order, "scenicID"));
            JsonElement tickets = product == null ? null : product.get("ticketInforList");
            if (tickets != null && tickets.isJsonArray()) {
                for (JsonElement t : tickets.getAsJsonArray()) {
                    if (State.str(t.getAsJsonObject(), "ticketID").equals(State.str(order, "ticketID"))) {
                        product = merged(product, t.getAsJsonObject());
                    }
                }
            }
        }
        JsonObject v = merged(product, order);
        v.addProperty("orderStatus", status(order));
        return v;
    }

    /** A copy of base (may be null) with every member of over put on top. */
    static JsonObject merged(JsonObject base, JsonObject over) {
        JsonObject v = base == null ? new JsonObject() : base.deepCopy();
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            v.add(e.getKey(), e.getValue().deepCopy());
        }
        return v;
    }

    /** The goods lines of a goods order (goodsInforList). */
    static List<JsonObject> goodsLines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<JsonObject>();
        JsonElement list = order.get("goodsInforList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement line : list.getAsJsonArray()) {
                lines.add(line.getAsJsonObject());
            }
        }
        return lines;
    }
}
