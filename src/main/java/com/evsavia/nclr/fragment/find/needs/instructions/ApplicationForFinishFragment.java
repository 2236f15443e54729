/*
 * Runs a form for asking to end a cooperation: a remark field, a five-column grid of uploaded
 * image URLs and OK/Cancel buttons. Picking an image from the gallery uploads it. On success the
 * returned URL goes into dataList just before the trailing "strNull" add cell, and a Handler
 * message redraws the grid and rechecks the OK button. A PicSeleteEvent removes an image by grid
 * position. OK joins the URLs with commas and sends them, the remark and the id from the router
 * parameters through demandEndAdd. A successful request posts a NeedLoadEvent and closes the host
 * activity.
 */
package com.evsavia.nclr.fragment.find.needs.instructions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.NeedLoadEvent;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UploadImageUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplicationForFinishFragment extends MVPBaseFragment<NullContract.View, NulllPresenter>
        implements NullContract.View {
    TextView tv_ok;
    TextView tv_cancel;
    EditText et_cjsm;
    RecyclerView recycler_view;

    private SeleteImgAdapter adapter;
    /**
     * Demand id read from the router parameters in initEventAndData and sent as the request id; it
     * stays null unless exactly one parameter was passed.
     */
    private String ids;
    private int lyid;

    private int lastSelectedPosition = 0;
    /**
     * Holds the uploaded URLs in pick order, followed by the "strNull" add cell while fewer than
     * nine images are present; the adapter is always handed this list and redrawn from it.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the fragment, so the
     * refresh after an upload runs there rather than inside the upload callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 2: an image upload finished, refresh the grid
            if (msg.what == 2) {
                adapter.setData(dataList);
                tabType();
            }
            super.handleMessage(msg);
        }
    };

    public static ApplicationForFinishFragment newInstance() {
        Bundle bundle = new Bundle();
        ApplicationForFinishFragment fragment = new ApplicationForFinishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_application_for_finish;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        hideSoftInput();
        // Any other parameter count leaves ids unset, and the request is then sent with a null id.
        if (mParameters != null && mParameters.length == 1) {
            ids = (String) mParameters[0];
        }
        setBarTitle("申请终止合作");
        // The OK button is rechecked after every edit, so clearing the remark disables it again.
        et_cjsm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tabType();
            }
        });
        // Starting again from a fresh list with only the add cell means a repeated init never
        // keeps earlier images; size 1 here means no image yet, which tabType relies on.
        dataList = new ArrayList<>();
        // "strNull" is the placeholder entry for the add-image cell
        dataList.add("strNull");
        GridLayoutManager manager = new GridLayoutManager(MyApplication.getApplication(), 5);
        recycler_view.setLayoutManager(manager);

        adapter = new SeleteImgAdapter(2);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object object) {
                // Only the add cell opens the picker; tapping an uploaded image does nothing here,
                // and removal arrives through PicSeleteEvent instead.
                if (dataList.get(holder.getPosition()).equals("strNull")) {
                    selectImage();
                }
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object object) {
                return false;
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(dataList);
    }

    private void selectImage() {
        try {
            // One image per pick (min and max 1), with the camera offered and compression on; any
            // exception from building the picker is only printed.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .isCameraAroundState(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .isCamera(true)
                    .withAspectRatio(1, 1)
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(0)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LogUtils.e("wcgcg", "result=" + result.size());
                            // The upload path is the crop output if the image was cut, else the
                            // compressed file, else the original path.
                            for (LocalMedia media : result) {
                                String picUrl = "";
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    picUrl = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    picUrl = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    picUrl = media.getRealPath();
                                }
                                // The grid does not change here; it changes only once the upload
                                // reports a non-empty URL.
                                updateImgToCos(picUrl, true);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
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

    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the host activity without sending anything.
                getActivity().finish();
                break;
            case R.id.tv_ok:
                // Builds a comma list that skips the add cell, e.g. ["u1", "u2", "strNull"] gives
                // "u1,u2"; with no images it stays "".
                String paths = "";
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.isEmpty(paths)) {
                        if (!dataList.get(i).equals("strNull")) {
                            paths = dataList.get(i);
                        }
                    } else {
                        if (!dataList.get(i).equals("strNull")) {
                            paths = paths + "," + dataList.get(i);
                        }
                    }
                    LogUtils.e("wcgcg", "paths=" + paths);
                }
                // The API call receives the remark before the image list, the reverse of this
                // method's parameter order.
                demandContinue(ids, paths, et_cjsm.getText().toString().trim());
                break;
        }
    }

    /**
     * Upload failures and thrown exceptions are ignored, so a failed image simply never appears;
     * isHeader does not affect the upload.
     */
    private void updateImgToCos(String imgUrl, boolean isHeader) {
        try {
            UploadImageUtil.upload(imgUrl, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String coverUrl) {
                    if (!TextUtils.isEmpty(coverUrl)) {
                        // Inserting at size - 1 keeps the add cell last, e.g. ["a", "strNull"]
                        // becomes ["a", "b", "strNull"].
                        dataList.add(dataList.size() - 1, coverUrl);
                        // Nine images plus the add cell make size 10, so the add cell is dropped
                        // and the grid shows exactly nine images.
                        if (dataList.size() > 9) {
                            dataList.remove("strNull");
                        }
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                }
            });

        } catch (Exception e) {

        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(PicSeleteEvent event) {
        if (event != null) {
            if (dataList != null && dataList.size() > 0) {
                // The event type is read as a grid position, but removal is by value, so with
                // duplicate URLs the first equal entry goes; an index outside the list throws.
                dataList.remove(dataList.get((int) event.getType()));
                // Removing and re-appending the add cell keeps it last and brings it back after a
                // full grid of nine loses one image, e.g. nine images become eight plus the add
                // cell.
                dataList.remove("strNull");
                dataList.add("strNull");
            }
            adapter.setData(dataList);
            tabType();
        }
    }

    /**
     * On success it tells listeners to reload demands with NeedLoadEvent(0L) and closes the
     * activity only if the fragment is still attached.
     */
    public void demandContinue(String id, String imgs, String remark) {
        DefaultRetrofitAPI.api().demandEndAdd(id, remark, imgs)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> result) {
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * OK is enabled only when the trimmed remark is non-empty and the list holds more than the
     * lone add cell, i.e. at least one uploaded image.
     */
    private void tabType() {
        if (!et_cjsm.getText().toString().trim().isEmpty() && dataList.size() != 1) {
            tv_ok.setSelected(true);
            tv_ok.setEnabled(true);
        } else {
            tv_ok.setSelected(false);
            tv_ok.setEnabled(false);
        }
    }
}
