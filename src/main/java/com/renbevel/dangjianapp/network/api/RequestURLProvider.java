/*
 * Request paths relative to a server base address, grouped into content, user, meeting, vote,
 * study and app-update endpoints. In each query string, # holds the place of a parameter value, so
 * a caller must put the values in the order the parameters appear. Paths with no query string
 * carry no placeholders. The fields are public, static and not final, so any code can replace a
 * path at run time.
 */
package com.renbevel.dangjianapp.network.api;

/**
 * 提供接口地址的管理
 */

public class RequestURLProvider {
    // 社区
    /** 请求频道列表 */
    public static String GET_NEW_CHANNELTITLES = "/app/content/getChannelList.do?userId=#&start=#&size=#&parentId=#";
    /** 请求文章列表 */
    public static String GET_NEW_ARTICLE = "/app/content/getArticleList.do?userId=#&start=#&size=#&channelId=#&isBanner=#&isTop=#";
    /** 相册 */
    public static String GET_AIBUM = "/app/content/getAlbumList.do?channelId=#&userId=#&start=#&size=#";
    /** 登录 */
    public static String USER_LOGIN = "/app/user/login.do";
    /** 注册 */
    public static String USER_REGISTER = "/app/user/register.do?";
    /** 用户组 */
    public static String USER_GROUP = "/app/content/getGroupList.do";
    /** 用户变更 */
    public static String USER_CHANGE = "/app/user/updateUser.do";
    /** 修改密码 */
    public static String CHANGE_PASSWD = "/app/user/updatePassword.do";
    /** 图片或视频 */
    public static String GET_PICVIDEO = "/app/content/getPicVideoList.do?channelId=#&type=#&userId=#&start=#&size=#";
    /** 获取手机验证码 */
    public static String GET_CODE = "/app/user/getRegisterCode.do?telphone=#&validateType=#";
    /** 首页广告 */
    public static String INDEXADV ="/app/content/getIndexAdv.do?userId=#";
    /** 点赞 */
    public static String PRAISE = "/app/addPraise.do?contentId=#&memberId=#";
    /** 通知 */
    public static String NOTICELIST = "/app/content/getNoticeList.do?userId=#&start=#&size=#";


    //会议
    /** 获取会议类型 */
    public static String GET_MEETING_TYPE = "/app/meeting/getMeetingTypeList.do?userId=#";
    /** 获取会议类型下的会议 */
    public static String GET_MEETING_LIST = "/app/meeting/getUserMeetingList.do?userId=#&meetingType=#&start=#&size=#";
    /** 会议签到 */
    public static String GET_SIGNIN = "/app/meeting/meetingSignin.do?userId=#&actId=#&meetingType=#&type=#&leaveReason=#";
    /** 确认参加会议 */
    public static String COMFIRMATTEND = "/app/meeting/comfirmAttendMeeting.do?userId=#&meetingId=#";
    /** 会议签到请假需要审核的 */
    public static String APPROVELEAVEMEETLIST = "/app/meeting/getApproveLeaveList.do?userId=#&start=#&size=#";
    /** 审批请假申请 */
    public static String APPROVELEAVEMEET  ="/app/meeting/approveLeaveMeeting.do?userId=#&meetingId=#&comfirmType=#&leaveMember=#";
    /** 签到请假详情 */
    public static String APPROVELEAVEMEETDETAIL  ="/app/meeting/getApproveMeetingDetail.do?userId=#&meetingId=#&detailType=#&leaveUserId=#";

    /** 会议的查看 */
    public static String GET_MEETINGDETAIL  ="/app/meeting/getApproveMeetingDetail.do?userId=#&meetingId=#&detailType=#&leaveUserId=#";

    /** 热门活动列表 */
    public static String GET_ACTIVITY_LIST = "app/meeting/getUserActivityList.do?userId=#&start=#&size=#";
    /** 热门活动报名*/
    public static String GET_PART_IN = "/app/meeting/attendActivity.do?userId=#&actId=#&meetingType=#";
    /** 历史活动 */
    public static String GET_HISTORYACT_LIST = "/app/meeting/getUserActivityResult.do?userId=#&start=#&size=#";
    /** 历史会议 */
    public static String GET_HISTORYMEET_LIST = "/app/meeting/getUserMeetingResult.do?userId=#&start=#&size=#";
    /** 热门活动详情 */
    public static String GET_ACTIVITYDETAIL = "app/meeting/getVoluntDetail.do?userId=#&meetingId=#";
    /** 已参加活动详情 */
    public static String GETATTENDVOLUNTDETAIL = "/app/meeting/getAttendVoluntDetail.do?userId=#&meetingId=#";

    /** 获取会议记录、投票和意见 */
    public static String GET_MESSAGE = "/app/meeting/getMeetingMessage.do?userId=#&actId=#&meetingType=#&memberId=#";
    /**
     * Takes only userId and actId, unlike GET_MESSAGE, which also needs meetingType and memberId.
     */
    public static String GET_MEET_MESSAGE ="/app/meeting/getMeetingAndVoteMessage.do?userId=#&actId=#";
    /** 会议详情 */
    public static String GET_MEETINGMINUTES ="/app/meeting/getMeetingDetail.do?userId=#&meetingId=#";

    /** 录入的提交 */
    public static String GET_ATTEND_SEND = "/app/meeting/saveMemberRecord.do";


    /** 查询可以发起投票的人的信息，即参加会议的人的信息 */
    public static String WAITLAUNCHVOITES = "/app/vote/getWaitLaunchVotes.do?userId=#&meetingId=#";

    /** 获取参会人员 */
    public static String GET_ATTEND_MEMBER ="/app/meeting/getMeetingMember.do?userId=#&actId=#&type=#";

    /** 发起投票 */
    public static String LAUNCHEVOTE ="/app/vote/launchVote.do?userId=#&meetingId=#&voteId=#";
    /** 投票 */
    public static String USERVOTE = "/app/vote/userVote.do?userId=#&meetingId=#&voteId=#&result=#";


    /**
     * 获取会议提醒
     * */
    public static String GET_MEETING_REMINED = "/app/meeting/getMeetingRemindTime.do?userId=#";

    /**
     * 获取会议状态
     */
    public static String GET_STATUS_URL = "/app/meeting/getMeetingState.do?userId=#&actId=#&meetingType=#";


    /**
     * Sits under /manage rather than /app, unlike the other paths; its two values are memberId
     * then studyId.
     */
    public static String STUDYEXAM = "/manage/queryQuestionList.do?memberId=#&studyId=#";
    /**
     * A paged list: userId, then start and size, the same paging pair that most list paths here
     * use.
     */
    public static String QUERYLIFEACT = "/app/queryLifeActivity.do?userId=#&start=#&size=#";
    /**
     * Paged the same way as QUERYLIFEACT, with userId, start and size in that order.
     */
    public static String QUERYLIFEMEET = "/app/queryLifeMeeting.do?userId=#&start=#&size=#";
    /**
     * Also takes userId, start and size, in that order.
     */
    public static String QUERYTRIFLE = "/app/queryTrifleList.do?userId=#&start=#&size=#";
    /**
     * Paged by start and size after userId, like the query paths above.
     */
    public static String QUERYSTUDYDETAIL = "/app/queryStudyDetail.do?userId=#&start=#&size=#";
    /**
     * Takes userId alone, with no paging values.
     */
    public static String QUERYRECE  = "/app/queryReccentStudy.do?userId=#";
    /**
     * Paged like the others, with a type value after size.
     */
    public static String QUERYSTUDYLIST = "/app/queryStudyList.do?userId=#&start=#&size=#&type=#";
    /**
     * Takes userId, start and size.
     */
    public static String QUERYEXAMSCORE = "/app/queryExamScore.do?userId=#&start=#&size=#";
    /**
     * Four values: userId, content, fname and tel. Free text must be URL-encoded before it
     * replaces its #, or characters such as & or = would split the query.
     */
    public static String ADDFEEDBACK = "/app/meeting/addfeedback.do?userId=#&content=#&fname=#&tel=#";
    /**
     * Has no query string, so no values go into the path itself.
     */
    public static String ADDSTUDYDETAIL = "/app/addStudyDetail.do";
    /**
     * Like ADDSTUDYDETAIL, the path has no placeholders.
     */
    public static String ADDTRIFLE  = "/app/addTrifle.do";
    /**
     * Two values, type then version.
     */
    public static String APPUPDATE = "/app/content/upgradeVersion.do?type=#&version=#";
    /**
     * Its only placeholder is groupId.
     */
    public static String USER_ROLE = "/app/user/getGroupUserRoleList.do?groupId=#";
    /**
     * Takes userId as its only value.
     */
    public static String USER_TYPE = "/app/user/getUserInfo.do?userId=#";

}
