/*
 * Lets the user pick one domain from a three-level tree loaded from the server and returns it to
 * whoever listens on EventBus. The response fills the top-level list in recycler_view_1. A
 * FieldSeleteEvent picks a second-level entry, and that entry's leaves are shown in a two-column
 * grid in recycler_view_2. The indices lastId1/lastId2/lastId3 track the selected path, and
 * ids/name mirror the chosen leaf. Tapping a grid cell moves the single leaf selection. OK posts a
 * FieldOkEvent carrying type, ids and name and then finishes the activity, while Cancel only
 * finishes it.
 */
package com.evsavia.nclr.activity.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavia.nclr.R;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.result.FieldResult;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeleteFieldFragment extends MVPBaseFragment<NullContract.View, NulllPresenter> implements NullContract.View {

    @BindView(R.id.recycler_view_1)
    RecyclerView recycler_view_1;
    @BindView(R.id.recycler_view_2)
    RecyclerView recycler_view_2;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * adapter renders the whole top-level list; adapter3 renders only the leaf list of the
     * currently selected second-level entry.
     */
    private FieldAdapter1 adapter;
    private FieldAdapter3 adapter3;

    /**
     * Taken from the launch parameters only when exactly one is passed, otherwise it stays 0; it
     * is only echoed back in FieldOkEvent.
     */
    private int type;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Domain id and name of the selected leaf. Until data loads they stay 0 and empty, so pressing
     * OK that early posts those values.
     */
    int ids = 0;
    String name = "";

    List<FieldBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selete_field;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        if (mParameters != null && mParameters.length == 1) {
            // The cast unboxes, so the single parameter must be an Integer.
            type = (int) mParameters[0];
        }

        setBarTitle("擅长领域");
        hideBottomUIMenu();

        //默认选中第一个
        lastId1 = 0;
        lastId2 = 0;
        lastId3 = 0;

        adapter = new FieldAdapter1(getContext());
        recycler_view_1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_1.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object data) {
                // Toggles the tapped top-level item's own flag, independently of the others, so
                // several can be marked at once; lastId1 and the grid are left untouched.
                int pos = viewHolder.getLayoutPosition();
                if (list.get(pos).isSelete()) {
                    list.get(pos).setSelete(false);
                } else {
                    list.get(pos).setSelete(true);
                }
                adapter.notifyItemChanged(pos);
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object data) {
                return false;
            }
        });

        adapter3 = new FieldAdapter3(getContext());
        recycler_view_2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_view_2.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object data) {
                LogUtils.e("wcg","pos="+viewHolder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
                // Tapping the already selected cell changes nothing.
                if (lastId3 == viewHolder.getLayoutPosition()) {
                    return;
                }

                // The old leaf is cleared before the new one is marked, so only one leaf in the
                // shown group carries the flag.
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(false);
                adapter3.notifyItemChanged(lastId3);

                lastId3 = viewHolder.getPosition();
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);
                adapter3.notifyItemChanged(lastId3);

                // Example: with path 0/1 and a tap on cell 2, ids and name become those of
                // list[0].son[1].son[2].
                ids = list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
                name = list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object data) {
                return false;
            }
        });
        getDatas();
    }

    private void getDatas() {
        DefaultRetrofitAPI.api().commonDomainList().compose(SwitchSchedulers
                .toMainThread()).subscribe(new BaseObserver<FieldResult>() {
            @Override
            public void onSuccess(FieldResult data) {
                // Empties the list in place so a reload does not append to old entries.
                list.removeAll(list);
                list.addAll(data.getData());
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getSon().size(); j++) {
                        // Example: a second-level entry named X with id 7 and a null or empty
                        // child list gets the single child FieldBean3(X, 7, false), so its group
                        // still has a leaf at index 0 for the grid and for lastId3.
                        if (list.get(i).getSon().get(j).getSon() == null || list.get(i).getSon().get(j).getSon().size() == 0) {
                            List<FieldBean3> list3 = new ArrayList<>();
                            list3.add(new FieldBean3(list.get(i).getSon().get(j).getDomainName(),
                                    list.get(i).getSon().get(j).getDomainId(), false));
                            list.get(i).getSon().get(j).setSon(list3);
                        }
                    }
                }
                // Marks the default path 0/0/0, since initEventAndData reset the indices; this
                // needs at least one top-level entry whose first second-level entry exists.
                list.get(lastId1).setSelete(true);
                list.get(lastId1).getSon().get(lastId2).setSelete(true);
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);

                adapter.setData(list);
                // The grid starts on the leaves of entry 0/0, which matches the marked default
                // path.
                adapter3.setData(list.get(0).getSon().get(0).getSon());

                ids = list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
                name = list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
                LogUtils.e("wcg","name="+name);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    public static SeleteFieldFragment newInstance() {
        Bundle args = new Bundle();
        SeleteFieldFragment fragment = new SeleteFieldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.tv_ok:
                LogUtils.e("wcgcg","ids="+ids);
                // Posted before finish() so subscribers receive the chosen id and name while this
                // screen is still alive.
                EventBus.getDefault().post(new FieldOkEvent(type,ids,name));
                getActivity().finish();
                break;
        }
    }

    /**
     * Indices into list, son and son.son of the selected path; they are only meaningful once
     * onSuccess has filled list.
     */
    private int lastId1 = 0;
    private int lastId2 = 0;
    private int lastId3 = 0;

    @Subscribe
    public void onEvent(FieldSeleteEvent event) {
        if (event != null) {
            LogUtils.e("wcg","event.getId1()="+event.getId1()+" event.getId2()="+event.getId2()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
            // Re-selecting the current second-level entry is ignored, so the current leaf choice
            // is kept.
            if (lastId1 == event.getId1() && lastId2 == event.getId2()) {
                return;
            }
           // Clears the old leaf only when the old group has leaves; after onSuccess every group
           // has at least one.
           if(list.get(lastId1).getSon().get(lastId2).getSon()!=null &&list.get(lastId1).getSon().get(lastId2).getSon().size()>0){
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(false);
            }
            list.get(lastId1).getSon().get(lastId2).setSelete(false);
            adapter.notifyItemChanged(lastId1);

            // Example: with the selection at 0/0/2, event (1,3) clears leaf 0/0/2 and entry 0/0,
            // marks 1/3, resets the leaf to 1/3/0 and loads 1/3's leaves into the grid.
            lastId1 = event.getId1();
            lastId2 = event.getId2();
            list.get(lastId1).getSon().get(lastId2).setSelete(true);
            adapter.notifyItemChanged(lastId1);

            lastId3 = 0;
            // ids and name change only when the new group has leaves; otherwise they keep the
            // previous leaf's values.
            if(list.get(lastId1).getSon().get(lastId2).getSon()!=null &&list.get(lastId1).getSon().get(lastId2).getSon().size()>0){
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);
                ids = list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
                name = list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
                adapter3.setData(list.get(lastId1).getSon().get(lastId2).getSon());
            }else{
                adapter3.setData(list.get(lastId1).getSon().get(lastId2).getSon());
            }



            LogUtils.e("wcg","name="+name);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Hides the navigation bar for an immersive full-screen layout
    protected void hideBottomUIMenu() {
        // API 12 to 18 only hide the navigation bar. API 19 and up add immersive and stable
        // full-screen layout flags plus a translucent navigation bar.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
