/*
 * Feeds a GridView of local image paths; each cell is a square built in code, with the photo and a
 * check mark in its top-right corner. Tapping a cell toggles its position in choosedPositionList,
 * which is kept in pick order and capped at MAX_COUNT. The tap then redraws that cell's mark and
 * writes the count into the title bar's confirm text. Callers read the chosen positions with
 * getChoosedPositionList and reset them with clearPostionList.
 */
package com.quavelio.adapter.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavelio.R;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 照片墙的GridView适配器：每格一张本地图片，点击选中/取消，最多选10张，
 * 选中数显示在标题栏的"确定(n/10)"上。选中的是图片在列表里的位置。
 */
public class PhotoWallAdapter extends BaseAdapter {

    private static final int MAX_COUNT = 10;

    private Context context;
    private ArrayList<String> imagePathList;
    /**
     * Chosen positions in the order they were picked.
     */
    private ArrayList<Integer> choosedPositionList = new ArrayList<>();

    public PhotoWallAdapter(Context context, ArrayList<String> imagePathList) {
        this.context = context;
        this.imagePathList = imagePathList;
    }

    @Override
    public int getCount() {
        return imagePathList == null ? 0 : imagePathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createItemView(holder, parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalHolder = holder;
        String path = imagePathList.get(position);
        // Reset to the placeholder so a recycled cell does not show its previous image while the
        // new one loads.
        holder.photoIv.setImageResource(R.drawable.empty_photo);
        ImageLoader.getInstance().displayImage("file://" + path, holder.photoIv, ImageLoaderOptions.normal_options);
        // The check mark is read from the list on every bind, so a recycled cell shows the state
        // of its new position.
        holder.checkIv.setImageResource(choosedPositionList.contains(position)
                ? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
        // Each bind sets a fresh listener that captures this position, replacing the one a
        // recycled cell held for its earlier position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxing matters: remove(Integer) removes the value, while remove(int) would
                // take an index. With [5, 3] chosen, tapping position 3 must drop the value 3, not
                // the element at index 3.
                Integer pos = position;
                if (choosedPositionList.contains(pos)) {
                    choosedPositionList.remove(pos);
                } else if (choosedPositionList.size() >= MAX_COUNT) {
                    PromptManager.showToast(context, "最多只能选择" + MAX_COUNT + "张图片");
                    return;
                } else {
                    choosedPositionList.add(pos);
                }
                finalHolder.checkIv.setImageResource(choosedPositionList.contains(pos)
                        ? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
                // With 3 chosen the text reads "确定(3/10)".
                TitleManager.getInstance().choosepic_complete_tv
                        .setText("确定(" + choosedPositionList.size() + "/" + MAX_COUNT + ")");
            }
        });
        return convertView;
    }

    private View createItemView(ViewHolder holder, ViewGroup parent) {
        SquareLayout item = new SquareLayout(context);
        holder.photoIv = new ImageView(context);
        holder.photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(holder.photoIv, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        holder.checkIv = new ImageView(context);
        // 4dp in pixels, for example 8px at density 2.0.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        holder.checkIv.setPadding(padding, padding, padding, padding);
        item.addView(holder.checkIv, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        item.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * 清空已选的位置
     */
    public void clearPostionList() {
        // Only the list is emptied; check marks change on the next bind and the title text on the
        // next tap.
        choosedPositionList.clear();
    }

    /**
     * 已选图片在列表里的位置，按选择的先后
     */
    public ArrayList<Integer> getChoosedPositionList() {
        // Returns the adapter's own list, so later taps keep changing it.
        return choosedPositionList;
    }

    private static class ViewHolder {
        ImageView photoIv;
        ImageView checkIv;
    }

    /**
     * A grid cell as tall as it is wide.
     */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with the width spec for both sides makes each cell as tall as the column
            // is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
