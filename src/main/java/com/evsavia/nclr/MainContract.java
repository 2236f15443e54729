/*
 * Declares the MVP contract for the main screen: view callbacks for log-upload results and
 * next-step display, and presenter requests for user info and log upload.
 */
package com.evsavia.nclr;

import android.content.Context;

import com.evsavia.nclr.base.mvp.BaseView;

public class MainContract {
    public interface View extends BaseView {
        void upLoadSuccess(String url, String message);

        void uploadLogFail(String url, String message);

        void showNextStepView(int versionType);
    }

    interface Presenter {
        void getUserInfo();

        void uploadLog(Context context, String path, int type);
    }
}
