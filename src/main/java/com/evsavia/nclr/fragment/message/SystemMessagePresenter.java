/*
 * Fetches one page of read-list messages for a list view and reports the outcome to it.
 * getUserReadList runs the API call through SwitchSchedulers bound to the view. It passes the
 * page's data to getMessageLsitSuccess, and on failure it calls error() after BaseObserver's own
 * handling.
 */
package com.evsavia.nclr.fragment.message;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import java.util.List;

public class SystemMessagePresenter extends ListBasePresenterImpl<SystemMessageContract.View, MessageReadBean>  implements SystemMessageContract.Presenter {
    @Override
    public void getUnreadKefuMessage() {

    }

    /**
     * page and pageSize go to the API unchanged. Callers send 1-based pages of size 10, with type
     * "1" for system messages or "2" for platform messages.
     */
    public void getUserReadList(int page,int pageSize,String type) {
        DefaultRetrofitAPI.api().getUserReadList(page,pageSize,type)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<MessageReadBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<MessageReadBean>> data) {
                        // The list inside DataResult is handed over as is, with no filtering.
                        view.getMessageLsitSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // After BaseObserver's handling the view's error() frees canLoad, so
                        // later loads go out again.
                        super.onFailure(code, message);
                        view.error();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void setReadMessage() {

    }



}
