package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Address routes of the backend replacement: the area tree (province, city, zone from the seed's
 * "areas"), the user's delivery addresses (list, add, update / set default, delete) and the
 * default address. Addresses live in state.list("addresses"), each with AddressBean's keys plus
 * userName (owner); isDefault "1" marks the one default address of a user.
 */
public class AddressRoutes {

    static final String ROOT = "000000";
    static final String[] ADDRESS_KEYS = {"addressID", "addressInfor", "contactName", "isDefault",
            "telNum", "areaID", "areaName"};
    static final String[] DEFAULT_KEYS = {"addressID", "contactName", "telNum", "areaName", "addressInfor"};

    static void register(BackendServer server) {
        server.route("/user/getAreaByAreaCode", AddressRoutes::getAreaByAreaCode);
        server.route("/user/getAddressList", AddressRoutes::getAddressList);
        // 应用在签名之后才放入地址内容和 isDefault
        server.route("/user/insertUserAddress", AddressRoutes::insertUserAddress,
                "areaID", "addressInfor", "contactName", "telNum", "isDefault");
        server.route("/user/updateUserAddress", AddressRoutes::updateUserAddress,
                "areaID", "addressInfor", "contactName", "telNum", "isDefault");
        server.route("/user/deleteUserAddress", AddressRoutes::deleteUserAddress);
        server.route("/user/getDefaultAddressByUserName", AddressRoutes::getDefaultAddress);
    }

    /** The areas under one area code ("000000" = the provinces). */
    static Result getAreaByAreaCode(Request req) {
        String code = req.param("areaCode", null);
        if (code == null) {
            return Result.fail("地区编码不能为空");
        }
        List<JsonObject> children = new ArrayList<JsonObject>();
        for (JsonObject area : req.state.list("areas")) {
            if (code.equals(State.str(area, "parentCode"))) {
                children.add(State.pick(area, "areaCode", "areaName"));
            }
        }
        return Result.ok("查询成功", children);
    }

    static Result getAddressList(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : addresses(req.state, user.userName)) {
            out.add(State.pick(a, ADDRESS_KEYS));
        }
        return Result.ok("查询成功", out);
    }

    static Result insertUserAddress(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String contactName = req.param("contactName", null);
        String telNum = req.param("telNum", null);
        String addressInfor = req.param("addressInfor", null);
        if (contactName == null || telNum == null || addressInfor == null) {
            return Result.fail("收货人、电话和详细地址不能为空");
        }
        String areaName = areaName(req.state, req.param("areaID", null));
        if (areaName == null) {
            return Result.fail("请选择所在地区");
        }
        JsonObject a = new JsonObject();
        a.addProperty("addressID", nextID(req.state));
        a.addProperty("userName", user.userName);
        a.addProperty("contactName", contactName);
        a.addProperty("telNum", telNum);
        a.addProperty("areaID", req.param("areaID").trim());
        a.addProperty("areaName", areaName);
        a.addProperty("addressInfor", addressInfor);
        a.addProperty("isDefault", "0");
        req.state.list("addresses").add(a);
        if ("1".equals(req.param("isDefault"))) {
            makeDefault(req.state, user.userName, a);
        }
        return Result.ok("添加成功", State.pick(a, ADDRESS_KEYS));
    }

    /** Changes the fields that are sent; setting the default only sends isDefault. */
    static Result updateUserAddress(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject a = own(req.state, user.userName, req.param("addressID"));
        if (a == null) {
            return Result.fail("该地址不存在");
        }
        String areaID = req.param("areaID", null);
        String areaName = null;
        if (areaID != null) {
            areaName = areaName(req.state, areaID);
            if (areaName == null) {
                return Result.fail("请选择所在地区");
            }
        }
        String[] fields = {"contactName", "telNum", "addressInfor"};
        for (String key : fields) {
            if (req.param(key) != null && req.param(key, null) == null) {
                return Result.fail("收货人、电话和详细地址不能为空");
            }
        }
        for (String key : fields) {
            if (req.param(key) != null) {
                a.addProperty(key, req.param(key).trim());
            }
        }
        if (areaID != null) {
            a.addProperty("areaID", areaID);
            a.addProperty("areaName", areaName);
        }
        if ("1".equals(req.param("isDefault"))) {
            makeDefault(req.state, user.userName, a);
        } else if ("0".equals(req.param("isDefault"))) {
            a.addProperty("isDefault", "0");
        }
        return Result.ok("修改成功", State.pick(a, ADDRESS_KEYS));
    }

    static Result deleteUserAddress(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        JsonObject a = own(req.state, user.userName, req.param("addressID"));
        if (a == null) {
            return Result.fail("该地址不存在");
        }
        req.state.list("addresses").remove(a);
        return Result.ok("删除成功");
    }

    /** The user's default address (AreaBean keys), or an empty list when there is none. */
    static Result getDefaultAddress(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        for (JsonObject a : addresses(req.state, user.userName)) {
            if ("1".equals(State.str(a, "isDefault"))) {
                return Result.ok("查询成功", State.pick(a, DEFAULT_KEYS));
            }
        }
        return Result.ok("暂无默认地址");
    }

    // ******************************** 工具 ******************************** //

    static List<JsonObject> addresses(State state, String userName) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : state.list("addresses")) {
            if (userName.equals(State.str(a, "userName"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The user's address with that id, or null (also for another user's address). */
    static JsonObject own(State state, String userName, String addressID) {
        JsonObject a = state.find("addresses", "addressID", addressID);
        return a != null && userName.equals(State.str(a, "userName")) ? a : null;
    }

    /** The one default of the user: the others lose it. */
    private static void makeDefault(State state, String userName, JsonObject chosen) {
        for (JsonObject a : addresses(state, userName)) {
            a.addProperty("isDefault", a == chosen ? "1" : "0");
        }
    }

    /** The names from the province down to the area, joined as the app shows them; null if unknown. */
    static String areaName(State state, String areaID) {
        JsonObject area = state.find("areas", "areaCode", areaID);
        if (area == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        while (area != null) {
            name.insert(0, State.str(area, "areaName"));
            area = state.find("areas", "areaCode", State.str(area, "parentCode"));
        }
        return name.toString();
    }

    private static String nextID(State state) {
        int max = 0;
        for (JsonObject a : state.list("addresses")) {
            try {
                max = Math.max(max, Integer.parseInt(State.str(a, "addressID")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }
}
