/*
 * Fragment that shows a need's status history and, when the need has an end explanation, that text
 * with its related images. Its data comes from a NeedsDetailBean posted on EventBus, not from the
 * presenter: onEvent stores the bean and updateView rebuilds both lists from it. Most
 * SearchListContract callbacks are empty; updateResultList and error() only hide the progress
 * dialog.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.ArticleImgAdapter;
import com.evsavia.nclr.fragment.search.SearchListContract;
import com.evsavia.nclr.fragment.search.SearchListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NeedStatusFragment extends MVPBaseFragment<SearchListContract.View, SearchListPresenter> implements SearchListContract.View {

    RecyclerView recycler_view;
    TextView tv_cjsm;
    RecyclerView recycler_view_img;
    /**
     * Image paths split out of the bean's relatedImage. The same list is reused across updates and
     * handed to adapterImg.
     */
    List<String> result1 = new ArrayList<>();
    LinearLayout ll_more;
    private String ids;
    private NeedsDetailBean bean;
    /**
     * Status log entries. The same list instance is refilled and handed to adapter on each update.
     */
    List<logListBean> result = new ArrayList<>();
    private NeedStatusAdapter adapter;
    private ArticleImgAdapter adapterImg;

    @Override
    public void updateHistory(List<String> strings) {

    }

    @Override
    public void updateResultList(List<String> list) {
        hideProgressDialog();
    }

    @Override
    public void clearLiveHistorySuccess() {

    }

    @Override
    public void setSearchProposalList(List<String> list) {

    }

    @Override
    public void setEnd(boolean end) {

    }

    @Override
    public void setRefresh(boolean refresh) {

    }

    @Override
    public void error(int se) {

    }

    @Override
    public void error() {
        hideProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_status;
    }

    public static NeedStatusFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        NeedStatusFragment fragment = new NeedStatusFragment();
        // "" + id stores the text "null" when id is null, so the argument is always a non-null
        // string.
        bundle.putString("id", "" + id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ids = getArguments().getString("id");
        adapterImg = new ArticleImgAdapter();
        recycler_view_img.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_img.setAdapter(adapterImg);
        // Nested scrolling is turned off so this list scrolls along with its parent.
        recycler_view_img.setNestedScrollingEnabled(false);
        adapter = new NeedStatusAdapter(getContext());
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void notifyLoadingStarted() {
    }

    @Override
    public void notifyLoadingFinished() {
    }

    @Override
    public boolean useEventBus() {
        return true;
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

    @Subscribe
    public void onEvent(NeedsDetailBean event) {
        // Null events are ignored, so the last bean shown stays on screen.
        if (event != null) {
            bean = event;
            updateView();
        }
    }

    private void updateView() {
        if (bean == null)
            return;
        // A null or empty end explanation hides the whole ll_more block and leaves the previous
        // images in adapterImg untouched.
        if(TextUtils.isEmpty(bean.getEndExplain())){
            ll_more.setVisibility(View.GONE);
        }else{
            ll_more.setVisibility(View.VISIBLE);
            tv_cjsm.setText(""+bean.getEndExplain());
            // removeAll of the list itself empties it before it is refilled.
            result1.removeAll(result1);
            // relatedImage must be non-null here. String.split drops trailing empty parts:
            // "a.jpg,b.jpg," gives two paths, while an empty string gives one empty entry.
            String[] split = bean.getRelatedImage().split(",");
            for (int i = 0; i < split.length; i++) {
                result1.add(split[i]);
            }
            adapterImg.setData(result1);
        }
        // The log list is refilled on every update, whether or not an explanation is shown.
        result.removeAll(result);
        // getLogList must be non-null, because addAll throws NullPointerException on null.
        result.addAll(bean.getLogList());
        adapter.setData(result);
    }
}
