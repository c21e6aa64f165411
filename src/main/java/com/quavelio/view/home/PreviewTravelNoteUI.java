/*
 * Shows a vertical preview of a travel note and publishes it: a title row, then an optional text
 * row and one row per image path from the bundle. A long press asks whether to remove a row, and
 * onResume inserts further images and text at the bundle's insertPosition. The publish control
 * checks content and network, hides the list behind a progress layout and calls
 * requestPublishTravelNote. That method uses makeFilesMap to build signed text parameters and fill
 * the picMap field with image files, then posts them as a multipart request. Success clears the
 * current travel id and title and moves to MineTravelNoteListUI; failure restores the list and the
 * control.
 */
package com.quavelio.view.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.PreviewTravelNoteAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.SingleTravelBean;
import com.quavelio.entity.home.TravelNoteBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.CommonUtil;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.NetUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;
import com.quavelio.view.mine.MineTravelNoteListUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *
 * 该页面用于展示滚动生成好的图文列表
 */
public class PreviewTravelNoteUI extends BaseUI{

    @Bind(R.id.preview_travel_note_rv) RecyclerView preview_travel_note_rv;
    private PreviewTravelNoteAdapter previewTravelNoteAdapter;
    //发布进度条
    @Bind(R.id.publish_pb) ProgressBar pb;
    /**
     * travel_note_layout and publish_layout swap visibility: the list while editing, the progress
     * layout while publishing.
     */
    @Bind(R.id.travel_note_layout) View travel_note_layout;

    @Bind(R.id.publish_layout) View publish_layout;

    @Bind(R.id.publish_tv) TextView publish_tv;

    public PreviewTravelNoteUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
        initData();
    }
    private void initView(){
        showInMiddle= (FrameLayout) View.inflate(context, R.layout.home_preview_travel_note,null);
        // Fills the @Bind fields; the RecyclerView needs its LinearLayoutManager before it can lay
        // out rows.
        ButterKnife.bind(this,showInMiddle);
        preview_travel_note_rv.setLayoutManager(new LinearLayoutManager(context));
    }
    private void initData(){
        // Example: with paths [a, b] and a text bean, the list becomes [title "3", text, a "1", b
        // "1"]; the title row always comes first, which the size check in onClick relies on.
        ArrayList<SingleTravelBean> travelBeanList=new ArrayList<SingleTravelBean>();
        //添加第一个tv标题
        SingleTravelBean previewTvBean=new SingleTravelBean();
        previewTvBean.setContent(GlobalParams.CURRENT_TRAVEL_TITLE);
        // makeFilesMap treats type "3" as the title (its image), "0" as text sent as a field and
        // "1" as an image path.
        previewTvBean.setItemType("3");
        travelBeanList.add(previewTvBean);
        if(bundle!=null){
            ArrayList<String> paths=bundle.getStringArrayList("paths");
            // Optional text row passed under "textContent"; it is added only when present.
            SingleTravelBean tvBean= (SingleTravelBean) bundle.getSerializable("textContent");
            if(tvBean!=null){
                travelBeanList.add(tvBean);
            }
            if(paths!=null){
                for(int i=0;i<paths.size();i++){
                    SingleTravelBean bean=new SingleTravelBean();
                    bean.setItemType("1");
                    bean.setPath(paths.get(i));
                    travelBeanList.add(bean);
                }
            }
        }
        previewTravelNoteAdapter=new PreviewTravelNoteAdapter(travelBeanList);
        preview_travel_note_rv.setAdapter(previewTravelNoteAdapter);

    }
    @Override
    public void setListener() {
        TitleManager.getInstance().publish_travel_note_tv.setOnClickListener(this);
        // previewTravelNoteAdapter is created in initData, so setListener must run after init.
        previewTravelNoteAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
            @Override
            public void onItemLongClick(View view, int position) {
                // Only long presses do anything here; plain taps are ignored.
                showRemoveItemDialog(position,context);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publish_travel_note_tv:
                // A size of 1 or less means only the title row remains, so there is nothing to
                // publish.
                if(previewTravelNoteAdapter.getTravelNoteList()!=null&&previewTravelNoteAdapter.getTravelNoteList().size()<=1){
                    PromptManager.showToast(context,"亲！请添加内容哦！");
                }else{
                    // When checkNet reports no network, the UI is left as it is.
                    if(NetUtil.checkNet(context)){
                        //显示进度条
                        publish_layout.setVisibility(View.VISIBLE);
                        travel_note_layout.setVisibility(View.INVISIBLE);
                        // The button is disabled to block a second submission, and a failure (an
                        // error or a non-zero code) enables it again.
                        TitleManager.getInstance().publish_travel_note_tv.setClickable(false);
                        requestPublishTravelNote();
                    }
                }
                break;
        }
    }
    private void requestPublishTravelNote(){
        // makeFilesMap also assigns picMap, which the call below reads, so it must run first.
        Map<String,String> paramsText=makeFilesMap();
        if(paramsText==null){
            PromptManager.showToast(context,"亲！游记不能为空哦！");
        }else{
            // Sends paramsText as form fields and picMap as image files to the publish URL; the
            // callbacks below update the UI.
            OkHttpUtil.doPostParamsImgs(NetConstant.PUBLICH_TRAVEL_NOTE_URL, paramsText, picMap, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    PromptManager.showToast(context,"发表游记失败，请在网络状态良好时发表...");
                    //还原ui
                    publish_layout.setVisibility(View.INVISIBLE);
                    travel_note_layout.setVisibility(View.VISIBLE);
                    TitleManager.getInstance().publish_travel_note_tv.setClickable(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // CommonResult<TravelNoteBean> available to Gson.
                    Type type=new TypeToken<CommonResult<TravelNoteBean>>(){}.getType();
                    CommonResult<TravelNoteBean> result=new Gson().fromJson(response,type);
                    // Code 0 is success; any other code shows the server's message and restores
                    // the editing UI.
                    if(result.getCode()==0){
                        PromptManager.showToast(context,"上传成功");
                        //跳转至游记主页
                        GlobalParams.CURRENT_TRAVEL_ID=null;
                        GlobalParams.CURRENT_TRAVEL_TITLE=null;
                        MiddleManager.getInstance().changeUI(MineTravelNoteListUI.class,null);
                        //从栈中移除当前界面
                        MiddleManager.getInstance().removeSomeUI("PreviewTravelNoteUI");
                    }else{
                        PromptManager.showToast(context,result.getMsg());
                        Log.i("lll","记录不存在");
                        //还原ui
                        publish_layout.setVisibility(View.INVISIBLE);
                        travel_note_layout.setVisibility(View.VISIBLE);
                        TitleManager.getInstance().publish_travel_note_tv.setClickable(true);
                    }
                }
                @Override
                public void inProgress(float progress, long total, int id) {
                    //设置进度条
                    pb.setProgress( (int) (100 * progress));
                    publish_tv.setText("发布中("+(int) (100 * progress)+ "%)");
                }
            });
        }

    }
    /**
     * Set anew by makeFilesMap on each publish, mapping field keys to image files, so rows removed
     * since an earlier attempt are not sent.
     */
    private  Map<String, File> picMap;
    private Map<String,String> makeFilesMap(){
        //拼装参数和文件
        Map<String,String> paramsText=new HashMap<String,String>();
        // The signature entry first holds the app key, so EncodeUtil.sortAssembly receives it
        // along with the user name, token and travel id; its result then replaces that entry. Text
        // and image entries are added afterwards, so they are not part of that input.
        paramsText.put("userName",GlobalParams.USERNAME);
        paramsText.put("userToken", GlobalParams.USERTOKEN);
        paramsText.put("travelID", GlobalParams.CURRENT_TRAVEL_ID);
        paramsText.put("signature",GlobalParams.APPKEY);
        String signature= EncodeUtil.sortAssembly(paramsText);
        paramsText.put("signature",signature);
        //生成参数map与文件map
        ArrayList<SingleTravelBean> travelNoteList=previewTravelNoteAdapter.getTravelNoteList();
        picMap=new HashMap<String,File>();
        // Example: rows [title, text, img, img] produce the text field "0_1" and files "1_2" and
        // "1_3", plus "travelPic" when the adapter has a titlePath; using the index i keeps keys
        // unique.
        for(int i=0;i<travelNoteList.size();i++){
            SingleTravelBean travelBean=travelNoteList.get(i);
            String type=travelBean.getItemType();
            //type=3代表为标题，只处理一张
            if(previewTravelNoteAdapter.titlePath!=null&&"3".equals(type)){
                getCompressImg("travelPic",previewTravelNoteAdapter.titlePath);
            }
            if(type.equals("0")){
                paramsText.put(type+"_"+i,travelBean.getContent());
            }
            if(type.equals("1")){
                String pic_path=travelBean.getPath();
                getCompressImg(type+"_"+i, pic_path);
            }
        }
        return paramsText;
    }
    /**
     * 压缩图片并添加到参数集合中去
     * @param key
     * @param pic_path
     */
    private void getCompressImg(String key,String pic_path){
        // compressImage gets the path as both source and target; if the path it returns exists,
        // that file is sent, otherwise the file at pic_path is used.
        String img_path=CommonUtil.compressImage(pic_path, pic_path, 30);
        File sourceFile = new File(img_path);
        if (sourceFile.exists()) {
            picMap.put(key, sourceFile);
        }else{
            File originalPic=new File(pic_path);
            picMap.put(key,originalPic);
        }
    }

    /**
     * 点击长按预览item后显示该弹窗
     * 单击移除长按的item
     * @param position
     * @param context
     */
    public void showRemoveItemDialog(final int position, Context context){
        // position is the one captured at long-press time; the row is removed only on the positive
        // button, and the negative button just closes the dialog.
        new AlertDialog.Builder(context).setMessage("是否删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        previewTravelNoteAdapter.removeItem(position);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_PREVIEW_TRAVEL_NOTE;
    }

    @Override
    public void onResume() {
        // This is the bundle given at construction, the same one initData read.
        if(bundle!=null){
            ArrayList<String> paths=bundle.getStringArrayList("paths");
            // Bundle.getInt gives 0 when the key is missing, so only an explicit -1, PhotoWallUI's
            // default, skips both insertions.
            int insertPosition=bundle.getInt("insertPosition");
            SingleTravelBean tvBean= (SingleTravelBean) bundle.getSerializable("textContent");
            if(insertPosition!=-1&&paths!=null){
                ArrayList<SingleTravelBean> travelBeanList=new ArrayList<SingleTravelBean>();
                for(int i=0;i<paths.size();i++){
                    SingleTravelBean bean=new SingleTravelBean();
                    bean.setItemType("1");
                    bean.setPath(paths.get(i));
                    travelBeanList.add(bean);
                }
                // The images are inserted first; a text item inserted at the same position afterwards
                // lands ahead of them.
                previewTravelNoteAdapter.insertPic(insertPosition,travelBeanList);
            }
            // Checked separately from the image insert, so a text item can be inserted without any
            // paths.
            if(insertPosition!=-1&&tvBean!=null){
                previewTravelNoteAdapter.insertTv(insertPosition,tvBean);
            }
        }


    }
}
