/*
 * Stand-in written from the app's calls (fragment/home: HomeFragment, CollegeFragment, MarketFragment and their
 * section adapters); it replaces Alibaba vlayout (com.alibaba.android:vlayout), whose served builds use the old
 * support-library RecyclerView. The sections are joined by androidx ConcatAdapter in a vertical list.
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout manager for a DelegateAdapter: a vertical list.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
