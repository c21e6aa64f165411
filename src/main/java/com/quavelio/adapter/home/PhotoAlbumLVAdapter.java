package com.quavelio.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.entity.home.PhotoAlbumLVItem;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择相册的列表适配器：每行是相册第一张图的缩略图、相册名和图片数
 */
public class PhotoAlbumLVAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PhotoAlbumLVItem> list;

    public PhotoAlbumLVAdapter(Context context, ArrayList<PhotoAlbumLVItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PhotoAlbumLVItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row builds its views and stores the holder as its tag; a recycled row takes
        // the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createItemView(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoAlbumLVItem item = list.get(position);
        // The placeholder is set first so a recycled row does not keep the previous album's
        // picture while loading, or when the item has no image path.
        holder.firstImageIv.setImageResource(R.drawable.empty_photo);
        if (item.getFirstImagePath() != null) {
            ImageLoader.getInstance().displayImage("file://" + item.getFirstImagePath(),
                    holder.firstImageIv, ImageLoaderOptions.normal_options);
        }
        holder.nameTv.setText(getFolderName(item.getPathName()));
        // A count of 12 shows as "12张".
        holder.countTv.setText(item.getFileCount() + "张");
        return convertView;
    }

    /**
     * 相册路径的最后一段；"最近照片"这一行没有路径，原样显示
     */
    private String getFolderName(String pathName) {
        if (pathName == null) {
            return "";
        }
        String name = new File(pathName).getName();
        // For example "/storage/emulated/0/DCIM/Camera" gives "Camera"; a path whose last segment
        // is empty, such as "/", falls back to the full string.
        return name.length() == 0 ? pathName : name;
    }

    private View createItemView(ViewHolder holder) {
        // Sizes are in dp converted to pixels: at density 2.0 the padding is 20px and the
        // thumbnail 128px, and the int cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        int imageSize = (int) (64 * density);

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        holder.firstImageIv = new ImageView(context);
        holder.firstImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(holder.firstImageIv, new LinearLayout.LayoutParams(imageSize, imageSize));

        holder.nameTv = new TextView(context);
        holder.nameTv.setSingleLine();
        holder.nameTv.setTextColor(Color.parseColor("#333333"));
        holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the name fill the space left by the thumbnail and the
        // count, which keeps the count at the right edge.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        nameParams.leftMargin = padding;
        item.addView(holder.nameTv, nameParams);

        holder.countTv = new TextView(context);
        holder.countTv.setTextColor(Color.parseColor("#999999"));
        holder.countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        item.addView(holder.countTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    private static class ViewHolder {
        ImageView firstImageIv;
        TextView nameTv;
        TextView countTv;
    }
}
