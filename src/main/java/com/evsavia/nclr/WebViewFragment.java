/*
 * Hosts a web page inside a fragment. newInstance packs title, URL, an optional margin flag and an
 * optional BannerBean into the arguments, and initEventAndData reads them positionally from
 * mParameters, configures the web view and loads the URL. The same client behaviour is installed
 * for either engine, chosen by isUseX5: every link loads in place and any SSL error cancels the
 * request. A chrome client drives the progress bar, and a JavaScript bridge named "android" lets
 * the page close the activity. onPause and onResume forward lifecycle to the web view, and
 * onDestroyView unregisters from EventBus and tears the view down.
 */
package com.evsavia.nclr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.bean.BannerBean;
import com.evsavia.nclr.utils.EnvironmentUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SDKVersionUtils;
import com.evsavia.nclr.webView.CustomWebChromeClient;
import com.evsavia.nclr.webView.CustomWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewFragment extends BaseFragment {
    TextView toolbarTitle;
    ImageView titleDetail;
    CustomWebView mWebview;
    protected Toolbar topToolbar;
    ProgressBar prog;

    private String mTitleStr;
    private String mClickUrl;
    private boolean needSetMargin;
    private BannerBean bannerBean;
    /**
     * onResume reloads the page only when this equals 1.
     */
    private int reload = 0;

    /**
     * Arguments are positional: index 0 title, 1 URL, 2 needSetMargin as a Boolean, 3 BannerBean;
     * the whole Object array is stored as a single serializable under "fragment_args".
     */
    public static WebViewFragment newInstance(Object... parameters) {
        Bundle args = new Bundle();
        WebViewFragment fragment = new WebViewFragment();
        args.putSerializable("fragment_args", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Hardware acceleration is set on the window before the early return, so it applies even
        // when no parameters were given.
        _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Without parameters the method stops here, so no title, URL, client or settings are
        // configured.
        if (mParameters == null) {
            return;
        }
        EventBus.getDefault().register(this);

        // Index 2 is cast to boolean, so it must hold a Boolean; a null there throws on unboxing.
        if (mParameters.length >= 3) {
            needSetMargin = (boolean) mParameters[2];
        }
        // The banner is read only when exactly four values are passed; with three or five it stays
        // null and the detail icon is hidden.
        if (mParameters.length == 4) {
            bannerBean = (BannerBean) mParameters[3];
        }
        if (mParameters.length > 0) {
            mTitleStr = (String) mParameters[0];
        }
        if (mParameters.length > 1) {
            mClickUrl = (String) mParameters[1];
        }
        LogUtils.e("wcg", "url=" + mClickUrl);
        initTitleBar();
        mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposes JavaScriptinterface to page scripts as window.android; on the platform WebView
        // from API 17 on, only its @JavascriptInterface methods are callable.
        mWebview.addJavascriptInterface(new WebViewFragment.JavaScriptinterface(getActivity()), "android");

        // The wrapper holds one of two engines, so the client must be cast to the matching WebView
        // type; casting to the other would throw ClassCastException.
        if (mWebview.isUseX5()) {
            ((WebView) mWebview.getWebView()).setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Cancelling stops the load of any page with a certificate problem instead of
                    // proceeding.
                    sslErrorHandler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Loading the URL in the same view and returning true keeps every navigation
                    // inside this fragment rather than handing it to another app.
                    webView.loadUrl(s);
                    return true;
                }

                @Override
                public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
                    super.onPageStarted(arg0, arg1, arg2);

                }
            });
        } else {
            ((android.webkit.WebView) mWebview.getWebView()).setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public void onPageFinished(android.webkit.WebView webView, String s) {
                }

                @Override
                public void onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
                    sslErrorHandler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String s) {
                    webView.loadUrl(s);
                    return true;
                }

                @Override
                public void onPageStarted(android.webkit.WebView arg0, String arg1, Bitmap arg2) {
                    super.onPageStarted(arg0, arg1, arg2);

                }
            });
        }

        mWebview.setCustomWebChromeClient(new CustomWebChromeClient(mWebview.isUseX5()) {
            @Override
            public void progressChanged(View view, int progress) {
                // prog can be null after unbinding; at 100 the bar hides, otherwise it shows the
                // current value, e.g. 40 makes it visible at 40.
                if (prog != null) {
                    if (progress == 100) {
                        prog.setVisibility(View.GONE);
                    } else {
                        prog.setVisibility(View.VISIBLE);
                        prog.setProgress(progress);
                    }
                }
            }
        });
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        // Fixed at 100 percent so the system font-size setting does not scale page text.
        mWebview.getSettings().setTextZoom(100);
        //Webview 加上app的版本号
        String userAgent = mWebview.getSettings().getUserAgentString();
        // Appends the app version, formatted through the webview_user_agent string resource, to
        // the engine's default user agent so pages can tell requests come from the app.
        mWebview.getSettings().setUserAgentString(userAgent + (String.format(getString(R.string.webview_user_agent), EnvironmentUtils.GeneralParameters.getProcessAppVersion())));
        mWebview.loadUrl(mClickUrl);

        if (needSetMargin) {
            // Runs only when parameter 2 was true, offsetting the toolbar view.
            offsetStatusView(R.id.top_toolbar);
        }

        // Wide viewport with overview mode makes the page honour its viewport meta tag and zoom
        // out to fit the screen width.
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
    }

    private void initTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The toolbar back arrow is wired only from Lollipop on.
            topToolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        this.toolbarTitle.setText(mTitleStr);
        // The detail icon, whose click opens the share dialog, is shown only when a BannerBean was
        // passed.
        if (bannerBean != null) {
            this.titleDetail.setVisibility(View.VISIBLE);
        } else {
            this.titleDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // With more than one fragment in the manager this one is popped; when it is the only one
        // the host activity finishes. Returning true marks the back press as handled.
        if (getFragmentManager().getFragments().size() > 1) {
            pop();
        } else {
            _mActivity.finish();
        }

        return true;
    }


    @Override
    public void onPause() {
        if (mWebview != null && SDKVersionUtils.hasHoneycomb()) {
            mWebview.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebview != null) {
            if (reload == 1) {
                mWebview.reload();
            }
            if (SDKVersionUtils.hasHoneycomb()) {
                mWebview.onResume();
            }
        }
        super.onResume();
        // The root view takes focus and its key listener consumes every key event: only BACK on
        // ACTION_DOWN triggers onBackPressedSupport, and all other keys, including BACK's
        // ACTION_UP, are swallowed.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onBackPressedSupport();
                    }
                }
                return true;
            }
        });
        hideSoftInput();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected int setTitleBar() {
        return R.id.top_toolbar;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (mWebview != null) {
            // Loading an empty document first stops the current page; history is then cleared and
            // the view detached from its parent before destroy, and the field is nulled so onPause
            // and onResume skip it.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("JavascriptInterface")
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void closeWebview() { //关闭webview
            // Finishes the hosting activity; this needs the fragment to still be attached, since
            // getActivity returns null otherwise.
            getActivity().finish();
        }

        @JavascriptInterface
        public void jumpPayOk() {
        }
    }

    /**
     * Called from the view binding's debounced click listener; only the title_detail icon is
     * handled, and only when a banner exists.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_detail:
                if (bannerBean != null) {
                    showShareDialog();
                }
                break;
            default:
        }
    }

    private void showShareDialog() {

    }

    @Subscribe
    public void onEvent(String str) {

    }
}
