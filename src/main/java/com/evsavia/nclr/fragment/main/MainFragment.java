package com.evsavia.nclr.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.bean.MainEvent;
import com.evsavia.nclr.fragment.home.HomeFragment;
import com.evsavia.nclr.fragment.me.MyFragment;
import com.evsavia.nclr.fragment.message.CheckUnreadCountEvent;
import com.evsavia.nclr.fragment.message.DeleteUserMessageInDBEvent;
import com.evsavia.nclr.fragment.message.MessageFragment;
import com.evsavia.nclr.fragment.publish.PublishFragment;
import com.evsavia.nclr.im.entity.IM1C2CChat;
import com.evsavia.nclr.im.entity.UpdateMessageListEvent;
import com.evsavia.nclr.utils.UserUtils;

import fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root fragment of MainActivity: a container and a bottom bar of five tabs, 首页 (HomeFragment),
 * 发现 (FindFragment), 发布 (PublishFragment), 消息 (MessageFragment) and 我的 (MyFragment).
 * Home and Find are loaded at once; the other three need a logged-in user (they read the cached
 * user) and are loaded when first opened, after the login gate (UserUtils.isAlreadyLoginByToken
 * opens LoginActivity and keeps the current tab).
 * <p>
 * MainEvent(1, page) opens Find on page 0 needs / 1 articles / 2 users, MainEvent(2) opens
 * Publish. The message tab shows the unread total (conversations, system and platform messages);
 * it is refreshed on CheckUnreadCountEvent and whenever a chat message is stored. Every chat
 * message posted as IM1C2CChat (sent or received) is stored here in the local chat store, so the
 * conversation list is complete even before the message tab was opened.
 */
public class MainFragment extends BaseFragment {

    public static final int TAB_HOME = 0;
    public static final int TAB_FIND = 1;
    public static final int TAB_PUBLISH = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_ME = 4;

    /**
     * MainEvent tab: 1 = Find tab (childTab = page 0 needs / 1 articles / 2 users), 2 = Publish tab.
     */
    public static final int EVENT_FIND = 1;
    public static final int EVENT_PUBLISH = 2;

    static final String CURRENT_TAB = "main_current_tab";

    private static final int COLOR_SELECTED = Color.parseColor("#1592FF");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    TextView tv_tab_home, tv_tab_find, tv_tab_publish, tv_tab_message, tv_tab_me;
    TextView tv_tab_message_badge;

    private final SupportFragment[] mFragments = new SupportFragment[5];
    private int currentTab = -1;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mFragments[TAB_HOME] = HomeFragment.newInstance();
            mFragments[TAB_FIND] = FindFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments[TAB_HOME], mFragments[TAB_FIND]);
            currentTab = TAB_HOME;
        } else {
            mFragments[TAB_HOME] = findChildFragment(HomeFragment.class);
            mFragments[TAB_FIND] = findChildFragment(FindFragment.class);
            mFragments[TAB_PUBLISH] = findChildFragment(PublishFragment.class);
            mFragments[TAB_MESSAGE] = findChildFragment(MessageFragment.class);
            mFragments[TAB_ME] = findChildFragment(MyFragment.class);
            currentTab = savedInstanceState.getInt(CURRENT_TAB, TAB_HOME);
        }
        setCurrentTab(currentTab);
        updateUnreadBadge();
    }

    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.tv_tab_find:
                selectTab(TAB_FIND);
                break;
            case R.id.tv_tab_publish:
                selectTab(TAB_PUBLISH);
                break;
            case R.id.ll_tab_message:
                selectTab(TAB_MESSAGE);
                break;
            case R.id.tv_tab_me:
                selectTab(TAB_ME);
                break;
        }
    }

    private void selectTab(int index) {
        setTab(index);
        setCurrentTab(index);
    }

    /**
     * Shows the page of tab index (0..4). Publish, message and me first pass the login gate; when
     * it stops, the current page stays.
     */
    public void setTab(int index) {
        if (index < TAB_HOME || index > TAB_ME || index == currentTab) {
            return;
        }
        if (needsLogin(index) && UserUtils.isAlreadyLoginByToken()) {
            return;
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments[index]);
            if (currentTab >= 0 && mFragments[currentTab] != null) {
                showHideFragment(mFragments[index], mFragments[currentTab]);
            }
        } else {
            showHideFragment(mFragments[index], mFragments[currentTab]);
        }
        currentTab = index;
    }

    /**
     * Marks the bottom bar item of index as selected, when that page is the one shown; otherwise
     * the shown page stays marked.
     */
    public void setCurrentTab(int index) {
        int selected = index == currentTab ? index : currentTab;
        TextView[] tabs = {tv_tab_home, tv_tab_find, tv_tab_publish, tv_tab_message, tv_tab_me};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                continue;
            }
            tabs[i].setSelected(i == selected);
            tabs[i].setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private boolean needsLogin(int index) {
        return index == TAB_PUBLISH || index == TAB_MESSAGE || index == TAB_ME;
    }

    private SupportFragment createTab(int index) {
        switch (index) {
            case TAB_FIND:
                return FindFragment.newInstance();
            case TAB_PUBLISH:
                return PublishFragment.newInstance();
            case TAB_MESSAGE:
                return MessageFragment.newInstance();
            case TAB_ME:
                return MyFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    private void updateUnreadBadge() {
        if (tv_tab_message_badge == null) {
            return;
        }
        int count = MessageFragment.getTotalUnreadCount();
        if (count > 0) {
            tv_tab_message_badge.setVisibility(View.VISIBLE);
            tv_tab_message_badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tv_tab_message_badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        updateUnreadBadge();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_TAB, currentTab < 0 ? TAB_HOME : currentTab);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent event) {
        if (event == null) {
            return;
        }
        if (event.getTab() == EVENT_FIND) {
            selectTab(TAB_FIND);
            if (currentTab == TAB_FIND) {
                ((FindFragment) mFragments[TAB_FIND]).setPage(event.getChildTab());
            }
        } else if (event.getTab() == EVENT_PUBLISH) {
            selectTab(TAB_PUBLISH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckUnreadCountEvent event) {
        updateUnreadBadge();
    }

    /**
     * Stores the message before the other subscribers (MessageFragment) read the store.
     */
    @Subscribe(priority = 1)
    public void onEvent(IM1C2CChat chat) {
        MessageFragment.saveMessage(chat);
        if (tv_tab_message_badge != null) {
            tv_tab_message_badge.post(this::updateUnreadBadge);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessageListEvent event) {
        updateUnreadBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteUserMessageInDBEvent event) {
        updateUnreadBadge();
    }
}
