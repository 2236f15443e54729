/*
 * Implements the account settings screen: it loads the signed-in user's profile, shows each field,
 * and writes every edit back through the presenter. Profile data arrives in userSuccess, which
 * fills the text views and the name and id lists that the selection screens receive. Edits come
 * from inline dialogs, pickers, image selection, WeChat authorization, or event-bus events that
 * other screens post. Each edit changes the one shared userInfo object, and the whole object is
 * then sent with presenter.setUserInformation. Logging out and cancelling the account both clear
 * the stored keys, the user session and the cache, then open MainActivity.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.AddressOkEvent;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.utils.UploadImageUtil;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.CenterTipLeftDialog;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.picker.AddressPicker;
import com.evsavia.nclr.widget.wheel.picker.DoublePicker;
import com.evsavia.nclr.widget.wheel.picker.SinglePicker;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the MyContract.View for MyPresenter, so the presenter's getUserPersonal, getLoak,
 * setUserInformation and bindWeChat calls report back through userSuccess, versionLockSuccess and
 * mineSuccess.
 */
public class SettingFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View {


    /**
     * Shows the avatar, both for the loaded profile and as an immediate local preview of a newly
     * picked image.
     */
    ImageView img;
    TextView tv_ly;
    TextView tv_gjz;
    TextView tv_wx;
    /**
     * Each of these views is filled from the matching UserInfo getter in userSuccess and updated
     * in place when that field is edited.
     */
    TextView tv_name, tv_yqm, tv_phone, tv_xq, tv_address, tv_address_fw, tv_srbq, tv_pay_mima;


    /**
     * Assigned only in userSuccess; every edit handler below calls setters on this object, so they
     * all need a completed profile load first.
     */
    private UserInfo userInfo;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("设置");
        // The profile and the lock info are requested only when a stored token exists and is not
        // empty; without one the views keep their layout defaults.
        AccessToken token = Cache.getAccessToken();
        if (token != null && !token.isNull()) {
            presenter.getUserPersonal("" + Cache.getUserInfo().getUserId());
            presenter.getLoak();
        }

    }

    /**
     * Names that correspond to the ly and address fields, rebuilt from the comma-separated profile
     * strings and later replaced by the selection events.
     */
    List<String> lyList = new ArrayList<>();
    List<String> addressList = new ArrayList<>();


    /**
     * Single click dispatcher for the screen, chosen by view id; the soft keyboard is hidden first
     * so it does not stay over a dialog or a newly opened screen.
     */
    public void btnClickListener(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.img_head:
                selectImage();
                break;

            case R.id.tv_ok:
                // Logout goes through a confirm dialog; only the right-hand button runs the
                // logout, and the left button and content click do nothing.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "温馨提示", "确定退出登录吗？", new SpannableString(""),
                        "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {

                            @Override
                            public void onRightBtnClick(String etString) {
                                // The stored id and token keys are blanked before the session and
                                // cache are cleared, and MainActivity is opened last.
                                Preferences.edit().putString("suer_id_key", "").commit();
                                Preferences.edit().putString("user_tokenc_key", "").commit();
                                UserUtils.logout();
                                Cache.clear();
                                MainActivity.start(getActivity());
                            }

                            @Override
                            public void onContentClick(String phone) {

                            }

                            @Override
                            public void onLeftBtnClick() {

                            }
                        });

                break;
            case R.id.tv_cancel:
                // Account cancellation asks for confirmation too; the local logout happens only
                // after the server call in setUserCancel succeeds.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "注销账户", "确定注销账户？注销后该手机号将不可再注册！", new SpannableString(""),
                        "取消", "确定注销", false, new CenterTipLeftDialog.OnClickListener() {

                            @Override
                            public void onRightBtnClick(String etString) {
                                setUserCancel();
                            }

                            @Override
                            public void onContentClick(String phone) {

                            }

                            @Override
                            public void onLeftBtnClick() {

                            }
                        });

                break;
            case R.id.ll_zy:
                // Opens the user's own detail page with their id, read from the cache rather than
                // from userInfo.
                RouterFragmentActivity.start(getActivity(), true,
                        UserDetailFragment.class, new Object[]{Cache.getUserInfo().getUserId()});
                break;
            case R.id.ll_ly:
                // Passes the current names, their ids, and false; the xq case passes true, and the
                // FieldOkEvent handler uses isMain to choose between the xq and ly fields.
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldsFragment.class, new Object[]{lyList, lyIdList, false});
                break;
            case R.id.ll_xq:
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldsFragment.class, new Object[]{result_xq, xqIdList, true});
                break;
            case R.id.ll_address:
                showSelectCityDialog();
                break;
            case R.id.ll_address_fw:
                // The service-area screen gets the current address names; its result comes back as
                // an AddressOkEvent.
                RouterFragmentActivity.start(getActivity(), false, SeleteAddressFragment.class, new Object[]{addressList});
                break;
            case R.id.ll_gjz:
                // Input dialog for the keyword; an empty entry is ignored, and otherwise the text
                // is shown at once and the whole profile is saved.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "请输入推送关键字", "", new SpannableString("请输入推送关键字"),
                        "取消", "确定", true, new CenterTipLeftDialog.OnClickListener() {

                            @Override
                            public void onRightBtnClick(String etString) {
                                if (!TextUtils.isEmpty(etString)) {
                                    tv_gjz.setText("" + etString);
                                    userInfo.setKeyword(etString);

                                    presenter.setUserInformation(userInfo);
                                }
                            }

                            @Override
                            public void onContentClick(String phone) {

                            }

                            @Override
                            public void onLeftBtnClick() {

                            }
                        });
                break;

            case R.id.ll_srbq:
                // Same pattern as the keyword dialog, writing the entry to the person label field.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "请输入私人标签", "", new SpannableString("请输入私人标签"),
                        "取消", "确定", true, new CenterTipLeftDialog.OnClickListener() {

                            @Override
                            public void onRightBtnClick(String etString) {
                                if (!TextUtils.isEmpty(etString)) {
                                    tv_srbq.setText("" + etString);
                                    userInfo.setPersonLabel(etString);

                                    presenter.setUserInformation(userInfo);
                                }
                            }

                            @Override
                            public void onContentClick(String phone) {

                            }

                            @Override
                            public void onLeftBtnClick() {

                            }
                        });
                break;
            case R.id.ll_name:
                // Nickname dialog; the entry is cut with getSubStringByCNlength and a limit of 6,
                // and that same cut value is both shown and saved.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "修改昵称", "", new SpannableString("请输入昵称(6个字)"),
                        "取消", "确定", true, new CenterTipLeftDialog.OnClickListener() {

                            @Override
                            public void onRightBtnClick(String etString) {
                                if (!TextUtils.isEmpty(etString)) {
                                    tv_name.setText("" + StringUtil.getSubStringByCNlength(etString, 6));
                                    userInfo.setNickname(StringUtil.getSubStringByCNlength(etString, 6));

                                    presenter.setUserInformation(userInfo);
                                }
                            }

                            @Override
                            public void onContentClick(String phone) {

                            }

                            @Override
                            public void onLeftBtnClick() {

                            }
                        });
                break;
            case R.id.ll_wx:
                // Authorization runs only when the bind flag is not 1, so tapping an already-bound
                // row does nothing.
                if (userInfo.getHasBindWechat() != 1) {
                    UMgetWX();
                }
                break;
            case R.id.ll_mima:
                RouterFragmentActivity.start(getActivity(), true,
                        ChangePasswordFragment.class, new Object[]{1});
                break;
            case R.id.ll_pay_mima:
                // The flag is read from preferences, not from the lock info; any non-empty value
                // other than "0" opens the change-password screen with 1, for example "1" gives 1
                // while "" or "0" give 0.
                String open_pay_flag = Preferences.getString("hasDealPassword", "");
                if (!TextUtils.isEmpty(open_pay_flag) && !open_pay_flag.equals("0")) {
                    RouterFragmentActivity.start(getActivity(), true,
                            ChangePayPasswordFragment.class, new Object[]{1});
                } else {
                    RouterFragmentActivity.start(getActivity(), true,
                            ChangePayPasswordFragment.class, new Object[]{0});
                }


                break;
            default:
                break;
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; it needs no parameters.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }


    @Override
    public void mineSuccess(MyCenterInfo userInfo) {
        // The parameter shadows the field, so this.userInfo is the profile object; a null result
        // is handled as a successful bind, setting the flag to 1, which makes the first branch the
        // one that runs.
        if (userInfo == null) {
            this.userInfo.setHasBindWechat(1);
            if (this.userInfo.getHasBindWechat() == 1) {
                tv_wx.setText("已绑定");
                tv_wx.setTextColor(Color.parseColor("#999999"));
            } else {
                tv_wx.setText("未绑定");
                tv_wx.setTextColor(Color.parseColor("#1592FF"));
            }

        }
    }

    @Override
    public void cartFail(String errorCode, String messageError) {

    }

    @Override
    public void vartNextPage(int tag) {

    }
    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void userSuccess(UserInfo userInfo) {
        // Keeps the server profile as the single object that later edits change and send back.
        this.userInfo = userInfo;
        // Placeholder, error and fallback all use the empty head image, so a missing or failing
        // avatar URL still shows a default.
        Glide.with(getContext())
                .load(this.userInfo.getAvatar()).centerCrop().placeholder(R.mipmap.empty_head)
                .dontAnimate().error(R.mipmap.empty_head).fallback(R.mipmap.empty_head)
                .into(img);
        tv_name.setText("" + this.userInfo.getNickname());
        tv_yqm.setText("" + this.userInfo.getInviteCode());
        tv_phone.setText("" + this.userInfo.getPhone());
        tv_xq.setText("" + this.userInfo.getMainDemand());
        tv_ly.setText("" + this.userInfo.getDomain());
        tv_address_fw.setText("" + this.userInfo.getServiceCity());
        tv_address.setText("" + this.userInfo.getCity());

        // An empty keyword is shown as blank text, not as the raw value.
        if (TextUtils.isEmpty(this.userInfo.getKeyword())) {
            tv_gjz.setText("");
        } else {
            tv_gjz.setText("" + this.userInfo.getKeyword());
        }
        tv_srbq.setText("" + this.userInfo.getPersonLabel());

        // Each comma-separated profile string is split into pieces; for example "A,,B" gives
        // ["A","","B"], and an empty string gives one empty piece.
        String[] xq = this.userInfo.getMainDemand().split(",");
        String[] ly = this.userInfo.getDomain().split(",");
        String[] fw = this.userInfo.getServiceCity().split(",");

        // Calling removeAll with the list itself empties it before it is refilled; unlike
        // result_xq, empty pieces are kept here.
        lyList.removeAll(lyList);
        for (int z = 0; z < ly.length; z++) {
            lyList.add(ly[z]);
        }
        addressList.removeAll(addressList);
        for (int i = 0; i < fw.length; i++) {
            addressList.add(fw[i]);
        }
        // The id lists are copied only when the profile has them, otherwise they stay empty after
        // clearing.
        lyIdList.removeAll(lyIdList);
        if (null != this.userInfo.getDomainIds()) {
            lyIdList.addAll(this.userInfo.getDomainIds());
        }

        xqIdList.removeAll(xqIdList);
        if (null != this.userInfo.getMainDemandIds()) {
            xqIdList.addAll(this.userInfo.getMainDemandIds());
        }

        // Only non-empty pieces go into result_xq, so "A,,B" yields [A, B].
        result_xq.removeAll(result_xq);
        for (int b = 0; b < xq.length; b++) {
            if (!TextUtils.isEmpty(xq[b])) {
                result_xq.add(xq[b]);
            }
        }
        // A flag of 1 shows the bound text in grey; any other value shows the unbound text in
        // blue.
        if (this.userInfo.getHasBindWechat() == 1) {
            tv_wx.setText("已绑定");
            tv_wx.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_wx.setText("未绑定");
            tv_wx.setTextColor(Color.parseColor("#1592FF"));
        }

    }

    @Override
    public void versionLockSuccess(VersionLock t) {
        // A null, empty or "0" value shows the set-up label, and any other value shows the change
        // label.
        if (t.getHasDealPassword() == null || t.getHasDealPassword().isEmpty()) {
            tv_pay_mima.setText("设置");
        } else {
            if ((t.getHasDealPassword()).equals("0")) {
                tv_pay_mima.setText("设置");
            } else {
                tv_pay_mima.setText("修改");
            }
        }
        // The category list load runs only after the lock info arrives, with type 0.
        getType(0);
    }

    /**
     * Requests the category list for the given type, sent as a string, with results delivered on
     * the main thread.
     */
    public void getType(int type) {
        DefaultRetrofitAPI.api().commonTypeList(type + "").compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleTyeResBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleTyeResBean> result) {
                        // The fetched list replaces resultMain, and each category name is appended
                        // to mainList, the data source of the single picker.
                        resultMain = result.getData().getList();
                        mainList.remove(mainList);
                        for (int a = 0; a < resultMain.size(); a++) {
                            mainList.add(resultMain.get(a).getCategoryName());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * resultMain and mainList come from getType; the two id lists run alongside the name lists and
     * are passed with them to the selection screens.
     */
    private ArrayList<ArticleTyeBean> resultMain = new ArrayList<>();
    private ArrayList<String> mainList = new ArrayList<>();
    private ArrayList<String> lyIdList = new ArrayList<>();
    private ArrayList<String> xqIdList = new ArrayList<>();
    List<String> result_xq = new ArrayList<>();

    /**
     * 选择图片
     */
    private void selectImage() {
        try {
            // Opens the gallery for exactly one image, with the camera allowed, a square aspect
            // ratio, cropping off and compression on, using the Glide loader; failures while
            // building the request are only printed.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .isCameraAroundState(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .isCamera(true)
                    .withAspectRatio(1, 1)
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LogUtils.e("wcgcg", "result=" + result.size());
                            // For each returned item the path is chosen in order: the cut path if
                            // the item was cut, else the compressed path, else the real path.
                            for (LocalMedia media : result) {
                                String path = "";
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    path = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    path = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    path = media.getRealPath();
                                }
                                // The local file is shown in the avatar view right away, before
                                // the upload finishes.
                                Glide.with(getContext())
                                        .load(path).centerCrop().placeholder(R.mipmap.empty_head)
                                        .dontAnimate().error(R.mipmap.empty_head).fallback(R.mipmap.empty_head)
                                        .into(img);
                                // The upload sets the server avatar only when it succeeds; the
                                // local preview stays in place either way.
                                updateImgToCos(path);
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

    /**
     * Builds a province and city picker from the bundled city.json asset, with the county column
     * hidden and Shanghai preselected.
     */
    private void showSelectCityDialog() {
        ArrayList<ProvinceVi> provinces = new ArrayList<>();
        String jsonData = null;
        try {
            // If the asset cannot be read the exception is only printed, and jsonData stays null
            // when it is parsed.
            jsonData = ConvertUtils.toString(MyApplication.getApplication().getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        provinces.addAll(UniJsonUtil.getInstance().parseJsonArray(jsonData, ProvinceVi.class));
        AddressPicker picker = new AddressPicker(getActivity(), provinces);
        picker.setGravity(Gravity.BOTTOM);
        picker.setHideCounty(true);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setTopBackgroundColor(0);
        picker.setTopHeight(45);
        picker.setDividerVisible(true);
        picker.setTopLineVisible(false);
        picker.setCancelTextColor(Color.parseColor("#CCCCCC"));
        picker.setSubmitTextColor(Color.parseColor("#1592FF"));
        picker.setPressedTextColor(Color.parseColor("#1592FF"));
        picker.setCancelTextSize(15);
        picker.setSubmitTextSize(15);
        picker.setTextColor(Color.parseColor("#1592FF"), Color.parseColor("#BBBBBB"));
        picker.setDividerRatio(0.1F);
        picker.setDividerColor(Color.parseColor("#F3F3F3"));
        TextView top = new TextView(getActivity());

        top.setText("选择地区");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        layoutParams.gravity = Gravity.CENTER;
        top.setLayoutParams(layoutParams);
        top.setTextColor(Color.parseColor("#333333"));
        top.setTextSize(16);
        top.setGravity(Gravity.CENTER);
        top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        picker.setHeaderView(top);

        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);

        picker.setSubmitText("确定");
        // The county argument is empty, matching the hidden county column.
        picker.setSelectedItem("上海市", "上海市", "");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

            @Override
            public void onAddressPicked(ProvinceVi province, CityVi city, CountyVi county) {
                // Only the city name is kept; it is shown and stored on userInfo, and the whole
                // profile is saved.
                tv_address.setText(city.getAreaName());
                userInfo.setCity(city.getAreaName());

                presenter.setUserInformation(userInfo);
            }
        });
        picker.show();
    }

    @Subscribe
    public void onEvent(UserChangeEvent event) {
        if (event != null) {
            // Any UserChangeEvent reloads the profile from the server, which runs userSuccess
            // again and rebuilds every field and list.
            presenter.getUserPersonal("" + Cache.getUserInfo().getUserId());
        }
    }


    @Subscribe
    public void onEvent(FieldOkEvent event) {
        LogUtils.e("wcgcg", "getType=" + event.getType() + "   " + event.getChildren().toString());
        // Only events of type 1 are handled; isMain selects the xq fields and its absence selects
        // the ly fields.
        if (event != null && event.getType() == 1) {
            if (event.isMain()) {
                String mainStr = "";
                // Joins the chosen names with commas, so [A, B, C] becomes "A,B,C"; an empty first
                // name leaves mainStr empty, so ["", "B"] becomes "B".
                for (int a = 0; a < event.getChildren().size(); a++) {
                    if (mainStr.isEmpty()) {
                        mainStr = event.getChildren().get(a);
                    } else {
                        mainStr = mainStr + "," + event.getChildren().get(a);
                    }
                }
                // The name list, the shown text, the id list and both userInfo fields are all
                // replaced together, so they stay consistent with one another.
                result_xq.removeAll(result_xq);
                result_xq.addAll(event.getChildren());
                tv_xq.setText(mainStr);

                xqIdList.removeAll(xqIdList);
                xqIdList.addAll(event.getDomainIds());

                userInfo.setMainDemandIds(event.getDomainIds());
                userInfo.setMainDemand(mainStr);
            } else {
                String mainStr = "";
                for (int a = 0; a < event.getChildren().size(); a++) {
                    if (mainStr.isEmpty()) {
                        mainStr = event.getChildren().get(a);
                    } else {
                        mainStr = mainStr + "," + event.getChildren().get(a);
                    }
                }
                // Same replacement as the main branch, applied to the ly lists and to the domain
                // fields of userInfo.
                lyList.removeAll(lyList);
                lyList.addAll(event.getChildren());
                tv_ly.setText(mainStr);

                lyIdList.removeAll(lyIdList);
                lyIdList.addAll(event.getDomainIds());
                userInfo.setDomainIds(event.getDomainIds());
                userInfo.setDomain(mainStr);
            }

            // One save covers either branch and sends the whole profile.
            presenter.setUserInformation(userInfo);

        }
    }

    @Subscribe
    public void onEvent(AddressOkEvent event) {
        // Handles the service-area result only for type 1, using the same comma join as the field
        // event.
        if (event != null && event.getType() == 1) {
            String mainStr = "";
            for (int a = 0; a < event.getChildren().size(); a++) {
                if (mainStr.isEmpty()) {
                    mainStr = event.getChildren().get(a);
                } else {
                    mainStr = mainStr + "," + event.getChildren().get(a);
                }
            }
            // The new names replace addressList, so reopening the address screen starts from this
            // selection.
            addressList.removeAll(addressList);
            addressList.addAll(event.getChildren());
            tv_address_fw.setText(mainStr);
            userInfo.setServiceCity(mainStr);

            presenter.setUserInformation(userInfo);
        }
    }

    /**
     * Holds the image name returned by the last successful upload.
     */
    private String headPath;

    /**
     * Uploads the file under the "ANDROID" tag; exceptions from starting the upload and upload
     * failures are both ignored.
     */
    private void updateImgToCos(String path) {
        try {
            UploadImageUtil.upload(path, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String imageName) {
                    // An empty returned name is skipped, so the avatar is saved only with a real
                    // image name.
                    if (!TextUtils.isEmpty(imageName)) {
                        headPath = imageName;

                        userInfo.setAvatar(headPath);

                        presenter.setUserInformation(userInfo);
                    }

                }

                @Override
                public void onFail(String error) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Asks the UMShareAPI for WeChat platform info for the current activity and binds the account
     * with the openid it returns.
     */
    private void UMgetWX() {
        try {
            UMShareAPI api = UMShareAPI.get(getActivity());
            Log.e("wcg", "微信UMgetWX=");
            Log.e("wcg", "微信UMgetWX1=");
            api.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN,
                    new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            Log.e("wcg", "微信onStart=" + platform.toString());
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action,
                                               Map<String, String> data) {
                            // only the field names are logged, the values hold tokens
                            Log.e("wcg", "微信返回=" + data.keySet());
                            // Several values are read from the result map, but only openid is
                            // passed on, through bindWeChat.
                            String name = data.get("name");//获取异步返回的name值
                            String access_token = data.get("accessToken");//获取异步返回的accessToken值
                            String expires_in = data.get("expiration");//获取异步返回的expiration值
                            String openid = data.get("openid");//获取异步返回的openid值
                            String gender = data.get("gender");//获取异步返回的gender值
                            String iconurl = data.get("iconurl");//获取异步返回的iconurl值
                            presenter.bindWeChat(openid);

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            // Errors show their message in a short toast, and cancelling shows a
                            // short toast as well.
                            ToastUtils.showShortToast(getActivity(), "失败：" + t.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            ToastUtils.showShortToast(getActivity(), "取消了");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom single-column picker over mainList, filled by getType; the pick listener
     * does nothing with the chosen item.
     */
    private void showSelectEmotionalDialog() {
        SinglePicker<String> singlePicker = new SinglePicker<>(getActivity(), mainList);

        singlePicker.setGravity(Gravity.BOTTOM);
        singlePicker.setWidth(singlePicker.getScreenWidthPixels());
        singlePicker.setTopBackgroundColor(0);
        singlePicker.setTopHeight(45);
        singlePicker.setDividerVisible(true);
        singlePicker.setTopLineVisible(false);
        singlePicker.setCancelTextColor(Color.parseColor("#CCCCCC"));
        singlePicker.setSubmitTextColor(Color.parseColor("#1592FF"));
        singlePicker.setPressedTextColor(Color.parseColor("#1592FF"));
        singlePicker.setCancelTextSize(15);
        singlePicker.setSubmitTextSize(15);
        singlePicker.setTextColor(Color.parseColor("#1592FF"), Color.parseColor("#BBBBBB"));
        singlePicker.setDividerRatio(0.1F);
        singlePicker.setDividerColor(Color.parseColor("#1592FF"));
        TextView top = new TextView(getActivity());

        top.setText("选择主要需求");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        layoutParams.gravity = Gravity.CENTER;
        top.setLayoutParams(layoutParams);
        top.setTextColor(Color.parseColor("#1592FF"));
        top.setTextSize(16);
        top.setGravity(Gravity.CENTER);
        top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        singlePicker.setHeaderView(top);

        singlePicker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);

        singlePicker.setSubmitText("完成");
        singlePicker.setCancelText("取消");

        singlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {

            }
        });
        singlePicker.show();

    }

    private void showSelectBodyDialog(String fontStr, String backStr) {
        ArrayList<String> mBodyOneList = new ArrayList<>();
        ArrayList<String> mBodyTwoList = new ArrayList<>();

        // The first column holds the five strings "0" to "4", and the second column starts with an
        // empty list.
        for (int a = 0; a < 5; a++) {
            mBodyOneList.add(a + "");
        }
        // A bottom two-column picker with both columns at index 0; the pick listener does nothing
        // with the chosen indexes.
        DoublePicker picker = new DoublePicker(getActivity(), mBodyOneList, mBodyTwoList);
        picker.setSelectedIndex(0
                , 0);
        picker.setSecondLabel("", "");
        picker.setContentPadding(0, 0);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setTopBackgroundColor(0);
        picker.setTopHeight(45);
        picker.setDividerVisible(true);
        picker.setTopLineVisible(false);
        picker.setCancelTextColor(Color.parseColor("#CCCCCC"));
        picker.setSubmitTextColor(Color.parseColor("#1592FF"));
        picker.setPressedTextColor(Color.parseColor("#1592FF"));
        picker.setCancelTextSize(15);
        picker.setSubmitTextSize(15);
        picker.setTextColor(Color.parseColor("#1592FF"), Color.parseColor("#BBBBBB"));
        picker.setDividerRatio(0.1F);
        picker.setDividerColor(Color.parseColor("#F3F3F3"));
        TextView top = new TextView(getActivity());

        top.setText("主要需求");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        layoutParams.gravity = Gravity.CENTER;
        top.setLayoutParams(layoutParams);
        top.setTextColor(Color.parseColor("#1592FF"));
        top.setTextSize(16);
        top.setGravity(Gravity.CENTER);
        top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        picker.setHeaderView(top);
        picker.setSelectedIndex(0, 0);
        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);

        picker.setSubmitText("选择");
        picker.setCancelText("取消");
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {

            }
        });
        picker.show();
    }

    /**
     * Calls the server to cancel the account; only on success does it run the same local logout as
     * the logout dialog.
     */
    public void setUserCancel() {
        DefaultRetrofitAPI.api().setUserCancel().compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> result) {

                        // Blanks the stored keys, clears the session and cache, and then returns
                        // to MainActivity, in the same order as the logout dialog.
                        Preferences.edit().putString("suer_id_key", "").commit();
                        Preferences.edit().putString("user_tokenc_key", "").commit();
                        UserUtils.logout();
                        Cache.clear();
                        MainActivity.start(getActivity());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
}
