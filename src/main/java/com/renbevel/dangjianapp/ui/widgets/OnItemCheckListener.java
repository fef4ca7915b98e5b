package com.renbevel.dangjianapp.ui.widgets;

import android.view.View;

/**
 * A tap on a control inside a row: view is the control, item the row's item.
 */
public interface OnItemCheckListener {
    void onItemChecked(View view, int position, Object item);
}
