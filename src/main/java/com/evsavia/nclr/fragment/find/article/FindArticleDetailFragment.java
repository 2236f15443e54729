/*
 * Shows one article with a comment list below it, using a header view that holds the article body,
 * its images and any hidden content. Setup reads the article id, inflates and binds the header,
 * and asks the presenter for the article; the presenter answers through articleSuccess and
 * commentResultList. Likes, purchases, comments and deletions change shared state (like flag and
 * count, charge flag, cost) and either update the header directly or reload the comments through
 * loadData. EventBus events from the comment list and the pay flow drive the comment dialogs,
 * comment deletion and unlocking.
 */
package com.evsavia.nclr.fragment.find.article;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.SearchInputEvent;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindArticleDetailFragment extends MVPBaseListFragment<CommentContract.View, CommentPresenter, CommentBean> implements CommentContract.View {

    /**
     * ll_speak, img_z, img_delete and tv_z_count are bound from the fragment layout by the view
     * binding class; every other widget below is found in the header view by findView.
     */
    LinearLayout ll_speak;
    ImageView img_head, img_z, img_delete;
    TextView tv_copy, tv_lx, tv_lj, tv_pw, tv_ycnr_lx, tv_content, tv_buy_count, tv_close_type, tv_time, tv_name, tv_ly, tv_read_count, tv_z_count, tv_title, tv_ff, tv_pl_title;

    private ArticleImgAdapter adapterDetail;
    /**
     * Article id taken from the router parameters; every article, like and comment request uses
     * it.
     */
    private String ids;
    /**
     * Whether the current user has liked the article; seeded by articleSuccess and flipped on each
     * like tap.
     */
    private boolean isSelete = false;
    private long loveNumber = 0;
    LinearLayout ll_open, ll_close, ll_fj_lx;
    RecyclerView recyclerViewDetail;
    /**
     * Price text from the article, shown on the locked section and passed to the pay dialog.
     */
    private String costStr = "";
    /**
     * Set to force the next loadData call to act as a full refresh.
     */
    private boolean isFrist = false;
    private int limit = 10;
    private boolean isCharge;
    private boolean isMySelf;
    private View topview;
    private int page;
    private ArticleCommentAdapter adapterArticleComment;
    private Disposable articleDelDisposable;
    private Disposable commentDelDisposable;

    public static FindArticleDetailFragment newInstance() {
        Bundle args = new Bundle();
        FindArticleDetailFragment fragment = new FindArticleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before any dialog is shown, because each later use checks
        // LiveDialogManager.isInit first.
        LiveDialogManager.initInstance((BaseActivity) getActivity());
        // The id is read only when exactly one parameter was passed; otherwise ids stays null.
        if (mParameters != null && mParameters.length == 1) {
            ids = (String) mParameters[0];
        }
        setBarTitle("文章详情");

        // Inflated without a parent so it can be attached as the comment adapter's header instead
        // of to the fragment layout.
        topview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_article_detail_top, null);
        findView(topview);
        adapter.setHeaderView(topview);
        // Makes the first loadData a full refresh, so the first comment page replaces the list.
        isFrist = true;
        presenter.attentionDetail(ids);
    }

    private void findView(View topview) {
        tv_title = topview.findViewById(R.id.tv_title);
        img_head = topview.findViewById(R.id.img_head);
        tv_name = topview.findViewById(R.id.tv_name);
        tv_time = topview.findViewById(R.id.tv_time);
        tv_read_count = topview.findViewById(R.id.tv_read_count);

        tv_ff = topview.findViewById(R.id.tv_ff);
        tv_lx = topview.findViewById(R.id.tv_fl);
        tv_ly = topview.findViewById(R.id.tv_ly);

        tv_buy_count = topview.findViewById(R.id.tv_buy_count);
        tv_close_type = topview.findViewById(R.id.tv_close_type);
        ll_fj_lx = topview.findViewById(R.id.ll_fj_lx);
        ll_open = topview.findViewById(R.id.ll_open);
        ll_close = topview.findViewById(R.id.ll_close);
        recyclerViewDetail = topview.findViewById(R.id.recycler_view_detail);
        tv_content = topview.findViewById(R.id.tv_content);
        tv_ycnr_lx = topview.findViewById(R.id.tv_fj_lx);
        tv_lj = topview.findViewById(R.id.tv_lj);
        tv_pw = topview.findViewById(R.id.tv_mima);
        tv_copy = topview.findViewById(R.id.tv_copy);
        tv_pl_title = topview.findViewById(R.id.tv_pl_count);
        //图片列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getApplication());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        recyclerViewDetail.setLayoutManager(linearLayoutManager);
        adapterDetail = new ArticleImgAdapter();
        recyclerViewDetail.setAdapter(adapterDetail);
        // Nested scrolling is off so the image list scrolls with the outer comment list rather
        // than on its own.
        recyclerViewDetail.setNestedScrollingEnabled(false);
        //收费点击查看
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paid article opens the pay dialog with its price; a free one just swaps the
                // locked panel for the open one.
                if (isCharge) {
                    if (LiveDialogManager.isInit()) {
                        LiveDialogManager.getInstance().showPaySeleteDialog(0, costStr, ids);
                    }
                } else {
                    ll_open.setVisibility(View.VISIBLE);
                    ll_close.setVisibility(View.GONE);
                }
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //复制
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the trimmed hidden content shown in tv_lj.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", tv_lj.getText().toString().trim()));
                Toast.makeText(getActivity(), "已经复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public BaseRecyclerListAdapter createAdapter() {
        // Kept in a field so articleSuccess can tell the adapter whether the viewer owns the
        // article.
        adapterArticleComment = new ArticleCommentAdapter(getActivity());
        return adapterArticleComment;
    }

    @Override
    protected void loadData() {
        // Turns the one-shot isFrist flag into a refresh by setting the base class's clear flag.
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        // A new comment request is sent only on a refresh; when clear is false nothing is
        // requested.
        if (clear) {
            page = 0;
            page++;
            presenter.articleCommentList(ids);
            hideProgressDialog();
            setRefresh(false);
        }
    }

    @Override
    protected int setTitleBar() {
        return R.id.view_top;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                getActivity().finish();
                break;
            case R.id.ll_speak:
                if (LiveDialogManager.isInit()) {
                    LiveDialogManager.getInstance().showSpeakDialog(ids, "", "");
                }
                break;
            case R.id.img_z:
                // The like is toggled in the UI at once and the request sent without waiting, so
                // the count may not match the server if the call fails.
                if (isSelete) {
                    isSelete = false;
                    img_z.setSelected(false);
                    presenter.delLove(ids);
                    // Never drops below zero: unliking at count 0 leaves 0.
                    if (loveNumber >= 1) {
                        loveNumber = loveNumber - 1;
                    }
                    tv_z_count.setText(loveNumber + "");
                } else {
                    isSelete = true;
                    img_z.setSelected(true);
                    presenter.addLove(ids);
                    loveNumber = loveNumber + 1;
                    tv_z_count.setText(loveNumber + "");
                }
                break;
            case R.id.img_delete:
                // The article is deleted only when the right-hand confirm button is pressed; the
                // left button does nothing.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "删除文章", "您确定删除这篇文章吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick(String content) {
                        articleDel(ids);

                    }

                    @Override
                    public void onContentClick(String content) {
                    }
                });
                break;
        }
    }

    @Override
    public void setEnd(boolean isEnd) {
    }

    @Override
    public void notifyLoadingStarted() {
    }

    @Override
    public void notifyLoadingFinished() {

    }

    @Override
    public void error() {
        hideProgressDialog();
    }

    @Override
    public void error(int code) {

    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (articleDelDisposable != null) {
            articleDelDisposable.dispose();
        }
        if (commentDelDisposable != null) {
            commentDelDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void typeSuccess(ArticleTyeResBean bean) {

    }

    @Override
    public void updateResultList(List<ArticleBean> data) {

    }

    @Subscribe
    public void onEvent(CommentDeleteEvent event) {
        // Type 0 events, and null ones, are ignored.
        if (event == null || event.getType() == 0) {
            return;
        }

        CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "删除评论", "您确定删除这条评论吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick(String content) {
                // The event's name field is passed as the id of the comment to delete.
                articleCommentDel(event.getName());
            }

            @Override
            public void onContentClick(String content) {
            }
        });

    }

    @Subscribe
    public void onEvent(CommentToEvent event) {
        if (event == null || event.getType() == 0) {
            return;
        }
        // Type 1 opens the reply dialog for the comment in the event; type 2 reloads comments
        // through a forced refresh.
        if (event.getType() == 1) {//评论
            if (LiveDialogManager.isInit()) {
                LiveDialogManager.getInstance().showSpeakDialog(ids, event.getFromType() + "", event.getBackId());
            }
        } else if (event.getType() == 2) {
            isFrist = true;
            loadData();
        }
    }

    @Subscribe
    public void onEvent(BuyOkEvent event) {
        if (event == null) {
            return;
        }

        // A completed purchase reveals the hidden content without reloading the article.
        ll_open.setVisibility(View.VISIBLE);
        ll_close.setVisibility(View.GONE);
    }

    @Override
    public void commentResultList(List<CommentBean> data) {
        hideProgressDialog();
        setRefresh(false);
        // An empty or null result becomes one placeholder comment with empty fields, so the list
        // always has a first item to check.
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            data.add(new CommentBean("", "", "", "", "", "", "", "", new ArrayList<>()));
        }
        // Forces updateList to replace the current comments rather than append.
        clear = true;
        updateList(data);
        // An empty user id on the first item marks the placeholder, so the count shows zero; three
        // real comments show a count of 3.
        if (adapter.getData().get(0).getUserId().isEmpty()) {
            tv_pl_title.setText("评论（" + 0 + "）");
        } else {
            tv_pl_title.setText("评论（" + adapter.getDataSize() + "）");
        }
    }

    @Override
    public void articleSuccess(ArticleBean bean) {
        // Images arrive as one comma-separated string: "a.jpg,b.jpg" gives two list entries.
        if (!TextUtils.isEmpty(bean.getImage())) {
            List<String> list = new ArrayList<>();
            String[] listArray = bean.getImage().split(",");
            for (int i = 0; i < listArray.length; i++) {
                list.add(listArray[i]);
            }
            adapterDetail.setData(list);
        }
        // The owner gets the delete button and open hidden content but no comment, like button or
        // count.
        isMySelf = bean.isMine().equals("1");
        if (isMySelf) {
            adapterArticleComment.setType(isMySelf);
            img_delete.setVisibility(View.VISIBLE);
            ll_speak.setVisibility(View.INVISIBLE);
            img_z.setVisibility(View.GONE);
            tv_z_count.setVisibility(View.GONE);
            ll_open.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.GONE);
        } else {
            adapterArticleComment.setType(isMySelf);
            img_delete.setVisibility(View.GONE);
            ll_speak.setVisibility(View.VISIBLE);
            img_z.setVisibility(View.VISIBLE);
            tv_z_count.setVisibility(View.VISIBLE);
        }
        isCharge = bean.isCharge();
        //判断收费与免费

        if (bean.isCharge()) {
            tv_ff.setText("收费");
            costStr = bean.getCost();
            tv_close_type.setText("付费查看 " + costStr + "金币");
            //隐藏的内容
            if (!TextUtils.isEmpty(bean.getHiddenContent())) {
                tv_lj.setText(bean.getHiddenContent() + "");
            }
        } else {
            tv_ff.setText("免费");
            if (TextUtils.isEmpty(bean.getHiddenContent())) {
                ll_fj_lx.setVisibility(View.GONE);
                ll_open.setVisibility(View.GONE);
                ll_close.setVisibility(View.GONE);
            } else {
                tv_close_type.setText("点击查看");
                tv_lj.setText(bean.getHiddenContent() + "");
            }

        }
        // Checked after the charge branch, so a purchased article is always shown open whatever
        // was set above.
        if (bean.isPay() == 1) {
            ll_open.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.GONE);
        }
        // The same empty image is used while loading, on error and when the avatar URL is null.
        Glide.with(getContext())
                .load(bean.getAvatar() + "")
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.empty_img)
                        .dontAnimate()
                        .error(R.mipmap.empty_img)
                        .fallback(R.mipmap.empty_img))
                .into(img_head);
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile using the article's user id.
                RouterFragmentActivity.start(getActivity(), true, UserDetailFragment.class, bean.getUserId());
            }
        });

        tv_title.setText(bean.getTitle() + "");
        tv_name.setText(bean.getNickname() + "");
        tv_time.setText(bean.getCreateTime() + "");

        tv_ycnr_lx.setText(bean.getHiddenTypeName() + "");
        tv_lx.setText(bean.getCategoryName() + "");
        tv_ly.setText(bean.getDomainName() + "");

        tv_buy_count.setText("已有" + bean.getBuyNumber() + "人购买");
        tv_content.setText(bean.getDetail() + "");

        tv_read_count.setText(bean.getPageView() + "人浏览");
        // Like count and state are reset from the server each time the article loads, discarding
        // any local toggles.
        loveNumber = bean.getLoveNumber();
        tv_z_count.setText(loveNumber + "");
        if (bean.isLove() == 1) {
            isSelete = true;
            img_z.setSelected(true);
        } else {
            isSelete = false;
            img_z.setSelected(false);
        }
    }

    /**
     * On success broadcasts a SearchInputEvent and closes the screen; the subscription is kept so
     * onDestroy can dispose it.
     */
    public void articleDel(String id) {
        DefaultRetrofitAPI
                .api()
                .articleDel(id + "")
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> result) {
                        EventBus.getDefault().post(new SearchInputEvent(3, ""));
                        getActivity().finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        articleDelDisposable = d;
                    }

                    @Override
                    public void onFailure(final int code, String msg) {
                        // A failure code of 700 closes the screen before the base observer handles
                        // the failure.
                        if (code == 700) {
                            getActivity().finish();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }


    /**
     * On success the comment list is reloaded through a forced refresh so the removed comment
     * disappears.
     */
    public void articleCommentDel(String id) {
        DefaultRetrofitAPI
                .api()
                .articleCommentDel(id + "")
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> result) {
                        isFrist = true;
                        loadData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Stored so onDestroy can dispose a pending delete before the fragment is
                        // gone.
                        commentDelDisposable = d;
                    }

                    @Override
                    public void onFailure(final int code, String msg) {
                        if (code == 700) {
                            getActivity().finish();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts the fragment into EventBus delivery, which the three onEvent
        // handlers depend on.
        return true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }
}
