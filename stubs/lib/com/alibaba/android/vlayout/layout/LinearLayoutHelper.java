/*
 * Stand-in written from the app's calls (fragment/home: HomeFragment, CollegeFragment, MarketFragment and their
 * section adapters); it replaces Alibaba vlayout (com.alibaba.android:vlayout), whose served builds use the old
 * support-library RecyclerView. The sections are joined by androidx ConcatAdapter in a vertical list.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * A section laid out as a vertical list with dividerHeight pixels between its items.
 */
public class LinearLayoutHelper extends LayoutHelper {
    private final int dividerHeight;

    public LinearLayoutHelper(int dividerHeight) {
        this.dividerHeight = Math.max(0, dividerHeight);
    }

    @Override
    public int getItemSpacing() {
        return dividerHeight;
    }
}
