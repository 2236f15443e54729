/*
 * Presenter for the user detail screen, sitting between the remote API and the view contract it
 * extends. getUserInfo requests another user's profile by id and passes the result to the attached
 * view. SwitchSchedulers makes sure that result is delivered on the main thread.
 */
package com.evsavia.nclr.fragment.user;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

public class UserDetailPresenter extends BasePresenterImpl<UserDetailContract.View>
        implements UserDetailContract.Presenter {

    //1.获取对方信息
    @Override
    public void getUserInfo(String userId) {
        // The response is composed onto the main thread, so the view callback below can safely
        // update widgets.
        DefaultRetrofitAPI.api().getUserPersonal(userId)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<MyCenterInfo>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription handle is kept only inside this observer instance.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<MyCenterInfo> result) {
                        // The view gets the nested getSuccess value taken from the response data,
                        // not the DataResult wrapper itself.
                        view.setUserInfo(result.getData().getSuccess());
                    }
                });
    }

    //2.将对方信息从黑名单中移出
    @Override
    public void userBlackCancel(long selfId) {

    }

    //3.获取自己自定义头像列表
    @Override
    public void getSelfUserPhotoList(long targetId) {

    }


    @Override
    public void checkInBlackList(long targetId) {

    }

    //4.获取别人自定义头像列表
    @Override
    public void getTargetUserPhotoList(long selfId, long targetId) {

    }

    @Override
    public void userBlackAdd(long id) {

    }

    //1.移除收藏
    @Override
    public void cancelAttention(long targetUserId) {

    }

    //2.添加收藏
    @Override
    public void addAttention(long id) {

    }

    //3.获取守护列表
    @Override
    public void getGuardList(long id, int mPage) {

    }

    @Override
    public void getContribute(long targetUserId) {

    }

    @Override
    public void setUserBackGroundImage(String url) {

    }
}
