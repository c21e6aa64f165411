/*
 * Drives an editable travel-note list in a RecyclerView: each SingleTravelBean's itemType string
 * picks a text row (0), a picture row (1) or a title row (any other number). Every row has an add
 * button that reveals an insert panel with add-text and add-picture choices. onClick reads the
 * row's holder from the tapped view's tag, and the choices open AddTextUI or PhotoWallUI with the
 * row position under "insertPosition"; insertTv or insertPic then adds beans after that position.
 * chooseItemView remembers the open row so rebinds can restore it.
 */
package com.quavelio.adapter.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.entity.home.SingleTravelBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.home.AddTextUI;
import com.quavelio.view.home.PhotoWallUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PreviewTravelNoteAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * Local path of the picture used as the title cover; it is set when a title row first finds
     * one and is null until then.
     */
    public String titlePath;
    /**
     * Backing list; the insert and remove methods change it in place and notify the view.
     */
    private final ArrayList<SingleTravelBean> travelBeanList;
    /**
     * Becomes true once a cover is shown. After that, title rows skip the search, and nothing in
     * this class sets it back.
     */
    private boolean hasPic = false;

    public PreviewTravelNoteAdapter(ArrayList<SingleTravelBean> travelBeanList) {
        this.travelBeanList = travelBeanList;
    }

    /**
     * Read only while rows are bound, so it must be set before binding to take effect.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // setMargins takes pixels, so each row gets 10 px above and below regardless of screen
        // density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);

        // Types come from getItemViewType: 0 inflates the text layout, 1 the picture layout, and
        // any other value the title layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(MainApplication.context).inflate(R.layout.travel_note_item1, parent, false);
            holder = new PreviewTravelNoteHolder1(view);
            view.setLayoutParams(params);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(MainApplication.context).inflate(R.layout.travel_note_item2, parent, false);
            view.setLayoutParams(params);
            holder = new PreviewTravelNoteHolder2(view);
        } else {
            View view = LayoutInflater.from(MainApplication.context).inflate(R.layout.travel_note_item3, parent, false);
            view.setLayoutParams(params);
            holder = new PreviewTravelNoteHolder3(view);
        }

        return holder;
    }

    View lastInsertLayout = null;
    View lastAddTv = null;
    /**
     * Item view whose insert panel is open; its tag holds the layout position it had when its add
     * button was tapped.
     */
    View chooseItemView = null;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.i("travel","我进来了。。。。");
        //得到当前的数据对象
        SingleTravelBean singleTravelBean = travelBeanList.get(position);
        if (holder instanceof PreviewTravelNoteHolder1) {
            Log.i("travel","加载文字。。。。");
            //为holder的item 设置长按监听器
            setLongClickListener(holder);
            PreviewTravelNoteHolder1 item1ViewHolder = (PreviewTravelNoteHolder1) holder;
            //设置文本内容
            item1ViewHolder.travel_note_text_content_tv.setText(singleTravelBean.getContent());
            //添加监听事件
            item1ViewHolder.item_add_iv.setOnClickListener(this);
            item1ViewHolder.insert_add_text_layout.setOnClickListener(this);
            item1ViewHolder.insert_add_pic_layout.setOnClickListener(this);
            //增加标志【关键:点击哪个，实际上就是处理holder】
            item1ViewHolder.insert_add_text_layout.setTag(holder);
            item1ViewHolder.insert_add_pic_layout.setTag(holder);
            item1ViewHolder.item_add_iv.setOnClickListener(this);
            item1ViewHolder.item_add_iv.setTag(holder);
            openOrCloseInsertLayout(holder,position);
        } else if (holder instanceof PreviewTravelNoteHolder2) {
            //为holder的item 设置长按监听器
            setLongClickListener(holder);
            PreviewTravelNoteHolder2 item2ViewHolder = (PreviewTravelNoteHolder2) holder;
            item2ViewHolder.item_add_iv.setOnClickListener(this);

            //添加监听事件
            item2ViewHolder.insert_add_text_layout.setOnClickListener(this);
            item2ViewHolder.insert_add_pic_layout.setOnClickListener(this);
            //增加标志
            item2ViewHolder.insert_add_text_layout.setTag(holder);
            item2ViewHolder.insert_add_pic_layout.setTag(holder);
            item2ViewHolder.item_add_iv.setTag(holder);

            Log.i("travel_add","加载图片中.....");
            ImageLoader.getInstance().displayImage("file://" + singleTravelBean.getPath(), item2ViewHolder.item_iv, ImageLoaderOptions.normal_options);
            openOrCloseInsertLayout(holder,position);
        } else {
            Log.i("travel","加载标题。。。。");
            PreviewTravelNoteHolder3 item3ViewHolder = (PreviewTravelNoteHolder3) holder;
            item3ViewHolder.text_title_tv.setText(singleTravelBean.getContent());
            item3ViewHolder.item_add_iv.setOnClickListener(this);
            item3ViewHolder.item_add_iv.setTag(holder);

            //添加监听事件
            item3ViewHolder.insert_add_text_layout.setOnClickListener(this);
            item3ViewHolder.insert_add_pic_layout.setOnClickListener(this);
            //增加标志【关键:点击哪个，实际上就是处理holder】
            item3ViewHolder.insert_add_text_layout.setTag(holder);
            item3ViewHolder.insert_add_pic_layout.setTag(holder);

           // The cover search repeats on each title-row bind until a picture is found. With no
           // picture rows, judgeHasPic returns null and the title stays as plain text.
           if(!hasPic){
               String path = judgeHasPic();
               if(path!=null){
                   //那就把标记头打开,设置好标题
                   item3ViewHolder.title_layout.setVisibility(View.VISIBLE);
                   item3ViewHolder.text_title_tv.setVisibility(View.GONE);
                   // The cover caption reads the content at index 0, not that of the row being
                   // bound.
                   item3ViewHolder.title_tv.setText(travelBeanList.get(0).getContent());
                   titlePath = path;
                   /**
                    * 注意 : 这里判断了如果你当前第一个不是文字还是图片，那么就尝试从之后的去找
                    */
                   ImageLoader.getInstance().displayImage("file://" + path, item3ViewHolder.title_iv, ImageLoaderOptions.normal_options);
                   hasPic = true;
               }
           }

        }
    }

    //为item设置长按监听器
    private void setLongClickListener(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Position is read at press time, so it reflects inserts and removals made
                    // since the bind. Returning false leaves the long press unconsumed.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    //是否需要打开或者关闭插入布局
    private void openOrCloseInsertLayout(final RecyclerView.ViewHolder holder,final int position){

        // Does nothing until an add button has been tapped, or after closeInsertLayout has cleared
        // the choice. Recycled views may still show a panel opened for another row. So the row
        // whose position equals the stored tag gets its panel shown and its add button hidden, and
        // every other row is reset. For example, with position 3 chosen, a view rebound to
        // position 7 has its panel hidden.
        if(chooseItemView!=null && chooseItemView.getTag()!=null
                && holder.itemView!=null ){
            //打开指定index的holder的插入布局
            if( ((int)(chooseItemView.getTag()))==position){
                holder.itemView.findViewById(R.id.insert_travel_note_layout).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.item_add_iv).setVisibility(View.INVISIBLE);
            }else{
                holder.itemView.findViewById(R.id.insert_travel_note_layout).setVisibility(View.INVISIBLE);
                holder.itemView.findViewById(R.id.item_add_iv).setVisibility(View.VISIBLE);
            }
        }

    }


    //判断从0开始,如果能找到第一个是图片的，自然就把它给添加到标题里面去
    private String judgeHasPic(){
        // Returns the path of the first bean whose itemType is "1"; for types 2, 0, 1, 1 that is
        // the bean at index 2. Returns null when there is no picture.
        String path = null;
        for(int i=0;i<travelBeanList.size();i++){
            if(travelBeanList.get(i).getItemType().equals("1")){
                path = travelBeanList.get(i).getPath();
                return path;
            }
        }
        return path;
    }

    @Override
    public int getItemCount() {
        Log.i("travel","count=====>: "+travelBeanList.size());
        return travelBeanList == null ? 0 : travelBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = travelBeanList.get(position).getItemType();
        // The type string is parsed as a decimal int, so "1" selects the picture layout; a
        // non-numeric type throws NumberFormatException.
        return Integer.parseInt(type);
    }

    @Override
    public void onClick(View v) {

        // Every view registered with this listener had its holder stored as its tag during
        // binding, which this cast relies on.
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        //得到当前的position
        final int position = holder.getLayoutPosition();
        View itemView = holder.itemView;

        switch (v.getId()) {
            case R.id.insert_add_pic_layout:
                // Closing first clears the chosen row, so later binds leave every panel closed.
                closeInsertLayout(itemView);
                Bundle picBundle = new Bundle();
                picBundle.putInt("insertPosition", position); //将点击的哪个进行责备插入的位置告诉新的页面
                MiddleManager.getInstance().changeUI(PhotoWallUI.class, picBundle);
                break;
            case R.id.insert_add_text_layout:
                closeInsertLayout(itemView);
                Bundle tvBundle = new Bundle();
                tvBundle.putInt("insertPosition", position); //将点击的哪个进行责备插入的位置告诉新的页面
                MiddleManager.getInstance().changeUI(AddTextUI.class, tvBundle);
                break;
            case R.id.item_add_iv:
                //打开新的开关，并且关闭老的开关
                v.setVisibility(View.INVISIBLE);
                View insertLayout = itemView.findViewById(R.id.insert_travel_note_layout);
                insertLayout.setVisibility(View.VISIBLE);

                //上一个layout的关闭
                if(lastInsertLayout!=null && lastAddTv!=null){
                    lastInsertLayout.setVisibility(View.INVISIBLE);
                    //原来是隐藏，现在要显示
                    lastAddTv.setVisibility(View.VISIBLE);
                }

                // The previously chosen row, if any, has its panel closed and its add button
                // restored before the new choice is recorded.
                if(chooseItemView!=null){
                    chooseItemView.findViewById(R.id.insert_travel_note_layout).setVisibility(View.INVISIBLE);
                    chooseItemView.findViewById(R.id.item_add_iv).setVisibility(View.VISIBLE);
                }
                //这次的layout要重新赋值
                lastAddTv = v;
                //将需要打开底部插入框的用一个变量存储
                chooseItemView = itemView;
                // The position tag lets openOrCloseInsertLayout recognize this row when it is
                // rebound.
                chooseItemView.setTag(position);
                break;
        }
    }



    //把以前的都关闭掉
    private void closeInsertLayout(View itemView) {
       // Clearing the choice stops openOrCloseInsertLayout from reopening any panel on later
       // binds.
       chooseItemView = null;
        lastInsertLayout = null;
        itemView.findViewById(R.id.insert_travel_note_layout).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.item_add_iv).setVisibility(View.VISIBLE);
    }




    public void insertTv(int position, SingleTravelBean travelBean) {
        // The bean goes right after the chosen row: with position 2 it lands at index 3, and only
        // that slot is announced.
        travelBeanList.add(position+1,travelBean);
        notifyItemInserted(position+1);
    }


    //这里把传入的集合添加到原来的位置的后面
    public void insertPic(int pisiton, List<SingleTravelBean> beanList) {
        // The beans are spliced in after the chosen row; e.g. two beans after position 0 occupy
        // indices 1 and 2. The whole list is refreshed rather than only the inserted range.
        travelBeanList.addAll(pisiton+1, beanList);
        notifyDataSetChanged();
    }

    //移除
    public void removeItem(int postition) {
        travelBeanList.remove(postition);
        // Removes one bean and announces that single slot, so later rows shift up by one.
        notifyItemRemoved(postition);
    }

    public ArrayList<SingleTravelBean> getTravelNoteList() {
        // Returns the backing list itself; changes made through it reach the view only after a
        // notify call.
        return travelBeanList;
    }
}
