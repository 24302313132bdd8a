/*
 * A complaint form: the user checks reasons from a two-column list built from a string array,
 * attaches screenshots, enters a phone number and a description, and submits. The image list
 * starts with one bean flagged as the add button. Tapping it opens the image picker;
 * onActivityResult uploads the first path picked, and a successful upload inserts the returned URL
 * at index 0. submit joins the checked reasons, gathers the uploaded URLs and posts JSON to the
 * video or square complaint endpoint, depending on the is_video extra. Uploads and submissions
 * both report through httpSuccess and httpFail, told apart by type code.
 */
package com.draravia.ydd.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.adapter.mine.ComplainContentAdapter;
import com.draravia.ydd.adapter.mine.ComplainImageAdapter;
import com.draravia.ydd.bean.BaseBean;
import com.draravia.ydd.bean.mine.ComplainContentBean;
import com.draravia.ydd.bean.mine.ComplainImageBean;
import com.draravia.ydd.bean.mine.UploadCodeBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.widget.EditTextCount;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.util2.DebouncedClickListener;
import app.util2.EmptyUtils;
import app.util2.MoneyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplainActivity extends BaseActivity implements HttpResultListener {
    public ComplainContentAdapter mComplainContentAdapter;
    public ComplainImageAdapter mComplainImageAdapter;
    public TextView mComplainSubmit;
    public EditText mEditCountEtPhone;
    public EditTextCount mComplainEtSuggest;
    public List<String> mImageBeanList = new ArrayList<>();
    public List<ComplainContentBean> mComplainContentBeanList = new ArrayList<>();
    public List<ComplainImageBean> mComplainImageBeanList = new ArrayList<>();

    public static final String VIDEO_ID = "video_id";
    public static final String IS_VIDEO = "is_video";
    public long mVideoId;
    /**
     * Defaults to true when the extra is absent, so a missing flag sends a video complaint.
     */
    public boolean isVideo = true;
    public long mSquareId;
    public static final String SQUARE_ID = "square_id";

    /**
     * Request code that onActivityResult matches to recognise the picker result.
     */
    public final static int IMAGE_PICKER = 100;
    /**
     * Type codes for the upload and submit requests; both the video and square submissions use
     * TYPE_VIDEO_COMPLAINT.
     */
    public static final int TYPE_UPLOAD_IMAGE = 1;
    public static final int TYPE_VIDEO_COMPLAINT = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain;
    }

    @Override
    public void init() {
        initTitleBar("投诉", true);
        mVideoId = getIntent().getLongExtra(VIDEO_ID, 0);
        isVideo = getIntent().getBooleanExtra(IS_VIDEO, true);
        mSquareId = getIntent().getLongExtra(SQUARE_ID, 0);
        mComplainSubmit = findView(R.id.complain_submit);
        mEditCountEtPhone = findView(R.id.edit_count_et_phone);
        mComplainEtSuggest = findView(R.id.complain_et_suggest);
        RecyclerView complainRecyclerContent = findView(R.id.complain_recycle_content);
        RecyclerView complainRecyclerImage = findView(R.id.complain_recycle_image);
        String[] mStringArray = getResources().getStringArray(R.array.complain);
        mComplainContentBeanList = new ArrayList<>();
        for (int i = 0; i < mStringArray.length; i++) {
            ComplainContentBean complainContentBean = new ComplainContentBean();
            complainContentBean.setCheck(false);
            complainContentBean.setContent(mStringArray[i]);
            mComplainContentBeanList.add(complainContentBean);
        }
        mComplainContentAdapter = new ComplainContentAdapter();
        complainRecyclerContent.setLayoutManager(new GridLayoutManager(this, 2));
        complainRecyclerContent.setAdapter(mComplainContentAdapter);
        mComplainContentAdapter.setNewData(mComplainContentBeanList);

        ComplainImageBean imageBean = new ComplainImageBean();
        imageBean.setAdd(true);
        mComplainImageBeanList.add(imageBean);
        mComplainImageAdapter = new ComplainImageAdapter();
        complainRecyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        complainRecyclerImage.setAdapter(mComplainImageAdapter);
        mComplainImageAdapter.setNewData(mComplainImageBeanList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_PICKER && resultCode == Activity.RESULT_OK && null != data) {
            // The picker returns paths under "result"; only the first one is uploaded per pick.
            List<String> mSelectMoreList = data.getStringArrayListExtra("result");
            if (EmptyUtils.isEmptyCollection(mSelectMoreList)) {
                toastShort("图片获取失败");
            } else {
                uploadCode(mSelectMoreList.get(0));
            }
        }
    }

    @Override
    public void setListeners() {
        mComplainImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.complain_image_iv_add) {
                // The size includes the add bean, so while it is in the list, three images give
                // size 4 and a fourth is allowed, while four images give size 5 and the add is
                // refused.
                if (mComplainImageBeanList.size() > 4) {
                    toastShort("最多允许提交4张图片截图");
                    return;
                }
                ISListConfig config = MoneyUtils.createConfig(false, 1);
                ISNav.getInstance().toListActivity(this, config, IMAGE_PICKER);
            }
            if (view.getId() == R.id.complain_image_iv_del) {
                mComplainImageBeanList.remove(position);
                mComplainImageAdapter.notifyDataSetChanged();
            }
        });
        mComplainSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a token the login screen opens and no form checks run.
                if (TextUtils.isEmpty(YddUtils.getToken())) {
                    jumpActivity(LoginTypeActivity.class);
                    return;
                }
                submit();
            }
        });
    }

    private void submit() {
        StringBuilder mBuilder = new StringBuilder();
        // A comma is placed between checked options only. With A and C checked out of A–D, the
        // result is "A,C".
        for (int i = 0; i < mComplainContentBeanList.size(); i++) {
            if (mComplainContentBeanList.get(i).isCheck()) {
                if (mBuilder.length() > 0) {
                    mBuilder.append(",");
                }
                mBuilder.append(mComplainContentBeanList.get(i).getContent());
            }
        }
        // At least one reason must be checked before the phone check runs.
        if (EmptyUtils.isEmptyString(mBuilder.toString())) {
            toastShort(getString(R.string.complain_content_reminder));
            return;
        }
        // The phone is trimmed and only checked for being empty.
        String phone = mEditCountEtPhone.getText().toString().trim();
        if (EmptyUtils.isEmptyString(phone)) {
            toastShort(getString(R.string.complain_phone_reminder));
            return;
        }
        // Rebuilt on each submit from beans not flagged as add, so the add button is excluded and
        // newest uploads come first.
        mImageBeanList = new ArrayList<>();
        for (ComplainImageBean bean : mComplainImageBeanList) {
            if (!bean.isAdd()) {
                mImageBeanList.add(bean.getUrl());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("report_info", mBuilder.toString());
        map.put("user_phone", phone);
        map.put("report_evidence", mImageBeanList);
        map.put("report_desc", mComplainEtSuggest.getTextContent());
        // Only one id is sent: video_id for video complaints, square_id otherwise.
        if (isVideo) {
            map.put("video_id", mVideoId);
        } else {
            map.put("square_id", mSquareId);
        }
        String json = JsonUtils.toJson(map);
        showLoadingDialog("正在提交...");
        // The choice of endpoint follows isVideo, but both use the same type code, so their
        // replies get the same handling.
        if (isVideo) {
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .YddVideoComplaint(RetrofitManager.getInstance().getRequestBody(json)),
                    this, TYPE_VIDEO_COMPLAINT);
        } else {
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .complaint(RetrofitManager.getInstance().getRequestBody(json)),
                    this, TYPE_VIDEO_COMPLAINT);
        }
    }

    public void uploadCode(String path) {
        showLoadingDialog("上传中...");
        File file = new File(path);
        // 根据文件构造request body
        RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", file.getName(), requestImgFile);
        HttpHelper2.request(RetrofitManager.getInstance()
                .createService(HttpApi.class)
                .UploadImg(filePart), this, TYPE_UPLOAD_IMAGE);
    }

    @Override
    public void httpFail(String error, int type) {
        // The loading dialog is closed for both request types before the matching toast.
        dismissDialog();
        if (type == TYPE_UPLOAD_IMAGE) {
            toastShort("图片上传失败");
        }
        if (type == TYPE_VIDEO_COMPLAINT) {
            toastShort("提交失败");
        }
    }

    @Override
    public void httpSuccess(String result, int type) {
        if (type == TYPE_UPLOAD_IMAGE) {
            dismissDialog();
            UploadCodeBean codeBean = JsonUtils.fromJsonStringClass(result, UploadCodeBean.class);
            // An upload is rejected when parsing fails, the status is not "ok" or the returned URL
            // is empty; no image is added then.
            if (codeBean == null || !codeBean.getStatus().equals("ok")
                    || TextUtils.isEmpty(codeBean.getRes().getUrl())) {
                toastShort(getString(R.string.image_upload_fail));
                return;
            }
            ComplainImageBean imageBean = new ComplainImageBean();
            imageBean.setUrl(codeBean.getRes().getUrl());
            imageBean.setAdd(false);
            // Inserting at index 0 keeps the add bean, added first, at the end, so new images
            // appear before the add button.
            mComplainImageBeanList.add(0, imageBean);
            mComplainImageAdapter.notifyDataSetChanged();
        }
        if (type == TYPE_VIDEO_COMPLAINT) {
            dismissDialog();
            BaseBean bean = JsonUtils.fromJsonStringClass(result, BaseBean.class);
            if (bean == null || !"ok".equals(bean.status)) {
                toastShort("提交失败");
                return;
            }
            toastShort(getString(R.string.complain_submit_suc));
            // The screen closes only when the submit reply has status "ok".
            finishActivity();
        }
    }
}
