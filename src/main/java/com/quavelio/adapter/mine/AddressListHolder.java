/*
 * Finds a delivery-address row's name, address, delete, edit and default-checkbox views once, at
 * creation. It exposes them to AddressListAdapter through public fields.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavelio.R;

public class AddressListHolder extends RecyclerView.ViewHolder {

    public TextView receiverNameTv,receiverAddressTv,deleteAddressTv,editAddressTv;
    public CheckBox isDefaultCb;

    public AddressListHolder(View itemView) {

        super(itemView);
        receiverNameTv = (TextView) itemView.findViewById(R.id.receiver_name_tv);

        receiverAddressTv = (TextView) itemView.findViewById(R.id.receiver_address_tv);

        deleteAddressTv = (TextView) itemView.findViewById(R.id.delete_address_tv);

        editAddressTv = (TextView) itemView.findViewById(R.id.edit_address_tv);

        // The id default_address_cb is the one AddressListAdapter.onClick switches on to change
        // the default.
        isDefaultCb = (CheckBox) itemView.findViewById(R.id.default_address_cb);
    }
}
