/*
 * Callback for short and long clicks on an item, given its view and position.
 */
package com.quavelio.view.manager;

import android.view.View;

public interface OnItemClickLitener
{
    void onItemClick(View view, int position);
    void onItemLongClick(View view , int position);
}
