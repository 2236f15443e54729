/*
 * Wires the fragment's img_add_history_product field to the ImageView with that id, after the base
 * class has bound its own views. unbind clears that field and then lets the base class release its
 * bindings. Calling unbind a second time throws IllegalStateException.
 */
package com.evsavia.nclr.fragment.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment_ViewBinding;

public class UserRecordHistoryFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
    private UserRecordHistoryFragment target;

    public UserRecordHistoryFragment_ViewBinding(UserRecordHistoryFragment target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the layout lacks this id or the view is
        // not an ImageView.
        target.img_add_history_product = Utils.findRequiredViewAsType(source, R.id.img_add_history_product, "field 'img_add_history_product'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserRecordHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_add_history_product = null;

        super.unbind();
    }
}
