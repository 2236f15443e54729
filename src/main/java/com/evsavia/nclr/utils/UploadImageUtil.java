/*
 * Checks that the local file exists, fetches upload credentials from the app server, then passes
 * the file and a generated object key to AliOssUploadUtil. Every outcome reaches the listener
 * through posts to MAIN_HANDLER: success carries the URL, and each failure path goes through fail
 * with a message.
 */
package com.evsavia.nclr.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.upload.AliOssUploadUtil;
import com.evsavia.nclr.utils.upload.OssAuthBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Uploads one picture to Aliyun OSS and reports its URL: first the STS credentials from the app
 * server (AffiliateService.getOssAuth, POST util/oss/auth with device_platform), then the put
 * through AliOssUploadUtil. Both listener methods are called on the main thread.
 */
public final class UploadImageUtil {

    private static final String TAG = "UploadImageUtil";
    /**
     * Listener calls are posted here, so they run on the main thread whichever thread
     * AliOssUploadUtil reports on.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UploadImageUtil() {
    }

    /**
     * @param filePath local picture file
     * @param platform device_platform sent for the credentials, "ANDROID"
     * @param listener onSuccess(url) with the public URL of the uploaded object, or onFail(reason)
     */
    public static void upload(final String filePath, String platform, final UploadListener listener) {
        // A missing path or a directory fails before any network call. Because fail posts, the
        // listener still hears of it only after upload returns.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            fail(listener, "文件不存在");
            return;
        }
        // toMainThread runs the request on the io pool and delivers it on the main thread. It is
        // not bound to a view, so results arrive even after the calling screen closes.
        DefaultRetrofitAPI.api().getOssAuth(platform)
                .compose(SwitchSchedulers.<DataResult<OssAuthBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<OssAuthBean>>() {
                    @Override
                    public void onSuccess(DataResult<OssAuthBean> result) {
                        OssAuthBean auth = result == null ? null : result.getData();
                        // The put needs both an endpoint and a bucket, so missing either ends the
                        // upload here.
                        if (auth == null || TextUtils.isEmpty(auth.getOss_endpoint()) || TextUtils.isEmpty(auth.getOss_bucket())) {
                            fail(listener, "上传授权失败");
                            return;
                        }
                        AliOssUploadUtil.uploadFile(objectKey(filePath), filePath, auth, new AliOssUploadUtil.AliOssUploadListener() {
                            @Override
                            public void onUploadSuccess(final String url, PutObjectResult putResult) {
                                MAIN_HANDLER.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSuccess(url);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onUploadFailed(String msg) {
                                // The OSS message goes to the listener unchanged.
                                fail(listener, msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // BaseObserver's own failure handling runs before the listener is told.
                        super.onFailure(code, msg);
                        LogUtils.e(TAG, "getOssAuth failed: " + code + " " + msg);
                        fail(listener, msg);
                    }
                });
    }

    /**
     * Object name: images/yyyyMMdd/<random uuid><extension of the local file>.
     */
    private static String objectKey(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        // An extension is kept only if it has a leading name and is at most six chars with its
        // dot. "photo.PNG" gives ".png". "a.backup1" is too long, ".hidden" has a dot at 0, and a
        // name without a dot gives -1; all three fall back to ".jpg".
        String extension = dot > 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase(Locale.ROOT) : ".jpg";
        // Uses the device's local date, so the folder follows the local day.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // Dashes are removed, leaving 32 hex chars, so keys from separate uploads do not collide
        // in practice.
        return "images/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + extension;
    }

    /**
     * With a null listener the failure is dropped. Otherwise it is always posted, even when called
     * on the main thread, so onFail never runs inside the caller's stack.
     */
    private static void fail(final UploadListener listener, final String msg) {
        if (listener == null) {
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(msg);
            }
        });
    }

    public interface UploadListener {
        void onSuccess(String url);

        void onFail(String error);
    }
}
