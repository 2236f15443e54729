/*
 * Shows and edits a person or company profile. The data arrives through EventBus rather than from
 * the presenter. A UserEditEvent carrying a user fills the tag lists, the picture lists and the
 * text views through setView; a later UserEditEvent with a non-zero type switches to edit mode or
 * saves, and saving writes the trimmed input into userInfo and posts it back. Two picture lists,
 * the album in dataList and the qualification pictures in result_zz, each keep a trailing
 * "strNull" row that acts as the add button. New pictures go in front of that row, are uploaded,
 * and are written into userInfo as JSON through mHandler messages 1 and 2. The methods that write
 * into userInfo expect the user-carrying event to have arrived first, since that event is the only
 * place userInfo is assigned.
 */
package com.evsavia.nclr.fragment.user;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.AddressOkEvent;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteEvent;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.fragment.me.setting.SeleteAddressFragment;
import com.evsavia.nclr.fragment.me.setting.SeleteFieldsFragment;
import com.evsavia.nclr.fragment.search.UserPicBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.utils.UploadImageUtil;
import com.evsavia.nclr.widget.CenterTipLeftDialog;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.picker.AddressPicker;
import com.evsavia.nclr.widget.wheel.picker.SinglePicker;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 我的个人资料
 * */
public class UserInforFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View {
    /**
     * Shows the nickname for a person or the company name for a company, whichever setView picks.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Holds the job for a person but the company introduction for a company; saveView copies
     * et_gangwei into it in both modes.
     */
    @BindView(R.id.tv_gangwei)
    TextView tv_gangwei;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_fwfw)
    TextView tv_fwfw;
    /**
     * Wrapping tag rows for the main-demand names held in result_xq.
     */
    @BindView(R.id.recycler_xq)
    RecyclerView recycler_xq;
    /**
     * Wrapping tag rows for the domain names held in result_ly.
     */
    @BindView(R.id.recycler_ly)
    RecyclerView recycler_ly;
    /**
     * Album pictures taken from dataList; row clicks and deletions are resolved by index into that
     * same list.
     */
    @BindView(R.id.recycler_al)
    RecyclerView recycler_al;
    private UserSeleteImgAdapter adapter_al;
    /**
     * Qualification pictures taken from result_zz, shown only for companies.
     */
    @BindView(R.id.recycler_zz)
    RecyclerView recycler_zz;
    /**
     * Section holding recycler_zz; setView shows it only when the profile is a company.
     */
    @BindView(R.id.ll_zz)
    LinearLayout ll_zz;
    private UserSeleteImg2Adapter adapter_zz;
    @BindView(R.id.tv_al)
    TextView tv_al;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_gangwei)
    EditText et_gangwei;
    @BindView(R.id.et_gzjl)
    EditText et_gzjl;
    @BindView(R.id.et_jn)
    EditText et_jn;
    @BindView(R.id.et_hzkh)
    EditText et_hzkh;
    @BindView(R.id.et_ptkh)
    EditText et_ptkh;
    @BindView(R.id.et_cp)
    EditText et_cp;
    @BindView(R.id.tv_gzjl)
    TextView tv_gzjl;
    @BindView(R.id.tv_jn)
    TextView tv_jn;
    @BindView(R.id.tv_hzkh)
    TextView tv_hzkh;
    @BindView(R.id.tv_ptkh)
    TextView tv_ptkh;
    @BindView(R.id.tv_cp)
    TextView tv_cp;
    @BindView(R.id.et_sm)
    EditText et_sm;

    @BindView(R.id.img_xq)
    ImageView img_xq;
    @BindView(R.id.img_ly)
    ImageView img_ly;
    @BindView(R.id.img_address)
    ImageView img_address;
    @BindView(R.id.img_fwfw)
    ImageView img_fwfw;

    /**
     * Profile under edit. It is assigned only by a UserEditEvent carrying a user, then changed in
     * place by saveView, the pickers, the field and address events and the upload callbacks.
     */
    private UserInfo userInfo;
    /**
     * Recomputed in setView from getIsCompany; editView and saveView use it to choose which
     * EditTexts and userInfo fields they touch.
     */
    private boolean isPerson;//true 个人  false 认证
    @BindView(R.id.ll_gzjl)
    LinearLayout ll_gzjl;
    @BindView(R.id.ll_jn)
    LinearLayout ll_jn;
    @BindView(R.id.ll_hzkh)
    LinearLayout ll_hzkh;
    @BindView(R.id.ll_ptkh)
    LinearLayout ll_ptkh;
    @BindView(R.id.ll_cp)
    LinearLayout ll_cp;
    @BindView(R.id.tv_name_title)
    TextView tv_name_title;
    @BindView(R.id.tv_gangwei_title)
    TextView tv_gangwei_title;
    @BindView(R.id.tv_al_title)
    TextView tv_al_title;
    /**
     * Album rows; a last row whose image is "strNull" is the add-picture entry, not a real
     * picture.
     */
    private List<UserPicBean> dataList = new ArrayList<>();


    private UserLabelItemsAdapter adapter_xq, adapter_ly;
    /**
     * Main-demand names shown by adapter_xq and handed to SeleteFieldsFragment together with
     * xqIdList.
     */
    List<String> result_xq = new ArrayList<>();
    /**
     * Domain names shown by adapter_ly and handed to SeleteFieldsFragment together with lyIdList.
     */
    List<String> result_ly = new ArrayList<>();
    /**
     * Qualification rows, using the same "strNull" trailing-row rule as dataList but capped at two
     * real pictures.
     */
    List<UserPicBean> result_zz = new ArrayList<>();
    /**
     * Service-area names, passed to SeleteAddressFragment and replaced whenever an AddressOkEvent
     * of type 1 arrives.
     */
    List<String> addressList = new ArrayList<>();

    private String ids;
    private String headPath;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_infor_layout;
    }

    /**
     * Builds the four lists. The two tag lists use wrapping flexbox layouts. The two picture lists
     * are vertical and each starts as a single placeholder row, so even an empty list offers an
     * add entry. Adapter data itself is set later in setView.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Expects the arguments bundle written by newInstance; getArguments() is null for a
        // fragment created without one.
        ids = getArguments().getString("id");
        adapter_xq = new UserLabelItemsAdapter(getContext());
        // Row direction with wrapping lets tags flow left to right and continue on new lines as
        // space runs out.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//主轴水平方向
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//折叠
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//左对齐
        recycler_xq.setLayoutManager(flexboxLayoutManager);
        recycler_xq.setAdapter(adapter_xq);

        adapter_ly = new UserLabelItemsAdapter(getContext());
        FlexboxLayoutManager flexboxLayoutManager_ly = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager_ly.setFlexDirection(FlexDirection.ROW);//主轴水平方向
        flexboxLayoutManager_ly.setFlexWrap(FlexWrap.WRAP);//折叠
        flexboxLayoutManager_ly.setJustifyContent(JustifyContent.FLEX_START);//左对齐
        recycler_ly.setLayoutManager(flexboxLayoutManager_ly);
        recycler_ly.setAdapter(adapter_ly);

        dataList = new ArrayList<>();
        // Seeds the album with one placeholder row; its image value "strNull" is the marker that
        // the click listener and the handler look for.
        dataList.add(new UserPicBean("strNull", ""));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler_al.setLayoutManager(linearLayoutManager);
        adapter_al = new UserSeleteImgAdapter(3);
        adapter_al.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object o) {
                // Only the placeholder row opens the picker, and tapping a real picture does
                // nothing here. The holder position indexes dataList directly, so the adapter must
                // show dataList in the same order.
                if (dataList.get(holder.getPosition()).getImage().equals("strNull")) {
                    selectImage();
                }
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object o) {
                return false;
            }
        });
        recycler_al.setAdapter(adapter_al);
        recycler_al.setItemAnimator(new DefaultItemAnimator());


        result_zz = new ArrayList<>();
        // Same seeding for the qualification list; its click listener opens selectImage2 instead
        // of selectImage.
        result_zz.add(new UserPicBean("strNull", ""));
        LinearLayoutManager linearLayoutManager_zz = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler_zz.setLayoutManager(linearLayoutManager_zz);
        adapter_zz = new UserSeleteImg2Adapter(4);
        adapter_zz.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object o) {
                // Mirrors the album click rule for result_zz: only the placeholder row starts a
                // pick.
                if (result_zz.get(holder.getPosition()).getImage().equals("strNull")) {
                    selectImage2();
                }
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object o) {
                return false;
            }
        });
        recycler_zz.setAdapter(adapter_zz);
        recycler_zz.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Packs the two values that the fragment reads back from its arguments.
     */
    public static UserInforFragment newInstance(String id, boolean isPerson) {
        Bundle args = new Bundle();
        UserInforFragment fragment = new UserInforFragment();
        // Concatenating with "" turns a null id into the text "null" instead of storing null.
        args.putString("id", id + "");
        args.putBoolean("isPerson", isPerson);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Results of the launched screens come back as events, not return values. FieldOkEvent updates
     * the tags and ids, and AddressOkEvent updates the service area; only the city pick is handled
     * inline.
     */
    @OnClick({R.id.img_xq, R.id.img_ly, R.id.img_fwfw, R.id.img_address})
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_xq:
                // The trailing flag is true here and false for the domain button;
                // FieldOkEvent.isMain then decides whether result_xq or result_ly is replaced.
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldsFragment.class
                        , new Object[]{result_xq,xqIdList, true});

                break;
            case R.id.img_ly:
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldsFragment.class
                        , new Object[]{result_ly,lyIdList, false});
                break;
            // Passes the live addressList so the address screen starts from the current service
            // area.
            case R.id.img_fwfw:
                RouterFragmentActivity.start(getActivity(), false, SeleteAddressFragment.class
                        , new Object[]{addressList});
                break;
            case R.id.img_address:
                showSelectCityDialog();
                break;


        }
    }

    //省,市两级联动选择城市，自定义各级别文字颜色
    private void showSelectCityDialog() {
        //解析省市区三级联动数据
        String json = null;
        ArrayList<ProvinceVi> options1Items = new ArrayList<>();
        try {
            // If the asset can't be read, the stack trace is printed and json stays null for the
            // parse below.
            json = ConvertUtils.toString(MyApplication.getApplication().getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        options1Items.addAll(UniJsonUtil.getInstance().parseJsonArray(json, ProvinceVi.class));
        AddressPicker picker = new AddressPicker(getActivity(), options1Items);
        picker.setGravity(Gravity.BOTTOM);
        // Only the province and city columns are offered; the pick callback ignores the county
        // argument.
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
        TextView headTextView = new TextView(getActivity());
        headTextView.setText("选择地区");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        layoutParams.gravity = Gravity.CENTER;
        headTextView.setLayoutParams(layoutParams);
        headTextView.setTextColor(Color.parseColor("#333333"));
        headTextView.setTextSize(16f);
        headTextView.setGravity(Gravity.CENTER);
        headTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        picker.setHeaderView(headTextView);

        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);
        picker.setSubmitText("完成");
        picker.setCancelText("取消");
        // Preselects the given province and city with an empty county.
        picker.setSelectedItem("上海市", "上海市", "");
        // Stores only the city name, both on screen and in userInfo; the province is not kept.
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceVi province, CityVi city, CountyVi county) {
                tv_address.setText(city.getAreaName());
                userInfo.setCity(city.getAreaName());
            }
        });
        picker.show();
    }

    /**
     * Handles only type 1 events. It joins the chosen names with commas, for example ["A","B","C"]
     * becomes "A,B,C", and an empty list becomes "".
     */
    @Subscribe
    public void onEvent(AddressOkEvent event) {
        if (event != null && event.getType() == 1) {
            String names = "";
            for (int i = 0; i < event.getChildren().size(); i++) {
                if (names.isEmpty()) {
                    names = event.getChildren().get(i);
                } else {
                    names = names + "," + event.getChildren().get(i);
                }
            }
            // Removing the list from itself empties it in place, so the same addressList object
            // handed to SeleteAddressFragment is refilled.
            addressList.removeAll(addressList);
            addressList.addAll(event.getChildren());
            tv_fwfw.setText(names);
            userInfo.setServiceCity(names);
        }
    }

    /**
     * Acts only on events with fromType 1. A non-zero type is a mode switch, where 1 means edit
     * and any other value, such as 2, means save. Type 0 with a user loads that profile.
     */
    @Subscribe
    public void onEvent(UserEditEvent event) {
        if (event != null && event.getType() != 0 && event.getFromType() == 1) {
            if (event.getType() == 1) {
                editView();
            } else {
                saveView();
            }
        } else if (event != null && event.getUser() != null && event.getFromType() == 1) {
            userInfo = event.getUser();
            // Splitting "" yields one empty string, and "a,,b" yields an empty middle item; the
            // loops below skip empty items, so such input adds no tags.
            String[] xq_s = userInfo.getMainDemand().split(",");
            String[] ly_s = userInfo.getDomain().split(",");
            String[] fw_s = userInfo.getServiceCity().split(",");
            result_ly.removeAll(result_ly);
            for (int i = 0; i < ly_s.length; i++) {
                if (!TextUtils.isEmpty(ly_s[i])) {
                    result_ly.add(ly_s[i]);
                }
            }
            addressList.removeAll(addressList);
            for (int i = 0; i < fw_s.length; i++) {
                if (!TextUtils.isEmpty(fw_s[i])) {
                    addressList.add(fw_s[i]);
                }
            }
            // The id lists are cleared, then refilled only when the profile carries ids, so a null
            // id list leaves them empty.
            lyIdList.removeAll(lyIdList);
            if(userInfo.getDomainIds() != null){
                lyIdList.addAll(userInfo.getDomainIds());
            }

            xqIdList.removeAll(xqIdList);
            if(userInfo.getMainDemandIds() != null){
                xqIdList.addAll(userInfo.getMainDemandIds());
            }

            result_xq.removeAll(result_xq);
            for (int i = 0; i < xq_s.length; i++) {
                if (!TextUtils.isEmpty(xq_s[i])) {
                    result_xq.add(xq_s[i]);
                }
            }
            // After the views are filled, categories under parent 0 are fetched into mainList for
            // the single-choice demand picker.
            setView();
            getType(0);
        }
    }

    /**
     * Switches to edit mode. It hides display texts, shows their EditTexts and the four picker
     * buttons, and puts the picture adapters into edit mode. The EditTexts already hold the values
     * copied in by setView.
     */
    private void editView() {
        tv_gangwei.setVisibility(View.GONE);
        et_gangwei.setVisibility(View.VISIBLE);
        img_address.setVisibility(View.VISIBLE);
        img_fwfw.setVisibility(View.VISIBLE);
        img_xq.setVisibility(View.VISIBLE);
        img_ly.setVisibility(View.VISIBLE);
        tv_al.setVisibility(View.VISIBLE);
        // The adapter is put into edit mode and redrawn so the change shows at once.
        adapter_al.setType(true);
        adapter_al.notifyDataSetChanged();
        tv_sm.setVisibility(View.GONE);
        et_sm.setVisibility(View.VISIBLE);
        // A person edits et_gzjl, et_jn and et_hzkh; a company edits et_ptkh, et_cp and the
        // qualification pictures.
        if (isPerson) {
            tv_gzjl.setVisibility(View.GONE);
            et_gzjl.setVisibility(View.VISIBLE);
            tv_jn.setVisibility(View.GONE);
            et_jn.setVisibility(View.VISIBLE);
            tv_hzkh.setVisibility(View.GONE);
            et_hzkh.setVisibility(View.VISIBLE);
        } else {
            tv_ptkh.setVisibility(View.GONE);
            et_ptkh.setVisibility(View.VISIBLE);
            tv_cp.setVisibility(View.GONE);
            et_cp.setVisibility(View.VISIBLE);
            adapter_zz.setType(true);
            adapter_zz.notifyDataSetChanged();
        }
    }

    /**
     * Leaves edit mode. Each EditText's trimmed text goes into its TextView and into userInfo, and
     * the result is posted as UserEditEvent(2, userInfo). The mapping differs by profile kind, so
     * the same userInfo field is fed from different inputs.
     */
    private void saveView() {
        img_address.setVisibility(View.GONE);
        img_fwfw.setVisibility(View.GONE);
        img_xq.setVisibility(View.GONE);
        img_ly.setVisibility(View.GONE);
        tv_al.setVisibility(View.GONE);
        adapter_al.setType(false);
        adapter_al.notifyDataSetChanged();
        tv_sm.setVisibility(View.VISIBLE);
        // The note is saved trimmed the same way for both profile kinds.
        tv_sm.setText(et_sm.getText().toString().trim());
        et_sm.setVisibility(View.GONE);
        userInfo.setNote(et_sm.getText().toString().trim());
        // For a person, et_gangwei goes to job, et_gzjl to introduce, et_jn to product and et_hzkh
        // to company.
        if (isPerson) {
            tv_gangwei.setText(et_gangwei.getText().toString().trim());
            tv_gangwei.setVisibility(View.VISIBLE);
            et_gangwei.setVisibility(View.GONE);
            userInfo.setJob(et_gangwei.getText().toString().trim());
            tv_gzjl.setText(et_gzjl.getText().toString().trim());
            tv_gzjl.setVisibility(View.VISIBLE);
            et_gzjl.setVisibility(View.GONE);
            userInfo.setIntroduce(et_gzjl.getText().toString().trim());
            tv_jn.setText(et_jn.getText().toString().trim());
            tv_jn.setVisibility(View.VISIBLE);
            et_jn.setVisibility(View.GONE);
            userInfo.setProduct(et_jn.getText().toString().trim());
            tv_hzkh.setText(et_hzkh.getText().toString().trim());
            tv_hzkh.setVisibility(View.VISIBLE);
            et_hzkh.setVisibility(View.GONE);
            userInfo.setCompany(et_hzkh.getText().toString().trim());
        } else {
            // For a company, et_gangwei goes to introduce, et_ptkh to job and et_cp to product.
            // The company field instead keeps the qualification JSON written by mHandler message
            // 2.
            tv_gangwei.setText(et_gangwei.getText().toString().trim());
            tv_gangwei.setVisibility(View.VISIBLE);
            et_gangwei.setVisibility(View.GONE);
            userInfo.setIntroduce(et_gangwei.getText().toString().trim());
            tv_ptkh.setText(et_ptkh.getText().toString().trim());
            tv_ptkh.setVisibility(View.VISIBLE);
            et_ptkh.setVisibility(View.GONE);
            userInfo.setJob(et_ptkh.getText().toString().trim());
            tv_cp.setText(et_cp.getText().toString().trim());
            tv_cp.setVisibility(View.VISIBLE);
            et_cp.setVisibility(View.GONE);
            userInfo.setProduct(et_cp.getText().toString().trim());
            adapter_zz.setType(false);
            adapter_zz.notifyDataSetChanged();
        }
        // Sends the edited profile out on EventBus; the text fields and the picture JSON set
        // earlier by mHandler are all in this object.
        EventBus.getDefault().post(new UserEditEvent(2, userInfo));
    }

    /**
     * Decides person or company, sets the matching titles and section visibility, then fills each
     * TextView and its EditText with the same value, so edit mode starts from the current data.
     */
    private void setView() {
        // Only getIsCompany() == 1 means a company; any other value, for example 0, yields a
        // person.
        isPerson = userInfo.getIsCompany() == 1 ? false : true;
        if (isPerson) {
            tv_name_title.setText("昵称");
            tv_gangwei_title.setText("岗位/角色");
            tv_al_title.setText("成功案例");
            ll_gzjl.setVisibility(View.VISIBLE);
            tv_gzjl.setVisibility(View.VISIBLE);
            et_gzjl.setVisibility(View.GONE);
            ll_hzkh.setVisibility(View.VISIBLE);
            tv_hzkh.setVisibility(View.VISIBLE);
            et_hzkh.setVisibility(View.GONE);
            ll_zz.setVisibility(View.GONE);
            recycler_zz.setVisibility(View.GONE);
            ll_jn.setVisibility(View.VISIBLE);
            tv_jn.setVisibility(View.VISIBLE);
            et_jn.setVisibility(View.GONE);
            ll_cp.setVisibility(View.GONE);
            tv_cp.setVisibility(View.GONE);
            et_cp.setVisibility(View.GONE);
            ll_ptkh.setVisibility(View.GONE);
            tv_ptkh.setVisibility(View.GONE);
            et_ptkh.setVisibility(View.GONE);
        } else {
            tv_name_title.setText("公司名称");
            tv_gangwei_title.setText("公司简介");
            tv_al_title.setText("相关图片");
            ll_gzjl.setVisibility(View.GONE);
            tv_gzjl.setVisibility(View.GONE);
            et_gzjl.setVisibility(View.GONE);
            ll_hzkh.setVisibility(View.GONE);
            tv_hzkh.setVisibility(View.GONE);
            et_hzkh.setVisibility(View.GONE);
            ll_zz.setVisibility(View.VISIBLE);
            recycler_zz.setVisibility(View.VISIBLE);
            ll_jn.setVisibility(View.GONE);
            tv_jn.setVisibility(View.GONE);
            et_jn.setVisibility(View.GONE);
            ll_cp.setVisibility(View.VISIBLE);
            tv_cp.setVisibility(View.VISIBLE);
            et_cp.setVisibility(View.GONE);
            ll_ptkh.setVisibility(View.VISIBLE);
            tv_ptkh.setVisibility(View.VISIBLE);
            et_ptkh.setVisibility(View.GONE);
        }
        // Adding "" makes a null city show as the text "null" rather than failing; the same
        // applies to every field filled this way below.
        tv_address.setText(userInfo.getCity() + "");
        img_address.setVisibility(View.GONE);
        tv_fwfw.setText(userInfo.getServiceCity() + "");
        img_xq.setVisibility(View.GONE);
        adapter_xq.setData(result_xq);
        img_ly.setVisibility(View.GONE);
        adapter_ly.setData(result_ly);
        tv_al.setVisibility(View.GONE);
        // With an empty image string, dataList keeps its current content, initially the single
        // placeholder.
        if (!TextUtils.isEmpty(userInfo.getImage())) {
            dataList = new Gson().fromJson(userInfo.getImage(), new TypeToken<List<UserPicBean>>() {
            }.getType());
            // Below four pictures, one element equal to the placeholder is removed and one is
            // appended, so exactly one placeholder trails. For example, two saved pictures become
            // [A,B,placeholder], while four stay without one and hide the add entry.
            if (dataList != null && dataList.size() < 4) {
                dataList.remove(new UserPicBean("strNull", ""));
                dataList.add(new UserPicBean("strNull", ""));
            }
        }
        adapter_al.setData(dataList);
        tv_sm.setText(userInfo.getNote() + "");
        et_sm.setText(userInfo.getNote() + "");
        if (isPerson) {
            tv_name.setText(userInfo.getNickname() + "");
            et_name.setText(userInfo.getNickname() + "");
            tv_gangwei.setText(userInfo.getJob() + "");
            et_gangwei.setText(userInfo.getJob() + "");
            tv_gzjl.setText(userInfo.getIntroduce() + "");
            et_gzjl.setText(userInfo.getIntroduce() + "");
            tv_jn.setText(userInfo.getProduct() + "");
            et_jn.setText(userInfo.getProduct() + "");
            tv_hzkh.setText(userInfo.getCompany() + "");
            et_hzkh.setText(userInfo.getCompany() + "");
        } else {
            tv_name.setText(userInfo.getCompanyName() + "");
            et_name.setText(userInfo.getCompanyName() + "");
            tv_gangwei.setText(userInfo.getIntroduce() + "");
            et_gangwei.setText(userInfo.getIntroduce() + "");
            tv_ptkh.setText(userInfo.getJob() + "");
            et_ptkh.setText(userInfo.getJob() + "");
            tv_cp.setText(userInfo.getProduct() + "");
            et_cp.setText(userInfo.getProduct() + "");
            if (!TextUtils.isEmpty(userInfo.getCompany())) {
                // For a company, the company field holds the qualification list as JSON.
                result_zz = new Gson().fromJson(userInfo.getCompany(), new TypeToken<List<UserPicBean>>() {
                }.getType());
                // Below two pictures, one placeholder is ensured at the end, for example [A]
                // becomes [A,placeholder].
                if (result_zz != null && result_zz.size() < 2) {
                    result_zz.remove(new UserPicBean("strNull", ""));
                    result_zz.add(new UserPicBean("strNull", ""));
                }
            }
            adapter_zz.setData(result_zz);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Confirms and deletes a picture. fromType 3 targets the album and 4 the qualification list,
     * and getType carries the row index. Cancelling does nothing.
     */
    @Subscribe
    public void onEvent(PicSeleteEvent event) {
        if (event != null && event.getFromType() == 3) {
            CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "温馨提示", "您确定删除这张图片吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick(String editStr) {
                    if (dataList != null && dataList.size() > 0) {
                        // The row at the event index is removed first. Then one placeholder is
                        // dropped and re-added so it stays last. Example: a full album [A,B,C,D]
                        // with index 1 becomes [A,C,D,placeholder], bringing the add entry back.
                        dataList.remove(dataList.get((int) event.getType()));
                        dataList.remove(new UserPicBean("strNull", ""));
                        dataList.add(new UserPicBean("strNull", ""));
                    }
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onContentClick(String type) {
                }
            });
        } else if (event != null && event.getFromType() == 4) {
            // Same confirm-and-delete flow for result_zz, ending with mHandler message 2.
            CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "温馨提示", "您确定删除这张图片吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick(String editStr) {
                    if (result_zz != null && result_zz.size() > 0) {
                        result_zz.remove(result_zz.get((int) event.getType()));
                        result_zz.remove(new UserPicBean("strNull", ""));
                        result_zz.add(new UserPicBean("strNull", ""));
                    }
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onContentClick(String type) {
                }
            });
        }
    }

    /**
     * Messages 1 and 2 are where list changes become visible and saved. Message 1 re-binds
     * adapter_al and writes dataList as JSON into the image field, and message 2 does the same for
     * result_zz into the company field. Uploads, naming dialogs and deletions all post here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter_al.setData(dataList);

                    // Serializes a copy so removing the placeholder does not change the list the
                    // adapter shows.
                    List<UserPicBean> list = new ArrayList<>();
                    list.addAll(dataList);
                    // The copy drops its last item when that item is the trailing "strNull"
                    // placeholder, so the placeholder is kept out of the saved JSON. The check is
                    // by image, so a last real picture with an empty name is kept. Example:
                    // [A("x"), B("y"), strNull("")] is saved as the JSON of A and B only.
                    if ("strNull".equals(list.get(list.size() - 1).getImage())) {
                        list.remove(list.size() - 1);
                    }
                    // Each bean is written with its image value, a local path until an upload
                    // replaces it with the returned URL.
                    String json = new Gson().toJson(list);
                    LogUtils.e("wgfd", "list=" + json);
                    userInfo.setImage(json);
                    break;
                case 2:
                    adapter_zz.setData(result_zz);

                    // Copy of result_zz for the same reason as the album copy.
                    List<UserPicBean> list2 = new ArrayList<>();
                    list2.addAll(result_zz);
                    // Same rule as the album case: a trailing "strNull" placeholder, checked by
                    // image, is left out before the qualification list is written into
                    // the company field as JSON.
                    if ("strNull".equals(list2.get(list2.size() - 1).getImage())) {
                        list2.remove(list2.size() - 1);
                    }
                    String json2 = new Gson().toJson(list2);
                    LogUtils.e("wgfd", "list=" + json2);
                    userInfo.setCompany(json2);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Opens the gallery with the camera option for a single image, without cropping but with
     * compression. Each result is added to the album, uploaded, and then named by the user.
     */
    private void selectImage() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .isWeChatStyle(true)//UI风格，微 仿微信、qq
                    .isCameraAroundState(true)
                    .maxSelectNum(1)//最大选择数
                    .minSelectNum(1)//最小选择数
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .isCamera(true)
                    .withAspectRatio(1, 1)
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)//语言
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LogUtils.e("wcgcg", "result=" + result.size());
                            // 结果回调
                            for (LocalMedia localMedia : result) {
                                String path;
                                // The path prefers the cut file, then the compressed file, then
                                // the original path.
                                if (localMedia.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + localMedia.getCutPath());
                                    path = localMedia.getCutPath();
                                } else if (localMedia.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + localMedia.getCompressPath());
                                    path = localMedia.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + localMedia.getRealPath());
                                    path = localMedia.getRealPath();
                                }

                                //上传服务器得到网络路径,加载到展示用的list里。
                                //循环根据展示用的list，刷新recycleview
                                int positon = dataList.size() - 1;
                                // positon is the placeholder's index, so the new picture lands
                                // just ahead of it, and [A,placeholder] becomes
                                // [A,new,placeholder]. The default name stands until the naming
                                // dialog is confirmed.
                                dataList.add(positon, new UserPicBean(path, "未命名"));
                                // Past four rows the placeholder is dropped. For example,
                                // [A,B,C,placeholder] plus D gives five rows, then [A,B,C,D],
                                // which caps the album at four pictures.
                                if (dataList.size() > 4) {
                                    dataList.remove(new UserPicBean("strNull", ""));
                                }
                                if (adapter_al != null) {
                                    adapter_al.setData(dataList);
                                }
                                // The upload is started with the index of the new row, and
                                // updateImgToCos takes that row's bean at once.
                                updateImgToCos(path, true, positon);
                                // The naming dialog opens right after the upload starts, so the
                                // name and the URL can arrive in either order; both paths end in
                                // mHandler message 1.
                                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "请为图片命名", "", new SpannableString("请输入图片名称"), "取消", "确定", true, new CenterTipLeftDialog.OnClickListener() {
                                    @Override
                                    public void onLeftBtnClick() {
                                    }

                                    @Override
                                    public void onRightBtnClick(String editStr) {
                                        if (adapter_al != null) {
                                            // The name goes to whatever row sits at positon when
                                            // the user confirms, looked up by index rather than by
                                            // the bean object.
                                            dataList.get(positon).setNote(editStr);
                                            Message message = new Message();
                                            message.what = 1;
                                            mHandler.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onContentClick(String type) {
                                    }
                                });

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
     * Qualification version of selectImage; it differs in the target list, the cap of two pictures
     * and message 2.
     */
    private void selectImage2() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .isWeChatStyle(true)//UI风格，微 仿微信、qq
                    .isCameraAroundState(true)
                    .maxSelectNum(1)//最大选择数
                    .minSelectNum(1)//最小选择数
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .isCamera(true)
                    .withAspectRatio(1, 1)
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)//语言
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LogUtils.e("wcgcg", "result=" + result.size());
                            // 结果回调
                            for (LocalMedia localMedia : result) {
                                String path;
                                if (localMedia.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + localMedia.getCutPath());
                                    path = localMedia.getCutPath();
                                } else if (localMedia.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + localMedia.getCompressPath());
                                    path = localMedia.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + localMedia.getRealPath());
                                    path = localMedia.getRealPath();
                                }

                                //上传服务器得到网络路径,加载到展示用的list里。
                                //循环根据展示用的list，刷新recycleview
                                int positon = result_zz.size() - 1;
                                // [placeholder] gives positon 0 and becomes [new,placeholder].
                                result_zz.add(positon, new UserPicBean(path, "未命名"));
                                // Adding a second picture gives [A,B,placeholder] of size three,
                                // so the placeholder is dropped and [A,B] remains.
                                if (result_zz.size() > 2) {
                                    result_zz.remove(new UserPicBean("strNull", ""));
                                }
                                if (adapter_zz != null) {
                                    adapter_zz.setData(result_zz);
                                }
                                // false routes the upload result to result_zz and message 2.
                                updateImgToCos(path, false, positon);
                                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "请为资质命名", "", new SpannableString("请输入资质名称"), "取消", "确定", true, new CenterTipLeftDialog.OnClickListener() {
                                    @Override
                                    public void onLeftBtnClick() {
                                    }

                                    @Override
                                    public void onRightBtnClick(String editStr) {
                                        if (adapter_zz != null) {
                                            // Like the album case, the name is applied by index at
                                            // confirm time.
                                            result_zz.get(positon).setNote(editStr);
                                            Message message = new Message();
                                            message.what = 2;
                                            mHandler.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onContentClick(String type) {
                                    }
                                });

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
     * Left empty; profile data reaches this screen through UserEditEvent instead of the presenter
     * callbacks.
     */
    @Override
    public void vartNextPage(int page) {

    }

    /**
     * Single-choice picker over mainList, which must already be filled by getType. A pick replaces
     * all main-demand tags with that one name and stores it as the main demand in userInfo.
     */
    private void showSelectEmotionalDialog() {
        SinglePicker picker = new SinglePicker<String>(getActivity(), mainList);
        picker.setGravity(Gravity.BOTTOM);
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
        picker.setDividerColor(Color.parseColor("#1592FF"));
        TextView headTextView = new TextView(getActivity());
        headTextView.setText("选择主要需求");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        layoutParams.gravity = Gravity.CENTER;
        headTextView.setLayoutParams(layoutParams);
        headTextView.setTextColor(Color.parseColor("#1592FF"));
        headTextView.setTextSize(16f);
        headTextView.setGravity(Gravity.CENTER);
        headTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        picker.setHeaderView(headTextView);

        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);
        picker.setSubmitText("完成");
        picker.setCancelText("取消");
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // index is the picked position in mainList, so the name is read back from the same
                // list the picker was built from.
                String mains = mainList.get(index);
                result_xq.removeAll(result_xq);
                result_xq.add(mains);
                adapter_xq.setData(result_xq);
                userInfo.setMainDemand(mains);
            }
        });
        picker.show();
    }

    /**
     * Category beans from the last successful getType call.
     */
    private ArrayList<ArticleTyeBean> resultMain = new ArrayList<>();
    /**
     * Category names in server order, the options for showSelectEmotionalDialog.
     */
    private ArrayList<String> mainList = new ArrayList<>();

    /**
     * Requests the categories under parentId, sent as a string (0 becomes "0"), and delivers the
     * result on the main thread. On success mainList is rebuilt from the returned names; failures
     * are left to BaseObserver.
     */
    public void getType(int parentId) {
        DefaultRetrofitAPI.api().commonTypeList(parentId + "")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleTyeResBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<ArticleTyeResBean> data) {
                        // Replaces the stored beans with the returned list before the names are
                        // rebuilt from it.
                        resultMain = data.getData().getList();
                        mainList.removeAll(mainList);
                        for (int i = 0; i < resultMain.size(); i++) {
                            mainList.add(resultMain.get(i).getCategoryName());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }
                });
    }

    /**
     * Receives the result of SeleteFieldsFragment and acts only on type 1 events. isMain picks the
     * main-demand side, otherwise the domain side. Each side replaces its tags, its id list and
     * both the names and the ids in userInfo.
     */
    @Subscribe
    public void onEvent(FieldOkEvent event) {
        if (event != null && event.getType() == 1) {
            String names = "";
            // The names are copied into result_xq before binding, so adapter_xq sees the same list
            // that btnClickListener later passes out.
            if (event.isMain()) {
                result_xq.removeAll(result_xq);
                result_xq.addAll(event.getChildren());
                adapter_xq.setData(result_xq);
                // Comma join as in the address handler, for example ["x","y"] becomes "x,y".
                for (int i = 0; i < event.getChildren().size(); i++) {
                    if (names.isEmpty()) {
                        names = event.getChildren().get(i);
                    } else {
                        names = names + "," + event.getChildren().get(i);
                    }
                }
                // The id list is cleared and refilled in place, so the next SeleteFieldsFragment
                // launch receives the new ids.
                xqIdList.removeAll(xqIdList);
                xqIdList.addAll(event.getDomainIds());
                userInfo.setMainDemandIds(event.getDomainIds());
                userInfo.setMainDemand(names);
            } else {
                // Domain side of the same update, filling result_ly, lyIdList and the domain
                // fields of userInfo.
                result_ly.removeAll(result_ly);
                result_ly.addAll(event.getChildren());
                adapter_ly.setData(result_ly);
                for (int i = 0; i < event.getChildren().size(); i++) {
                    if (names.isEmpty()) {
                        names = event.getChildren().get(i);
                    } else {
                        names = names + "," + event.getChildren().get(i);
                    }
                }
                lyIdList.removeAll(lyIdList);
                lyIdList.addAll(event.getDomainIds());
                userInfo.setDomainIds(event.getDomainIds());
                userInfo.setDomain(names);
            }
        }
    }

    /**
     * Selected domain and main-demand ids; they are refilled from the profile in the UserEditEvent
     * handler and from FieldOkEvent.
     */
    private ArrayList<String> lyIdList = new ArrayList<>();
    private ArrayList<String> xqIdList = new ArrayList<>();

    /**
     * Required by MyContract.View and left empty on this screen.
     */
    @Override
    public void mineSuccess(MyCenterInfo mineInfo) {

    }

    @Override
    public void cartFail(String msg, String code) {

    }

    @Override
    public void userSuccess(UserInfo userInfo) {

    }

    @Override
    public void versionLockSuccess(VersionLock versionLock) {

    }

    /**
     * Uploads the picked file with the "ANDROID" argument. A non-empty returned URL replaces the
     * bean's local path and triggers message 1 or 2 to redraw and re-serialize. An empty URL or a
     * failure keeps the local path. Exceptions raised while starting the upload are caught and
     * ignored.
     */
    private void updateImgToCos(String path, boolean albumType, final int positon) {
        // The bean is captured now, so the URL lands on the same object even if rows shift before
        // the upload finishes.
        final UserPicBean bean = albumType ? dataList.get(positon) : result_zz.get(positon);
        try {
            UploadImageUtil.upload(path, "ANDROID", new UploadImageUtil.UploadListener() {

                @Override
                public void onSuccess(String dicUrl) {
                    // Only a non-empty URL changes the bean; otherwise the saved JSON keeps the
                    // local path.
                    if (!TextUtils.isEmpty(dicUrl)) {
                        if (albumType) {
                            if (adapter_al != null) {
                                bean.setImage(dicUrl);
                                Message message = new Message();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            if (adapter_zz != null) {
                                bean.setImage(dicUrl);
                                Message message = new Message();
                                message.what = 2;
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                }

                // A failed upload sends no message, so the list and the saved JSON are unchanged.
                @Override
                public void onFail(String ret) {

                }
            });
        } catch (Exception e) {

        }
    }
}
