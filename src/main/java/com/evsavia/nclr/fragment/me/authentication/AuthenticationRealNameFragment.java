/*
 * Collects a person's name, id number and two photos, and submits them for real-name verification.
 * Each photo is picked with PictureSelector and uploaded with UploadImageUtil, and the returned
 * URL is stored in zPath or fPath. The upload callback then posts a message to mHandler, which
 * shows the photo and its remove button. tabType enables the submit view only while all four
 * inputs are non-empty. It runs after each text edit, upload result and photo removal. A
 * successful submission opens AuthenticationOkFragment with parameter 1 and finishes the activity.
 */
package com.evsavia.nclr.fragment.me.authentication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.publish.PublishContract;
import com.evsavia.nclr.fragment.publish.PublishPresenter;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UploadImageUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuthenticationRealNameFragment extends MVPBaseFragment<PublishContract.View, PublishPresenter> implements PublishContract.View {

    /**
     * img_z and img_f display the two photos, and img_zx and img_fx are their remove buttons; all
     * of them are set by the view binding.
     */
    ImageView img_z, img_zx, img_f, img_fx;
    ScrollView scroll_view;
    EditText et_name, et_code;
    TextView tvOk;

    /**
     * zPath and fPath hold the URLs returned by the upload, not local file paths. Null or empty
     * means no photo, which tabType checks with StringUtil.isEmpty.
     */
    private String zPath;
    private String fPath;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("实名认证");
        // Both watchers recompute the submit state after every edit, so clearing either field
        // disables submission at once.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tabType();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tabType();

            }
        });
    }

    /**
     * Built with the no-argument constructor, the handler runs on the looper of the thread that
     * creates the fragment. What 1 shows the z photo and what 2 shows the f photo, and each case
     * then calls tabType.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the fragment is detached, getContext is null and the message is dropped, but
            // the path set by the upload callback stays set.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    img_zx.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(zPath).into(img_z);
                    tabType();
                    break;
                case 2:
                    img_fx.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(fPath).into(img_f);
                    tabType();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Picks one image for the f slot: the upload is made with isZ false, so the URL goes to fPath
     * and img_f.
     */
    private void selectImage() {
        try {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)// 是否使用微信图片选择样式
                    .isCameraAroundState(true)// 是否需要摄像头环绕按钮
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .withAspectRatio(1, 1)// 裁剪比例 1:1
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)// 小于50kb的图片不压缩
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 返回结果列表
                            LogUtils.e("wcgcg","result="+result.size());
                            // maxSelectNum(1) limits the result to one image, so this loop starts
                            // a single upload.
                            for (LocalMedia media : result) {
                                String path = "";
                                // The path is the cropped path if the image was cropped, otherwise
                                // the compressed path if it was compressed, otherwise the original
                                // path.
                                if (media.isCut()) {
                                    // 裁剪过
                                    path = media.getCutPath();
                                    LogUtils.e("wcgcg","cutUrl="+media.getCutPath());
                                } else if (media.isCompressed()) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = media.getCompressPath();
                                    LogUtils.e("wcgcg","CompressedUrl="+media.getCompressPath());

                                } else {
                                    // 原图地址
                                    path = media.getRealPath();
                                    LogUtils.e("wcgcg","ReaUrl="+media.getRealPath());

                                }
                                updateImgToCos(path, false);
                                // This runs right after the upload starts, so it still sees the
                                // old fPath; the handler calls tabType again once the upload
                                // returns a URL.
                                tabType();
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as selectImage except that the upload uses isZ true, so the URL goes to zPath and
     * img_z.
     */
    private void selectImageFm() {
        try {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)// 是否使用微信图片选择样式
                    .isCameraAroundState(true)// 是否需要摄像头环绕按钮
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .withAspectRatio(1, 1)// 裁剪比例 1:1
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)// 小于50kb的图片不压缩
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 返回结果列表
                            LogUtils.e("wcgcg","result="+result.size());
                            for (LocalMedia media : result) {
                                String path = "";
                                if (media.isCut()) {
                                    // 裁剪过
                                    path = media.getCutPath();
                                    LogUtils.e("wcgcg","cutUrl="+media.getCutPath());
                                } else if (media.isCompressed()) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = media.getCompressPath();
                                    LogUtils.e("wcgcg","CompressedUrl="+media.getCompressPath());

                                } else {
                                    // 原图地址
                                    path = media.getRealPath();
                                    LogUtils.e("wcgcg","ReaUrl="+media.getRealPath());

                                }
                                updateImgToCos(path, true);
                                tabType();
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A tap on img_z picks the z photo and a tap on img_f picks the f photo. img_zx and img_fx
     * clear their photo, and tv_publish submits the form.
     */
    public void btnClickListener(View view) {
        switch (view.getId()) {

            case R.id.img_z:
                selectImageFm();

                break;

            case R.id.img_zx:
                // Setting the path to "" and restoring the placeholder image returns the slot to
                // its empty state, and tabType then disables submit.
                zPath = "";
                img_zx.setVisibility(View.GONE);
                img_z.setImageResource(R.mipmap.img_sf_z);
                tabType();
                break;

            case R.id.img_f:
                selectImage();
                break;
            case R.id.img_fx:
                fPath = "";
                img_fx.setVisibility(View.GONE);
                img_f.setImageResource(R.mipmap.img_sf_f);
                tabType();
                break;
            case R.id.tv_publish:
                // The arguments are passed in this order: fPath as attestationFrontPic, zPath as
                // attestationBackPic, the trimmed et_code text as cardNo and the trimmed et_name
                // text as realName.
                attestationPersonal(fPath, zPath, et_code.getText().toString().trim(), et_name.getText().toString().trim());
                break;

        }
    }

    public static AuthenticationRealNameFragment newInstance() {

        Bundle args = new Bundle();

        AuthenticationRealNameFragment fragment = new AuthenticationRealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_realname_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    /**
     * Example: a name of "A", a code of "1" and a set zPath with an empty fPath gives false for
     * both calls, because each of the four checks must be non-empty. setEnabled(false) also stops
     * taps reaching btnClickListener.
     */
    private void tabType() {
        if (et_name.getText().toString().trim().isEmpty() || et_code.getText().toString().trim().isEmpty() || StringUtil.isEmpty(zPath) || StringUtil.isEmpty(fPath)) {
            tvOk.setSelected(false);
            tvOk.setEnabled(false);
        } else {
            tvOk.setSelected(true);
            tvOk.setEnabled(true);
        }

    }



    @Override
    public void addSuccess(ArticleIdBean bean) {

    }

       /**
        * Sends the four values through the Retrofit API. SwitchSchedulers.toMainThread is composed
        * in so that the observer's callbacks can touch views.
        */
       public void attestationPersonal(String attestationFrontPic, String attestationBackPic, String cardNo, String realName) {
        DefaultRetrofitAPI.api()
                .attestationPersonal(attestationFrontPic, attestationBackPic, cardNo, realName)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> response) {
                        // If the fragment has already left its activity, the result is ignored.
                        if (getActivity() == null) {
                            return;
                        }
                        // The 1 becomes the single parameter that AuthenticationOkFragment reads
                        // into ids, and finishing the activity removes this form from the back
                        // stack.
                        RouterFragmentActivity.start(getActivity(), false, AuthenticationOkFragment.class, 1);
                        getActivity().finish();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription handle is stored in the observer's own field.
                        this.disposable = d;

                    }
                });

    }

    @Override
    public void typeSuccess(ArticleTyeResBean bean) {
    }

    @Override
    public void vartNextPage(int page) {


    }

    @Override
    public void cartFail(String code, String msg) {

    }
    /**
     * Uploads the image at imgPath with the "ANDROID" tag. On success with a non-empty URL it
     * stores the URL in zPath when isZ is true, otherwise in fPath, then posts what 1 or 2. On an
     * empty URL, a failure or an exception, nothing changes and no message is shown.
     */
    private void updateImgToCos(String imgPath, boolean isZ) {
        try {
            UploadImageUtil.upload(imgPath, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String cdnUrl) {
                    if (!TextUtils.isEmpty(cdnUrl)) {
                        if (isZ) {
                            zPath = cdnUrl;
                            // The path is set before the message is sent, so handleMessage loads
                            // the new URL and tabType sees it.
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else {
                            fPath = cdnUrl;
                            Message msg = new Message();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    }

                }

                @Override
                public void onFail(String msg) {

                }
            });
        } catch (Exception e) {

        }

    }
}
