/*
 * Collects and submits a demand form. Text fields, a category picked in a three-column grid, a
 * field chosen on a separate screen, a city from an address picker, uploaded images and, when
 * needed, an SMS code are gathered into one presenter.needsAdd call. Category data arrives from
 * presenter.getType through typeSuccess, and the chosen field arrives as a FieldOkEvent over the
 * event bus. Image URLs come back from async uploads and are applied on the main thread through
 * mHandler. Every edit or pick re-runs tabType, which enables the submit button only when the
 * required fields are filled. After addSuccess opens the result screen, cleanThis resets all
 * shared state to its initial values.
 */
package com.evsavia.nclr.fragment.publish;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.activity.login.SeleteFieldFragment;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.article.ArticleTypeAdapter;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteEvent;
import com.evsavia.nclr.fragment.find.needs.instructions.SeleteImgAdapter;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.StringUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.utils.UploadImageUtil;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.picker.AddressPicker;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe 发布界面
 */
public class PublishFragment extends MVPBaseFragment<PublishContract.View, PublishPresenter> implements PublishContract.View {

    /**
     * Form views read when publishing and cleared by cleanThis; the phone field's watcher also
     * drives the SMS rows and useSMS.
     */
    EditText  et_xqjs,et_xqms,et_ysjg,et_lxr,et_phone,et_sms,et_yxsj;
    EditText rt_qwgq;
    TextView tv_ly,tvOk,tv_get_sms,tv_address;
    ImageView img_my,img_ydfw_yes,img_ydfw_no;
    LinearLayout ll_ly,ll_ysjg,ll_sms,ll_address,ll_sms_title;
    RecyclerView recycler_view, recycle_lx;
    ScrollView scroll_view;
    private SeleteImgAdapter adapter;
    private ArticleTypeAdapter adapterTpe;
    /**
     * Categories shown in recycle_lx; lastPosition indexes the selected entry and typeId holds
     * that entry's category id.
     */
    private List<ArticleTyeBean> dataListType = new ArrayList<>();
    /**
     * lyid comes from FieldOkEvent and is reset to 0 by cleanThis; lastPosition starts at 0,
     * matching the first category that typeSuccess marks selected.
     */
    private int lyid,lastPosition;
    /**
     * addressId stays null until a city is picked; cleanThis does not reset it, but it clears
     * tv_address, so tabType keeps submit disabled until a new pick.
     */
    private String typeId,addressId;
    /**
     * Uploaded image URLs followed by the "strNull" marker, which the adapter shows as the add
     * tile; the marker is dropped once the list would exceed 9 entries, so at most 9 URLs are
     * kept.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * When isSeleteMy is true the price row is hidden and et_ysjg holds "0"; isSeleteYdfw is sent
     * as "1" or "0".
     */
    boolean isSeleteMy = false, isSeleteYdfw = true;
    /**
     * True unless the phone field exactly matches the cached user phone; it shows or hides the SMS
     * rows and decides whether submit demands a code.
     */
    private boolean useSMS = true;

    @Subscribe
    public void onEvent(PicSeleteEvent event) {
        // Only events with fromType 1 are handled; getType is used as the index of the image to
        // delete.
        if(event != null && event.getFromType() == 1L) {
            if(dataList != null && dataList.size() > 0) {
                // Removes the tapped image, then removes and re-adds the marker so it is present
                // and last. With 9 URLs and no marker, deleting one leaves 8 URLs plus the add
                // tile.
                dataList.remove(dataList.get((int) event.getType()));
                dataList.remove("strNull");
                dataList.add("strNull");
            }
            adapter.setData(dataList);
        }

    }

    @Subscribe
    public void onEvent(FieldOkEvent event) {
        // fromType 1 matches the argument this fragment passes when it opens SeleteFieldFragment,
        // and a type of 0 is ignored as no selection.
        if(event != null && event.getType() != 0 && event.getFromType()==1) {
             lyid = event.getType();
             tv_ly.setText(event.getName());
             // tv_ly text is what tabType checks, so setting it before tabType can enable submit.
             tabType();
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Wires the watchers, builds both grids, syncs the toggle images with their flags,
        // requests categories and prefills the contact fields.
        setBarTitle("发布需求");
        // The navigation icon is cleared, while clicks on the navigation area still go to
        // onNavigationClick.
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(v -> {
                onNavigationClick();
            });
        }

        // Each required text field re-runs tabType after every edit so the submit button tracks
        // the current input.
        et_xqjs.addTextChangedListener(new TextWatcher() {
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

        et_xqms.addTextChangedListener(new TextWatcher() {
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

        et_lxr.addTextChangedListener(new TextWatcher() {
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

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the cached phone is set and the entered phone equals it, the SMS step is
                // skipped. Any other value, including an empty field, requires a code.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(Cache.getUserInfo().getPhone()) && Cache.getUserInfo().getPhone().equals(s.toString())) {
                        useSMS = false;
                    } else {
                        useSMS = true;
                    }
                } else {
                    useSMS = true;
                }
                // Rows must be toggled before tabType runs, because both depend on the new useSMS
                // value.
                setViewGone();
                tabType();
            }
        });

        et_sms.addTextChangedListener(new TextWatcher() {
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

        // Replaces the list made by the field initializer; typeSuccess later fills this instance
        // and hands it to the adapter.
        dataListType = new ArrayList<>();
        recycle_lx.setLayoutManager(new GridLayoutManager(MyApplication.getApplication(), 3));
        adapterTpe = new ArticleTypeAdapter(getActivity());
        // Only the old and new rows are redrawn: the previous item is cleared, the tapped one is
        // marked, and typeId follows the selection.
        adapterTpe.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object o) {
                dataListType.get(lastPosition).setSelete(false);
                adapterTpe.notifyItemChanged(lastPosition);
                lastPosition = holder.getLayoutPosition();
                dataListType.get(lastPosition).setSelete(true);
                adapterTpe.notifyItemChanged(lastPosition);
                typeId = dataListType.get(lastPosition).getCategoryId();
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object o) {
                return false;
            }
        });
        recycle_lx.setAdapter(adapterTpe);
        recycle_lx.setItemAnimator(new DefaultItemAnimator());

        //图片选择
        dataList = new ArrayList<>();
        // Seeds the marker so the grid starts with just the add tile.
        dataList.add("strNull");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getApplication(), 5);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new SeleteImgAdapter(1);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object o) {
                // Only the marker tile opens the picker; taps on uploaded images do nothing here.
                if (dataList.get(holder.getPosition()).equals("strNull")) {
                    selectImage();
                }
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object o) {
                return false;
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(dataList);

        // Brings the toggle images and price row in line with the initial flag values (price row
        // visible, first option selected).
        if (isSeleteMy) {
            img_my.setImageResource(R.mipmap.pop_selete_yes);
            ll_ysjg.setVisibility(View.GONE);
        } else {
            img_my.setImageResource(R.mipmap.pop_selete_no);
            ll_ysjg.setVisibility(View.VISIBLE);
        }
        if (isSeleteYdfw) {
            img_ydfw_yes.setSelected(true);
            img_ydfw_no.setSelected(false);
        } else {
            img_ydfw_yes.setSelected(false);
            img_ydfw_no.setSelected(true);
        }
        // The category list arrives asynchronously in typeSuccess.
        presenter.getType(0);

        // These setText calls come after the watchers are attached, so they fire them. A prefilled
        // phone equal to the cached one sets useSMS to false and hides the SMS rows.
        et_lxr.setText(Cache.getUserInfo().getRealName());
        et_phone.setText(Cache.getUserInfo().getPhone());

    }

    /**
     * Applies useSMS to both the SMS title row and the input row.
     */
    private void setViewGone() {
        if (useSMS) {
            ll_sms_title.setVisibility(View.VISIBLE);
            ll_sms.setVisibility(View.VISIBLE);
        } else {
            ll_sms_title.setVisibility(View.GONE);
            ll_sms.setVisibility(View.GONE);
        }
    }

    /**
     * @Describe 选择图片
     */
    private void selectImage() {
        // Opens the gallery for a single image with compression and no cropping, then uploads each
        // returned file.
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()) //显示图片
                    .isWeChatStyle(true)// 是否使用微信样式
                    .isCameraAroundState(true)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(2)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)// 小于50kb的图片不压缩 int
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)

                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LogUtils.e("wcgcg", "result=" + result.size());
                            // Upload path preference: cropped file first, then the compressed
                            // file, then the original path.
                            for (LocalMedia media : result) {
                                //是否裁剪过
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    //上传图片
                                    String cutPath = media.getCutPath();
                                    updateImgToCos(cutPath, true);
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    //上传图片
                                    String comPath = media.getCompressPath();
                                    updateImgToCos(comPath, true);
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    //上传图片
                                    String comPath = media.getRealPath();
                                    updateImgToCos(comPath, true);
                                }
                            }
                        }

                        // Cancelling leaves dataList unchanged.
                        @Override
                        public void onCancel() {

                        }
                    });
        } catch (Exception e) {
            // Exceptions while building or opening the picker are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void typeSuccess(ArticleTyeResBean response) {
        // A null or empty response changes nothing, so typeId stays unset. Otherwise the new items
        // are appended, the first is pre-selected, and its id becomes typeId.
        if (response != null && response.getList() != null && response.getList().size() > 0) {
            dataListType.addAll(response.getList());
            dataListType.get(0).setSelete(true);
            typeId = dataListType.get(0).getCategoryId();
            adapterTpe.setData(dataListType);
        }

    }

    /**
     * Dispatches clicks by view id; each branch updates its flag and the matching views together.
     */
    public void btnClickListener(View view) {
        int id = view.getId();
        switch (id) {
            // Toggling on hides the price row and stores "0"; toggling off shows the row and
            // clears it.
            case R.id.img_my:
                if (isSeleteMy) {//点击取消
                    isSeleteMy = false;
                    img_my.setImageResource(R.mipmap.pop_selete_no);
                    ll_ysjg.setVisibility(View.VISIBLE);
                    et_ysjg.setText("");
                } else {//点击是
                    isSeleteMy = true;
                    img_my.setImageResource(R.mipmap.pop_selete_yes);
                    ll_ysjg.setVisibility(View.GONE);
                    et_ysjg.setText("0");
                }
                break;
            // The two option images act as a pair: exactly one is selected and isSeleteYdfw
            // mirrors which.
            case R.id.img_ydfw_no:
                isSeleteYdfw = false;
                img_ydfw_yes.setSelected(false);
                img_ydfw_no.setSelected(true);
                break;
            case R.id.img_ydfw_yes:
                isSeleteYdfw = true;
                img_ydfw_yes.setSelected(true);
                img_ydfw_no.setSelected(false);
                break;
            case R.id.ll_ly:
                // The 1 in the arguments comes back as the FieldOkEvent fromType that onEvent
                // accepts.
                RouterFragmentActivity.start(this.getActivity(), false,
                        SeleteFieldFragment.class, new Object[]{1});
                break;
            case R.id.ll_address:
                showSelectCityDialog();
                break;
            case R.id.tv_get_sms:
                // An empty phone shows a prompt and stops before the countdown starts.
                String tel = et_phone.getText().toString().trim();
                if (StringUtils.isEmpty(tel)) {
                    PromptUtils.getInstance().showLongToast("请输入手机号");
                    hideProgressDialog();
                    return;
                }
                // The countdown starts before the request is sent and is not stopped if the
                // request fails.
                countDownTimer.start();
                getSms(et_phone.getText().toString().trim(), "4");
                break;
            case R.id.tv_publish:
                // The code is required only while useSMS is true; the other required fields are
                // already enforced by tabType enabling the button.
                if (useSMS && TextUtils.isEmpty(et_sms.getText().toString().trim())) {
                    ToastUtils.showShortToast(getActivity(), "请输入验证码！");
                    return;
                }
                String paths = "";
                // Joins URLs with commas and skips the marker; for example ["u1","u2","strNull"]
                // gives "u1,u2", and the marker alone gives "".
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.isEmpty(paths)) {
                        if (!dataList.get(i).equals("strNull")) {
                            paths = dataList.get(i);
                        }
                    } else {
                        if (!dataList.get(i).equals("strNull")) {
                            paths = paths + "," + dataList.get(i);
                        }
                    }
                    LogUtils.e("wcgcg", "paths=" + paths);
                }

                //发布需求
                presenter.needsAdd(typeId, lyid + "", et_xqjs.getText().toString().trim(), et_xqms.getText().toString().trim(),paths , isSeleteMy,
                        TextUtils.isEmpty(et_ysjg.getText().toString().trim())?"0":et_ysjg.getText().toString().trim(), TextUtils.isEmpty(rt_qwgq.getText().toString().trim())?"0":rt_qwgq.getText().toString().trim(),
                        addressId,(isSeleteYdfw?"1":"0"),et_lxr.getText().toString().trim(),et_phone.getText().toString().trim(),et_sms.getText().toString().trim(),et_yxsj.getText().toString().trim());
                // Empty price and expected-value fields are sent as "0", and addressId is passed
                // as stored.
                break;
        }
    }

    @Override
    public void vartNextPage(int page) {

    }

    @Override
    public void cartFail(String ss, String messages) {

    }

    @Override
    public void addSuccess(ArticleIdBean response) {
        // Opens the success screen with the new demand id, then resets this form for another
        // entry.
        RouterFragmentActivity.start(getActivity(), false,
                PublishNeedOkFragment.class, new  Object[] { response.getDemandId()});
        cleanThis();
    }

    private void cleanThis() {
        // Moves the category selection back to index 0 and refreshes only the affected rows; this
        // relies on dataListType being non-empty.
        dataListType.get(lastPosition).setSelete(false);
        adapterTpe.notifyItemChanged(lastPosition);
        lastPosition = 0;
        dataListType.get(0).setSelete(true);
        adapterTpe.notifyItemChanged(lastPosition);
        typeId = dataListType.get(lastPosition).getCategoryId();

        // Restores the same toggle state that initEventAndData sets up.
        isSeleteMy = false;
        img_my.setImageResource(R.mipmap.pop_selete_no);
        ll_ysjg.setVisibility(View.VISIBLE);
        isSeleteYdfw = true;
        img_ydfw_yes.setSelected(true);
        img_ydfw_no.setSelected(false);

        // Clearing tv_ly below keeps submit disabled until a field is chosen again.
        lyid = 0;
        //图片选择
        dataList.removeAll(dataList);
        dataList.add("strNull");
        adapter.setData(dataList);
        // Each setText fires its watcher. Clearing the phone sets useSMS true, and refilling it
        // with the cached value sets it false again.
        tv_ly.setText("");
        et_xqjs.setText("");
        et_xqms.setText("");
        et_ysjg.setText("");
        rt_qwgq.setText("");
        tv_address.setText("");
        et_lxr.setText("");
        et_phone.setText("");
        et_sms.setText("");
        et_yxsj.setText("");
        et_lxr.setText(Cache.getUserInfo().getRealName());
        et_phone.setText(Cache.getUserInfo().getPhone());

        // CountDownTimer.cancel does not call onFinish, so the send label and enabled state are
        // restored by hand.
        countDownTimer.cancel();
        tv_get_sms.setText(getString(R.string.register_verification_send));
        tv_get_sms.setEnabled(true);
        scroll_view.scrollTo(0, 0);


    }

    public static PublishFragment newInstance() {
        // Creates the fragment with an empty argument bundle.
        Bundle bundle = new Bundle();
        PublishFragment publishFragment = new PublishFragment();
        publishFragment.setArguments(bundle);
        return publishFragment;
    }

    /**
     * Reads the city.json asset, parses it into provinces and shows a bottom-aligned province and
     * city picker; picking a city stores its name and id. If the asset read fails, the error is
     * printed and the null string is still passed to the parser.
     */
    private void showSelectCityDialog() {
        ArrayList<ProvinceVi> province = new ArrayList<>();
        String province_data_json = null;
        try {
            province_data_json = ConvertUtils.toString(MyApplication.getApplication().getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        province.addAll(UniJsonUtil.getInstance().parseJsonArray(province_data_json, ProvinceVi.class));
        AddressPicker picker = new AddressPicker(getActivity(), province);
        picker.setGravity(Gravity.BOTTOM);
        // The county column is hidden; only the city level is used.
        picker.setHideCounty(true);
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
        TextView labelTextView = new TextView(getActivity());
        labelTextView.setText("选择地区");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        layoutParams.gravity = Gravity.CENTER;
        labelTextView.setLayoutParams(layoutParams);
        labelTextView.setTextColor(Color.parseColor("#333333"));
        labelTextView.setTextSize(16);
        labelTextView.setGravity(Gravity.CENTER);
        labelTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        picker.setHeaderView(labelTextView);
        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);
        picker.setSubmitText("完成");
        picker.setCancelText("取消");
        // Pre-selects this province and city, with no county.
        picker.setSelectedItem("上海市", "上海市", "");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceVi province, CityVi city, CountyVi county) {
                // The city name fills tv_address, which tabType checks; the city id is what gets
                // submitted.
                tv_address.setText(city.getAreaName());
                addressId = city.getAreaId();
                tabType();
            }
        });
        picker.show();
    }

    private void tabType() {
        // Submit is enabled only when the field label, the two description fields, the address
        // label, the contact and the phone are all non-blank. Images, price, category and SMS code
        // are not checked here.
        if(tv_ly.getText().toString().trim().isEmpty() || et_xqjs.getText().toString().trim().isEmpty() || et_xqms.getText().toString().trim().isEmpty() || tv_address.getText().toString().trim().isEmpty() || et_lxr.getText().toString().trim().isEmpty() || et_phone.getText().toString().trim().isEmpty()){
            tvOk.setSelected(false);
            tvOk.setEnabled(false);
        }else {
            tvOk.setSelected(true);
            tvOk.setEnabled(true);
        }
    }

    /**
     * Uploads one file and, on success, inserts the returned URL into dataList. The compress
     * argument is not read here. A failure or any exception leaves the list unchanged.
     */
    private void updateImgToCos(String strPicPath, boolean compress) {
        try {
            UploadImageUtil.upload(strPicPath, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        // Inserts the URL just before the last entry, the marker. With 8 URLs plus
                        // the marker, the new URL goes to index 8, the size becomes 10, and the
                        // marker is removed, leaving 9 URLs and no add tile.
                        dataList.add(dataList.size() - 1, url);
                        if (dataList.size() > 9) {
                            dataList.remove("strNull");
                        }
                        // Adapter refresh and tabType are posted through mHandler so they run on
                        // the thread that owns the views.
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onFail(String reason) {

                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Message 2 redraws the image grid and re-checks submit.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    adapter.setData(dataList);
                    tabType();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs 60100 ms with 1000 ms ticks, showing remaining seconds on the send button and disabling
     * it until finished.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds minus one: with 60100 ms left this gives 60 − 1 = 59, and under 1000
            // ms left it gives −1, which resets the button early.
            int time = (int) millisUntilFinished / 1000 - 1;
            if (time < 0) {
                onFinish();
            } else {
                tv_get_sms.setText(String.format(getString(R.string.register_code_send), time));
                tv_get_sms.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            tv_get_sms.setText(getString(R.string.register_verification_send));
            tv_get_sms.setEnabled(true);
        }
    };
    /**
     * Both constants are compile-time constants, so the timer initializer above can use them.
     */
    public static final long ADDTAL_INTERVAL_TIME = 1000;
    public static final long ADDTAL_TOTAL_TIME = 60000;

    /**
     * Requests an SMS code for the phone with type "4". Results go to BaseObserver, and onSuccess
     * adds nothing, so the countdown runs whatever the outcome.
     */
    public void getSms(String phone,String type) {
        DefaultRetrofitAPI.api().getSms(phone,type)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> t) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        // Returning true enables event bus use, which the two @Subscribe handlers depend on.
        return true;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so no tick can touch tv_get_sms
        // afterwards.
        countDownTimer.cancel();
        super.onDestroyView();
    }

}
