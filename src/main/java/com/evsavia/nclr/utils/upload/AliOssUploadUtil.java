/*
 * Uploads a local file to an Alibaba Cloud OSS bucket with temporary STS credentials, then reports
 * an object URL or an error text to the caller's listener. uploadFile builds a new client on each
 * call from the auth bean's key id, secret, token, endpoint and bucket, and starts an asynchronous
 * put. It returns before the transfer ends. Progress goes only to the log, and the outcome arrives
 * later through the completion callback, which hands the listener either the URL with the put
 * result or a failure message.
 */
package com.evsavia.nclr.utils.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.utils.LogUtils;

/**
 * 阿里云OSS上传工具类
 */
public class AliOssUploadUtil {
    /**
     * @param fileName  文件名
     * @param filePath  文件路径
     * @param beans 阿里云授权信息
     * @param listener  上传回调
     */
    public static void uploadFile(final String fileName, String filePath, final OssAuthBean beans, final AliOssUploadListener listener) {
        // The bean supplies every credential and location value, so a null beans argument throws
        // here before any request is made.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(beans.getAccess_key_id(), beans.getAccess_key_secret(), beans.getSecurity_token() + "");
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 = 15000 ms, so both connecting and waiting on the socket give up after 15
        // seconds.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(10);
        // A failed attempt is retried up to 2 more times, so one call may send the request as many
        // as 3 times before onFailure runs.
        conf.setMaxErrorRetry(2);
        final OSS oss = new OSSClient(BaseApplication.getApplication(), beans.getOss_endpoint(), credentialProvider, conf);
        // fileName becomes the object key inside the bucket, and filePath names the local file
        // read as the body, so the same fileName overwrites the same object.
        final PutObjectRequest put = new PutObjectRequest(beans.getOss_bucket(), fileName, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The call returns at once; the listener is called only from the callbacks below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", result.getETag());
                LogUtils.d("RequestId", result.getRequestId());
             // Builds an unsigned URL from the bucket and key on this client's endpoint. It is the
             // value handed to the listener, not a URL returned by the server.
             String url=   oss.presignPublicObjectURL(beans.getOss_bucket(),fileName);
             LogUtils.e("wcgcg","url="+url);
                listener.onUploadSuccess(url, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    // When the server also reported an error, the local message is skipped so the
                    // service branch below makes the only listener call.
                    if (serviceException == null) {
                        listener.onUploadFailed(clientException.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                    // The server's raw message is preferred over any local exception's message.
                    listener.onUploadFailed(serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * onUploadSuccess gets the object's public URL plus the raw put result. onUploadFailed gets
     * the server's raw error message, or the local exception's message when no server error exists.
     */
    public interface AliOssUploadListener {
        void onUploadSuccess(String url, PutObjectResult result);

        void onUploadFailed(String msg);
    }
}
