/*
 * Hosts a search box above two tabs in a ViewPager, each tab a MyArticlesChildFragment for article
 * type 1 or type 2. Typing only updates mSearchStr and the clear icon. An ArticlesSearchEvent is
 * posted on the default EventBus when the keyboard search action fires with non-empty text, or
 * when the box becomes empty. The children subscribe to that event and reload, so the search text
 * never reaches them directly. The view fields are filled by MyArticlesFragment_ViewBinding.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
@MyArticlesFragment 文章
 */
public class MyArticlesFragment extends BaseFragment {
    /**
     * Filled by MyArticlesFragment_ViewBinding and set back to null on unbind.
     */
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    EditText mSearchInput;
    ImageView img_clean;
    private InnerPagerAdapter mViewPageAdapter;
    /**
     * Child pages. They are built only once, because initVp checks the size before adding.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private String mSearchStr;
    /**
     * Taken from the first entry of mParameters when one is given; it is only stored here.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.my_article_fragment;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        hideSoftInput();
        setBarTitle("我的文章");
        initVp();
    }

    private void initVp() {
        // The first entry, when present, must be a UserInfo, or the cast throws
        // ClassCastException.
        if (mParameters != null && mParameters.length > 0) {
            mUserInfo = (UserInfo) mParameters[0];
        }
        // Titles line up with mFragmentList by index: index 0 is type 1 and index 1 is type 2.
        String[] mTitles = new String[]{"我发布的", "我购买的"};
        mTabLayout.setVisibility(View.VISIBLE);
        // Fills the list only while it is empty, so a repeated initVp call does not add duplicate
        // tabs.
        if (mFragmentList.size() == 0) {
            mFragmentList.add(MyArticlesChildFragment.newInstance(0, 1));
            mFragmentList.add(MyArticlesChildFragment.newInstance(0, 2));
        }
        if (mViewPageAdapter == null) {
            mViewPageAdapter = new InnerPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        }
        mViewPager.setAdapter(mViewPageAdapter);
        if (mTabLayout != null) {
            mTabLayout.setViewPager(mViewPager);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not tear
        // down the other list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        initEdit();
    }

    private void initEdit() {
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Non-empty text only shows the clear icon. Empty text
                // hides the icon and posts an event, so deleting the last character or tapping the
                // icon reloads both tabs with no filter.
                if (mSearchInput != null) {
                    mSearchStr = mSearchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        img_clean.setVisibility(View.VISIBLE);
                    } else {
                        img_clean.setVisibility(View.GONE);
                        // mSearchStr is empty here, so the event carries an empty name.
                        EventBus.getDefault().post(new ArticlesSearchEvent(0, "" + mSearchStr));
                    }
                }
            }

        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the search action, or IME_NULL when a KeyEvent comes with it. Returning
                // false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    // Empty text posts nothing here; becoming empty has already posted through
                    // afterTextChanged.
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        EventBus.getDefault().post(new ArticlesSearchEvent(0, "" + mSearchStr));
                    }
                }
                return false;
            }
        });
        img_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and posts the
                // empty search.
                mSearchInput.setText("");
            }
        });
    }

    /**
     * Serves the fixed fragment list and titles to the pager.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private String[] titles;

        InnerPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must be at least as long as fragments, or this index goes out of range.
            return titles[position];
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as removed on notifyDataSetChanged,
            // so it rebuilds the pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
