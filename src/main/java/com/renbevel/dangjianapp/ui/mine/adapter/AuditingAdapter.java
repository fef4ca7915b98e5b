/*
 * Fills each leave-approval row from an ApproveLeaveBean with the meeting type, meeting time,
 * leave reason, creation time and a status label. On every bind it queries the local database for
 * a record with the same ActId and MemberId, and shows the unread icon only when no such record is
 * found.
 */
package com.renbevel.dangjianapp.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ApproveLeaveBean;
import com.renbevel.dangjianapp.database.dao.ApproveLeaveBeanDao;

import java.util.List;

/**
 * 请假审核列表；本地库中没有同一会议、同一申请人的记录时显示未读标记
 */
public class AuditingAdapter extends BaseQuickAdapter<ApproveLeaveBean, BaseViewHolder> {

    public AuditingAdapter(@Nullable List<ApproveLeaveBean> data) {
        super(R.layout.item_auditing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveLeaveBean item) {
        // This query runs each time a row is bound, including when a recycled row is rebound while
        // scrolling.
        ApproveLeaveBean read = GlobalApplication.getDaoSession().getApproveLeaveBeanDao().queryBuilder()
                .where(ApproveLeaveBeanDao.Properties.ActId.eq(item.getActId()),
                        ApproveLeaveBeanDao.Properties.MemberId.eq(item.getMemberId())).unique();
        helper.getView(R.id.iv_aud_unread).setVisibility(read == null ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_aud_title, item.getMeetingTypeName());
        helper.setText(R.id.tv_aud_begin, String.format("会议时间：%s", item.getBeginTime()));
        helper.setText(R.id.tv_aud_leave_reason, String.format("请假理由：%s", item.getLeaveReason()));
        helper.setText(R.id.tv_aud_create, item.getCreateTime());
        // Status 3 shows agreed and 5 shows refused; any other value, for example 4, falls through
        // to pending approval.
        helper.setText(R.id.tv_aud_status, item.getStatus() == 3 ? "已同意" : item.getStatus() == 5 ? "已拒绝" : "待审批");
    }
}
