/*
 * Connects CollegeFragment's layout views to its fields and wires the title row to
 * btnClickListener; unbind releases them again. multi_state_view is looked up as optional and may
 * leave multiStateView null, while the list and both image views are required, so a layout missing
 * them fails at bind time.
 */
package com.evsavia.nclr.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.widget.MultiStateView;

public class CollegeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CollegeFragment target;
    private View rlTitleView;

    public CollegeFragment_ViewBinding(final CollegeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.multiStateView = Utils.findOptionalViewAsType(source, R.id.multi_state_view, "field 'multiStateView'",
                MultiStateView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'",
                RecyclerView.class);
        target.img_send_wz = Utils.findRequiredViewAsType(source, R.id.img_send_wz, "field 'img_send_wz'",
                ImageView.class);
        target.img_bcak = Utils.findRequiredViewAsType(source, R.id.img_bcak, "field 'img_bcak'",
                ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_title, "method 'btnClickListener'");
        rlTitleView = view;
        // The debouncing listener drops a rapid repeat tap before forwarding to btnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        CollegeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.multiStateView = null;
        target.listView = null;
        target.img_send_wz = null;
        target.img_bcak = null;


        // Removing the listener stops the title view from referring back to the fragment.
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;

        super.unbind();
    }
}
