/*
 * Lets the user pick domains from a three-level tree fetched from the server and returns the
 * picked names and ids through EventBus. The left list shows top-level entries together with their
 * second-level items. The selected second level at lastId1 and lastId2 fills a two-column grid
 * with its leaf entries. A change of second-level selection arrives as a FieldSeleteEvent, so the
 * fragment registers for EventBus. Tapping a leaf toggles it and keeps nameList and domainIds in
 * step. Confirm posts a FieldOkEvent with both lists and the isMain flag, then closes the host
 * activity.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldAdapter1;
import com.evsavia.nclr.activity.login.FieldAdapter3;
import com.evsavia.nclr.activity.login.FieldBean;
import com.evsavia.nclr.activity.login.FieldBean2;
import com.evsavia.nclr.activity.login.FieldBean3;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.activity.login.FieldSeleteEvent;
import com.evsavia.nclr.activity.login.LoginContract;
import com.evsavia.nclr.activity.login.LoginPresenter;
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

public class SeleteFieldsFragment extends MVPBaseFragment<LoginContract.View,LoginPresenter> implements LoginContract.View {



    /**
     * The login view callbacks are required by the contract and are left empty here.
     */
    @Override
    public void checkSuccess() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void jumpHomePage() {

    }

    @Override
    public void updateUserAvatarToCos(String url) {

    }

    @Override
    public void noRegister() {

    }


    @Override
    public void loginThirdSuccessNoRegister(String openId, int registerSmsType, int tokenType, long expiredAt) {

    }

    @Override
    public void loginThirdSuccess() {

    }

    @Override
    public void setWechatOpenId(String tencent, String openId) {

    }

    int ids = 0;
    String name="";
    /**
     * Picked leaf names, kept in the same order as domainIds.
     */
    List<String> nameList = new ArrayList<>();
    /**
     * Picked leaf ids stored as strings, so matching with a numeric id always goes through string
     * concatenation.
     */
    private List<String> domainIds = new ArrayList<>();
    List<FieldBean> list = new ArrayList<>();
    private FieldAdapter1 adapter;
    private FieldAdapter3 adapter3;
    private int type;
    /**
     * Chooses the title shown and is passed back in FieldOkEvent.
     */
    private boolean isMain;
    /**
     * Indices of the selected top-level and second-level entries, whose leaves are the ones in the
     * grid.
     */
    private int lastId1 = 0;
    private int lastId2 = 0;
    private int lastId3 = 0;
    RecyclerView recycler_view_1;
    RecyclerView recycler_view_2;
    TextView tv_cancel;
    TextView tv_ok;

    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The caller passes exactly three values: names, ids and the isMain flag. With any other
        // count both lists stay empty and isMain stays false.
        if (mParameters != null && mParameters.length == 3) {
            nameList = (List<String>) mParameters[0];
            domainIds = (List<String>) mParameters[1];
            isMain = (Boolean) mParameters[2];
        LogUtils.e("wcg","name="+nameList.toString()+" ids="+ domainIds.toString());
        }
        if(isMain){
            setBarTitle("主要需求");
        }else {
            setBarTitle("擅长领域");
        }
        hideBottomUIMenu();
        // The indices reset to 0 before the data loads, so the first fetch selects the first
        // top-level and second-level entry.
        lastId1 = 0;
        lastId2 = 0;
        lastId3 = 0;

        adapter = new FieldAdapter1(getContext());
        recycler_view_1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_1.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder viewHolder, Object item) {
                int pos = viewHolder.getLayoutPosition();
                // Tapping a top-level row only flips that entry's own flag and redraws the row;
                // the grid does not change.
                if(list.get(pos).isSelete()){
                    list.get(pos).setSelete(false);
                }else {
                    list.get(pos).setSelete(true);
                }
                adapter.notifyItemChanged(pos);

            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder viewHolder, Object item) {
                return false;
            }
        });

        adapter3 = new FieldAdapter3(getContext());

        recycler_view_2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_view_2.setAdapter(adapter3);

        adapter3.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder viewHolder, Object item) {

                LogUtils.e("wcg","pos="+viewHolder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
                FieldBean3 cityVi = (FieldBean3) item;
                // Names and ids are added and removed together, and removal takes the first equal
                // entry. For example, a leaf with id 42 adds "42" to domainIds and its name to
                // nameList, and a second tap removes both.
                if (cityVi.isSelete()) {
                    cityVi.setSelete(false);
                    nameList.remove(cityVi.getDomainName());
                    domainIds.remove(""+cityVi.getDomainId());
                } else {
                    cityVi.setSelete(true);
                    nameList.add(cityVi.getDomainName());
                    domainIds.add(""+cityVi.getDomainId());
                }
                adapter3.notifyItemChanged(viewHolder.getPosition());
                LogUtils.e("wcg","name="+nameList.toString()+" ids="+ domainIds.toString());

            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder viewHolder, Object item) {
                return false;
            }
        });
        // The fetch is asynchronous, so the lists stay empty until onSuccess fills them.
        getDatas();
    }

    //查重处理已选择
    private void seleteCheck(){
        for (int i = 0; i < domainIds.size(); i++) {
            for (int j = 0; j < list.size(); j++) {

                for (int k = 0; k < list.get(j).getSon().size(); k++) {

                    for (int l = 0; l < list.get(j).getSon().get(k).getSon().size(); l++) {
                        LogUtils.e("wr","id="+domainIds.get(i)+" id="+list.get(j).getSon().get(k).getSon().get(l).getDomainId());
                        if(domainIds.get(i).equals(""+list.get(j).getSon().get(k).getSon().get(l).getDomainId())){
                            list.get(j).getSon().get(k).getSon().get(l).setSelete(true);
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selete_field;
    }




    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    public static SeleteFieldsFragment newInstance() {
        Bundle args = new Bundle();
        SeleteFieldsFragment fragment = new SeleteFieldsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void btnClickListener(View view){
        switch (view.getId()) {
            case R.id.tv_ok:
                // The second argument is always 1; cancel closes the activity without posting
                // anything.
                EventBus.getDefault().post(new FieldOkEvent(type, 1, nameList,domainIds,isMain));
                getActivity().finish();
                break;
            case R.id.tv_cancel:
                getActivity().finish();
                break;
        }
    }
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getActivity().getWindow().getDecorView();
            // Below API 19 only the navigation bar is hidden. From API 19 it is hidden in
            // immersive mode with a stable full-screen layout and a translucent navigation bar.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Subscribe
    public void onEvent(FieldSeleteEvent event) {
        if(event!=null){
            LogUtils.e("wcg","event.getId1()="+event.getId1()+" event.getId2()="+event.getId2()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
            // Selecting the second-level item that is already selected is ignored.
            if(lastId1==event.getId1()&&lastId2==event.getId2()){
                return;
            }

            // The old and new second-level items are redrawn by notifying the top-level rows that
            // hold them, and then the grid is switched to the new item's leaves.
            list.get(lastId1).getSon().get(lastId2).setSelete(false);
            adapter.notifyItemChanged(lastId1);
            lastId1 = event.getId1();
            lastId2 = event.getId2();
            list.get(lastId1).getSon().get(lastId2).setSelete(true);
            adapter.notifyItemChanged(lastId1);
            adapter3.setData(list.get(lastId1).getSon().get(lastId2).getSon());
            LogUtils.e("wcg","name="+nameList.toString());
        }
    }
    private void getDatas() {
        DefaultRetrofitAPI.api().commonDomainList()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<FieldResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }
                    @Override
                    public void onSuccess(FieldResult result) {

                        // Removing the list from itself empties it, so a repeated fetch does not
                        // keep stale entries.
                        list.removeAll(list);
                        list.addAll(result.getData());


                        for (int i = 0; i < list.size(); i++) {

                            for (int j = 0; j < list.get(i).getSon().size(); j++) {

                                // A second-level entry with no leaves gets one leaf that copies
                                // its own name and id, so it can still be picked in the grid. For
                                // example, an entry "X" with id 7 gets the leaves [FieldBean3("X",
                                // 7, false)].
                                if(list.get(i).getSon().get(j).getSon()==null||list.get(i).getSon().get(j).getSon().size()==0){
                                    List<FieldBean3> beans = new ArrayList<>();
                                    beans.add(new FieldBean3(list.get(i).getSon().get(j).getDomainName(),list.get(i).getSon().get(j).getDomainId(),false));
                                    FieldBean2 fieldBean2 = list.get(i).getSon().get(j);
                                    fieldBean2.setSon(beans);
                                }


                            }
                        }

                        // Marks the current selection, applies the incoming ids, and only then
                        // hands the data to the adapters. The grid reads element 0 of each level,
                        // which matches the indices reset to 0 during init.
                        list.get(lastId1).setSelete(true);
                        list.get(lastId1).getSon().get(lastId2).setSelete(true);
                        seleteCheck();
                        adapter.setData(list);
                        adapter3.setData(list.get(0).getSon().get(0).getSon());

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void getUserInfoFail() {

    }

    @Override
    public void loginSuccess() {

    }
}
