/*
 * Binds the views of a LearnConentFragment from its inflated layout into that fragment's fields,
 * and releases them again. The constructor looks up two RecyclerViews, two "more" TextViews and a
 * RefreshLayout by id. It routes clicks on both TextViews to the fragment's onViewClicked. The two
 * clicked views are also kept here so unbind can detach their listeners. unbind may run once;
 * afterwards the fragment's bound fields are null.
 */
package com.renbevel.dangjianapp.ui.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LearnConentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and doubles as the flag that makes a second unbind fail.
   */
  private LearnConentFragment target;

  /**
   * Held only so unbind can remove the click listener set on tv_learn_must_more; view2131296827
   * does the same for tv_learn_rec_more.
   */
  private View view2131296826;

  private View view2131296827;

  @UiThread
  public LearnConentFragment_ViewBinding(final LearnConentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text is what its error message names.
    target.recyclerView_learn_must = Utils.findRequiredViewAsType(source, R.id.recyclerView_learn_must, "field 'recyclerView_learn_must'", RecyclerView.class);
    target.recyclerView_learn_rec = Utils.findRequiredViewAsType(source, R.id.recyclerView_learn_rec, "field 'recyclerView_learn_rec'", RecyclerView.class);
    // Both buttons call the same onViewClicked, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_learn_must_more, "field 'tv_learn_must_more' and method 'onViewClicked'");
    // castView checks that the view found just above is a TextView before storing it.
    target.tv_learn_must_more = Utils.castView(view, R.id.tv_learn_must_more, "field 'tv_learn_must_more'", TextView.class);
    view2131296826 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_rec_more, "field 'tv_learn_rec_more' and method 'onViewClicked'");
    target.tv_learn_rec_more = Utils.castView(view, R.id.tv_learn_rec_more, "field 'tv_learn_rec_more'", TextView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnConentFragment target = this.target;
    // A second unbind fails loudly instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_learn_must = null;
    target.recyclerView_learn_rec = null;
    target.tv_learn_must_more = null;
    target.tv_learn_rec_more = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference, through the anonymous listener, to the
    // fragment.
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
