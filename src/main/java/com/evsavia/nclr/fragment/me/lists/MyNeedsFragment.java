/*
 * Hosts a screen with a sliding tab strip over a ViewPager. Its eight pages are
 * MyNeedChildFragment instances, all with fromType 2 and list types 0 to 7, and each page takes
 * the title at the same index. The fragment list and pager adapter are created once and reused, so
 * a repeated initVp only reattaches them to the pager and tabs. The optional first parameter is
 * read as a UserInfo.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyNeedsFragment extends BaseFragment {

  @BindView(R.id.tl_tab) SlidingTabLayout mTabLayout;
  @BindView(R.id.viewPager) ViewPager mViewPager;

  private UserInfo mUserInfo;
  private List<BaseFragment> mFragmentList = new ArrayList<>();
  private InnerPagerAdapter mViewPageAdapter;

  @Override protected int getLayoutId() {
    return R.layout.my_need_fragment;
  }

  @Override
  protected int setTitleBar() {
    return R.id.appbar;
  }

  @Override protected void initEventAndData(Bundle savedInstanceState) {
    setBarTitle("我的需求");
    initVp();
  }

  private void initVp() {
    if (mParameters != null && mParameters.length > 0) {
      // The cast throws ClassCastException if the first parameter is not a UserInfo.
      mUserInfo = (UserInfo) mParameters[0];
    }
    String[] titles = new String[] {
        "全部", "审核中", "招标中", "进行中", "异常", "待验收", "待评价", "已结束"
    };

    mTabLayout.setVisibility(View.VISIBLE);

    // This order must match titles: index i holds list type i, so the second tab, "审核中", loads
    // type 1.
    if (mFragmentList.size() == 0) {
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 0));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 1));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 2));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 3));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 4));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 5));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 6));
      mFragmentList.add(MyNeedChildFragment.newInstance(2, 7));
    }

    // The adapter wraps this same list object, so its page count follows mFragmentList.
    if (mViewPageAdapter == null) {
      mViewPageAdapter = new InnerPagerAdapter(getChildFragmentManager(), mFragmentList, titles);
    }
    mViewPager.setAdapter(mViewPageAdapter);
    if (mTabLayout != null) mTabLayout.setViewPager(mViewPager);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      @Override public void onPageSelected(int i) {

      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
    // Keeps up to two pages on each side of the current one in the pager.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setCurrentItem(0);
  }

  /**
   * Serves fragments from the shared list by position. titles needs at least as many entries as
   * the list, or getPageTitle throws ArrayIndexOutOfBoundsException.
   */
  class InnerPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private String[] titles;

    InnerPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged is
     * called.
     */
    @Override public int getItemPosition(@NonNull Object object) {
      return PagerAdapter.POSITION_NONE;
    }

    @Override public BaseFragment getItem(int position) {
      return fragments.get(position);
    }

    /**
     * This empty override skips the base class's detach, so a page that leaves the offscreen range
     * keeps its fragment attached.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
    }
  }
}
