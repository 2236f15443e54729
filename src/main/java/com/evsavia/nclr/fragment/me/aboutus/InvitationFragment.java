/*
 * Shows the signed-in user's invite code as text and as a QR code, saves a picture of the invite
 * area on request, and lists the users fetched by getSonList. initEventAndData runs the setup in
 * order: it fills the code, builds the adapter and its tap handler, draws the QR bitmap, wires the
 * save button and then starts the fetch. On success, the shared list is refilled and handed to the
 * adapter, and the friend count and empty-state views are updated from its size.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.QRCodeUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.utils.download.AlivcSnapshot;
import com.evsavia.nclr.utils.download.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请朋友
 */
public class InvitationFragment extends MVPBaseFragment<NullContract.View, NulllPresenter> implements NullContract.View {


    /**
     * The view fields are package-private so that InvitationFragment_ViewBinding can assign them
     * from the layout; they are null again after its unbind.
     */
    RecyclerView recycler_view;
    TextView tv_save;
    TextView tv_code;
    ImageView img_code;
    RelativeLayout rl_nvitation_top;
    TextView tv_null_text;
    TextView tv_counts;
    ScrollView scroll_view;

    /**
     * Created in initEventAndData before getSonList runs, so the success callback always has an
     * adapter to feed.
     */
    private InvitationUseritemsAdapter adapter;


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    /**
     * The fragment's own copy of the fetched users; each successful fetch empties and refills this
     * same instance and passes it to the adapter.
     */
    List<UserInfo> list = new ArrayList<>();

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("邀请好友");

        // Concatenating with "" turns whatever getInviteCode returns into a String, used both as
        // the label text and as the QR payload.
        String code = Cache.getUserInfo().getInviteCode() + "";

        //我的邀请码
        tv_code.setText(code);


        adapter = new InvitationUseritemsAdapter(getContext());

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object bean) {
                // A tapped row opens the detail page only when this check returns false; when it
                // returns true the tap is ignored.
                if (UserUtils.isAlreadyLoginByToken()) return;
                UserInfo item = (UserInfo) bean;
                // The tapped user's id is passed as the argument of the routed UserDetailFragment.
                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, item.getUserId());
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object bean) {
                return false;
            }
        });
        recycler_view.setAdapter(adapter);



        // The launcher icon is decoded so that it can be passed to the QR generator as the logo
        // bitmap.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The QR code encodes the same string as tv_code, at 140dp by 140dp converted to pixels
        // for this screen.
        img_code.setImageBitmap(QRCodeUtil.createQRCodeBitmap(code, DisplayUtils.dp2px(140), DisplayUtils.dp2px(140), logoBitmap, 2));

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储保存图片
                AlivcSnapshot.saveBitmap(getActivity(), ViewUtils.createBitmapFromView(rl_nvitation_top), "cods.jpeg");
                // The toast is shown straight after the save call, without checking any result
                // from it.
                ToastUtils.showShortToast(getContext(), "操作成功！");
            }
        });
        // Started last, once the adapter is attached, so the response can be shown as soon as it
        // arrives.
        getSonList();

        // Returns the scroll view to the top once setup is finished.
        scroll_view.scrollTo(0, 0);

    }

    public static InvitationFragment newInstance() {
        // The arguments Bundle is empty; this screen takes no parameters.
        Bundle args = new Bundle();
        InvitationFragment fragment = new InvitationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitation_layout;
    }


    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    //获取我的下级用户列表
    public void getSonList() {
        // Requests the user list and observes it through the SwitchSchedulers.toMainThread
        // transformer before touching any views.
        DefaultRetrofitAPI.api().getSonList()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<List<UserInfo>>>() {

                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<List<UserInfo>> response) {
                        // Removing every element empties the list before the new data is added, so
                        // repeated fetches do not stack duplicates.
                        list.removeAll(list);
                        list.addAll(response.getData());
                        adapter.setData(list);

                        //朋友数量
                        tv_counts.setText("我的好友（"+list.size()+"）人");

                        // With zero users the placeholder text replaces the list; otherwise the
                        // list is shown and the placeholder hidden.
                        if (list.size() == 0) {
                            tv_null_text.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                        } else {
                            tv_null_text.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        }
                        // Scrolls back to the top after the list content changes.
                        scroll_view.scrollTo(0, 0);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }


}
