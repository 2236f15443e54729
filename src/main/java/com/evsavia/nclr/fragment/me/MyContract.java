/*
 * Declares the callbacks MyFragment receives from its presenter and the single request getMine. Of
 * the View callbacks, only userSuccess and versionLockSuccess have bodies in MyFragment.
 */
package com.evsavia.nclr.fragment.me;

import com.evsavia.nclr.base.mvp.BaseView;
import com.evsavia.nclr.bean.UserInfo;

public class MyContract {
    public interface View extends BaseView {
        void mineSuccess(MyCenterInfo info);

        void userSuccess(UserInfo info);

        void versionLockSuccess(VersionLock info);

        void vartNextPage(int data);

        void cartFail(String message, String code);
    }

    interface Presenter{
        void getMine();
    }
}
