/*
 * Shows the details and attendance of one meeting record that arrives in the launching Intent
 * under the key "MeetingMinutes". initViews reads that parcel once and fills the bound views:
 * header fields from its result object, a line of attendee names, one inflated row per attached
 * file, and four name lists with headcounts. Each file row keeps its path in the view tag and
 * sends taps to onClick, which joins the path to the file server base and opens
 * FileDisplayActivity. loadData is empty, so all content comes from the Intent extra.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.MeetingMinutes;
import com.renbevel.dangjianapp.database.bean.MinutesBean;
import com.renbevel.dangjianapp.database.bean.MinutesUserBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.base.BaseActivity;

import java.text.MessageFormat;

/**
 * 会议考勤详情
 */

public class MeetingAttenceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_meet_title)
    protected TextView tv_meet_title;
    @BindView(R.id.tv_meet_time)
    protected TextView tv_meet_time;
    @BindView(R.id.tv_meet_where)
    protected TextView tv_meet_where;
    @BindView(R.id.tv_meet_holder)
    protected TextView tv_meet_holder;
    @BindView(R.id.tv_meet_recorder)
    protected TextView tv_meet_recorder;
    @BindView(R.id.tv_meet_member)
    protected TextView tv_meet_member;
    @BindView(R.id.file_layout)
    protected LinearLayout file_layout;
    @BindView(R.id.tv_meet_mark)
    protected TextView tv_meet_mark;

    @BindView(R.id.tv_real_num)
    protected TextView tv_real_num;
    @BindView(R.id.tv_attence_num)
    protected TextView tv_attence_num;
    @BindView(R.id.tv_leave_num)
    protected TextView tv_leave_num;
    @BindView(R.id.tv_approve_num)
    protected TextView tv_approve_num;
    @BindView(R.id.tv_real)
    protected TextView tv_real;
    @BindView(R.id.tv_attence)
    protected TextView tv_attence;
    @BindView(R.id.tv_leave)
    protected TextView tv_leave;
    @BindView(R.id.tv_approve)
    protected TextView tv_approve;
    /**
     * bean is the parcel taken from the Intent, and minutesBean is its result object, which
     * supplies the header fields.
     */
    private MeetingMinutes bean;
    private MinutesBean minutesBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_meetintg_attence;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews(Bundle savedInstancedState) {
        bean = getIntent().getParcelableExtra("MeetingMinutes");
        // Everything below needs the result object, so when it is null every view keeps the text
        // from its layout.
        if (bean.getResultObj() != null) {

            minutesBean = bean.getResultObj();
            tv_meet_title.setText(minutesBean.getMeetingTypeName());
            // Puts the begin and end times on separate lines with "至" alone on the middle line.
            tv_meet_time.setText(String.format("%s\n至\n%s", minutesBean.getBeginTime(), minutesBean.getEndTime()));
            tv_meet_where.setText(minutesBean.getMeetingAddress());
            tv_meet_holder.setText(minutesBean.getHostName());
            tv_meet_recorder.setText(minutesBean.getRecordName());
            tv_meet_mark.setText(minutesBean.getRemark());

            // The member line is built from the actual-attendance list (getUserRealList). Every
            // name is followed by "、", so names A and B give "A、B、". A null or empty list gives an
            // empty line.
            StringBuilder members = new StringBuilder();
            if (bean.getUserRealList() != null && bean.getUserRealList().size() > 0) {
                for (MinutesUserBean user : bean.getUserRealList()) {
                    members.append(user.getMemberName()).append("、");
                }
            }
            tv_meet_member.setText(members);

            if (bean.getResultFile() != null && bean.getResultFile().size() > 0) {
                for (FileBean fileBean : bean.getResultFile()) {
                    // attachToRoot is false so that file_layout supplies the layout params while
                    // the explicit addView below adds the row exactly once.
                    View fileView = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout, false);
                    TextView tv_file_name = fileView.findViewById(R.id.tv_file_name);
                    tv_file_name.setText(fileBean.getFileName());
                    // The tag holds the file path that onClick later joins to the file server
                    // base.
                    fileView.setTag(fileBean.getFilePath());
                    // onClick acts only on views whose id is ll_file, so a row opens its file only
                    // if the root of item_file carries that id.
                    fileView.setOnClickListener(this);
                    file_layout.addView(fileView);
                }
            }
            // The four blocks below follow one pattern. Names are joined with two spaces and the
            // count is the list size. A null or empty list shows 0 and leaves the name view as it
            // was. For example, three expected users show "应到：3人".
            StringBuilder sb = new StringBuilder();
            if (bean.getUserList() != null && bean.getUserList().size() > 0) {
                for (MinutesUserBean userBean : bean.getUserList()) {
                    sb.append(userBean.getMemberName()).append("  ");
                }
                tv_real.setText(sb);
                // MessageFormat formats {0} as a grouped number, so a size of 1000 would show as
                // "1,000".
                tv_real_num.setText(MessageFormat.format("应到：{0}人", bean.getUserList().size()));
            }else {
                tv_real_num.setText("应到：0人");
            }
            StringBuilder sb1 = new StringBuilder();
            if (bean.getUserRealList() != null && bean.getUserRealList().size() > 0) {
                for (MinutesUserBean userBean : bean.getUserRealList()) {
                    sb1.append(userBean.getMemberName()).append("  ");
                }
                tv_attence.setText(sb1);
                tv_attence_num.setText(MessageFormat.format("实到：{0}人", bean.getUserRealList().size()));
            }else {
                tv_attence_num.setText("实到：0人");
            }
            StringBuilder sb2 = new StringBuilder();
            if (bean.getUserLeaveList() != null && bean.getUserLeaveList().size() > 0) {
                for (MinutesUserBean userBean : bean.getUserLeaveList()) {
                    sb2.append(userBean.getMemberName()).append("  ");
                }
                tv_leave.setText(sb2);
                tv_leave_num.setText(MessageFormat.format("请假：{0}人", bean.getUserLeaveList().size()));
            }else {
                tv_leave_num.setText("请假：0人");
            }
            // The absence list fills the tv_approve and tv_approve_num pair.
            StringBuilder sb3 = new StringBuilder();
            if (bean.getUserAbsenceList() != null && bean.getUserAbsenceList().size() > 0) {
                for (MinutesUserBean userBean : bean.getUserAbsenceList()) {
                    sb3.append(userBean.getMemberName()).append("  ");
                }
                tv_approve.setText(sb3);
                tv_approve_num.setText(MessageFormat.format("缺席：{0}人", bean.getUserAbsenceList().size()));
            }else {
                tv_approve_num.setText("缺席：0人");
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Handles taps on file rows. A null tag does nothing; otherwise the URL is
     * CHANNELNEWS_FILE_SERVER followed by the tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_file:
                if (v.getTag() != null) {
                    FileDisplayActivity.show(this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + v.getTag());
                }
                break;
        }
    }
}
