/*
 * BasicAdapter subclass for the shared picture-and-text header; its getHolder returns null rather
 * than a holder.
 */
package com.quavelio.adapter;

import java.util.List;

/**
 * 功能说明：图文公共头<br>
 */
public class CommonPicAndTextAdapter extends BasicAdapter {

    public CommonPicAndTextAdapter(List datas) {
        super(datas);
    }

    @Override
    protected BaseHolder getHolder() {
        return null;
    }
}
