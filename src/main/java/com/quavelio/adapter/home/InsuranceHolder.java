/*
 * Inflates one insurance row, binds its views by id, and fills them from an InsuranceBean. One of
 * three display modes is chosen from the bean's values.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.InsuranceBean;

public class InsuranceHolder extends BaseHolder<InsuranceBean> {

    @Bind(R.id.insurance_cb)
    CheckBox insuranceCb;
    @Bind(R.id.insurance_type_tv)
    TextView insuranceTypeTv;
    @Bind(R.id.adult_insurance_price_tv)
    TextView adultInsurancePriceTv;
    @Bind(R.id.child_insurance_price_tv)
    TextView childInsurancePriceTv;

    @Override
    public View initHolderView() {
        // The root is null, so the view is not attached here and its caller places it.
        View view = View.inflate(MainApplication.context, R.layout.insurance_item, null);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(InsuranceBean insuranceBean, int position) {

        // The string compare takes an ID of exactly "0.5": both price views are hidden and only
        // the company is shown. INVISIBLE keeps their space in the layout.
        if("0.5".equals(insuranceBean.getInsuranceID())) {
            adultInsurancePriceTv.setVisibility(View.INVISIBLE);

            childInsurancePriceTv.setVisibility(View.INVISIBLE);

            insuranceTypeTv.setText(insuranceBean.getInsuranceCompany());
        }else if("0".equals(insuranceBean.getAdultInsurancePrice())) {  //无成人价格时显示费率
            // Each branch sets both visibilities itself, so the result does not depend on an
            // earlier bindData call.
            adultInsurancePriceTv.setVisibility(View.VISIBLE);
            childInsurancePriceTv.setVisibility(View.INVISIBLE);

            insuranceTypeTv.setText(insuranceBean.getInsuranceCompany());
            // The fee percentage is shown in the adult slot with no unit added.
            adultInsurancePriceTv.setText("费率:"+insuranceBean.getFeePerc());
        }else{  //成人和儿童都有价格的情况

            // Any other case shows both prices, for example adult "30" and child "15" give " 成人
            // ¥30元" and " 儿童 ¥15元".
            adultInsurancePriceTv.setVisibility(View.VISIBLE);

            childInsurancePriceTv.setVisibility(View.VISIBLE);

            insuranceTypeTv.setText(insuranceBean.getInsuranceCompany());

            adultInsurancePriceTv.setText(" 成人 ¥"+insuranceBean.getAdultInsurancePrice() + "元");
            childInsurancePriceTv.setText(" 儿童 ¥" +insuranceBean.getChildInsurancePrice()+ "元");
        }
    }
}
