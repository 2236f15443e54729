/*
 * Declares what SystemMessagePresenter and the two message list fragments expect of each other.
 * The View extends ListBaseView and receives either a page of MessageReadBean rows or an id.
 */
package com.evsavia.nclr.fragment.message;

import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;

import java.util.List;

public class SystemMessageContract {
    interface View extends ListBaseView {
        void getMessageLsitSuccess(List<MessageReadBean> data);
        void getUnreadKefuMessageSuccess(String id);

    }

    interface Presenter {
        void getUnreadKefuMessage();

        void setReadMessage();
    }
}
