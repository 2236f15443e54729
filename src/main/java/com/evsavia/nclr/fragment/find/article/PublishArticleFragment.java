/*
 * Runs the screen for publishing an article: title, detail, hidden content, an optional fee, a
 * field, a category, a request type, a cover image and up to nine extra images. The presenter
 * loads categories into a three-column grid, and the chosen field arrives back as an event. Each
 * picked image is uploaded. The returned string goes either into the image list or into the cover
 * path, and a handler then refreshes the views. Every text change, upload or field pick reruns the
 * publish-button check. Publishing joins the uploaded images into one comma-separated string and
 * hands all inputs to the presenter. On success it opens the confirmation page with the new
 * article id.
 */
package com.evsavia.nclr.fragment.find.article;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.activity.login.SeleteFieldFragment;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteEvent;
import com.evsavia.nclr.fragment.find.needs.instructions.SeleteImgAdapter;
import com.evsavia.nclr.fragment.publish.PublishContract;
import com.evsavia.nclr.fragment.publish.PublishPresenter;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.utils.GlideEngine;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UploadImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

public class PublishArticleFragment extends MVPBaseFragment<PublishContract.View, PublishPresenter> implements PublishContract.View {
    @BindView(R.id.et_bt)
    EditText et_bt;
    @BindView(R.id.et_xq)
    EditText et_xq;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_fy)
    LinearLayout ll_fy;
    @BindView(R.id.ll_fy_tt)
    LinearLayout ll_fy_tt;
    @BindView(R.id.et_fy)
    EditText et_fy;
    @BindView(R.id.et_ycnr)
    EditText et_ycnr;
    @BindView(R.id.tv_publish)
    TextView tvOk;
    @BindView(R.id.tv_ly)
    TextView tv_ly;
    @BindView(R.id.ll_sf_t)
    LinearLayout ll_sf_t;
    @BindView(R.id.img_sf_yes)
    ImageView img_sf_yes;
    @BindView(R.id.img_sf_no)
    ImageView img_sf_no;
    @BindView(R.id.ll_sf)
    LinearLayout ll_sf;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.tv_xqlx_tab1)
    TextView tv_xqlx_tab1;
    @BindView(R.id.tv_xqlx_tab2)
    TextView tv_xqlx_tab2;
    @BindView(R.id.tv_xqlx_tab3)
    TextView tv_xqlx_tab3;
    @BindView(R.id.ll_ly)
    LinearLayout ll_ly;
    @BindView(R.id.recycle_lx)
    RecyclerView recycle_lx;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Shows dataList in the five-column image grid.
     */
    private SeleteImgAdapter adapter;
    private ArticleTypeAdapter adapterTpe;
    /**
     * Field id taken from FieldOkEvent; it stays 0 until a field is picked and is sent to the
     * presenter as a string.
     */
    private int lyid;
    /**
     * Index of the highlighted category. It starts at 0 to match typeSuccess, which preselects the
     * first item.
     */
    private int lastPosition;
    /**
     * Category id sent with the article; it is set from the first loaded category and then from
     * each tap.
     */
    private String typeId;
    /**
     * Upload response for the cover image; tabType keeps the publish button disabled while it is
     * empty.
     */
    private String fmPath;
    private List<ArticleTyeBean> dataListType = new ArrayList<>();
    /**
     * Uploaded image responses in order, followed by the "strNull" entry that the grid shows as
     * the add tile while fewer than nine images exist.
     */
    private List<String> dataList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();

    /**
     * Request-type index, 0, 1 or 2, set by the three tabs and sent as a string.
     */
    int seleteTab = 0;//索取类型
    String seleteTabName = "文件";//索取类型文字
    /**
     * When true, the fee section is shown and publishing requires a fee; the isLock preference can
     * force it to false.
     */
    boolean isSeleteYdfw = true;//是否填写

    /**
     * The arguments bundle stays empty, because the screen reads all its state from user input,
     * events and the presenter.
     */
    public static PublishArticleFragment newInstance() {
        Bundle args = new Bundle();
        PublishArticleFragment fragment = new PublishArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the form in order: text watchers, the category grid, the image grid with its add tile,
     * the fee switch, and finally the category request.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Every watcher below calls tabType after each edit, so the publish button follows the
        // current input.
        setBarTitle("发布文章");
        if (null != toolbar) {
            toolbar.setNavigationIcon(R.mipmap.ic_return_white);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }

        tv_xqlx_tab1.setSelected(true);
        seleteTab = 0;
        seleteTabName = "文件";
        et_bt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tabType();
            }
        });
        et_xq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tabType();
            }
        });
        et_ycnr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tabType();
            }
        });
        et_fy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tabType();
            }
        });
        dataListType = new ArrayList<>();
        recycle_lx.setLayoutManager(new GridLayoutManager(MyApplication.getApplication(), 3));
        adapterTpe = new ArticleTypeAdapter(getActivity());
        // Moves the highlight by clearing the old item, selecting the tapped one and refreshing
        // only those two rows. It then copies the tapped category's id into typeId.
        adapterTpe.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object object) {
                dataListType.get(lastPosition).setSelete(false);
                adapterTpe.notifyItemChanged(lastPosition);
                lastPosition = viewHolder.getLayoutPosition();
                dataListType.get(lastPosition).setSelete(true);
                adapterTpe.notifyItemChanged(lastPosition);
                typeId = dataListType.get(lastPosition).getCategoryId();

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object object) {
                return false;
            }
        });
        recycle_lx.setAdapter(adapterTpe);
        recycle_lx.setItemAnimator(new DefaultItemAnimator());

        // The grid starts with only the "strNull" add tile; uploads are inserted before it.
        dataList = new ArrayList<>();
        dataList.add("strNull");
        GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.getApplication(), 5);
        recycler_view.setLayoutManager(layoutManager);
        // The 2 passed here is the same fromType that onEvent(PicSeleteEvent) accepts when it
        // removes an image.
        adapter = new SeleteImgAdapter(2);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object object) {
                // Only the add tile opens the picker; tapping an uploaded image does nothing here.
                if (dataList.get(viewHolder.getPosition()).equals("strNull"))
                    selectImage();

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object object) {
                return false;
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(dataList);

        // An isLock value of "1" hides the fee question and turns the fee off, so publishing will
        // not ask for a fee.
        String isLock = Preferences.getString("isLock", "");
        if (!TextUtils.isEmpty(isLock) && isLock.equals("1")) {
            isSeleteYdfw = false;
            ll_sf_t.setVisibility(View.GONE);
            ll_sf.setVisibility(View.GONE);
        } else {
            ll_sf_t.setVisibility(View.VISIBLE);
            ll_sf.setVisibility(View.VISIBLE);
        }


        // Applies the same view state as the img_sf_yes and img_sf_no clicks, for the starting
        // value of isSeleteYdfw.
        if (isSeleteYdfw) {
            img_sf_yes.setSelected(true);
            img_sf_no.setSelected(false);
            ll_fy_tt.setVisibility(View.VISIBLE);
            ll_fy.setVisibility(View.VISIBLE);
            tabType();
        } else {
            img_sf_yes.setSelected(false);
            img_sf_no.setSelected(true);
            ll_fy_tt.setVisibility(View.GONE);
            ll_fy.setVisibility(View.GONE);
            tabType();
        }

        // The categories arrive later in typeSuccess.
        presenter.getType(1);
    }

    /**
     * Lets the user pick or shoot one compressed image for the image list. Each result path
     * prefers the cropped file, then the compressed file, then the original. The path is uploaded
     * with isUpList true, so the response is appended to dataList.
     */
    private void selectImage() {
        try {
            PictureSelector.create(PublishArticleFragment.this)
                    .openGallery(PictureMimeType.ofImage())//图片.PictureMimeType.ofImage() 视频.ofVideo() 音频.ofAudio() 全部.ofAll()
                    .isWeChatStyle(true)
                    .isCameraAroundState(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)//单选或者多选
                    .isCamera(true)
                    .withAspectRatio(1, 1)
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(LanguageConfig.CHINESE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            String path = "";
                            LogUtils.e("wcgcg", "result=" + result.size());
                            for (LocalMedia media : result) {
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    path = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    path = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    path = media.getRealPath();
                                }
                                // No local preview is shown here; the grid updates only after the
                                // upload succeeds, through the handler.
                                updateImgToCos(path, true);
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
     * Uses the same picker setup for the cover image. It shows the local file in img_add at once,
     * then uploads it with isUpList false, which later sets fmPath.
     */
    private void selectImageFm() {
        try {
            PictureSelector.create(PublishArticleFragment.this)
                    .openGallery(PictureMimeType.ofImage())//图片.PictureMimeType.ofImage() 视频.ofVideo() 音频.ofAudio() 全部.ofAll()
                    .isWeChatStyle(true)
                    .isCameraAroundState(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)//单选或者多选
                    .isCamera(true)
                    .withAspectRatio(1, 1)
                    .enableCrop(false)
                    .compress(true)
                    .compressFocusAlpha(true)
                    .minimumCompressSize(50)
                    .loadImageEngine(GlideEngine.getInstance())
                    .setLanguage(LanguageConfig.CHINESE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            String path = "";
                            LogUtils.e("wcgcg", "result=" + result.size());
                            for (LocalMedia media : result) {
                                if (media.isCut()) {
                                    LogUtils.e("wcgcg", "cutUrl=" + media.getCutPath());
                                    path = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    LogUtils.e("wcgcg", "CompressedUrl=" + media.getCompressPath());
                                    path = media.getCompressPath();
                                } else {
                                    LogUtils.e("wcgcg", "ReaUrl=" + media.getRealPath());
                                    path = media.getRealPath();
                                }
                                // Gives an instant preview; the handler later reloads the cover
                                // from the upload response.
                                Glide.with(getContext())
                                        .load(path)
                                        .into(img_add);
                                updateImgToCos(path, false);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            // Unlike selectImage, a picker failure here is also shown to the user as a toast.
            ToastUtils.showShortToast(BaseApplication.getApplication(), "Exception: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_publish_layout;
    }

    /**
     * Handles the fee switch, publish, field selection, the three request-type tabs and the cover
     * tile. Publish can only be clicked after tabType has enabled the button.
     */
    @OnClick({R.id.img_sf_yes, R.id.img_sf_no, R.id.tv_publish, R.id.ll_ly, R.id.tv_xqlx_tab1, R.id.tv_xqlx_tab2, R.id.tv_xqlx_tab3, R.id.img_add})
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_sf_yes:
                isSeleteYdfw = true;
                img_sf_yes.setSelected(true);
                img_sf_no.setSelected(false);
                ll_fy_tt.setVisibility(View.VISIBLE);
                ll_fy.setVisibility(View.VISIBLE);
                tabType();
                break;
            case R.id.img_sf_no:
                isSeleteYdfw = false;
                img_sf_yes.setSelected(false);
                img_sf_no.setSelected(true);
                ll_fy_tt.setVisibility(View.GONE);
                ll_fy.setVisibility(View.GONE);
                tabType();
                break;
            case R.id.tv_publish:
                // Joins every entry except "strNull" with commas. For example,
                // ["u1","u2","strNull"] gives "u1,u2", and a list holding only the add tile gives
                // "".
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
                // The fee is checked only when the fee section is on; otherwise the fee text is
                // still passed but not required.
                if (isSeleteYdfw && TextUtils.isEmpty(et_fy.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请输入费用！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Field id, request type and category are sent as strings; publishing without a
                // picked category would send typeId as null.
                presenter.articleAdd(et_fy.getText().toString().trim(), fmPath, et_xq.getText().toString().trim(),
                        lyid + "", et_ycnr.getText().toString().trim(), seleteTab + "", paths, et_bt.getText().toString().trim(),
                        typeId, isSeleteYdfw);

                break;
            case R.id.ll_ly:
                // The chosen field comes back through onEvent(FieldOkEvent).
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldFragment.class);
                break;
            // Each tab stores its index and label and highlights only itself, so exactly one tab
            // stays selected.
            case R.id.tv_xqlx_tab1:
                seleteTab = 0;
                seleteTabName = "文件";
                tv_xqlx_tab1.setSelected(true);
                tv_xqlx_tab2.setSelected(false);
                tv_xqlx_tab3.setSelected(false);
                break;
            case R.id.tv_xqlx_tab2:
                seleteTab = 1;
                seleteTabName = "视频";
                tv_xqlx_tab1.setSelected(false);
                tv_xqlx_tab2.setSelected(true);
                tv_xqlx_tab3.setSelected(false);
                break;
            case R.id.tv_xqlx_tab3:
                seleteTab = 2;
                seleteTabName = "文档";
                tv_xqlx_tab1.setSelected(false);
                tv_xqlx_tab2.setSelected(false);
                tv_xqlx_tab3.setSelected(true);
                break;
            case R.id.img_add:
                selectImageFm();
                break;
        }
    }

    @Override
    public void typeSuccess(ArticleTyeResBean articleTyeResBean) {
        // An empty or missing list leaves the category grid and typeId unchanged.
        if (articleTyeResBean != null && articleTyeResBean.getList() != null && articleTyeResBean.getList().size() > 0) {
            // Appends to the list that initEventAndData reset, then preselects the first category
            // so typeId is set before any tap.
            dataListType.addAll(articleTyeResBean.getList());
            dataListType.get(0).setSelete(true);
            typeId = dataListType.get(0).getCategoryId();
            adapterTpe.setData(dataListType);
        }
    }

    /**
     * Opens the success page with the new article id and finishes the host activity, so going back
     * does not return to the filled form.
     */
    @Override
    public void addSuccess(ArticleIdBean articleIdBean) {
        RouterFragmentActivity.start(getActivity(), false, PublishArticleOkFragment.class, articleIdBean.getArticleId());
        getActivity().finish();
    }

    @Override
    public void vartNextPage(int page) {

    }

    @Override
    public void cartFail(String code, String msg) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    /**
     * Upload results are sent here, so views update on the thread that created the fragment. What
     * 1 refreshes the cover and what 2 refreshes the image grid; both then recheck the publish
     * button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The fragment may be detached by the time an upload finishes; in that case the result
            // is dropped without touching views.
            if (getContext() == null) {
                return;
            }
            ToastUtils.showShortToast(getActivity(), "上传成功！");
            switch (msg.what) {
                case 1:
                    // Loads the uploaded cover from fmPath, replacing the local preview shown by
                    // selectImageFm.
                    Glide.with(getContext())
                            .load(fmPath)
                            .into(img_add);
                    tabType();
                    break;
                case 2:
                    adapter.setData(dataList);
                    tabType();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Removes an image when an event with fromType 2 arrives, using getType as the index into
     * dataList. Any "strNull" entry is removed and one is appended at the end. For example, nine
     * images and no tile become eight images plus the tile.
     */
    @Subscribe
    public void onEvent(PicSeleteEvent event) {
        if (event != null) {
            if (event.getFromType() == 2) {
                if (dataList != null && dataList.size() > 0) {
                    dataList.remove(dataList.get((int) event.getType()));
                    dataList.remove("strNull");
                    dataList.add("strNull");
                }
                adapter.setData(dataList);
            }
        }
    }

    @Subscribe
    public void onEvent(FieldOkEvent event) {
        LogUtils.e("wcgcg", "event.getType()=" + event.getType());
        if (event != null) {
            // A type of 0 is ignored, so lyid and the field label change only for a real field.
            if (event.getType() != 0) {
                lyid = event.getType();//领域ID
                tv_ly.setText(event.getName());
                tabType();
            }
        }
    }

    /**
     * Enables publish only when the field label, title and detail are non-blank and a cover has
     * been uploaded. The fee, hidden content and extra images do not affect the button.
     */
    private void tabType() {//判断发布按钮
        if (!tv_ly.getText().toString().trim().isEmpty() && !et_bt.getText().toString().trim().isEmpty() && !et_xq.getText().toString().trim().isEmpty()
                && !StringUtil.isEmpty(fmPath)) {
            tvOk.setSelected(true);
            tvOk.setEnabled(true);
        } else {
            tvOk.setSelected(false);
            tvOk.setEnabled(false);
        }
    }

    //上传文件到cos
    private void updateImgToCos(String path, boolean isUpList) {
        // Uploads the file at path. A non-empty response either becomes a list image or the cover,
        // and the handler is then notified. Empty responses, failures and thrown exceptions leave
        // dataList and fmPath unchanged.
        try {
            UploadImageUtil.upload(path, "ANDROID", new UploadImageUtil.UploadListener() {
                @Override
                public void onSuccess(String response) {
                    //增加到显示list
                    if (!TextUtils.isEmpty(response)) {
                        if (isUpList) {
                            // Inserts before the last entry, which is the add tile. For example,
                            // ["u1","strNull"] becomes ["u1","u2","strNull"].
                            dataList.add(dataList.size() - 1, response);
                            // Once the list exceeds nine entries, meaning nine images plus the
                            // tile, the tile is dropped. For example, eight images plus the tile
                            // is 9 entries; adding one makes 10, so the tile is removed and nine
                            // images remain.
                            if (dataList.size() > 9) {
                                dataList.remove("strNull");
                            }
                            Message msg = new Message();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        } else {
                            // Stores the cover before notifying, because both the handler's reload
                            // and tabType read fmPath.
                            fmPath = response;
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onFail(String error) {

                }
            });
        } catch (Exception e) {

        }
    }
}
