/*
 * Shows a grid of up to 100 recent image paths for the user to pick from, with a dropdown popup of
 * albums that swaps what the grid shows. initView inflates the layout, binds views and creates the
 * popup and PhotoEngineImpl once, and initData then fills pathsList and the grid adapter. Because
 * of this, init must run before setListener, which wires the title bar controls and the popup.
 * Picking another folder refills pathsList in place and clears the selection. The confirm control
 * maps chosen grid positions back to pathsList and passes the paths and insertPosition on to
 * PreviewTravelNoteUI.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.PhotoAlbumLVAdapter;
import com.quavelio.adapter.home.PhotoWallAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.engine.impl.PhotoEngineImpl;
import com.quavelio.entity.home.PhotoAlbumLVItem;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;

import java.util.ArrayList;

/**
 *
 * 该页面用于展示照片墙，用户从这里挑选图片
 */
public class PhotoWallUI extends BaseUI{

    /**
     * Created once in initView and reused for every image query on this page.
     */
    PhotoEngineImpl photoEngine;
    private PopupWindow popupWindow;
    private ListView pop_lv;
    private PhotoWallAdapter photoWallAdapter;
    @Bind(R.id.photo_wall_grid) GridView photo_wall_grid;
    /**
     * Album rows shown in the popup, rebuilt on each showPop; onItemClick indexes it with the
     * tapped row position.
     */
    private ArrayList<PhotoAlbumLVItem> itemList;
    /**
     * Paths behind the grid; grid positions and the adapter's chosen positions index into this
     * list.
     */
    private ArrayList<String> pathsList;
    /**
     * Name of the folder last picked in the popup; tapping a row with the same name only dismisses
     * the popup without reloading.
     */
    private String preFolder="最近照片";
    /**
     * Position passed on to PreviewTravelNoteUI; it stays -1 unless onResume reads a value from
     * the bundle.
     */
    private int insertPosition=-1;
    @Bind(R.id.top_divider) View top_divider;
    public PhotoWallUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
        initData();
    }
    private void initView(){
        showInMiddle= (LinearLayout) View.inflate(context, R.layout.home_photo_wall,null);
        // Fills the @Bind fields from the inflated layout; initData uses photo_wall_grid, so
        // binding must come first.
        ButterKnife.bind(this,showInMiddle);
        // The null checks keep a repeated initView from building a second popup or engine.
        if(popupWindow==null){
            View pop_layout=View.inflate(context,R.layout.pop_layout,null);
            pop_lv= (ListView) pop_layout.findViewById(R.id.pop_lv);
            popupWindow=new PopupWindow(pop_layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // With a background set and outside-touchable plus focusable, a touch outside the
            // popup or the back key dismisses it, which runs the dismiss listener added in
            // setListener.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EBEBEB")));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        if(photoEngine==null){
            photoEngine=new PhotoEngineImpl();
        }
    }
    private void initData(){
        // The same list instance is later cleared and refilled by onItemClick rather than
        // replaced.
        pathsList=photoEngine.getLatestImagePaths(100);
        photoWallAdapter=new PhotoWallAdapter(context,pathsList);
        photo_wall_grid.setAdapter(photoWallAdapter);
    }
    @Override
    public void setListener() {
        // Uses popupWindow and pop_lv, which exist only after initView, so init must have run
        // first.
        TitleManager.getInstance().show_or_hide_layout.setOnClickListener(this);
        TitleManager.getInstance().choosepic_complete_tv.setOnClickListener(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the closed arrow that onClick switched to the open one when the popup
                // appeared.
                TitleManager.getInstance().photo_close_iv.setImageResource(R.drawable.arrow_close);
            }
        });
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String currentFolder = itemList.get(position).getPathName();
                if (!currentFolder.equals(preFolder)) {
                    // Switching folders drops earlier picks and resets the counter text, because
                    // chosen positions would otherwise point into the new list.
                    photoWallAdapter.clearPostionList();
                    TitleManager.getInstance().choosepic_complete_tv.setText("确定(0/10)");
                    // Cleared and refilled in place, so the list handed to the adapter in initData
                    // is the one that changes; notifyDataSetChanged then redraws the grid.
                    pathsList.clear();
                    // Row 0 is the latest-images entry that showPop puts first, so it reloads the
                    // latest 100 instead of a folder.
                    if (position == 0) {
                        pathsList.addAll(photoEngine.getLatestImagePaths(100));
                    } else {
                        pathsList.addAll(photoEngine.getAllImagePathsByFolder(currentFolder));
                    }
                    photoWallAdapter.notifyDataSetChanged();
                    if (pathsList.size() > 0) {
                        // smoothScrollToPosition needs API 8 (FROYO); older devices jump there
                        // with setSelection instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            photo_wall_grid.smoothScrollToPosition(0);
                        } else {
                            photo_wall_grid.setSelection(0);
                        }
                    }
                }
                // Recorded even when unchanged, and the popup closes on every tap.
                preFolder = currentFolder;
                popupWindow.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.show_or_hide_layout:
                TitleManager.getInstance().photo_close_iv.setImageResource(R.drawable.arrow_open);
                showPop();
                break;
            case R.id.choosepic_complete_tv:
                // An empty selection shows a toast instead of opening the preview.
                ArrayList<String> paths=getSelectImagePaths();
                if(paths!=null&&paths.size()>0){
                    // The keys "paths" and "insertPosition" are the ones PreviewTravelNoteUI reads
                    // from its bundle.
                    Bundle bundle=new Bundle();
                    bundle.putStringArrayList("paths", paths);
                    bundle.putInt("insertPosition",insertPosition);
                    MiddleManager.getInstance().changeUI(PreviewTravelNoteUI.class,bundle);
                }else{
                    PromptManager.showToast(context,"亲，亲还没有选择图片哦！");
                }

                break;
        }
    }

    /**
     * 弹出图片集合
     */
    public void showPop(){
        // Each call rebuilds the album list and makes a new adapter, so the rows reflect the
        // engine's current results.
        popupWindow.showAsDropDown(top_divider);
        itemList=new ArrayList<>();
        ArrayList<String> paths=photoEngine.getLatestImagePaths(100);
        if(paths!=null&&paths.size()>0){
            // The latest entry carries the count and the first of those paths, and is added only
            // when at least one recent image was found; otherwise row 0 is the first provider
            // folder.
            itemList.add(new PhotoAlbumLVItem(context.getResources().getString(R.string.latest_image),paths.size(),paths.get(0)));
        }
        if(itemList!=null){
            itemList.addAll(photoEngine.getImagePathsByContentProvider());
            PhotoAlbumLVAdapter adapter=new PhotoAlbumLVAdapter(context,itemList);
            pop_lv.setAdapter(adapter);
        }
    }

    /**
     * 得到被选中的图片
     */
    private ArrayList<String> getSelectImagePaths(){
        // Example: chosen positions [2, 0] over pathsList [a, b, c] give [c, a]; the order follows
        // the adapter's list.
        ArrayList<Integer> choosedPositions=photoWallAdapter.getChoosedPositionList();
        ArrayList<String> photoPaths=new ArrayList<String>();
        for(int i=0;i<choosedPositions.size();i++){
            photoPaths.add(pathsList.get(choosedPositions.get(i)));
        }
        return photoPaths;
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_PHOTO_WALL;
    }

    @Override
    public void onResume() {
        // Resets the counter text each time the page is shown.
        TitleManager.getInstance().choosepic_complete_tv.setText("确定(0/10)");
        if(bundle!=null){
            // Bundle.getInt returns 0 when the key is absent, so a bundle without it sets
            // insertPosition to 0 rather than keeping -1.
            insertPosition=bundle.getInt("insertPosition");
        }
    }

}
