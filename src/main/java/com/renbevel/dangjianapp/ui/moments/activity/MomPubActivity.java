/*
 * Screen for writing a text post with optional images and publishing it to the server. Images come
 * from either the album picker or the camera, and both routes pass through Luban compression into
 * the app's IMG directory. The resulting paths collect in selectList, which the grid adapter
 * displays, the preview screen reads and postMom uploads. The camera route hands the target file
 * from takephoto to onActivityResult through imgPath. onSucceed parses the reply and either shows
 * the server message or closes the screen.
 */
package com.renbevel.dangjianapp.ui.moments.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.FileDirProvider;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.moments.adapter.GridImageAdapter;
import com.renbevel.dangjianapp.ui.widgets.GifSizeFilter;
import com.renbevel.dangjianapp.ui.widgets.Glide4Engine;
import com.renbevel.dangjianapp.ui.widgets.dialog.PhotoDialog;
import com.renbevel.dangjianapp.utils.FileUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own listener for the grid's add, remove and item taps and for network
 * results, so all callbacks land on this instance and share its fields.
 */
public class MomPubActivity extends BaseActivity implements GridImageAdapter.onAddPicClickListener,HttpListener<String>,GridImageAdapter.OnItemClickListener,GridImageAdapter.onRemovePicClickListener {

    public static final String TAG = "MomPubActivity";

    @BindView(R.id.btn_publish)
    protected Button btn_publish;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.publish_input)
    protected EditText publish_input;
    /**
     * Created in initViews and refreshed with the whole selectList each time a compressed image
     * arrives.
     */
    private GridImageAdapter adapter;
    /**
     * Both request codes are what onActivityResult switches on to tell album results from camera
     * results.
     */
    private final static int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    private final static int TAKE_PHOTO = 24;
    /**
     * Single ordered list of image paths shared by the grid, the preview, the album picker call
     * and the upload; the compression callbacks append to it.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Set by takephoto before the camera starts and read back when the TAKE_PHOTO result arrives.
     */
    private String imgPath;
    /**
     * Loaded in loadData and sent as memberId; it stays "" when nothing is stored under "userid".
     */
    private String userid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new GridImageAdapter(this);
        // Three columns, matched by the three-span inset of 20 with no outer edge spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new MediaGridInset(3, 20, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnAddPicClickListener(this);
        adapter.setOnRemovePicClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // The "" default means a missing preference yields an empty memberId rather than null.
        userid = (String) SharePrefrenceUtils.get(MomPubActivity.this, "userid", "");
    }

    @OnClick({R.id.btn_publish, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // Only a zero-length text is rejected; whitespace-only input passes this check.
                if (TextUtils.isEmpty(publish_input.getText().toString())){
                    ToastUtils.showShort("发布内容不能为空");
                    return;
                }
                postMom(publish_input.getText().toString(),selectList);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Wraps every path in a FileBinary and sends one multipart POST carrying the text, the member
     * id and the images; the reply comes back to onSucceed or onFailed.
     */
    private void postMom(String content,List<String> filePaths)  {
        List<Binary> binaries = new ArrayList<>();
        for (String filePath : filePaths) {
            binaries.add(new FileBinary(new File(filePath)));
        }
        Request<String> request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.ADDTRIFLE, RequestMethod.POST);
        request.add("content",content);
        request.add("memberId", userid);
        // A text-only post sends just content and memberId, with no logoImgs field.
        if (binaries.size() > 0){
            request.add("logoImgs", binaries);
        }
        // 152 is the what code that onSucceed checks, tying the reply to this request.
        CallServer.getInstance().request(152, request, this, MomPubActivity.this, true, false);
    }

    @Override
    public void onAddPicClick() {
        // The photo button starts the camera and the album button opens the picker; both dismiss
        // the dialog first.
        new PhotoDialog(this)
                .setButtonText("相册", "照相机")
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
                        // Picks at most 6 images in numbered order; the chosen paths return to
                        // onActivityResult under REQUEST_CODE_CHOOSE.
                        Matisse.from(MomPubActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)//有序选择图片
                                .theme(R.style.PictureSelector)//主题
                                .maxSelectable(6)//最大选择数量
                                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//列表中预览图的大小
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向
                                .thumbnailScale(0.85f)//缩略图的比例
                                .imageEngine(new Glide4Engine())//加载库
                                .forResult(REQUEST_CODE_CHOOSE,selectList);//请求码
                    }
                }).show();
    }

    private void takephoto() {
        // The millisecond timestamp gives each capture its own file name in the external Pictures
        // folder.
        File imgfile = new File(Environment.getExternalStorageDirectory()+"/Pictures", System.currentTimeMillis()+".jpg");
        try {
            if (imgfile.exists()){
                imgfile.delete();
            }
            imgfile.createNewFile();
            // The path is kept in a field because the camera result intent is not read for it;
            // TAKE_PHOTO loads from imgPath.
            imgPath = imgfile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be created the camera is not launched, so no TAKE_PHOTO result
            // will read imgPath.
            return;
        }
        Uri imageuri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            imageuri = FileProvider.getUriForFile(this, "com.renbevel.dangjianapp.fileprovider", imgfile);
        }
        else {
            imageuri = Uri.fromFile(imgfile);
        }
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        it.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        //配置权限
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(it, TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first, and any result that is not OK is ignored, leaving selectList
        // unchanged.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                if(resultCode==RESULT_OK){
                    // This local list shadows the field; it holds the raw picked paths, while the
                    // callbacks below write to the field through MomPubActivity.this.
                    List<String> selectList = Matisse.obtainPathResult(data);//获取结果list
                    // ignoreBy(2048) passes files under 2048 KB through without compressing them;
                    // larger ones are written to the IMG directory.
                    Luban.with(this)
                            .load(selectList)
                            .ignoreBy(2048)//过略图片小于2M
                            .setTargetDir(FileUtils.getPath(FileDirProvider.IMG))
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Returns true only for non-empty, non-GIF paths, so only
                                    // those are compressed. Because of toLowerCase, "x.GIF" counts
                                    // as a GIF and is skipped.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Called once per file. Putting the list through a
                                    // LinkedHashSet removes repeated paths and keeps their first
                                    // order, e.g. [a, b] plus a gives [a, b, a], then [a, b].
                                    MomPubActivity.this.selectList.add(file.getAbsolutePath());
                                    Set<String> lists = new LinkedHashSet<>(MomPubActivity.this.selectList);
                                    MomPubActivity.this.selectList.clear();
                                    MomPubActivity.this.selectList.addAll(lists);

                                    // Redrawing after each file lets the grid fill in as
                                    // compression finishes.
                                    adapter.setList(MomPubActivity.this.selectList);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed image is left out of selectList, and the others
                                    // still arrive through onSuccess.
                                    ToastUtils.showShort("图片压缩失败");
                                }
                            }).launch();
                }
            break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    LogUtils.d(TAG, imgPath);
                    // Same compression settings as the album route, but for the single captured
                    // file.
                    Luban.with(this)
                            .load(imgPath)
                            .ignoreBy(2048)//过略图片小于2M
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

                                    // Asks the media scanner to index the new file so it shows in
                                    // the gallery.
                                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    Uri fileUri = Uri.fromFile(file);
                                    intent.setData(fileUri);
                                    sendBroadcast(intent);// 通知图库更新

                                    // No deduplication here, since each capture has its own
                                    // timestamped name.
                                    MomPubActivity.this.selectList.add(file.getAbsolutePath());

                                    adapter.setList(MomPubActivity.this.selectList);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShort("图片压缩失败");
                                }
                            }).launch();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == 152){
            LogUtils.d(TAG, response.get());
            // A reply that parses to null, or that has no nested result, falls through with no
            // toast and no navigation.
            Result result = new Gson().fromJson(response.get(), Result.class);
            if (result != null && result.getResult() != null){
                // Any non-zero resultCode counts as failure; the server's message is shown and the
                // screen stays open so the post can be retried.
                if (result.getResult().getResultCode() != 0){
                    ToastUtils.showShort("" + result.getResult().getResultMsg());
                    return;
                }
                ToastUtils.showShort("发布成功");
                // Closing on success drops the draft, since the text and selectList live only in
                // this activity.
                MomPubActivity.this.finish();
                return;
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }

    @Override
    public void onItemClick(int position, View v) {
            // Opens the library's selected-items preview at the tapped position, with selectList
            // turned into media items by AlbumMediaLoader.querySelection.
            Intent intent = new Intent(this, SelectedPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("state_selection", AlbumMediaLoader.querySelection(this,this.selectList));
            bundle.putInt("mPreviousPos", position);
            intent.putExtra(SelectedPreviewActivity.EXTRA_DEFAULT_BUNDLE, bundle);

            // The preview opens with the original-image option off.
            intent.putExtra(SelectedPreviewActivity.EXTRA_RESULT_ORIGINAL_ENABLE, false);
            startActivity(intent);
    }

    @Override
    public void onRemovePicClick(int position) {
    }
}
