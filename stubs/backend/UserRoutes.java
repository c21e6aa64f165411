package backend;

/**
 * Account routes of the backend replacement: verification code, register, login (password and
 * token), reset and change password, nickname / age / sex, avatar upload. Users are named by
 * userName (the phone) and userToken; passwords are kept as the app sends them (an MD5).
 */
public class UserRoutes {

    static void register(BackendServer server) {
        server.route("/user/postVCode", UserRoutes::postVCode);
        server.route("/user/userRegister", UserRoutes::userRegister);
        server.route("/user/userLogin", UserRoutes::userLogin);
        server.route("/user/userLoginForToken", UserRoutes::userLoginForToken);
        server.route("/user/resetPwd", UserRoutes::resetPwd);
        server.route("/user/updatePwd", UserRoutes::updatePwd);
        // 应用在签名之后才放入 nickName
        server.route("/user/updateNickName", UserRoutes::updateNickName, "nickName");
        server.route("/user/updateAge", UserRoutes::updateAge);
        server.route("/user/updateSex", UserRoutes::updateSex);
        server.route("/user/uploadimage", UserRoutes::uploadImage);
    }

    /** Sends a code: printed on the console in place of the SMS gateway. */
    static Result postVCode(Request req) {
        String phone = req.param("userName", null);
        if (phone == null) {
            return Result.fail("手机号不能为空");
        }
        String code = req.state.newCode(phone);
        System.out.println("[backend] verification code for " + phone + ": " + code);
        return Result.ok("验证码已发送，请注意查收");
    }

    static Result userRegister(Request req) {
        String phone = req.param("userName", null);
        String pwd = req.param("userPwd", null);
        String code = req.param("verifyCode", null);
        if (phone == null || pwd == null || code == null) {
            return Result.fail("手机号、密码和验证码不能为空");
        }
        if (req.state.user(phone) != null) {
            return Result.fail("该手机号已注册");
        }
        if (!req.state.useCode(phone, code)) {
            return Result.fail("验证码错误");
        }
        return Result.ok("注册成功", req.state.addUser(phone, pwd));
    }

    static Result userLogin(Request req) {
        State.User user = req.state.user(req.param("userName", null));
        if (user == null) {
            return Result.fail("该用户不存在");
        }
        if (!req.state.checkPwd(user, req.param("userPwd"))) {
            return Result.fail("密码错误");
        }
        return Result.ok("登录成功", user);
    }

    static Result userLoginForToken(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("登录已失效，请重新登录");
        }
        return Result.ok("登录成功", user);
    }

    static Result resetPwd(Request req) {
        String phone = req.param("userName", null);
        String pwd = req.param("userPwd", null);
        State.User user = req.state.user(phone);
        if (user == null) {
            return Result.fail("该用户不存在");
        }
        if (pwd == null) {
            return Result.fail("密码不能为空");
        }
        if (!req.state.useCode(phone, req.param("verifyCode", ""))) {
            return Result.fail("验证码错误");
        }
        req.state.setPwd(user, pwd);
        return Result.ok("密码重置成功", user);
    }

    static Result updatePwd(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        if (!req.state.checkPwd(user, req.param("oldPwd"))) {
            return Result.fail("原密码错误");
        }
        String newPwd = req.param("newPwd", null);
        if (newPwd == null) {
            return Result.fail("新密码不能为空");
        }
        req.state.setPwd(user, newPwd);
        return Result.ok("密码修改成功", user);
    }

    static Result updateNickName(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String nickName = req.param("nickName", null);
        if (nickName == null) {
            return Result.fail("昵称不能为空");
        }
        user.nickName = nickName;
        return Result.ok("昵称修改成功", user);
    }

    static Result updateAge(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String age = req.param("userAge", null);
        if (age == null || !age.matches("\\d{1,3}")) {
            return Result.fail("请输入正确的年龄");
        }
        user.userAge = age;
        return Result.ok("年龄修改成功", user);
    }

    static Result updateSex(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        String sex = req.param("userSex", null);
        if (!"0".equals(sex) && !"1".equals(sex)) {
            return Result.fail("性别参数错误");
        }
        user.userSex = sex;
        return Result.ok("性别修改成功", user);
    }

    /** Keeps the first uploaded file as the avatar; the user comes back with userImg its URL. */
    static Result uploadImage(Request req) {
        State.User user = req.user();
        if (user == null) {
            return Result.fail("请先登录");
        }
        if (req.files.isEmpty()) {
            return Result.fail("请选择要上传的头像");
        }
        user.userImg = req.state.saveUpload(req.files.get(0));
        return Result.ok("头像上传成功", user);
    }
}
