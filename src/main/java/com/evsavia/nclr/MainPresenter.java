/*
 * Presenter that fetches data through the Retrofit API and stores the results rather than passing
 * them to the view: getUserInfo puts the returned user data into Cache, and getLoak writes a
 * version-lock string into Preferences. Both subscriptions use BaseObserver, so only the success
 * path is handled here. getUserInfo subscribes and observes on the io scheduler, so its callback
 * runs off the main thread, while getLoak routes through SwitchSchedulers.toMainThread.
 */
package com.evsavia.nclr;

import android.content.Context;
import android.text.TextUtils;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.result.UserInfoResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.TimeUtil;
import com.evsavia.nclr.utils.UserUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {


    private void deletFile() {
        String filePath = Preferences.getString("APK_FILE_PATH", "");
        if (!TextUtils.isEmpty(filePath)) {
            File oldFile = new File(filePath);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
    }

    @Override
    public void uploadLog(Context context, String logPath, final int type) {
        // The name joins the user id, a formatted timestamp and the extension taken from logPath's
        // last dot onward; for "logs/app.txt" the suffix is ".txt". A path with no dot makes
        // lastIndexOf return -1, and substring then throws.
        String fileName = UserUtils.getUserInfo().getUserId() + "_" + TimeUtil.getTime(System.currentTimeMillis())
                + logPath.substring(logPath.lastIndexOf('.'), logPath.length());
        if (type != -1) {
            if (type == 0) {
                UserUtils.getUserInfo().getUserId();
            }
        } else {
            UserUtils.getUserInfo().getUserId();
        }
    }

    @Override
    public void getUserInfo() {
        DefaultRetrofitAPI.api().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        // A response with null data leaves whatever user info is already cached
                        // untouched.
                        if (result.getData() != null) {
                            Cache.addUserInfo(result.getData());
                        }
                    }
                });
    }

    public void getLoak() {
        DefaultRetrofitAPI.api().versionLock().compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<VersionLock>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<VersionLock> result) {
                        VersionLock versionLock = result.getData();

                        // Only a non-null, non-empty lock string is saved, so a missing or empty
                        // value keeps the previously stored "isLock"; commit writes the preference
                        // synchronously before returning.
                        if (versionLock != null && versionLock.isLock() != null && !versionLock.isLock().isEmpty()) {
                            Preferences.edit().putString("isLock", versionLock.isLock()).commit();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }
                });
    }

}
