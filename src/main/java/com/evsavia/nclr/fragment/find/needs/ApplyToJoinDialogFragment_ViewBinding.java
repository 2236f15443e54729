/*
 * Connects ApplyToJoinDialogFragment to its layout by storing the required views tv_cancel, tv_ok
 * and et_content in its fields. It adds no listeners, because the dialog wires its own clicks, and
 * unbind only nulls the three fields.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class ApplyToJoinDialogFragment_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, so its being null marks the bindings as cleared.
     */
    private ApplyToJoinDialogFragment target;

    public ApplyToJoinDialogFragment_ViewBinding(ApplyToJoinDialogFragment target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws rather than clearing twice.
        ApplyToJoinDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_cancel = null;
        target.tv_ok = null;
        target.et_content = null;
    }
}
