/*
 * Shows a titled, vertical list of images whose paths arrive as one comma-separated string in the
 * router parameters. It is built with a SearchListPresenter and implements
 * SearchListContract.View, but it sends no presenter request. Of the view callbacks, only
 * updateResultList and error do anything, and each just hides the progress dialog. All the data is
 * set once in initEventAndData.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteBean;
import com.evsavia.nclr.fragment.search.SearchListContract;
import com.evsavia.nclr.fragment.search.SearchListPresenter;

import java.util.ArrayList;
import java.util.List;

public class BannerDetailListFragment extends MVPBaseFragment<SearchListContract.View, SearchListPresenter> implements SearchListContract.View {

    private ProductImgAdapter adapterDetail;
    private String title;
    private String paths;

    /**
     * Assigned by BannerDetailListFragment_ViewBinding before initEventAndData uses it.
     */
    RecyclerView recyclerViewDetail;
    private int type;

    /**
     * The arguments bundle stays empty; the type, title and paths come through mParameters.
     */
    public static BannerDetailListFragment newInstance() {
        Bundle args = new Bundle();
        BannerDetailListFragment fragment = new BannerDetailListFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner_detail_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Parameters: type, title, comma-separated image paths
        if (mParameters != null && mParameters.length == 3) {
            type = (int) mParameters[0];
            title = (String) mParameters[1];
            paths = (String) mParameters[2];
            setBarTitle(title);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getApplication(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDetail.setLayoutManager(linearLayoutManager);
        adapterDetail = new ProductImgAdapter();
        recyclerViewDetail.setAdapter(adapterDetail);
        // Nested scrolling is off for the image list.
        recyclerViewDetail.setNestedScrollingEnabled(false);
        List<PicSeleteBean> picList = new ArrayList<>();
        // For example, "a.jpg,b.jpg" gives two PicSeleteBean items, each with false as the first
        // argument. String.split drops trailing empty parts, so "a.jpg," gives one item.
        String[] split = paths.split(",");
        for (int i = 0; i < split.length; i++) {
            picList.add(new PicSeleteBean(false, split[i]));
        }
        adapterDetail.setData(picList);
    }

    @Override
    public void notifyLoadingStarted() {

    }

    @Override
    public void notifyLoadingFinished() {

    }

    @Override
    public void updateResultList(List<String> list) {
        hideProgressDialog();
    }

    @Override
    public void updateHistory(List<String> list) {

    }

    @Override
    public void clearLiveHistorySuccess() {

    }

    @Override
    public void setSearchProposalList(List<String> list) {

    }

    @Override
    public void error() {
        hideProgressDialog();
    }

    @Override
    public void error(int code) {

    }

    @Override
    public void setRefresh(boolean swipeToLoadEnabled) {

    }

    @Override
    public void setEnd(boolean swipeToLoadEnabled) {

    }

    @Override
    protected int setTitleBar() {
        // Tells the base fragment which view is the title bar that setBarTitle fills in.
        return R.id.appbar;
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
