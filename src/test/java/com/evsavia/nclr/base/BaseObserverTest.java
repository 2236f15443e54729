package com.evsavia.nclr.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.Observable;

import java.net.InetAddress;
import java.net.URI;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

/** BaseObserver splits an API answer into success, the server's refusal and an error, as the app subscribes. */
public class BaseObserverTest extends AppTest {

    @Test
    public void answersGoToSuccessServerFailureOrError() throws Exception {
        assertEquals("success", call(DefaultRetrofitAPI.api().getSms("13800000021", "0")));
        register("13800000022", "abc12345");
        assertEquals("400 该手机号已注册", call(DefaultRetrofitAPI.api().getSms("13800000022", "0")));

        // the same address answering an HTTP error, then a body that is no envelope, then nobody answering
        server.stop();
        MockWebServer mock = new MockWebServer();
        mock.start(InetAddress.getByName("127.0.0.1"), URI.create(base()).getPort());
        mock.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
        mock.enqueue(new MockResponse().setBody("<html>busy</html>"));
        assertEquals("-1 网络异常，请稍后重试", call(DefaultRetrofitAPI.api().getSms("13800000021", "0")));
        assertEquals("-1 网络异常，请稍后重试", call(DefaultRetrofitAPI.api().getSms("13800000021", "0")));
        mock.shutdown();
        assertEquals("-1 网络异常，请稍后重试", call(DefaultRetrofitAPI.api().getSms("13800000021", "0")));
    }

    /** Subscribes as the app's presenters do and waits for the outcome on the main thread. */
    private static String call(Observable<DataResult<NullBean>> request) throws InterruptedException {
        String[] outcome = new String[1];
        request.compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<DataResult<NullBean>>() {
            @Override
            public void onSuccess(DataResult<NullBean> result) {
                outcome[0] = "success";
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome[0] = code + " " + msg;
            }
        });
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }
}
