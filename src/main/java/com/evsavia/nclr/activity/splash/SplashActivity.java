/*
 * Runs the launch screen: it either shows YszcTishiDialog once or goes straight on, then asks the
 * presenter for a slideshowLsit entry and decides how long to stay. The presenter's
 * setDiscoverTypes callback arrives on both success and failure. It refreshes the token and hands
 * over to toSkip. With an entry, toSkip shows the skip button and starts a 4-step countdown.
 * Without one, it moves on after 1000 ms. Every exit path (countdown end, skip click, image click)
 * goes through the shared mHandler and the single inAppMainPage runnable, which clears pending
 * callbacks first so MainActivity is started once.
 */
package com.evsavia.nclr.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.dialogs.YszcTishiDialog;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.base.MVPBaseActivity;
import com.evsavia.nclr.bean.OpenWebViewEvent;
import com.evsavia.nclr.fragment.home.slideshowLsit;
import com.evsavia.nclr.im.entity.KickByOtherUserEvent;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.EnvironmentUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.SystemUtil;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.round.RoundTextView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 启动闪屏
 */
public class SplashActivity extends MVPBaseActivity<SplashContract.View, SplashPresenter>
        implements SplashContract.View {
    @BindView(R.id.icon_mark)
    public ImageView mIvConMark;
    @BindView(R.id.id_skip_btn)
    RoundTextView skipRoundTextView;

    Handler mHandler = new Handler();
    private List<slideshowLsit> datas = new ArrayList<>();
    private YszcTishiDialog yszcTishiDialog;
    /**
     * Shared exit step. Removing every handler callback before starting MainActivity drops any
     * other queued exit, such as a delayed post from toSkip. Clearing the presenter's disposables
     * stops the countdown, so setButtonStatus cannot post this runnable again after finish.
     */
    Runnable inAppMainPage = new Runnable() {
        @Override
        public void run() {
            if (skipRoundTextView != null) {
                skipRoundTextView.setVisibility(View.GONE);
            }
            mHandler.removeCallbacksAndMessages(null);

            MainActivity.start(SplashActivity.this);
            presenter.clearDisposables();
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        // When the launcher brings an existing task to the front, the splash is finished at once
        // instead of running its flow a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            presenter.clearDisposables();
            finish();
        }
        getWindow().setBackgroundDrawable(null);
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // A live MainActivity means the app is already running behind this screen, so the splash
        // closes.
        if(BaseApplication.getActivityWithName(MainActivity.class.getName())!=null) {
            finish();
        }
        SharedPreferences mSharedPreferences = MyApplication.getApplication().getSharedPreferences("uni_share_preference", Context.MODE_PRIVATE);
        // The flag defaults to false, so on a first run the dialog path is taken. The dialog's
        // dismiss listener sets the flag, and it is not shown again.
        boolean isYszcTishi = mSharedPreferences.getBoolean("yinsi_zhengce_tishi", false);
        if(!isYszcTishi) {
            checkYinsiTishi();
        }else {
            presenter.getDiscoverTypes(); //更新引导页图片
            checkPermission();
        }
        // These two writes happen on every start, whichever branch above ran.
        Preferences.edit().putBoolean("version_update_dialog_is_showing", true).commit();
        Preferences.edit().putString("NEED_START_UPDATE", "").commit();
    }

    private void checkYinsiTishi() {
        if (isFinishing()) {
            return;
        }
        if (null == yszcTishiDialog) {
            yszcTishiDialog = new YszcTishiDialog();
            // On dismissal the flag is committed first, then the UMConfigure and PlatformConfig
            // SDKs are initialised. The same two steps as the already-flagged branch follow, so
            // both paths end in getDiscoverTypes and prepareLaunch.
            yszcTishiDialog.setDialogDismissListener(new BaseDialogFragment.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    SharedPreferences mSharedPreferences = MyApplication.getApplication().getSharedPreferences("uni_share_preference", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                    mEditor.putBoolean("yinsi_zhengce_tishi", true);
                    mEditor.commit();
                    //友盟 分享
                    UMConfigure.init(SplashActivity.this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
                    presenter.getDiscoverTypes(); //更新引导页图片
                    checkPermission();
                }
            });
            // The isAdded and isFinishing guards keep show from being called on a dialog already
            // attached or on an activity that is closing.
            if (yszcTishiDialog.isAdded()) {
                return;
            }
            if(!isFinishing()) {
                yszcTishiDialog.show(getSupportFragmentManager(), YszcTishiDialog.class.getSimpleName());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result where the request code and result code are both 0 re-runs the server-type
        // check.
        if (requestCode == 0 && resultCode == 0) {
            prepareLaunch();
        }
    }

    /**
     * Compares the server type stored last time with the current mode and resets the user when
     * they differ. In non-test mode with nothing stored, the default -1 differs from 0. The user
     * is then logged out, the cache is cleared, and 0 is stored, so the next start does not reset.
     * In test mode a stored 0 triggers the same reset and stores -1.
     */
    private void prepareLaunch() {
        int lastType = Preferences.getInt("last_connect_server_type_key", -1);

        if (EnvironmentUtils.GeneralParameters.isTestMode()) {
            initAppToMain(lastType != -1, -1);
        } else {
            initAppToMain(lastType != 0, 0);
        }
    }

    private void initAppToMain(boolean needReset, int storeType) {
        if (needReset) {
            UserUtils.logout();
            clearCache();
        }

        // Written after any clearCache, so the new type is the value that remains.
        Preferences.edit().putInt("last_connect_server_type_key", storeType).commit();
    }

    private void clearCache() {
        Cache.clear();
        Preferences.edit().clear().apply();
    }

    @OnClick(R.id.id_skip_btn)
    public void onClickBtn(View view) {
        if (mHandler != null) {
            if (skipRoundTextView != null) {
                skipRoundTextView.setVisibility(View.GONE);
            }
            // Pending delayed exits are removed before posting, so only this click's navigation
            // runs.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(inAppMainPage);
        }
    }

    /**
     * Called once setDiscoverTypes has run. A non-empty datas means there is an entry to show, so
     * the skip button appears and the cached background is loaded. countDownSkip(4) then drives
     * setButtonStatus. With no entry the app leaves after 1000 ms.
     */
    private void toSkip() {
        mHandler.removeCallbacksAndMessages(null);
        if (datas.size() > 0) {
           mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (skipRoundTextView != null) {
                        skipRoundTextView.setVisibility(View.VISIBLE);
                    }
                    SplashBackgroundHelper.getInstance().loadBackground(mIvConMark);
                    presenter.countDownSkip(4);
                }
            }, 0);
        } else {
            mHandler.postDelayed(inAppMainPage,1000);
        }
    }

    /**
     * Receives each countdown tick. For countDownSkip(4) the values are 4, 3, 2, 1, 0. At 0 the
     * exit runnable is posted.
     */
    @Override
    public void setButtonStatus(int time) {
        if (skipRoundTextView != null) {
            skipRoundTextView.setText("跳 过 " + time);
        }
        if (time <= 0) {
            mHandler.postDelayed(inAppMainPage, 0);
        }
    }

    @Subscribe
    public void onEvent(KickByOtherUserEvent event) {
    }


    @Override
    public void initImmersionBar() {
        try {
            // Fullscreen plus a hidden navigation bar. An IllegalArgumentException from
            // ImmersionBar is only logged, so the splash still shows.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .fullScreen(true)
                    .init();
        } catch (IllegalArgumentException e) {
            LogUtils.e("SplashActivity", e.getLocalizedMessage());
        }

    }

    private void toAutoLogin() {
        if (skipRoundTextView != null) {
            skipRoundTextView.setVisibility(View.GONE);
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(inAppMainPage, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Null means the presenter's request failed. Then nothing is added and toSkip takes the 1000
     * ms path. Only datas.get(0) is displayed, so a later call keeps the first entry's image.
     */
    @Override
    public void setDiscoverTypes(slideshowLsit types) {
        tokenUpdate();
        if (null != types) {
            datas.add(types);
            if (datas.size() > 0) {
                slideshowLsit info = datas.get(0);
                Glide.with(getContext()).load(info.getImage()).into(mIvConMark);
            }
        }
        toSkip();
    }

    /**
     * The tapped entry opens only when both linkType and link are non-empty. The event is posted
     * sticky so a subscriber registered after MainActivity starts still receives it.
     */
    @OnClick(R.id.icon_mark)
    public void onClickLaunchAds(View view) {
        if (datas.size() > 0) {
            slideshowLsit info = datas.get(0);
            String linkType = info.getLinkType();
            String link = info.getLink();
            if (!linkType.isEmpty() && !link.isEmpty()) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(inAppMainPage);
                EventBus.getDefault().postSticky(new OpenWebViewEvent(linkType, link));
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposables are cleared only when the activity is really closing, not when it is just
        // going to the background.
        if (isFinishing()) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before teardown so no queued runnable starts MainActivity from a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        SystemUtil.fixMemoryLeak();
    }

    private void checkPermission() {
        prepareLaunch();
    }

    /**
     * The returned token string is stored under user_tokenc_key. Failures are ignored, so the
     * splash flow never waits on this call.
     */
    private void tokenUpdate() {
        DefaultRetrofitAPI.api().tokenUpdate()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<String> >() {
                    @Override
                    public void onSuccess(DataResult<String> loginInfoBean) {
                        Preferences.edit().putString("user_tokenc_key", loginInfoBean.getData()).commit();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    }
                });
    }
}
