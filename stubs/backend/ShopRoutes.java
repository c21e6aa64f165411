package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavelio.constant.NetConstant;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shop routes of the backend replacement: the goods list with its filters, name search and
 * sorting, the goods details, goods collections, the cart, goods orders and their pay string,
 * and the customer-service chat token.
 * - Collections: state.list("goodsCollections"), one item per user and goods: GoodsBean keys
 *   (goodsID, goodsName, goodsSlug, goodsImg, listImg, salePrice, sellQty) + userName.
 * - Cart: state.list("cart"), one row per user and goods: {userName, goodsID, goodsQty}.
 * - Orders: state.list("orders") with orderKind "goods" (the stored keys are listed on createGoodsOrder).
 */
public class ShopRoutes {

    static final String GOODS = "goods";
    static final String COLLECTIONS = "goodsCollections";
    static final String CART = "cart";

    /** The keys of GoodsBean. */
    static final String[] LIST_KEYS = {"goodsID", "goodsName", "goodsSlug", "goodsImg", "listImg",
            "salePrice", "sellQty"};
    /** GoodsBean items; goods without a price sort last. */
    static final Listing LISTING = new Listing(LIST_KEYS, "sellQty", "salePrice", Double.MAX_VALUE,
            "goodsID", COLLECTIONS, "goodsID");
    /** The keys of GoodsDetailsBean (isCollect and shareUrl are per request). */
    static final String[] DETAILS_KEYS = {"goodsID", "goodsName", "goodsImg", "listImg", "goodsPrice",
            "salePrice", "goodsQty", "sellQty", "serviceTel", "buyTips"};

    static void register(BackendServer server) {
        server.route("/home/getGoodsListQueryCriteria", ShopRoutes::queryCriteria);
        server.route("/home/getGoodsListOfName", ShopRoutes::ofName);
        server.route("/home/getGoodsListForSalesDesc", req -> plain(req, req.state.list(GOODS), "3"));
        server.route("/home/getGoodsListForPriceAsc", req -> plain(req, req.state.list(GOODS), "2"));
        server.route("/home/getGoodsInfo", ShopRoutes::goodsInfo);
        server.route("/user/addMyGoodsCollect", ShopRoutes::addCollect);
        server.route("/user/deleteMyGoodsCollect", ShopRoutes::deleteCollect);
        // 应用在签名之后才放入 goodsQty
        server.route("/shop/addShoppingCart", ShopRoutes::addToCart, "goodsQty");
        server.route("/shop/getCartList", ShopRoutes::cartList);
        server.route("/shop/updateCart", ShopRoutes::updateCart, "goodsQty");
        server.route("/shop/deleteCart", ShopRoutes::deleteCart);
        // 应用在签名之后才放入 addressID、orderMoney 和各商品数量
        server.route("/myOrder/addMyOrderGoodsList", ShopRoutes::createGoodsOrder,
                "addressID", "orderMoney", "goodsID_*");
        server.route("/alipay/alipayGoodsOrder", ShopRoutes::payString);
        // 客服 token: 应用用的是另一个主机上的完整路径
        server.route("/api/home/rcGetToken", ShopRoutes::rcGetToken);
    }

    // ******************************** 列表与详情 ******************************** //

    /**
     * data[0] is a HomeCommonListBean: allTypeList (goodsTypes) and commonList, filtered by
     * cityCode and allTypeID ("0" = all). sort: "0" as listed, "1" most collected, "2" lowest
     * price, "3" most sold.
     */
    static Result queryCriteria(Request req) {
        List<JsonObject> goods = Listing.byCityAndType(req, req.state.list(GOODS));
        goods = LISTING.sorted(req.state, goods, req.param("sort", "0"));
        return Result.ok("获取成功", Listing.typesAndItems(req.state, "goodsTypes", goods));
    }

    /** Goods whose name holds the keyword; none found is a failure the app shows. */
    static Result ofName(Request req) {
        String word = req.param("goodsName", null);
        if (word == null) {
            return Result.fail("请输入搜索内容");
        }
        List<JsonObject> found = Listing.named(req.state.list(GOODS), word, "goodsName");
        if (found.isEmpty()) {
            return Result.fail("没有找到相关商品");
        }
        return plain(req, found, "0");
    }

    private static Result plain(Request req, List<JsonObject> goods, String sort) {
        return Result.ok("获取成功", LISTING.sorted(req.state, goods, sort));
    }

    /** One goods' details, isCollect for the userName sent (no token: it only marks the star). */
    static Result goodsInfo(Request req) {
        JsonObject goods = req.state.find(GOODS, "goodsID", req.param("goodsID", null));
        if (goods == null) {
            return Result.fail("该商品不存在");
        }
        JsonObject details = State.pick(goods, DETAILS_KEYS);
        String goodsID = State.str(goods, "goodsID");
        details.addProperty("isCollect", collection(req.state, req.param("userName", null), goodsID) != null ? "1" : "0");
        details.addProperty("shareUrl", NetConstant.HOME_HOST + "/share/goods?goodsID=" + goodsID);
        return Result.ok("获取成功", details);
    }

    // ******************************** 收藏 ******************************** //

    static Result addCollect(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject goods = req.state.find(GOODS, "goodsID", req.param("goodsID", null));
        if (goods == null) {
            return Result.fail("该商品不存在");
        }
        if (collection(req.state, user.userName, State.str(goods, "goodsID")) != null) {
            // 应用把 117 当作"已收藏"并显示 msg
            return Result.fail(117, "您已收藏过该商品");
        }
        JsonObject item = State.pick(goods, LIST_KEYS);
        item.addProperty("userName", user.userName);
        req.state.list(COLLECTIONS).add(item);
        return Result.ok("收藏成功");
    }

    static Result deleteCollect(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject item = collection(req.state, user.userName, req.param("goodsID", null));
        if (item == null) {
            return Result.fail("您还没有收藏该商品");
        }
        req.state.list(COLLECTIONS).remove(item);
        return Result.ok("已取消收藏");
    }

    // ******************************** 购物车 ******************************** //

    /** A goods goes in once; a second add answers 116, which the app shows as "already in the cart". */
    static Result addToCart(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject goods = req.state.find(GOODS, "goodsID", req.param("goodsID", null));
        if (goods == null) {
            return Result.fail("该商品不存在");
        }
        if (State.str(goods, "salePrice").isEmpty()) {
            return Result.fail("该商品暂不能购买");
        }
        int qty = quantity(req.param("goodsQty", "1"));
        if (qty < 1) {
            return Result.fail("商品数量不正确");
        }
        String goodsID = State.str(goods, "goodsID");
        if (cartRow(req.state, user.userName, goodsID) != null) {
            return Result.fail(116, "该商品已经在购物车");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userName", user.userName);
        row.addProperty("goodsID", goodsID);
        row.addProperty("goodsQty", String.valueOf(qty));
        req.state.list(CART).add(row);
        return Result.ok("添加成功");
    }

    /** The user's cart rows as ProductBean items; an empty cart is an empty list. */
    static Result cartList(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : req.state.list(CART)) {
            JsonObject goods = req.state.find(GOODS, "goodsID", State.str(row, "goodsID"));
            if (goods != null && user.userName.equals(State.str(row, "userName"))) {
                out.add(product(goods, State.str(row, "goodsQty")));
            }
        }
        return Result.ok("获取成功", out);
    }

    static Result updateCart(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject row = cartRow(req.state, user.userName, req.param("goodsID", null));
        if (row == null) {
            return Result.fail("购物车中没有该商品");
        }
        int qty = quantity(req.param("goodsQty", ""));
        if (qty < 1) {
            return Result.fail("商品数量不正确");
        }
        row.addProperty("goodsQty", String.valueOf(qty));
        return Result.ok("修改成功");
    }

    static Result deleteCart(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject row = cartRow(req.state, user.userName, req.param("goodsID", null));
        if (row == null) {
            return Result.fail("购物车中没有该商品");
        }
        req.state.list(CART).remove(row);
        return Result.ok("删除成功");
    }

    // ******************************** 订单与支付 ******************************** //

    /**
     * An unpaid goods order from goodsID_<id>=<qty> params, shipped to one of the user's addresses.
     * The money is computed here from the goods' sale prices (the app's orderMoney is not trusted).
     * Stored keys: orderID, orderNO, orderTime, orderMoney, addressID, shipName, shipTelnum,
     * areaName, shipAddress (OrderDetailsBean), goodsInforList (GoodsDetailsBean lines: goodsID,
     * goodsName, goodsImg, listImg, salePrice, goodsQty), orderGoodsInforSub
     * (XjTreasurePayedOrder lines: subOrderID, goodsName, goodsImg, goodsQty, goodsPrice,
     * orderStatus "12"), userName, orderKind "goods", orderState "notPay". The ordered goods
     * leave the user's cart.
     */
    static Result createGoodsOrder(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject address = AddressRoutes.own(req.state, user.userName, req.param("addressID", null));
        if (address == null) {
            return Result.fail("请选择收货地址");
        }
        int id = nextOrderID(req.state);
        JsonArray lines = new JsonArray();
        JsonArray subs = new JsonArray();
        List<String> goodsIDs = new ArrayList<String>();
        BigDecimal money = BigDecimal.ZERO;
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!p.getKey().startsWith("goodsID_")) {
                continue;
            }
            JsonObject goods = req.state.find(GOODS, "goodsID", p.getKey().substring("goodsID_".length()));
            if (goods == null || State.str(goods, "salePrice").isEmpty()) {
                return Result.fail("商品不存在或暂不能购买");
            }
            int qty = quantity(p.getValue());
            if (qty < 1) {
                return Result.fail("商品数量不正确");
            }
            money = money.add(new BigDecimal(State.str(goods, "salePrice")).multiply(new BigDecimal(qty)));
            JsonObject line = State.pick(goods, "goodsID", "goodsName", "goodsImg", "listImg", "salePrice");
            line.addProperty("goodsQty", String.valueOf(qty));
            lines.add(line);
            JsonObject sub = new JsonObject();
            sub.addProperty("subOrderID", id + "-" + lines.size());
            sub.addProperty("goodsName", State.str(goods, "goodsName"));
            sub.addProperty("goodsImg", State.str(goods, "listImg"));
            sub.addProperty("goodsQty", String.valueOf(qty));
            sub.addProperty("goodsPrice", State.str(goods, "salePrice"));
            sub.addProperty("orderStatus", "12");
            subs.add(sub);
            goodsIDs.add(State.str(goods, "goodsID"));
        }
        if (lines.size() == 0) {
            return Result.fail("请选择要购买的商品");
        }
        Date now = Calendar.getInstance().getTime();
        JsonObject order = new JsonObject();
        order.addProperty("orderID", String.valueOf(id));
        order.addProperty("orderNO", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now)
                + String.format(Locale.US, "%04d", id));
        order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        order.addProperty("orderMoney", money.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        order.addProperty("addressID", State.str(address, "addressID"));
        order.addProperty("shipName", State.str(address, "contactName"));
        order.addProperty("shipTelnum", State.str(address, "telNum"));
        order.addProperty("areaName", State.str(address, "areaName"));
        order.addProperty("shipAddress", State.str(address, "addressInfor"));
        order.add("goodsInforList", lines);
        order.add("orderGoodsInforSub", subs);
        order.addProperty("userName", user.userName);
        order.addProperty("orderKind", "goods");
        order.addProperty("orderState", "notPay");
        req.state.list("orders").add(order);

        // 下单的商品移出购物车
        Iterator<JsonObject> rows = req.state.list(CART).iterator();
        while (rows.hasNext()) {
            JsonObject row = rows.next();
            if (user.userName.equals(State.str(row, "userName")) && goodsIDs.contains(State.str(row, "goodsID"))) {
                rows.remove();
            }
        }
        return Result.ok("下单成功", State.pick(order, "orderID", "orderNO", "orderTime", "orderMoney"));
    }

    /** The pay string (OrderInfo) of an unpaid goods order, named by its orderNO in orderId. */
    static Result payString(Request req) {
        String orderNO = req.param("orderId", null);
        JsonObject order = req.state.find("orders", "orderNO", orderNO);
        if (order == null || !"goods".equals(State.str(order, "orderKind"))) {
            return Result.fail("订单不存在");
        }
        if (!"notPay".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单已支付");
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderInfo", "out_trade_no=" + orderNO + "&total_amount="
                + State.str(order, "orderMoney") + "&subject=goods");
        return Result.ok("获取成功", info);
    }

    // ******************************** 客服 ******************************** //

    /** A chat token for the user id (the phone) the app sends; the chat itself is a stand-in. */
    static Result rcGetToken(Request req) {
        String userId = req.param("userId", null);
        if (userId == null || req.state.user(userId) == null) {
            return Result.fail("用户不存在");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", "rc-" + userId);
        return Result.ok("获取成功", token);
    }

    // ******************************** 工具 ******************************** //

    static JsonObject collection(State state, String userName, String goodsID) {
        if (userName == null || goodsID == null) {
            return null;
        }
        for (JsonObject item : state.list(COLLECTIONS)) {
            if (userName.equals(State.str(item, "userName")) && goodsID.equals(State.str(item, "goodsID"))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject cartRow(State state, String userName, String goodsID) {
        if (goodsID == null) {
            return null;
        }
        for (JsonObject row : state.list(CART)) {
            if (userName.equals(State.str(row, "userName")) && goodsID.equals(State.str(row, "goodsID"))) {
                return row;
            }
        }
        return null;
    }

    /** A cart row as the app's ProductBean: imgUrl is the list image. */
    private static JsonObject product(JsonObject goods, String qty) {
        JsonObject p = State.pick(goods, "goodsID", "goodsName", "salePrice");
        p.addProperty("imgUrl", State.str(goods, "listImg"));
        p.addProperty("goodsQty", qty);
        return p;
    }

    /** The quantity as a whole number, -1 when it is not one. */
    private static int quantity(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int nextOrderID(State state) {
        int id = 1;
        for (JsonObject o : state.list("orders")) {
            try {
                id = Math.max(id, Integer.parseInt(State.str(o, "orderID")) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        return id;
    }
}
