/*
 * Shows one activity record passed in the intent under "act" and lets the user sign in, quit, read
 * the notice, browse members and files, and post text or photos to the activity's message log.
 * Every server call goes through CallServer with a Constants code, and onSucceed switches on that
 * code to update the views. Text and image posts are only stored in the local ChatMessageBean
 * table and added to messageList after the server accepts them, using the fields content and
 * localpath to know what was sent. When the activity has reminders on, a Timer sends TIP to the
 * main-thread handler so the countdown line is rewritten on the UI thread. The field bean is read
 * by almost every method, so it must be set in initViews before anything else runs.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.FileJson;
import com.renbevel.dangjianapp.database.bean.Member;
import com.renbevel.dangjianapp.database.bean.MemberBean;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.SpeakBean;
import com.renbevel.dangjianapp.database.bean.StatusBean;
import com.renbevel.dangjianapp.database.dao.ChatMessageBeanDao;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.FileDirProvider;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.activities.adapter.MyNoteAdapter;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageType;
import com.renbevel.dangjianapp.ui.im.widget.InputBarLayout;
import com.renbevel.dangjianapp.ui.widgets.AndroidBug5497Workaround;
import com.renbevel.dangjianapp.ui.widgets.GifSizeFilter;
import com.renbevel.dangjianapp.ui.widgets.Glide4Engine;
import com.renbevel.dangjianapp.ui.widgets.dialog.CommonDialog;
import com.renbevel.dangjianapp.ui.widgets.dialog.PhotoDialog;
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
 * Serves as the HttpListener for every request made here and as the click listener for the file
 * rows that the GETFILE reply inflates.
 */
public class AttendActDetailActivity extends BaseActivity implements HttpListener<String>, View.OnClickListener {
	/**
	 * Message code that the timer thread posts and the handler checks; other codes are ignored.
	 */
	public static final int TIP = 0X01101;
	public static final String TAG = "AttendActDetailActivity";
	@BindView(R.id.toolbar_title)
	protected TextView textView_title;
	@BindView(R.id.recyclerView)
	protected RecyclerView recyclerView;          //消息列表
	@BindView(R.id.drawer_layout)
	protected DrawerLayout mDrawerLayout;        //侧滑编辑
	@BindView(R.id.qunz_layout)
	protected LinearLayout qunzLayout;
	@BindView(R.id.dangyuan_layout)
	protected LinearLayout dangyuanLayout;
	@BindView(R.id.noticle_content)
	protected FrameLayout fl_noticle_content;
	@BindView(R.id.btn_signin)
	protected Button signin;
	@BindView(R.id.btn_quit)
	protected Button quit;
	@BindView(R.id.notice_display)
	protected Button display;
	@BindView(R.id.tv_act_title)
	protected TextView tv_act_title;
	@BindView(R.id.tv_act_sponsor)
	protected TextView tv_act_sponsor;
	@BindView(R.id.tv_act_theme)
	protected TextView tv_act_theme;
	@BindView(R.id.tv_act_manage)
	protected TextView tv_act_manage;
	@BindView(R.id.tv_act_time)
	protected TextView tv_act_time;
	@BindView(R.id.tv_act_where)
	protected TextView tv_act_where;
	@BindView(R.id.tv_act_max)
	protected TextView tv_act_max;
	@BindView(R.id.tv_act_mark)
	protected TextView tv_act_mark;
	@BindView(R.id.file_layout)
	protected LinearLayout file_layout;
	@BindView(R.id.tv_time_remind)
	protected TextView tv_remind;
	/**
	 * Request code for the Matisse picker; it differs from TAKE_PHOTO (24), so onActivityResult
	 * can tell the two image sources apart.
	 */
	private final static int REQUEST_CODE_CHOOSE = 23;
	private MyNoteAdapter myNoteAdapter;
	@BindView(R.id.input_bar)
	protected InputBarLayout inputbarLayout;   //输入组件
	/**
	 * This same list instance is handed to MyNoteAdapter, so rows are added here and then
	 * announced with notifyItemInserted instead of being passed to the adapter again.
	 */
	public List<ChatMessageBean> messageList = new ArrayList<>();
	private String userid;
	private ActivityBean bean;
	/**
	 * Compressed image paths from the last image send; the SENDIMG reply stores one message row
	 * for each entry.
	 */
	private List<String> localpath;
	private String imguri;
	public List<MemberBean> memberList;
	public List<SpeakBean> speakList;
	/**
	 * Text of the message whose send reply is being handled; the SENDTEXT case reads it to build
	 * the stored row.
	 */
	private String content;
	private static final long MINUTE = 60 * 1000;// 1 * 1min的毫秒数   
	private static final long HOUR = 60 * MINUTE;// 1 * 1hour的毫秒数   
	private static final long DAY = 24 * HOUR;// 1 * 1day的毫秒数   
	/**
	 * A month is counted as 31 days, so YEAR below is 12 × 31 = 372 days; formatFeture's month and
	 * year counts use these lengths.
	 */
	private static final long MONTH = 31 * DAY;// 1 * 1month的毫秒数   
	private static final long YEAR = 12 * MONTH;// 1 * 1year的毫秒数
	/**
	 * mtimer2 is created in initViews and cancelled in onDestroy; the task is only scheduled when
	 * reminders are on.
	 */
	private TimerTask mtimeTask;
	private Timer mtimer2;

	/**
	 * Making the opened drawer clickable lets it take the touches on its own area, so they do not
	 * reach the chat list underneath.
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

	@Override
	protected int getLayoutId() {
		return R.layout.activity_attend_act_detail;
	}

	@Override
	protected int getMenuId() {
		return 0;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == TIP) {
				// formatFeture first hides tv_remind and shows it again only when the start is
				// close, so each tick can also hide the line.
				tv_remind.setText(String.format("系统提示:距离活动开始还有%s,请各位签到",formatFeture(bean.getBeginTime(),bean.getEndTime(),tv_remind)));
			}
		}
	};

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The helper is given the content root; this is the usual way to make the layout resize
		// when the soft keyboard opens in a full-screen window.
		AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
		// An empty string is used when no user id is stored; it is still sent as the first
		// parameter of every request below.
		userid = (String) SharePrefrenceUtils.get(this, "userid", "");
		// Every later call reads bean (id, times, texts), so it has to be set before initNoticle
		// and the requests below.
		bean = getIntent().getParcelableExtra("act");
		textView_title.setText("活动记录");
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);  // 禁止滑动打开侧栏，只能通过按钮打开
		mDrawerLayout.addDrawerListener(mSimpleDrawerListener);
		// The notice panel is filled straight from bean; no network call is needed.
		initNoticle();
		//recyclerView
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		// initListener only registers callbacks; initData then attaches the adapter. The four
		// requests that follow return through onSucceed, each under its own code.
		initListener();
		initData();
		getStatus();
		getmember();
		getfile();
		mtimer2 = new Timer();
		// Only activities with isRemind equal to 1 get the countdown; for any other value the line
		// stays hidden.
		if(bean.getIsRemind()==1){
			mtimeTask = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(TIP);
				}
			};
			// The first tick comes after 1000 ms, then one every 300000 ms, which is 5 minutes.
			mtimer2.schedule(mtimeTask, 1000, 300000);
			// Sets the text right away, so the line is filled before the first timer tick.
			tv_remind.setText(String.format("系统提示:距离活动开始还有%s,请各位签到", formatFeture(bean.getBeginTime(), bean.getEndTime(), tv_remind)));
		}else{
			tv_remind.setVisibility(View.GONE);
		}

		// Loads the rows saved earlier for this activity, found by the same ChatId that getTbub
		// writes, so previously sent messages reappear when the screen is opened again.
		List<ChatMessageBean> dbbeans = GlobalApplication.getDaoSession().getChatMessageBeanDao()
				.queryBuilder().where(ChatMessageBeanDao.Properties.ChatId.eq(bean.getId())).list();
		if(dbbeans!=null&&dbbeans.size()>0)
              messageList.addAll(dbbeans);
	}

	@Override
	protected void loadData() {
     // Both sides use the fixed-width "yyyy-MM-dd HH:mm" pattern, with fields ordered from largest
     // to smallest, so comparing the strings orders them by time; an end time earlier than now
     // hides the quit button.
     SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
     Date date = new Date();
     if(bean.getEndTime().compareTo(sdf.format(date) )<0){
     	quit.setVisibility(View.GONE);
     	quit.setClickable(false);
	 }
	}

	private void initData() {
		myNoteAdapter = new MyNoteAdapter(this, messageList);
		myNoteAdapter.resetRecycledViewPoolSize(recyclerView);
		recyclerView.setAdapter(myNoteAdapter);
		// 设置recyclerView的点击事件
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				inputbarLayout.hideBottomLayout();  //按钮
				return false;
			}
		});


	}

	private void initListener(){

		inputbarLayout.setOnBottomIconClickListener(new InputBarLayout.OnBottomIconClickListener() {
			@Override
			public void onIconClickListener(int index) {
				// Only icon index 1 (photo) does anything; the dialog's two buttons lead to the
				// gallery picker or the camera.
				if(index==1){
					new PhotoDialog(AttendActDetailActivity.this)
							.setButtonText("相册","照相机")
							.setPhotoClickListener(new PhotoDialog.OnClickListener() {
								@Override
								public void onClick(PhotoDialog dialog) {
									dialog.dismiss();
									takephoto();
								}
							})
							.setAlbumClickListener(new PhotoDialog.OnClickListener() {
								@Override
								public void onClick(PhotoDialog dialog) {
									dialog.dismiss();
									// The picker allows a single image and does not offer its own
									// camera; it returns through REQUEST_CODE_CHOOSE.
									Matisse.from(AttendActDetailActivity.this)
											.choose(MimeType.ofImage())
											.countable(true)
											.theme(R.style.PictureSelector)
											.maxSelectable(1)
											.capture(false)
											.captureStrategy(new CaptureStrategy(true, "com.renbevel.dangjianapp.fileprovider"))
											.addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
											.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
											.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
											.thumbnailScale(0.85f)
											.imageEngine(new Glide4Engine()) // for glide-V4
											.forResult(REQUEST_CODE_CHOOSE);
								}
							}).show();
				}

			}
		});

		inputbarLayout.setOnMessageSendListener(new InputBarLayout.OnMessageSendListener() {
			@Override
			public void sendMessage(String content) {
				sendText(content);
				// Case 120 reads this field to store the sent text locally; the listener made in
				// sendText sets it again to its own text before each reply is handled.
				AttendActDetailActivity.this.content = content;
			}

			@Override
			public void onVoiceRecordStart() {

			}

			@Override
			public void sendVoice(float timeLength, String filePath) {

			}
		});
	}



	/**
	 * Handles the toolbar and panel buttons that ButterKnife binds to this method; the notice
	 * panel is opened by btn_not and closed by notice_display.
	 */
	@OnClick({R.id.iv_back, R.id.iv_member,R.id.btn_not,R.id.btn_signin,R.id.btn_quit,R.id.notice_display})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_member:
				mDrawerLayout.openDrawer(Gravity.LEFT);
				break;
			case R.id.btn_not:
				fl_noticle_content.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_quit:
				// Quitting needs confirmation in a dialog; only the confirm button sends the quit
				// request.
				new CommonDialog(this).setButtonText("确定", "取消").setTitle("您确认退出本次活动，\n退出后将无法进入，请谨慎操作。")
						.setConfirmClickListener(new CommonDialog.OnSweetClickListener() {
							@Override
							public void onClick(CommonDialog dialog) {
								dialog.dismiss();
								quit();
							}
						})
						.setCancelClickListener(new CommonDialog.OnSweetClickListener() {
							@Override
							public void onClick(CommonDialog dialog) {
								dialog.dismiss();
							}
						}).show();
				break;
			case R.id.btn_signin:
				    signin();
				break;
			case R.id.notice_display:
				fl_noticle_content.setVisibility(View.GONE);
				break;
		}
	}

	private void takephoto(){
		// A fresh file named after the current time in milliseconds under Pictures receives the
		// camera's output.
		File outputImage = new File(Environment.getExternalStorageDirectory() + "/Pictures", System.currentTimeMillis()+".jpg");
		Uri imageUri;
		//如果文件存在  就先删除
		try {
			if (outputImage.exists()) {
				outputImage.delete();
			}
			//生成文件
			outputImage.createNewFile();
			// If creating the file throws, the camera is not started, so a missing or earlier
			// path in imguri is never read on return.
			imguri = outputImage.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			//通过FileProvider创建一个content类型的Uri
			imageUri = FileProvider.getUriForFile(this, "com.renbevel.dangjianapp.fileprovider", outputImage);
		}else{
			imageUri = Uri.fromFile(outputImage);
		}
		//启动相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//将Uri取出来，传递到下个界面
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// Grants the camera app temporary access to the Uri so it can write the photo there.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
		// The photo returns through onActivityResult under TAKE_PHOTO, which reads the path saved
		// in imguri.
		startActivityForResult(intent, TAKE_PHOTO);
	}
	private static final int TAKE_PHOTO = 24;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_CHOOSE:
				if (resultCode == RESULT_OK){
					mSelected = new ArrayList<>();
					// Only the first selected path is used, which matches maxSelectable(1).
					LogUtils.d(TAG,Matisse.obtainPathResult(data).get(0));
					// Luban's ignoreBy is in kilobytes, so images under 2048 KB are not
					// recompressed; the filter below passes empty paths and GIFs through without
					// compression.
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
									// mSelected was recreated for this result, so it holds exactly
									// one path. The same list is also kept in localpath for the
									// SENDIMG reply.
									mSelected.add(file.getAbsolutePath());
									sendImage(mSelected);
									localpath = mSelected;
								}
								@Override
								public void onError(Throwable e) {
								}
							}).launch();

				}
				break;
			case TAKE_PHOTO:
				if (resultCode == RESULT_OK) {
					// Asks the media scanner to index the new photo so it shows up in the gallery.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imguri))));
					mSelected = new ArrayList<>();
					LogUtils.d(TAG,imguri);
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
									localpath = mSelected;
								}

								@Override
								public void onError(Throwable e) {
								}
							}).launch();
				}

				break;
			default:
				break;

		}
	}

	private List<String> mSelected;

	/**
	 * Builds a message row tied to the current activity's id and stamped with the current time in
	 * milliseconds; every other field is copied from the arguments as given. Text sends pass
	 * content with no image, and image sends pass only the local path.
	 */
	public ChatMessageBean getTbub(String name,int groupType,int messageType,String userContent,String thumbnailPicUrl,String imageUrl,String imageLocal,int sendState){
		ChatMessageBean tb_ub = new ChatMessageBean();
		tb_ub.setUserName(name);

		tb_ub.setChatId(this.bean.getId());
		long currentTime = System.currentTimeMillis();
		LogUtils.d("serviceChat", "currentTime:" + currentTime);
		tb_ub.setTime(currentTime);
		tb_ub.setType(groupType);
		tb_ub.setMessagetype(messageType);
		tb_ub.setUserContent(userContent);
		tb_ub.setUserHeadIcon(thumbnailPicUrl);
		tb_ub.setImageUrl(imageUrl);
		tb_ub.setSendState(sendState);
		tb_ub.setImageLocal(imageLocal);

		return tb_ub;
	}
	 @SuppressLint("SimpleDateFormat")
	private void getStatus(){
			List<String> params = new ArrayList<>();
			params.add(userid);
			params.add(bean.getId() + "");
			params.add("2");
		Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
				+ RequestURLProvider.GET_STATUS_URL, params), RequestMethod.GET);
		CallServer.getInstance().request(Constants.STATUS, mRequest, this, this, false, true);
	}

	/**
	 * Sign-in and quit call the same GET_SIGNIN address. They differ in the fourth parameter ("1"
	 * here, "2" in quit) and in the empty fifth parameter, and their replies are told apart only
	 * by the SIGNIN and QUIT codes.
	 */
	public void signin(){
		List<String> params = new ArrayList<>();
		params.add(userid);
		params.add(bean.getId() + "");
		params.add("2");
		params.add("1");
		params.add("");
		Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
				+ RequestURLProvider.GET_SIGNIN, params), RequestMethod.GET);
		CallServer.getInstance().request(Constants.SIGNIN, mRequest, this , this, false, false);
	}

	public void quit(){
		List<String> params = new ArrayList<>();
		params.add(userid);
		params.add(bean.getId() + "");
		params.add("2");
		params.add("2");
		Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
				+ RequestURLProvider.GET_SIGNIN, params), RequestMethod.GET);
		CallServer.getInstance().request(Constants.QUIT, mRequest, this , this, false, false);
	}

	@SuppressLint("SimpleDateFormat")
	private void getmember(){
		List<String> params = new ArrayList<>();
		params.add(userid);
		params.add(bean.getId() + "");
		params.add("2");
		Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
				+ RequestURLProvider.GET_ATTEND_MEMBER, params), RequestMethod.GET);
		CallServer.getInstance().request(Constants.GETMEMBER, mRequest, this , this, false, false);
	}
	/**
	 * The reply adds one clickable row per attached file in the GETFILE case.
	 */
	private void getfile(){
		List<String> params = new ArrayList<>();
		params.add(userid);
		params.add(bean.getId() + "");
		Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
				+ RequestURLProvider.GET_ACTIVITYDETAIL, params), RequestMethod.GET);
		CallServer.getInstance().request(Constants.GETFILE, mRequest, this, this, false, true);
	}

	/**
	 * Posts the text with messageType 1; sendImage posts to the same address with messageType 2.
	 */
	private void sendText(String content){
		Request<String> mRequest = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER +
				RequestURLProvider.GET_ATTEND_SEND, RequestMethod.POST);
		mRequest.add("userId",userid);
		mRequest.add("actId", bean.getId());
		mRequest.add("meetingType", 2);
		mRequest.add("messageType", 1);
		mRequest.add("content", content);
		// Each reply first puts its own request's text into the field that case 120 stores, so a
		// second text sent before the first reply does not replace the first one.
		CallServer.getInstance().request(Constants.SENDTEXT, mRequest, this  , new HttpListener<String>() {
			@Override
			public void onSucceed(int what, Response<String> response) {
				AttendActDetailActivity.this.content = content;
				AttendActDetailActivity.this.onSucceed(what, response);
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				AttendActDetailActivity.this.onFailed(what, response);
			}
		}, false, false);
	}

	private void sendImage(List<String> mSelected){
		// Each path is wrapped as a FileBinary and all of them are sent under the single "logoImg"
		// field.
		List<Binary> logfile = new ArrayList<>();
		for(String path : mSelected){
			logfile.add(new FileBinary(new File(path)));
		}
		Request<String> mRequest = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER +
				RequestURLProvider.GET_ATTEND_SEND, RequestMethod.POST);
		mRequest.add("userId",userid);
		mRequest.add("actId", bean.getId());
		mRequest.add("meetingType", 2);
		mRequest.add("messageType", 2);
		mRequest.add("logoImg", logfile);
		CallServer.getInstance().request(Constants.SENDIMG, mRequest, this  , this, false, false);
	}

	private void getMessage(){
		List<String> params = new ArrayList<>();
		params.add(userid);
		params.add(bean.getId() + "");
		params.add("2");
		params.add(userid);
		Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
				+ RequestURLProvider.GET_MESSAGE, params), RequestMethod.GET);
		CallServer.getInstance().request(Constants.GETMESSAGE, mRequest, this , this, false, false);
	}
	/**
	 * Fills the notice panel once from bean; the time field shows the begin and end times on
	 * separate lines.
	 */
	private void initNoticle()
	{
		tv_act_title.setText(bean.getTitle());
		tv_act_sponsor.setText(bean.getSponsor());
		tv_act_theme.setText(bean.getTitle());
		tv_act_manage.setText(bean.getContent());
		tv_act_time.setText(String.format("%s\n至\n%s",bean.getBeginTime(),bean.getEndTime()));
		tv_act_where.setText(bean.getActAddress());
		// %d needs an integral value, so getMaxMember must return an integer type or the format
		// call throws.
		tv_act_max.setText(String.format("%d 人",bean.getMaxMember()));
		tv_act_mark.setText(bean.getRemark());
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onSucceed(int what, Response<String> response) {
		// Each case parses the reply body with Gson into the type that its request returns; codes
		// not listed here are ignored.
		switch (what) {
			case Constants.SIGNIN:
				LogUtils.d(TAG,response.get());
				Result mresult = new Gson().fromJson(response.get(),Result.class);
				// A reply that does not parse, or has no result block, is ignored and nothing is
				// shown; a non-zero result code shows the server's message.
				if(mresult!=null&&mresult.getResult()!=null){
					if (mresult.getResult().getResultCode() != 0) {
						ToastUtils.showShort("" + mresult.getResult().getResultMsg());
					} else {
						ToastUtils.showShort("签到成功");
						signin.setText("已签到");
						signin.setClickable(false);
						signin.setBackground(getResources().getDrawable(R.drawable.btn_background_gray_alpha));
					}
				}
				break;
			case Constants.STATUS:
				LogUtils.d(TAG,response.get());
				StatusBean gSatus = new Gson().fromJson(response.get(),StatusBean.class);
				if(gSatus!=null&&gSatus.getResult().getResultCode()==0){
					// State 0 leaves sign-in enabled and state 1 marks it done; any other value
					// leaves the button as it is in the layout.
					int state = gSatus.getResultList();
					if(state ==0)
					{
						signin.setText("签到");
						signin.setClickable(true);
					}
					else if(state ==1){
						signin.setText("已签到");
						signin.setClickable(false);
						signin.setBackground(getResources().getDrawable(R.drawable.btn_background_gray_alpha));
					}
				}
				break;
			case Constants.GETMEMBER:
				LogUtils.d(TAG,response.get());
				Member gMember = new Gson().fromJson(response.get(),Member.class);
				if(gMember!=null&&gMember.getResultList()!=null){
					if (gMember.getResult().getResultCode() != 0) {
						ToastUtils.showShort("" + gMember.getResult().getResultMsg());
					} else {
						memberList = gMember.getResultList();
						// Unnamed members are numbered separately per type, starting at 1. For
						// example, two unnamed type-1 members and one unnamed type-2 member become
						// 党员1, 党员2 and 群众1. Types other than 1 and 2 are skipped.
						int dangyuanNumber = 1;
						int qunzNumber = 1;
						for(MemberBean bean : memberList){

							if(bean.getUserType()==1){
								View memberView = LayoutInflater.from(this).inflate(R.layout.item_member_list,dangyuanLayout,false);
								ImageView imageView = memberView.findViewById(R.id.iv_logo);
								TextView textView = memberView.findViewById(R.id.tv_member_name);
								// The avatar URL is the file server plus the member's logo path;
								// the default member icon is shown if loading fails.
								Glide.with(this)
										.load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getLogo())
										.apply(new RequestOptions()
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.error(R.drawable.ic_member_attend))
										.into(imageView);
								if(bean.getMemberName()==null||TextUtils.isEmpty(bean.getMemberName())){
									// The generated name is written back into the MemberBean, so
									// memberList holds the same name that is shown.
									bean.setMemberName("党员"+dangyuanNumber);
									dangyuanNumber++;
								}
								textView.setText(bean.getMemberName());
								dangyuanLayout.addView(memberView);
							}else if(bean.getUserType()==2){
								View memberView = LayoutInflater.from(this).inflate(R.layout.item_member_list,qunzLayout,false);
								ImageView imageView = memberView.findViewById(R.id.iv_logo);
								TextView textView = memberView.findViewById(R.id.tv_member_name);
								Glide.with(this)
										.load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getLogo())
										.apply(new RequestOptions()
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.error(R.drawable.ic_member_attend))
										.into(imageView);
								if(bean.getMemberName()==null||TextUtils.isEmpty(bean.getMemberName())){
									bean.setMemberName("群众"+qunzNumber);
									qunzNumber++;
								}
								textView.setText(bean.getMemberName());
								qunzLayout.addView(memberView);
							}

						}


					}
				}
				break;
			case Constants.SENDTEXT:
				LogUtils.d(TAG,response.get());
				Result  objresult = new Gson().fromJson(response.get(),Result.class);
				if(objresult!=null&&objresult.getResult()!=null){
					if (objresult.getResult().getResultCode() != 0) {
						ToastUtils.showShort("" + objresult.getResult().getResultMsg());
					} else {
						ToastUtils.showShort("发送成功");

						// This local bean shadows the field, but getTbub reads this.bean, so the
						// row still gets the activity's id as its ChatId.
						ChatMessageBean bean = getTbub("",0,ChatMessageType.TextMessageType.getType(),content,null,null,null,1);
						GlobalApplication.getDaoSession().getChatMessageBeanDao()
								.insertInTx(bean);
						messageList.add(bean);
						// Notifying only the new last position animates the row in without
						// rebinding the whole list.
						myNoteAdapter.notifyItemInserted(messageList.size() - 1);
						if (myNoteAdapter.getItemCount() > 0) {
							recyclerView.smoothScrollToPosition(myNoteAdapter.getItemCount() - 1);
						}
					}

				}
				break;
			case Constants.SENDIMG:
				LogUtils.d(TAG,response.get());
				Result  imageResult = new Gson().fromJson(response.get(),Result.class);
				if(imageResult!=null&&imageResult.getResult()!=null){
					if (imageResult.getResult().getResultCode() != 0) {
						ToastUtils.showShort("" + imageResult.getResult().getResultMsg());
					} else {
						ToastUtils.showShort("发送成功");
						// localpath was set after sendImage, in the same compression callback, and
						// holds the files that were just uploaded; each one becomes its own image
						// row.
						for(String path : localpath){
							ChatMessageBean bean = getTbub("",0,ChatMessageType.ImageMessageType.getType(),null,null,null,path,1);
							GlobalApplication.getDaoSession().getChatMessageBeanDao()
									.insertInTx(bean);
							messageList.add(bean);
							myNoteAdapter.notifyItemInserted(messageList.size() - 1);
						}

						if (myNoteAdapter.getItemCount() > 0) {
							recyclerView.smoothScrollToPosition(myNoteAdapter.getItemCount() - 1);
						}
					}

				}
				break;
			case Constants.QUIT:
				LogUtils.d(TAG,response.get());
				Result  quitResult = new Gson().fromJson(response.get(),Result.class);
				if(quitResult!=null&&quitResult.getResult()!=null){
					if (quitResult.getResult().getResultCode() != 0) {
						ToastUtils.showShort("" + quitResult.getResult().getResultMsg());
					} else {
						ToastUtils.showShort("退出成功");
						this.quit.setText("已退出");
						this.quit.setClickable(false);
						this.quit.setBackground(getResources().getDrawable(R.drawable.btn_background_gray_alpha));
						// After a successful quit the screen closes; the button changes just
						// before this only show for the moment before the activity goes away.
						finish();
					}

				}
				break;
			case Constants.GETFILE:
				LogUtils.d(TAG, response.get());
				FileJson jsondata = new Gson().fromJson(response.get(), FileJson.class);
				// The reply is skipped unless the body, its result block and its file list are all
				// present.
				if (jsondata != null && jsondata.getResult() != null && jsondata.getResultFile() != null) {
					if (jsondata.getResult().getResultCode() != 0) {
						ToastUtils.showShort("" + jsondata.getResult().getResultMsg());
					} else {

						for (FileBean bean : jsondata.getResultFile()) {
							View  mView = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout,false);
							((TextView)mView.findViewById(R.id.tv_file_name)).setText(bean.getFileName());
							// The row's tag holds the file's path relative to the file server;
							// onClick joins it to the server address.
							mView.setTag(bean.getFilePath());
							mView.setOnClickListener(this);
							file_layout.addView(mView);
						}

					}

				}
				break;
			default:
				break;
		}
	}


	@Override
	public void onFailed(int what, Response<String> response) {
		// Every failure shows the same network-error toast, whatever request code it has; no
		// request is retried.
		ToastUtils.showShort("网络错误");
	}

	@Override
	public void onPause() {
		LogUtils.d(TAG,"onPause");
		// Closes the drawer so the screen reopens with it shut.
		mDrawerLayout.closeDrawers();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops any further TIP messages from being posted after the activity
		// is gone.
		mtimer2.cancel();
		mDrawerLayout.removeDrawerListener(mSimpleDrawerListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Only views with id ll_file are handled, so the root of item_file must carry this id
			// for file rows to open.
			case R.id.ll_file:
				if( v.getTag()!=null){
					LogUtils.d(TAG, (String) v.getTag());
					  FileDisplayActivity.show(AttendActDetailActivity.this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + v.getTag());
				}
				break;
		}
	}

	/**
	 * Parses both times with the notice pattern. It returns "进行中" while the activity is running,
	 * otherwise a countdown to the start built from truncated divisions. A parse failure returns
	 * null, which String.format then prints as "null".
	 */
	public String formatFeture(String beginTime, String endTime,final TextView tv_remind) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = df.parse(beginTime);
			d2 = df.parse(endTime);
		} catch (ParseException e) {
		}
		// Hidden by default; only the branches below for a start less than two hours away show it
		// again. The line is also hidden for "in progress" and "ended".
		tv_remind.setVisibility(View.GONE);
		if (d1 == null || d2 == null)
			return null;
		// 毫秒  
		if(d1.getTime()-new Date().getTime()<0){
			if(d2.getTime()-new Date().getTime()>0){
				return "进行中";
			}

		}
		long diff = d1.getTime() - new Date().getTime();
		// For example, a start 40 days away is not more than YEAR but is more than MONTH (31
		// days), so the result is 40 / 31 = 1, shown as "1个月后".
		if (diff > YEAR) {
			return diff / YEAR + "年后";
		}

		if (diff > MONTH) {
			return diff / MONTH + "个月后";
		}

		if (diff > DAY) {
			return diff / DAY + "天后";
		}

		if (diff > HOUR) {
			long hour = diff / HOUR;
			// hour is truncated, so it is at most 1 only when diff is between one and two hours.
			// For example, 90 minutes gives "1个小时后" with the line shown, while 3 hours gives
			// "3个小时后" with it hidden.
			if(hour<=1)
				tv_remind.setVisibility(View.VISIBLE);
			return hour + "个小时后";
		}

		if (diff > MINUTE) {
			long min = (diff / MINUTE);
			tv_remind.setVisibility(View.VISIBLE);
			return min + "分钟后";
		}
        // Less than a minute ahead shows "马上开始"; zero or negative means the start has passed
        // without the activity running.
        if(diff> 0){
			tv_remind.setVisibility(View.VISIBLE);
			return "马上开始";
        }else{
        	return "已结束";
		}

	}
	/**
	 * Decides whether the start is near enough for sign-in. It shows a toast and returns false
	 * when the activity is running, the start is a day or more away, or the start has passed. It
	 * returns true for a start under roughly two hours ahead.
	 */
	public boolean OneHourFeture(String beginTime, String endTime) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = df.parse(beginTime);
			d2 = df.parse(endTime);
		} catch (ParseException e) {
		}
		if (d1 == null || d2 == null)
			return false;
		// 毫秒  
		if(d1.getTime()-new Date().getTime()<0){
			if(d2.getTime()-new Date().getTime()>0){
					ToastUtils.showShort("活动已开始");
				return false;
			}

		}
		long diff = d1.getTime() - new Date().getTime();
		if (diff > DAY) {
			ToastUtils.showShort("请在活动开始前1小时内签到");
			return false;
		}
		else if(DAY> diff&&diff> HOUR){

			// The division truncates, so 100 minutes gives hour 1 and returns true, while 150
			// minutes gives hour 2 and returns false with the toast.
			long hour = diff / HOUR;
			if (hour <=1) {
		     	return true;
			}else{
			     ToastUtils.showShort("请在活动开始前1小时内签到");
				return false;
			}
		}else if(diff> 0){
			return true;
		}else{
			ToastUtils.showShort("活动已经结束");
			return false;
		}
	}
}
