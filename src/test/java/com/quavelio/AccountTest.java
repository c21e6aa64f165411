/*
 * Drives the app's account screens end to end under Robolectric, against a server whose state the
 * tests read and change directly. Each test starts the app, moves between screens by clicking view
 * ids and types into fields. It waits for the toast each step should produce, then checks the
 * current screen, the global login fields and the user stored on the server. Tests that need their
 * own account add it under a phone number used by no other test. The one test that edits the
 * version seed puts it back in a finally block.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.State;

import com.google.gson.JsonObject;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.view.mine.AboutUsUI;
import com.quavelio.view.mine.ForgetPwdUI;
import com.quavelio.view.mine.HelpGuideUI;
import com.quavelio.view.mine.LoginUI;
import com.quavelio.view.mine.ModifyPwdUI;
import com.quavelio.view.mine.MyUI;
import com.quavelio.view.mine.PersonalSettingsUI;
import com.quavelio.view.mine.RegisterUI;
import com.quavelio.view.mine.SystemSettingsUI;
import com.quavelio.view.mine.VersionUpdateUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Jobs 2-6: register, log in and out, passwords, personal settings, system settings and help. */
public class AccountTest extends AppTestBase {

    /**
     * The seeded account, used for logging in with its known password and as the number that is
     * already registered.
     */
    private static final String SEED_PHONE = "13912345678";

    // ---------------------------------------------------------------- helpers


    /** Clicks and waits for the toast the click leads to (a stale one of the same text does not count). */
    private void clickForToast(int id, String toast) {
        // The reset has to come before the click, since the toast can appear during the click
        // itself.
        ShadowToast.reset();
        click(id);
        waitForToast(toast);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.common_title_text)).getText().toString();
    }


    /** A user of this test's own (the seeded account stays as the other areas expect it). */
    private void addUser(String phone, String pwd) {
        // The password goes in as its MD5, the same form later handed to checkPwd.
        server.state().addUser(phone, AESUtils.MD5(pwd));
    }

    private String wrongCode(String phone) {
        // Always six digits and always different from the issued code: 111111 when the server sent
        // 000000, otherwise 000000.
        return "000000".equals(server.state().code(phone)) ? "111111" : "000000";
    }

    private void openLogin() {
        click(R.id.mine_layout);
        click(R.id.unlogin_layout);
        // Clicks the not-logged-in area of the my-page screen, so this only works while logged
        // out.
        assertTrue(currentUI() instanceof LoginUI);
    }

    private void logIn(String phone, String pwd) {
        openLogin();
        type(R.id.loginAccount_et, phone);
        type(R.id.loginPwd_et, pwd);
        clickForToast(R.id.login_bt, "登录成功");
        assertTrue(currentUI() instanceof MyUI);
    }

    /** A password field that shows its text stays a text field for the keyboard. */
    private void assertShowsText(int id) {
        // Compares the whole input type, so any extra flag still set on the field fails the check.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) view(id)).getInputType());
    }

    /** The dialog's listener runs from a posted message. */
    private void positive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the dialog's answer", () -> true);
    }

    private void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        waitFor("the click", () -> true);
    }

    // ---------------------------------------------------------------- job 2: register

    @Test
    public void registerWithSmsCodeLogsIn() {
        // A number used only in this test, so the account is new.
        String phone = "13500000201";
        startApp();
        openLogin();
        click(R.id.register_tv);
        assertTrue(currentUI() instanceof RegisterUI);
        assertEquals("注册", title());

        type(R.id.registerPhone_et, phone);
        clickForToast(R.id.get_verify_code_tv, "验证码已发送，请注意查收");
        TextView getCode = (TextView) view(R.id.get_verify_code_tv);
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        // While counting down, the button must not take clicks.
        assertFalse(getCode.isClickable());
        // Moves the main looper's clock past 60 seconds so the countdown ends and the button
        // offers a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        type(R.id.register_pwd_et, "pass1234");
        type(R.id.register_confirm_pwd_et, "pass1234");
        click(R.id.hide_pwd_iv1);
        click(R.id.hide_pwd_iv2);
        assertShowsText(R.id.register_pwd_et);
        assertShowsText(R.id.register_confirm_pwd_et);
        // Types the code the server issued for this phone, as a user would from the message.
        type(R.id.register_verify_code_et, server.state().code(phone));
        clickForToast(R.id.register_bt, "注册成功！");
        assertTrue(currentUI() instanceof MyUI);
        assertTrue(GlobalParams.isLogin);
        assertTrue(texts(currentUI().getChild()).contains(phone));
        // The client has to keep the token the server gave the new user.
        assertEquals(server.state().user(phone).userToken, GlobalParams.USERTOKEN);
    }

    @Test
    public void registerRefusesBadInputTakenPhoneAndWrongCode() {
        startApp();
        openLogin();
        click(R.id.register_tv);
        // Empty phone first, then a five-digit number, each refused; the register button then
        // finds its other fields empty.
        clickForToast(R.id.get_verify_code_tv, "亲！手机号不能为空哦！");
        type(R.id.registerPhone_et, "12345");
        clickForToast(R.id.get_verify_code_tv, "亲！您输入的手机号不存在哦！");
        clickForToast(R.id.register_bt, "亲！内容不能为空哦！");

        type(R.id.registerPhone_et, "13500000202");
        clickForToast(R.id.get_verify_code_tv, "验证码已发送，请注意查收");
        type(R.id.register_pwd_et, "pass1234");
        type(R.id.register_confirm_pwd_et, "pass4321");
        type(R.id.register_verify_code_et, "123456");
        // This step expects the mismatch message whatever the typed code is.
        clickForToast(R.id.register_bt, "亲！您输入的密码不一致哦！");
        type(R.id.register_confirm_pwd_et, "pass1234");
        type(R.id.register_verify_code_et, "12a");
        // Three characters with a letter fail the six-digit check.
        clickForToast(R.id.register_bt, "亲！请输入6位数字验证码哦！");

        type(R.id.register_verify_code_et, wrongCode("13500000202"));
        clickForToast(R.id.register_bt, "验证码错误");
        type(R.id.registerPhone_et, SEED_PHONE);
        // The seeded number already has an account, so this registration is refused.
        clickForToast(R.id.register_bt, "该手机号已注册");
        // None of the refused attempts may leave an account or a login behind.
        assertNull(server.state().user("13500000202"));
        assertFalse(GlobalParams.isLogin);
    }

    // ---------------------------------------------------------------- job 3: log in and out

    @Test
    public void logInTokenLogInAtNextStartAndExitLogin() {
        startApp();
        logIn(SEED_PHONE, "abc123");
        assertTrue(texts(currentUI().getChild()).contains("小游"));

        // the next start logs in again with the saved token
        logOut();
        startApp();
        waitFor("the token login", () -> GlobalParams.isLogin);
        // The token seeded for this account; the start after logOut must have logged in with it.
        assertEquals("seedtoken13912345678", GlobalParams.USERTOKEN);
        click(R.id.mine_layout);
        assertTrue(texts(currentUI().getChild()).contains("小游"));

        click(R.id.system_seeting_layout);
        assertTrue(currentUI() instanceof SystemSettingsUI);
        click(R.id.exit_login_bt);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the exit dialog; the flag, the shown name and the saved token must then all be
        // gone.
        positive(dialog);
        assertTrue(currentUI() instanceof MyUI);
        assertFalse(GlobalParams.isLogin);
        assertTrue(texts(currentUI().getChild()).contains("未登录"));
        // The saved token must be removed, not just the in-memory flag cleared.
        assertNull(activity.getSharedPreferences("login_info", 0).getString("userToken", null));

        // logged out: exit login only says so, and the next start stays logged out
        click(R.id.system_seeting_layout);
        clickForToast(R.id.exit_login_bt, "亲！您还没有登录哦！");
        startApp();
        // Waits for the home list to fill, a sign the start is done, before checking that no login
        // happened.
        waitFor("the home list", () -> ((android.widget.ListView) activity.findViewById(R.id.gyl_lv)).getCount() > 0);
        assertFalse(GlobalParams.isLogin);
    }

    @Test
    public void logInRefusesEmptyBadFormatWrongPasswordAndUnknownUser() {
        startApp();
        openLogin();
        clickForToast(R.id.login_bt, "亲！内容不能为空哦!");
        // Ten digits, one short of a phone number.
        type(R.id.loginAccount_et, "1391234567");
        type(R.id.loginPwd_et, "abc123");
        clickForToast(R.id.login_bt, "亲！您输入的号码不存在哦！");
        type(R.id.loginAccount_et, SEED_PHONE);
        // Three characters fail the password format check.
        type(R.id.loginPwd_et, "abc");
        clickForToast(R.id.login_bt, "亲！您输入的密码格式不对哦！");
        type(R.id.loginPwd_et, "abc124");
        // Shows the password so the input type check applies to the visible field.
        click(R.id.hide_pwd_iv);
        assertShowsText(R.id.loginPwd_et);
        clickForToast(R.id.login_bt, "密码错误");
        // With the last password still typed, an unknown number gets its own answer.
        type(R.id.loginAccount_et, "13500000399");
        clickForToast(R.id.login_bt, "该用户不存在");
        assertTrue(currentUI() instanceof LoginUI);
        assertFalse(GlobalParams.isLogin);
    }

    // ---------------------------------------------------------------- job 4: passwords

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String phone = "13500000401";
        addUser(phone, "old111");
        startApp();
        openLogin();
        click(R.id.forget_pwd_bt);
        assertTrue(currentUI() instanceof ForgetPwdUI);
        type(R.id.forget_pwd_phone_et, phone);
        clickForToast(R.id.get_verify_code_tv, "验证码已发送，请注意查收");
        type(R.id.reset_pwd_et, "new222");
        // Only the confirmation differs, by one character, while the real code is typed, so the
        // mismatch is the only fault.
        type(R.id.reset_confirm_pwd_et, "new223");
        type(R.id.verify_code_et, server.state().code(phone));
        clickForToast(R.id.reset_pwd_bt, "亲！您两次输入的密码不一致哦！");
        type(R.id.reset_confirm_pwd_et, "new222");
        type(R.id.verify_code_et, wrongCode(phone));
        clickForToast(R.id.reset_pwd_bt, "验证码错误");

        type(R.id.verify_code_et, server.state().code(phone));
        clickForToast(R.id.reset_pwd_bt, "密码重置成功！");
        assertTrue(currentUI() instanceof LoginUI);
        type(R.id.loginAccount_et, phone);
        // The old password must now fail and the new one succeed, showing the server replaced it.
        type(R.id.loginPwd_et, "old111");
        clickForToast(R.id.login_bt, "密码错误");
        type(R.id.loginPwd_et, "new222");
        clickForToast(R.id.login_bt, "登录成功");
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndReplacesIt() {
        String phone = "13500000402";
        addUser(phone, "old111");
        startApp();
        click(R.id.mine_layout);
        click(R.id.modify_pwd_layout);
        // Logged out, the change-password entry only shows a dialog and the screen stays put.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(currentUI() instanceof MyUI);

        logIn(phone, "old111");
        click(R.id.modify_pwd_layout);
        assertTrue(currentUI() instanceof ModifyPwdUI);
        clickForToast(R.id.modify_pwd_bt, "亲！内容不能为空");
        type(R.id.old_pwd_et, "old112");
        type(R.id.new_pwd_et, "new222");
        type(R.id.confirm_pwd_et, "new222");
        clickForToast(R.id.modify_pwd_bt, "原密码错误");
        type(R.id.old_pwd_et, "old111");
        clickForToast(R.id.modify_pwd_bt, "密码修改成功！");
        assertTrue(currentUI() instanceof MyUI);

        State.User user = server.state().user(phone);
        // Checks the stored password on the server directly, not only the toast.
        assertFalse(server.state().checkPwd(user, AESUtils.MD5("old111")));
        assertTrue(server.state().checkPwd(user, AESUtils.MD5("new222")));
    }

    // ---------------------------------------------------------------- job 5: personal settings

    @Test
    public void nicknameAgeAndSexAreSaved() {
        String phone = "13500000501";
        addUser(phone, "old111");
        startApp();
        click(R.id.mine_layout);
        click(R.id.system_seeting_layout);
        // Logged out, personal settings are refused with a toast and the screen does not change.
        clickForToast(R.id.personal_settings_layout, "亲！您还没有登录哦！");
        assertTrue(currentUI() instanceof SystemSettingsUI);

        click(R.id.home_layout);
        logIn(phone, "old111");
        click(R.id.system_seeting_layout);
        click(R.id.personal_settings_layout);
        assertTrue(currentUI() instanceof PersonalSettingsUI);
        // The phone shown must be the logged-in account's number.
        assertEquals(phone, shown(R.id.phone_tv));

        click(R.id.nickName_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改昵称", ((TextView) dialog.findViewById(R.id.commonTitle_tv)).getText().toString());
        ShadowToast.reset();
        clickInDialog(R.id.confirm_tv);
        waitForToast("内容不能为空");
        // An empty nickname is refused and the dialog must stay open for another try.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.common_et)).setText("旅行者");
        ShadowToast.reset();
        clickInDialog(R.id.confirm_tv);
        waitForToast("昵称修改成功");
        assertFalse(dialog.isShowing());

        // Types into the same dialog object as the nickname step, so this expects the screen to
        // reuse one dialog for both fields.
        click(R.id.age_layout);
        ((EditText) dialog.findViewById(R.id.common_et)).setText("30");
        ShadowToast.reset();
        clickInDialog(R.id.confirm_tv);
        waitForToast("年龄修改成功");

        click(R.id.sex_layout);
        ShadowToast.reset();
        clickInDialog(R.id.male_layout);
        waitForToast("性别修改成功");
        // Sex and age are checked on the screen after all three edits.
        assertEquals("男", shown(R.id.sex_tv));
        assertEquals("30", shown(R.id.age_tv));

        State.User user = server.state().user(phone);
        assertEquals("旅行者", user.nickName);
        assertEquals("30", user.userAge);
        // The sex is stored as a code, and the male option is expected to give 1.
        assertEquals("1", user.userSex);
        // Two back presses lead from personal settings through system settings to the my-page
        // screen, which must then show the new nickname.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(currentUI() instanceof MyUI);
        assertTrue(texts(currentUI().getChild()).contains("旅行者"));
    }

    @Test
    public void avatarFromCameraAndGalleryIsUploaded() throws Exception {
        String phone = "13500000502";
        addUser(phone, "old111");
        startApp();
        logIn(phone, "old111");
        click(R.id.system_seeting_layout);
        click(R.id.personal_settings_layout);

        // camera: the thumbnail comes back in the result
        ImageView head = (ImageView) view(R.id.headImg_iv);
        // Kept to check that the upload replaces the shown image.
        Drawable before = head.getDrawable();
        click(R.id.headIcon_layout);
        clickInDialog(R.id.take_photo_tv);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answer carries an 8 by 8 bitmap under the data extra, where the screen reads
        // the thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ShadowToast.reset();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
        waitForToast("头像上传成功");
        assertNotSame(before, head.getDrawable());
        String first = server.state().user(phone).userImg;
        // The stored image path must point into the server's upload area and be copied into the
        // global field.
        assertTrue(first, first.contains("/upload/"));
        assertEquals(first, GlobalParams.USERIMG);

        // gallery: the picked image is read through its uri
        File picked = new File(activity.getFilesDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        // Writes a real JPEG so the screen can decode the picked file through its uri.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        click(R.id.headIcon_layout);
        clickInDialog(R.id.choose_local_pic);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        ShadowToast.reset();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("头像上传成功");
        String second = server.state().user(phone).userImg;
        assertFalse(second.equals(first));
        // The uploaded bytes must match the picked file's size, so the file is expected to be sent
        // without re-encoding.
        assertEquals(picked.length(), server.state().upload(second.substring(second.lastIndexOf('/') + 1)).bytes.length);
    }

    // ---------------------------------------------------------------- job 6: system settings and help

    @Test
    public void wipeCacheVersionCheckAndAboutUs() throws Exception {
        startApp();
        click(R.id.mine_layout);
        click(R.id.system_seeting_layout);
        // the screen shows the cache size the host measures
        waitFor("the cache size", () -> shown(R.id.cachesize_tv).matches("[0-9.,]+ \\w*B"));
        File cached = new File(activity.getCacheDir(), "cached.tmp");
        // A fresh file in the cache directory gives the wipe something to remove.
        assertTrue(cached.createNewFile());
        click(R.id.wipe_cache_layout);
        AlertDialog wipe = ShadowAlertDialog.getLatestAlertDialog();
        positive(wipe);
        assertFalse(cached.exists());
        assertEquals("0 KB", shown(R.id.cachesize_tv));

        click(R.id.about_us_layout);
        assertTrue(currentUI() instanceof AboutUsUI);
        assertEquals("关于我们", title());
        assertTrue(texts(currentUI().getChild()).contains("版本号：1.0"));
        activity.onBackPressed();

        click(R.id.version_update_layout);
        assertTrue(currentUI() instanceof VersionUpdateUI);
        assertEquals("当前版本号：1.0", shown(R.id.versionNO_tv));
        // With the seed at the installed version, the check finds nothing newer.
        clickForToast(R.id.updateVersion_btn, "当前已是最新版本");

        JsonObject version = server.state().seed("version").getAsJsonObject();
        try {
            // A higher version code in the seed makes the next check report an update.
            version.addProperty("versionCode", 2);
            version.addProperty("versionName", "1.1");
            click(R.id.updateVersion_btn);
            // The latest dialog could still be the wipe dialog, so the wait needs a different one
            // that is showing.
            waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != wipe
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(update).getMessage().toString().startsWith("发现新版本 1.1"));
            ShadowToast.reset();
            positive(update);
            // Confirming the update only shows a toast with the download address from the seed.
            assertEquals("请前往 " + version.get("downloadUrl").getAsString() + " 下载新版本",
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored even when an assertion fails, since the up-to-date check above depends on
            // the seed's version 1.
            version.addProperty("versionCode", 1);
            version.addProperty("versionName", "1.0");
        }
    }

    @Test
    public void helpGuidesAndTheServicePhone() {
        startApp();
        click(R.id.mine_layout);
        click(R.id.help_layout);
        assertEquals("帮助中心", title());
        click(R.id.how_to_register_layout);
        assertTrue(currentUI() instanceof HelpGuideUI);
        assertEquals("如何注册", title());
        // Each guide screen must show its string resource unchanged.
        assertEquals(activity.getString(R.string.how_to_register), shown(R.id.help_guide_tv));
        activity.onBackPressed();
        click(R.id.how_to_modify_pwd_layout);
        assertEquals("如何修改密码", title());
        assertEquals(activity.getString(R.string.how_to_modify_pwd), shown(R.id.help_guide_tv));
        activity.onBackPressed();
        click(R.id.technical_support_layout);
        assertEquals("技术支持", title());
        assertEquals(activity.getString(R.string.technical_support), shown(R.id.help_guide_tv));

        // the support text sends the user to the service phone on the home screen
        click(R.id.home_layout);
        // The test waits until the global service number is set before tapping the icon.
        waitFor("the service phone", () -> "400-800-1234".equals(GlobalParams.SERVICE_TEL));
        click(R.id.home_service_iv);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-800-1234", shadowOf(call).getMessage().toString());
        positive(call);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming must open the dialer with a tel: uri rather than place the call.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
