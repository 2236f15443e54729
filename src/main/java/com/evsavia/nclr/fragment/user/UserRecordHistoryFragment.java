/*
 * Shows a paged list of NeedsBean history records for the user whose id arrives in the "id"
 * argument. Pages are requested through NeedPresenter.getList and come back through the
 * NeedContract.View callbacks updateResultList and error. initEventAndData reads the id and
 * compares it with the cached user's id to show or hide the add button, then sets isFrist so the
 * first loadData starts from an empty list. UserRecordSpeakEvent posts on the EventBus drive three
 * more paths: type 1 opens an appraise dialog, type 2 reloads from the first page, and type 3 asks
 * for confirmation before calling presenter.demandDel. The flags page, clear, canLoad and isFrist
 * are shared by all of these paths.
 */
package com.evsavia.nclr.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.NeedContract;
import com.evsavia.nclr.fragment.find.needs.NeedPresenter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.widget.CenterTipLeftDialog;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserRecordHistoryFragment extends MVPBaseListFragment<NeedContract.View, NeedPresenter, NeedsBean> implements NeedContract.View {

    /**
     * Last page number requested. A cleared load sets it to 0, and every request increments it
     * first, so the first request is always page 1.
     */
    private int page;
    /**
     * Sent to getList as a string. It is not assigned in this class, so it keeps its default 0.
     */
    private int type;
    /**
     * One-shot flag that makes the next loadData act as a cleared load. It is set by
     * initEventAndData, fragmentFinish and the type 2 event.
     */
    private boolean isFrist = false;
    private int limit = 10;
    private String ids;
    /**
     * True when the "id" argument equals the cached user's id. Only then is the add button shown.
     */
    private boolean isMySelf = false;
    private int fromType;

    @BindView(R.id.img_add_history_product)
    ImageView img_add_history_product;

    /**
     * Stores the user id under the key "id", which initEventAndData reads back. Because of the +
     * "", a null id is stored as the text "null" instead of null.
     */
    public static UserRecordHistoryFragment newInstance(String userIdStr) {
        Bundle args = new Bundle();
        UserRecordHistoryFragment fragment = new UserRecordHistoryFragment();
        args.putString("id", userIdStr + "");
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BaseRecyclerListAdapter<NeedsBean, ?> createAdapter() {
        return new UserRecordHistoryAdapter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_record_history;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // onEvent shows the appraise dialog only when LiveDialogManager.isInit() reports that this
        // setup has happened.
        LiveDialogManager.initInstance((BaseActivity) _mActivity);
        ids = getArguments().getString("id");
        // Needs the "id" argument written by newInstance, because equals is called on the value
        // read back.
        isMySelf = ids.equals(Cache.getUserInfo().getUserId());
        if (isMySelf) {
            img_add_history_product.setVisibility(View.VISIBLE);
        } else {
            img_add_history_product.setVisibility(View.GONE);
        }
        img_add_history_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = 0;
                RouterFragmentActivity.start(getContext(), true, UserHistoryPublishFragment.class, id, 0);
            }
        });
        // Makes the first loadData reset page to 0 and request page 1.
        isFrist = true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    protected void loadData() {
        LogUtils.e("wcg", "loadData=");
        // For example, the first call after initEventAndData finds isFrist true, sets clear,
        // resets page to 0 and sends page 1. A later call with clear false and canLoad true sends
        // page 2.
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        if (clear) {
            page = 0;
        }
        // canLoad blocks overlapping page loads. It is set back to true only by a result, by an
        // error, or by the reload paths; a cleared load is always sent. With limit 10, a cleared
        // load asks for page 1, and the next one without clear asks for page 2.
        if (canLoad || clear) {
            canLoad = false;
            page++;
            // Only page, limit, ids and type vary between calls. Every other argument is a fixed
            // literal.
            presenter.getList(page, limit, ids, "", "0", "0", "0", "0", "0", "" + type, "4", "1");
        }
    }

    @Override
    public void error() {
        // Re-enables loading so a retry can go out, then empties the list before showing the error
        // state.
        canLoad = true;
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    private void noContent() {
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object o) {
                return false;
            }

            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object o) {

            }

        };
    }


    @Override
    public void articleSuccess(NeedsBean res) {

    }

    @Override
    public void fragmentFinish() {
        // Resetting both flags makes the following loadData clear the list and request page 1,
        // even while an earlier request is still pending.
        isFrist = true;
        canLoad = true;
        loadData();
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
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        // The loading state is shown only for cleared loads, so fetching a further page keeps the
        // current rows visible. The switch is posted with runOnUiThread so it runs on the UI
        // thread whatever thread calls this.
        if (clear) {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchViewState(MultiStateView.ViewState.LOADING);
                }
            });
        }
    }

    @Override
    public void updateResultList(List<NeedsBean> t) {
        // canLoad is set back to true before the rows are added, so the next loadData without
        // clear can request the following page.
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        updateList(t);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Gate shared by loadData, error, updateResultList, fragmentFinish and onEvent. loadData sets
     * it to false when it sends a request.
     */
    boolean canLoad = true;

    @Subscribe
    public void onEvent(final UserRecordSpeakEvent event) {
        // Events that are null or have fromType 0 are ignored.
        if (event == null || event.getFromType() == 0) {
            return;
        }
        if (event.getFromType() == 1) {
            if (LiveDialogManager.isInit()) {
                LiveDialogManager.getInstance().showAppraiseDialog(event.getName(), "他", 1);
            }
        } else if (event.getFromType() == 2) {
            // Same reset as fragmentFinish: the list reloads from page 1.
            isFrist = true;
            canLoad = true;
            loadData();
        } else if (event.getFromType() == 3) {
            // Only the right-hand button does anything. The other two callbacks leave the dialog's
            // result unused.
            CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "温馨提示", "您确定删除这条历史项目吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
                @Override
                public void onRightBtnClick(String sing) {
                    // Passes the event's name, as a string, to presenter.demandDel. This path does
                    // not reload the list itself.
                    presenter.demandDel("" + event.getName());
                }

                @Override
                public void onLeftBtnClick() {

                }

                @Override
                public void onContentClick(String str) {

                }
            });
        }

    }

    private void clearResultList() {
        clearList();
        updateViewState();
    }
}
