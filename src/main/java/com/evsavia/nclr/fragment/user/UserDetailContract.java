/*
 * Declares the contract between the user detail screen and its presenter. The presenter's methods
 * take user ids, room ids and an image url, and the view's methods take UserInfo, status values, a
 * flag and background lists.
 */
package com.evsavia.nclr.fragment.user;

import com.evsavia.nclr.base.mvp.BaseView;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.home.BackgroundBean;

import java.util.List;

public class UserDetailContract {

    interface View extends BaseView {

        void setUserInfo(UserInfo info);

        void setAttentionStatus(int status);

        void blackSuccess();

        void cancelBlackSuccess();

        void setBlackList(boolean is);

        void getBackgroundFail();

        void setBackgroundPic(List<BackgroundBean> result);
    }

    /**
     * Unlike View, Presenter extends no base interface, and getUserInfo takes its id as a String
     * while the other methods take long ids.
     */
    interface Presenter {

        void getUserInfo(String id);

        void getSelfUserPhotoList(long userId);

        void getTargetUserPhotoList(long type,long userId);

        void getContribute(long userId);

        void getGuardList(long roomId,int status);

        void addAttention(long userId);

        void cancelAttention(long userId);

        void userBlackAdd(long userId);

        void userBlackCancel(long userId);

        void checkInBlackList(long userId);

        void setUserBackGroundImage(String url);
    }
}
