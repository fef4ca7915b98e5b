package com.renbevel.dangjianapp.ui.widgets;

import android.view.View;

/**
 * Row taps of the app's own RecyclerView adapters.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
