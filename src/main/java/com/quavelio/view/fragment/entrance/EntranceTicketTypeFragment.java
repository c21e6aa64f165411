/*
 * Lists the ticket types of the entrance details screen that is currently open. onCreateView
 * inflates the layout, captures a context and finds the list view, then fills the list once from
 * the current UI's data through an adapter.
 */
package com.quavelio.view.fragment.entrance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavelio.R;
import com.quavelio.adapter.home.EntranceTicketTypeAdapter;
import com.quavelio.entity.home.EntranceDetailsBean;
import com.quavelio.view.home.EntranceDetailsUI;
import com.quavelio.view.manager.MiddleManager;

import java.util.List;

public class EntranceTicketTypeFragment extends Fragment {
    /**
     * Taken from the inflated view the first time one is created and kept after that; setData
     * passes it to the adapter, so it must be set before setData runs.
     */
    private Context mContext;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.entrance_ticket_type_fragment_layout, null);
        if(mContext == null){
            mContext = view.getContext();
        }
        listView = (ListView) view.findViewById(R.id.lv);
        // Runs after listView is assigned, because setData sets the adapter on it.
        setData();
        return view;
    }

    private void setData() {
        // The cast assumes the screen MiddleManager is showing is an EntranceDetailsUI; any other
        // current UI throws a ClassCastException here.
        EntranceDetailsUI ui = (EntranceDetailsUI) MiddleManager.getInstance().currentUI;
        EntranceDetailsBean detialsData = ui.getDetialsData();
        List<EntranceDetailsBean.TicketInforListBean> tickets = detialsData.getTicketInforList();
        EntranceTicketTypeAdapter entranceTicketTypeAdapter = new EntranceTicketTypeAdapter(tickets,mContext);
        listView.setAdapter(entranceTicketTypeAdapter);
    }
}
