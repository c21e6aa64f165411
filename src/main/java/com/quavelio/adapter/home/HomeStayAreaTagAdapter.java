/*
 * Turns each FilterLabelBean into a text chip for a TagFlowLayout by inflating filter_tag_tv and
 * showing the bean's content. The flow layout given to the constructor is used only as the parent
 * for layout parameters. Because attachToRoot is false, the returned view is not yet attached, and
 * the flow layout adds it itself.
 */
package com.quavelio.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.entity.home.FilterLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

//租住区域的标签适配器
public class HomeStayAreaTagAdapter extends TagAdapter<FilterLabelBean>
{
    private TagFlowLayout tagFlowLayout;

    public HomeStayAreaTagAdapter(List<FilterLabelBean> datas, TagFlowLayout tagFlowLayout)
    {
        super(datas);
        this.tagFlowLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, FilterLabelBean filterLabelBean)
    {
        LayoutInflater mInflater = LayoutInflater.from(MainApplication.context);
        TextView tv = (TextView) mInflater.inflate(R.layout.filter_tag_tv,
                tagFlowLayout, false);
        tv.setText(filterLabelBean.getContent());
        return tv;
    }
}
