/*
 * Result callback for IMMessageMgr.destroyGroup that only writes success or failure, with the
 * group id and error code, to the manager's debug log.
 */
package com.zj.uni.support.im

import com.tencent.imsdk.TIMCallBack

class DestroyGroupCallBack internal constructor(private val mgr: IMMessageMgr, private val groupId: String?) : TIMCallBack {
    override fun onError(code: Int, errInfo: String) {
        mgr.printDebugLog("解散群 {%s} 失败：%s(%d)", groupId, errInfo, code)
    }

    override fun onSuccess() {
        mgr.printDebugLog("解散群 {%s} 成功", groupId)
    }
}
