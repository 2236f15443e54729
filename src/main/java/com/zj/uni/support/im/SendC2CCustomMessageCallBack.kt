/*
 * Result callback for sendC2CCustomMessage: failures are logged through
 * IMMessageMgr.printDebugLog, and both outcomes are forwarded to the optional caller Callback,
 * whose onSuccess receives no arguments.
 */
package com.zj.uni.support.im

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack

class SendC2CCustomMessageCallBack internal constructor(
        private val mgr: IMMessageMgr,
        private val toUserID: String,
        private val cb: IMMessageMgr.Callback?
) : TIMValueCallBack<TIMMessage> {
    override fun onError(code: Int, desc: String) {
        mgr.printDebugLog(
                "[sendCustomMessage] 发送CC{%s}消息失败: %s(%d)",
                toUserID,
                desc,
                code
        )
        cb?.onError(code, desc)
    }

    override fun onSuccess(msg: TIMMessage) {
        cb?.onSuccess()
    }
}
