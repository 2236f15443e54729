/*
 * Binds BannerDetailListFragment's recyclerViewDetail field to the R.id.recycler_view_detail view
 * and clears it on unbind, after which the base binding clears the rest.
 */
package com.evsavia.nclr.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class BannerDetailListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BannerDetailListFragment target;

    public BannerDetailListFragment_ViewBinding(BannerDetailListFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no such view or the view is not a
        // RecyclerView.
        target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail, "field 'recyclerViewDetail'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        BannerDetailListFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewDetail = null;

        super.unbind();
    }
}
