/*
 * Shows a list of filter groups, each row with a title and a flow layout of tag labels, and keeps
 * at most one chosen label per row. Two maps keyed by the row position as a string hold the chosen
 * label and the tag view clicked for it. A tag click selects a label if the row has none, clears
 * it if it is the current one, or moves the choice to the clicked one. Each click also updates the
 * labels' choosed flag. MyTagAdapter reads that flag only when it builds tag views, so the checked
 * background reflects the flags as of that build.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.entity.home.FilterBean;
import com.quavelio.entity.home.FilterLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeStayFilterAdapterOld extends RecyclerView.Adapter<HomeStayHolder> {
    private static final String TAG = "HomeStayFilterAdapter";

    /**
     * One FilterBean per row; a null list gives zero rows.
     */
    private List<FilterBean> filterBeanList;
    /**
     * Row key to the tag view last chosen in that row; the entry is removed when the row's choice
     * is cleared.
     */
    private Map<String,View> choosedTags = new HashMap<>();
    /**
     * Row key to the chosen label; put replaces any earlier entry, so each row has at most one,
     * and whether an entry exists decides which click branch runs.
     */
    private Map<String, FilterLabelBean> choosedTagBean = new HashMap<>();
    private Map<String,String> test = new HashMap<>();

    public HomeStayFilterAdapterOld(List<FilterBean> filterBeanList) {
        this.filterBeanList = filterBeanList;
        test.put("0","A");
        test.put("0","B");
        test.put("0","C");
        test.put("0","D");
    }

    @Override
    public HomeStayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Full parent width and content height replace whatever the inflated root declared, so
        // each row spans the list.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_stay_filter_item, parent, false);
        view.setLayoutParams(params);//设置布局参数
        return new HomeStayHolder(view);
    }

    /**
     * In this file this is only read, by the log call in the click listener.
     */
    int lastRvPosition = -1;
    String lastKey = "";
    View lastChoosedView;

    @Override
    public void onBindViewHolder(final HomeStayHolder holder, final int position) {

        // The listener below captures this bind-time position, so the map key is fixed when the
        // row is bound.
        final FilterBean filterBean = filterBeanList.get(position);

        String filterTitle = filterBean.getFilterTitle();
        final List<FilterLabelBean> contentList = filterBean.getContentList();

        holder.filterTitleTv.setText(filterTitle);

        // A new tag adapter is built on every bind, so the tags are rebuilt from contentList and
        // its current choosed flags.
        holder.filterFlowlayout.setAdapter(new MyTagAdapter(contentList, holder, position));
        holder.filterFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int childIndex, FlowLayout parent) {
                Log.i(TAG, "上一个点击的position=======> "+lastRvPosition);


                View v = choosedTags.get(""+position);
                // The int key becomes a string, for example row 3 gives "3"; a null result means
                // the row has no choice yet.
                FilterLabelBean bean = choosedTagBean.get(""+position);

                /**
                 * 0-连续点击同一个item执行反选逻辑
                 */

                //0-连续点击同一个item执行反选逻辑
                if(bean==null) {    //判断 第一次点击，执行选中逻辑
                    // For example, clicking tag 1 in row 2 with nothing chosen stores {"2":
                    // label1} and flags label1.
                    choosedTagBean.put(""+position,contentList.get(childIndex));
                    contentList.get(childIndex).setChoosed(true);
                    choosedTags.put(""+position, view);
                }else if(bean==contentList.get(childIndex)) {   //判断：连续点击同一个item执行反选逻辑
                    Log.i(TAG, "===========================>点击的是同一个view"+bean);
                    // The labels are compared by reference, so only the same object counts as the
                    // current choice; removing both entries returns the row to no choice.
                    choosedTagBean.remove(""+position);
                    bean.setChoosed(false);
                    choosedTags.remove(""+position);
                }else{
                    Log.i(TAG, "===========================>点击的不是不是不是不是同一个view"+bean);
                    choosedTags.put(""+position, view);
                    // The old label is unflagged before the new one is flagged, so after clicking
                    // tag 3 when tag 1 was chosen, only label3 stays flagged in that row.
                    bean.setChoosed(false);
                    choosedTagBean.put(""+position,contentList.get(childIndex));
                    contentList.get(childIndex).setChoosed(true);
                }
                Log.i(TAG, "map=======>: " +choosedTagBean.size()+ "===============" + choosedTagBean.toString());
                return true;
            }
        });
        holder.filterFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return filterBeanList == null ? 0 : filterBeanList.size();
    }

    /**
     * Builds one TextView per label. The stored holder only supplies the parent used to inflate
     * each tag.
     */
    class MyTagAdapter extends TagAdapter<FilterLabelBean> {
        HomeStayHolder viewHolder;
        int layoutPosition;

        public MyTagAdapter(List<FilterLabelBean> datas, HomeStayHolder viewHolder, int position) {
            super(datas);
            this.viewHolder = viewHolder;
            this.layoutPosition = position;
        }
        @Override
        public View getView(FlowLayout parent, final int position, FilterLabelBean filterLabelBean) {

            // The inflater takes the application-wide context rather than the parent's.
            LayoutInflater mInflater = LayoutInflater.from(MainApplication.context);


            // With attach set to false, the flow layout only supplies layout params; the view is
            // returned and the flow layout adds it.
            TextView tv = (TextView) mInflater.inflate(R.layout.filter_tag_tv, viewHolder.filterFlowlayout, false);
            tv.setText(filterLabelBean.getContent());

            // Only chosen labels get the checked background and 5 px padding. A fresh view is
            // inflated on every call, so other labels keep the layout defaults.
            if(filterLabelBean.isChoosed()) {
                tv.setBackgroundResource(R.drawable.filter_checked_bg);
                tv.setPadding(5,5,5,5);
            }
            return tv;
        }
    }
}
