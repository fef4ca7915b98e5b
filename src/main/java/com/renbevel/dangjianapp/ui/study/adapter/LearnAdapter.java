/*
 * Fills each row of a study list with a title, publisher and fixed icon, plus an exam status block
 * chosen from the item's exam flags. For an exam the user has taken, it shows score over total.
 * For one not yet taken, formatFeture turns the exam time into a rough countdown such as "3天内", or
 * the row shows an expired notice when no future time results. Rows are recycled, so each branch
 * sets the visibility of every status view it depends on.
 */
package com.renbevel.dangjianapp.ui.study.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.StudyBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LearnAdapter extends BaseQuickAdapter<StudyBean,BaseViewHolder> {

    /**
     * Millisecond spans used by formatFeture; MONTH is fixed at 31 days and YEAR at 12 such
     * months, 372 days.
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 31 * DAY;
    private static final long YEAR = 12 * MONTH;

    public LearnAdapter(@Nullable List<StudyBean> data) {
        super(R.layout.item_learn_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_tip,"发布者："+item.getGroupName());

        Glide.with(helper.itemView.getContext())
                .load(R.drawable.ic_study)
                .into((ImageView) helper.getView(R.id.iv_logo));

        // Hidden for every row first and shown again only in the not-yet-taken branch, so a
        // recycled row never keeps an old countdown.
        helper.setVisible(R.id.tv_des_count,false);
        if(item.getIsExam() == 1){
            if(item.getUserIsExam() == 1){

                helper.setVisible(R.id.tv_kao,false);
                helper.setVisible(R.id.tv_des_kaoed,true);
                helper.setText(R.id.tv_des_score,"得分/总分:"+item.getMemberScore()+"/"+item.getTotalScore());
                helper.setVisible(R.id.tv_des_score,true);

            }else{
                helper.setVisible(R.id.tv_des_kaoed,false);
                helper.setVisible(R.id.tv_des_score,false);
                helper.setVisible(R.id.tv_des_count,true);

                // formatFeture yields null for an unparseable time and "" for a time already past;
                // both count as empty and lead to the expired text below.
                if(!TextUtils.isEmpty(formatFeture(item.getExamTime()))){

                    helper.setText(R.id.tv_des_count,formatFeture(item.getExamTime())+"考核");
                    helper.setVisible(R.id.tv_kao,true);
                    helper.setText(R.id.tv_kao,"待考");
                }else{

                    helper.setText(R.id.tv_des_count,"已过考核时间");
                    helper.setVisible(R.id.tv_kao,false);

                }
            }
        }else{
            helper.setVisible(R.id.tv_kao,false);
            helper.setVisible(R.id.tv_des_score,false);
            helper.setVisible(R.id.tv_des_kaoed,false);
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns the time left in the
     * largest unit it exceeds, truncating the count. Example: 3 days 5 hours ahead is 277,200,000
     * ms, which exceeds DAY but not MONTH, so 277,200,000 / 86,400,000 = 3 gives "3天内". Exactly
     * 86,400,000 ms is not greater than DAY and yields "24个小时内".
     */
    public String formatFeture(String timeData){
        //时间格式，获取时间戳
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date examDate = null;
        try {
            examDate = df.parse(timeData);
        } catch (ParseException e) {

        }

        // A parse failure leaves examDate null, so the caller gets null.
        if(examDate == null){
            return null;
        }else{

            long currentTime = new Date().getTime();
            long timeDiffer = examDate.getTime() - currentTime;

            if (timeDiffer > YEAR) {

                return timeDiffer / YEAR + "年内";

            } else if (timeDiffer > MONTH) {

                return timeDiffer / MONTH + "个月内";

            } else if (timeDiffer > DAY) {

                return timeDiffer / DAY + "天内";

            } else if (timeDiffer > HOUR) {

                return timeDiffer / HOUR + "个小时内";

            } else if (timeDiffer > MINUTE) {

                return timeDiffer / MINUTE + "分钟内";

            }else if(timeDiffer > 0){

                // Under one minute but still ahead, e.g. 30,000 ms, gives this fixed text with no
                // count.
                return "马上开始";

            } else {

                // Zero or negative differences, meaning the exam time has passed, return "" so
                // convert shows the expired text.
                return "";

            }
        }
    }

}
