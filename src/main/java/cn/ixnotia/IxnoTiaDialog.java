/*
 * Shows a share sheet with four targets (QQ friend, QZone, WeChat friend, WeChat Moments) and a
 * close button, and shares the content held in mShareBean through ShareSDK. Each constructor
 * stores the context before calling initView, because initView inflates the layout with it.
 * initView also routes all five buttons to onClick. On any click, onClick first dismisses the
 * dialog, then builds a ShareParams from the bean's title, link, text and image URL. It looks up
 * the platform by name and shares only if the platform's client check passes; otherwise it shows a
 * toast.
 */
package cn.ixnotia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quavelio.R;
import com.quavelio.entity.home.ShareBean;
import com.quavelio.view.manager.PromptManager;

import java.util.HashMap;

public class IxnoTiaDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "IxnoTiaDialog";

    /**
     * Set by every constructor before initView runs; the click branches also show their toasts
     * through it.
     */
    private Context mContext;
    // The other constructors share an empty bean, as the screens do before their details load.
    private ShareBean mShareBean = new ShareBean();

    /**
     * Only this constructor takes the caller's bean, and every share branch in onClick reads
     * mShareBean.
     */
    public IxnoTiaDialog(@NonNull Context context, ShareBean shareBean) {
        super(context);
        mContext = context;
        mShareBean=shareBean;
        initView();
    }

    /**
     * Themed form; mShareBean keeps its empty default, so shares carry that bean's values.
     */
    public IxnoTiaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    /**
     * Cancelable form; protected, so it is reached only from subclasses or this package, again
     * with the empty default bean.
     */
    protected IxnoTiaDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    /**
     * Passing a null root to inflate drops the layout's own root params, so addContentView
     * supplies them here: full width, and height wrapped to content.
     */
    private void initView() {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.ixnotia_dialog_layout, null);
        addContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 隐藏标题栏
        View titleLayout = findViewById(android.R.id.title);
        // The title divider is looked up by name at runtime, since it is not in android.R; the
        // null check below covers devices where no view matches.
        int divierId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(divierId);
        if (titleLayout != null) {
            // GONE frees the title's space entirely.
            titleLayout.setVisibility(View.GONE);
        }
        if (divider != null) {
            // INVISIBLE hides the divider but still keeps its space in the layout.
            divider.setVisibility(View.INVISIBLE);
        }

        View qqFriendLayout = layoutView.findViewById(R.id.qq_friend_layout);
        View qZoneLayout = layoutView.findViewById(R.id.qzone_layout);
        View wechatFriendLayout = layoutView.findViewById(R.id.wechat_friend_layout);
        View wechatMomentLayout = layoutView.findViewById(R.id.wechat_moment_layout);
        View closeShareBtn = layoutView.findViewById(R.id.close_share_btn);

        // All five views share this one listener, and onClick tells them apart by view id.
        qqFriendLayout.setOnClickListener(this);
        qZoneLayout.setOnClickListener(this);
        wechatFriendLayout.setOnClickListener(this);
        wechatMomentLayout.setOnClickListener(this);
        closeShareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the switch, so the close button needs no case of its own.
        // Any share or missing-client toast appears after the dialog is gone.
        dismiss();
        switch (v.getId()) {
            case R.id.qq_friend_layout:
                Platform.ShareParams qqFriendSp = new Platform.ShareParams();
                qqFriendSp.setTitle(mShareBean.getShareTitle());  //分享标题
                qqFriendSp.setTitleUrl(mShareBean.getShareTitleUrl()); // 标题的超链接
                qqFriendSp.setText(mShareBean.getShareText()); //分享文本
                qqFriendSp.setImageUrl(mShareBean.getImageUrl());
                // The platform is fetched fresh on each click, and its listener is replaced before
                // every share.
                Platform qqFriend = ShareSDK.getPlatform(QQ.NAME);
                // 如果未安装QQ客户端
                if (!qqFriend.isClientValid()) {
                    PromptManager.showToast(mContext,"您还未安装QQ客户端！");
                    // Leaving by break here and by return in the other branches has the same
                    // effect, since nothing follows the switch.
                    break;
                }
                qqFriend.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                    }
                });
                qqFriend.share(qqFriendSp);//执行图文分享
                break;
            case R.id.qzone_layout:
                Platform.ShareParams qZoneSp = new Platform.ShareParams();
                qZoneSp.setTitle(mShareBean.getShareTitle());  //分享标题
                qZoneSp.setTitleUrl(mShareBean.getShareTitleUrl()); // 标题的超链接
                qZoneSp.setText(mShareBean.getShareText()); //分享文本
                qZoneSp.setImageUrl(mShareBean.getImageUrl());
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                // The QZone share goes ahead if either the QZone client or the QQ client is valid;
                // the toast appears only when both checks fail.
                if (!qzone.isClientValid() && !ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    PromptManager.showToast(mContext,"您还未安装QQ空间客户端！");
                    return;
                }
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                    }
                });
                qzone.share(qZoneSp);
                break;
            case R.id.wechat_friend_layout:
                Platform.ShareParams wechatFriendSp = new Platform.ShareParams();
                wechatFriendSp.setTitle(mShareBean.getShareTitle());
                // The WeChat branches pass the link through setUrl, whereas the QQ branches put
                // the same link in setTitleUrl.
                wechatFriendSp.setUrl(mShareBean.getShareTitleUrl());
                wechatFriendSp.setText(mShareBean.getShareText());
                wechatFriendSp.setImageUrl(mShareBean.getImageUrl());
                // Marks the share as a web page, so the title, text and image are sent with the
                // link from setUrl.
                wechatFriendSp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechatFriend = ShareSDK.getPlatform(Wechat.NAME);
                if (!wechatFriend.isClientValid()) {
                    PromptManager.showToast(mContext,"您还未安装该客户端！");
                    return;
                }
                wechatFriend.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        // Of the four branches, only the two WeChat branches react to a cancel.
                        PromptManager.showToast(mContext, "取消分享!");
                    }
                });
                wechatFriend.share(wechatFriendSp);
                break;
            case R.id.wechat_moment_layout:
                Platform.ShareParams wechatMomentSp = new Platform.ShareParams();
                wechatMomentSp.setTitle(mShareBean.getShareTitle());
                wechatMomentSp.setUrl(mShareBean.getShareTitleUrl());
                wechatMomentSp.setText(mShareBean.getShareText());
                wechatMomentSp.setImageUrl(mShareBean.getImageUrl());
                wechatMomentSp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
                if (!wechatMoment.isClientValid()) {
                    PromptManager.showToast(mContext,"您还未安装该客户端！");
                    return;
                }
                wechatMoment.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        // Takes the toast's context from the clicked view rather than from
                        // mContext.
                        PromptManager.showToast(v.getContext(), "取消分享");
                    }
                });
                wechatMoment.share(wechatMomentSp);
                break;
            // The close button lands here; the dialog was already dismissed above.
            default:
                break;
        }
    }

    /**
     * 判断客户端是否已安装
     * @param platform
     */
    private void judgeClientIsValid(Platform platform) {
        // Only shows the toast and returns nothing, so a caller cannot branch on the result.
        if (!platform.isClientValid()) {
            PromptManager.showToast(mContext,"您还未安装该客户端！");
        }
    }
}
