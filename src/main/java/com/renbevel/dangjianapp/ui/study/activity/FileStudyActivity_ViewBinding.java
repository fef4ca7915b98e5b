/*
 * ButterKnife binding for FileStudyActivity. The constructor looks up each annotated view by id in
 * the source view and assigns it to the activity's field. It attaches click listeners that all
 * forward to onViewClicked, which branches on the clicked view's id. The four clickable views are
 * kept in fields so unbind can detach their listeners and drop every reference.
 */
package com.renbevel.dangjianapp.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.widgets.MyWebView;

public class FileStudyActivity_ViewBinding implements Unbinder {
  private FileStudyActivity target;

  /**
   * Holds the btn_to_exam view so unbind can remove its listener; the next three fields do the
   * same for btn_to_score, iv_back and tv_kao.
   */
  private View view2131296347;

  private View view2131296348;

  private View view2131296502;

  private View view2131296823;

  @UiThread
  public FileStudyActivity_ViewBinding(FileStudyActivity target) {
    // Without a source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStudyActivity_ViewBinding(final FileStudyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is missing from the layout
    // or the view has another type.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'webView'", MyWebView.class);
    target.ll_btn_bottom = Utils.findRequiredViewAsType(source, R.id.ll_btn_bottom, "field 'll_btn_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_exam, "field 'btn_to_exam' and method 'onViewClicked'");
    target.btn_to_exam = Utils.castView(view, R.id.btn_to_exam, "field 'btn_to_exam'", Button.class);
    view2131296347 = view;
    // DebouncingOnClickListener ignores a click that closely follows another before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_score, "field 'btn_to_score' and method 'onViewClicked'");
    target.btn_to_score = Utils.castView(view, R.id.btn_to_score, "field 'btn_to_score'", Button.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_div = Utils.findRequiredView(source, R.id.view_div, "field 'view_div'");
    // iv_back and tv_kao have no field in the activity, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kao, "method 'onViewClicked'");
    view2131296823 = view;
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
    FileStudyActivity target = this.target;
    // A second call to unbind fails, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.webView = null;
    target.ll_btn_bottom = null;
    target.btn_to_exam = null;
    target.btn_to_score = null;
    target.view_div = null;

    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
  }
}
