/*
 * Shows two tappable text choices and fires one listener for each. Unlike the other dialogs here,
 * setButtonText only stores the labels, and onCreate writes them once. Calls made after the first
 * show() therefore leave the labels as they were. Neither tap dismisses the dialog, while a back
 * press or an outside touch cancels it.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;

public class PhotoDialog extends Dialog implements View.OnClickListener {
  private String confirm;
  private String cancel;
  private OnClickListener mCancelClickListener;
  private OnClickListener mConfirmClickListener;
  private TextView mConfirmButton;
  private TextView mCancelButton;

  public PhotoDialog(Context context) {
    super(context);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.view_photo_view);

    mConfirmButton = (TextView) findViewById(R.id.title_photo);
    mCancelButton = (TextView) findViewById(R.id.title_album);

    mConfirmButton.setOnClickListener(this);
    mCancelButton.setOnClickListener(this);

    mConfirmButton.setText(confirm);
    mCancelButton.setText(cancel);

    setCancelable(true);
    setCanceledOnTouchOutside(true);


  }

  /**
   * The first argument labels the title_photo view and the second labels the title_album view.
   */
  public PhotoDialog setButtonText(String album, String photo) {
    confirm = album;
    cancel = photo;
    return this;
  }


  /**
   * The listener set here fires when the title_album view is tapped.
   */
  public PhotoDialog setPhotoClickListener(OnClickListener listener) {
    mCancelClickListener = listener;
    return this;
  }

  /**
   * The listener set here fires when the title_photo view is tapped.
   */
  public PhotoDialog setAlbumClickListener(OnClickListener listener) {
    mConfirmClickListener = listener;
    return this;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_photo:
        if (mConfirmClickListener != null) {
          mConfirmClickListener.onClick(PhotoDialog.this);
        }
        break;
      case R.id.title_album:
        if (mCancelClickListener != null) {
          mCancelClickListener.onClick(PhotoDialog.this);
        }
        break;
    }
  }

  public interface OnClickListener {
    void onClick(PhotoDialog dialog);
  }
}
