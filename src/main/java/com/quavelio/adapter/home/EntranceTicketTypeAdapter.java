/*
 * BasicAdapter over ticket types that passes its Context into every EntranceTicketTypeHolder it
 * creates.
 */
package com.quavelio.adapter.home;

import android.content.Context;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class EntranceTicketTypeAdapter extends BasicAdapter {

    /**
     * Handed to each holder for the login prompt dialog shown on click.
     */
    private Context mContext;

    public EntranceTicketTypeAdapter(List datas,Context context) {
        super(datas);
        this.mContext=context;
    }

    @Override
    protected BaseHolder getHolder() {
        return new EntranceTicketTypeHolder(mContext);
    }


}
