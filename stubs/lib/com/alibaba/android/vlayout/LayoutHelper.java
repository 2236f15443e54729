/*
 * Stand-in written from the app's calls (fragment/home: HomeFragment, CollegeFragment, MarketFragment and their
 * section adapters); it replaces Alibaba vlayout (com.alibaba.android:vlayout), whose served builds use the old
 * support-library RecyclerView. The sections are joined by androidx ConcatAdapter in a vertical list.
 */
package com.alibaba.android.vlayout;

/**
 * How one section of a DelegateAdapter is laid out. Each section adapter returns one from onCreateLayoutHelper.
 */
public abstract class LayoutHelper {
    /**
     * @return the space in pixels between two items of the section
     */
    public abstract int getItemSpacing();
}
