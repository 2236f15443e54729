/*
 * Groups integer message-type codes and one group identifier string as companion values, readable
 * without an instance.
 */
package com.zj.uni.support.im

class TCConstants {
    companion object {
        /**
         * These are plain val, not const, so Java callers reach them through TCConstants.Companion
         * getters.
         */
        val IM_0_ROOM_INIT_MESSAGE = 0
        val IM_ATTENTION_MESSAGE = 1
        val IM_100_ROOM_AUDIENCE_LIST = 100
        val IM_200_USER_PRIME_MESSAGE = 200
        val IM_10_LIVE_IN_CHAT = 10
        val IM_122_ANCHOR_CEITIFICATION_RESULT = 122
        val IM_1314520_CONNECT_STATE = 20006176
        val GLOBAL_GROUP = "@TGS#aOS4H2VH5"
    }


}
