/*
 * Collects one history project entry and sends it through PublishPresenter's needsAdd. The form
 * starts blank, or is pre-filled from a NeedsBean passed as the single launch parameter.
 * initEventAndData fills the form, wires the text watchers, the category grid and the image grid,
 * then asks the presenter for categories. Those arrive in typeSuccess, which picks the starting
 * category. Image paths and the field, area and category ids live in fields that click handlers,
 * picker callbacks and EventBus subscribers update; the publish branch reads them all at once.
 * tabType runs again after each change and enables tvOk only when the required fields are filled.
 */
package com.evsavia.nclr.fragment.user;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.activity.login.SeleteFieldFragment;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.article.ArticleTypeAdapter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteEvent;
import com.evsavia.nclr.fragment.find.needs.instructions.SeleteImgAdapter;
import com.evsavia.nclr.fragment.publish.PublishContract;
import com.evsavia.nclr.fragment.publish.PublishPresenter;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.picker.AddressPicker;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *   desc   : 发布 + 或者编辑前
 * </pre>
 */
public class UserHistoryPublishFragment extends MVPBaseFragment<PublishContract.View, PublishPresenter> implements PublishContract.View {

    ScrollView scroll_view;
    RecyclerView recycle_lx, recycler_view;
    LinearLayout ll_ly,ll_address, ll_ysjg;
    ImageView img_my, img_ydfw_yes, img_ydfw_no;
    TextView tvOk, tv_ly, tv_address;
    TextView tv_get_sms;
    private SeleteImgAdapter adapter;
    private ArticleTypeAdapter adapterTpe;
    /**
     * Index in dataListType of the category currently marked selected. The item click handler and
     * cleanThis deselect this index before selecting another, so it must keep pointing at the
     * selected item.
     */
    private int lastPosition;

    /**
     * Area id sent with the entry; set from the edited bean's area code or from the city chosen in
     * the address picker.
     */
    private String addressId;

    private List<ArticleTyeBean> dataListType = new ArrayList<>();
    /**
     * Image paths in pick order, followed by the "strNull" marker entry, which opens the image
     * picker when tapped and is dropped once nine paths are held.
     */
    private List<String> dataList = new ArrayList<>();
    EditText rt_qwgq, et_ysjg, et_xqms, et_xqjs, et_lxr, et_phone, et_sms, et_yxsj;

    /**
     * Taken from the first launch parameter when exactly two parameters are passed.
     */
    private int type;

    /**
     * Entry being edited; non-null only when exactly one launch parameter is passed. It switches
     * the title, pre-fills the form and picks the matching category.
     */
    private NeedsBean bean;

    /**
     * When true, the budget row is hidden and the budget text is forced to "0"; the flag is passed
     * to needsAdd as is.
     */
    boolean isSeleteMy = false;
    /**
     * Choice between the two mutually exclusive ydfw images, sent as "1" or "0"; it defaults to
     * the yes image for new entries.
     */
    boolean isSeleteYdfw = true;

    /**
     * Empty for a new entry and the bean's demand id when editing; passed first to needsAdd.
     */
    private String demandId = "";

    /**
     * lyid is the chosen field id (from FieldOkEvent or the bean) and typeId the selected category
     * id; both go to needsAdd.
     */
    private String lyid, typeId;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Runs setup in a fixed order: read launch parameters, pre-fill from the bean, attach
     * watchers, build both grids, apply the toggle images, then request categories and compute the
     * starting button state. Pre-filling happens before the watchers exist, so those setText calls
     * do not trigger tabType; the final tabType call covers them instead.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.img_back_white);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        // Two parameters mean a type value for a new entry, and one parameter means a NeedsBean to
        // edit. Any other count leaves both at their defaults, which behaves as add mode.
        if (mParameters != null && mParameters.length == 2) {
            this.type = (int) mParameters[0];
        }
        if (mParameters != null && mParameters.length == 1) {
            bean = (NeedsBean) mParameters[0];

        }

        // The title shows add or edit mode depending on whether a bean was passed.
        if(bean==null){
            setBarTitle("添加历史项目");
        }else{
            setBarTitle("编辑历史项目");

            tv_ly.setText(""+bean.getDomainName());

            et_xqjs.setText(""+bean.getDescription());
            et_xqms.setText(""+bean.getDetail());
            // The budget is formatted only when present, because Double.valueOf throws on an empty
            // string. The parsed number is then reformatted for display.
            if(!TextUtils.isEmpty(bean.getBudget())){
                et_ysjg.setText(""+ StringUtil.formatNumber2ForDiamonds(Double.valueOf(bean.getBudget())));
            }

            rt_qwgq.setText(""+bean.getExpectDays());
            tv_address.setText(""+bean.getAreaName());
            et_lxr.setText(""+bean.getAdverseCompany());

            // Any nonzero isOtherPlace value counts as yes; for example, 2 selects the yes image
            // just like 1.
            isSeleteYdfw = bean.isOtherPlace() != 0;

            // Ids the form cannot show as text are kept in fields, so publishing an edit resends
            // the same demand, area and field unless the user changes them.
            demandId = bean.getDemandId();
            addressId = bean.getAreaCode();
            lyid = bean.getDomainId();

        }

        // Each watcher rechecks the submit state after its text changes. et_phone and et_sms also
        // trigger a recheck even though tabType does not test them.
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

        // Category grid with three columns; its data arrives later through typeSuccess, so it
        // starts empty.
        dataListType = new ArrayList<>();
        recycle_lx.setLayoutManager(new GridLayoutManager(MyApplication.getApplication(), 3));
        adapterTpe = new ArticleTypeAdapter(getActivity());
        adapterTpe.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object obj) {
                // Moves the selection: clear and redraw the old item, select the tapped position
                // and remember its category id. Tapping the item that is already selected clears
                // and reselects it, leaving the same state.
                dataListType.get(lastPosition).setSelete(false);
                adapterTpe.notifyItemChanged(lastPosition);
                lastPosition = holder.getLayoutPosition();
                dataListType.get(lastPosition).setSelete(true);
                adapterTpe.notifyItemChanged(lastPosition);
                typeId=dataListType.get(lastPosition).getCategoryId();

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object obj) {
                return false;
            }
        });
        recycle_lx.setAdapter(adapterTpe);
        recycle_lx.setItemAnimator(new DefaultItemAnimator());


        // The image list starts with only the marker entry, so the grid first holds just the entry
        // that opens the picker.
        dataList = new ArrayList<>();
        dataList.add("strNull");
        // Five image cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getApplication(), 5);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new SeleteImgAdapter(1);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object obj) {
                // Only the marker entry opens the picker; taps on existing images do nothing here.
                if (dataList.get(holder.getPosition()).equals("strNull")) {
                    //添加 作品
                    selectImage();
                }
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object obj) {
                return false;
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(dataList);

        // isSeleteMy is still false at this point, so the budget row starts visible.
        if (isSeleteMy) {
            img_my.setImageResource(R.mipmap.pop_selete_yes);
            ll_ysjg.setVisibility(View.GONE);
        } else {
            img_my.setImageResource(R.mipmap.pop_selete_no);
            ll_ysjg.setVisibility(View.VISIBLE);
        }

        // Mirrors the yes/no flag onto the two images so exactly one of them is selected.
        if (isSeleteYdfw) {
            img_ydfw_yes.setSelected(true);
            img_ydfw_no.setSelected(false);
        } else {
            img_ydfw_yes.setSelected(false);
            img_ydfw_no.setSelected(true);
        }
         // The category list comes back through typeSuccess. tabType then sets the button for
         // whatever the pre-fill put in the form.
         presenter.getType(0);
         tabType();

    }

    /**
     * Opens the gallery, with a camera option, for one compressed image per pick and inserts the
     * chosen file path before the marker entry. Any exception from building or launching the
     * picker is printed, and the grid stays unchanged.
     */
    private void selectImage() {
        try {
            //相册 + 拍照
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .isWeChatStyle(true)//是否设置微信相册风格
                    .isCameraAroundState(true)//是否启动拍照、录像的其中一种，而过滤另一种
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮
                    .withAspectRatio(1, 1)   // 裁剪比例
                    .enableCrop(false)// 是否裁剪 /仅仅适用单图
                    .compress(true)// 是否压缩
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)// 小于50kb的图片不压缩
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {

                            LogUtils.e("wcgcg", "result=" + result.size());
                            // Path preference for each item: the cropped file first, then the
                            // compressed file, then the original path.
                            for (LocalMedia media : result) {
                                String path;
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
                                // Inserting at size - 1 keeps the marker last; for example, [a,
                                // strNull] becomes [a, b, strNull]. With eight paths plus the
                                // marker, a ninth path makes the size 10, so the marker is removed
                                // and no further picks can start.
                                dataList.add(dataList.size() - 1, path);
                                if (dataList.size() > 9) {
                                    dataList.remove("strNull");
                                }
                                adapter.setData(dataList);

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
     * Dispatches taps by view id.
     */
    public void btnClickListener(View view) {
        switch (view.getId()) {
            // Toggles isSeleteMy. Turning it on hides the budget row and writes "0" so a budget
            // value is still sent; turning it off shows the row and clears it.
            case R.id.img_my://我
                if (isSeleteMy) {
                    isSeleteMy = false;
                    img_my.setImageResource(R.mipmap.pop_selete_no);
                    ll_ysjg.setVisibility(View.VISIBLE);
                    et_ysjg.setText("");

                } else {
                    isSeleteMy = true;
                    img_my.setImageResource(R.mipmap.pop_selete_yes);
                    ll_ysjg.setVisibility(View.GONE);
                    et_ysjg.setText("0");

                }
                break;
            // The two ydfw images act as a radio pair: each branch sets the flag and flips both
            // selected states.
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
            // Opens the field chooser in a new activity; the choice comes back through the
            // FieldOkEvent subscriber below.
            case R.id.ll_ly:
                //选择领域
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldFragment.class, new Object[]{1});
                break;
            case R.id.ll_address://所在区域
                showSelectCityDialog();
                break;
            case R.id.tv_publish://发布
                String realPath = "";
                // Joins every path except the marker with commas and adds no separator before the
                // first. For example, [a, b, strNull] gives "a,b", and a list holding only the
                // marker gives an empty string.
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.isEmpty(realPath)) {
                        if (!dataList.get(i).equals("strNull")) {
                            realPath = dataList.get(i);
                        }
                    } else {
                        if (!dataList.get(i).equals("strNull")) {
                            realPath = realPath + "," + dataList.get(i);
                        }
                    }
                    LogUtils.e("wcgcg", "paths=" + realPath);
                }
                 // All text is trimmed. Blank budget and expected-days fields are sent as "0" and
                 // the ydfw flag as "1" or "0". The last argument is the fixed value "1".
                 presenter.needsAdd(demandId,typeId,""+lyid, et_xqjs.getText().toString().trim(), et_xqms.getText().toString().trim(), realPath, isSeleteMy,
                        TextUtils.isEmpty(et_ysjg.getText().toString().trim())?"0":et_ysjg.getText().toString().trim(),
                        TextUtils.isEmpty(rt_qwgq.getText().toString().trim())?"0":rt_qwgq.getText().toString().trim(), addressId, isSeleteYdfw?"1":"0",
                        et_lxr.getText().toString().trim(), et_phone.getText().toString().trim(), et_sms.getText().toString().trim(), et_yxsj.getText().toString().trim(), "1");
                break;
        }
    }

    /**
     * Resets the form to a fresh entry: first category selected, toggles at their defaults, image
     * list back to just the marker, all text cleared and the scroll at the top. It indexes
     * dataListType directly, so the category list must already be loaded.
     */
    private void cleanThis(){
        dataListType.get(lastPosition).setSelete(false);
        adapterTpe.notifyItemChanged(lastPosition);
        lastPosition =0;
        dataListType.get(lastPosition).setSelete(true);
        adapterTpe.notifyItemChanged(lastPosition);
        typeId=dataListType.get(lastPosition).getCategoryId();

        isSeleteMy = false;
        img_my.setImageResource(R.mipmap.pop_selete_no);
        ll_ysjg.setVisibility(View.VISIBLE);

        isSeleteYdfw = true;
        img_ydfw_yes.setSelected(true);
        img_ydfw_no.setSelected(false);

        lyid="";
        // Empties the list in place before the marker is re-added as its only entry.
        dataList.removeAll(dataList);
        dataList.add("strNull");
        adapter.setData(dataList);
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
        tv_get_sms.setText(getString(R.string.register_verification_send));
        tv_get_sms.setEnabled(true);
        scroll_view.scrollTo(0,0);
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static UserHistoryPublishFragment newInstance() {
        Bundle args = new Bundle();
        UserHistoryPublishFragment fragment = new UserHistoryPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_publish_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void vartNextPage(int type) {

    }

    /**
     * Appends the fetched categories and chooses the starting selection. A missing or empty list
     * leaves the grid empty and typeId unset.
     */
    @Override
    public void typeSuccess(ArticleTyeResBean bean) {
        if (bean!=null&&bean.getList()!=null&&bean.getList().size()>0){
            dataListType.addAll(bean.getList());
            // In edit mode the category whose name matches the bean's is selected. If names
            // repeat, each match is marked, but lastPosition and typeId end on the last one. With
            // no match, nothing is selected and lastPosition keeps its earlier value.
            if(this.bean!=null){
                for (int i=0;i<dataListType.size();i++){
                    if(this.bean.getCategoryName().equals(dataListType.get(i).getCategoryName())){
                        dataListType.get(i).setSelete(true);
                        typeId=dataListType.get(i).getCategoryId();
                        // keep the click handler's deselection in step with the preselected item
                        lastPosition=i;
                    }
                }
            }else{
                // New entries default to the first category.
                dataListType.get(0).setSelete(true);
                typeId=dataListType.get(0).getCategoryId();
            }

            adapterTpe.setData(dataListType);
        }
    }

    /**
     * After the presenter reports success, shows a toast, posts a UserRecordSpeakEvent, then
     * finishes the hosting activity.
     */
    @Override
    public void addSuccess(ArticleIdBean bean) {
        ToastUtils.showShortToast(getActivity(), "操作 成功！");
        EventBus.getDefault().post(new UserRecordSpeakEvent(2,1,""));
        getActivity().finish();
    }

    @Override
    public void cartFail(String msg, String code) {

    }

    @Subscribe
    public void onEvent(PicSeleteEvent event) {
        // For events with fromType 1, removes one image from the grid; event.getType() gives the
        // index of the path to remove.
        if (event != null) {
            //用户图片
            if (event.getFromType() == 1) {
                if (dataList != null && dataList.size() > 0) {
                    // The path is removed by value, so the first equal string goes. Removing and
                    // re-adding the marker keeps it last and restores it after a deletion from a
                    // full list: nine paths become eight plus the marker.
                    dataList.remove(dataList.get((int) event.getType()));
                    dataList.remove("strNull");
                    dataList.add("strNull");
                }
                adapter.setData(dataList);
            }
        }
    }

    @Subscribe
    public void onEvent(FieldOkEvent fieldOkEvent) {
        // A type of 0 is ignored. Otherwise the nonzero id is stored as text in lyid, the name is
        // shown, and the button state is rechecked.
        if (fieldOkEvent != null&& fieldOkEvent.getType() !=0) {
            lyid=""+fieldOkEvent.getType();
            tv_ly.setText(fieldOkEvent.getName());
            tabType();
        }
    }


    /**
     * Builds a bottom-sheet picker for province and city from the bundled city.json asset, with
     * the county column hidden, and stores the chosen city.
     */
    private void showSelectCityDialog() {
        ArrayList<ProvinceVi> options1Items = new ArrayList<>();
        String pickerJson = null;
        try {
            // A read failure is only printed, which leaves pickerJson null when it is parsed.
            pickerJson = ConvertUtils.toString(MyApplication.getApplication().getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        options1Items.addAll(UniJsonUtil.getInstance().parseJsonArray(pickerJson, ProvinceVi.class));

        AddressPicker picker = new AddressPicker(getActivity(),options1Items);
        picker.setGravity(Gravity.BOTTOM);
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
        TextView titleView = new TextView(getActivity());
        titleView.setText("选择地区");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        params.gravity = Gravity.CENTER;
        titleView.setLayoutParams(params);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        picker.setHeaderView(titleView);
        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);

        picker.setSubmitText("完成");
        picker.setCancelText("取消");
        // Starts on a fixed province and city with no county.
        picker.setSelectedItem("上海市","上海市","");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

            @Override
            public void onAddressPicked(ProvinceVi pro, CityVi cit, CountyVi cou) {
                // Only the city level is kept: its name is shown and its id becomes addressId; the
                // province is not stored.
                tv_address.setText(cit.getAreaName());
                addressId=cit.getAreaId();
                tabType();

            }
        });
        picker.show();


    }
    /**
     * Enables and highlights tvOk only when tv_ly, et_xqjs, et_xqms, tv_address and et_lxr all
     * have non-blank text. Budget, days, phone, code and validity text are not part of this check.
     */
    private void tabType(){
        if (!tv_ly.getText().toString().trim().isEmpty() && !et_xqjs.getText().toString().trim().isEmpty()
                && !et_xqms.getText().toString().trim().isEmpty() && !tv_address.getText().toString().trim().isEmpty() && !et_lxr.getText().toString().trim().isEmpty()
        ) {
            tvOk.setSelected(true);
            tvOk.setEnabled(true);
        } else {
            tvOk.setSelected(false);
            tvOk.setEnabled(false);
        }
    }
}
