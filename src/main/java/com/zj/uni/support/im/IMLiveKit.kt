/*
 * Connects the logged-in user to the Tencent IM SDK through an IMMessageMgr. It also turns
 * incoming JSON text messages into typed entities posted on EventBus. One shared instance is
 * created lazily from the application context. initIM fetches a signature through the Retrofit API
 * on an IO thread, caches it, then calls loginTc, which initializes the manager and posts login
 * result events. canCallLoginMethod and a main-looper Handler stop a new login from starting until
 * the pending one reports back or 35 seconds pass. Most public methods delegate through
 * mIMMessageMgr?. and do nothing once unInitIM has cleared the manager.
 */
package com.zj.uni.support.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.evsavia.nclr.activity.login.LoginOkEvent
import com.evsavia.nclr.api.DefaultRetrofitAPI
import com.evsavia.nclr.api.helper.BaseObserver
import com.evsavia.nclr.application.BaseApplication
import com.evsavia.nclr.im.TencentConfig
import com.evsavia.nclr.im.entity.BaseEntity
import com.evsavia.nclr.im.entity.IM100RoomAudienceList
import com.evsavia.nclr.im.entity.IM10RoomChat
import com.evsavia.nclr.im.entity.IM1C2CChat
import com.evsavia.nclr.im.entity.TXIMLoginResultEvent
import com.evsavia.nclr.result.DataResult
import com.evsavia.nclr.storage.cache.Cache
import com.evsavia.nclr.utils.LogUtils
import com.evsavia.nclr.utils.UniJsonUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class IMLiveKit(context: Context) : IMMessageMgr.IMMessageListener {

    private val TAG = "IMMessageMgr"

    var userID = ""
    var userSig = ""
    var appID = TencentConfig.APP_ID

    private val mContext = context
    /**
     * Set to false when getTencentInfo starts a login. It becomes true again through initIM,
     * through either login callback, or through the runnable posted 35 seconds later on mHandler.
     */
    private var canCallLoginMethod = true //防止重复调用登录接口

    /**
     * TIM 相关的业务
     */
    private var mIMMessageMgr: IMMessageMgr? = null

    /**
     * Bound to the main looper. It only holds the delayed guard-reset runnable, which the login
     * callbacks cancel with removeCallbacksAndMessages(null).
     */
    private var mHandler: Handler

    // 用户的等级信息
    private var mUserLevelsMap: ConcurrentHashMap<Long, Pair<Int, Int>>? = null

    /**
     * The manager is always null at this point, so a new one is built each time. Registering this
     * object as its listener is what routes onTextMessage, onGroupDestroyed and the connection
     * callbacks here.
     */
    init {
        if (mIMMessageMgr == null) {
            mIMMessageMgr = IMMessageMgr(context)
        }
        mUserLevelsMap = ConcurrentHashMap()
        if (null != mIMMessageMgr) {
            mIMMessageMgr!!.setIMMessageListener(this)
        }
        mHandler = Handler(Looper.getMainLooper())
    }

    companion object {

        private var instance:IMLiveKit? = null

        /**
         * Replaces or clears the shared kit; passing null makes the next getInstance build a fresh
         * one from the application context.
         */
        fun setInstance(kit:IMLiveKit?) {
            instance = kit
        }


        fun getInstance(): IMLiveKit? {
            if (instance == null) {

                instance = IMLiveKit(BaseApplication.getApplication())
            }
            return instance
        }

        @Synchronized
        fun get():IMLiveKit {

           return getInstance()!!
         }

    }

    /**
     * Resets the guard first, so an explicit init always tries to log in, even while an earlier
     * attempt is still pending.
     */
    fun initIM(isFromLoginApp: Boolean) {
        canCallLoginMethod = true
        getTencentInfo(isFromLoginApp)
    }

    /**
     * Tears down the manager and the level map, then drops the shared instance. On this object,
     * later delegate calls become no-ops and loginTc returns early. The next getInstance builds a
     * new kit with its own manager.
     */
    fun unInitIM() {
        LogUtils.e(TAG, "unInitIM")
        mIMMessageMgr?.let {
            it.unInitialize()
        }
        mIMMessageMgr = null
        mUserLevelsMap?.let {
            it.clear()
        }
        mUserLevelsMap = null


        if(instance != null) {

            instance = null
        }
    }

    override fun onConnected() {
        LogUtils.e(TAG, "onConnected")
    }

    override fun onDisconnected() {
        LogUtils.e(TAG, "onDisconnected")
    }

    override fun onPusherChanged() {
        LogUtils.e(TAG, "onPusherChanged")
    }


    /**
     * 收到文本消息
     */
    override fun onTextMessage(timMessage:TIMMessage?, message: String?) {
        // Drops empty messages, then parses the JSON into BaseEntity to read groupId and retCode.
        // Group messages from other groups are left and dropped. The rest are dispatched by
        // retCode into typed entities posted on EventBus.
        LogUtils.e(TAG, "message: $message")

        if (TextUtils.isEmpty(message)) {
            return
        }

        val baseEntity = UniJsonUtil.getInstance().parse(
                message,
                BaseEntity::class.java
        ) as BaseEntity?
        if (baseEntity == null) return

        // A positive group id that is not the global group and differs from the set open identify
        // makes the kit leave that group. For example, with open identify "1001", a message from
        // group 1002 triggers exitExtGroup("1002") and is ignored.
        if (!TextUtils.isEmpty(baseEntity?.getGroupId().toString()) && baseEntity?.getGroupId().toString().toInt() > 0 && baseEntity.getGroupId().toString() != TCConstants.GLOBAL_GROUP &&
                mIMMessageMgr != null && !TextUtils.isEmpty(mIMMessageMgr?.getOpenIdentify())
                && baseEntity.getGroupId().toString() != mIMMessageMgr?.getOpenIdentify()) {
            LogUtils.e(TAG, "不处理旧群消息11")
            mIMMessageMgr?.exitExtGroup(baseEntity?.getGroupId().toString())
            return
        }

        // With no open identify set, every positive non-global group is left. Messages with group
        // id 0, or from the global group, pass both filters.
        if (!TextUtils.isEmpty(baseEntity?.getGroupId().toString()) && baseEntity?.getGroupId().toString().toInt() > 0 && baseEntity.getGroupId().toString() != TCConstants.GLOBAL_GROUP &&
                mIMMessageMgr != null && TextUtils.isEmpty(mIMMessageMgr?.getOpenIdentify())) {
            LogUtils.e(TAG, "不处理旧群消息22")
            mIMMessageMgr?.exitExtGroup(baseEntity?.getGroupId().toString())
            return
        }
        // Parse failures, failed casts and JSON errors in every branch end up in this catch and
        // are only logged.
        try
        {
            when (baseEntity.getRetCode()) {
                TCConstants.IM_200_USER_PRIME_MESSAGE -> {
                    // Messages already marked read are skipped, so a redelivered private message
                    // is not posted again.
                    if (timMessage?.isRead()?:false) {
                        return
                    }

                    val chat = UniJsonUtil.getInstance().parse(
                            message,
                            IM1C2CChat::class.java
                    ) as IM1C2CChat
                    // The receiver id and nickname come from the cached current user and are set
                    // before the entity is posted.
                    chat.getData().setReceiveId(Cache.getUserInfo().getUserId().toLong())
                    chat.getData()?.setToNickName(
                            "${Cache.getUserInfo().getNickname()}"
                    )
                    EventBus.getDefault().post(chat)
                    // The first element's text is overwritten with the enriched chat JSON, so
                    // subscribers of the raw TIMMessage see the receiver fields too.
                    val tim_elem = timMessage?.getElement(0) as TIMTextElem
                    tim_elem?.setText(UniJsonUtil.getInstance().toJsonString(chat))
                    // Types 5 and 6 are posted only as IM1C2CChat, never as the raw TIMMessage.
                    if (chat.getData().getType() != 5 && chat.getData().getType() != 6) {
                        EventBus.getDefault().post(timMessage)
                    }
                }
                TCConstants.IM_10_LIVE_IN_CHAT -> {
                    // The room chat is built field by field from a JSONObject, so fields that
                    // arrive as strings, numbers or booleans are all accepted.
                    val obj: JSONObject = JSONObject(message)
                    val liveChat: IM10RoomChat = IM10RoomChat()
                    liveChat.setRetCode(obj.optInt("retCode", 0))
                    var groupId:Long = 0
                    try {
                        // optLong gives 0 when the field is missing or not numeric, so the string
                        // form is tried next. If that parse throws, for example on an empty string
                        // from a missing field, groupId stays 0.
                        groupId = obj.optLong("groupId")
                        // 数值取不到时按字符串解析
                        if (groupId <= 0L) {
                            try {
                                val contextStr = obj.optString("groupId")
                                groupId = contextStr.toLong()
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception){
                    }

                    liveChat.setGroupId(groupId)
                    val data = obj.optJSONObject("data")
                    val roomChatData = IM10RoomChat.RoomChatData()
                    roomChatData.setMessage(data.optString("message"))
                    var roomManage:Int = 0
                    try
                    {
                        // A boolean true or any positive number counts as manager. For
                        // "roomManage":true, optInt falls back to 0 but optBoolean is true, giving
                        // 1. For "roomManage":3, optBoolean is false but 3 > 0, also giving 1.
                        val manageValue = data.optInt("roomManage", 0)
                        // 布尔值或正数都视为管理员
                        roomManage = try {
                            if (data.optBoolean("roomManage") || manageValue > 0) 1 else 0
                        } catch (e: Exception) {
                            manageValue
                        }
                    }
                    catch (e:Exception)
                    {
                        roomManage = 0
                    }

                    roomChatData.setManager(roomManage)

                    var userId:Long = 0
                    try
                    {
                        // Same fallback as groupId: if the numeric read gives 0 or less, the
                        // string form is parsed, and userId stays 0 when that fails.
                        userId = data.optLong("userId")
                        // 数值取不到时按字符串解析
                        if(userId <= 0) {
                            try {
                                val userIdStr = data.optString("userId")
                                userId = userIdStr.toLong()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    catch (e:Exception)
                    {
                    }

                    roomChatData.setUserId(userId)

                    // The remaining fields use opt* defaults when absent: 0 for numbers, an empty
                    // string for text, false for booleans.
                    roomChatData.setMedal(data.optLong("medal"))
                    roomChatData.setTodayFirstChargeMedal(
                            data.optLong("todayFirstChargeMedal")
                    )
                    roomChatData.setAnchorLevel(data.optInt("anchorLevel"))
                    roomChatData.setType(data.optInt("type"))
                    roomChatData.setAvatar(data.optString("avatar"))
                    roomChatData.setUserIdAnchorLevel(
                            data.optInt("userIdAnchorLevel")
                    )
                    roomChatData.setIsAnchor(data.optBoolean("isAnchor"))
                    roomChatData.setNickname(data.optString("nickname"))
                    roomChatData.setUserLevel(data.optInt("userLevel"))
                    liveChat.setData(roomChatData)
                    // Subscribers receive the hand-built IM10RoomChat, not the raw message.
                    EventBus.getDefault().post(liveChat)
                }
                TCConstants.IM_100_ROOM_AUDIENCE_LIST -> {
                    //观众列表
                    val chat: IM100RoomAudienceList = UniJsonUtil.getInstance().parse(
                            message,
                            IM100RoomAudienceList::class.java
                    ) as IM100RoomAudienceList
                    // The audience list is parsed directly by UniJsonUtil and posted unchanged.
                    EventBus.getDefault().post(chat)
                }
                else -> {
                    // Unknown retCode values are logged and not posted.
                    LogUtils.e(TAG, "消息未处理 :${baseEntity.retCode}")
                }
            }
        }
        catch (ex:Exception){
            LogUtils.e(TAG, ex.message)
        }
    }

    override fun onGroupCustomMessage(groupID: String?, senderID: String?, message: String?) {
        TODO(reason = "not implemented")
    }

    override fun onC2CCustomMessage(sendID: String?, cmd: String?, message: String?) {
        TODO(reason = "not implemented")
    }

    /**
     * 群被解散
     */
    override fun onGroupDestroyed(groupID: String) {
        LogUtils.e(TAG, "onGroupDestroyed: $groupID")
    }

    override fun onDebugLog(log: String?) {
        LogUtils.e(TAG, "onDebugLog: $log")
    }


    /**
     * 获取腾讯IM相关信息
     */
    fun getTencentInfo(isFromLoginApp: Boolean) {
        // Runs only when the guard allows it. The guard is cleared before the user id check, so
        // with no cached user id no reset is scheduled and only initIM can open it again.
        LogUtils.e(TAG, "initIM  canCallLoginMethod=$canCallLoginMethod")
        if (canCallLoginMethod) {
            canCallLoginMethod = false
            LogUtils.e(TAG, "initIM  userid=${TextUtils.isEmpty(Cache.getUserInfo().getUserId())}")
            if (TextUtils.isEmpty(Cache.getUserInfo().getUserId())) {
                return
            }
            // Fallback reset after 35000 ms, in case neither login callback ever runs; the
            // callbacks cancel it when they do.
            mHandler.postDelayed({
                canCallLoginMethod = true
            }, 35000)
            LogUtils.e(TAG, "initIM  转变tciMsign=")
            val service = DefaultRetrofitAPI.api()
            // The request is both subscribed and observed on Schedulers.io(), so onSuccess,
            // onFailure and the call to loginTc run on an IO thread.
            service
                .getTCIMsign()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object :BaseObserver<DataResult<String>>() {
                    override fun onSuccess(imSignResultBean: DataResult<String>?) {
                        if (imSignResultBean != null && imSignResultBean.data != null) {
                            Cache.addTCIMsign(imSignResultBean.data)
                        }
                        // A non-null signature from the server is cached first. Either way, login
                        // uses whatever signature Cache holds, so a failed request still logs in
                        // with a signature cached earlier.
                        loginTc(Cache.getTCIMsign(), isFromLoginApp)
                    }

                    override fun onFailure(code: Int, message: String) {
                        LogUtils.e(TAG, "$code, message :$message")
                        loginTc(Cache.getTCIMsign(), isFromLoginApp)
                    }

                })
        }
    }

    /**
     * 登录腾讯
     */
    fun loginTc(userSig: String, isFromLoginApp: Boolean) {
        // Requires a cached user with a non-empty id and a live manager; otherwise it returns
        // without touching the guard or posting any event.
        if (Cache.getUserInfo() == null || TextUtils.isEmpty(Cache.getUserInfo().getUserId()) || null == mIMMessageMgr) {
            return
        }
        mIMMessageMgr?.initialize("${Cache.getUserInfo().getUserId().toString()}", userSig, TencentConfig.APP_ID,
            object : IMMessageMgr.Callback {
                override fun onError(code: Int, errMsg: String) {

                    Log.e(
                        TAG,
                        "initialize onError :$errMsg"
                    )
                        // On error the guard reopens at once, and the pending 35-second reset is
                        // cancelled because it is no longer needed.
                        canCallLoginMethod = true
                        mHandler.removeCallbacksAndMessages(null)
                    EventBus.getDefault().post(
                            TXIMLoginResultEvent(code, errMsg)
                    )
                }

                // The SDK's result args are spread into the event. LoginOkEvent(1) is posted only
                // when the login came from the app's login flow.
                override fun onSuccess(vararg args: Any?) {
                    EventBus.getDefault().post(
                            TXIMLoginResultEvent(
                                *args
                            )
                    )
                    if (isFromLoginApp) {
                        LogUtils.e(TAG, "IMLiveKit.java: loginTc: ")
                        EventBus.getDefault().post(LoginOkEvent(1))
                    }
                    canCallLoginMethod = true
                    mHandler.removeCallbacksAndMessages(null)
                }
            }, isFromLoginApp
        )
    }


    // 退出群聊
    fun checkAndExitGroupRoom(groupId: String) {
        LogUtils.e(TAG, "IMLiveKit.java: checkAndExitGroupRoom: groupId: $groupId")
        mIMMessageMgr?.checkAndExitGroupRoom(groupId)
    }


    // 创建聊天室
    fun createBChatRoom() {
        mIMMessageMgr?.createBChatRoom()
    }

    fun joinGroup(groupId: String, callBack: TIMCallBack) {
        // An empty group id is ignored, so callBack is never invoked in that case.
        if (!TextUtils.isEmpty(groupId)) {
            mIMMessageMgr?.joinGroup(groupId, callBack)
        }
    }


    // 退出群
    fun quitGroup(groupId: String, callBack: TIMCallBack) {
        mIMMessageMgr?.quitGroup(groupId, callBack)
    }


    // 退出群聊
    fun exitExtGroup(groupId: String) {
        LogUtils.e(TAG, "IMLiveKit.java: exitExtGroup: ")
        mIMMessageMgr?.exitExtGroup(groupId)
    }

    fun clearUserLevelMap() {
        mUserLevelsMap?.clear()
    }

    /**
     * 销毁群
     */
    fun destroyGroup(groupId: String) {
        mIMMessageMgr?.destroyGroup(groupId)
    }

    /**
     * 发送群消息
     */
    fun sendGroupTextMessage(
        entity: BaseEntity,
        roomId: String,
        callBack: TIMValueCallBack<TIMMessage>
    ) {
        mIMMessageMgr?.sendGroupTextMessage(entity, roomId, callBack)
    }

    fun sendGroupCustomMessage(content: String, roomId: String) {
        mIMMessageMgr?.sendGroupCustomMessage(content, roomId)
    }

    /**
     * 发送C2C消息
     */
    fun sendC2CCustomOnlineMessage(toUserID: String, entity: BaseEntity) {
        mIMMessageMgr?.sendC2CCustomOnlineMessage(toUserID, entity)
    }

    fun sendC2CCustomMessage(
        toUserID: String,
        message: TIMMessage,
        cb: IMMessageMgr.Callback
    ) {
        mIMMessageMgr?.sendC2CCustomMessage(toUserID, message, cb)
    }

    /**
     * Sends with a callback that ignores both success and error.
     */
    fun sendC2CCustomMessage(toUserID: String, message: TIMMessage) {
        sendC2CCustomMessage(toUserID, message, object : IMMessageMgr.Callback {
            override fun onError(code: Int, errInfo: String) {
            }

            override fun onSuccess(vararg args: Any?) {
            }
        })
    }

    fun deleteC2CCustomMessage(timMessage: TIMMessage) {
        mIMMessageMgr?.deleteC2CCustomMessage(timMessage)
    }


    fun deleteC2CCustomMessagesByUser(userId: Long) {
        mIMMessageMgr?.deleteC2CCustomMessagesByUser(userId)
    }

    /**
     * Throws NullPointerException once unInitIM has cleared the manager, unlike the ?.-guarded
     * delegates.
     */
    fun getmIMMessageMgr(): IMMessageMgr {
        return mIMMessageMgr!!
    }

    fun setmIMMessageMgr(mIMMessageMgr: IMMessageMgr) {
        this.mIMMessageMgr = mIMMessageMgr
    }

    fun setOpenIdentify(openIdentify: String) {
        mIMMessageMgr?.setOpenIdentify(openIdentify)
    }

    /**
     * Returns null for a null message, a message with no elements, or a first element that is not
     * a TIMTextElem. Otherwise the first element's text is parsed as IM1C2CChat, and null is
     * returned if parsing fails.
     */
    fun getIM1C2CChatFromTIMMessage(timMessage: TIMMessage?): IM1C2CChat? {
        if (timMessage == null || timMessage.elementCount <= 0) {
            return null
        }
        val timElement = timMessage.getElement(0)
        if (timElement == null || timElement !is TIMTextElem) {
            return null
        }
        val timTextElem: TIMTextElem = timElement as TIMTextElem
        var content: String? = null
        if (timTextElem.getType() === TIMElemType.Text) { // 文本消息
            content = timTextElem.getText()
        } else if (timTextElem.getType() === TIMElemType.Custom) { // 自定义消息
            val customElem: TIMCustomElem = timElement as TIMCustomElem
            val data: ByteArray? = customElem.getData()
            if (data == null || data.size == 0) {
                return null
            }
            content = String(data)
        }
        return UniJsonUtil.getInstance().parse(content, IM1C2CChat::class.java)
    }


    // 获取群消息历史
    fun getGroupMessageList(
        groupID: String,
        messageCount: Int,
        callback: TIMValueCallBack<List<TIMMessage>>
    ) {
        // Delegates the history request; callback is not invoked when the manager has been
        // cleared.
        mIMMessageMgr?.getGroupMessageList(groupID, messageCount, callback)
    }
}
