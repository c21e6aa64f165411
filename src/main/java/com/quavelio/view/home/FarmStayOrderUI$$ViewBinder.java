/*
 * Binds the six views a FarmStayOrderUI needs. bind looks each one up by resource id in source
 * through the Finder, requires it to exist, casts it to the field's type and stores it on target.
 * unbind sets the same six fields back to null. The quoted field text passed with each lookup
 * names the field in the Finder's error message if a view is missing.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.CommonCalendarView;

public class FarmStayOrderUI$$ViewBinder<T extends FarmStayOrderUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
        view = finder.findRequiredView(source, R.id.farm_stay_date_tv, "field 'farmStayDateTv'");
        target.farmStayDateTv = finder.castView(view, R.id.farm_stay_date_tv, "field 'farmStayDateTv'");
        view = finder.findRequiredView(source, R.id.farm_stay_add_iv, "field 'farmStayAddIv'");
        target.farmStayAddIv = finder.castView(view, R.id.farm_stay_add_iv, "field 'farmStayAddIv'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.farm_stay_reduce_iv, "field 'farmStayReduceIv'");
        target.farmStayReduceIv = finder.castView(view, R.id.farm_stay_reduce_iv, "field 'farmStayReduceIv'");
        view = finder.findRequiredView(source, R.id.farm_stay_pay_tv, "field 'farmStayPayTv'");
        target.farmStayPayTv = finder.castView(view, R.id.farm_stay_pay_tv, "field 'farmStayPayTv'");
    }

    /**
     * Drops every view reference that bind stored, so the target holds no views after this; the
     * fields stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.calendarView = null;
        target.farmStayDateTv = null;
        target.farmStayAddIv = null;
        target.numTv = null;
        target.farmStayReduceIv = null;
        target.farmStayPayTv = null;
    }
}
