/*
 * Implements an enterprise verification form. The user types a name and a second text field, picks
 * a region from an address picker and chooses two images, a license image and a second one. Each
 * image is uploaded, its returned URL is stored and a Handler message redraws the preview. After
 * every change, tabType enables the submit button only when all five inputs are present.
 * Submitting sends them to attestationCompany, which on success opens AuthenticationOkFragment and
 * closes the current activity.
 */
package com.evsavia.nclr.fragment.me.authentication;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.article.ArticleTypeAdapter;
import com.evsavia.nclr.fragment.find.needs.instructions.SeleteImgAdapter;
import com.evsavia.nclr.fragment.publish.PublishContract;
import com.evsavia.nclr.fragment.publish.PublishPresenter;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.utils.UploadImageUtil;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.picker.AddressPicker;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业认证
 */
public class AuthenticationEnterpriseFragment extends MVPBaseFragment<PublishContract.View, PublishPresenter> implements PublishContract.View {

    private int lyid;

    int seleteTab = 0;

    boolean isSeleteYdfw = true;

    private int lastPosition;

    private String typeId;

    @BindView(R.id.et_xq)
    EditText et_xq;

    @BindView(R.id.id_cover_img)
    ImageView id_cover_img;
    @BindView(R.id.img_x)
    ImageView img_x;

    @BindView(R.id.img_add)
    ImageView img_add;

    @BindView(R.id.img_xx)
    ImageView img_xx;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_publish)
    TextView tvOk;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Both text fields re-run tabType after every edit, so the submit button follows typing as
        // well as picks and uploads.
        setBarTitle("企业认证");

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
        et_xq.addTextChangedListener(new TextWatcher() {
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
     * Opens the image gallery for the license image, limited to exactly one pick, with the camera
     * allowed and compression on.
     */
    private void selectImage() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isCameraAroundState(true)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 多选
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .withAspectRatio(1, 1)// 裁剪比例
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩 true or false
                    .compressFocusAlpha(true)// 压缩后带透明则缩略图透明 true or false
                    .minimumCompressSize(50)// 小于多少kb的图片不压缩
                    .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                    .setLanguage(0)// 设置语言
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // For each result the path is taken from the cropped file if there is
                            // one, otherwise the compressed file, otherwise the original.
                            String url = "";
                            LogUtils.e("wcgcg", "result=" + result.size());
                            for (LocalMedia media : result) {
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    url = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    url = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    url = media.getRealPath();
                                }
                                // true marks this upload as the license image, so its URL goes to
                                // zzPath.
                                updateImgToCos(url, true);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } catch (Exception e) {
            // A failure while building or opening the picker is only printed, leaving the form
            // unchanged.
            e.printStackTrace();
        }
    }


    /**
     * Same gallery setup as selectImage, but the picked image is stored as fmPath instead of
     * zzPath.
     */
    private void selectImageFm() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isCameraAroundState(true)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 多选
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .withAspectRatio(1, 1)// 裁剪比例
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩 true or false
                    .compressFocusAlpha(true)// 压缩后带透明则缩略图透明 true or false
                    .minimumCompressSize(50)// 小于多少kb的图片不压缩
                    .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                    .setLanguage(0)// 设置语言
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            String url = "";
                            LogUtils.e("wcgcg", "result=" + result.size());
                            for (LocalMedia media : result) {
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    url = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    url = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    url = media.getRealPath();
                                }
                                // false routes the URL to fmPath and the what=2 Handler message.
                                updateImgToCos(url, false);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.id_cover_img, R.id.img_add, R.id.img_x, R.id.img_xx
            , R.id.ll_address, R.id.tv_publish

    })
    public void btnClickListener(View view) {
        // One handler covers the region row, both delete icons, both image slots and the submit
        // button.
        switch (view.getId()) {
            case R.id.ll_address:
                showSelectCityDialog();
                break;
            case R.id.img_xx:
                // Clearing resets the stored URL to "", hides the delete icon and restores the
                // placeholder; tabType then disables submit.
                fmPath = "";
                img_xx.setVisibility(View.GONE);
                img_add.setImageResource(R.mipmap.img_add_bg);
                tabType();
                break;
            case R.id.img_x:
                zzPath = "";
                img_x.setVisibility(View.GONE);
                id_cover_img.setImageResource(R.mipmap.img_add_bg_big);
                tabType();
                break;
            case R.id.id_cover_img:
                selectImage();
                break;
            case R.id.img_add:
                selectImageFm();
                break;
            case R.id.tv_publish:
                //企业认证提交
                attestationCompany(addressId,zzPath,fmPath,et_xq.getText().toString().trim(),et_name.getText().toString().trim());
                break;
        }
    }

    public static AuthenticationEnterpriseFragment newInstance() {
        // The arguments Bundle is empty; this form takes no parameters.
        Bundle args = new Bundle();
        AuthenticationEnterpriseFragment fragment = new AuthenticationEnterpriseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ArticleTypeAdapter adapterTpe;
    private List<ArticleTyeBean> dataListType = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    private SeleteImgAdapter adapter;


    @Override
    public void vartNextPage(int nextPage) {

    }

    @Override
    public void addSuccess(ArticleIdBean bean) {

    }

    @Override
    public void typeSuccess(ArticleTyeResBean bean) {

    }

    @Override
    public void cartFail(String code, String msg) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_layout;
    }


    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }


    /**
     * Set only by the address picker callback, together with the tv_address text that tabType
     * checks.
     */
    private String addressId;


    private void showSelectCityDialog() {
        ArrayList<ProvinceVi> provinceViList = new ArrayList<>();
        //解析省市区
        String jsonVi = null;
        try {
            // Region data is read from the city.json asset on every opening of the picker; on
            // IOException jsonVi stays null and is still passed to the parser.
            jsonVi = ConvertUtils.toString(MyApplication.getApplication().getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        provinceViList.addAll(UniJsonUtil.getInstance().parseJsonArray(jsonVi, ProvinceVi.class));
        AddressPicker picker = new AddressPicker(getActivity(), provinceViList);
        picker.setGravity(Gravity.BOTTOM);
        picker.setHideCounty(false);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setTopBackgroundColor(Color.TRANSPARENT);
        picker.setTopHeight(45);
        picker.setDividerVisible(true);
        picker.setTopLineVisible(false);
        picker.setCancelTextColor(Color.parseColor("#CCCCCC"));
        picker.setSubmitTextColor(Color.parseColor("#1592FF"));
        picker.setPressedTextColor(Color.parseColor("#1592FF"));
        picker.setCancelTextSize(15);
        picker.setSubmitTextSize(15);
        picker.setTextColor(Color.parseColor("#1592FF"), Color.parseColor("#BBBBBB"));
        picker.setDividerRatio(0.1f);
        picker.setDividerColor(Color.parseColor("#F3F3F3"));
        TextView headerView = new TextView(getActivity());
        headerView.setText("选择地区");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20), DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20));

        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        headerView.setLayoutParams(params);
        headerView.setTextColor(Color.parseColor("#333333"));
        headerView.setTextSize(16);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        picker.setHeaderView(headerView);
        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);
        picker.setSubmitText("完成");
        picker.setCancelText("取消");
        // Opens with 上海市 pre-selected for both province and city, with no county pre-selected.
        picker.setSelectedItem("上海市", "上海市", "");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceVi province, CityVi city, CountyVi county) {
                // Only the city is used: its name is shown and its getProvinceId value is stored
                // as addressId; the county is ignored.
                tv_address.setText(city.getAreaName());
                addressId = city.getProvinceId();
                tabType();
            }
        });
        picker.show();
    }

    /**
     * Enables and selects the submit button only when the region text, name, second text field,
     * fmPath and zzPath are all non-empty; whitespace-only text counts as empty because of trim.
     */
    private void tabType() {
        if (tv_address.getText().toString().trim().isEmpty() ||
                et_name.getText().toString().trim().isEmpty() ||
                et_xq.getText().toString().trim().isEmpty() ||
                StringUtil.isEmpty(fmPath) ||
                StringUtil.isEmpty(zzPath)) {
            tvOk.setSelected(false);
            tvOk.setEnabled(false);
        } else {
            tvOk.setSelected(true);
            tvOk.setEnabled(true);
        }
    }

    /**
     * 企业认证
     */
    public void attestationCompany(String addressId, String coverImageId, String fmImageId, String companyAddress, String companyName) {
        // zzPath is sent as coverImageId and fmPath as fmImageId, in that argument order.
        DefaultRetrofitAPI.api().attestationCompany(addressId, coverImageId, fmImageId, companyAddress, companyName)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {

                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> response) {
                        // If the fragment is no longer attached, the success is ignored rather
                        // than starting a new screen with no Activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Routes to AuthenticationOkFragment with the argument 1, then finishes
                        // the form's activity.
                        RouterFragmentActivity.start(getActivity(), false, AuthenticationOkFragment.class,1);
                        getActivity().finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                });
    }

    /**
     * Both URLs start null and are set only by a successful upload; the delete icons reset them to
     * "".
     */
    private String fmPath;
    private String zzPath;

    /**
     * The no-argument Handler handles messages on the thread that created the fragment, so preview
     * updates run there and not inside the upload callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A detached fragment returns early, so Glide is never given a null context.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                // what=1 follows a license upload: the delete icon is shown, zzPath is loaded into
                // the large slot and the button is rechecked.
                case 1:
                    img_x.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(zzPath).into(id_cover_img);
                    tabType();
                    break;
                // what=2 follows the second upload: fmPath goes into the small slot and its delete
                // icon is shown.
                case 2:
                    img_xx.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(fmPath).into(img_add);
                    tabType();
                    break;
            }
            super.handleMessage(msg);
        }
    };



    /**
     * Uploads a local file and stores the returned URL in zzPath when isLicense is true, or in
     * fmPath otherwise, then signals the Handler.
     */
    private void updateImgToCos(String path, boolean isLicense) {
        try {
            UploadImageUtil.upload(path, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    // An empty URL is ignored, so the slot stays unset and submit remains
                    // disabled.
                    if (!TextUtils.isEmpty(url)) {
                        if (isLicense) {
                            zzPath = url;
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } else {
                            fmPath = url;
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    }
                }

                @Override
                public void onFail(String errorCode) {
                }
            });
        } catch (Exception e) {
        }
    }

}
