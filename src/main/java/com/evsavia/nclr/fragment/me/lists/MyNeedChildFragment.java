/*
 * Shows one tab page of demand items, filtered by a list type and a source type taken from the
 * fragment arguments. newInstance packs both ints into the bundle, initEventAndData reads them
 * back and marks a first load, and loadData turns that mark into a reset to page 1 before asking
 * NeedPresenter for a page. Results return through updateResultList, which refreshes the adapter
 * and hands the items to the base list. Tapping a row opens the detail screen with the row's
 * demand id, and a GetNewNeedsEvent on the event bus forces a reload from page 1.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.FindNeedDetailFragment;
import com.evsavia.nclr.fragment.find.needs.NeedContract;
import com.evsavia.nclr.fragment.find.needs.NeedPresenter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyNeedChildFragment extends MVPBaseListFragment<NeedContract.View, NeedPresenter, NeedsBean>
		implements NeedContract.View {

  private boolean isFrist = false;
  private int limit = 10, page;

  private MyNeedsAdapter adapterNeeds;
  private int fromType,type;

  /**
   * Both values travel in the argument bundle so they are still there when the fragment is
   * recreated and initEventAndData reads them.
   */
  public static MyNeedChildFragment newInstance(int fromType,int type) {
    Bundle bundle = new Bundle();
    MyNeedChildFragment fragment = new MyNeedChildFragment();
    bundle.putInt("fromType", fromType);
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override protected int getLayoutId() {
    return R.layout.fragment_my_needs_child;
  }

  @Override protected void initEventAndData(Bundle savedInstanceState) {
    fromType = getArguments().getInt("fromType");
    type = getArguments().getInt("type");
    LogUtils.e("wgg", "type1=" + type);
    // Makes the next loadData start from page 1, whatever the inherited clear flag holds.
    isFrist = true;
  }

  @Override protected boolean onInterceptLoadMore() {
    return false;
  }

  /**
   * Example: on the first call, clear is set and page reset to 0, so the request is for page 1;
   * later load-more calls with clear false ask for pages 2, 3 and so on, 10 items each.
   */
  @Override protected void loadData() {
    LogUtils.e("wcg", "loadData=");
    if (isFrist) {
      isFrist = false;
      clear = true;
    }
    if (clear) {
      page = 0;
    }
    page++;


    // type and fromType are sent as strings, and every other filter argument is fixed to "0" or
    // empty.
    presenter.getList(page, limit, "", "0", "0", "0", "0", "0", "" + type, "" + fromType);


  }


  @Override public void error() {
    hideProgressDialog();
    clearList();
    switchViewState(MultiStateView.ViewState.ERROR);
  }

  private void noContent() {
    clearList();
    switchViewState(MultiStateView.ViewState.EMPTY);
  }

  /**
   * The full-page loading state appears only for a reload from the start, so load-more keeps the
   * current rows visible; runOnUiThread lets this run from any thread.
   */
  @Override public void notifyLoadingStarted() {
    super.notifyLoadingStarted();
    if (clear) {
      _mActivity.runOnUiThread(new Runnable() {
        @Override public void run() {
          switchViewState(MultiStateView.ViewState.LOADING);
        }
      });
    }
  }

  private void clearResultList() {
    clearList();
    updateViewState();
  }

  @Override protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
    return new BaseRecyclerListAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, ViewHolder viewHolder, Object o) {
        NeedsBean d = (NeedsBean) o;
        // Opens the detail fragment with the demand id as its only parameter.
        RouterFragmentActivity.start(_mActivity, true, FindNeedDetailFragment.class,
            new Object[] { d.getDemandId() });
      }

      @Override public boolean onItemLongClick(View view, ViewHolder viewHolder, Object o) {
        return false;
      }
    };
  }

  @Override public BaseRecyclerListAdapter<NeedsBean, ?> createAdapter() {
    adapterNeeds = new MyNeedsAdapter(getContext(), fromType,type);
    return adapterNeeds;
  }

  @Override public void fragmentFinish() {
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onSupportInvisible() {
    super.onSupportInvisible();
  }

  @Override public void onSupportVisible() {
    super.onSupportVisible();
  }

  /**
   * Registration on the event bus is needed for onEvent to receive GetNewNeedsEvent.
   */
  @Override public boolean useEventBus() {
    return true;
  }

  /**
   * A tab reloads when the event's id2 is at least its own type. The type 0 tab reloads for any
   * id2 of 0 or more, while the type 5 tab ignores an id2 of 3.
   */
  @Subscribe public void onEvent(GetNewNeedsEvent needsEvent) {
    if (needsEvent != null &&  needsEvent.getId2()>=type) {
      isFrist = true;
      loadData();
    }
  }

  @Override public void updateResultList(List<NeedsBean> data) {
    hideProgressDialog();
    setRefresh(false);
    // The adapter is refreshed before the new items go to the base list.
    adapterNeeds.setType(fromType,type);
    updateList(data);
  }

  @Override public void articleSuccess(NeedsBean data) {

  }
}
