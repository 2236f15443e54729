/*
 * Lets the user pick cities from a province list loaded from the bundled city1.json asset and
 * returns the picked names through EventBus. The left list shows provinces and the right
 * three-column grid shows the cities of the province at lastId1. Tapping a province moves the
 * highlight and swaps the grid's data. Tapping a city toggles its flag and adds or removes its
 * name in nameList, which starts as the list passed in. On confirm an AddressOkEvent carries
 * nameList and the host activity finishes.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.AddressOkEvent;
import com.evsavia.nclr.activity.login.LoginContract;
import com.evsavia.nclr.activity.login.LoginPresenter;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeleteAddressFragment extends MVPBaseFragment<LoginContract.View, LoginPresenter> implements LoginContract.View {



    /**
     * The login view callbacks below are required by the contract but do nothing on this screen.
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




    /**
     * Sent unchanged as the second value of AddressOkEvent.
     */
    int ids = 1;
    /**
     * Holds the picked city names in tap order; it is replaced by the caller's list when one is
     * passed in.
     */
    List<String> nameList = new ArrayList<>();
    List<CityVi> list = new ArrayList<>();
    List<ProvinceVi> dataLsit = new ArrayList<>();
    private AddressAdapter2 adapter2;
    private AddressMoreAdapter adapter;
    private int type;
    /**
     * Index in dataLsit of the highlighted province, whose cities fill the grid; it starts at 0.
     */
    private int lastId1;
    RecyclerView recycler_view_1;
    RecyclerView recycler_view_2;
    TextView tv_cancel;
    TextView tv_ok;


    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (mParameters != null && mParameters.length == 1) {
            // The caller's list object is used directly, so every later toggle changes that same
            // list.
            nameList = (List<String>) mParameters[0];
            LogUtils.e("wcg", "name=" + nameList.toString());
        }
        setBarTitle("地址选择");
        String json = null;
        try {
            // If the asset cannot be opened, json stays null and only the stack trace is printed.
            AssetManager assetManager = MyApplication.getApplication().getAssets();
            InputStream inputStream = assetManager.open("city1.json");
           json = ConvertUtils.toString(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
        }
        dataLsit.addAll(UniJsonUtil.getInstance().parseJsonArray(json, ProvinceVi.class));
        // Preselection runs before the adapters receive the data, so cities named in the incoming
        // list show as picked when first drawn.
        seleteCheck();
        lastId1 = 0;
        // Reading element 0 here and at the grid setup below needs at least one parsed province.
        dataLsit.get(0).setSelete(true);
        adapter2 = new AddressAdapter2(getActivity());
        recycler_view_1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_1.setAdapter(adapter2);
        adapter2.setData(dataLsit);
        adapter2.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder viewHolder, Object item) {
                int pos1 = viewHolder.getPosition();
                // Tapping the province that is already highlighted changes nothing.
                if (lastId1 == pos1) {
                    return;
                }
                // Clear the old row and mark the new one, notifying both rows so each redraws. For
                // example, with lastId1 at 0 and a tap on row 3, row 0 is cleared, row 3 is set,
                // and the grid now shows province 3's cities.
                dataLsit.get(lastId1).setSelete(false);
                adapter2.notifyItemChanged(lastId1);
                lastId1 = viewHolder.getPosition();
                dataLsit.get(lastId1).setSelete(true);
                adapter2.notifyItemChanged(lastId1);
                adapter.setData(dataLsit.get(lastId1).getCities());
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder viewHolder, Object item) {
                return false;
            }
        });

        adapter = new AddressMoreAdapter(getContext());

        recycler_view_2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_view_2.setAdapter(adapter);

        // The grid starts on the first province, to match lastId1 being 0.
        adapter.setData(dataLsit.get(0).getCities());

        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder viewHolder, Object item) {

                CityVi cityVi = (CityVi) item;
                // Each tap flips the city's flag. The name list changes in step: it is appended
                // when the city is picked, and its first equal entry is removed when the city is
                // unpicked.
                if (cityVi.isSelete()) {
                    cityVi.setSelete(false);
                    nameList.remove(cityVi.getName());
                } else {
                    cityVi.setSelete(true);
                    nameList.add(cityVi.getName());
                }
                adapter.notifyItemChanged(viewHolder.getPosition());
                LogUtils.e("wcg", "name=" + nameList.toString());
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder viewHolder, Object item) {
                return false;
            }
        });
    }


    //查重处理已选择
    private void seleteCheck() {
        for (int i = 0; i < nameList.size(); i++) {
            for (int j = 0; j < dataLsit.size(); j++) {

                for (int k = 0; k < dataLsit.get(j).getCities().size(); k++) {

                    if (nameList.get(i).equals(dataLsit.get(j).getCities().get(k).getName())) {
                        dataLsit.get(j).getCities().get(k).setSelete(true);
                        break;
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

    public static SeleteAddressFragment newInstance() {
        // The arguments bundle is empty; the picked names come in through mParameters instead.
        Bundle args = new Bundle();
        SeleteAddressFragment fragment = new SeleteAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Posts the current type, ids and name list, then closes the host activity. Cancel
                // closes it without posting anything.
                EventBus.getDefault().post(new AddressOkEvent(type, ids, nameList));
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
            v.setSystemUiVisibility(View.GONE);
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
