/*
 * Shows the details of one StudyBean and closes when its close icon is tapped, on a back press or
 * on an outside touch. onCreate copies the bean's fields into the views once, so setBean must be
 * called before the first show(). A later call changes nothing on screen.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.StudyBean;

public class StudyDialog extends Dialog {
    @BindView(R.id.tv_file_publish)
    protected TextView tv_file_publish;
    @BindView(R.id.tv_file_type)
    protected TextView tv_file_type;
    @BindView(R.id.tv_file_name)
    protected TextView tv_file_name;
    @BindView(R.id.tv_pub_time)
    protected TextView tv_pub_time;
    @BindView(R.id.tv_reward_rule)
    protected TextView tv_reward_rule;
    @BindView(R.id.tv_kao_rule)
    protected TextView tv_kao_rule;
    @BindView(R.id.tv_kao_time)
    protected TextView tv_kao_time;
    @BindView(R.id.iv_cancel)
    protected ImageView iv_cancel;

    private StudyBean bean;

    public StudyDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only stores the bean; the views are filled from it in onCreate.
     */
    public void setBean(StudyBean bean) {
        this.bean = bean;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.study_dialog);
        // Fills the @BindView fields from the dialog's window, so it must come after
        // setContentView and before any field is used.
        ButterKnife.bind(this);
        // With no bean, the text views keep whatever text the layout gives them.
        if (bean != null) {
            tv_file_publish.setText(bean.getGroupName()); // 组名
            tv_file_type.setText(bean.getTypeName());     // 类型
            tv_file_name.setText(bean.getTitle());       // 主题
            tv_pub_time.setText(bean.getCreateTime()); // 发布时间
            // A fixed rule text, "reading time (minutes) x 1", that does not come from the bean.
            tv_reward_rule.setText("阅读时间(分钟) x 1");
            // An isExam of 1 shows "是" (yes); any other value, 0 included, shows "否" (no).
            tv_kao_rule.setText(bean.getIsExam() == 1 ? "是" : "否");
            tv_kao_time.setText(bean.getExamTime());
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyDialog.this.dismiss();
            }
        });

    }
}
