/*
 * Hosts the whole app in one screen: a title bar, a bottom bar and a middle container whose
 * content MiddleManager swaps, starting with HomeUI. TitleManager and BottomManager are registered
 * as observers of MiddleManager, and the back key is routed to the title bar's left button. The
 * activity also finishes the avatar flow. A gallery or camera result is written to one cached JPEG
 * file, decoded into the PersonalSettingsUI preview, then posted to the server, and on success the
 * returned image address is kept in GlobalParams.USERIMG.
 */
package com.quavelio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.User;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.home.HomeUI;
import com.quavelio.view.manager.BottomManager;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;
import com.quavelio.view.mine.PersonalSettingsUI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 唯一的Activity：标题栏、中间容器和底部导航，中间容器由MiddleManager切换界面
 */
public class MainActivity extends FragmentActivity {

    // 与PersonalSettingsUI.REQUEST_CODE_GALLERY相同，相册选图的结果回到这里
    private static final int REQUEST_CODE_GALLERY = 111;
    /**
     * Request code for the camera intent started by takePicture; onActivityResult tells it apart
     * from the gallery code.
     */
    private static final int REQUEST_CODE_CAMERA = 112;

    // 拍照和选图都先存到这个文件，再显示并上传
    private File headImgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The file has a fixed name in the app cache, so each new avatar overwrites the last one
        // before it is shown and uploaded.
        headImgFile = new File(getCacheDir(), "head_img.jpg");

        TitleManager.getInstance().init(this);
        BottomManager.getInstance().init(this);

        MiddleManager middleManager = MiddleManager.getInstance();
        middleManager.setMiddle((FrameLayout) findViewById(R.id.main_middle));
        // Both observers are added before the first changeUI call below, so any notification that
        // call sends reaches them too.
        middleManager.addObserver(TitleManager.getInstance());
        middleManager.addObserver(BottomManager.getInstance());

        middleManager.changeUI(HomeUI.class, null);
    }

    /**
     * 返回键与标题栏的返回按钮相同
     */
    @Override
    public void onBackPressed() {
        TitleManager.getInstance().onClick(findViewById(R.id.id_db_title_left));
    }

    /**
     * 拍照设置头像，相机返回的照片交给onActivityResult
     */
    public void takePicture() {
        // Without an output URI the camera returns only a small thumbnail Bitmap in the result
        // extras, and onActivityResult reads that thumbnail.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dropped unless the user confirmed and PersonalSettingsUI is still the
        // current screen; the cast further down depends on this check.
        if (resultCode != RESULT_OK || !(MiddleManager.getInstance().currentUI instanceof PersonalSettingsUI)) {
            return;
        }
        try {
            if (requestCode == REQUEST_CODE_GALLERY && data != null && data.getData() != null) {
                copyToHeadImgFile(data.getData());
            } else if (requestCode == REQUEST_CODE_CAMERA && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                // The camera thumbnail is re-encoded as JPEG at quality 90 into the same file the
                // gallery branch fills, so both sources share the steps below.
                OutputStream out = new FileOutputStream(headImgFile);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                return;
            }
        } catch (Exception e) {
            // A failed read or write shows a toast and stops before the preview and the upload.
            PromptManager.showToast(this, "读取图片失败");
            return;
        }
        // Decoding the file rather than the source keeps one path for both cases; if decoding
        // yields null the preview is skipped, yet the file is still uploaded.
        Bitmap bitmap = BitmapFactory.decodeFile(headImgFile.getPath());
        if (bitmap != null) {
            ((PersonalSettingsUI) MiddleManager.getInstance().currentUI).setHeadImg(bitmap);
        }
        uploadHeadImg();
    }

    /**
     * Streams the picked content URI into headImgFile in 8192-byte chunks until read returns -1,
     * replacing what the file held; any failure propagates to the catch in onActivityResult.
     */
    private void copyToHeadImgFile(Uri uri) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(headImgFile);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * 上传头像，成功后记下服务器返回的头像地址
     */
    private void uploadHeadImg() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", GlobalParams.USERNAME);
        params.put("userToken", GlobalParams.USERTOKEN);
        params.put("signature", GlobalParams.APPKEY);
        // When sortAssembly runs, the map still holds APPKEY under signature; its return value
        // then replaces that entry before the request is sent.
        params.put("signature", EncodeUtil.sortAssembly(params));
        OkHttpUtil.doPostParamsImg(NetConstant.UPLOAD_USER_IMG, headImgFile.getPath(), params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PromptManager.showToast(MainActivity.this, "头像上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A TypeToken keeps the generic CommonResult<User> type, which a plain class
                // literal would lose to erasure.
                Type type = new TypeToken<CommonResult<User>>() {}.getType();
                CommonResult<User> result = new Gson().fromJson(response, type);
                // Code 0 is success: data is a list, and the first user's image address becomes
                // the global avatar. Any other code shows the server's msg.
                if (result.getCode() == 0) {
                    List<User> users = result.getData();
                    GlobalParams.USERIMG = users.get(0).getUserImg();
                    PromptManager.showToast(MainActivity.this, "头像上传成功");
                } else {
                    PromptManager.showToast(MainActivity.this, result.getMsg());
                }
            }
        });
    }
}
