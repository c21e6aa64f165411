/*
 * Serves the booking calls of a local backend from shared State lists. It lists a line's group
 * dates, prices visitor counts against one group date, and appends unpaid line orders to "orders".
 * It builds a signed Alipay app-pay string for an unpaid order and keeps each user's travellers in
 * "visitors". Prices are recomputed from the group and insurance records through linePrice and
 * insurancePrice, both for the total screen and when an order is placed, so the app's own amounts
 * are not used.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelio.global.GlobalParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Booking routes of the backend replacement: a line's group dates and prices, the total of a
 * line order, placing an unpaid line order (state.list("orders"), see OrderRoutes),
 * the signed pay string handed to the Alipay stand-in, and the user's travellers
 * (state.list("visitors"): TravelPersonBean keys plus userName, the owner).
 */
public class BookingRoutes {

    static final String[] GROUP_KEYS = {"startDate", "adultPrice", "kidPrice"};
    static final String[] INSURANCE_KEYS = {"insuranceID", "insuranceCompany", "adultInsurancePrice",
            "childInsurancePrice", "feePerc"};
    static final String[] VISITOR_KEYS = {"visitorID", "visitorName", "visitorIDCard", "visitorPhone", "userType"};
    /** What the order screens read of a line order (OrderBean / LeisureOrderDetailsBean keys). */
    static final String[] ORDER_KEYS = {"orderID", "orderNO", "orderTime", "orderMoney", "orderStatus", "lineID",
            "lineName", "subLineName", "listImg", "totalVisitors", "totalAdults", "productEffect", "linkName",
            "telNum"};

    /** The app's code for "no group dates", which shows its no-data view. */
    static final int NO_GROUPS = 106;
    /** The app shows the msg of this code when a total can't be given. */
    static final int BAD_COUNT = 120;
    /** Weights and check characters of an 18-digit ID number (GB 11643). */
    static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final String ID_CHECKS = "10X98765432";

    /** The merchant key the pay strings are signed with (RSA2, as Alipay's app pay asks). */
    private static KeyPair merchantKey;

    static void register(BackendServer server) {
        server.route("/home/getCasualOrTopicalGroupList", BookingRoutes::getGroupList);
        // 应用在签名之后才放入人数和日期
        server.route("/myOrder/getMyOrderLineTotalSum", BookingRoutes::getLineTotalSum,
                "totalVisitors", "totalAdults", "startTime");
        server.route("/myOrder/addMyOrderLineList", BookingRoutes::addLineOrder,
                "totalVisitors", "totalAdults", "startTime", "insuranceID", "orderMoney",
                "visitorName_*", "visitorIDCard_*", "visitorPhone_*", "userType_*");
        server.route("/alipay/alipayActOrder", BookingRoutes::alipayActOrder);
        server.route("/visitor/getVisitorListPage", BookingRoutes::getVisitorList, "pageNum", "pageSize");
        server.route("/visitor/addVisitorInfo", BookingRoutes::addVisitor,
                "visitorName", "visitorPhone", "userType");
        server.route("/visitor/deleteVisitorInfo", BookingRoutes::deleteVisitor);
    }

    // ******************************** 团期和价格 ******************************** //

    /** The line's group dates from today on, earliest first (ProductDatePriceBean). */
    static Result getGroupList(Request req) {
        JsonObject line = line(req.state, req.param("lineId"));
        if (line == null) {
            return Result.fail(NO_GROUPS, "该线路不存在");
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (JsonObject group : groups(line)) {
            if (State.str(group, "startDate").compareTo(today()) >= 0) {
                groups.add(State.pick(group, GROUP_KEYS));
            }
        }
        if (groups.isEmpty()) {
            return Result.fail(NO_GROUPS, "暂无团期");
        }
        return Result.ok("查询成功", groups);
    }

    /** The price of the counts on one group date, with the insurances to choose from (OrderBean). */
    static Result getLineTotalSum(Request req) {
        if (req.user() == null) {
            return Result.fail("请先登录");
        }
        JsonObject line = line(req.state, req.param("lineID"));
        if (line == null) {
            return Result.fail("该线路不存在");
        }
        JsonObject group = group(line, req.param("startTime"));
        if (group == null) {
            // 该日期没有团: 成功但无数据, 应用提示选择其它日期
            return Result.ok("该日期无团期");
        }
        int visitors = wholeNumber(req.param("totalVisitors"));
        int adults = wholeNumber(req.param("totalAdults"));
        String error = checkCounts(group, visitors, adults);
        if (error != null) {
            return Result.fail(BAD_COUNT, error);
        }
        JsonObject order = new JsonObject();
        order.addProperty("lineID", State.str(line, "lineID"));
        order.addProperty("lineName", State.str(line, "lineName"));
        order.addProperty("totalVisitors", String.valueOf(visitors));
        order.addProperty("totalAdults", String.valueOf(adults));
        order.addProperty("orderMoney", money(linePrice(group, visitors, adults)));
        JsonArray insurances = new JsonArray();
        for (JsonObject insurance : req.state.list("insurances")) {
            insurances.add(State.pick(insurance, INSURANCE_KEYS));
        }
        order.add("insurance", insurances);
        return Result.ok("查询成功", order);
    }

    // ******************************** 下单 ******************************** //

    /**
     * Places an unpaid line order for the listed travellers. The money is computed here (group
     * prices plus the chosen insurance); the app's orderMoney is not taken.
     */
    static Result addLineOrder(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject line = line(req.state, req.param("lineID"));
        if (line == null) {
            return Result.fail("该线路不存在");
        }
        String startTime = req.param("startTime", "");
        JsonObject group = group(line, startTime);
        if (group == null) {
            return Result.fail("您选择的日期无团期，请选择其它日期");
        }
        int visitors = wholeNumber(req.param("totalVisitors"));
        int adults = wholeNumber(req.param("totalAdults"));
        String error = checkCounts(group, visitors, adults);
        if (error != null) {
            return Result.fail(error);
        }
        JsonArray travellers = new JsonArray();
        int adultTravellers = 0;
        for (int i = 0; i < visitors; i++) {
            String name = req.param("visitorName_" + i, null);
            String idCard = req.param("visitorIDCard_" + i, null);
            String phone = req.param("visitorPhone_" + i, null);
            String type = req.param("userType_" + i, null);
            if (name == null || idCard == null || phone == null || type == null) {
                return Result.fail("出行人信息不完整");
            }
            if ("1".equals(type)) {
                adultTravellers++;
            }
            JsonObject t = new JsonObject();
            t.addProperty("visitorName", name);
            t.addProperty("visitorIDCard", idCard);
            t.addProperty("visitorPhone", phone);
            t.addProperty("userType", type);
            travellers.add(t);
        }
        if (adultTravellers != adults) {
            return Result.fail("出行人中的成人数与成人票数不符");
        }
        JsonObject insurance = req.state.find("insurances", "insuranceID", req.param("insuranceID"));
        if (insurance == null) {
            return Result.fail("请选择保险");
        }
        BigDecimal price = linePrice(group, visitors, adults);
        BigDecimal total = price.add(insurancePrice(insurance, price, visitors, adults));

        // 订单号和其它种类的订单同一规则: orderID 依次加一, orderNO 为时间加 orderID
        List<JsonObject> orders = req.state.list("orders");
        int id = 1;
        for (JsonObject o : orders) {
            id = Math.max(id, wholeNumber(State.str(o, "orderID")) + 1);
        }
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("orderID", String.valueOf(id));
        order.addProperty("orderNO", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now)
                + String.format(Locale.US, "%04d", id));
        order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        order.addProperty("orderMoney", money(total));
        order.addProperty("orderStatus", "1");
        order.addProperty("lineID", State.str(line, "lineID"));
        order.addProperty("lineName", State.str(line, "lineName"));
        order.addProperty("subLineName", State.str(line, "subLineName"));
        order.addProperty("listImg", State.str(line, "listImg"));
        order.addProperty("lineImg", State.str(line, "lineImg"));
        order.addProperty("lowestPrice", State.str(line, "lowestPrice"));
        order.addProperty("totalVisitors", String.valueOf(visitors));
        order.addProperty("totalAdults", String.valueOf(adults));
        order.addProperty("productEffect", startTime);
        // 联系人: 下单的用户
        order.addProperty("linkName", user.nickName == null || user.nickName.isEmpty() ? user.userName : user.nickName);
        order.addProperty("telNum", user.userName);
        JsonArray chosen = new JsonArray();
        chosen.add(State.pick(insurance, INSURANCE_KEYS));
        order.add("insurance", chosen);
        order.add("visitors", travellers);
        order.addProperty("userName", user.userName);
        order.addProperty("orderKind", "line");
        order.addProperty("orderState", "notPay");
        order.addProperty("tourType", State.str(line, "tourType"));
        orders.add(order);
        return Result.ok("下单成功", State.pick(order, ORDER_KEYS));
    }

    // ******************************** 支付 ******************************** //

    /**
     * The signed order string for Alipay's app pay of an unpaid order (lines, farm stays,
     * tickets), as OrderInfo. The stand-in PayTask never pays it, so the order stays unpaid.
     */
    static Result alipayActOrder(Request req) throws Exception {
        JsonObject order = req.state.find("orders", "orderNO", req.param("orderId"));
        if (order == null) {
            return Result.fail("订单不存在");
        }
        if (!"notPay".equals(State.str(order, "orderState"))) {
            return Result.fail("该订单不是待付款订单");
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", State.str(order, "orderNO"));
        biz.addProperty("total_amount", State.str(order, "orderMoney"));
        biz.addProperty("subject", subject(order));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<String, String>();
        // The app_id is a fixed value in this stub, whereas Alipay's app pay expects the
        // merchant's own app ID assigned by Alipay.
        params.put("app_id", "2021000000000000");
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");

        // 按键排序拼接后签名, 每个值再做 URL 编码
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
                encoded.append('&');
            }
            content.append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(merchantKey().getPrivate());
        rsa.update(content.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(rsa.sign());
        encoded.append("&sign=").append(URLEncoder.encode(sign, "UTF-8"));

        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("orderInfo", encoded.toString());
        return Result.ok("获取成功", orderInfo);
    }

    /**
     * The merchant key pair is generated in memory on the first pay call and kept only for this
     * process, so each restart signs with a new key, and this class does not hand out its public
     * half. Alipay checks RSA2 signatures against the public key the merchant has uploaded to it.
     */
    private static synchronized KeyPair merchantKey() throws Exception {
        if (merchantKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            merchantKey = generator.generateKeyPair();
        }
        return merchantKey;
    }

    private static String subject(JsonObject order) {
        for (String key : new String[]{"lineName", "agriName", "scenicName", "goodsName"}) {
            if (!State.str(order, key).isEmpty()) {
                return State.str(order, key);
            }
        }
        return "订单" + State.str(order, "orderNO");
    }

    // ******************************** 出行人 ******************************** //

    /** The user's travellers, newest first, one page (pageNum from 0). */
    static Result getVisitorList(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonObject v : req.state.list("visitors")) {
            if (user.userName.equals(State.str(v, "userName"))) {
                own.add(0, State.pick(v, VISITOR_KEYS));
            }
        }
        int pageNum = Math.max(0, wholeNumber(req.param("pageNum", "0")));
        int pageSize = Math.max(1, wholeNumber(req.param("pageSize", "10")));
        int from = (int) Math.min((long) pageNum * pageSize, own.size());
        int to = (int) Math.min((long) from + pageSize, own.size());
        return Result.ok("查询成功", own.subList(from, to));
    }

    /**
     * Adds a traveller, or updates the user's traveller with the same ID number (the app's edit
     * sends the same call).
     */
    static Result addVisitor(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String name = req.param("visitorName", null);
        String idCard = req.param("visitorIDCard", null);
        String phone = req.param("visitorPhone", null);
        String type = req.param("userType", "1");
        if (name == null || idCard == null || phone == null) {
            return Result.fail("出行人信息不能为空");
        }
        if (!validIDCard(idCard)) {
            return Result.fail("身份证号码不正确");
        }
        if (!phone.matches(GlobalParams.PHONE_REGEX)) {
            return Result.fail("手机号码不正确");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Result.fail("出行人类型不正确");
        }
        JsonObject visitor = null;
        for (JsonObject v : req.state.list("visitors")) {
            if (user.userName.equals(State.str(v, "userName")) && idCard.equals(State.str(v, "visitorIDCard"))) {
                visitor = v;
            }
        }
        if (visitor == null) {
            visitor = new JsonObject();
            visitor.addProperty("visitorID", nextVisitorID(req.state));
            visitor.addProperty("visitorIDCard", idCard);
            visitor.addProperty("userName", user.userName);
            req.state.list("visitors").add(visitor);
        }
        visitor.addProperty("visitorName", name);
        visitor.addProperty("visitorPhone", phone);
        visitor.addProperty("userType", type);
        return Result.ok("保存成功", State.pick(visitor, VISITOR_KEYS));
    }

    static Result deleteVisitor(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String visitorID = req.param("visitorID", "");
        Iterator<JsonObject> it = req.state.list("visitors").iterator();
        while (it.hasNext()) {
            JsonObject v = it.next();
            if (user.userName.equals(State.str(v, "userName")) && visitorID.equals(State.str(v, "visitorID"))) {
                it.remove();
                return Result.ok("删除成功");
            }
        }
        return Result.fail("出行人不存在");
    }

    /** 15 digits with a valid birth date, or 18 characters whose last is the check character. */
    static boolean validIDCard(String id) {
        if (id.matches(GlobalParams.CERTIFICATE_REGEX_15)) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == id.charAt(17);
    }

    private static String nextVisitorID(State state) {
        int max = 0;
        for (JsonObject v : state.list("visitors")) {
            String id = State.str(v, "visitorID");
            if (id.startsWith("V")) {
                max = Math.max(max, wholeNumber(id.substring(1)));
            }
        }
        return "V" + (max + 1);
    }

    // ******************************** 计算 ******************************** //

    /** A casual or topical line by its lineID, or null. */
    static JsonObject line(State state, String lineID) {
        JsonObject line = state.find("casualLines", "lineID", lineID);
        return line != null ? line : state.find("topicalLines", "lineID", lineID);
    }

    private static List<JsonObject> groups(JsonObject line) {
        List<JsonObject> groups = new ArrayList<JsonObject>();
        JsonElement list = line.get("lineGroupList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement g : list.getAsJsonArray()) {
                groups.add(g.getAsJsonObject());
            }
        }
        return groups;
    }

    /** The line's group on that date if it is not past, or null. */
    private static JsonObject group(JsonObject line, String date) {
        if (date == null || date.compareTo(today()) < 0) {
            return null;
        }
        for (JsonObject group : groups(line)) {
            if (date.equals(State.str(group, "startDate"))) {
                return group;
            }
        }
        return null;
    }

    /** Why the counts can't be booked on the group, or null when they can. */
    private static String checkCounts(JsonObject group, int visitors, int adults) {
        if (visitors < 1 || adults < 0 || adults > visitors) {
            return "请选择正确的出行人数";
        }
        if (visitors > adults && price(group, "kidPrice").signum() == 0) {
            return "该团期不接受儿童报名";
        }
        return null;
    }

    private static BigDecimal linePrice(JsonObject group, int visitors, int adults) {
        return price(group, "adultPrice").multiply(BigDecimal.valueOf(adults))
                .add(price(group, "kidPrice").multiply(BigDecimal.valueOf(visitors - adults)));
    }

    /** Per person, or (adult price "0") feePerc percent of the line price. */
    private static BigDecimal insurancePrice(JsonObject insurance, BigDecimal linePrice, int visitors, int adults) {
        if ("0".equals(State.str(insurance, "adultInsurancePrice"))) {
            return linePrice.multiply(price(insurance, "feePerc")).divide(BigDecimal.valueOf(100));
        }
        return price(insurance, "adultInsurancePrice").multiply(BigDecimal.valueOf(adults))
                .add(price(insurance, "childInsurancePrice").multiply(BigDecimal.valueOf(visitors - adults)));
    }

    private static BigDecimal price(JsonObject item, String key) {
        String v = State.str(item, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A whole number param, -1 when it is not one. */
    private static int wholeNumber(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
