/*
 * Binds HomeFragment's views and title click when the view is created, and clears them in unbind.
 * multiStateView is found as optional and may stay null. listView and rl_title are required. Title
 * clicks go through a debouncing listener to btnClickListener. A second call to unbind throws,
 * because target is nulled on the first call.
 */
package com.evsavia.nclr.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.widget.MultiStateView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeFragment target;

    private View rlTitleView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.multiStateView = Utils.findOptionalViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.rl_title, "method 'btnClickListener'");
        rlTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClickListener(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against unbinding twice. target is cleared just below, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.listView = null;

        // Removes the click listener, so the title view no longer holds the anonymous listener
        // and, through it, the fragment.
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;

        super.unbind();
    }
}
