/*
 * Shows one platform message in detail: a title, author name, time and body, all set from fixed
 * text in initEventAndData and not from the presenter. The TextViews and the web view are assigned
 * by MessagePTDetailFragment_ViewBinding. The fragment is wired to SearchListPresenter through
 * SearchListContract.View. Of those callbacks, only updateResultList and error() act, and each of
 * them only hides the progress dialog.
 */
package com.evsavia.nclr.fragment.message;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.search.SearchListContract;
import com.evsavia.nclr.fragment.search.SearchListPresenter;
import com.evsavia.nclr.webView.CustomWebView;

import java.util.List;

public class MessagePTDetailFragment extends MVPBaseFragment<SearchListContract.View, SearchListPresenter> implements SearchListContract.View {

    TextView tv_title;
    TextView tv_name;
    TextView tv_time;
    TextView tv_content;
    CustomWebView mWebview;
    /**
     * The argument Bundle is empty, so every instance starts the same.
     */
    public static MessagePTDetailFragment newInstance() {
        Bundle args = new Bundle();
        MessagePTDetailFragment fragment = new MessagePTDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_pt_detail;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("");
        tv_title.setText("第二波！2021年10月精选实用设计干货合集来了");
        tv_name.setText("管理员");
        tv_time.setText("2021-12-12");
        // This plain body text is replaced two statements later by the HTML body.
        tv_content.setText("鱼鱼鱼鱼鱼鱼晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕晕");


        String str = "<font color='blue'><b>百度一下，你就知道~：</b></font><br>"
                + "<a href = 'http://www.baidu.com'>百度</a>";
        // Html.fromHtml turns the markup into styled text: a bold colored line, a line break, then
        // a link whose visible text differs from its target.
        tv_content.setText(Html.fromHtml (str));
        // Without LinkMovementMethod the link is drawn, but tapping it opens nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance()) ;


    }

    @Override
    public void updateResultList(List<String> proposalList) {
        hideProgressDialog();

    }

    @Override
    public void setSearchProposalList(List<String> proposalList) {

    }

    @Override
    public void setRefresh(boolean refresh) {

    }

    @Override
    public void notifyLoadingStarted() {

    }

    @Override
    public void notifyLoadingFinished() {

    }

    @Override
    public void setEnd(boolean end) {

    }

    @Override
    public void updateHistory(List<String> historyList) {

    }
    @Override
    public void clearLiveHistorySuccess() {

    }

    @Override
    public void error(int code) {

    }

    @Override
    public void error() {
       hideProgressDialog();
    }

    private void noContent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
