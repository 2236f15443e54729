/*
 * Runs a chat screen whose behaviour depends on the static MessageFragment.chatId, which
 * initEventAndData sets from the first fragment argument. For service chats, the presenter loads
 * and sends records, and a Handler runnable polls again every REFRESH_TIME_DELAY ms. For IM chats,
 * history comes through a fallback chain: the local Tencent IM cache, then getMessage, then either
 * the local database in robot mode or an IMLiveKit request answered by a C2CMessagesListEntity
 * event. Sending puts IM1C2CChat JSON into a TIMTextElem, adds it to the adapter and posts
 * im1C2CChatDao on EventBus; privilegeCode decides whether it also goes out through IMLiveKit. The
 * rest switches between the emoji panel and the soft keyboard, and runs a draggable contact bubble
 * with two animated icons.
 */
package com.evsavia.nclr.fragment.message.chat;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.message.DeleteUserMessageInDBEvent;
import com.evsavia.nclr.fragment.message.MessageFragment;
import com.evsavia.nclr.fragment.message.OfficeMessageRecordBeanBase;
import com.evsavia.nclr.fragment.message.UpdateMessageListHead;
import com.evsavia.nclr.im.dao.DBHelper;
import com.evsavia.nclr.im.easyemoji.CircleIndicator;
import com.evsavia.nclr.im.easyemoji.EmoJiContainerAdapter;
import com.evsavia.nclr.im.easyemoji.EmoJiHelper;
import com.evsavia.nclr.im.easyemoji.MuiltsViewPager;
import com.evsavia.nclr.im.entity.C2CMessagesListEntity;
import com.evsavia.nclr.im.entity.IM1C2CChat;
import com.evsavia.nclr.im.entity.TXIMLoginResultEvent;
import com.evsavia.nclr.im.entity.UpdateMessageListEvent;
import com.evsavia.nclr.listener.CustomClickListener;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.DebugUtils;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.KeyboardUtil;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.NetUtil;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.SensitiveWordUtil;
import com.evsavia.nclr.utils.StatusBarHeightUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.TextLengthFilter;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.round.RoundTextView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.zj.uni.support.im.IMLiveKit;
import com.zj.uni.support.im.IMMessageMgr;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One screen for two kinds of chat, keyed by the static MessageFragment.chatId. The service ids
 * (-2 online service, -3 family service, per initTitle) use ChatListAdapter and presenter calls.
 * Ids >= 0 and -110 (system, whose history loads from Tencent IM) use ChatC2CListAdapter and
 * Tencent IM. Exactly one of the two adapters is non-null.
 */
public class ChatListFragment extends MVPBaseFragment<ChatListContract.View,ChatListPresenter> implements ChatListContract.View {

    private static final String TAG = "ChatListFragment";

    /**
     * Request code that callers pass to checkCallPermission; onRequestPermissionsResult acts only
     * on this code and ignores any other.
     */
    public final int REQUEST_CALL_PERMISSION=10111;
    /**
     * These four constants are copied into phoneNumber and wxNumber: the service pair for chatId
     * -2 in initEventAndData, and the family pair only from onGetQuerySystemConfigByTypeError.
     */
    private final String KEFU_PHONE_NUMBER="";//联系系统客服电话
    private final String KEFU_WEIXIN="sample_support";//联系系统微信
    private final String JIAZU_PHONE_NUMBER="";//联系家族电话
    private final String JIAZU_WEIXIN="sample_family";//联系家族微信

    /**
     * Created only when chatId is negative and not -110, and null otherwise; the keyboard and
     * scroll code checks which of the two adapters is set before using it.
     */
    private ChatListAdapter mChatListAdapter;
    /**
     * Created for chatId >= 0 and for -110; the IM send, delete and event handlers below call it
     * directly.
     */
    private ChatC2CListAdapter mChatC2CListAdapter;
    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.appbar)
    View appBar;
    @BindView(R.id.fragment_chat_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_chat_input_area)
    View inputArea;
    @BindView(R.id.fragment_chat_input_Line)
    View inputLine;
    @BindView(R.id.et_input)
    EditText editText;
    /**
     * Its background is switched between grey and blue by the TextWatcher in initInputView,
     * depending on whether the field has text.
     */
    @BindView(R.id.tv_btnSendMsg)
    RoundTextView tvBtnSendMsg;
    @BindView(R.id.iv_toolbar_right)
    ImageView toolbarRight;
    /**
     * Shown in place of the input bar for every negative chat id, and for peers when
     * demandCanSpeak reports that chatting is not allowed.
     */
    @BindView(R.id.tv_deliver)
    TextView tv_deliver;
    @BindView(R.id.iv_toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.iv_emoji)
    ImageView mEmoJiView;
    /**
     * Its height is set to the stored keyboard height in onSupportVisible, so the panel fills the
     * space the soft keyboard would take.
     */
    @BindView(R.id.fragment_chat_emoji_container)
    LinearLayout mEmoJiContainer;
    @BindView(R.id.mMuiltsViewPager)
    MuiltsViewPager emojiViewPager;//表情切换盒子
    @BindView(R.id.circle_indicator_rv)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_toContact)
    ImageView ivToContact;//客服头像联系方式
    @BindView(R.id.iv_toContact_phone)
    ImageView ivToContactWithPhone;//客服电话联系
    @BindView(R.id.iv_toContact_weixin)
    ImageView ivToContactWithWx;//客服微信联系

    /**
     * Obtained in initEventAndData; showEmojiKeyboard and hideEmojiKeyboard use it to hide or show
     * the soft input for editText.
     */
    private InputMethodManager imm;

    //是否打开表情键盘
    private boolean isShowEmoji;
    //键盘是否正弹出
    private boolean keyboardisActive;

    private String phoneNumber;//系统客服/家族电话联系方式
    private String wxNumber;//系统客服/家族微信号
    private String userName;//聊天用户昵称
    private String userHead;//用户头像
    private boolean isRobot;//是否是机器人
    private long preKefuRecordTime1 = 0; //时间戳保存
    private long preKefuRecordTime2 = 0; //时间戳保存
    /**
     * Gates sending in sendMessage. A value of 0 sends through IMLiveKit, and -300091 keeps the
     * message local with the robot flag set. Four listed codes only show a toast, and any other
     * value starts presenter.checkPrivilege. It starts at 0 and changes through setPrivilegeCode
     * and through type 5 and type 6 IM1C2CChat events.
     */
    private int privilegeCode;

    /**
     * im1C2CChat is serialized to JSON into each outgoing TIMTextElem, while im1C2CChatDao
     * receives the same message text and time and is posted on EventBus after a send. For chatId
     * >= 0 both get their data in initEventAndData.
     */
    private IM1C2CChat im1C2CChat=new IM1C2CChat();
    private IM1C2CChat im1C2CChatDao=new IM1C2CChat();
    private boolean haveKefuRecord=false;//是否已有欢迎消息
    private boolean hadDeleted=false;//是否已经删除欢迎消息
    /**
     * Stores all params as one Serializable array under "fragment_args". initEventAndData expects
     * them in the order chatId, userName, userHead. The first must be a Long, because the (long)
     * cast on an Object unboxes only a Long. For example, newInstance(123L, "nick", "url") opens
     * chat 123 titled "nick".
     */
    public static ChatListFragment newInstance(Object... params) {
        Bundle bundle = new Bundle();
        ChatListFragment fragment = new ChatListFragment();
        bundle.putSerializable("fragment_args", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Quadrant of the contact bubble chosen in showContactTo; hideContactTo reads it to move the
     * icons back the opposite way.
     */
    private enum DERECTION {
        DERECTION_LEFT_TOP, DERECTION_RIGHT_TOP, DERECTION_LEFT_BOTTOM, DERECTION_RIGHT_BOTTOM
    }

    /** 客服/家族气泡数据 @{ */
    private volatile boolean isShowContact = false;// 是否正显示出联系方式图标
    private volatile boolean isAnimationDoing = false;// 特效动画是否正执行
    private int downX;// 按下的x坐标
    private int downY;// 按下的y坐标
    private int lastX;// 上次触摸的x坐标
    private int lastY;// 上次触摸的y坐标
    private long downTime;// 单击按下的时间戳
    /**
     * Starts as RIGHT_BOTTOM. When showContactTo matches no quadrant (top equal to topMargin, or
     * left equal to lefMargin), it keeps its previous value.
     */
    private DERECTION showDerection = DERECTION.DERECTION_RIGHT_BOTTOM;

    private int top = 0;// 客服气泡顶偏移
    private int left = 0;// 客服气泡左偏移
    private int topMargin;// 联系方式图标顶偏移
    private int lefMargin;// 联系方式图标左偏移
    /**
     * Re-read from the bubble's measured height on every touch, so it is 0 until the first touch
     * and any offsets computed before then are 0.
     */
    private int iconSize;// 联系方式图标实际尺寸

    /** end @} */

    private int REFRESH_TIME_DELAY =9000;
    /**
     * Created with the no-arg constructor, so it posts to the Looper of the thread that builds the
     * fragment. loadData and the runnable post to it; destroy and onDestroy remove the runnable.
     */
    private Handler mRefreshHandler = new Handler();
    // 定时刷新客服/家族消息记录
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The boolean passed to the presenter is true only when the list cannot scroll further
            // down. For example, a user who has scrolled up to read older records makes
            // canScrollVertically(1) true, so the refresh is getkefuMessageRecord(false).
            if (isKefuLastItemVisible()) {
                if (MessageFragment.chatId == -2) {
                    presenter.getkefuMessageRecord(true);
                } else if (MessageFragment.chatId == -3) {
                    presenter.getJiazuMessageRecord(true);
                }
            } else {
                if (MessageFragment.chatId == -2) {
                    presenter.getkefuMessageRecord(false);
                } else if (MessageFragment.chatId == -3) {
                    presenter.getJiazuMessageRecord(false);
                }
            }
            // Removing before re-posting leaves a single pending copy, so the loop ticks every
            // REFRESH_TIME_DELAY ms (9000 as set) until destroy or onDestroy removes it.
            mRefreshHandler.removeCallbacks(this);
            mRefreshHandler.postDelayed(this, REFRESH_TIME_DELAY);
        }
    };

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initImmersionBar() {
        // Destroys any bar the host BaseActivity already holds, then builds this fragment's own
        // bar with ADJUST_PAN keyboard handling. The cast assumes _mActivity is a BaseActivity,
        // and an IllegalArgumentException during setup is swallowed.
        try{
            //设置共同沉浸式样式
            if(((BaseActivity) _mActivity).getmImmersionBar()!=null){
                ((BaseActivity) _mActivity).getmImmersionBar().destroy();
            }
            mImmersionBar = ImmersionBar.with(_mActivity);
            mImmersionBar
                    .navigationBarWithKitkatEnable(false)    //有导航栏的情况下，activity是否内容需要自动布局，默认为true
                    .keyboardEnable(true)                           //解决软键盘与底部输入框冲突问题
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)  //单独指定软键盘模式
                    .setOnKeyboardListener(new OnKeyboardListener() {      //软键盘监听回调, keyboardEnable为true才回调此方法
                        @Override
                        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                            // An opening keyboard replaces the emoji panel: the flag is cleared,
                            // the panel is hidden, its button icon is reset, and the list scrolls
                            // to the last row of whichever adapter exists.
                            if (isPopup) {
                                isShowEmoji = false;
                                keyboardisActive = true;
                                mEmoJiContainer.setVisibility(View.GONE);
                                mEmoJiView.setImageResource(R.mipmap.ic_expression);
                                // On ROMs matched by RomUtils.isVivo(), the input area is hidden
                                // and made visible again in a posted runnable, which forces a new
                                // layout pass after the keyboard appears and before focus and
                                // scrolling.
                                if (RomUtils.isVivo()) {
                                    inputArea.setVisibility(View.GONE);
                                    inputArea.post(()->{
                                                inputArea.setVisibility(View.VISIBLE);
                                                editText.requestFocus();
                                                if (mChatListAdapter != null) {
                                                    mRecyclerView.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                                                } else if (mChatC2CListAdapter != null) {
                                                    mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                                                }
                                            }
                                    );
                                } else {
                                    if (mChatListAdapter != null) {
                                        mRecyclerView.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                                    } else if (mChatC2CListAdapter != null) {
                                        mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                                    }
                                }

                            } else {
                                // On close, the panel takes the keyboard's place only if
                                // isShowEmoji is set. showEmojiKeyboard hides the soft input
                                // first, so when the keyboard was up, this is where the panel
                                // becomes visible.
                                keyboardisActive = false;
                                if (isShowEmoji) {
                                    mEmoJiContainer.setVisibility(View.VISIBLE);
                                    if (mChatC2CListAdapter != null) {
                                        mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                                    }
                                }
                            }
                        }
                    })
                    .statusBarColorInt(Color.WHITE)
                    .statusBarDarkFont(true,0.2f)
                    .init();
        }catch (IllegalArgumentException ex){

        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        DebugUtils.assertNotNull(mParameters, "参数不能为空！");
        // The chat id must be stored before initTitle, initInputView and the adapter choice,
        // because all of them branch on the static MessageFragment.chatId.
        MessageFragment.chatId = (long) mParameters[0];
        presenter.getSensitiveWord();
        LogUtils.e("wcgIm","chatId="+MessageFragment.chatId);
        if (MessageFragment.chatId == -2) {
            phoneNumber=KEFU_PHONE_NUMBER;
            wxNumber=KEFU_WEIXIN;
        } else if (MessageFragment.chatId == -3) {
            // For the family chat, the contact details depend on this config query;
            // onGetQuerySystemConfigByTypeError fills them with the JIAZU_ constants.
            presenter.getQuerySystemConfigByType(1);
        }
        // Name and avatar are optional and stay null when missing. initTitle reads mParameters[1]
        // for every id other than -110, -2 and -3, so those chats need at least two arguments.
        if (mParameters.length > 1) {
            userName = (String) mParameters[1];
        }
        if (mParameters.length > 2) {
            userHead = (String) mParameters[2];
        }
        // Only peer chats (chatId >= 0) get a message template. Sender fields come from the cached
        // user info, and receiver fields from the arguments, with the nickname passed through
        // SensitiveWordUtil. The type is 4, which sendMessage sets again before each send.
        if(MessageFragment.chatId>=0) {
            IM1C2CChat.IM1C2CChatData data=new IM1C2CChat.IM1C2CChatData();
            data.setUserId(Long.valueOf(UserUtils.getUserInfo().getUserId()));
            data.setAnchorLevel((int) Cache.getUserInfo().getLevel());
            data.setNickname(Cache.getUserInfo().getNickname());
            data.setAvatar(Cache.getUserInfo().getAvatar());

            data.setReceiveId(MessageFragment.chatId);
            data.setToNickName(SensitiveWordUtil.getInstance().replace(userName));
            data.setToAvatar(userHead);
            data.setType(4);
            im1C2CChat.setData(data);
            im1C2CChatDao.setData(data);

        }
        initTitle();
        initInputView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Without an item animator, add, remove and notifyItemChanged redraw rows at once, with no
        // change animation.
        mRecyclerView.setItemAnimator(null);
        // Negative ids other than -110 get ChatListAdapter; every other id gets
        // ChatC2CListAdapter. For example, -2 gives ChatListAdapter, while -110 and 42 give
        // ChatC2CListAdapter.
        if (MessageFragment.chatId < 0 && MessageFragment.chatId != -110) {
            mChatListAdapter = new ChatListAdapter(MessageFragment.chatId);
            mChatListAdapter.setContext(_mActivity);
            mChatListAdapter.setOnDeleteMessageInterface(new ChatListAdapter.OnDeleteMessageInterface() {
                @Override
                public void OnDelete(OfficeMessageRecordBeanBase baseMessage) {
                    // Removal only touches the adapter's list. hadDeleted is set when the removed
                    // text equals either cached welcome message or the app name.
                    mChatListAdapter.listData.remove(baseMessage);
                    mChatListAdapter.notifyDataSetChanged();

                    String msg2= Cache.getWelcomeMsg2Config();
                    String msg1= Cache.getWelcomeMsg1Config();
                    if(baseMessage.getMessage().equals(msg2)||baseMessage.getMessage().equals(msg1)||baseMessage.getMessage().equals(MyApplication.getApplication().getResources().getString(R.string.app_name))){
                        hadDeleted=true;//记录是否已删除欢迎消息
                    }
                }
            });
            mRecyclerView.setAdapter(mChatListAdapter);
        } else {
            mChatC2CListAdapter = new ChatC2CListAdapter(MessageFragment.chatId);
            mChatC2CListAdapter.setContext(_mActivity);
            mChatC2CListAdapter.setOnDeleteMessageInterface(new ChatC2CListAdapter.OnDeleteMessageInterface() {
                @Override
                public void OnDelete(TIMMessage timMessage) {
                    // Robot-mode messages exist only in the local database, so they are deleted
                    // there by message time and the message list is told to refresh. Otherwise the
                    // message is deleted through IMLiveKit. In both cases the row leaves the
                    // adapter.
                    IM1C2CChat im1C2CChat=transferTIMMessage(timMessage);
                    if (isRobot) {
                        DBHelper.getIntance().deleteC2CPrivateMessageByMessageTime(im1C2CChat.getData().getMessageTime());//删除数据库中消息
                        EventBus.getDefault().post(new UpdateMessageListEvent());//刷新消息列表
                    } else {
                        IMLiveKit.Companion.getInstance().deleteC2CCustomMessage(timMessage);
                    }
                    mChatC2CListAdapter.remove(timMessage);
                }

                @Override
                public void reSendC2CCustomMessage(int position,TIMMessage timMessage,String message) {
                    // Resending is refused unless the current code allows sending (0 or -300091);
                    // a new privilege check starts and the user is asked to retry later.
                    if (privilegeCode != 0 && privilegeCode != -300091) {
                        presenter.checkPrivilege(MessageFragment.chatId);
                        PromptUtils.getInstance().showShortToast("请稍后重试");
                        return;
                    }
                    // The failed copy is removed from both the list and IM storage. A new
                    // TIMMessage is built from im1C2CChat with resend set to true and is not added
                    // here; the send callbacks add messages marked resend once IMLiveKit answers.
                    mChatC2CListAdapter.remove(timMessage);
                    IMLiveKit.Companion.getInstance().deleteC2CCustomMessage(timMessage);

                    im1C2CChat.getData().setType(4);
                    String cus_msg = SensitiveWordUtil.getInstance().replace(message);
                    im1C2CChatDao.getData().setMessage(cus_msg);
                    TIMMessage timMessage1 = new TIMMessage();
                    // Stored times are timestamp()*1000, scaling the SDK value up by a thousand;
                    // for example, a timestamp of 5 is stored as 5000.
                    im1C2CChat.getData().setMessageTime(timMessage1.timestamp()*1000);
                    im1C2CChatDao.getData().setMessageTime(timMessage1.timestamp()*1000);
                    // If serialization throws, the resend ends here without sending, after the old
                    // copy has already been removed.
                    try {
                        TIMTextElem textElem = new TIMTextElem();
                        im1C2CChat.getData().setResend(true);
                        textElem.setText(UniJsonUtil.getInstance().toJsonString(im1C2CChat));
                        timMessage1.addElement(textElem);
                    } catch (Exception e) {
                        return;
                    }
                    // index is the current last row. sendC2CCustomMessage refreshes that row with
                    // notifyItemChanged when the send finishes.
                    int index = mChatC2CListAdapter.getDataSize() - 1;

                    // The robot flag on the copy posted to EventBus is true only for code -300091.
                    im1C2CChatDao.getData().setRobot(privilegeCode == -300091);
                    // setPrivilegeCode stores the code again and sends only when it is 0.
                    setPrivilegeCode(privilegeCode, index, timMessage1);

                    EventBus.getDefault().post(im1C2CChatDao);
                }
            });
            mRecyclerView.setAdapter(mChatC2CListAdapter);
            mChatC2CListAdapter.setLastAvatar(userHead);
        }
        initEmoJiContainer();
        // Service and system chats skip the permission check and load at once. Peer chats first
        // ask the server whether chatting is allowed, which toggles the input views. They then
        // call setPrivilegeCode(0), which loads history because the list is still empty.
        if (MessageFragment.chatId == -110 || MessageFragment.chatId == -2 || MessageFragment.chatId == -3) {//系统消息或客服消息或家族消息不需要验证
            isRobot = false;
            loadData();
        } else {
            demandCanSpeak(MessageFragment.chatId+"");
            this.setPrivilegeCode(0);
        }
    }

    /**
     * Stores the code and derives isRobot from it. It starts loading only while the IM list is
     * empty, so later checks do not reload history. It dereferences mChatC2CListAdapter, which
     * exists only in IM chats.
     */
    @Override
    public void setPrivilegeCode(int results) {
        privilegeCode = results;
        LogUtils.e("wcgIm","privilegeCode="+privilegeCode);
        // isRobot also steers the history chain: getC2CMessageListCach reads the local database
        // only when it is true.
        isRobot = privilegeCode==-300091;
        if (mChatC2CListAdapter.getDataSize()==0) {
            loadData();
        }
    }

    /**
     * Records the code, then sends the given message only when the code is 0; for any other code
     * the message is left as already added, without a send.
     */
    @Override
    public void setPrivilegeCode(int results, int position,TIMMessage timMessage) {
        setPrivilegeCode(results);
        if (results == 0) {
            sendC2CCustomMessage(position, timMessage);
        }
    }

    /**
     * Each time the fragment becomes visible, the emoji flag is reset and the panel height is set
     * to the stored keyboard height, so the panel and the keyboard take the same height under the
     * input bar.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isShowEmoji = false;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEmoJiContainer.getLayoutParams();
        layoutParams.height = KeyboardUtil.getKeyboardHeight(getContext());
        mEmoJiContainer.setLayoutParams(layoutParams);
    }

    /**
     * EmoJiHelper writes into editText, and its pages feed the ViewPager and its indicator. The
     * emoji button toggles on isShowEmoji through CustomClickListener(200); taps that listener
     * reports as fast clicks do nothing.
     */
    private void initEmoJiContainer() {
        EmoJiHelper emoJiHelper = new EmoJiHelper(1, getContext(), editText);
        EmoJiContainerAdapter containerAdapter = new EmoJiContainerAdapter(emoJiHelper.getPagers());
        emojiViewPager.setAdapter(containerAdapter);
        mCircleIndicator.setViewPager(emojiViewPager);
        mEmoJiView.setOnClickListener(new CustomClickListener(200) {
            @Override
            protected void onSingleClick(View v) {
                if (isShowEmoji) {
                    hideEmojiKeyboard();
                } else {
                    showEmojiKeyboard();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Touching the list dismisses both the keyboard and the panel and resets both flags.
        // Returning false lets the RecyclerView still scroll and handle clicks.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View view = _mActivity.getCurrentFocus();
                    if (view != null) {
                        KeyboardUtil.hideKeyboard(view);
                        view.clearFocus();
                    }
                    isShowEmoji = false;
                    keyboardisActive = false;
                    mEmoJiContainer.setVisibility(View.GONE);
                    mEmoJiView.setImageResource(R.mipmap.ic_expression);
                }
                return false;
            }
        });
    }

    /**
     * If the soft keyboard is down, the panel appears here at once. If it is up, the
     * keyboard-close callback in initImmersionBar shows the panel after hideSoftInputFromWindow
     * takes effect. The icon switches to the keyboard image, so the next tap calls
     * hideEmojiKeyboard.
     */
    public void showEmojiKeyboard() {
        LogUtils.e(TAG, "showEmojiKeyboard()");
        if (!keyboardisActive) {
            mEmoJiContainer.setVisibility(View.VISIBLE);
            if (mChatC2CListAdapter != null) {
                mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
            }
        }
        mEmoJiView.setImageResource(R.mipmap.ic_keyboard);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (mChatC2CListAdapter != null) {
            mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
        }
        setEmojiShow(true);
    }

    /**
     * Marks the keyboard as active before showing it, so a quick second tap goes through the
     * keyboard-up path of showEmojiKeyboard. The panel itself is hidden by the keyboard-open
     * callback, not here.
     */
    private void hideEmojiKeyboard() {
        LogUtils.e(TAG, "hideEmojiKeyboard()");
        keyboardisActive = true;
        mEmoJiView.setImageResource(R.mipmap.ic_expression);
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
        setEmojiShow(false);
    }

    private void setEmojiShow(boolean show) {
        isShowEmoji = show;
    }

    /**
     * True when the list cannot scroll further down (direction 1): either the last row is on
     * screen or all content fits.
     */
    private boolean isKefuLastItemVisible() {
        return !mRecyclerView.canScrollVertically(1);
    }

    /**
     * Every negative chat id gets tv_deliver instead of an input bar. Peer chats get the bar, a
     * Send IME action, two input filters and a watcher for the send button colour, and
     * demandCanSpeak can later switch these views.
     */
    private void initInputView() {
        if (MessageFragment.chatId < 0) {
            inputArea.setVisibility(View.GONE);
            inputLine.setVisibility(View.GONE);
            tv_deliver.setVisibility(View.VISIBLE);
        } else {
            tv_deliver.setVisibility(View.GONE);
            inputArea.setVisibility(View.VISIBLE);
            inputLine.setVisibility(View.VISIBLE);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returns true for every IME action, so the editor consumes all of them; only
                    // IME_ACTION_SEND sends.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendMessage();
                    }
                    return true;
                }
            });
            // Filters run in array order, so each insertion first passes getInputFilterEmoji,
            // which trims it to 400 characters, and then TextLengthFilter with a limit of 400.
            InputFilter[] filters = {getInputFilterEmoji(), new TextLengthFilter(400, "")};
            editText.setFilters(filters);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                    // i2 is the number of inserted characters. Any insertion turns the button
                    // blue, and a deletion turns it grey only when the field is left empty. For
                    // example, deleting the last character gives i2 = 0 and length 0, so the
                    // button turns grey.
                    if (i2 <= 0) {
                        if (charSequence.length() <= 0) {
                            tvBtnSendMsg.getDelegate().setBackgroundColor(Color.parseColor("#cccccc"));
                        } else {
                            tvBtnSendMsg.getDelegate().setBackgroundColor(Color.parseColor("#1592FF"));
                        }
                    } else {
                        tvBtnSendMsg.getDelegate().setBackgroundColor(Color.parseColor("#1592FF"));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Only truncates, whatever the name says: a source longer than 400 characters is cut to its
     * first 400, the text is copied into a buffer, and spans from the given range are copied onto
     * a SpannableString when the source is Spanned. For example, pasting 450 characters keeps the
     * first 400.
     */
    public InputFilter getInputFilterEmoji() {
        return new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() > 400) {
                    source = source.subSequence(0, 400);
                }
                StringBuffer buffer = new StringBuffer(source);
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    /**
     * Checks run in order: network, then non-blank trimmed text, then sensitive-word replacement,
     * and the replaced text is what gets sent. Service chats hand the text to the presenter and
     * clear the field; peer chats branch on privilegeCode.
     */
    private void sendMessage() {
        if(NetUtil.getNetWorkState(MyApplication.getApplication())==NetUtil.NETWORK_NONE){
            PromptUtils.getInstance().showShortToast("网络连接不可用");
            return;
        }
        String message = editText.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            PromptUtils.getInstance().showShortToast("内容不能为空");
            return;
        }
        String pm_meg=SensitiveWordUtil.getInstance().replace(message);
        if (MessageFragment.chatId == -2) {
            presenter.sendKefuMessage(pm_meg);
            editText.setText("");
        } else if (MessageFragment.chatId == -3) {
            presenter.sendJiazuMessage(pm_meg);
            editText.setText("");
        } else {
            // These four codes only show a toast and keep the typed text in the field.
            if (privilegeCode == -500075) {//私信维护
                PromptUtils.getInstance().showShortToast("私信功能暂时维护中");
            } else if (privilegeCode == -300042) {
                PromptUtils.getInstance().showShortToast("你已被Ta加入黑名单");
            } else if (privilegeCode == -300043) {
                PromptUtils.getInstance().showShortToast("Ta已被你加入黑名单");
            } else if (privilegeCode == -500087) {
                PromptUtils.getInstance().showShortToast("您的私信已被冻结，请联系客服～");
            } else if (privilegeCode == 0 || privilegeCode == -300091) {
                // For sendable codes, resend is cleared and the message JSON is built. The row is
                // added to the list before any network result and scrolled into view.
                im1C2CChat.getData().setResend(false);
                im1C2CChat.getData().setMessage(pm_meg);
                im1C2CChat.getData().setType(4);

                im1C2CChatDao.getData().setMessage(pm_meg);
                TIMMessage timMessage = new TIMMessage();
                im1C2CChat.getData().setMessageTime(timMessage.timestamp()*1000);
                im1C2CChatDao.getData().setMessageTime(timMessage.timestamp()*1000);
                // If serialization throws, the method returns before adding the row or clearing
                // the field, so the text stays.
                try {
                    TIMTextElem textElem = new TIMTextElem();
                    textElem.setText(UniJsonUtil.getInstance().toJsonString(im1C2CChat));
                    timMessage.addElement(textElem);
                } catch (Exception e) {
                    return;
                }
                mChatC2CListAdapter.add(timMessage);
                int index = mChatC2CListAdapter.getDataSize() - 1;
                mRecyclerView.smoothScrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                // With -300091 nothing goes through IMLiveKit, and the copy posted on EventBus has
                // robot set to true. Otherwise the code is 0 here, so the message is sent and its
                // row index is passed on for the later refresh.
                if (privilegeCode== -300091){
                    im1C2CChatDao.getData().setRobot(true);
                }else {
                    im1C2CChatDao.getData().setRobot(false);
                    setPrivilegeCode(0, index, timMessage);
                }

                EventBus.getDefault().post(im1C2CChatDao);
                editText.setText("");
            } else {
                // Any other code, such as the -1 set after an unblock event, starts a new check
                // while the typed text stays in the field.
                presenter.checkPrivilege(MessageFragment.chatId);
                PromptUtils.getInstance().showShortToast("请稍后重试");
            }
        }
    }

    /**
     * Sends to the user id chatId. Both callbacks parse the JSON back out of element 0. Messages
     * marked resend are not yet in the list, so they are added here and posted on EventBus with
     * robot set to false; first sends only have row index refreshed. A failure also shows a toast.
     */
    private void sendC2CCustomMessage(int index, TIMMessage timMessage) {
        IMLiveKit.Companion.getInstance().sendC2CCustomMessage(String.valueOf(MessageFragment.chatId), timMessage, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String desc) {
                TIMTextElem textElem = (TIMTextElem) timMessage.getElement(0);
                IM1C2CChat im1C2CChat = UniJsonUtil.getInstance().parse(textElem.getText(), IM1C2CChat.class);
                if(im1C2CChat!=null&&im1C2CChat.getData()!=null&&im1C2CChat.getData().isResend()){
                    mChatC2CListAdapter.add(timMessage);
                    mRecyclerView.smoothScrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                    im1C2CChatDao.getData().setRobot(false);
                    EventBus.getDefault().post(im1C2CChatDao);
                }
                mChatC2CListAdapter.notifyItemChanged(index);
                PromptUtils.getInstance().showShortToast("消息发送失败，请重新发送");
            }

            @Override
            public void onSuccess(Object... result) {
                TIMTextElem textElem = (TIMTextElem) timMessage.getElement(0);
                IM1C2CChat im1C2CChat = UniJsonUtil.getInstance().parse(textElem.getText(), IM1C2CChat.class);
                if(im1C2CChat!=null&&im1C2CChat.getData()!=null&&im1C2CChat.getData().isResend()){
                    mChatC2CListAdapter.add(timMessage);
                    mRecyclerView.smoothScrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                    im1C2CChatDao.getData().setRobot(false);
                    EventBus.getDefault().post(im1C2CChatDao);
                }
                mChatC2CListAdapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * -110, -2 and -3 have fixed titles, and every other id uses mParameters[1]. The right toolbar
     * icon is hidden in every branch; the last branch also sets its image.
     */
    private void initTitle() {
        if (MessageFragment.chatId == -110) {
            toolbarTitle.setText("系统 消息");
            toolbarRight.setVisibility(View.GONE);
        } else if (MessageFragment.chatId == -2) {
            toolbarTitle.setText("在线客服");
            toolbarRight.setVisibility(View.GONE);
        } else if (MessageFragment.chatId == -3) {
            toolbarTitle.setText("家族客服");
            toolbarRight.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText((String) mParameters[1]);
            toolbarRight.setVisibility(View.GONE);
            toolbarRight.setImageResource(R.mipmap.icon_more);
        }
    }


    /**
     * Stops polling, resets the static MessageFragment.chatId to 0 and finishes the host activity;
     * the back button and the back arrow both come here.
     */
    private void destroy() {
        mRefreshHandler.removeCallbacks(mRefreshRunnable);
        MessageFragment.chatId = 0;
        _mActivity.finish();
    }

    @Override
    public void onDestroy() {
        // Needed because the fragment can be destroyed without going through destroy(); without
        // it, the runnable would keep posting itself every 9 s.
        mRefreshHandler.removeCallbacks(mRefreshRunnable);
        super.onDestroy();
    }

    /**
     * Shows the progress dialog. IM chats (-110 and peers) start the history chain. Service chats
     * fetch once with true and start polling, after clearing earlier posts so a second call does
     * not run two loops.
     */
    private void loadData() {
        LogUtils.e("wcgIm","loadData");
        showProgressDialog();
        if (MessageFragment.chatId == -110) {
            getC2CMessageList();
        } else if (MessageFragment.chatId == -2) {
            presenter.getkefuMessageRecord(true);
            mRefreshHandler.removeCallbacksAndMessages(null);
            mRefreshHandler.postDelayed(mRefreshRunnable, REFRESH_TIME_DELAY);
        } else if (MessageFragment.chatId == -3) {
            presenter.getJiazuMessageRecord(true);
            mRefreshHandler.removeCallbacksAndMessages(null);
            mRefreshHandler.postDelayed(mRefreshRunnable, REFRESH_TIME_DELAY);
        } else {
            getC2CMessageList();
        }
    }

    /**
     * First step of the chain: up to 100 messages from the local Tencent IM store for this
     * conversation. The list is reversed before display, and the scroll to the last row waits 100
     * ms so the new rows are laid out first. An error or an empty result moves on to
     * getC2CMessageList2.
     */
    private void getC2CMessageList() {
        LogUtils.e("wcgIm","getC2CMessageList");
        TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                MessageFragment.chatId+"").getLocalMessage(100, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("wcgIm", "get message failed. code: " + code + " errmsg: " + desc);
                        getC2CMessageList2();
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        Log.d("wcgIm","获取缓存历史记录成功== " + timMessages.size());
                        if (timMessages!=null&&timMessages.size()>0){
                            List<TIMMessage> chatData = new ArrayList<>();
                            chatData.addAll(timMessages);
                            Collections.reverse(chatData);
                            mChatC2CListAdapter.setData(chatData);
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount()-1);
                                }
                            }, 100);
                            hideProgressDialog();
                        }else {
                            getC2CMessageList2();
                        }

                    }
                });
    }

    /**
     * Second step: the same request through getMessage instead of getLocalMessage, with the same
     * reversal and delayed scroll. An error or an empty result moves on to getC2CMessageListCach.
     */
    private void getC2CMessageList2() {
        LogUtils.e("wcgIm","getC2CMessageList2");
        TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                MessageFragment.chatId+"").getMessage(100, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("wcgIm", "get message failed. code: " + code + " errmsg: " + desc);
                        getC2CMessageListCach();
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        Log.d("wcgIm","获取历史记录成功== " + timMessages.size());
                        if (timMessages!=null&&timMessages.size()>0){
                            List<TIMMessage> chatData = new ArrayList<>();
                            chatData.addAll(timMessages);
                            Collections.reverse(chatData);
                            mChatC2CListAdapter.setData(chatData);
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount()-1);
                                }
                            }, 100);
                            hideProgressDialog();
                        }else {
                            getC2CMessageListCach();
                        }

                    }
                });
    }

    /**
     * Last step. In robot mode, history comes from the local database, and each IM1C2CChat row
     * becomes a TIMTextElem holding its JSON. Otherwise IMLiveKit is asked for the list if it is
     * logged in, and the answer arrives as a C2CMessagesListEntity event; if not,
     * onEvent(TXIMLoginResultEvent) restarts the chain after login.
     */
    private void getC2CMessageListCach() {
        LogUtils.e("wcgIm","getC2CMessageListCach");
        if (isRobot){
            List<IM1C2CChat> dbList = DBHelper.getIntance().getC2CPrivateMessageList(MessageFragment.chatId);
            // Database rows are displayed in the order returned, with no reversal; a row whose
            // serialization throws is still added as a message with no element.
            List<TIMMessage> chatData = new ArrayList<>(dbList.size());
            for (int i = 0; i < dbList.size(); i++) {
                TIMMessage timMessage = new TIMMessage();
                try {
                    TIMTextElem textElem = new TIMTextElem();
                    textElem.setText(UniJsonUtil.getInstance().toJsonString(dbList.get(i)));
                    timMessage.addElement(textElem);
                } catch (Exception e) {
                }
                chatData.add(timMessage);
            }
            if (chatData.size()>0){
                mChatC2CListAdapter.setData(chatData);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
                    }
                }, 100);
            }
            // In robot mode the dialog is hidden even when the database returned no rows, leaving
            // an empty list.
            hideProgressDialog();
        }else {
            if (IMLiveKit.Companion.getInstance().getmIMMessageMgr().isLoginSuccess()) {//如果登录成功，获取聊天消息
                IMLiveKit.Companion.getInstance().getmIMMessageMgr().getC2CMessageList(String.valueOf(MessageFragment.chatId), false);
            }
        }

    }

    /**
     * A successful login restarts the whole chain from the local store, not only the final
     * IMLiveKit request.
     */
    @Subscribe
    public void onEvent(TXIMLoginResultEvent event) {
        if (event.isSuccess()) {//登录成功后获取本地缓存聊天列表
            getC2CMessageList();
        }
    }
    @Subscribe
    public void systemMsgNotify(Object object){
        if(MessageFragment.chatId==-110){

        }
        else {
            return;

        }
    }
    @Subscribe
    public void officaMsgNotify(Object object){
        if(MessageFragment.chatId==-2){

        }
        else {
            return;

        }
    }

    /**
     * Passes the new head URL to the adapter and redraws every row.
     */
    @Subscribe
    public void onEvent(UpdateMessageListHead event) {
        mChatC2CListAdapter.setLastAvatar(event.getHeadUrl());
        mChatC2CListAdapter.notifyDataSetChanged();
    }

    /**
     * Answers the IMLiveKit list request and also runs after deletions (isDelete). The received
     * list is reversed in place before it becomes the adapter's data, and after a deletion the
     * list is not scrolled.
     */
    @Subscribe
    public void onEvent(C2CMessagesListEntity listEntity) {
        LogUtils.e("wcgIm", "获取用户聊天记录");
        List<TIMMessage> chatData = listEntity.getTimMessages();
        if (chatData != null&&chatData.size()>0) {
            Collections.reverse(chatData);
            mChatC2CListAdapter.setData(chatData);
            if(!listEntity.isDelete()){
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        mRecyclerView.scrollToPosition(mChatC2CListAdapter.getItemCount()-1);
                    }
                }, 100);
            }
            // After a deletion, the newest remaining message (last after the reversal) is written
            // back to the database, with the peer's name and avatar on whichever side is not the
            // current user, and the message list is refreshed.
            if(listEntity.isDelete()) {
                IM1C2CChat im1C2CChat = transferTIMMessage(chatData.get(chatData.size() - 1));
                if (im1C2CChat.getData().getUserId() == Long.valueOf(UserUtils.getUserInfo().getUserId()).longValue()) {
                    im1C2CChat.getData().setToAvatar(userHead);
                    im1C2CChat.getData().setToNickName(userName);
                } else {
                    im1C2CChat.getData().setAvatar(userHead);
                    im1C2CChat.getData().setNickname(userName);
                }
                DBHelper.getIntance().updateMessage(im1C2CChat);
                EventBus.getDefault().post(new UpdateMessageListEvent());
            }
        } else {
           // A deletion that leaves no messages clears the list, deletes this conversation's
           // database rows and announces that with DeleteUserMessageInDBEvent.
           if(listEntity.isDelete()){
               mChatC2CListAdapter.clear();
               DBHelper.getIntance().deleteC2CPrivateMessage(MessageFragment.chatId);
               EventBus.getDefault().post(new DeleteUserMessageInDBEvent(MessageFragment.chatId));
           }
        }
        hideProgressDialog();
    }

    /**
     * Reads only element 0. A text element gives its text, and a custom element gives its bytes
     * decoded with the platform default charset. Empty bytes or any other element type leave data
     * null, and the result is whatever UniJsonUtil.parse returns for it.
     */
    private IM1C2CChat transferTIMMessage(TIMMessage timMessage) {
        TIMElem timElem = timMessage.getElement(0);
        String data = null;
        if (timElem instanceof TIMTextElem) {
            data = ((TIMTextElem) timElem).getText();
        } else if (timElem instanceof TIMCustomElem) {
            byte[] temp = ((TIMCustomElem) timElem).getData();
            if (temp != null && temp.length > 0) {
                data = new String(temp);
            }
        }
        return UniJsonUtil.getInstance().parse(data, IM1C2CChat.class);
    }

    @Override
    public void onGetkefuMessageRecordSuccess(String osMessageList,boolean isRefresh) {
        hideProgressDialog();
    }

    @Override
    public void onGetJiazuMessageRecordSuccess(String osMessageList,boolean isRefresh) {
    }

    /**
     * A successful send reloads the records with true, so the sent text appears without waiting
     * for the next poll.
     */
    @Override
    public void onSendKefuMessageSuccess() {
        presenter.getkefuMessageRecord(true);
    }

    @Override
    public void onSendJiazuMessageSuccess() {
        presenter.getJiazuMessageRecord(true);
    }

    @Override
    public void onGetQuerySystemConfigByTypeSuccess(String tel_msg) {

    }

    @Override
    public void onGetQuerySystemConfigByTypeError() {
        // The family contact details fall back to the JIAZU_ constants when the config query
        // fails.
        phoneNumber=JIAZU_PHONE_NUMBER;
        wxNumber=JIAZU_WEIXIN;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Back first closes an open emoji panel and consumes the event. Only when the panel is closed
     * does back go through destroy.
     */
    @Override
    public boolean onBackPressedSupport() {
        if(mEmoJiContainer.getVisibility()==View.VISIBLE){
            View view = _mActivity.getCurrentFocus();
            if (view != null) {
                KeyboardUtil.hideKeyboard(view);
                view.clearFocus();
            }
            isShowEmoji = false;
            keyboardisActive = false;
            mEmoJiContainer.setVisibility(View.GONE);
            mEmoJiView.setImageResource(R.mipmap.ic_expression);
            return true;
        }
        destroy();
        return super.onBackPressedSupport();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.tv_btnSendMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                destroy();
                break;
            case R.id.tv_btnSendMsg:
                sendMessage();
                break;
        }
    }

    /**
     * Only negative ids show the draggable contact bubble. The usable height is heightPixels plus
     * the virtual key height minus the status bar height; for example, 1920 + 0 - 60 = 1860.
     */
    private void setAnimation() {
        if (MessageFragment.chatId < 0) {
            ivToContact.setVisibility(View.VISIBLE);
            ivToContactWithPhone.setVisibility(View.VISIBLE);
            ivToContactWithWx.setVisibility(View.VISIBLE);
            int widthPixels = DisplayUtils.getWidthPixels();
            int heightPixels = DisplayUtils.getHeightPixels();
            int hasVirtualKey = DisplayUtils.getHasVirtualKey(_mActivity);
            int statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(_mActivity);
            int maxheightPixels = heightPixels + hasVirtualKey - statusBarHeight;
            // 设置客服联系按钮的触摸处理
            ivToContact.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    // Re-reads the bubble size on every event, so showContactTo and hideContactTo
                    // work from the latest measured height.
                    iconSize = ivToContact.getMeasuredHeight();
                    int action = ev.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Stores the start point for drag deltas and the press time for the
                            // tap test at ACTION_UP.
                            top = v.getTop();
                            left = v.getLeft();

                            lastX = (int) ev.getRawX();
                            lastY = (int) ev.getRawY();

                            downX = lastX;
                            downY = lastY;
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Deltas use raw screen coordinates, because the view itself moves
                            // during the drag and its local coordinates shift.
                            int dx = (int) ev.getRawX() - lastX;
                            int dy = (int) ev.getRawY() - lastY;

                            top = v.getTop() + dy;
                            left = v.getLeft() + dx;

                            // Keeps the bubble below the app bar.
                            if (top <= appBar.getMeasuredHeight()) {// 超出顶部区域（toolbar区域）
                                top = appBar.getMeasuredHeight();
                            }

                            // Any drag first retracts the open icons, so they do not stay at the
                            // old spot.
                            if (isShowContact == true) {// 如果联系方式图标正展示中，则隐藏（向左上丶右上丶左下丶右下某一边）
                                hideContactTo();
                                isShowContact = false;
                            }

                            // Keeps the bubble above the input area. For example, with 1860
                            // usable, a 120 bubble, a 150 input area and no virtual keys, top is
                            // at most 1590.
                            if (top >= maxheightPixels - v.getHeight() - inputArea.getMeasuredHeight() - DisplayUtils.getHasVirtualKey(_mActivity)) {// 超出底部区域（聊天输入框区域）
                                top = maxheightPixels - v.getHeight() - inputArea.getMeasuredHeight() - DisplayUtils.getHasVirtualKey(_mActivity);
                            }

                            // Clamps horizontally so the whole bubble stays between 0 and the
                            // screen width.
                            if (left >= widthPixels - v.getWidth()) {// 超出右侧区域
                                left = widthPixels - v.getWidth();
                            }
                            if (left <= 0) {// 超出左侧区域
                                left = 0;
                            }

                            // New layout params on each move. The bubble stays at 40dp, and both
                            // icons are parked half a bubble width right of and below its top-left
                            // corner, so the show animation starts from there.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ivToContactWithPhone.getWidth(), ivToContactWithPhone.getHeight());
                            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ivToContactWithWx.getWidth(), ivToContactWithWx.getHeight());

                            lp.leftMargin = left;
                            lp.topMargin = top;
                            lp.width = DisplayUtils.dp2px(40);
                            lp.height = DisplayUtils.dp2px(40);
                            v.setLayoutParams(lp);
                            lp2.leftMargin = left + (v.getWidth() / 2);
                            lp2.topMargin = top + (v.getWidth() / 2);
                            ivToContactWithPhone.setLayoutParams(lp2);
                            lp3.leftMargin = left + (v.getWidth() / 2);
                            lp3.topMargin = top + (v.getWidth() / 2);
                            ivToContactWithWx.setLayoutParams(lp3);
                            // Updating the last point makes the next delta relative to this event
                            // rather than to the press.
                            lastX = (int) ev.getRawX();
                            lastY = (int) ev.getRawY();

                            break;
                        case MotionEvent.ACTION_UP:
                            int motiondx = Math.abs((int) ev.getRawX() - downX);
                            int motiondy = Math.abs((int) ev.getRawY() - downY);
                            long motionTime = System.currentTimeMillis() - downTime;

                            // A tap moves under 10 px on both axes and lasts under 300 ms. For
                            // example, 4 px in 120 ms toggles the icons, while 15 px ends a drag.
                            if (motiondx < 10 && motiondy < 10 && motionTime < 300) {// 此次动作系点击动作，非移动动作
                                // 动画正执行中，不可再次点击
                                if (isAnimationDoing == true) {
                                    return true;
                                }

                                if (isShowContact == true) {// 点击时隐藏联系方式图标
                                    hideContactTo();
                                } else {// 点击时显示联系方式图标
                                    showContactTo();
                                }

                            }
                            break;
                    }
                    // Returning true for every event keeps the rest of the gesture coming to this
                    // listener.
                    return true;
                }
            });
            // Starting position near the bottom-right: 20dp from the right edge, and raised from
            // the usable bottom by the status height, the 40dp bubble, 45dp and the virtual key
            // height.
            top = maxheightPixels - DisplayUtils.getStatusHeight() - 0 - DisplayUtils.dp2px(40) - DisplayUtils.dp2px(45) - DisplayUtils.getHasVirtualKey(_mActivity);

            left = widthPixels - DisplayUtils.dp2px(40) - DisplayUtils.dp2px(20);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(40), DisplayUtils.dp2px(40));
            // The icons start at 1dp, placed at the bubble's centre.
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(1), DisplayUtils.dp2px(1));
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(1), DisplayUtils.dp2px(1));
            lp.leftMargin = left;
            lp.topMargin = top;
            lp.width = DisplayUtils.dp2px(40);
            lp.height = DisplayUtils.dp2px(40);
            ivToContact.setLayoutParams(lp);
            if (MessageFragment.chatId == -2) {
                ivToContact.setImageResource(R.mipmap.ic_launcher);
            } else if (MessageFragment.chatId == -3) {
                ivToContact.setImageResource(R.mipmap.ic_launcher);
            }
            lp2.leftMargin = left + DisplayUtils.dp2px(40) / 2;
            lp2.topMargin = top + DisplayUtils.dp2px(40) / 2;
            ivToContactWithPhone.setLayoutParams(lp2);
            lp3.leftMargin = left + DisplayUtils.dp2px(40) / 2;
            lp3.topMargin = top + DisplayUtils.dp2px(40) / 2;
            ivToContactWithWx.setLayoutParams(lp3);
        } else {
            ivToContact.setVisibility(View.GONE);
            ivToContactWithPhone.setVisibility(View.GONE);
            ivToContactWithWx.setVisibility(View.GONE);
        }
    }


    /**
     * Calls phoneNumber at once when the permission is held. Otherwise it asks for the permission,
     * and the call then happens in onRequestPermissionsResult, which only handles
     * REQUEST_CALL_PERMISSION.
     */
    public void checkCallPermission(String permission,int requestCode){
        if(ContextCompat.checkSelfPermission(MyApplication.getApplication(), permission)== PackageManager.PERMISSION_GRANTED){
           callPhone(phoneNumber);
        }else {
            requestPermissions(new String[]{permission},requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       if (requestCode==REQUEST_CALL_PERMISSION){
           // An empty permissions array also falls into the else branch and tries the call;
           // callPhone shows a toast if the start throws.
           if(permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
            PromptUtils.getInstance().showShortToast("请允许拨打电话权限后再试");
           }else {
           callPhone(phoneNumber);
           }
       }
    }

    /**
     * ACTION_CALL dials straight away and needs the call permission; if starting the activity
     * throws, a toast asks the user to enable it.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        try {
            startActivity(intent);
        }catch (Exception e){
            PromptUtils.getInstance().showShortToast("请开启应用拨打电话的权限");
        }
    }

    // 联系方式图标动画显示
    private void showContactTo() {

        // The screen is split at its centre (height minus the status value, halved; width halved)
        // to pick the bubble's quadrant, and the icons fly toward the centre. For example, at 1080
        // wide lefMargin is 540, so a bubble at left 900 on the lower half is RIGHT_BOTTOM. The
        // phone icon then moves left 1.2 icon sizes and up a quarter, and the other icon left a
        // third and up 1.2.
        topMargin = (DisplayUtils.getHeightPixels() - DisplayUtils.dp2px(DisplayUtils.getStatusHeight())) / 2;
        lefMargin = (DisplayUtils.getWidthPixels() / 2);
        int offsetphone_x = 0;
        int offsetphone_y = 0;
        int offsetwx_x = 0;
        int offsetwx_y = 0;
        // When top or left equals its margin, no branch matches, so the offsets stay 0 and
        // showDerection keeps its old value.
        if (top < topMargin && left < lefMargin) {// 客服气泡位于左上方区域
            // 微信图标向右下飞出
            showDerection = DERECTION.DERECTION_LEFT_TOP;
            offsetphone_x = (int) (iconSize* 1.2);
            offsetphone_y = iconSize / 4;
            offsetwx_x = iconSize / 3;
            offsetwx_y = (int) (iconSize* 1.2);
        } else if (top < topMargin && left > lefMargin) {// 客服气泡位于右上方区域
            // 微信图标向左下飞出
            showDerection = DERECTION.DERECTION_RIGHT_TOP;
            offsetphone_x = -(int) (iconSize* 1.2);
            offsetphone_y = iconSize / 4;
            offsetwx_x = -iconSize / 3;
            offsetwx_y = (int) (iconSize* 1.2);
        } else if (top > topMargin && left < lefMargin) {// 客服气泡位于左下方区域
            // 微信图标向右上飞出
            showDerection = DERECTION.DERECTION_LEFT_BOTTOM;
            offsetphone_x = (int) (iconSize* 1.2);
            offsetphone_y = -iconSize / 4;
            offsetwx_x = iconSize / 3;
            offsetwx_y = -(int) (iconSize* 1.2);
        } else if (top > topMargin && left > lefMargin) {// 客服气泡位于右下方区域
            // 微信图标向左上飞出
            showDerection = DERECTION.DERECTION_RIGHT_BOTTOM;
            offsetphone_x = -(int) (iconSize* 1.2);
            offsetphone_y = -iconSize / 4;
            offsetwx_x = -iconSize / 3;
            offsetwx_y = -(int) (iconSize* 1.2);
        }

        // Only the phone icon's animator has the listener. Both animations run 300 ms with
        // matching settings, so its start and end stand for both. isAnimationDoing blocks taps
        // meanwhile, and isShowContact is set only at the end.
        ivToContactWithPhone.animate().setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                isAnimationDoing = true;
                // 设置PhoneView为可见
                ivToContactWithPhone.setVisibility(View.VISIBLE);
                // 设置WeChatView为可见
                ivToContactWithWx.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                isAnimationDoing = false;
                isShowContact = true;
                if (MessageFragment.chatId == -2) {
                    ivToContact.setImageResource(R.mipmap.ic_launcher);
                } else if (MessageFragment.chatId == -3) {
                    ivToContact.setImageResource(R.mipmap.ic_launcher);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        }).setDuration(300).alpha(0f).alphaBy(100f).scaleX(0f).scaleXBy(35f).scaleY(0f).scaleYBy(35f).translationX(0).translationXBy(offsetphone_x).translationY(0).translationYBy(offsetphone_y).start();

        ivToContactWithWx.animate().setDuration(300).alpha(0f).alphaBy(100f).scaleX(0f).scaleXBy(35f).scaleY(0f).scaleYBy(35f)
                .translationX(0).translationXBy(offsetwx_x).translationY(0).translationYBy(offsetwx_y).start();
    }


    // 联系方式图标动画隐藏
    private void hideContactTo() {

        // topMargin and lefMargin are overwritten with 1.2 icon sizes, and showContactTo
        // recomputes them before its own use. The offsets below are the negation of the show
        // offsets for the stored showDerection.
        topMargin = (int) (iconSize* 1.2);
        lefMargin = (int) (iconSize* 1.2);
        int offsetphone_x = 0;
        int offsetphone_y = 0;
        int offsetwx_x = 0;
        int offsetwx_y = 0;
        if (showDerection == DERECTION.DERECTION_LEFT_TOP) {
            // 微信图标向左上收回
            offsetphone_x = -(int) (iconSize* 1.2);
            offsetphone_y = -iconSize / 4;
            offsetwx_x = -iconSize / 3;
            offsetwx_y = -(int) (iconSize* 1.2);
        } else if (showDerection == DERECTION.DERECTION_RIGHT_TOP) {
            // 微信图标向右上收回
            offsetphone_x = (int) (iconSize* 1.2);
            offsetphone_y = -iconSize / 4;
            offsetwx_x = iconSize / 3;
            offsetwx_y = -(int) (iconSize* 1.2);
        } else if (showDerection == DERECTION.DERECTION_LEFT_BOTTOM) {
            // 微信图标向左下收回
            offsetphone_x = -(int) (iconSize* 1.2);
            offsetphone_y = iconSize / 4;
            offsetwx_x = -iconSize / 3;
            offsetwx_y = (int) (iconSize* 1.2);
        } else if (showDerection == DERECTION.DERECTION_RIGHT_BOTTOM) {
            // 微信图标向右下收回
            offsetphone_x = (int) (iconSize* 1.2);
            offsetphone_y = iconSize / 4;
            offsetwx_x = iconSize / 3;
            offsetwx_y = (int) (iconSize* 1.2);
        }

        ivToContactWithPhone.animate().setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                isAnimationDoing = true;
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // After the animation, the icons' margins are reset from the current left and top,
                // which a drag may have changed, and then the icons are hidden.
                isAnimationDoing = false;
                isShowContact = false;

                // 显示菜单返回后，位置并不是我们想要的，于是设置回来
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ivToContactWithPhone.getWidth(), ivToContactWithPhone.getHeight());
                lp2.leftMargin = left + (ivToContact.getWidth() / 2);
                lp2.topMargin = top + (ivToContact.getWidth() / 2);
                ivToContactWithPhone.setLayoutParams(lp2);

                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ivToContactWithWx.getWidth(), ivToContactWithWx.getHeight());
                lp3.leftMargin = left + (ivToContact.getWidth() / 2);
                lp3.topMargin = top + (ivToContact.getWidth() / 2);
                ivToContactWithWx.setLayoutParams(lp3);

                // 设置PhoneView为不可见,
                ivToContactWithPhone.setVisibility(View.GONE);
                ivToContactWithWx.setVisibility(View.GONE);
                if (MessageFragment.chatId == -2) {
                    ivToContact.setImageResource(R.mipmap.ic_launcher);
                } else if (MessageFragment.chatId == -3) {
                    ivToContact.setImageResource(R.mipmap.ic_launcher);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        }).setDuration(300).alpha(100f).alphaBy(0f).scaleX(0f).scaleXBy(-35f).scaleY(0f).scaleYBy(-35f).translationX(0).translationXBy(offsetphone_x).translationY(0).translationYBy(offsetphone_y).start();

        ivToContactWithWx.animate().setDuration(300).alpha(100f).alphaBy(0f).scaleX(0f).scaleXBy(-35f).scaleY(0f).scaleYBy(-35f)
                .translationX(0).translationXBy(offsetwx_x).translationY(0).translationYBy(offsetwx_y).start();

    }


    /**
     * Handles an incoming IM message. It is skipped when it parses to a chat from another user,
     * while a message that fails to parse or has no data is still shown. canScrollVertically(1) is
     * read before adding: false means the user was at the bottom, so the list follows the new
     * message; otherwise the position is left alone.
     */
    @Subscribe
    public void onEvent(TIMMessage p) {
        IM1C2CChat im1C2CChat=IMLiveKit.Companion.getInstance().getIM1C2CChatFromTIMMessage(p);
        if(im1C2CChat!=null&&im1C2CChat.getData()!=null&&MessageFragment.chatId!= im1C2CChat.getData().getUserId())
            return;
        mChatC2CListAdapter.setLastAvatar(userHead);
        boolean isBottom = mRecyclerView.canScrollVertically(1); //决定滑动到底部那一瞬该否滑动及处理
        mChatC2CListAdapter.add(p);
        mChatC2CListAdapter.notifyDataSetChanged();
        if(!isBottom){
            mRecyclerView.smoothScrollToPosition(mChatC2CListAdapter.getItemCount() - 1);
        }
    }

    /**
     * Acts only for positive chat ids and events from this peer. Type 5 sets -300042, which blocks
     * sending. Type 6 sets -1, which sendMessage treats as unknown until checkPrivilege answers.
     * Other types from the peer update the cached name and avatar used by later list updates.
     */
    @Subscribe
    public void onEvent(IM1C2CChat p) {
        LogUtils.e("wcgIm", "IM1C2CChat");
        if (MessageFragment.chatId>0){
            if (p.getData()==null)
                return;
            if (MessageFragment.chatId != p.getData().getUserId()) {
                return;
            }
            IM1C2CChat.IM1C2CChatData data = p.getData();
            if (data.getType() == 5) {
                privilegeCode=-300042;//addblacklist
            } else if (data.getType() == 6) {
                privilegeCode=-1;//deleteblacklist
                presenter.checkPrivilege(MessageFragment.chatId);
            } else {
                if (p.getData().getUserId() != Long.valueOf(UserUtils.getUserInfo().getUserId()).longValue()) {
                    userHead = p.getData().getAvatar();
                    userName = p.getData().getNickname();
                }
            }
        }

    }

    /**
     * The request's result reaches the main thread through SwitchSchedulers.toMainThread and shows
     * or hides the input bar and tv_deliver by getCanChat. It does not touch privilegeCode, which
     * initEventAndData sets to 0 right after starting this request.
     */
    public void demandCanSpeak(String userId) {
        DefaultRetrofitAPI.api().demandCanSpeak(userId + "")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<CanChatBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<CanChatBean> result) {
                        if (result.getData().getCanChat()) {
                            inputArea.setVisibility(View.VISIBLE);
                            inputLine.setVisibility(View.VISIBLE);
                            tv_deliver.setVisibility(View.GONE);
                        } else {
                            tv_deliver.setVisibility(View.VISIBLE);
                            inputArea.setVisibility(View.GONE);
                            inputLine.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }


    /* 检查是否是Emoji */
    public boolean getIsEmoji(char codePoint) {
        // Returns true for any char outside the listed ranges. For example, 0xD83D is above 0xD7FF
        // and below 0xE000, so no range matches and the result is true, while 'A' (0x41) falls in
        // 0x20 to 0xD7FF and gives false.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || (codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
