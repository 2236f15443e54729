/*
 * Renders the signed-in user's personal center and routes its menu taps. Each time
 * onSupportVisible runs with a usable access token, it asks the presenter for the user's profile
 * and lock state. userSuccess fills the avatar, name, member badge, sex icon and phone, then
 * copies them back into the cached UserInfo. versionLockSuccess shows the balance and hides the
 * wallet and member sections when locked. MyFragment_ViewBinding fills the view fields and sends
 * every bound click to btnClickListener, which opens a screen through RouterFragmentActivity,
 * shows a toast or confirms sign-out.
 */
package com.evsavia.nclr.fragment.me;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.aboutus.AboutUsFragment;
import com.evsavia.nclr.fragment.me.aboutus.ContactUsFragment;
import com.evsavia.nclr.fragment.me.aboutus.FeedbackFragment;
import com.evsavia.nclr.fragment.me.aboutus.InvitationFragment;
import com.evsavia.nclr.fragment.me.lists.MyArticlesFragment;
import com.evsavia.nclr.fragment.me.lists.MyArticlesLikesFragment;
import com.evsavia.nclr.fragment.me.lists.MyConcernFragment;
import com.evsavia.nclr.fragment.me.lists.MyNeedsFragment;
import com.evsavia.nclr.fragment.me.lists.MyUndertakingFragment;
import com.evsavia.nclr.fragment.me.member.MemberFragment;
import com.evsavia.nclr.fragment.me.setting.SettingFragment;
import com.evsavia.nclr.fragment.me.wallet.AuthenticationFragment;
import com.evsavia.nclr.fragment.me.wallet.WalletFragment;
import com.evsavia.nclr.fragment.me.wallet.WalletInvestFragment;
import com.evsavia.nclr.fragment.me.wallet.WithdrawalFragment;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

public class MyFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View{
    /**
     * 用户名
     */
    TextView nickname;

    /**
     * 自己头像
     */
    ImageView img;

    ImageView sexImg; // 性别

    TextView tv_ye; // 余额

    TextView tv_ids; // ID

    TextView tv_vips; // VIP

    /**
     * Member badge row, visible only when getIsMember() is 1.
     */
    LinearLayout ll_vips;

    LinearLayout ll_wallet; // wallet

    LinearLayout ll_my_hyzx; // vip

    /**
     * Header row, bound as clickable; a tap opens SettingFragment, the same as the settings icon.
     */
    LinearLayout ll_top;

    View view_1; // wallet


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.ll_photo;
    }

    /**
     * Nothing to do here: clicks are wired by MyFragment_ViewBinding and data is loaded in
     * onSupportVisible.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Requests go out on every call, not once, so profile and lock state refresh each time
        // this runs. With no token, or one whose isNull() is true, nothing is requested and the
        // views keep what they last showed. The user id comes from the cached UserInfo.
        AccessToken accessToken = Cache.getAccessToken();
        if (accessToken != null && !accessToken.isNull()) {
            presenter.getUserPersonal(Cache.getUserInfo().getUserId());
            presenter.getLoak();
        }
    }

    // Click handler wired up in MyFragment_ViewBinding
    public void btnClickListener(View v){
        // The keyboard is hidden before any navigation; ids with no case do nothing further.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.ll_top:
                // 设置
                RouterFragmentActivity.start(getActivity(), true, SettingFragment.class);

                break;
            case R.id.img_setting:
                // 设置
                RouterFragmentActivity.start(getActivity(), true, SettingFragment.class);

                break;
            case R.id.ll_my_cj: // 我的承揽
                RouterFragmentActivity.start(getActivity(), true, MyUndertakingFragment.class);
                break;
            case R.id.ll_my_xq: // 我的需求
                RouterFragmentActivity.start(getActivity(), true, MyNeedsFragment.class);
                break;
            case R.id.ll_my_wz: // 我的文章
                RouterFragmentActivity.start(getActivity(), true, MyArticlesFragment.class);
                break;
            case R.id.ll_my_gz: // 我的关注
                RouterFragmentActivity.start(getActivity(), true, MyConcernFragment.class);
                break;
            case R.id.ll_dzwz: // 我的点赞
                RouterFragmentActivity.start(getActivity(), true, MyArticlesLikesFragment.class);
                break;
            case R.id.ll_my_yqhy: // 我的邀请好友
                RouterFragmentActivity.start(getActivity(), true, InvitationFragment.class);
                break;
            case R.id.ll_my_gywm: // 关于我们
                RouterFragmentActivity.start(getActivity(), true, AboutUsFragment.class);
                break;
            case R.id.ll_my_yjfk: // 意见反馈
                RouterFragmentActivity.start(getActivity(), true, FeedbackFragment.class);
                break;
            case R.id.ll_lxwm: // 联系我们
                RouterFragmentActivity.start(getActivity(), true, ContactUsFragment.class);
                break;
            case R.id.ll_tc: // 退出登录

                // Only the right button (确定) acts, running the same sign-out order as
                // LogOutDialogFragment's OK: blank the stored id and token, then logout, clear the
                // cache and start MainActivity. The left button's handler does nothing here.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "温馨提示", "确定退出登录吗？",
                        new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onLeftBtnClick() {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                Preferences.edit().putString("suer_id_key", "").commit();
                                Preferences.edit().putString("user_tokenc_key", "").commit();
                                UserUtils.logout();
                                Cache.clear();
                                MainActivity.start(getActivity());
                            }

                            @Override
                            public void onContentClick(String flag) {

                            }
                        });

                break;
            case R.id.tv_cz: // 充值
                RouterFragmentActivity.start(getActivity(), true, WalletInvestFragment.class);
                break;
            case R.id.tv_tx: // 提现
                RouterFragmentActivity.start(getActivity(), true, WithdrawalFragment.class);
                break;
            case R.id.rl_set_rz: // 设置认证
                RouterFragmentActivity.start(getActivity(), true, AuthenticationFragment.class);
                break;
            case R.id.rl_qianbao: // 钱包
                RouterFragmentActivity.start(getActivity(), true, WalletFragment.class);
                break;
            case R.id.ll_my_hyzx: // 会员中心
                // Reads the stored isLock preference, not the value versionLockSuccess received.
                // "1" shows the coming-soon toast, while "" (the default), "0" or anything else
                // opens MemberFragment.
                String isLock = Preferences.getString("isLock", "");
                if (!TextUtils.isEmpty(isLock) && isLock.equals("1")){
                    Toast.makeText(getContext(),"敬请期待！",Toast.LENGTH_SHORT).show();
                }else {
                    RouterFragmentActivity.start(getActivity(), true, MemberFragment.class);
                }
                break;
            // Always shows the coming-soon toast; this row has no destination.
            case R.id.ll_czz:
                Toast.makeText(getContext(),"敬请期待！",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The arguments bundle is empty; setting it means getArguments() returns a bundle rather than
     * null.
     */
    public static MyFragment newInstance() {

        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void mineSuccess(MyCenterInfo info) {

    }

    @Override
    public void userSuccess(UserInfo info) {

        // The same default head image is used as placeholder while loading, as error when the load
        // fails, and as fallback when getAvatar() returns null. dontAnimate drops the transition.
        Glide.with(getContext())
                .load(info.getAvatar())
                .centerCrop()
                .placeholder(R.mipmap.empty_head)
                .dontAnimate()
                .error(R.mipmap.empty_head)
                .fallback(R.mipmap.empty_head)
                .into(img);

        // An empty or null nickname shows the default name on screen only; the cache below still
        // receives the original value.
        if (TextUtils.isEmpty(info.getNickname())) {
            nickname.setText("小蚂蚁");
        } else {
            nickname.setText(info.getNickname());
        }
        if (info.getIsMember() == 1) {
            ll_vips.setVisibility(View.VISIBLE);
            tv_vips.setText("会员");

        } else {
            ll_vips.setVisibility(View.GONE);
        }
        // 1 and 0 each select an icon; any other value hides the icon.
        if (info.getSex() == 1) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageResource(R.mipmap.img_my_nan);

        } else if (info.getSex() == 0) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageResource(R.mipmap.img_my_nv);

        } else {
            sexImg.setVisibility(View.GONE);
        }

        // Appending "" turns the phone value into a String for setText.
        tv_ids.setText(info.getPhone() + "");
        // Updates the cached UserInfo in place and stores it again. Only these six fields change,
        // so the user id and anything else cached keep their earlier values.
        UserInfo userInfo = Cache.getUserInfo();
        userInfo.setPhone(info.getPhone());
        userInfo.setNickname(info.getNickname());
        userInfo.setSex(info.getSex());
        userInfo.setIsMember(info.getIsMember()); // 会员
        userInfo.setAvatar(info.getAvatar());
        userInfo.setRealName(info.getRealName());
        Cache.addUserInfo(userInfo);
    }

    @Override
    public void versionLockSuccess(VersionLock info) {
        // Balance text, converted the same way as the phone.
        tv_ye.setText(info.getGoldNumber() + "");
        // Only the exact string "1" hides ll_wallet, ll_my_hyzx and view_1. Null, empty or any
        // other value shows all three, so a later unlocked response restores them.
        if (!TextUtils.isEmpty(info.isLock()) && info.isLock().equals("1")) {
            ll_wallet.setVisibility(View.GONE);
            ll_my_hyzx.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
        } else {
            ll_wallet.setVisibility(View.VISIBLE);
            ll_my_hyzx.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void vartNextPage(int data) {

    }

    /**
     * Failures get no handling here; the views keep their previous content.
     */
    @Override
    public void cartFail(String message, String code) {

    }

}
