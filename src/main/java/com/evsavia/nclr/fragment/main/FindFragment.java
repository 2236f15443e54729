package com.evsavia.nclr.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.SearchInputEvent;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.fragment.find.article.FindArticleFragment;
import com.evsavia.nclr.fragment.find.needs.FindNeedsFragment;
import com.evsavia.nclr.fragment.find.users.FinduserFragment;
import com.google.android.material.tabs.TabLayout;

import fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现 tab of MainFragment: a search box and three pages, needs (FindNeedsFragment), articles
 * (FindArticleFragment) and users (FinduserFragment), all created with typeFrom 1 ("发现页"). A
 * search posts SearchInputEvent(1, text), which the three pages apply. Pages are added when first
 * shown (the user page asks for a login when it loads).
 */
public class FindFragment extends BaseFragment {

    public static final int PAGE_NEED = 0;
    public static final int PAGE_ARTICLE = 1;
    public static final int PAGE_USER = 2;
    /**
     * typeFrom of the three pages and type of the SearchInputEvent they answer here.
     */
    public static final int TYPE_FROM_FIND = 1;

    static final String CURRENT_PAGE = "find_current_page";

    EditText et_find_search;
    TextView tv_find_search;
    TabLayout tab_find;

    private final SupportFragment[] mFragments = new SupportFragment[3];
    private int currentPage = -1;
    /**
     * Page asked for before the view existed (MainEvent may arrive first).
     */
    private int pendingPage = PAGE_NEED;

    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_find;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFragments[PAGE_NEED] = findChildFragment(FindNeedsFragment.class);
            mFragments[PAGE_ARTICLE] = findChildFragment(FindArticleFragment.class);
            mFragments[PAGE_USER] = findChildFragment(FinduserFragment.class);
            pendingPage = savedInstanceState.getInt(CURRENT_PAGE, PAGE_NEED);
            currentPage = pendingPage;
        }
        tab_find.addTab(tab_find.newTab().setText("需求"));
        tab_find.addTab(tab_find.newTab().setText("文章"));
        tab_find.addTab(tab_find.newTab().setText("用户"));
        TabLayout.Tab tab = tab_find.getTabAt(pendingPage);
        if (tab != null) {
            tab.select();
        }
        tab_find.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            showPage(pendingPage);
        }

        et_find_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public void btnClickListener(View view) {
        if (view.getId() == R.id.tv_find_search) {
            search();
        }
    }

    /**
     * An empty term is posted too: it clears the search of the pages.
     */
    private void search() {
        hideSoftInput();
        String text = et_find_search.getText().toString().trim();
        EventBus.getDefault().post(new SearchInputEvent(TYPE_FROM_FIND, text));
    }

    /**
     * Shows page 0 (needs), 1 (articles) or 2 (users) and selects its tab.
     */
    public void setPage(int page) {
        if (page < PAGE_NEED || page > PAGE_USER) {
            return;
        }
        if (tab_find == null) {
            pendingPage = page;
            return;
        }
        TabLayout.Tab tab = tab_find.getTabAt(page);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        } else {
            showPage(page);
        }
    }

    private void showPage(int page) {
        if (page == currentPage && mFragments[page] != null) {
            return;
        }
        if (mFragments[page] == null) {
            mFragments[page] = createPage(page);
            loadMultipleRootFragment(R.id.fl_find_container, 0, mFragments[page]);
            if (currentPage >= 0 && mFragments[currentPage] != null) {
                showHideFragment(mFragments[page], mFragments[currentPage]);
            }
        } else if (currentPage >= 0 && mFragments[currentPage] != null) {
            showHideFragment(mFragments[page], mFragments[currentPage]);
        }
        currentPage = page;
    }

    private SupportFragment createPage(int page) {
        switch (page) {
            case PAGE_ARTICLE:
                return FindArticleFragment.newInstance(TYPE_FROM_FIND, 0, 0, "", 0, "", "");
            case PAGE_USER:
                return FinduserFragment.newInstance(TYPE_FROM_FIND, "");
            default:
                return FindNeedsFragment.newInstance(TYPE_FROM_FIND, 0, 0, "", 0, "", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_PAGE, currentPage < 0 ? PAGE_NEED : currentPage);
    }
}
