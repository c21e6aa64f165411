/*
 * Drives a RecyclerView of home-stay filters with two kinds of rows. Rows whose FilterBean item
 * type is 1 show a title and a single-choice group of label chips. Every other type binds a holder
 * whose four text inputs give area and house-age bounds. Chip clicks update each label's choosed
 * flag and choosedConditionsIds, which getChoosedConditions returns. getAreaAndAgeParams reads the
 * inputs of the most recently bound second-kind holder.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.entity.home.FilterBean;
import com.quavelio.entity.home.FilterLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeStayFilterAdapter extends RecyclerView.Adapter {

    private static final String TAG = "HomeStayFilterAdapter";
    /**
     * filterBeanList may be null: getItemCount then reports 0, so getItemViewType and
     * onBindViewHolder, which index the list without a check, are not called.
     */
    private List<FilterBean> filterBeanList;
    private String maxAreaSize;
    private String minAreaSize;
    private String maxHouseAge;
    private String minHouseAge;
    /**
     * Assigned on each bind of a non-type-1 row and never cleared, so it points at whichever such
     * holder was bound last, even after that row scrolls away.
     */
    AnotherHomeStayHolder currentHolder;
    View lastChoosedView;
    private String areaAizeAndHouseAgeParams;

    public HomeStayFilterAdapter(List<FilterBean> filterBeanList)
    {
        this.filterBeanList = filterBeanList;
    }
    //已选择的条件,每个条件只能选择一个，所以用HashMap来存储,key为holder的position,value为所选标签的id
    private Map<String, String> choosedConditionsIds = new HashMap<>();
    private Map<String, FilterLabelBean> choosedTagBean = new HashMap<>();
    private  Map<String, String> test = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // viewType comes from getItemViewType. A value of 1 selects home_stay_filter_item with
        // HomeStayHolder; any other value selects home_stay_filter_item1 with
        // AnotherHomeStayHolder.
        if(viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_stay_filter_item, parent, false);
                view.setLayoutParams(params);
                holder = new HomeStayHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_stay_filter_item1, parent, false);
            view.setLayoutParams(params);
            holder = new AnotherHomeStayHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if(holder instanceof HomeStayHolder) {
            final HomeStayHolder homeStayHolder = (HomeStayHolder) holder;
                    final FilterBean filterBean = filterBeanList.get(position);
                    final String filterTitle = filterBean.getFilterTitle();
                    final List<FilterLabelBean> contentList = filterBean.getContentList();
                    //设置筛选条件标题
                    homeStayHolder.filterTitleTv.setText(filterTitle);
                    // A fresh MyTagAdapter on every bind rebuilds the chips. Its getView restores
                    // each chip's checked state from the label's choosed flag, so choices survive
                    // rebinding.
                    homeStayHolder.filterFlowlayout.setAdapter(new MyTagAdapter(contentList,homeStayHolder));
                    //设置筛选条件只能单选
                    homeStayHolder.filterFlowlayout.setMaxSelectCount(1);
                    // The children are TagViews wrapping the CheckBoxes built by
                    // MyTagAdapter.getView. childIndex therefore equals the label's index in
                    // contentList.
                    for(int i = 0; i < homeStayHolder.filterFlowlayout.getChildCount();  i++) {
                        final int childIndex = i;
                        final TagView tagView = (TagView) homeStayHolder.filterFlowlayout.getChildAt(i);
                        final CheckBox checkBox = (CheckBox) tagView.getTagView();
                        // The guard gives each chip at most one listener. That listener keeps the
                        // position, contentList and holder from the bind that attached it.
                        if(!checkBox.hasOnClickListeners()) {
                            checkBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A CheckBox has already toggled itself when onClick runs, so
                                    // both branches set the checked state again from the label's
                                    // choosed flag, which is the value that counts. lastKey is
                                    // position followed by childIndex; for example, row 2, chip 3
                                    // gives "23". A match means the same chip was tapped twice in
                                    // a row, so only that chip is toggled.
                                    if(("" + position + childIndex).equals(lastKey)) {//再次点击同一标签，切换选中状态
                                        FilterLabelBean filterLabelBean = contentList.get(childIndex);
                                        if(filterLabelBean.isChoosed()) {
                                            ((CheckBox) view).setChecked(false);
                                            choosedConditionsIds.remove(position + "");
                                        } else {
                                            ((CheckBox) view).setChecked(true);
                                            // Example: in row 2, choosing a label with id "7"
                                            // stores "2" → "7", and tapping it again removes key
                                            // "2". A row therefore has at most one entry.
                                            choosedConditionsIds.put(position + "", filterLabelBean.getId());
                                        }
                                        filterLabelBean.setChoosed(((CheckBox) view).isChecked());
                                    } else {//点击筛选条件
                                        // When a different chip is tapped, the clicked chip
                                        // toggles and every other chip in this row is unchecked
                                        // with its flag cleared. Only the clicked chip's branch
                                        // writes or removes this row's map entry.
                                        for(int i = 0; i < homeStayHolder.filterFlowlayout.getChildCount();  i++) {
                                            TagView tagView = (TagView) homeStayHolder.filterFlowlayout.getChildAt(i);
                                            FilterLabelBean filterLabelBean = contentList.get(i);
                                            CheckBox checkBox = (CheckBox) tagView.getTagView();
                                            if(view == checkBox) {
                                                if(filterLabelBean.isChoosed()) {
                                                    ((CheckBox) view).setChecked(false);
                                                    choosedConditionsIds.remove(position + "");
                                                } else {
                                                    ((CheckBox) view).setChecked(true);
                                                    choosedConditionsIds.put(position + "", filterLabelBean.getId());
                                                }
                                                filterLabelBean.setChoosed(((CheckBox) view).isChecked());

                                            } else {
                                                checkBox.setChecked(false);
                                                filterLabelBean.setChoosed(false);
                                            }
                                        }
                                    }
                                    // 记录上一次点击的item的标签
                                    lastKey = position + "" + childIndex;

                                }
                            });
                        }

                    }


        } else if(holder instanceof  AnotherHomeStayHolder) {
            currentHolder = (AnotherHomeStayHolder) holder;
        }

    }

    int lastRvPosition = -1;
    //上一次点击的标签,由holder的position和标签位置拼接而成
    String lastKey = "";
    //已选择的筛选条件
    public Map<String, String> getChoosedConditions() {
        // Returns the live map itself, so callers see later clicks, and changes they make affect
        // this adapter.
        return choosedConditionsIds;
    }

    public String getAreaAndAgeParams() {
        if(currentHolder != null) {
            // The four trimmed inputs are joined as min area, max area, min age, max age. For
            // example, "20", "80", "", "5" gives "20_80__5"; empty inputs leave empty segments.
            String minAreaSize = currentHolder.min_area_size_et.getText().toString().trim();
            String maxAreaSize = currentHolder.max_area_size_et.getText().toString().trim();
            String minHouseAge = currentHolder.min_house_age.getText().toString().trim();
            String maxHouseAge = currentHolder.max_house_age.getText().toString().trim();
            areaAizeAndHouseAgeParams = minAreaSize + "_" + maxAreaSize +"_" + minHouseAge + "_" + maxHouseAge;
        } else {
            // Used when no second-kind row has been bound yet; it has the same four-part format.
            areaAizeAndHouseAgeParams = "0_100_0_10";
        }
        return areaAizeAndHouseAgeParams;
    }

    /**
     * Builds one CheckBox chip per label from filter_tag_tv, using the row's flow layout as the
     * layout-params parent. datas is the same list as the outer contentList, so flags changed by
     * clicks are what getView reads.
     */
    class MyTagAdapter extends TagAdapter<FilterLabelBean> {

        private List<FilterLabelBean> datas;
        HomeStayHolder viewHolder;
        public MyTagAdapter(List<FilterLabelBean> datas, HomeStayHolder viewHolder) {
            super(datas);
            this.datas = datas;
            this.viewHolder = viewHolder;
        }

        @Override
        public View getView(FlowLayout parent, int position, FilterLabelBean filterLabelBean) {
            LayoutInflater mInflater = LayoutInflater.from(MainApplication.context);
            CheckBox tv = (CheckBox) mInflater.inflate(R.layout.filter_tag_tv,
                    viewHolder.filterFlowlayout, false);
            tv.setText(filterLabelBean.getContent());
            if(datas.get(position).isChoosed()) {
                tv.setChecked(true);
            } else {
                tv.setChecked(false);
            }

            return tv;

        }
    }

    @Override
    public int getItemViewType(int position)
    {
        return filterBeanList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return filterBeanList == null ? 0 : filterBeanList.size();
    }

}
