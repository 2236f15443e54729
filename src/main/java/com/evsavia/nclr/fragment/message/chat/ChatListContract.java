package com.evsavia.nclr.fragment.message.chat;

import com.evsavia.nclr.base.mvp.BaseView;
import com.tencent.imsdk.TIMMessage;

/**
 * Contract of ChatListFragment. Negative chat ids (-2 online service, -3 family service) use the
 * record/send callbacks; chats with a user use the privilege callbacks.
 */
public class ChatListContract {
    public interface View extends BaseView {
        /**
         * 0 = may chat; any other value is the refusal code (e.g. -300042 blacklisted by the peer).
         */
        void setPrivilegeCode(int results);

        /**
         * Same answer for a message waiting at position in the list; code 0 sends it.
         */
        void setPrivilegeCode(int results, int position, TIMMessage timMessage);

        void onGetkefuMessageRecordSuccess(String osMessageList, boolean isRefresh);

        void onGetJiazuMessageRecordSuccess(String osMessageList, boolean isRefresh);

        void onSendKefuMessageSuccess();

        void onSendJiazuMessageSuccess();

        void onGetQuerySystemConfigByTypeSuccess(String tel_msg);

        void onGetQuerySystemConfigByTypeError();
    }

    interface Presenter {
        void checkPrivilege(long chatId);

        void getkefuMessageRecord(boolean isRefresh);

        void getJiazuMessageRecord(boolean isRefresh);

        void sendKefuMessage(String message);

        void sendJiazuMessage(String message);

        void getQuerySystemConfigByType(int type);

        void getSensitiveWord();
    }
}
