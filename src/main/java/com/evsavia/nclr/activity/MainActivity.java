/*
 * Hosts the app's root fragment and reacts to session events posted through EventBus. A login kick
 * by another user, or an unusable device id, clears stored user data and opens the login screen. A
 * sticky web-view event opens a web page or a banner list, and a language event restarts the
 * activity in a new task. A handler-posted runnable tries to join the global IM group one second
 * after setup and again after a type-1 login event, retrying failed joins after Fibonacci-spaced
 * delays. onDestroy removes all pending handler callbacks.
 */
package com.evsavia.nclr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.evsavia.nclr.MainContract;
import com.evsavia.nclr.MainPresenter;
import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.activity.login.LoginOkEvent;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.base.MVPBaseActivity;
import com.evsavia.nclr.bean.DeviceIdNoUseEvent;
import com.evsavia.nclr.bean.OpenWebViewEvent;
import com.evsavia.nclr.fragment.home.BannerDetailListFragment;
import com.evsavia.nclr.fragment.main.MainFragment;
import com.evsavia.nclr.fragment.message.CheckUnreadCountEvent;
import com.evsavia.nclr.im.dao.DBHelper;
import com.evsavia.nclr.im.entity.KickByOtherUserEvent;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.FeibonaqiUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.tencent.imsdk.TIMCallBack;
import com.zj.uni.support.im.IMLiveKit;
import com.zj.uni.support.im.TCConstants;

import fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter>
    implements MainContract.View {
  public static int STEP_UPDATE;
  private SupportFragment mMainFragment;
  /**
   * Time of the last back press that showed the toast; starting at 0 makes the first press always
   * show it.
   */
  private long exitTime = 0;
  final String IMTAG = "IMMessageMgr  Main";

  public static void start(Context context) {
    Intent starter = new Intent(context, MainActivity.class);
    starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initEventAndData(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Reuses the fragment saved under "fragment" in onSaveInstanceState, so recreation does not
      // build a second root fragment.
      mMainFragment =
          (SupportFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
    }
    if (mMainFragment == null) {
      mMainFragment = MainFragment.newInstance();
    }
    loadRootFragment(R.id.fl_container, mMainFragment);
    // First join attempt; it runs one second after the root fragment is loaded.
    mHandler.postDelayed(mRetryJoinRunnable, 1000);
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mMainFragment != null) {
      getSupportFragmentManager().putFragment(outState, "fragment", mMainFragment);
    }
  }

  @Override
  public void upLoadSuccess(String filename,String file) {

  }

  @Override
  public void uploadLogFail(String filename,String filePath) {

  }

  @Override
  public void showNextStepView(int status) {

  }

  @Override
  public void onBackPressedSupport() {
    // Two presses within 2000 ms exit: a press at t=0 shows the toast, one at t=1500 exits, and
    // one at t=2500 instead shows the toast again and restarts the window.
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      PromptUtils.getInstance().showLongToast("再按一次将退出程序");
      exitTime = System.currentTimeMillis();
    } else {
      //退出应用
      BaseApplication.exitInMillSeconds(0);
    }
  }

  private int jumpIndex = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Cache.getAccessToken() != null) {
      String userId = Cache.getAccessToken().getUserId();
      if (!TextUtils.isEmpty(userId)) {

      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Defaults to tab 0 without the extra; mMainFragment must be a MainFragment for the casts
    // below.
    jumpIndex = intent.getIntExtra("jumpIndex", 0);
    if (mMainFragment != null) {
      ((MainFragment) mMainFragment).setTab(jumpIndex);
      ((MainFragment) mMainFragment).setCurrentTab(jumpIndex);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Drops pending join retries and the delayed logout, so none of them runs after destruction.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Lets only the first DeviceIdNoUseEvent schedule the logout; it is never set back to true.
   */
  private boolean onTime = true;

  /**
   * 因为账号在其他用户登录而踢出
   */
  @Subscribe
  public void onEvent(KickByOtherUserEvent kickByOtherUserEvent) {
    LogUtils.e("MainActivity", "kickByOtherUserEvent");
    // IM is shut down and stored user id and token are blanked before logout, cache and database
    // are cleared, then login opens with the kick type.
    IMLiveKit.Companion.getInstance().unInitIM();
    Preferences.edit().putString("suer_id_key", "").commit();
    Preferences.edit().putString("user_tokenc_key", "").commit();
    UserUtils.logout();
    Cache.clear();
    DBHelper.getIntance().deletall();
    Intent intent = new Intent(this, LoginActivity.class);
    intent.putExtra("KickType", kickByOtherUserEvent.getKickType());
    startActivity(intent);
  }

  @Subscribe
  public void onEvent(DeviceIdNoUseEvent dieievent) {
    if (onTime) {
      onTime = false;
      // The logout and the switch to login run 2 seconds after the first such event.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          IMLiveKit.Companion.getInstance().unInitIM();
          UserUtils.logout();
          Cache.clear();
          DBHelper.getIntance().deletall();
          startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
      }, 2000);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(OpenWebViewEvent bannerEvent) {
    if (!TextUtils.isEmpty(bannerEvent.getUrl())) {
      // The sticky event is removed once it has a URL, so it is not delivered again; an event with
      // an empty URL stays sticky.
      EventBus.getDefault().removeStickyEvent(bannerEvent);
      if (!TextUtils.isEmpty(bannerEvent.getTitle())) {
        // The title works as a selector: "0" opens the URL in a web view, "1" opens the banner
        // list with it, and any other title is ignored.
        if (bannerEvent.getTitle().equals("0")) {
          String url = bannerEvent.getUrl();
          if (!TextUtils.isEmpty(url)) {
            RouterFragmentActivity.start(getContext(), WebViewFragment.class, "", url);
          }
        } else if (bannerEvent.getTitle().equals("1")) {
          RouterFragmentActivity.start(getContext(), BannerDetailListFragment.class, 1, "",
              bannerEvent.getUrl());
        }
      }
    }
  }

  @Subscribe
  public void onEvent(LoginOkEvent loginOkEvent) {
    if (loginOkEvent != null) {
      int type = loginOkEvent.getType();
      if (type == 1) {
        // Only type 1 triggers a join attempt, 10 ms later.
        mHandler.postDelayed(mRetryJoinRunnable, 10);
      }
    }
  }

  /**
   * Created while the activity is constructed, so it runs its tasks on the main thread.
   */
  private Handler mHandler = new Handler();
  /**
   * 自动重新连接群聊室
   */
  private Runnable mRetryJoinRunnable = new Runnable() {
    @Override
    public void run() {
      // Clears any other queued copy of this runnable, so only one join attempt is pending at a
      // time.
      mHandler.removeCallbacks(this);
      LogUtils.e(IMTAG, "LoginOkEvent: 准备 joinGroup: ");
      joinGroup(TCConstants.Companion.getGLOBAL_GROUP());
    }
  };

  private int retryJoinTime = 1;

  /**
   * 加入群聊
   */
  protected void joinGroup(String groupId) {
    LogUtils.e(IMTAG, "joinGroup: " + groupId
        + " currentRoomId: " + TCConstants.Companion.getGLOBAL_GROUP());
    IMLiveKit.Companion.getInstance().joinGroup(groupId, new TIMCallBack() {
      @Override
      public void onError(int i, String s) {
        LogUtils.e(IMTAG, "joinGroup onError: " + groupId + " : " + i + " : " + s);
        if (groupId.equals(String.valueOf(TCConstants.Companion.getGLOBAL_GROUP()))) {
          // Code 10013 from the global group is handled as a successful join.
          if (i == 10013) {
            LogUtils.e(IMTAG, "joinGroupSuccess: " + groupId + " : " + i + " : " + s);
            joinGroupSuccess(groupId);
          } else if (i == 6013 || i == 6014) {
            // Codes 6013 and 6014 re-initialise IM with true before the failure is reported.
            IMLiveKit.Companion.getInstance().initIM(true);
            joinGroupFailed(groupId, i, s);
          } else {
            joinGroupFailed(groupId, i, s);
          }
        }
        if (groupId.equals(TCConstants.Companion.getGLOBAL_GROUP()) && i != 10013) {
          // Codes 10010 and 10015 call createBChatRoom instead of scheduling another retry.
          if (i == 10010 || i == 10015) {
            IMLiveKit.Companion.getInstance().createBChatRoom();
          } else {
            //按斐波那契数列递增的间隔重试
            if (retryJoinTime > 10) retryJoinTime = 1;
            retryJoinTime++;
            int actionTime = FeibonaqiUtils.fibonacciNormal(retryJoinTime);
            // fibonacciNormal's result is taken as seconds and multiplied by 1000 for the handler
            // delay.
            mHandler.postDelayed(mRetryJoinRunnable, actionTime * 1000);
          }
          LogUtils.e(IMTAG, "joinGroupError: " + groupId + " : " + i + " : " + s);
        }
      }

      @Override
      public void onSuccess() {
        if (groupId.equals(TCConstants.Companion.getGLOBAL_GROUP())) {
          LogUtils.e(IMTAG, "joinGroupSuccess: " + groupId);
          joinGroupSuccess(groupId);
        } else if (groupId.equals(String.valueOf(TCConstants.Companion.getGLOBAL_GROUP()))) {
          LogUtils.e(IMTAG, "BaseLiveFragment.java: joinGroup: " + "groupId: " + groupId
              + " currentRoomId: " + TCConstants.Companion.getGLOBAL_GROUP());

          IMLiveKit.Companion.getInstance().checkAndExitGroupRoom(groupId);

          joinGroupSuccess(groupId);
        }
      }
    });
  }

  /**
   * 加入群聊成功
   */
  protected void joinGroupSuccess(String currentRoomId) {
    LogUtils.e(IMTAG, "joinGroupSuccess: " + currentRoomId);
    // The room id is passed to setOpenIdentify before the unread-count check is posted.
    IMLiveKit.Companion.getInstance().setOpenIdentify(currentRoomId);

    //检查未读消息
    EventBus.getDefault().post(new CheckUnreadCountEvent());
  }

  /**
   * 加入群聊失败
   */
  protected void joinGroupFailed(String roomId, int errCode, String errMsg) {
    LogUtils.e(IMTAG, "joinGroupFailed: " + roomId + " : " + errCode + " : " + errMsg);
  }

  /**
   * 退出群聊
   */
  protected void quitGroup(long currentRoomId) {
    // Converts the long id to its decimal string and delegates.
    quitGroup(String.valueOf(currentRoomId));
  }

  protected void quitGroup(String currentRoomId) {
    // Both outcomes are only logged; the activity changes no state here.
    IMLiveKit.Companion.getInstance().quitGroup(currentRoomId, new TIMCallBack() {
      @Override
      public void onError(int i, String s) {
        LogUtils.e(IMTAG, "quitGroupError: " + currentRoomId + " : " + i + " : " + s);
      }

      @Override
      public void onSuccess() {
        LogUtils.e(IMTAG, "quitGroupSuccess: " + currentRoomId);
      }
    });
  }

  @Subscribe
  public void onEvent(LanguageEvent event) {
    if (event != null) {
      Intent recreate = new Intent(MainActivity.this, MainActivity.class);
      // CLEAR_TASK with NEW_TASK clears the whole task and starts a fresh MainActivity, so every
      // screen is recreated.
      recreate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
          Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(recreate);
    }
  }
}
