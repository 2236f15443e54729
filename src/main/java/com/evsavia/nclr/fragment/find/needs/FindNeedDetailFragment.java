/*
 * Shows the details of one demand, whose id arrives as the single router parameter, under three
 * tabs that switch between three child fragments held in mFragments. demandInformation fetches the
 * detail, stores it in bean, posts it on EventBus and calls updateView. updateView hides every
 * action view through goneView and then shows one group of buttons chosen from the detail's status
 * and position. btnClickListener turns a tapped button into a confirmation dialog, a presenter
 * request or another screen; most of its cases read ids or bean. A NeedLoadEvent reloads the
 * detail, and fragmentFinish closes the host activity and posts GetNewNeedsEvent.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.AttestationStatusBean;
import com.evsavia.nclr.fragment.find.needs.instructions.ApplicationForFinishFragment;
import com.evsavia.nclr.fragment.find.needs.instructions.ApplicationForUndertakingFragment;
import com.evsavia.nclr.fragment.find.needs.instructions.InstructionsForUndertakingFragment;
import com.evsavia.nclr.fragment.find.needs.instructions.PublishUserFragment;
import com.evsavia.nclr.fragment.me.lists.GetNewNeedsEvent;
import com.evsavia.nclr.fragment.message.chat.ChatListFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import butterknife.BindView;
import fragmentation.SupportFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 需求详情
 */
public class FindNeedDetailFragment extends MVPBaseFragment<NeedContract.View, NeedPresenter> implements NeedContract.View {
    /**
     * FIRST, SECOND and THIRD index mFragments and match the order in which the tabs are added, so
     * a tab's position can index mFragments directly.
     */
    public static final int FIRST = 0;
    /**
     * Bundle key that onSaveInstanceState writes lastSelectedPosition under and initEventAndData
     * reads back after a restore.
     */
    static final String LAST_SELECTED_TAB = "last_selected_tab";
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    @BindView(R.id.tab)
    TabLayout tab;

    /**
     * Holds the latest detail from demandInformation and stays null until a load succeeds. Several
     * click cases and the appliedItemsForType methods read it directly, so they depend on a load
     * having completed.
     */
    private NeedsDetailBean bean;
    private String mSearchStr = "";
    private boolean isHotResult = false;
    /**
     * Demand id from the router parameter. It is passed to the child fragments, to
     * demandInformation and to the presenter calls. Where it is written as "" + ids, a null id
     * becomes the text "null" instead of throwing.
     */
    private String ids;
    private boolean isClickSearching = false;
    /**
     * Only the length is used in this class: it sizes mFragments and mRes to three.
     */
    private String[] mTitles = { "1", "2", "3"};
    private SupportFragment[] mFragments = new SupportFragment[mTitles.length];
    private RelativeLayout[] mRes = new RelativeLayout[mTitles.length];
    /**
     * Index of the child fragment currently shown. setPage hides the fragment at this index before
     * it stores the new one.
     */
    private int lastSelectedPosition = 0;
    /**
     * Set from bean.getStatus() in updateView, where it chooses which appliedItemsForType method
     * runs. appliedItemsForType4 reads it again to tell statuses 4, 8 and 9 apart.
     */
    int needType = 1;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.tv_send_message_publisher)
    TextView tv_send_message_publisher;
    @BindView(R.id.tv_del_publish)
    TextView tv_del_publish;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancel_publish)
    TextView tv_cancel_publish;
    @BindView(R.id.tv_join_out)
    TextView tv_join_out;
    @BindView(R.id.tv_stop_job)
    TextView tv_stop_job;
    @BindView(R.id.tv_stop_job_publisher)
    TextView tv_stop_job_publisher;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_stop_job_ok)
    TextView tv_stop_job_ok;
    @BindView(R.id.tv_stop_job_ok_publisher)
    TextView tv_stop_job_ok_publisher;
    @BindView(R.id.ll_bt2)
    LinearLayout ll_bt2;
    @BindView(R.id.ll_bt3)
    LinearLayout ll_bt3;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.ll_right_buttom)
    LinearLayout ll_right_buttom;
    @BindView(R.id.tv_send_message_to_boss)
    TextView tv_send_message_to_boss;
    @BindView(R.id.tv_join_out1)
    TextView tv_join_out1;
    @BindView(R.id.tv_stop_job_publisher1)
    TextView tv_stop_job_publisher1;
    @BindView(R.id.tv_platform_intervention)
    TextView tv_platform_intervention;

    @BindView(R.id.tv_publish_employment)
    TextView tv_publish_employment;
    @BindView(R.id.tv_application_acceptance)
    TextView tv_application_acceptance;
    @BindView(R.id.tv_cancel_stop_job)
    TextView tv_cancel_stop_job;
    @BindView(R.id.tv_cancel_stop_job_publisher)
    TextView tv_cancel_stop_job_publisher;
    @BindView(R.id.tv_application_acceptance_cancel)
    TextView tv_application_acceptance_cancel;
    @BindView(R.id.tv_application_acceptance_ok)
    TextView tv_application_acceptance_ok;
    @BindView(R.id.tv_speak_to_other)
    TextView tv_speak_to_other;
    @BindView(R.id.tv_speak_to_publisher_ok)
    TextView tv_speak_to_publisher_ok;
    @BindView(R.id.tv_speak_to_publisher)
    TextView tv_speak_to_publisher;
    @BindView(R.id.tv_application_platform_intervention)
    TextView tv_application_platform_intervention;

    /**
     * Set from bean.getPosition() in updateView. For each status it chooses which group of buttons
     * appears. The default of 3 only applies until the first load.
     */
    int statusType = 3;
    /**
     * The argument bundle stays empty. The demand id reaches the fragment through mParameters,
     * which initEventAndData reads.
     */
    public static FindNeedDetailFragment newInstance() {
        Bundle args = new Bundle();
        FindNeedDetailFragment fragment = new FindNeedDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the id, creates or recovers the child fragments, sets up the tabs, styles tab 0 as
     * selected and then starts the detail request.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Sets up LiveDialogManager against the host activity so that the appraise cases in
        // btnClickListener pass their isInit check.
        LiveDialogManager.initInstance((BaseActivity) _mActivity);
        hideSoftInput();

        // The id is read only when exactly one parameter is present. With none, or with more than
        // one, ids stays null.
        if (mParameters != null && mParameters.length == 1) {
            ids = (String) mParameters[0];
        }

        setBarTitle("需求详情");

        // On a first start the three children are created and loaded with FIRST shown. After a
        // restore the fragment manager already holds them, so they are found by class rather than
        // created a second time.
        if (savedInstanceState == null) {
            mFragments[FIRST] = NeedInformationFragment.newInstance(ids);
            mFragments[SECOND] = NeedIUndertakerFragment.newInstance(ids);
            mFragments[THIRD] = NeedStatusFragment.newInstance(ids);
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]);
        } else {
            mFragments[FIRST] = findChildFragment(NeedInformationFragment.class);
            mFragments[SECOND] = findChildFragment(NeedIUndertakerFragment.class);
            mFragments[THIRD] = findChildFragment(NeedStatusFragment.class);
            // Restores the index that setPage will hide on the next tab change.
            lastSelectedPosition = savedInstanceState.getInt(LAST_SELECTED_TAB, FIRST);
        }

        // The tabs are added in FIRST, SECOND, THIRD order, and setPage depends on that when it
        // uses tab.getPosition() as the array index.
        tab.addTab(tab.newTab().setText("需求信息"));
        tab.addTab(tab.newTab().setText("承接方信息"));
        tab.addTab(tab.newTab().setText("需求状态"));
        // The listener is attached after the tabs are added. From then on it swaps the title style
        // between selected and unselected, and on selection it switches the shown child fragment.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //设置TabLayout的标题默认大小和选中大小
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                // tab_text_layout has to contain a TextView with the id android.R.id.text1.
                // Otherwise this lookup returns null and the style call throws.
                TextView Textview = tab.getCustomView().findViewById(android.R.id.text1);
                Textview.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);
                // Only a real selection changes the page. Tapping the tab that is already selected
                // goes to onTabReselected, which does nothing.
                setPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置TabLayout的标题默认大小和选中大小
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView Textview = tab.getCustomView().findViewById(android.R.id.text1);
                Textview.setTextAppearance(getActivity(), R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置默认选择
        TabLayout.Tab pTab = tab.getTabAt(0);
        // The first tab is styled here by hand because TabLayout selected it when it was added,
        // before the listener existed, so onTabSelected never ran for it.
        if (pTab.getCustomView() == null) {
            pTab.setCustomView(R.layout.tab_text_layout);
        }
        TextView pTextview = pTab.getCustomView().findViewById(android.R.id.text1);
        pTextview.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);
        // The request runs on every call to initEventAndData, including after a restore. Until it
        // returns, bean is null.
        demandInformation(ids);
    }

    /**
     * Hides every action container and button so that each updateView starts from an empty bar.
     * Only the views that the chosen appliedItemsForType method makes visible end up shown. A new
     * button added to the layout also has to be hidden here, or it can stay visible from an
     * earlier status.
     */
    private void goneView() {
        ll_button.setVisibility(View.GONE);
        tv_ok.setVisibility(View.GONE);
        tv_cancel_publish.setVisibility(View.GONE);
        tv_del_publish.setVisibility(View.GONE);
        ll_bt2.setVisibility(View.GONE);
        tv_send_message.setVisibility(View.GONE);
        tv_send_message_to_boss.setVisibility(View.GONE);
        tv_join_out.setVisibility(View.GONE);
        tv_stop_job.setVisibility(View.GONE);
        tv_join_out1.setVisibility(View.GONE);
        tv_call.setVisibility(View.GONE);
        tv_stop_job_ok.setVisibility(View.GONE);
        tv_application_acceptance_cancel.setVisibility(View.GONE);
        tv_speak_to_publisher.setVisibility(View.GONE);
        tv_speak_to_publisher_ok.setVisibility(View.GONE);
        ll_bt3.setVisibility(View.GONE);
        tv_stop_job_publisher1.setVisibility(View.GONE);
        tv_application_acceptance_ok.setVisibility(View.GONE);
        tv_speak_to_other.setVisibility(View.GONE);
        tv_send_message_publisher.setVisibility(View.GONE);
        tv_stop_job_publisher.setVisibility(View.GONE);
        tv_cancel_stop_job_publisher.setVisibility(View.GONE);
        tv_stop_job_ok_publisher.setVisibility(View.GONE);
        ll_right_buttom.setVisibility(View.GONE);
        tv_publish_employment.setVisibility(View.GONE);
        tv_application_acceptance.setVisibility(View.GONE);
        tv_application_platform_intervention.setVisibility(View.GONE);
        tv_platform_intervention.setVisibility(View.GONE);
        tv_cancel_stop_job.setVisibility(View.GONE);
    }

    /**
     * Handles a click by view id. Most cases open a confirmation dialog and act only in
     * onRightBtnClick; the left button and content clicks do nothing. Cases that read bean expect
     * a completed load.
     */
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                attestationStatus();
                break;
            case R.id.tv_call:
                // The contact dialog appears only when isShowPhone() is exactly "1". Null, empty
                // or any other value shows the toast instead.
                if (!TextUtils.isEmpty(bean.isShowPhone()) && bean.isShowPhone().equals("1")) {
                    // The "" + prefixes turn null contact fields into the text "null" rather than
                    // throwing. All three dialog callbacks are empty, so closing the dialog sends
                    // no request.
                    CenterPhoneDialog.getDefault().showTipDialogs(getActivity(), "联系方式", "" + bean.getLinkman(), "" + bean.getLinkmanPhone(), "" + bean.getTelegramTime(), "取消", "确定", false,
                            new CenterPhoneDialog.OnClickListener() {
                                @Override
                                public void onContentClick(String content) {

                                }

                                @Override
                                public void onRightBtnClick(String content) {

                                }

                                @Override
                                public void onLeftBtnClick() {

                                }

                            });
                } else {
                    ToastUtils.showLongToast(getActivity(), "用户未授权公开，请通过消息获取!");
                }
                break;
            case R.id.tv_cancel_publish:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "取消发布", "您确定要取消发布？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // Sends the demand id to the presenter only after the right button
                                // confirms.
                                presenter.demandDel("" + ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_del_publish:
                // Sends the same demandDel request as the cancel case above; only the dialog
                // wording differs.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "删除需求", "您确定要删除需求？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                presenter.demandDel("" + ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_send_message_publisher:
            case R.id.tv_send_message_to_boss: {
                // Looks through every group's user list for the user whose id equals linkId and
                // keeps that user's nickname and avatar for the chat screen. The break leaves only
                // the inner loop, so a match in a later group overwrites an earlier one. With no
                // match, name and avatar stay empty strings. linkId has to be numeric because
                // Long.valueOf parses it, and a non-numeric value throws NumberFormatException.
                String linkId = bean.getLinkId();
                String userName = "";
                String userAvatar = "";
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        for (int j = 0; j < bean.getList().get(i).getUserList().size(); j++) {
                            if (linkId.equals(bean.getList().get(i).getUserList().get(j).getUserId())) {
                                userName = bean.getList().get(i).getUserList().get(j).getNickname();
                                userAvatar = bean.getList().get(i).getUserList().get(j).getAvatar();
                                break;
                            }
                        }
                    }
                }
                RouterFragmentActivity.start(getContext(), ChatListFragment.class, Long.valueOf(linkId), userName, userAvatar);
            }
            break;
            case R.id.tv_send_message:
                // Opens the chat with the detail's own user. Its userId has to parse as a long.
                RouterFragmentActivity.start(getContext(), ChatListFragment.class, Long.valueOf(bean.getUser().getUserId()),
                        bean.getUser().getNickname(), bean.getUser().getAvatar());
                break;
            case R.id.tv_join_out:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "放弃承接", "您确定要放弃承接此需求？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // Finds the continueId of the group whose user list contains the
                                // cached current user. Because the break leaves only the inner
                                // loop, the last matching group wins. If no group matches,
                                // continueId stays "" and is sent that way.
                                String continueId = "";

                                if (bean.getList() != null && bean.getList().size() > 0) {
                                    for (int i = 0; i < bean.getList().size(); i++) {

                                        for (int j = 0; j < bean.getList().get(i).getUserList().size(); j++) {

                                            if (Cache.getUserInfo().getUserId().equals(bean.getList().get(i).getUserList().get(j).getUserId())) {
                                                continueId = bean.getList().get(i).getContinueId();
                                                break;
                                            }

                                        }

                                    }
                                }

                                // The request is sent even when the search above found nothing, in
                                // which case the argument is an empty string.
                                presenter.demandContinueAbandon("" + continueId);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_join_out1:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "退出项目", "您确定要退出项目？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // Uses the same current-user search as the abandon case, but sends
                                // demandContinueDel with an empty second argument.
                                String continueId = "";
                                if (bean.getList() != null && bean.getList().size() > 0) {
                                    for (int i = 0; i < bean.getList().size(); i++) {

                                        for (int j = 0; j < bean.getList().get(i).getUserList().size(); j++) {

                                            if (Cache.getUserInfo().getUserId().equals(bean.getList().get(i).getUserList().get(j).getUserId())) {
                                                continueId = bean.getList().get(i).getContinueId();
                                                break;
                                            }
                                        }

                                    }
                                }
                                presenter.demandContinueDel("" + continueId, "");
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            // All three stop buttons lead to the same step. The confirmation sends no request; it
            // opens ApplicationForFinishFragment with the demand id.
            case R.id.tv_stop_job:
            case R.id.tv_stop_job_publisher:
            case R.id.tv_stop_job_publisher1:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "终止合作", "您确定要终止合作？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                RouterFragmentActivity.start(getContext(), ApplicationForFinishFragment.class, ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }
                        });
                break;
            // Both agree buttons, the plain one and the publisher one, send demandEnd for the
            // demand once confirmed.
            case R.id.tv_stop_job_ok:
            case R.id.tv_stop_job_ok_publisher:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "同意终止合作", "您确定要同意终止合作？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                presenter.demandEnd("" + ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_publish_employment:
                // Opens PublishUserFragment directly, with no dialog, passing the first group's
                // continueId and the whole bean. bean.getList() has to hold at least one group, or
                // get(0) throws.
                RouterFragmentActivity.start(getContext(), PublishUserFragment.class, bean.getList().get(0).getContinueId(), bean);
                break;
            case R.id.tv_application_acceptance:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "申请验收", "您确定要申请申请验收？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // The apply-for-acceptance case here and the finish-acceptance
                                // case below both call demandFinish(ids). Only the dialog text
                                // tells them apart.
                                presenter.demandFinish(ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_cancel_stop_job:
            case R.id.tv_cancel_stop_job_publisher:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "取消终止合作", "您确定要取消终止合作申请？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // Both cancel-stop buttons send demandEndCancel for the demand.
                                presenter.demandEndCancel("" + ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_application_acceptance_ok:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "完成验收", "您确定要完成验收？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                presenter.demandFinish(ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_application_acceptance_cancel:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "取消验收申请", "您确定要取消验收申请？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // Withdraws the acceptance request by sending demandFinishCancel
                                // with the demand id.
                                presenter.demandFinishCancel("" + ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
            case R.id.tv_speak_to_publisher:
                // Shows the appraise dialog only when LiveDialogManager has been set up, which
                // initEventAndData does. The two appraise cases pass different label strings and
                // the numbers 2 and 1.
                if (LiveDialogManager.isInit())
                    LiveDialogManager.getInstance().showAppraiseDialog(ids, "发布方", 2);

                break;
            case R.id.tv_speak_to_other:
                if (LiveDialogManager.isInit())
                    LiveDialogManager.getInstance().showAppraiseDialog(ids, "承接方", 1);
                break;
            //平台干预
            case R.id.tv_application_platform_intervention:
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "申请平台介入", "您确定要申请平台介入？", new SpannableString(""), "取消", "确定", false,
                        new CenterTipLeftDialog.OnClickListener() {
                            @Override
                            public void onContentClick(String content) {

                            }

                            @Override
                            public void onRightBtnClick(String content) {
                                // Sends demandPlatformInterven with the demand id, without the ""
                                // prefix used by most other calls.
                                presenter.demandPlatformInterven(ids);
                            }

                            @Override
                            public void onLeftBtnClick() {

                            }

                        });
                break;
        }
    }

    /**
     * This detail screen does not use the list-oriented callbacks of NeedContract.View, so they
     * are left empty.
     */
    @Override
    public void articleSuccess(NeedsBean title) {

    }

    @Override
    public void updateResultList(List<NeedsBean> resultInfo) {

    }

    @Override
    public void setEnd(boolean isEnd) {
    }

    @Override
    public void setRefresh(boolean isRefresh) {
    }

    @Override
    public void notifyLoadingStarted() {

    }

    /**
     * The only error handling here is hiding the progress dialog. The overload that takes a type
     * below ignores the error.
     */
    @Override
    public void error() {
        hideProgressDialog();
    }

    @Override
    public void error(int type) {
    }

    @Override
    public void notifyLoadingFinished() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_detail;
    }

    /**
     * Returns true to ask for EventBus delivery. onEvent below is the subscriber that depends on
     * it.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int setTitleBar() {
        // Id of the app bar view that the base fragment uses as the title bar.
        return R.id.appbar;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current child index so initEventAndData can restore it after the fragment is
        // recreated.
        outState.putInt(LAST_SELECTED_TAB, lastSelectedPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Finishes the host activity and then posts GetNewNeedsEvent(0, 3) for other subscribers.
     * getActivity() has to be non-null here, so the fragment must still be attached when this
     * runs.
     */
    @Override
    public void fragmentFinish() {
        getActivity().finish();
        EventBus.getDefault().post(new GetNewNeedsEvent(0, 3));
    }

    /**
     * Shows mFragments[i], hides the one that was visible and then records i. For example, going
     * from tab 0 to tab 2 shows NeedStatusFragment, hides NeedInformationFragment and sets
     * lastSelectedPosition to 2.
     */
    private void setPage(int i) {
        showHideFragment(mFragments[i], mFragments[lastSelectedPosition]);
        lastSelectedPosition = i;
    }

    /**
     * Requests the detail for the given id and delivers the result on the main thread. On success
     * it stores the data in bean, posts the same object on EventBus and rebuilds the buttons.
     * Failures other than code 700 go only to BaseObserver's default handling.
     */
    public void demandInformation(String id) {

        DefaultRetrofitAPI.api().demandInformation("" + id)
                .compose(SwitchSchedulers.<DataResult<NeedsDetailBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NeedsDetailBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NeedsDetailBean> result) {
                        // bean is replaced before updateView runs so the button methods read the
                        // new state. If the response carries null data, updateView returns early
                        // and leaves the earlier buttons as they were.
                        bean = result.getData();
                        EventBus.getDefault().post(result.getData());
                        updateView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 700 closes the screen if it is still attached. super.onFailure
                        // still runs afterwards for the default handling.
                        if (code == 700 && getActivity() != null) {
                            getActivity().finish();
                        }
                        super.onFailure(code, msg);
                    }
                });


    }

    /**
     * Converts status and position into a button set, always after goneView has cleared the bar.
     * Statuses 4, 8 and 9 share one method. Status 2 with position 3 uses
     * appliedItemsForType1(true): since 3 is not 0, only tv_ok inside ll_button is shown. Status
     * 7, and any status not listed, leaves every button hidden.
     */
    private void updateView() {
        if (bean == null) {
            return;
        }
        needType = bean.getStatus();
        statusType = bean.getPosition();
        goneView();
        if (needType == 1) {
            appliedItemsForType1(false);
        } else if (needType == 2) {
            if (statusType != 3) {
                appliedItemsForType2();
            }else{
                appliedItemsForType1(true);
            }

        } else if (needType == 3) {
            appliedItemsForType3();
        } else if (needType == 4 || needType == 8 || needType == 9) {
            appliedItemsForType4();
        } else if (needType == 5) {
            appliedItemsForType5();
        } else if (needType == 6) {
            appliedItemsForType6();
        } else if (needType == 7) {
            appliedItemsForType7();
        }
    }

    /**
     * Empty, so status 7 shows no action buttons.
     */
    private void appliedItemsForType7() {

    }


    //承接
    private void appliedItemsForType1(boolean flag) {
        // The true path is reached only from status 2 with position 3. Position 0 would show
        // delete; any other position shows tv_ok. On the false path (status 1), only position 0
        // shows cancel-publish, and other positions show nothing.
        if (flag) {
            ll_button.setVisibility(View.VISIBLE);
            if (statusType == 0) {
                tv_del_publish.setVisibility(View.VISIBLE);
            } else {
                tv_ok.setVisibility(View.VISIBLE);
            }
        } else {
            //待发布
            if (statusType == 0) {
                ll_button.setVisibility(View.VISIBLE);
                tv_cancel_publish.setVisibility(View.VISIBLE);
            }
        }
    }

    //承诺
    private void appliedItemsForType2() {
        //承诺
        if (statusType == 0) {
            ll_button.setVisibility(View.VISIBLE);
            tv_del_publish.setVisibility(View.VISIBLE);
        } else if (statusType == 1) {
            ll_bt2.setVisibility(View.VISIBLE);

            tv_join_out.setVisibility(View.VISIBLE);
            tv_send_message.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
        } else if (statusType == 2) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_join_out1.setVisibility(View.VISIBLE);
        } else {
            //其他人立即接单
            ll_button.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.VISIBLE);
        }
    }

    //洽谈
    private void appliedItemsForType3() {
        //洽谈
        if (statusType == 0) {
            ll_bt3.setVisibility(View.VISIBLE);
            tv_stop_job_publisher.setVisibility(View.VISIBLE);
            tv_send_message_publisher.setVisibility(View.VISIBLE);
        } else if (statusType == 1) {
            ll_right_buttom.setVisibility(View.VISIBLE);
            tv_publish_employment.setVisibility(View.VISIBLE);
            tv_application_acceptance.setVisibility(View.VISIBLE);
            ll_bt2.setVisibility(View.VISIBLE);
            tv_stop_job.setVisibility(View.VISIBLE);
            tv_send_message.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
            // Picks the employment button's label from the first group's note: a non-empty note
            // gives the edit label, and a null or empty note gives the publish label. This also
            // requires at least one group in bean.getList().
            if (!TextUtils.isEmpty(bean.getList().get(0).getNote())) {
                tv_publish_employment.setText("编辑用人信息");
            } else {
                tv_publish_employment.setText("发布用人信息");
            }
        } else if (statusType == 2) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_send_message_to_boss.setVisibility(View.VISIBLE);
            tv_join_out1.setVisibility(View.VISIBLE);
        }
    }

    //进行中
    private void appliedItemsForType4() {
        //进行中
        if (statusType == 0) {
            ll_right_buttom.setVisibility(View.VISIBLE);
            if (bean.isPlatformIntervene() == 2) {
                tv_platform_intervention.setVisibility(View.VISIBLE);
            } else if (bean.isPlatformIntervene() == 0) {
                tv_application_platform_intervention.setVisibility(View.VISIBLE);
            } else {
                tv_application_platform_intervention.setVisibility(View.GONE);
            }
            ll_bt3.setVisibility(View.VISIBLE);
            tv_send_message_publisher.setVisibility(View.VISIBLE);
            if (needType == 8) {
                tv_cancel_stop_job_publisher.setVisibility(View.VISIBLE);
                tv_stop_job_ok_publisher.setVisibility(View.GONE);
            } else {
                tv_cancel_stop_job_publisher.setVisibility(View.GONE);
                tv_stop_job_ok_publisher.setVisibility(View.VISIBLE);
            }
        } else if (statusType == 1) {
            ll_right_buttom.setVisibility(View.VISIBLE);
            if (bean.isPlatformIntervene() == 2) {
                tv_platform_intervention.setVisibility(View.VISIBLE);
            } else if (bean.isPlatformIntervene() == 0) {
                tv_application_platform_intervention.setVisibility(View.VISIBLE);
            } else {
                tv_application_platform_intervention.setVisibility(View.GONE);
            }
            // At position 1 the check is on status 9 instead. For example, status 9 shows
            // tv_cancel_stop_job, while status 8 at position 1 shows tv_stop_job_ok.
            if (needType == 9) {
                tv_cancel_stop_job.setVisibility(View.VISIBLE);
                tv_stop_job_ok.setVisibility(View.GONE);
            } else {
                tv_cancel_stop_job.setVisibility(View.GONE);
                tv_stop_job_ok.setVisibility(View.VISIBLE);
            }
            ll_bt2.setVisibility(View.VISIBLE);
            tv_send_message.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
        } else if (statusType == 2) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_send_message_to_boss.setVisibility(View.VISIBLE);
            tv_join_out1.setVisibility(View.VISIBLE);
        }
    }

    //验收
    private void appliedItemsForType5() {
        //验收
        if (statusType == 0) {
            ll_bt3.setVisibility(View.VISIBLE);
            tv_send_message_publisher.setVisibility(View.VISIBLE);
            tv_stop_job_publisher1.setVisibility(View.VISIBLE);
            tv_application_acceptance_ok.setVisibility(View.VISIBLE);
        } else if (statusType == 1) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_application_acceptance_cancel.setVisibility(View.VISIBLE);
            tv_send_message.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
        } else if (statusType == 2) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_send_message_to_boss.setVisibility(View.VISIBLE);
            tv_join_out1.setVisibility(View.VISIBLE);
        }
    }

    //完成
    private void appliedItemsForType6() {
        //完成
        if (statusType == 0) {
            ll_bt3.setVisibility(View.VISIBLE);
            tv_send_message_publisher.setVisibility(View.VISIBLE);
            if (bean.getEvaluate() != null && bean.getEvaluate().size() == 1) {
                if (bean.getEvaluate().get(0).getType() == 1) {
                    tv_speak_to_other.setVisibility(View.VISIBLE);
                }

            } else if (bean.getEvaluate() == null || bean.getEvaluate().size() != 2) {
                tv_speak_to_other.setVisibility(View.VISIBLE);
            }
        } else if (statusType == 1) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_send_message.setVisibility(View.VISIBLE);
            // At position 1, one evaluation of type 0 shows the speak and call buttons. One
            // evaluation of any other type, or exactly two evaluations, shows the done button. A
            // null list, an empty list or three or more evaluations shows the speak button.
            if (bean.getEvaluate() != null && bean.getEvaluate().size() == 1) {
                if (bean.getEvaluate().get(0).getType() == 0) {
                    tv_speak_to_publisher.setVisibility(View.VISIBLE);
                    tv_call.setVisibility(View.VISIBLE);
                    tv_call.setVisibility(View.VISIBLE);
                } else {
                    tv_speak_to_publisher_ok.setVisibility(View.VISIBLE);
                }
            } else if (bean.getEvaluate() != null && bean.getEvaluate().size() == 2) {
                tv_speak_to_publisher_ok.setVisibility(View.VISIBLE);
            } else {
                tv_speak_to_publisher.setVisibility(View.VISIBLE);
            }
        } else if (statusType == 2) {
            ll_bt2.setVisibility(View.VISIBLE);
            tv_send_message_to_boss.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the current user's attestation before the take-on flow. isMember() 0 opens
     * InstructionsForUndertakingFragment; any other value opens ApplicationForUndertakingFragment.
     * Both receive bean.getDemandId(), so a completed load and non-null result data are required.
     * Failures go only to BaseObserver's default handling.
     */
    public void attestationStatus() {
        DefaultRetrofitAPI.api().attestationStatus()
                .compose(SwitchSchedulers.<DataResult<AttestationStatusBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<AttestationStatusBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<AttestationStatusBean> result) {
                        if (result.getData().isMember() == 0) {
                            RouterFragmentActivity.start(_mActivity, true, InstructionsForUndertakingFragment.class, bean.getDemandId());
                        } else {
                            RouterFragmentActivity.start(_mActivity, true, ApplicationForUndertakingFragment.class, bean.getDemandId());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * Any non-null NeedLoadEvent reloads the detail for the same id, and the reload clears and
     * rebuilds the buttons through updateView. The event's contents are not read.
     */
    @Subscribe
    public void onEvent(NeedLoadEvent paySuc) {
        if (paySuc != null) {
            demandInformation(ids);
        }

    }

}
