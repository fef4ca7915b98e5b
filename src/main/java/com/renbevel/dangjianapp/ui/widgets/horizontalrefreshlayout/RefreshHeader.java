package com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view shown beside the list while it is pulled sideways, and its states.
 */
public interface RefreshHeader {
    /** The header's view, with a fixed width in its layout params. */
    @NonNull
    View getView(ViewGroup container);

    /** A pull begins, at HorizontalRefreshLayout.LEFT or RIGHT. */
    void onStart(int dragPosition, View head);

    /** The pull is distance pixels long, percent of the way (0..1) to refreshing. */
    void onDragging(float distance, float percent, View head);

    void onRefreshing(View head);

    /** Refreshing ended or the pull was let go too early. */
    void onComplete(View head);
}
