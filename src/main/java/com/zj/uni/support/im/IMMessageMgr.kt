/*
 * Wraps the Tencent IM SDK for the app. initialize configures the SDK, registers this object as
 * message, user-status, group-event and refresh listener, and logs in; if credentials are missing
 * or login fails, it schedules mRetryLoginRunnable with a growing delay. Connection changes go
 * through the inner IMMessageConnCallback, which drives IMMessageListener callbacks, EventBus
 * state events and two main-thread timers. Incoming messages are unpacked in onNewMessages and
 * handed to the IMMessageListener, while C2C history queries answer by posting
 * C2CMessagesListEntity on EventBus. Several send and group calls check mConnectSuccess and
 * mLoginSuccess or post work on mHandler, so initialize must run first; unInitialize clears
 * listeners, handlers and context.
 */
package com.zj.uni.support.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsavia.nclr.application.BaseApplication
import com.evsavia.nclr.im.entity.BaseEntity
import com.evsavia.nclr.im.entity.C2CMessagesListEntity
import com.evsavia.nclr.im.entity.IM1C2CChat
import com.evsavia.nclr.im.entity.IMStateEntity
import com.evsavia.nclr.im.entity.JoinImGroupEvent
import com.evsavia.nclr.im.entity.KickByOtherUserEvent
import com.evsavia.nclr.im.entity.RejoinGroupEvent
import com.evsavia.nclr.storage.cache.Cache
import com.evsavia.nclr.utils.FeibonaqiUtils
import com.evsavia.nclr.utils.LogUtils
import com.evsavia.nclr.utils.UniJsonUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConnListener
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMGroupEventListener
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMGroupSystemElemType
import com.tencent.imsdk.TIMGroupTipsElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMRefreshListener
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserStatusListener
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo
import java.nio.charset.Charset
import java.util.FormatFlagsConversionMismatchException
import kotlin.text.Charsets
import org.greenrobot.eventbus.EventBus

/**
 * Passes itself to the SDK as four listener kinds: user status, group and refresh listeners go
 * into TIMUserConfig, and the message listener is added to TIMManager directly.
 */
class IMMessageMgr(context: Context) : TIMMessageListener, TIMUserStatusListener, TIMGroupEventListener,
    TIMRefreshListener {

    // IM通用配置
    private var mContext: Context?
    private var mTIMSdkConfig: TIMSdkConfig? = null
    private var mTimUserConfig: TIMUserConfig? = null

    /**
     * Set only by initialize and read by login; login reports an error while either this or
     * mSelfUserSig is empty.
     */
    private var mSelfUserID = ""
    // IMSDK userSig
    private var mSelfUserSig = ""

    //连接回调和登录回调
    private var mIMConnListener: IMMessageConnCallback? = null
    /**
     * Replaced on every login call; unInitialize calls clean() on both callbacks so SDK results
     * arriving later no longer reach the caller's Callback.
     */
    private var mIMLoginListener: IMMessageLoginCallback? = null

    //是否已经连接成功或者登录成功
    private var mConnectSuccess = false
    /**
     * Both flags must be true for checkAndExitGroupRoom, destroyGroup and
     * sendC2CCustomOnlineMessage to proceed; mConnectSuccess follows init and connect/disconnect
     * events, mLoginSuccess follows login results and is cleared when the user sig expires.
     */
    private var mLoginSuccess = false

    /**
     * Plain value set and read through setOpenIdentify and getOpenIdentify; unInitialize resets it
     * to empty.
     */
    private var mOpenIdentify = ""

    private val TAG = IMMessageMgr::class.java.simpleName

    // 主线程Handler
    private var mHandler: Handler? = null

    // im 消息监听
    private var mMessageListener: IMMessageListener? = null

    // 重连监听超时
    private var reConnectHandler: Handler? = null

    /*是否是第一次加群*/
    private var isFirstJoinGroupAfterLogin = true

    /**
     * Step passed to FeibonaqiUtils.fibonacciNormal when delaying a login retry; it is incremented
     * before each use and reset to 1 once it passes 10, so the values passed run from 2 to 11, and
     * a successful login resets it to 1.
     */
    private var retryLoginTime = 1

    val isLoginSuccess: Boolean
        get() = mLoginSuccess

    /**
     * Both handlers use the main looper, so every runnable posted here, including login retries,
     * reconnect timers and deferred sends, runs on the main thread.
     */
    init {
        mContext = context.applicationContext
        mHandler = Handler(Looper.getMainLooper())
        reConnectHandler = Handler(Looper.getMainLooper())
    }


    fun setIMMessageListener(listener: IMMessageListener) {
        mMessageListener = listener
    }

    /**
     * Stores the credentials, builds the SDK and user configs with this object and a fresh
     * IMMessageConnCallback as listeners, initialises the SDK and then logs in; callback receives
     * the init or login outcome, and connection errors before login also reach it through
     * IMMessageConnCallback.
     */
    fun initialize(userID: String?, userSig: String?, appID: Int, callback: Callback, isFromLoginApp: Boolean) {
        if (userID == null || userSig == null) {
            printDebugLog("参数错误，请检查 UserID， userSig 是否为空！")
            callback.onError(-1, "参数错误")

            // Only a missing or empty userSig schedules a retry; a null userID with a non-null
            // userSig reports the error and stops.
            if (userSig == null || TextUtils.isEmpty(userSig)) {
                if (retryLoginTime > 10) {
                    retryLoginTime = 1
                }

                // Example: with retryLoginTime at 1 the pre-increment passes 2 and the retry fires
                // after fibonacciNormal(2) seconds; removing first keeps at most one retry
                // pending.
                val retryTime = FeibonaqiUtils.fibonacciNormal(++retryLoginTime)
                mHandler?.removeCallbacks(mRetryLoginRunnable)
                mHandler?.postDelayed(mRetryLoginRunnable, retryTime * 1000L)
            }
            return
        }


        this.mSelfUserID = userID
        this.mSelfUserSig = userSig

        val startTS = System.currentTimeMillis()
        // The start time lets the connection callback log how long the first connect took.
        this.mIMConnListener = IMMessageConnCallback(startTS,callback)

        mTIMSdkConfig = TIMSdkConfig(appID)
        // 设置log输出级别
        mTIMSdkConfig?.setLogLevel(3)
        // 禁止控制台输出
        mTIMSdkConfig?.enableLogPrint(false)

        mTimUserConfig = TIMUserConfig()
        mTimUserConfig?.setUserStatusListener(this)
        mTimUserConfig?.setConnectionListener(mIMConnListener)
        mTimUserConfig?.setGroupEventListener(this)
        mTimUserConfig?.setRefreshListener(this)
        TIMManager.getInstance().setUserConfig(mTimUserConfig)
        // 先移除再添加，避免重复注册消息监听
        TIMManager.getInstance().removeMessageListener(this)
        TIMManager.getInstance().addMessageListener(this)

        printDebugLog("开始初始化IM SDK")
        if (TIMManager.getInstance().init(mContext, mTIMSdkConfig)) {
            // Marked connected as soon as init succeeds, before any onConnected event arrives.
            mConnectSuccess = true

            printDebugLog("初始化IM SDK成功")

            // A user still logged in inside the SDK is logged out only when the call comes from
            // the login path; the logout result is only logged, and login starts without waiting
            // for it.
            if (!TextUtils.isEmpty(TIMManager.getInstance().loginUser) && isFromLoginApp) {
                printDebugLog("登录前登出残留在 sdk 内的上一个用户: " + TIMManager.getInstance().loginUser)
                logout()
            }

            login(object : Callback {
                override fun onSuccess(vararg args: Any?) {
                    // A success ends the retry cycle by putting the step counter back to its start
                    // value.
                    retryLoginTime = 1
                    // Only the pending login retry is removed; other posted work on mHandler stays queued.
                    mHandler?.removeCallbacks(mRetryLoginRunnable) //清空重试登录

                    mLoginSuccess = true

                    callback.onSuccess()
                    printDebugLog("login: onSuccess: , mConnectSuccess: $mConnectSuccess, mLoginSuccess: $mLoginSuccess")
                    // RejoinGroupEvent is posted only on the first successful login after
                    // construction or after unInitialize, which sets the flag back to true; later
                    // re-logins skip it.
                    if(isFirstJoinGroupAfterLogin){
                        EventBus.getDefault().post(RejoinGroupEvent())
                        isFirstJoinGroupAfterLogin = false
                    }
                }

                override fun onError(code: Int, errInfo: String) {
                    mLoginSuccess = false

                    callback.onError(code, "IM登录失败")
                    LogUtils.e(TAG, "login: code:" + code + "onError: errInfo: " + errInfo + " mLoginSuccess: " + mLoginSuccess)

                    // Same stepping as the credential check above: a counter of 10 becomes 11 and
                    // waits fibonacciNormal(11) seconds, while 11 resets to 1 and then becomes 2.
                    if (retryLoginTime > 10) {
                        retryLoginTime = 1
                    }
                    ++retryLoginTime
                    val retryTime = FeibonaqiUtils.fibonacciNormal(retryLoginTime)
                    mHandler?.removeCallbacks(mRetryLoginRunnable)
                    mHandler?.postDelayed(mRetryLoginRunnable, retryTime * 1000L)

                }
            })
        } else {
            printDebugLog("init failed")
            callback.onError(-1, "IM初始化失败")
            LogUtils.e(TAG, "IM初始化失败")
        }
    }

    /**
     * Tears down in this order: stop receiving messages, log out, drop all pending main-thread
     * work and reconnect timers, detach listeners, and clean the login and connection callbacks so
     * late SDK results reach no caller.
     */
    fun unInitialize() {
        printDebugLog("unInitialize")
        TIMManager.getInstance().removeMessageListener(this)


        logout()

        printDebugLog("unInitialize: BaseApplication.getApplication(): " + BaseApplication.getApplication())

        // Clearing the whole queue also cancels a pending mRetryLoginRunnable, while the next line
        // cancels the 15-second reconnect watch and connectRunnable.
        mHandler?.removeCallbacksAndMessages(null)
        reConnectHandler?.removeCallbacksAndMessages(null)
        mTimUserConfig?.setUserStatusListener(null)
        mTimUserConfig?.setConnectionListener(null)
        mTimUserConfig = null

        mIMConnListener?.clean()
        mIMConnListener = null

        mIMLoginListener?.clean()
        mIMLoginListener = null

        mMessageListener = null
        mContext = null
        // With mHandler null, later calls that post through it (destroyGroup,
        // sendGroupCustomMessage, sendC2CCustomMessage, login retries) do nothing because of the
        // safe calls.
        mHandler = null
        mOpenIdentify = ""
        // Reset so the next successful login posts RejoinGroupEvent again.
        isFirstJoinGroupAfterLogin = true
    }

    /**
     * Leaves the group through quitGroup and only logs the result; no caller callback is involved.
     */
    fun exitExtGroup(roomId: String) {
        LogUtils.e(TAG, "IMMessageMgr.java: exitExtGroup: ")
        quitGroup(roomId, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
                LogUtils.e(TAG, "exitExtGroupError: " + code + " : " + desc)
            }

            override fun onSuccess() {
                LogUtils.e(TAG, "exitExtGroup: 调用退群接口")
            }
        })
    }


    // 获取用户所有群信息判断是否有残留历史直播群没有退出
    fun checkAndExitGroupRoom(groupID: String) {
        // Returns early unless both connected and logged in.
        if (!mConnectSuccess || !mLoginSuccess) {
            printDebugLog(TAG + " [checkAndExitGroupRoom] IM 没有初始化 mConnectSuccess: " + mConnectSuccess + " mLoginSuccess: " + mLoginSuccess)
            return
        }
        TIMGroupManager.getInstance().getGroupList(object : TIMValueCallBack<List<TIMGroupBaseInfo>> {
            override fun onError(i: Int, s: String) {
                LogUtils.e(TAG, "拉取用户已在小组列表失败 > $s")
            }

            override fun onSuccess(timGroupBaseInfos: List<TIMGroupBaseInfo>) {
                for (info in timGroupBaseInfos) {
                    LogUtils.e(TAG, "用户已在小组列表: " + info.groupId)
                    // Precedence groups this as (non-empty groupID equal to info.groupId) or
                    // (info.groupId is the global group); either case skips the group, and every
                    // other group reaches the log line below.
                    if (!TextUtils.isEmpty(groupID) && !TextUtils.isEmpty(info.groupId) && info.groupId == groupID ||
                            info.groupId == TCConstants.GLOBAL_GROUP) {
                        continue
                    }
                    LogUtils.e(TAG, "IMMessageMgr.java: checkAndExitGroupRoom: groupID: " + groupID)
                }
            }
        })
    }

    // 申请加入群
    fun joinGroup(groupId: String, cb: TIMCallBack?) {
        LogUtils.e(TAG, "joinGroup" + groupId)
        try {
            // cb must be non-null: the !! throws NullPointerException, which the
            // UnsatisfiedLinkError catch does not cover.
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "who care?", cb!!)
        } catch (e: UnsatisfiedLinkError) {
            // 原生库不可用时忽略
        }
    }

    fun quitGroup(groupId: String, cb: TIMCallBack) {
        LogUtils.e(TAG, "调用quitGroup: " + groupId)
        try {
            // Any exception thrown by the SDK call is logged and swallowed, and cb is then not
            // called.
            TIMGroupManager.getInstance().quitGroup(groupId, cb)
        } catch (e: Exception) {
            LogUtils.e(TAG, "调用quitGroup Exception: " + e.localizedMessage)
        }
    }

    // 解散群
    fun destroyGroup(groupId: String) {
        if (!mConnectSuccess || !mLoginSuccess) {
            printDebugLog("IM 没有初始化")
            return
        }
        // The SDK call runs on the main thread; its result is only logged by DestroyGroupCallBack.
        mHandler?.post {
            TIMGroupManager.getInstance().deleteGroup(groupId, DestroyGroupCallBack(this, groupId))
        }
    }


    /**
     * Sends entity, serialized as JSON text, to the group conversation roomId without checking the
     * connection flags; callBack receives the SDK result.
     */
    fun sendGroupTextMessage(entity: BaseEntity, roomId: String, callBack: TIMValueCallBack<TIMMessage>) {
        val msg = TIMMessage()
        try {
            val text = TIMTextElem() //发送普通文本消息
            text.text = UniJsonUtil.getInstance().toJsonString(entity)
            msg.addElement(text)
        } catch (e: Exception) {
            printDebugLog("[sendGroupTextMessage] 发送群{%s}消息失败，组包异常", roomId)
            // When serialization fails, callBack is never invoked, so a caller waiting on it sees
            // no result.
            return
        }
        TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId)
                .sendMessage(msg, callBack)
    }

    fun sendGroupCustomMessage(content: String, groupID: String) {
        // 在主线程Handler上组包并发送
        mHandler?.post {
            val msg = TIMMessage()
            try {
                val custom = TIMCustomElem()
                custom.data = content.toByteArray(Charset.forName("UTF-8"))
                msg.addElement(custom)
            } catch (e: Exception) {
                printDebugLog("[sendGroupCustomMessage] 发送自定义群{%s}消息失败，组包异常", groupID)
                // return@post leaves only the posted lambda; the outer method has already returned
                // by the time it runs.
                return@post
            }
            TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
                    .sendMessage(msg, object : TIMValueCallBack<TIMMessage> {
                        override fun onError(code: Int, desc: String) {
                            printDebugLog("[sendGroupCustomMessage] 发送自定义群{%s}消息失败: %s(%d)", groupID, desc, code)
                        }

                        override fun onSuccess(timMessage: TIMMessage) {
                            printDebugLog("[sendGroupCustomMessage] 发送自定义群消息成功")
                        }
                    })
        }
    }

    /**
     * Serializes entity as JSON text like sendGroupTextMessage, but requires connection and login,
     * uses sendOnlineMessage on the C2C conversation and only logs the outcome.
     */
    fun sendC2CCustomOnlineMessage(toUserID: String, entity: BaseEntity) {
        if (!mConnectSuccess || !mLoginSuccess) {
            printDebugLog("[sendCustomMessage] IM 没有初始化 mConnectSuccess: $mConnectSuccess mLoginSuccess: $mLoginSuccess")
            return
        }
        val msg = TIMMessage()
        try {
            val text = TIMTextElem() //发送普通文本消息
            text.text = UniJsonUtil.getInstance().toJsonString(entity)
            msg.addElement(text)
        } catch (e: Exception) {
            printDebugLog("[sendCustomMessage] 发送CC{%s}消息失败，组包异常", toUserID)
            return
        }

        TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserID)
                .sendOnlineMessage(msg, object : TIMValueCallBack<TIMMessage> {
                    override fun onError(code: Int, desc: String) {
                        printDebugLog("[sendCustomMessage] 发送CC{%s}消息失败: %s(%d)", toUserID, desc, code)
                    }

                    override fun onSuccess(forwardMsg: TIMMessage) {
                        printDebugLog("[sendCustomMessage] 发送CC消息成功: content: ")
                    }
                })
    }

    /**
     * Overload that sends without a result callback.
     */
    fun sendC2CCustomMessage(toUserID: String, msg: TIMMessage) {
        sendC2CCustomMessage(toUserID, msg, null)
    }

    fun sendC2CCustomMessage(toUserID: String, msg: TIMMessage, cb: Callback?) {
        // Unlike the other guarded methods, this check only logs; the send is still posted.
        if (!mConnectSuccess || !mLoginSuccess) {
            printDebugLog("[sendCustomMessage] IM 没有初始化 mConnectSuccess: $mConnectSuccess mLoginSuccess: $mLoginSuccess")
        }
        // SendC2CCustomMessageCallBack logs failures and forwards both outcomes to cb when it is
        // non-null.
        mHandler?.post {
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserID)
                    .sendMessage(msg, SendC2CCustomMessageCallBack(this, toUserID, cb))
        }
    }

    /**
     * Removes msg locally, works out which C2C peer it belonged to, and reloads that peer's
     * history with isDelete set, so subscribers get the updated list through EventBus.
     */
    fun deleteC2CCustomMessage(msg: TIMMessage) {
        val conversation = msg.conversation
        msg.remove()
        var conversionId = conversation.peer
        // With no peer, the peer is recovered from the message body; the first element must be a
        // TIMTextElem here or the cast throws ClassCastException.
        if (TextUtils.isEmpty(conversionId)) {
            val elem0 = msg.getElement(0)
            var content: String? = null
            if (elem0 != null) {
                content = (elem0 as TIMTextElem).text
                if (!TextUtils.isEmpty(content)) {
                    val baseEntity = UniJsonUtil.getInstance().parse(content, BaseEntity::class.java)
                    if (baseEntity != null && baseEntity.retCode == TCConstants.IM_200_USER_PRIME_MESSAGE) {
                        val im200UserPrimaryMessage = UniJsonUtil.getInstance()
                                .parse(content, IM1C2CChat::class.java)
                        // Picks the other party: for body userId 10, receiveId 20 and cached user
                        // 10 the id becomes "20"; if the cached user is 20, it becomes "10".
                        if (im200UserPrimaryMessage?.data?.userId.toString() == Cache.getUserInfo()?.userId) {
                            conversionId = im200UserPrimaryMessage.data.receiveId.toString()
                        } else {
                            conversionId = im200UserPrimaryMessage.data.userId.toString()
                        }
                    }
                }
            }
        }

        // The reload posts a C2CMessagesListEntity flagged as a delete; if the body did not yield
        // a peer above, the query runs with the empty peer id.
        getC2CMessageList(conversionId, true)
    }

    //全部删除
    fun deleteC2CCustomMessagesByUser(userId: Long) {
        // Deletes the whole C2C conversation with userId together with its local messages; no
        // result is reported.
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, userId.toString())
    }


    /**
     * Requires both stored credentials; the SDK result reaches cb through a new
     * IMMessageLoginCallback.
     */
    private fun login(cb: Callback) {
        if (TextUtils.isEmpty(mSelfUserID) || TextUtils.isEmpty(mSelfUserSig)) {
            cb.onError(-1, "没有 UserId")
            return
        }
        LogUtils.i(TAG, "start login: userId = $mSelfUserID")
        val startTS = System.currentTimeMillis()
        mIMLoginListener = IMMessageLoginCallback(startTS, cb)
        TIMManager.getInstance().login(mSelfUserID, mSelfUserSig, mIMLoginListener)
    }

    /**
     * The logout outcome is only logged; mLoginSuccess and mConnectSuccess are left unchanged
     * here.
     */
    private fun logout() {
        printDebugLog("IM logout")
        TIMManager.getInstance().logout(object : TIMCallBack {
            override fun onError(errorCode: Int, errorDesc: String?) {
                printDebugLog("logout: code:" + errorCode + "onError: errInfo: " + errorDesc + " mLoginSuccess: " + mLoginSuccess)
            }

            override fun onSuccess() {
                printDebugLog("logout: onSuccess:  mLoginSuccess: $mLoginSuccess")
            }
        })
    }

    /**
     * Loads the local messages of the C2C conversation userId and keeps those whose first element
     * holds JSON with retCode IM_200_USER_PRIME_MESSAGE or IM_122_ANCHOR_CEITIFICATION_RESULT; it
     * posts the result as C2CMessagesListEntity on EventBus.
     */
    fun getC2CMessageList(userId: String, isDelete: Boolean) {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId)
        conversation.getLocalMessage(-1, null, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onError(code: Int, desc: String) {
                // On failure the entity carries a null list and isDelete is not set, so
                // subscribers must handle a null list.
                val chatListEntity = C2CMessagesListEntity(userId, null)
                EventBus.getDefault().post(chatListEntity)
            }

            override fun onSuccess(msg: List<TIMMessage>?) {
                val msgs: MutableList<TIMMessage> = ArrayList()
                if (msg != null && msg.isNotEmpty()) {
                    val size = msg.size
                    for (i in 0 until size) {
                        val timMessage = msg[i]
                        val elem0 = timMessage.getElement(0)
                        var content: String? = null
                        // Text elements give their text directly and custom elements their data
                        // decoded as UTF-8; other element types and empty custom data leave
                        // content null, and the message is skipped.
                        if (elem0 is TIMTextElem) {
                            content = elem0.text
                        } else if (elem0 is TIMCustomElem) {
                            if (elem0.data != null && elem0.data.isNotEmpty()) {
                                content = elem0.data.toString(Charset.forName("utf-8"))
                            }
                        }
                        if (content != null) {
                            // The exclusion is a literal substring match including the space: a
                            // body with "type": 5 is dropped even when its retCode qualifies,
                            // while "type":5 without the space is not excluded.
                            if (!TextUtils.isEmpty(content)
                                    && !content.contains("\"type\": 5")
                                    && !content.contains("\"type\": 6")) {
                                val baseEntity = UniJsonUtil.getInstance().parse(content, BaseEntity::class.java)
                                if (baseEntity != null && baseEntity.retCode == TCConstants.IM_200_USER_PRIME_MESSAGE) {
                                    msgs.add(timMessage)
                                }
                                if (baseEntity != null && baseEntity.retCode == TCConstants.IM_122_ANCHOR_CEITIFICATION_RESULT) { //认证结果
                                    msgs.add(timMessage)
                                }

                            }
                        }
                    }
                }
                // An empty list is posted when nothing matched or the SDK returned a null or empty
                // list.
                val chatListEntity = C2CMessagesListEntity(userId, msgs)
                chatListEntity.isDelete = isDelete
                EventBus.getDefault().post(chatListEntity)
            }
        })
    }

    /**
     * Counts local C2C messages of userId, requesting numb of them, whose body contains "type": 1
     * and whose retCode is IM_200_USER_PRIME_MESSAGE; on failure it posts a C2CMessagesListEntity
     * with a null list, as getC2CMessageList does.
     */
    fun getC2CMessageListSize(userId: String, numb: Int): Int {
        var currentCount = 0
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId)
        conversation.getLocalMessage(numb, null, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onError(code: Int, desc: String) {
                val chatListEntity = C2CMessagesListEntity(userId, null)
                EventBus.getDefault().post(chatListEntity)
            }

            override fun onSuccess(msg: List<TIMMessage>?) {
                val msgs: MutableList<TIMMessage> = ArrayList()
                if (msg != null && msg.isNotEmpty()) {
                    val size = msg.size
                    for (i in 0 until size) {
                        val timMessage = msg[i]
                        val elem0 = timMessage.getElement(0)
                        var content: String? = null
                        if (elem0 is TIMTextElem) {
                            content = elem0.text
                        } else if (elem0 is TIMCustomElem) {
                            if (elem0.data != null && elem0.data.isNotEmpty()) {
                                content = elem0.data.toString(Charset.forName("utf-8"))
                            }
                        }
                        if (content != null) {
                            if (!TextUtils.isEmpty(content)
                                    && content.contains("\"type\": 1")) {
                                val baseEntity = UniJsonUtil.getInstance().parse(content, BaseEntity::class.java)
                                if (baseEntity != null && baseEntity.retCode == TCConstants.IM_200_USER_PRIME_MESSAGE) {
                                    currentCount++
                                }
                            }
                        }
                    }
                }
            }
        })
        // currentCount changes only inside the callback, so the value returned here includes only
        // increments made before this line executes.
        return currentCount
    }

    /**
     * Result interface used by initialize, login and sendC2CCustomMessage; onSuccess takes
     * varargs, but every call shown passes none.
     */
    interface Callback {
        fun onSuccess(vararg args: Any?)
        fun onError(code: Int, errInfo: String)
    }

    /**
     * Fetches messageCount group messages through the SDK; a null conversation is reported to
     * callback with code -999 instead.
     */
    fun getGroupMessageList(groupID: String, messageCount: Int, callback: TIMValueCallBack<List<TIMMessage>>) {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
        if (conversation != null) {
            conversation.getMessage(messageCount, null, callback)
        } else {
            callback.onError(-999, "groupID conversation is Null!!!")
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //                      TIMUserStatusListener
    //
    ///////////////////////////////////////////////////////////////////////////////

    override fun onForceOffline() {
        LogUtils.e(TAG, "onForceOffline")

        // KickByOtherUserEvent is posted only while logged in; a forced offline before login
        // succeeds is only logged.
        if (mLoginSuccess) {
            EventBus.getDefault().post(KickByOtherUserEvent(289))
        }
    }


    /**
     * Marks the session as logged out and detaches the message and connection listeners, then asks
     * IMLiveKit to fetch fresh IM credentials; mConnectSuccess is left as it was.
     */
    override fun onUserSigExpired() {
        LogUtils.e(TAG, "onUserSigExpired")
        mLoginSuccess = false
        TIMManager.getInstance().removeMessageListener(this)
        mTimUserConfig?.setConnectionListener(null)
        IMLiveKit.getInstance()?.getTencentInfo(true)
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //                      TIMMessageListener
    //
    ///////////////////////////////////////////////////////////////////////////////
    override fun onNewMessages(msgs: List<TIMMessage>): Boolean {
        // Walks every element of every message. A group-destroy notice, a custom group system
        // message, empty custom data or empty text returns true at once, so later elements and
        // messages of the same batch are not processed.
        for (msg in msgs) {
            LogUtils.e("onNewMessage: messageState", "消息已读状态" + msg.isRead)
            val count = msg.elementCount
            for (i in 0..count) {
                val element = msg.getElement(i)
                //获取会话消息元素的类型
                LogUtils.e(TAG, "onNewMessage type = %s", element?.type)
                when (element?.type) {
                    TIMElemType.GroupSystem -> {
                        val groupSystem = element as TIMGroupSystemElem
                        val subType = groupSystem.subtype

                        LogUtils.e(TAG, "onNewMessage type = GroupSystem: %s", subType)
                        when (subType) {
                            TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE -> {
                                //群被解散，此时可以提示用户群被解散
                                LogUtils.e(TAG, "onNewMessage subType = %s", subType)
                                mMessageListener?.onGroupDestroyed(groupSystem.groupId)
                                return true
                            }
                            TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO -> {
                                //群组的自定义系统消息
                                val userData = groupSystem.userData
                                if (userData == null || userData.isEmpty()) {
                                    printDebugLog("userData == null")
                                    return true
                                }
                                val s = String(userData, Charsets.UTF_8)
                                LogUtils.e(TAG, "onNewMessage subType = %s content = %s", subType, s)
                                try {
                                    // The body is parsed as CommonJson with UserInfo data; only
                                    // cmd equal to notifyPusherChange triggers onPusherChanged,
                                    // and any parse error is logged and ignored.
                                    val commonJson = Gson().fromJson<CommonJson<*>>(s, object : TypeToken<CommonJson<UserInfo>>() {}.type)
                                    if ("notifyPusherChange" == commonJson.cmd) {
                                        mMessageListener?.onPusherChanged()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    LogUtils.e(TAG, "onNewMessage >>> Exception : " + e.localizedMessage)
                                }
                                return true
                            }
                            else -> {
                            }
                        }
                    }
                    // Text and custom elements both become a string that is passed to
                    // onTextMessage together with the whole message; custom data is decoded as
                    // UTF-8.
                    TIMElemType.Text, TIMElemType.Custom -> {
                        var text = ""
                        when (element.type) {
                            TIMElemType.Text -> text = (element as TIMTextElem).text
                            TIMElemType.Custom -> {
                                // 自定义消息
                                val custom = element as TIMCustomElem
                                printDebugLog("userData == %s", String(custom.data, Charsets.UTF_8))
                                if (custom.data.isEmpty()) {
                                    printDebugLog("userData == null")
                                    return true
                                }
                                text = String(custom.data, Charsets.UTF_8)
                            }
                            else -> {
                            }
                        }

                        if (TextUtils.isEmpty(text)) {
                            printDebugLog("text == null")
                            return true
                        }

                        // The conversation type only decides whether extra group logging happens;
                        // every non-empty text reaches onTextMessage.
                        val type = msg.conversation?.type

                        if (type == TIMConversationType.Group) {
                            LogUtils.e(TAG, "onNewMessage type = %s", text)
                            LogUtils.e(TAG, "onNewMessage: isRead=" + msg.isRead + ";seq=" + msg.seq)
                        }
                        mMessageListener?.onTextMessage(msg, text)
                    }
                    else -> {
                    }
                }
            }
        }
        return true
    }
    ///////////////////////////////////////////////////////////////////////////////
    //
    //                      类
    //
    ///////////////////////////////////////////////////////////////////////////////
    /*im 登陆的回调*/
    inner class IMMessageLoginCallback(ts: Long, cb: Callback) : TIMCallBack {
        /**
         * Both fields are filled from the constructor arguments in init; clean() clears the
         * callback so a later onError or onSuccess reaches no caller.
         */
        private var loginStartTS: Long = 0
        private var callback: Callback? = null
        fun clean() {
            loginStartTS = 0L
            callback = null
        }

        override fun onError(code: Int, errInfo: String) {
            callback?.onError(code, errInfo)
        }

        override fun onSuccess() {
            // Elapsed login time: for example, a 1500 ms difference logs as 1.50 secs.
            val dur = System.currentTimeMillis() - loginStartTS
            printDebugLog("login success, time cost %.2f secs ", dur / 1000.0)
            callback?.onSuccess()
        }

        init {
            loginStartTS = ts
            callback = cb
        }
    }

    /*im连接状态的回调*/
    inner class IMMessageConnCallback (ts: Long, cb: Callback) : TIMConnListener {
        /**
         * Start of the current connect attempt; onDisconnected moves it to the disconnect time so
         * the next onConnected logs how long reconnection took.
         */
        private var initializeStartTS: Long = 0
        private var callback: Callback? = null

        fun clean() {
            initializeStartTS = 0L
            callback = null
        }

        /**
         * Ends a pending reconnect watch, notifies the listener, posts STATE_CONNECTED, cancels
         * the 500 ms disconnect check and marks the connection as up.
         */
        override fun onConnected() {
            if (reConnectTimeStamp > 0) {
                reConnectTimeStamp = 0
                // This drops every pending reConnectHandler task, not only the watch posted in
                // onDisconnected.
                reConnectHandler?.removeCallbacksAndMessages(null)
            }
            val dur = System.currentTimeMillis() - initializeStartTS
            printDebugLog("connect success，connect() time cost %.2f secs", dur / 1000.0)
            if (mMessageListener != null) {
                mMessageListener!!.onConnected()
            }

            EventBus.getDefault().post(IMStateEntity(IMStateEntity.STATE.STATE_CONNECTED))
            reConnectHandler?.removeCallbacks(connectRunnable)
            mConnectSuccess = true
            LogUtils.e(TAG, "IMMessageConnCallback: onConnected: mConnectSuccess: $mConnectSuccess, mLoginSuccess: $mLoginSuccess")
        }

        /**
         * Starts at most one watch per outage, because reConnectTimeStamp stays non-zero until the
         * watch fires or a connect clears it. The error goes to the listener when logged in, or to
         * the initialize callback otherwise, and connectRunnable is scheduled 500 ms later.
         */
        override fun onDisconnected(errCode: Int, desc: String) {
            // 15 秒内未重新连上则通知连接失败
            if (reConnectTimeStamp == 0L) {
                reConnectTimeStamp = System.currentTimeMillis()
                reConnectHandler?.postDelayed({
                    // A connect in the meantime resets reConnectTimeStamp to 0, so the failure
                    // event is skipped.
                    if (reConnectTimeStamp == 0L) {
                        return@postDelayed
                    }
                    EventBus.getDefault().post(JoinImGroupEvent(JoinImGroupEvent.IM_CONNECT_FAIR))
                    reConnectTimeStamp = 0
                }, 1000 * 15.toLong())
            }

            if (mLoginSuccess) {
                if (mMessageListener != null) {
                    mMessageListener!!.onDisconnected()
                }
            } else {
                callback?.onError(errCode, desc)
            }
            reConnectHandler?.removeCallbacks(connectRunnable)
            // Removing before posting keeps a single pending connectRunnable even when disconnects
            // repeat within 500 ms.
            reConnectHandler?.postDelayed(connectRunnable, 500)
            mConnectSuccess = false
            initializeStartTS = System.currentTimeMillis()
            printDebugLog("IMMessageConnCallback: onDisconnected: s: $desc mConnectSuccess: $mConnectSuccess, mLoginSuccess: $mLoginSuccess")
        }

        /**
         * For a logged-in user this is handled like a disconnect. Before login the error goes to
         * the initialize callback with code -1 and STATE_DISCONNECT is posted, while
         * mConnectSuccess and the timers are left alone.
         */
        override fun onWifiNeedAuth(errInfo: String) {
            printDebugLog("onWifiNeedAuth(): %s", errInfo)
            if (mLoginSuccess) {
                if (mMessageListener != null) {
                    mMessageListener!!.onDisconnected()
                }
            } else {
                callback?.onError(-1, errInfo)
                LogUtils.e(TAG, "IMMessageConnCallback: onWifiNeedAuth: mConnectSuccess: $mConnectSuccess")
                EventBus.getDefault().post(IMStateEntity(IMStateEntity.STATE.STATE_DISCONNECT))
            }
        }

        init {
            initializeStartTS = ts
            callback = cb
        }
    }

    // 重新获取腾讯 IM 登录信息以重试登录
    private val mRetryLoginRunnable = object : Runnable {
        // Drops any other queued copy of itself, then asks IMLiveKit for fresh IM credentials; it
        // can only be scheduled while mHandler is non-null.
        override fun run() {
            mHandler?.removeCallbacks(this)
            IMLiveKit.getInstance()?.getTencentInfo(true)
        }
    }

    /**
     * Posted 500 ms after each disconnect; it reports STATE_DISCONNECT only if no onConnected
     * arrived in between.
     */
    private var connectRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!mConnectSuccess) {
                EventBus.getDefault().post(IMStateEntity(IMStateEntity.STATE.STATE_DISCONNECT))
            }
        }
    }

    override fun onRefreshConversation(p0: MutableList<TIMConversation>?) {

    }

    override fun onRefresh() {

    }

    override fun onGroupTipsEvent(p0: TIMGroupTipsElem?) {
    }

    fun createBChatRoom() {

    }

    /**
     * 0 means no reconnect watch is pending; otherwise it holds the time of the disconnect that
     * started the current watch.
     */
    private var reConnectTimeStamp: Long = 0
    /**
     * Formats with String.format, writes to LogUtils and forwards the text to the listener's
     * onDebugLog; DestroyGroupCallBack and SendC2CCustomMessageCallBack log through it too.
     */
    fun printDebugLog(format: String, vararg args: Any?) {
        try {
            val log = String.format(format, *args)
            LogUtils.e(TAG, log)
            if (mMessageListener != null) {
                mMessageListener!!.onDebugLog(log)
            }
        } catch (ffcme: FormatFlagsConversionMismatchException) {
            ffcme.printStackTrace()
        }
    }

    fun setOpenIdentify(openIdentify: String) {
        mOpenIdentify = openIdentify
    }

    fun getOpenIdentify(): String = mOpenIdentify

    ///////////////////////////////////////////////////////////////////////////////
    //
    //                      其他
    //
    ///////////////////////////////////////////////////////////////////////////////
    interface IMMessageListener {
        /**
         * Only one listener is held at a time; setIMMessageListener replaces it and unInitialize
         * clears it.
         */
        fun onGroupDestroyed(roomId: String) //直播群被解散
        fun onGroupCustomMessage(roomId: String?, sender: String?, message: String?) //自定义群消息
        fun onC2CCustomMessage(sendId: String?, cmd: String?, message: String?) //单聊自定义消息
        fun onTextMessage(msg: TIMMessage?, message: String?)
        fun onDebugLog(log: String?) //Debug log
        fun onPusherChanged() //直播流改变了
        fun onConnected()
        fun onDisconnected()
    }


    /**
     * Envelope for custom group system messages: onNewMessages reads only cmd, and data is typed
     * through the TypeToken but not read.
     */
    open class CommonJson<T> {
        var cmd: String = ""
        var data: T? = null
    }

    /**
     * Separate from com.evsavia.nclr.bean.UserInfo; used only as the type argument for parsing
     * CommonJson.
     */
    class UserInfo {
        internal var nickName: String = ""
        internal var headPic: String = ""
    }
}
