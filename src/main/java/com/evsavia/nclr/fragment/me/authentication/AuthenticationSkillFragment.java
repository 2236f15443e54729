package com.evsavia.nclr.fragment.me.authentication;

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
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.article.ArticleTypeAdapter;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteEvent;
import com.evsavia.nclr.fragment.find.needs.instructions.SeleteImgAdapter;
import com.evsavia.nclr.fragment.publish.PublishContract;
import com.evsavia.nclr.fragment.publish.PublishPresenter;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UploadImageUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 技能认证: a skill name, a skill type (one of the categories of commonTypeList, chosen in a grid)
 * and 1 to 9 uploaded proof images, submitted with attestationSkill (proveImage = the URLs joined
 * by commas). On success it opens AuthenticationOkFragment ("审核中") like the other
 * certifications and closes.
 */
public class AuthenticationSkillFragment extends MVPBaseFragment<PublishContract.View, PublishPresenter> implements PublishContract.View {

    /**
     * fromType of this screen's picture grid in PicSeleteEvent.
     */
    public static final int IMG_FROM_TYPE = 3;

    EditText et_skill_name;
    RecyclerView recycle_skill_type;
    RecyclerView recycler_view_img;
    TextView tvOk;

    private ArticleTypeAdapter adapterType;
    private final List<ArticleTyeBean> dataListType = new ArrayList<>();
    private int lastPosition = 0;
    private String skillType = "";

    private SeleteImgAdapter adapter;
    /**
     * Uploaded URLs followed by the "strNull" add tile while fewer than 9 images are present.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * Upload results arrive on the upload thread; what 2 refreshes the grid on this thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                adapter.setData(dataList);
                tabType();
            }
            super.handleMessage(msg);
        }
    };

    public static AuthenticationSkillFragment newInstance() {
        Bundle args = new Bundle();
        AuthenticationSkillFragment fragment = new AuthenticationSkillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("技能认证");
        et_skill_name.addTextChangedListener(new TextWatcher() {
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

        recycle_skill_type.setLayoutManager(new GridLayoutManager(MyApplication.getApplication(), 3));
        adapterType = new ArticleTypeAdapter(getActivity());
        adapterType.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object o) {
                if (dataListType.isEmpty()) {
                    return;
                }
                dataListType.get(lastPosition).setSelete(false);
                adapterType.notifyItemChanged(lastPosition);
                lastPosition = holder.getLayoutPosition();
                dataListType.get(lastPosition).setSelete(true);
                adapterType.notifyItemChanged(lastPosition);
                skillType = dataListType.get(lastPosition).getCategoryId();
                tabType();
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object o) {
                return false;
            }
        });
        recycle_skill_type.setAdapter(adapterType);
        recycle_skill_type.setItemAnimator(new DefaultItemAnimator());

        dataList = new ArrayList<>();
        dataList.add("strNull");
        recycler_view_img.setLayoutManager(new GridLayoutManager(MyApplication.getApplication(), 5));
        adapter = new SeleteImgAdapter(IMG_FROM_TYPE);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object object) {
                if (dataList.get(holder.getPosition()).equals("strNull")) {
                    selectImage();
                }
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object object) {
                return false;
            }
        });
        recycler_view_img.setAdapter(adapter);
        recycler_view_img.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(dataList);

        presenter.getType(0);
        tabType();
    }

    public void btnClickListener(View view) {
        if (view.getId() == R.id.tv_publish) {
            String paths = "";
            for (String url : dataList) {
                if (url.equals("strNull")) {
                    continue;
                }
                paths = TextUtils.isEmpty(paths) ? url : paths + "," + url;
            }
            attestationSkill(paths, et_skill_name.getText().toString().trim(), skillType);
        }
    }

    private void selectImage() {
        try {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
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
                            for (LocalMedia media : result) {
                                String path;
                                if (media.isCut()) {
                                    path = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    path = media.getCompressPath();
                                } else {
                                    path = media.getRealPath();
                                }
                                updateImgToCos(path);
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

    /**
     * Puts the uploaded URL before the add tile; with 9 images the tile is dropped.
     */
    private void updateImgToCos(String imgPath) {
        try {
            UploadImageUtil.upload(imgPath, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        dataList.add(dataList.size() - 1, url);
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
                    LogUtils.e("AuthenticationSkill", "upload failed: " + errorMsg);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Removes the picture at event.getType() of this screen's grid and keeps one add tile last.
     */
    @Subscribe
    public void onEvent(PicSeleteEvent event) {
        if (event != null && event.getFromType() == IMG_FROM_TYPE) {
            if (dataList != null && dataList.size() > 0) {
                dataList.remove(dataList.get((int) event.getType()));
                dataList.remove("strNull");
                dataList.add("strNull");
            }
            adapter.setData(dataList);
            tabType();
        }
    }

    /**
     * Submit needs a skill name, a skill type and at least one uploaded image.
     */
    private void tabType() {
        boolean ok = !et_skill_name.getText().toString().trim().isEmpty()
                && !TextUtils.isEmpty(skillType) && dataList.size() > 1;
        tvOk.setSelected(ok);
        tvOk.setEnabled(ok);
    }

    public void attestationSkill(String proveImage, String skillName, String skillType) {
        DefaultRetrofitAPI.api().attestationSkill(proveImage, skillName, skillType)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        RouterFragmentActivity.start(getActivity(), false, AuthenticationOkFragment.class, 1);
                        getActivity().finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * The first category is selected by default.
     */
    @Override
    public void typeSuccess(ArticleTyeResBean bean) {
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            dataListType.clear();
            dataListType.addAll(bean.getList());
            lastPosition = 0;
            dataListType.get(0).setSelete(true);
            skillType = dataListType.get(0).getCategoryId();
            adapterType.setData(dataListType);
            tabType();
        }
    }

    @Override
    public void addSuccess(ArticleIdBean bean) {
    }

    @Override
    public void vartNextPage(int page) {
    }

    @Override
    public void cartFail(String code, String msg) {
    }
}
