package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Refund and collection-list routes of the backend replacement, over state.list("orders") (see
 * OrderRoutes), "lineCollections" (CatalogueRoutes) and "goodsCollections"
 * (ShopRoutes; the collection deletes are theirs too).
 * - Refund lists: line and ticket orders that can be refunded (paid, not consumed); farm-stay and
 *   goods orders that can be refunded or are in a refund (their screens label the refund state).
 * - Applying moves an order to "refunding" (farm stays: /myOrder/returnLineOrder; goods: chosen
 *   sub-orders with /myOrder/goodsRefundApply); the Alipay refunds of a paid order
 *   (/alipay/returnLineOrder, /alipay/actRefundUrl) move it to "refunded".
 * - orderStatus is computed from orderState for each answer: lines and tickets "2" (only paid
 *   ones are listed); farm stays "2" refundable, "4" refunding, "9" refunded; goods
 *   sub-orders keep their own ("12" refundable, "4" applied, "8" refunded).
 */
public class RefundCollectRoutes {

    static final String ORDERS = "orders";
    /** The keys of OrderBean. */
    static final String[] ORDER_KEYS = {"orderID", "actualPay", "orderMoney", "goodsPrice", "goodsQty", "goodsName",
            "linkName", "telNum", "orderNO", "orderTime", "orderStatus", "goodsListImg", "lineID", "lineName",
            "goodsID", "agriName", "agriID", "scenicID", "scenicName", "commonName", "insurance", "totalVisitors",
            "totalAdults", "ticketName", "listImg", "subLineName", "productEffect", "ticketID"};
    /** The keys of AgriRefundBean. */
    static final String[] AGRI_KEYS = {"linkName", "telNum", "orderMoney", "orderTime", "productEffect", "orderNO",
            "orderStatus", "totalNum", "listImg", "commentEvaluate", "agriID", "agriName", "orderID"};
    /** The keys of XjTreasurePayedOrder. */
    static final String[] GOODS_KEYS = {"orderNO", "orderTime", "orderMoney", "orderGoodsInforSub"};
    static final String[] SUB_KEYS = {"subOrderID", "goodsName", "goodsImg", "goodsQty", "goodsPrice", "orderStatus"};

    /** Goods orders can be refunded once paid, also when delivered or received (to comment). */
    static final List<String> GOODS_REFUNDABLE = Arrays.asList("paid", "delivered", "successful");

    static void register(BackendServer server) {
        server.route("/myOrder/getMyOrderLineListRefundable", req -> orderList(req, "line"));
        server.route("/myOrder/getMyOrderTicketListRefundable", req -> orderList(req, "ticket"));
        server.route("/myOrder/getMyOrderAgriListRefundable", RefundCollectRoutes::agriList);
        server.route("/myOrder/getMyOrderGoodsListRefundable", RefundCollectRoutes::goodsList);
        // 应用在签名之后才放入 orderID、returnReason / goodsSubID、returnInfo
        server.route("/myOrder/returnLineOrder", RefundCollectRoutes::agriRefundApply, "orderID", "returnReason");
        server.route("/myOrder/goodsRefundApply", RefundCollectRoutes::goodsRefundApply, "goodsSubID", "returnInfo");
        server.route("/alipay/returnLineOrder", RefundCollectRoutes::alipayLineRefund);
        server.route("/alipay/actRefundUrl", RefundCollectRoutes::alipayGoodsRefund);
        server.route("/user/getMyLineCollect", req -> collections(req, "lineCollections",
                "lineID", "lineName", "linePrice", "lineImg"));
        server.route("/user/getMyGoodsCollect", req -> collections(req, "goodsCollections",
                "goodsID", "goodsName", "goodsSlug", "goodsImg", "listImg", "salePrice", "sellQty"));
    }

    // ******************************** 退款列表 ******************************** //

    /** The user's paid line or ticket orders (OrderBean). */
    static Result orderList(Request req, String kind) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject order : orders(req, user, kind)) {
            if ("paid".equals(State.str(order, "orderState"))) {
                JsonObject item = State.pick(order, ORDER_KEYS);
                item.addProperty("orderStatus", "2");
                out.add(item);
            }
        }
        return Result.ok("查询成功", out);
    }

    /** The user's farm-stay orders that are paid or in a refund (AgriRefundBean). */
    static Result agriList(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject order : orders(req, user, "agri")) {
            String status = agriStatus(State.str(order, "orderState"));
            if (status != null) {
                JsonObject item = State.pick(order, AGRI_KEYS);
                item.addProperty("orderStatus", status);
                out.add(item);
            }
        }
        return Result.ok("查询成功", out);
    }

    /** The user's goods orders that can be refunded or are in a refund (XjTreasurePayedOrder). */
    static Result goodsList(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject order : orders(req, user, "goods")) {
            String state = State.str(order, "orderState");
            if (GOODS_REFUNDABLE.contains(state) || "refunding".equals(state) || "refunded".equals(state)) {
                JsonObject item = State.pick(order, "orderNO", "orderTime", "orderMoney");
                JsonArray subs = new JsonArray();
                for (JsonObject sub : subOrders(order)) {
                    subs.add(State.pick(sub, SUB_KEYS));
                }
                item.add("orderGoodsInforSub", subs);
                out.add(item);
            }
        }
        return Result.ok("查询成功", out);
    }

    // ******************************** 申请退款 ******************************** //

    /** A farm-stay refund (FarmStayRefundUI): the user's paid order, with a reason. */
    static Result agriRefundApply(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String reason = req.param("returnReason", null);
        if (reason == null) {
            return Result.fail("请填写退款原因");
        }
        JsonObject order = req.state.find(ORDERS, "orderID", req.param("orderID", null));
        if (order == null || !mine(order, user, "agri")) {
            return Result.fail("订单不存在");
        }
        if (!"paid".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单不能申请退款");
        }
        order.addProperty("orderState", "refunding");
        order.addProperty("returnReason", reason);
        return Result.ok("退款申请已提交");
    }

    /**
     * A goods refund for the chosen sub-orders of the user's orders. The app joins their IDs with
     * "-", which IDs may hold themselves, so the list is read against the IDs that can be refunded.
     */
    static Result goodsRefundApply(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String reason = req.param("returnInfo", null);
        if (reason == null) {
            return Result.fail("请填写退款原因");
        }
        List<JsonObject> refundable = new ArrayList<JsonObject>();
        List<JsonObject> owners = new ArrayList<JsonObject>();
        for (JsonObject order : orders(req, user, "goods")) {
            String state = State.str(order, "orderState");
            if (GOODS_REFUNDABLE.contains(state) || "refunding".equals(state)) {
                for (JsonObject sub : subOrders(order)) {
                    if ("12".equals(State.str(sub, "orderStatus"))) {
                        refundable.add(sub);
                        owners.add(order);
                    }
                }
            }
        }
        List<Integer> chosen = chosen(req.param("goodsSubID", ""), refundable);
        if (chosen == null || chosen.isEmpty()) {
            return Result.fail("请选择要退款的订单");
        }
        for (int i : chosen) {
            refundable.get(i).addProperty("orderStatus", "4");
            refundable.get(i).addProperty("returnInfo", reason);
            owners.get(i).addProperty("orderState", "refunding");
        }
        return Result.ok("退款申请已提交");
    }

    /** Alipay's refund of a paid line, farm-stay or ticket order, named by its orderNO in orderId. */
    static Result alipayLineRefund(Request req) {
        JsonObject order = req.state.find(ORDERS, "orderNO", req.param("orderId", null));
        String kind = order == null ? "" : State.str(order, "orderKind");
        if (!"line".equals(kind) && !"agri".equals(kind) && !"ticket".equals(kind)) {
            return Result.fail("订单不存在");
        }
        if (!"paid".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单不能退款");
        }
        order.addProperty("orderState", "refunded");
        return Result.ok("退款成功");
    }

    /** Alipay's refund of a whole goods order that can be refunded, named by its orderNO in orderId. */
    static Result alipayGoodsRefund(Request req) {
        JsonObject order = req.state.find(ORDERS, "orderNO", req.param("orderId", null));
        if (order == null || !"goods".equals(State.str(order, "orderKind"))) {
            return Result.fail("订单不存在");
        }
        if (!GOODS_REFUNDABLE.contains(State.str(order, "orderState"))) {
            return Result.fail("该订单不能退款");
        }
        for (JsonObject sub : subOrders(order)) {
            sub.addProperty("orderStatus", "8");
        }
        order.addProperty("orderState", "refunded");
        return Result.ok("退款成功");
    }

    // ******************************** 收藏列表 ******************************** //

    /** The collections of the userName sent (the app sends no token here), with the bean's keys. */
    static Result collections(Request req, String kind, String... keys) {
        String userName = req.param("userName", null);
        if (req.state.user(userName) == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : req.state.list(kind)) {
            if (userName.equals(State.str(item, "userName"))) {
                out.add(State.pick(item, keys));
            }
        }
        return Result.ok("查询成功", out);
    }

    // ******************************** 工具 ******************************** //

    /** The user's orders of one kind, newest first. */
    private static List<JsonObject> orders(Request req, State.User user, String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject order : req.state.list(ORDERS)) {
            if (mine(order, user, kind)) {
                out.add(0, order);
            }
        }
        return out;
    }

    private static boolean mine(JsonObject order, State.User user, String kind) {
        return user.userName.equals(State.str(order, "userName")) && kind.equals(State.str(order, "orderKind"));
    }

    /** "2" refundable, "4" refunding, "9" refunded; null for the states the list leaves out. */
    private static String agriStatus(String orderState) {
        if ("paid".equals(orderState)) {
            return "2";
        } else if ("refunding".equals(orderState)) {
            return "4";
        } else if ("refunded".equals(orderState)) {
            return "9";
        }
        return null;
    }

    /**
     * A goods order's sub-orders (orderGoodsInforSub), made from its goods lines (goodsInforList)
     * and kept on the order when it has none yet.
     */
    private static List<JsonObject> subOrders(JsonObject order) {
        JsonElement subs = order.get("orderGoodsInforSub");
        if (subs == null || !subs.isJsonArray()) {
            JsonArray made = new JsonArray();
            JsonElement lines = order.get("goodsInforList");
            if (lines != null && lines.isJsonArray()) {
                for (JsonElement e : lines.getAsJsonArray()) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject sub = new JsonObject();
                    sub.addProperty("subOrderID", State.str(order, "orderID") + "-" + (made.size() + 1));
                    sub.addProperty("goodsName", State.str(line, "goodsName"));
                    sub.addProperty("goodsImg", State.str(line, "listImg"));
                    sub.addProperty("goodsQty", State.str(line, "goodsQty"));
                    sub.addProperty("goodsPrice", State.str(line, "salePrice"));
                    sub.addProperty("orderStatus", "12");
                    made.add(sub);
                }
            }
            order.add("orderGoodsInforSub", made);
            subs = made;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : subs.getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * The indexes (in subs) of the sub-orders named in the "-"-joined list, read from the left,
     * the longest known ID first; null when a part names none of them.
     */
    private static List<Integer> chosen(String joined, List<JsonObject> subs) {
        List<Integer> out = new ArrayList<Integer>();
        String rest = joined.trim();
        while (!rest.isEmpty()) {
            int best = -1;
            for (int i = 0; i < subs.size(); i++) {
                String id = State.str(subs.get(i), "subOrderID");
                boolean fits = rest.equals(id) || rest.startsWith(id + "-");
                if (!id.isEmpty() && fits && (best < 0 || id.length() > State.str(subs.get(best), "subOrderID").length())) {
                    best = i;
                }
            }
            if (best < 0) {
                return null;
            }
            if (!out.contains(best)) {
                out.add(best);
            }
            String id = State.str(subs.get(best), "subOrderID");
            rest = rest.length() == id.length() ? "" : rest.substring(id.length() + 1);
        }
        return out;
    }
}
