/*
 * Shows one meeting's room screen: it reads the user id from preferences and the meeting from the
 * intent, then starts GET requests for the meeting detail and files, the sign-in status, the
 * attendees and the chat history. Every reply comes back through CallServer to onSucceed, which
 * switches on the request code, parses the JSON with Gson and updates the views. One timer posts
 * REFRESH every 10 seconds to a main-thread Handler, which reloads the chat; when the meeting's
 * remind flag is 1, a second timer posts TIP every five minutes to refresh the countdown text
 * built by formatFeture. Text and images are posted to one send endpoint, and a successful send
 * reloads the chat from the server. The intent's bean supplies the meeting id for every request,
 * while meetingBean exists only after the detail reply and gates the vote icon.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ApproveDetail;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.LaunchVotes;
import com.renbevel.dangjianapp.database.bean.LaunchVotesBean;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.Member;
import com.renbevel.dangjianapp.database.bean.MemberBean;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.Speak;
import com.renbevel.dangjianapp.database.bean.SpeakBean;
import com.renbevel.dangjianapp.database.bean.StatusBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.FileDirProvider;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.activities.adapter.ChatRecyclerAdapter;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageType;
import com.renbevel.dangjianapp.ui.im.widget.InputVoteBarLayout;
import com.renbevel.dangjianapp.ui.widgets.AndroidBug5497Workaround;
import com.renbevel.dangjianapp.ui.widgets.GifSizeFilter;
import com.renbevel.dangjianapp.ui.widgets.Glide4Engine;
import com.renbevel.dangjianapp.ui.widgets.OnItemCheckListener;
import com.renbevel.dangjianapp.ui.widgets.dialog.PhotoDialog;
import com.renbevel.dangjianapp.ui.widgets.dialog.VoteDialog;
import com.renbevel.dangjianapp.utils.FileUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements three listeners: HttpListener receives every network reply, View.OnClickListener
 * receives taps on the file rows added in the GETFILE branch, and OnItemCheckListener receives the
 * vote buttons inside chat items through the adapter.
 */
public class AttendMeetDetailActivity extends BaseActivity implements HttpListener<String>, View.OnClickListener, OnItemCheckListener {
    public static final String TAG = "AttendMeetDetailActivity";


    /**
     * Each attendee with userType 1 gets one inflated row appended here by the GETMEMBER branch.
     * Rows are only ever added, and getmember runs once, from initViews.
     */
    @BindView(R.id.dangyuan_layout)
    protected LinearLayout dangyuanLayout;
    /**
     * Same as dangyuanLayout, but for attendees with userType 2. Attendees of any other type get
     * no row.
     */
    @BindView(R.id.qunz_layout)
    protected LinearLayout qunzLayout;
    /**
     * Filled with one row per file in the GETFILE reply. Each row carries its file path as a tag,
     * which onClick reads.
     */
    @BindView(R.id.file_layout)
    protected LinearLayout file_layout;
    /**
     * Its text, clickability and background are set from the STATUS reply and again after a
     * successful SIGNIN reply.
     */
    @BindView(R.id.btn_signin)
    protected Button signin;
    @BindView(R.id.notice_display)
    protected Button display;
    @BindView(R.id.tv_meet_mark)
    protected TextView tv_meet_mark;
    @BindView(R.id.tv_meet_member)
    protected TextView tv_meet_member;
    @BindView(R.id.tv_meet_recorder)
    protected TextView tv_meet_recorder;
    @BindView(R.id.tv_meet_holder)
    protected TextView tv_meet_holder;
    @BindView(R.id.tv_meet_where)
    protected TextView tv_meet_where;
    @BindView(R.id.tv_meet_time)
    protected TextView tv_meet_time;
    @BindView(R.id.tv_meet_title)
    protected TextView tv_meet_title;
    /**
     * Read from preferences with "" as the default. It is the first path segment or form field of
     * every request, and it is parsed as an int to compare with speaker ids and voteLaunchId.
     */
    private String userid;
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout mDrawerLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.input_bar)
    protected InputVoteBarLayout inputbarLayout;


    /**
     * The meeting passed in the "meet" extra. Every request reads its id, and initViews and the
     * TIP handler read its remind flag and begin and end times, so it must be non-null before
     * initViews runs.
     */
    private MeetingBean bean;
    /**
     * Null until a GETFILE reply with resultCode 0 arrives. Until then, taps on the vote icon do
     * nothing.
     */
    private MeetingBean meetingBean;

    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attend_meet_detail;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // If no id was ever stored, this stays "", and the later Integer.parseInt calls on it
        // depend on a stored value.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        bean = getIntent().getParcelableExtra("meet");
        textView_title.setText("会议室");
        // Locked closed, so a swipe cannot open the member drawer. The member icon still opens it,
        // because openDrawer works while the drawer is locked.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(mSimpleDrawerListener);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        initListener();
        // The adapter must exist before getMessage's reply arrives, so initData runs before the
        // requests that fill the chat.
        initData();
        getfile();
        getStatus();
        getmember();
        // Both timers are created whether or not reminders are on, so onDestroy can cancel both
        // without a check.
        mtimer1 = new Timer();
        mtimer2 = new Timer();
        // TimerTask runs on the timer's own thread, so it only posts a message, and the handler
        // makes the network call on the main thread.
        mtimeTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(REFRESH);
            }
        };
        // The first refresh comes 10 s after the screen opens, and the refreshes repeat every 10 s
        // after that.
        mtimer1.schedule(mtimeTask, 10 * 1000, 10 * 1000);
        if (bean.getIsRemind() == 1) {
            // mtimeTask is reassigned here; the REFRESH task stays scheduled on mtimer1 all the
            // same, because the timer holds its own reference.
            mtimeTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(TIP);
                }
            };
            // The TIP task first fires after 1 s and then every 5 min. The text is also set once
            // right away below, so the reminder shows before the first tick.
            mtimer2.schedule(mtimeTask, 1000, 5 * 60 * 1000);
            // formatFeture also decides tv_remind's visibility as a side effect, so the text is
            // always set but shows only when the meeting starts in under about two hours.
            tv_remind.setText(String.format("系统提示:距离会议开始还有%s,请各位签到", formatFeture(bean.getBeginTime(), bean.getEndTime(), tv_remind)));
        } else {
            // With reminders off, no TIP task is scheduled, and the reminder view stays hidden for
            // the life of the screen.
            tv_remind.setVisibility(View.GONE);
        }

        // Loads the chat once at startup. The 10 s timer and each successful send call it again
        // after this.
        getMessage();
    }

    private void initListener() {
        // which is 1 for the image icon and 2 for the vote icon. Any other value does nothing.
        inputbarLayout.setOnBottomIconClickListener(new InputVoteBarLayout.OnBottomIconClickListener() {//设置 更多内容 底部栏中 图片 投票点击监听

            @Override
            public void onIconClickListener(int which) {
                switch (which) {
                    case 1://图片
                        // Offers two sources for a picture. The photo listener opens the camera
                        // through takephoto, and the album listener opens the Matisse picker. Both
                        // end in onActivityResult.
                        new PhotoDialog(AttendMeetDetailActivity.this)
                                .setButtonText("相册", "照相机")
                                .setPhotoClickListener(new PhotoDialog.OnClickListener() {
                                    @Override
                                    public void onClick(PhotoDialog photoDialog) {
                                        photoDialog.dismiss();
                                        takephoto();
                                    }
                                })
                                .setAlbumClickListener(new PhotoDialog.OnClickListener() {
                                    @Override
                                    public void onClick(PhotoDialog photoDialog) {
                                        photoDialog.dismiss();
                                        // At most one image can be picked, so onActivityResult
                                        // reads only index 0 of the result. The result returns
                                        // with REQUEST_CODE_CHOOSE.
                                        Matisse.from(AttendMeetDetailActivity.this)
                                                .choose(MimeType.ofImage()) // 选择图片
                                                .countable(true)
                                                .theme(R.style.PictureSelector)
                                                .maxSelectable(1)
                                                .capture(false)
                                                .captureStrategy(
                                                        new CaptureStrategy(true, "com.renbevel.dangjianapp.fileprovider"))
                                                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                                .gridExpectedSize(
                                                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .thumbnailScale(0.85f)
                                                .imageEngine(new Glide4Engine())    // for glide-V4
                                                .forResult(REQUEST_CODE_CHOOSE);
                                    }
                                })
                                .show();
                        break;

                    case 2://投票
                        // Taps are ignored until the meeting detail (GETFILE) has arrived. After
                        // that, only the user whose id equals voteLaunchId can open the vote list.
                        if (meetingBean != null) {
                            if (meetingBean.getVoteLaunchId() == Integer.parseInt(userid)) {
                                getVote();
                            } else {
                                ToastUtils.showShort("您无投票权限");
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        inputbarLayout.setOnMessageSendListener(new InputVoteBarLayout.OnMessageSendListener() {
            @Override
            public void sendMessage(String content) {
                // The message is not added to the list locally; it appears once the SENDTEXT reply
                // triggers a reload.
                sendText(content);
            }

            @Override
            public void sendVoice(float voiceTime, String voicePath) {

            }

            @Override
            public void onVoiceRecordStart() {

            }
        });
    }

    private void initData() {
        // The adapter is given messageList itself, and the GETMESSAGE branch refills that same
        // list in place.
        chatRecyclerAdapter = new ChatRecyclerAdapter(this, messageList);
        chatRecyclerAdapter.resetRecycledViewPoolSize(recyclerView);
        recyclerView.setAdapter(chatRecyclerAdapter);
        // Routes the vote buttons inside chat items to onItemChecked.
        chatRecyclerAdapter.setOnItemClickListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //关闭 item 刷新时的变化动画
        recyclerView.setOnTouchListener(new View.OnTouchListener() {//触摸时 收起更多内容
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // input bar's extra panel closes.
                inputbarLayout.hideBottomLayout();
                return false;
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.iv_member, R.id.btn_signin, R.id.btn_not, R.id.notice_display})
    public void onViewClicked(View view) {
        // btn_not shows the notice panel and notice_display hides it again. The two ids work as a
        // pair.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_member:
                // Works even though the drawer is locked closed.
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.btn_signin:
                signin();
                break;
            case R.id.btn_not:
                fl_noticle_content.setVisibility(View.VISIBLE);
                break;
            case R.id.notice_display:
                fl_noticle_content.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG, "onPause");
        // Closes the member drawer whenever the screen is paused, so it is shut when the user
        // returns.
        mDrawerLayout.closeDrawers();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further REFRESH and TIP posts, so the screen stops polling the chat once it is
        // destroyed.
        mtimer1.cancel();
        mtimer2.cancel();
        mDrawerLayout.removeDrawerListener(mSimpleDrawerListener);
    }

    @BindView(R.id.noticle_content)
    protected FrameLayout fl_noticle_content;

    @BindView(R.id.tv_time_remind)
    protected TextView tv_remind;
    private Timer mtimer1;
    private Timer mtimer2;
    private TimerTask mtimeTask;

    /**
     * Lengths in milliseconds, used by formatFeture and OneHourFeture. MONTH is a fixed 31 days,
     * and YEAR is 12 × 31 = 372 days, so the month and year counts are approximate.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    private static final long HOUR = 60 * 60 * 1000;
    private static final long MINUTE = 60 * 1000;
    private static final long MONTH = 31 * DAY;
    private static final long YEAR = 12 * MONTH;

    /**
     * Making the opened drawer clickable lets it consume taps on its empty area, so those taps do
     * not reach the views behind it.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };


    /**
     * Separates the picker result from the camera result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int TAKE_PHOTO = 24;
    /**
     * A new list is made for each result, and it holds the single compressed path handed to
     * sendImage.
     */
    private List<String> mSelected;
    /**
     * Set by takephoto before the camera starts, and read back when the TAKE_PHOTO result arrives.
     */
    private String imguri;

    /**
     * Creates an empty file first so the camera has a target to write to. Its path is kept in
     * imguri for onActivityResult. The name comes from the current time in millis, and an existing
     * file with that name is replaced. If the file cannot be made, the camera is not started.
     */
    private void takephoto() {
        final File file = new File(
                Environment.getExternalStorageDirectory() + "/Pictures"
                , System.currentTimeMillis() + ".jpg");

        try {
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            imguri = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri imageUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    this,
                    "com.renbevel.dangjianapp.fileprovider", //在AndroidManifest中设置的authorities
                    file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app read the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Both branches compress one image with Luban and upload it through sendImage. A compression
     * error is shown as a toast, and nothing is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {

                    mSelected = new ArrayList<>();
                    // Only one path is read, which matches maxSelectable(1) in the picker.
                    LogUtils.d(TAG, Matisse.obtainPathResult(data).get(0));
                    Luban.with(this)
                            .load(Matisse.obtainPathResult(data).get(0))
                            .ignoreBy(2048)
                            .setTargetDir(FileUtils.getPath(FileDirProvider.IMG))
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // mSelected was made fresh above, so the upload carries only
                                    // this one image.
                                    mSelected.add(file.getAbsolutePath());
                                    sendImage(mSelected);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShort("图片压缩失败");
                                }
                            }).launch();
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Asks the media scanner to index the new photo so it shows up in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imguri))));
                    mSelected = new ArrayList<>();
                    LogUtils.d(TAG, imguri);
                    Luban.with(this)
                            .load(imguri)
                            .ignoreBy(2048)
                            .setTargetDir(FileUtils.getPath(FileDirProvider.IMG))
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mSelected.add(file.getAbsolutePath());
                                    sendImage(mSelected);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShort("图片压缩失败");
                                }
                            }).launch();

                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds one chat row. The timestamp is the device's current time, not the server's. Every
     * caller in this class passes 1 as sendstate.
     */
    private ChatMessageBean getTbub(int chatmesageid, String userName, int type, int messageType, String userContent, String userHeadIcon,
                                    String imageUrl, String imageLocal, int sendstate) {

        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setUserName(userName);
        long timeStamp = System.currentTimeMillis();//获取当前时间戳
        chatMessageBean.setChatId(chatmesageid);
        chatMessageBean.setTime(timeStamp);
        chatMessageBean.setType(type);
        chatMessageBean.setMessagetype(messageType);
        chatMessageBean.setUserContent(userContent);
        chatMessageBean.setUserHeadIcon(userHeadIcon);
        chatMessageBean.setImageUrl(imageUrl);
        chatMessageBean.setSendState(sendstate);
        chatMessageBean.setImageLocal(imageLocal);
        return chatMessageBean;
    }

    /**
     * The path segments are the user id, the meeting id and a fixed "1". The STATUS branch reads
     * resultList as 0 for not yet signed in and 1 for signed in.
     */
    private void getStatus() {
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        needs.add("1");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_STATUS_URL, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.STATUS, request, this, this, false, true);
    }

    /**
     * The reply (SIGNIN) disables and greys the button on success.
     */
    public void signin() {
        // No time window is checked on the device; a nonzero resultCode from the server is shown
        // as a toast.
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        needs.add("1");
        needs.add("1");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_SIGNIN, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SIGNIN, request, this, this, false, true);
    }

    /**
     * The path segments are the user id, the meeting id and "1". The reply draws the attendee rows
     * and the names summary.
     */
    private void getmember() {
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        needs.add("1");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_ATTEND_MEMBER, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.GETMEMBER, request, this, this, false, false);
    }

    private void sendText(String content) {
        // Text and images share this endpoint and differ only in messageType: 1 here and 2 in
        // sendImage.
        Request<String> request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_ATTEND_SEND, RequestMethod.POST);
        request.add("userId", userid);
        request.add("actId", bean.getId());
        request.add("meetingType", 1);
        request.add("messageType", 1);
        request.add("content", content);
        CallServer.getInstance().request(Constants.SENDTEXT, request, this, this, false, false);
    }

    /**
     * Each path becomes a FileBinary, and the list is sent as multipart data under "logoImg".
     */
    private void sendImage(List<String> urlList) {
        List<Binary> binaryList = new ArrayList<>();
        for (String url : urlList) {
            binaryList.add(new FileBinary(new File(url)));
        }
        Request<String> request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_ATTEND_SEND, RequestMethod.POST);
        request.add("userId", userid);
        request.add("actId", bean.getId());
        request.add("meetingType", 1);
        request.add("messageType", 2);
        request.add("logoImg", binaryList);
        CallServer.getInstance().request(Constants.SENDIMG, request, this, this, false, false);
    }

    /**
     * The reply (SENDVOTE) is not inspected.
     */
    private void sendVote(LaunchVotesBean votesBean) {
        // The path segments are the user id, the meeting id and the chosen vote's id.
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        needs.add(votesBean.getId() + "");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.LAUNCHEVOTE, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SENDVOTE, request, this, this, false, false);
    }


    /**
     * vote_type is 1, 2 or 3, from the three buttons in onItemChecked. A successful reply posts a
     * chat text through sendText.
     */
    private void vote(int vote_id, int vote_type) {
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        needs.add(vote_id + "");
        needs.add(vote_type + "");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USERVOTE, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SENDVOTERESULT, request, this, this, false, false);
    }

    /**
     * Holds the attendees from the last successful GETMEMBER reply, with blank names already
     * replaced by numbered defaults.
     */
    public List<MemberBean> memberList;

    /**
     * The reply replaces the whole chat list rather than appending to it, so repeated polls never
     * add duplicate rows.
     */
    private void getMessage() {
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEET_MESSAGE, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.GETMESSAGE, request, this, this, false, false);
    }


    /**
     * Runs only for the user whose id equals voteLaunchId. The reply lists the votes that can be
     * launched in a dialog.
     */
    private void getVote() {
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.WAITLAUNCHVOITES, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.WAITLAUNCHVOITES, request, this, this, false, false);
    }

    /**
     * The reply fills meetingBean, the detail text views and the file rows.
     */
    private void getfile() {
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        needs.add("3");
        needs.add("");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEETINGDETAIL, needs), RequestMethod.GET);
        CallServer.getInstance().request(Constants.GETFILE, request, this, this, false, true);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.STATUS://获取会议状态
                LogUtils.d(TAG, response.get());
                StatusBean statusBean = new Gson().fromJson(response.get(), StatusBean.class);
                if (statusBean != null && statusBean.getResult() != null && statusBean.getResult().getResultCode() == 0) {
                    // Here resultList is an int status, not a list. Values other than 0 and 1
                    // leave the button unchanged.
                    switch (statusBean.getResultList()) {
                        case 0:
                            signin.setText("签到");
                            signin.setClickable(true);
                            break;
                        case 1:
                            signin.setText("已签到");
                            signin.setClickable(false);
                            // Greying the button and turning off clicks stops a second sign-in
                            // from this screen.
                            signin.setBackground(getResources().getDrawable(R.drawable.btn_background_gray_alpha));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case Constants.SIGNIN://签到
                LogUtils.d(TAG, response.get());
                Result result = new Gson().fromJson(response.get(), Result.class);
                if (result != null && result.getResult() != null) {
                    if (result.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(result.getResult().getResultMsg() + "");
                    } else {
                        ToastUtils.showShort("签到成功");
                        signin.setText("已签到");
                        signin.setClickable(false);
                        signin.setBackground(getResources().getDrawable(R.drawable.btn_background_gray_alpha));
                    }
                }
                break;
            case Constants.GETMEMBER://获取会议人员
                LogUtils.d(TAG, response.get());
                Member member = new Gson().fromJson(response.get(), Member.class);
                if (member != null && member.getResult() != null) {
                    if (member.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(member.getResult().getResultMsg() + "");
                    } else {
                        StringBuilder memberbuilder = new StringBuilder();
                        // Each type keeps its own counter, and only unnamed members use it. For
                        // example, members A (named), then two unnamed type-1 members become A,
                        // 党员1 and 党员2.
                        int dangyuannumer = 1;
                        int qulznumber = 1;
                        memberList = member.getResultList();
                        for (MemberBean membeb : memberList) {
                            if (membeb.getUserType() == 1) {
                                View v = LayoutInflater.from(this).inflate(R.layout.item_member_list, dangyuanLayout, false);
                                ImageView imageView = v.findViewById(R.id.iv_logo);
                                TextView textView = v.findViewById(R.id.tv_member_name);
                                // The logo path is appended to the file server base. If loading
                                // fails, the default attendee icon is shown.
                                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + membeb.getLogo())
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_member_attend))
                                        .into(imageView);
                                if (membeb.getMemberName() == null || TextUtils.isEmpty(membeb.getMemberName())) {
                                    membeb.setMemberName("党员" + dangyuannumer);
                                    dangyuannumer++;
                                }
                                textView.setText(membeb.getMemberName());
                                dangyuanLayout.addView(v);
                            } else if (membeb.getUserType() == 2) {
                                View v = LayoutInflater.from(this).inflate(R.layout.item_member_list, qunzLayout, false);
                                ImageView imageView = v.findViewById(R.id.iv_logo);
                                TextView textView = v.findViewById(R.id.tv_member_name);
                                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + membeb.getLogo())
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_member_attend))
                                        .into(imageView);
                                if (membeb.getMemberName() == null || TextUtils.isEmpty(membeb.getMemberName())) {
                                    membeb.setMemberName("群众" + qulznumber);
                                    qulznumber++;
                                }
                                textView.setText(membeb.getMemberName());
                                qunzLayout.addView(v);
                            }
                            // Members of every type are added here, including those with no row.
                            // Each name is followed by "、", the last one too, so two members give
                            // "A、B、".
                            memberbuilder.append(membeb.getMemberName());
                            memberbuilder.append("、");
                        }
                        // The GETFILE branch also writes this view; whichever response arrives
                        // later decides its text.
                        tv_meet_member.setText(memberbuilder);
                    }
                }
                break;
            case Constants.GETMESSAGE://获取会议聊天记录
                LogUtils.d(TAG, response.get());
                Speak speak = new Gson().fromJson(response.get(), Speak.class);
                if (speak != null && speak.getResultList() != null) {
                    if (speak.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(speak.getResult().getResultMsg() + "");
                    } else {
                        // Clearing and rebuilding on every reply, including each 10 s poll, keeps
                        // the list equal to the server's history, with no duplicates.
                        messageList.clear();
                        speakList = speak.getResultList();
                        for (SpeakBean speakBean : speakList) {
                            // Type 0 marks the current user's own messages and 1 marks everyone
                            // else's, which tells the adapter which side to draw them on.
                            int type = speakBean.getMemberId() == Integer.parseInt(userid) ? 0 : 1;
                            // Speak entries whose contentType is not 1, 2 or 3 are dropped from
                            // the chat.
                            if (speakBean.getContentType() == 1) {//纯文字
                                messageList.add(getTbub(speakBean.getId(),
                                        speakBean.getRealName() == null ? "未设置昵称" : speakBean.getRealName(),
                                        type,
                                        ChatMessageType.TextMessageType.getType(),
                                        speakBean.getContent(),
                                        ServerURLProvider.CHANNELNEWS_FILE_SERVER + speakBean.getLogo(),
                                        null, null, 1));
                            } else if (speakBean.getContentType() == 2) {//纯图片
                                messageList.add(getTbub(speakBean.getId(),
                                        speakBean.getRealName() == null ? "未设置昵称" : speakBean.getRealName(),
                                        type,
                                        ChatMessageType.ImageMessageType.getType(),
                                        null,
                                        ServerURLProvider.CHANNELNEWS_FILE_SERVER + speakBean.getLogo(),
                                        ServerURLProvider.CHANNELNEWS_FILE_SERVER + speakBean.getContent(),
                                        null, 1));
                            } else if (speakBean.getContentType() == 3) {//投票
                                // For a vote entry, content fills both the text and, prefixed with
                                // the file server base, the image URL.
                                messageList.add(getTbub(speakBean.getId(),
                                        speakBean.getRealName() == null ? "未设置昵称" : speakBean.getRealName(),
                                        type,
                                        ChatMessageType.VoteeMessageType.getType(),
                                        speakBean.getContent(),
                                        ServerURLProvider.CHANNELNEWS_FILE_SERVER + speakBean.getLogo(),
                                        ServerURLProvider.CHANNELNEWS_FILE_SERVER + speakBean.getContent(),
                                        null,
                                        1));
                            }
                        }
                        // The same list instance is passed back. After each load the view scrolls
                        // to the last message, so each poll returns the user to the bottom.
                        chatRecyclerAdapter.setChatMessageList(messageList);
                        if (chatRecyclerAdapter.getItemCount() > 0) {
                            recyclerView.smoothScrollToPosition(chatRecyclerAdapter.getItemCount() - 1);
                        }
                    }
                }
                break;
            case Constants.SENDTEXT:
            case Constants.SENDIMG:
                LogUtils.d(TAG, response.get());
                Result sendResult = new Gson().fromJson(response.get(), Result.class);
                if (sendResult != null && sendResult.getResult() != null) {
                    if (sendResult.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(sendResult.getResult().getResultMsg() + "");
                    } else {
                        ToastUtils.showShort("发送成功");
                        // Success reloads the history, which is how the sent message appears on
                        // screen.
                        getMessage();
                    }
                }
                break;
            case Constants.WAITLAUNCHVOITES:
                LogUtils.d(TAG, response.get());
                LaunchVotes votes = new Gson().fromJson(response.get(), LaunchVotes.class);
                if (votes != null && votes.getResult() != null) {
                    if (votes.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(votes.getResult().getResultMsg() + "");
                    } else {
                        // A dialog opens only when at least one vote is returned; an empty or null
                        // list gives a toast instead.
                        if (votes.getResultList() != null && votes.getResultList().size() > 0) {
                            votesList = votes.getResultList();
                            new VoteDialog(this, votesList).setClickListener(new VoteDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(VoteDialog voteDialog, LaunchVotesBean votesBean) {
                                    // Launches the chosen vote, then closes the dialog.
                                    sendVote(votesBean);
                                    voteDialog.dismiss();
                                }
                            }).show();
                        } else {
                            ToastUtils.showShort("暂无投票内容");
                        }
                    }
                }
                break;
            // The reply to a launched vote is ignored.
            case Constants.SENDVOTE:
                break;
            case Constants.SENDVOTERESULT:
                LogUtils.d(TAG, response.get());
                Result voteResult = new Gson().fromJson(response.get(), Result.class);
                if (voteResult != null && voteResult.getResult() != null) {
                    if (voteResult.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(voteResult.getResult().getResultMsg() + "");
                    } else {
                        ToastUtils.showShort("投票成功");
                        // Posts a fixed text to the chat, and its SENDTEXT reply then reloads the
                        // history.
                        sendText("已完成投票");
                    }
                }
                break;
            case Constants.GETFILE:
                LogUtils.d(TAG, response.get());
                ApproveDetail detail = new Gson().fromJson(response.get(), ApproveDetail.class);
                if (detail != null && detail.getResultObj() != null) {
                    if (detail.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(detail.getResult().getResultMsg() + "");
                    } else {
                        // From here on, the vote icon can check voteLaunchId.
                        meetingBean = detail.getResultObj();
                        tv_meet_title.setText(meetingBean.getMeetingTypeName());
                        // Shows the begin and end times on separate lines, with a joining word in
                        // between.
                        tv_meet_time.setText(String.format("%s\n至\n%s", meetingBean.getBeginTime(), meetingBean.getEndTime()));
                        tv_meet_where.setText(meetingBean.getMeetingAddress());
                        tv_meet_holder.setText(meetingBean.getHostName());
                        tv_meet_recorder.setText(meetingBean.getRecordName());
                        StringBuilder builder1 = new StringBuilder();
                        // Replaces the names summary only when the detail lists members. An empty
                        // list leaves whatever GETMEMBER wrote.
                        if (detail.getMemberList() != null && detail.getMemberList().size() > 0) {
                            for (MemberBean memberBean : detail.getMemberList()) {
                                builder1.append(memberBean.getMemberName());
                                builder1.append("、");
                            }
                            tv_meet_member.setText(builder1);
                        }

                        if (detail.getResultFile() != null && detail.getResultFile().size() > 0) {
                            for (FileBean fileBean : detail.getResultFile()) {
                                View v = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout, false);
                                TextView tv_file_name = v.findViewById(R.id.tv_file_name);
                                tv_file_name.setText(fileBean.getFileName());
                                // The tag holds the file's path relative to the file server.
                                // onClick prefixes it with the server base before opening the
                                // file.
                                v.setTag(fileBean.getFilePath());
                                v.setOnClickListener(this);
                                file_layout.addView(v);
                            }
                        }

                        tv_meet_mark.setText(meetingBean.getRemark());
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void loadData() {

    }

    /**
     * Message codes for the handler. Only REFRESH and TIP have cases there.
     */
    public static final int REFRESH = 0x1100;//每隔10秒刷新列表
    public static final int TIP = 0x1101;//每隔5分钟提示签到
    public static final int SEND_OK = 0x1110;//发送成功
    public static final int RECERIVE_OK = 0x1111;//接收成功

    /**
     * Kept from the last successful GETMESSAGE reply, after which messageList is rebuilt from it.
     */
    public List<SpeakBean> speakList;
    /**
     * The list last shown in the vote dialog.
     */
    public List<LaunchVotesBean> votesList;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    getMessage();
                    break;
                case TIP:
                    tv_remind.setText(String.format("系统提示:距离会议开始还有%s,请各位签到", formatFeture(bean.getBeginTime(), bean.getEndTime(), tv_remind)));
                    break;

            }
        }
    };

    /**
     * Shared with the adapter. onItemChecked uses the adapter position as an index into it, so the
     * two must stay in step.
     */
    public List<ChatMessageBean> messageList = new ArrayList<>();
    private ChatRecyclerAdapter chatRecyclerAdapter;


    @Override
    public void onFailed(int what, Response<String> response) {
        // Every failed request, whatever its code, gets the same generic network-error toast.
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the file rows from GETFILE arrive here. A row with no tag does nothing.
            case R.id.ll_file:
                if (v.getTag() != null) {
                    LogUtils.d(TAG, (String) v.getTag());
                    FileDisplayActivity.show(this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param beginTime 开始时间
     * @param endTime 结束时间
     */
    public String formatFeture(String beginTime, String endTime, TextView view) {
        // Parses both times as "yyyy-MM-dd HH:mm". If either fails to parse, both become null and
        // the method returns null.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1, d2;
        try {
            d1 = df.parse(beginTime);
            d2 = df.parse(endTime);
        } catch (ParseException e) {
            d1 = null;
            d2 = null;
        }
        // Hidden first, and shown again only by the branches for a start less than about two hours
        // away.
        view.setVisibility(View.GONE);
        if (d1 != null && d2 != null) {
            // While now lies between begin and end, the result is the in-progress label and the
            // view stays hidden.
            if (d1.getTime() - new Date().getTime() < 0 && d2.getTime() - new Date().getTime() > 0) {
                return "进行中";
            }
            // diff is the time until the start, and the checks below run from the largest unit
            // down. For example, 40 days is over MONTH (31 days), so the result is "1个月后", and 3
            // days gives "3天后". Both leave the view hidden.
            long diff = d1.getTime() - new Date().getTime();
            if (diff > YEAR)
                return diff / YEAR + "年后";
            if (diff > MONTH)
                return diff / MONTH + "个月后";
            if (diff > DAY)
                return diff / DAY + "天后";
            // The checks use strict >, so a diff of exactly one DAY falls through to this branch,
            // gives hours = 24 and returns "24个小时后" with the view hidden.
            if (diff > HOUR) {
                long hours = 0;
                // Integer division makes hours equal 1 for any gap from one hour up to just under two.
                // So 90 minutes gives "1个小时后" and shows the view, while 150 minutes gives 2 and
                // leaves it hidden.
                if ((hours = diff / HOUR) <= 1) {
                    view.setVisibility(View.VISIBLE);
                }
                return hours + "个小时后";
            }
            // For example, 45 minutes gives "45分钟后", and the view is shown.
            if (diff > MINUTE) {
                long minutes = diff / MINUTE;
                view.setVisibility(View.VISIBLE);
                return minutes + "分钟后";
            }
            // Less than a minute, but still before the start.
            if (diff > 0) {
                view.setVisibility(View.VISIBLE);
                return "马上开始";
            }
            // Reached when the start has passed and now is not before the end, for example after
            // the meeting ends.
            return "已结束";
        }
        return null;
    }

    /**
     * @param beginTime 开始时间
     * @param endTime 结束时间
     */
    public boolean OneHourFeture(String beginTime, String endTime) {
        // Follows the same parsing as formatFeture, but returns whether sign-in falls inside the
        // allowed window and explains any refusal in a toast.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1, d2;
        try {
            d1 = df.parse(beginTime);
            d2 = df.parse(endTime);
        } catch (ParseException e) {
            d1 = null;
            d2 = null;
        }
        // If either time fails to parse, the result is false with no toast.
        if (d1 != null && d2 != null) {
            if (d1.getTime() - new Date().getTime() < 0 && d2.getTime() - new Date().getTime() > 0) {
                ToastUtils.showShort("会议已开始");
                return false;
            }
            long diff = d1.getTime() - new Date().getTime();
            // More than a day before the start, sign-in is refused.
            if (diff > DAY) {
                ToastUtils.showShort("请在会议开始前1小时内签到");
                return false;
            }
            if (DAY > diff && diff > HOUR) {
                // Same integer division as above: 1 h 59 min gives hours = 1 and passes, while 2 h 10
                // min gives 2 and is refused.
                long hours = diff / HOUR;
                if (hours <= 1) {
                    return true;
                } else {
                    ToastUtils.showShort("请在会议开始前1小时内签到");
                    return false;
                }
            }
            // Within an hour of the start, sign-in is allowed.
            if (diff > 0) {
                return true;
            }
            // The start is past and now is not before the end, so the meeting is over.
            ToastUtils.showShort("会议已经结束");
            return false;
        }
        return false;
    }

    @Override
    public void onItemChecked(View view, int position, Object o) {
        // position indexes messageList, and the message's chat id, the server's speak id, is sent
        // as the vote id.
        ChatMessageBean chatMessageBean = messageList.get(position);
        switch (view.getId()) {
            case R.id.btn_agree:
                vote(chatMessageBean.getChatId(), 1);
                break;
            case R.id.btn_disagree:
                vote(chatMessageBean.getChatId(), 2);
                break;
            case R.id.btn_forgive:
                vote(chatMessageBean.getChatId(), 3);
                break;
            default:
                break;
        }
    }
}
