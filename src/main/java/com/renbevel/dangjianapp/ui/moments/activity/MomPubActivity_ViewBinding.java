/*
 * Connects the publish activity to its layout. The constructor finds the publish button, image
 * grid and text input by id in a root view, stores them in the activity's fields, and sends
 * publish and back clicks to onViewClicked through debounced listeners. The two click views are
 * kept so unbind can detach their listeners and clear every field again; unbind works only once.
 */
package com.renbevel.dangjianapp.ui.moments.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class MomPubActivity_ViewBinding implements Unbinder {
  private MomPubActivity target;

  private View btnPublishView;

  private View ivBackView;

  @UiThread
  public MomPubActivity_ViewBinding(MomPubActivity target) {
    // Using the window's decor view as the root searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomPubActivity_ViewBinding(final MomPubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this text, when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onViewClicked'");
    target.btn_publish = Utils.castView(view, R.id.btn_publish, "field 'btn_publish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.publish_input = Utils.findRequiredViewAsType(source, R.id.publish_input, "field 'publish_input'", EditText.class);
    // The back view gets only a click handler, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomPubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.btn_publish = null;
    target.recyclerView = null;
    target.publish_input = null;

    // Removing the listeners stops these views from holding on to the activity after unbinding.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
