/*
 * Shows one user's profile page: a header with avatar, name, signature, membership and label
 * badges, a follow or edit button, and three tabbed child fragments. initEventAndData reads the
 * target user id, then either loads the profile at once or checks membership first, and creates or
 * recovers the children. When the profile arrives, setUserInfo stores it, posts it on EventBus and
 * calls initData to build the tabs and header. The btTape field drives the button as a small state
 * machine: 1 not followed, 2 followed, 3 viewing one's own profile, 4 editing it. Edits reach the
 * server when a UserEditEvent with fromType 2 and a user arrives in onEvent, which merges the
 * on-screen name, headPath and signature into that user.
 */
package com.evsavia.nclr.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.article.AttestationStatusBean;
import com.evsavia.nclr.fragment.home.BackgroundBean;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.setting.UserChangeEvent;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UploadImageUtil;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import butterknife.BindView;
import butterknife.OnClick;

import fragmentation.SupportFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDetailFragment extends MVPBaseFragment<UserDetailContract.View, UserDetailPresenter> implements UserDetailContract.View {

    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.img_top_bg)
    ImageView img_top_bg;

    @BindView(R.id.tv_qianming)
    TextView tv_qianming;

    @BindView(R.id.et_qianming)
    EditText et_qianming;

    @BindView(R.id.tv_vips)
    TextView tv_vips;

    @BindView(R.id.ll_vips)
    LinearLayout ll_vips;

    @BindView(R.id.img_bq_q)
    ImageView img_bq_q;

    @BindView(R.id.img_bq_s)
    ImageView img_bq_s;

    @BindView(R.id.img_bq_j)
    ImageView img_bq_j;

    @BindView(R.id.tv_bq_pt)
    TextView tv_bq_pt;

    @BindView(R.id.tv_bq_my)
    TextView tv_bq_my;

    /**
     * Only the length of this array is used here, to size the arrays below; the tab texts
     * themselves are added in initData.
     */
    private String[] mTitles = {
            "个人信息", "项目记录", "历史项目"
    };

    /**
     * Indexed by FIRST, SECOND and THIRD in the same order as the tabs, so setPage can use a tab
     * position directly as an index.
     */
    private SupportFragment[] mFragments = new SupportFragment[mTitles.length];

    private RelativeLayout[] mRes = new RelativeLayout[mTitles.length];

    /**
     * Index of the child now shown; setPage hides this one. It is written to the saved state under
     * LAST_SELECTED_TAB and read back on recreation.
     */
    private int lastSelectedPosition = 0;

    public static final int FIRST = 0;

    public static final int SECOND = 1;

    public static final int THIRD = 2;

    private UserInfo userInfo;

    static final String LAST_SELECTED_TAB = "last_selected_tab";

    /**
     * The arguments bundle stays empty; the target user id is read from mParameters in
     * initEventAndData instead.
     */
    public static UserDetailFragment newInstance() {
        Bundle args = new Bundle();
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        hideSoftInput();
        // Precondition: exactly one String parameter must be supplied, because ids is dereferenced
        // a few lines below and again when isMySelf is computed.
        if (mParameters != null && mParameters.length == 1) {
            ids = (String) mParameters[0];
        }
        setBarTitle("");
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.img_back_white);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        // One's own profile loads at once. For another user, a stored isLock of "1" skips the
        // membership check; any other value, including the "" default when nothing is stored, goes
        // through attestationStatus, which loads the profile only for members.
        if (ids.equals(Cache.getUserInfo().getUserId())) {
            getUserInfo(ids);
        } else {
            String isLock = Preferences.getString("isLock", "");
            if (!TextUtils.isEmpty(isLock) && isLock.equals("1")) {
                getUserInfo(ids);
            } else {
                attestationStatus();
            }
        }

        // isPerson still holds its initial false here, because initData only runs after the
        // profile request returns. That value is what UserInforFragment receives.
        if (savedInstanceState == null) {
            mFragments[FIRST] = UserInforFragment.newInstance(ids, isPerson);
            mFragments[SECOND] = UserRecordFragment.newInstance(ids);
            mFragments[THIRD] = UserRecordHistoryFragment.newInstance(ids);
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = findChildFragment(UserInforFragment.class);
            // On recreation the children are looked up by class, so there must be only one child
            // of each of these three classes.
            mFragments[SECOND] = findChildFragment(UserRecordFragment.class);
            mFragments[THIRD] = findChildFragment(UserRecordHistoryFragment.class);

            // Defaults to 0, the first tab, if the bundle has no saved value.
            int lastSelectedPosition = savedInstanceState.getInt(LAST_SELECTED_TAB, 0);
            this.lastSelectedPosition = lastSelectedPosition;
        }
        // Same comparison as the branch above; it decides whether the avatar can be edited and
        // whether the button starts in state 3.
        isMySelf = ids.equals(Cache.getUserInfo().getUserId());
    }

    /**
     * Button state: 1 not followed, 2 followed, 3 own profile in view mode, 4 own profile in edit
     * mode; 0 only until initData runs.
     */
    private int btTape = 0;
    private String ids;
    private boolean isMySelf = false;
    /**
     * True unless getIsCompany() returns exactly 1; it picks between the person and company
     * wording of the first tab and the button.
     */
    private boolean isPerson = false;


    /**
     * Called from setUserInfo after each successful profile load and needs userInfo to be
     * non-null. It builds the tabs, sets the button state and fills the header.
     */
    protected void initData() {
        // For example, getIsCompany() of 1 gives a company (false); 0 or any other value gives a
        // person (true).
        isPerson = userInfo.getIsCompany() == 1 ? false : true;
        if (isPerson) {
            tab.addTab(tab.newTab().setText("个人信息"));
        } else {
            tab.addTab(tab.newTab().setText("企业信息"));
        }
        tab.addTab(tab.newTab().setText("项目记录"));
        tab.addTab(tab.newTab().setText("历史项目"));

        // The listener is added after the three tabs. TabLayout selects the first tab when it is
        // added, but no listener exists yet, so setPage is not called for it; tab 0 is styled by
        // hand below instead.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is created on first use. tab_text_layout must contain a TextView
                // with id android.R.id.text1, or the lookup below returns null.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                text.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);
                // Shows the child whose index equals the tab position, for example position 2
                // shows the history-project child.
                setPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                text.setTextAppearance(getActivity(), R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Gives the first tab the selected text style, because the listener never saw its
        // selection.
        TabLayout.Tab tab1 = tab.getTabAt(0);
        if (tab1.getCustomView() == null) {
            tab1.setCustomView(R.layout.tab_text_layout);
        }
        TextView text = tab1.getCustomView().findViewById(android.R.id.text1);
        text.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // For example, another user with getIsConcern() of 1 gets state 2 and a selected button;
        // any other value gets state 1.
        if (isMySelf) {
            btTape = 3;//编辑自己的信息
        } else {
            if (userInfo.getIsConcern() == 1) {
                btTape = 2;//已关注
            } else {
                btTape = 1;//未关注
            }
        }
        if (btTape == 1) {
            tv_save.setSelected(false);
            tv_save.setText("关注");
        } else if (btTape == 2) {
            tv_save.setSelected(true);
            tv_save.setText("已关注");
        } else if (btTape == 3) {
            // State 3 leaves the button's selected flag as it was.
            if (isPerson) {
                tv_save.setText("编辑个人信息");
            } else {
                tv_save.setText("编辑企业信息");
            }
        } else if (btTape == 4) {
            tv_save.setSelected(false);
            if (isPerson) {
                tv_save.setText("保存个人信息");
            } else {
                tv_save.setText("保存企业信息");
            }
        }

        // A null nickname shows as empty text.
        tv_name.setText(userInfo.getNickname() == null ? "" : userInfo.getNickname());
        et_name.setText(userInfo.getNickname() == null ? "" : userInfo.getNickname());

        tv_qianming.setText(userInfo.getSignature() == null ? "" : userInfo.getSignature());
        et_qianming.setText(userInfo.getSignature() == null ? "" : userInfo.getSignature());

        // Only a member flag of 0 hides the row; any other value shows it.
        if (userInfo.getIsMember() == 0) {
            ll_vips.setVisibility(View.GONE);
        } else {
            ll_vips.setVisibility(View.VISIBLE);
            tv_vips.setText("会员");
        }

        // Each of the three badges shows only when its flag is exactly 1; 0 or any other value
        // hides it.
        if (userInfo.getIsCompany() == 1) {
            img_bq_q.setVisibility(View.VISIBLE);
        } else {
            img_bq_q.setVisibility(View.GONE);
        }
        if (userInfo.getIsPersonal() == 1) {
            img_bq_s.setVisibility(View.VISIBLE);
        } else {
            img_bq_s.setVisibility(View.GONE);
        }
        if (userInfo.getIsTechnology() == 1) {
            img_bq_j.setVisibility(View.VISIBLE);
        } else {
            img_bq_j.setVisibility(View.GONE);
        }
        // A null or empty official label hides its text view; otherwise the label is shown as it
        // stands.
        if (TextUtils.isEmpty(userInfo.getOfficialLabel())) {
            tv_bq_pt.setVisibility(View.GONE);
        } else {
            tv_bq_pt.setVisibility(View.VISIBLE);
            tv_bq_pt.setText("" + userInfo.getOfficialLabel());
        }
        if (TextUtils.isEmpty(userInfo.getPersonLabel())) {
            tv_bq_my.setVisibility(View.GONE);
        } else {
            tv_bq_my.setVisibility(View.VISIBLE);
            tv_bq_my.setText("" + userInfo.getPersonLabel());
        }

        // headPath starts as the server avatar, so saving without a new upload sends the existing
        // avatar back unchanged.
        headPath = userInfo.getAvatar();
        Glide.with(getContext())
                .load(headPath + "")
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.empty_img).dontAnimate().error(R.mipmap.empty_img)
                        .fallback(R.mipmap.empty_img))
                .into(img_head);
        // The top background loads the same avatar URL, using bg_my_fragment_top as its
        // placeholder, error and fallback image.
        Glide.with(getContext())
                .load(headPath + "")
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.bg_my_fragment_top).dontAnimate().error(R.drawable.bg_my_fragment_top)
                        .fallback(R.drawable.bg_my_fragment_top))
                .into(img_top_bg);
    }

    /**
     * showHideFragment shows the new child and hides the previous one. The position is recorded
     * afterwards, so the next call hides the right child.
     */
    private void setPage(int position) {
        showHideFragment(mFragments[position], mFragments[lastSelectedPosition]);

        lastSelectedPosition = position;
    }

    @OnClick({R.id.img_head, R.id.tv_save})
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_head://编辑头像
                // Only the owner of the profile can pick a new avatar; a tap on someone else's
                // avatar does nothing.
                if (isMySelf) {
                    selectImage();
                }
                break;
            case R.id.tv_save:
                // The button flips to followed before the request returns; onFailure changes it
                // back.
                if (btTape == 1) {//关注
                    btTape = 2;
                    tv_save.setSelected(true);
                    tv_save.setText("已关注");
                    addAttention(true, ids);
                } else if (btTape == 2) {//取消关注
                    // Unfollowing waits for the right-hand button in the dialog. The left button
                    // does nothing, so the state stays 2 and the button stays selected.
                    CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "取消关注", "您确定不再关注此人了吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
                        @Override
                        public void onRightBtnClick(String inputText) {
                            btTape = 1;
                            tv_save.setSelected(false);
                            tv_save.setText("关注");
                            addAttention(false, ids);
                        }

                        @Override
                        public void onLeftBtnClick() {
                        }

                        @Override
                        public void onContentClick(String content) {
                        }
                    });
                } else if (btTape == 3) {//编辑自己信息
                    // Moves to state 4: the name and signature swap from their text views to the
                    // edit fields, and the button offers to save.
                    EventBus.getDefault().post(new UserEditEvent(1, 1));
                    btTape = 4;
                    tv_save.setSelected(false);
                    if (isPerson) {
                        tv_save.setText("保存个人信息");
                        tv_name.setVisibility(View.GONE);
                        et_name.setVisibility(View.VISIBLE);
                    } else {
                        tv_save.setText("保存企业信息");
                        tv_name.setVisibility(View.GONE);
                        et_name.setVisibility(View.VISIBLE);
                    }
                    tv_qianming.setVisibility(View.GONE);
                    et_qianming.setVisibility(View.VISIBLE);
                } else if (btTape == 4) {//保存自己信息
                    // The trimmed name must be non-empty. If it is empty, a toast is shown and the
                    // state stays 4 with the edit fields still visible.
                    String name = et_name.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShortToast(getActivity(), "昵称不可为空！");
                    } else {
                        // tv_name must hold the new name before the event is posted, because
                        // onEvent reads the nickname from tv_name when it builds the user to save.
                        tv_name.setText(name);
                        tv_name.setVisibility(View.VISIBLE);
                        et_name.setVisibility(View.GONE);
                        EventBus.getDefault().post(new UserEditEvent(1, 2));
                        btTape = 3;
                        if (isPerson) {
                            tv_save.setText("编辑个人信息");
                        } else {
                            tv_save.setText("编辑企业信息");
                        }
                        // The signature text view is updated after the post; this does not matter
                        // for saving, since onEvent reads the signature from et_qianming.
                        tv_qianming.setText(et_qianming.getText().toString().trim());
                        tv_qianming.setVisibility(View.VISIBLE);
                        et_qianming.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * Opens the gallery for a single compressed image with the camera allowed and cropping off.
     * Each picked image is shown as a preview, then uploaded.
     */
    private void selectImage() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)                 //开启微信风格
                    .isCameraAroundState(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)          //每行显示个数 int
                    .selectionMode(2)       //2 多选  1 单选
                    .isCamera(true)             //显示拍照按钮 true or false
                    .withAspectRatio(1, 1)              //裁剪比例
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
                            for (LocalMedia media : result) {
                                String path;
                                // Picks the best available file: the cropped path if cropped, else
                                // the compressed path, else the original path.
                                if (media.isCut()) {
                                    //裁剪过
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    path = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    path = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    path = media.getRealPath();
                                }
                                Glide.with(getContext())
                                        .load(path + "")
                                        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.empty_img).dontAnimate().error(R.mipmap.empty_img)
                                                .fallback(R.mipmap.empty_img))
                                        .into(img_head);
                                if (isPerson && !isMySelf) {
                                    img_top_bg.setImageResource(R.drawable.bg_my_fragment_top);
                                } else {
                                    Glide.with(getContext())
                                            .load(path + "")
                                            .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.empty_img).dontAnimate().error(R.mipmap.empty_img)
                                                    .fallback(R.mipmap.empty_img))
                                            .into(img_top_bg);
                                }

                                // The upload starts after the local preview. headPath changes only
                                // when the upload succeeds, so a save made earlier still sends the
                                // previous avatar.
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

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Only the most recent profile or membership request is held here; the save and follow
        // requests are not disposed.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored after super so the tab index travels with the saved state; initEventAndData reads
        // it back.
        outState.putInt(LAST_SELECTED_TAB, lastSelectedPosition);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void blackSuccess() {

    }

    @Override
    public void cancelBlackSuccess() {

    }

    @Override
    public void setBlackList(boolean isBlack) {

    }

    @Override
    public void setAttentionStatus(int type) {

    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        EventBus.getDefault().post(new UserEditEvent(1, UserDetailFragment.this.userInfo));
        initData();
    }

    @Override
    public void setBackgroundPic(List<BackgroundBean> userInfo) {

    }

    @Override
    public void getBackgroundFail() {

    }

    @Override
    public boolean useEventBus() {
        // Turns on EventBus for this fragment so that onEvent below receives UserEditEvent posts.
        return true;
    }

    /**
     * No thread mode is given, so EventBus runs this method on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(UserEditEvent event) {
        // Only events with fromType 2 that carry a user are saved; all others, and a null event,
        // are ignored.
        if (event != null && event.getFromType() == 2) {//编辑好后的个人信息数据;
            if (event.getUser() != null) {
                UserInfo user = event.getUser();
                user.setNickname(tv_name.getText().toString().trim());
                // A null headPath is sent as an empty string; the other fields of the event's user
                // are sent as they arrived.
                user.setAvatar(headPath == null ? "" : headPath);
                user.setSignature(et_qianming.getText().toString().trim());
                setUserInformation(user);
            }
        }
    }

    private String headPath;

    private Disposable userInfoDisposable;

    /**
     * Sends the edited user. On success it posts UserChangeEvent(0) so that subscribers can
     * refresh; failures go to BaseObserver's default handling.
     */
    public void setUserInformation(UserInfo user) {
        DefaultRetrofitAPI.api()
                .setUserInformation(user)
                .compose(SwitchSchedulers.<DataResult<MyCenterInfo>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MyCenterInfo>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<MyCenterInfo> result) {
                        //修改成功
                        EventBus.getDefault().post(new UserChangeEvent(0));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                });

    }

    /**
     * Uploads the file with the tag "ANDROID". Success with a URL replaces headPath; an empty URL,
     * a failure or a thrown exception each lead to the same toast.
     */
    private void updateImgToCos(String path) {
        try {
            UploadImageUtil.upload(path, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    // A non-empty URL becomes the avatar sent by the next save.
                    if (!TextUtils.isEmpty(url)) {
                        // An empty URL leaves headPath unchanged, so the previous avatar is what
                        // gets saved; the user is told, as for failures and exceptions.
                        headPath = url;
                    } else {
                        showAvatarUploadFail();
                    }
                }

                @Override
                public void onFail(String msg) {
                    showAvatarUploadFail();
                }
            });
        } catch (Exception e) {
            showAvatarUploadFail();
        }
    }

    /**
     * Posting through img_head puts the toast on the UI thread, whichever thread the upload
     * callback runs on. If img_head is null, no toast is shown.
     */
    private void showAvatarUploadFail() {
        if (img_head != null) {
            img_head.post(() -> ToastUtils.showShortToast(MyApplication.getApplication(), "头像上传失败"));
        }
    }

    /**
     * isAdd chooses between the follow and unfollow endpoints. Each failure handler undoes the
     * button change made before the call, but only if the state is still the one that change set.
     */
    public void addAttention(boolean isAdd, String userID) {
        if (isAdd) {
            DefaultRetrofitAPI.api()
                    .attentionAdd("" + userID)
                    .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                    .subscribe(new BaseObserver<DataResult<NullBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(DataResult<NullBean> result) {
                            ToastUtils.showShortToast(MyApplication.getApplication(), "关注成功");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            // For example, a failed follow moves the state from 2 back to 1. If
                            // the user has tapped again in the meantime and the state is no longer
                            // 2, it is left alone.
                            if (btTape == 2) {
                                btTape = 1;
                                if (tv_save != null) {
                                    tv_save.setSelected(false);
                                    tv_save.setText("关注");
                                }
                            }
                        }
                    });
        } else {
            DefaultRetrofitAPI.api()
                    .attentionDel("" + userID)
                    .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                    .subscribe(new BaseObserver<DataResult<NullBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(DataResult<NullBean> result) {
                            ToastUtils.showShortToast(MyApplication.getApplication(), "操作成功");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            // A failed unfollow puts the state back from 1 to 2 and the button
                            // back to followed.
                            if (btTape == 1) {
                                btTape = 2;
                                if (tv_save != null) {
                                    tv_save.setSelected(true);
                                    tv_save.setText("已关注");
                                }
                            }
                        }
                    });
        }
    }


    /***
     * 获取用户信息接口(个人)
     */
    public void getUserInfo(String userID) {
        // On success the UserInfo inside result.getData().getSuccess() goes to setUserInfo, which
        // builds the page.
        DefaultRetrofitAPI.api()
                .getUserPersonal(userID)
                .compose(SwitchSchedulers.<DataResult<MyCenterInfo>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MyCenterInfo>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<MyCenterInfo> result) {
                        UserInfo myCenterInfo = result.getData().getSuccess();
                        setUserInfo(myCenterInfo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                        // Stored so onDestroy can dispose this request if the fragment is
                        // destroyed before the request completes.
                        userInfoDisposable = d;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 700 closes the hosting activity before the base class handles the
                        // failure.
                        if (code == 700) {
                            getActivity().finish();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Asks for the current viewer's membership status before opening someone else's profile.
     */
    public void attestationStatus() {
        DefaultRetrofitAPI.api()
                .attestationStatus()
                .compose(SwitchSchedulers.<DataResult<AttestationStatusBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<AttestationStatusBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<AttestationStatusBean> result) {
                        // A member flag of 0 closes the activity and shows a toast urging
                        // membership. Any other value loads the profile for ids.
                        if (result.getData().isMember() == 0) {
                            getActivity().finish();
                            ToastUtils.showLongToast(getActivity(), "会员查看，享更多权益！");
                        } else {
                            getUserInfo(ids);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                        // Replaces the stored disposable, so the profile request started on
                        // success takes over this slot in turn.
                        userInfoDisposable = d;
                    }
                });
    }
}
