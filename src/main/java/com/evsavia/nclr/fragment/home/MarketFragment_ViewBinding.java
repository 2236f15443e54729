/*
 * Binds MarketFragment's views from the inflated layout and clears them again on unbind.
 * multiStateView is looked up as optional and is null when the layout lacks it, which is why the
 * fragment null-checks it. listView and img_bcak are required and their lookup throws when
 * missing. unbind may run once; a second call throws IllegalStateException.
 */
package com.evsavia.nclr.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.widget.MultiStateView;

public class MarketFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MarketFragment target;

    public MarketFragment_ViewBinding(MarketFragment target, View source) {
        super(target, source);

        this.target = target;

        target.multiStateView = Utils.findOptionalViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);

        target.img_bcak = Utils.findRequiredViewAsType(source, R.id.img_bcak, "field 'img_bcak'", ImageView.class);

    }

    @Override
    public void unbind() {
        MarketFragment target = this.target;
        // target is nulled after the first unbind, so a repeat call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.listView = null;
        target.img_bcak = null;
        super.unbind();
    }
}
