/*
 * Declares the calls between the splash screen and its presenter: fetching the display entry, a
 * skip countdown, cleanup, and the two view callbacks they drive.
 */
package com.evsavia.nclr.activity.splash;

import com.evsavia.nclr.base.mvp.BaseView;
import com.evsavia.nclr.fragment.home.slideshowLsit;

public class SplashContract {
    interface Presenter  {


        void getDiscoverTypes();

        void countDownSkip(int i);

        void  clearDisposables();

    }

    interface View extends BaseView {
        void setDiscoverTypes(slideshowLsit discoverTypesData);

        void setButtonStatus(int time);
    }
}
