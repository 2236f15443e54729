/*
 * Connects the eight view fields of PaySeleteDialogFragment to views found in a root view, and
 * clears them again. The constructor looks each id up with findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind nulls both the fields and target, so a second
 * call throws IllegalStateException.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class PaySeleteDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that marks the binding as cleared.
     */
    private PaySeleteDialogFragment target;

    public PaySeleteDialogFragment_ViewBinding(PaySeleteDialogFragment target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the view cannot be found.
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.img_zfb_yes = Utils.findRequiredViewAsType(source, R.id.img_zfb_yes, "field 'img_zfb_yes'", ImageView.class);
        target.img_wx_yes = Utils.findRequiredViewAsType(source, R.id.img_wx_yes, "field 'img_wx_yes'", ImageView.class);
        target.img_jb_yes = Utils.findRequiredViewAsType(source, R.id.img_jb_yes, "field 'img_jb_yes'", ImageView.class);
        target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
        target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
        target.ll_jb = Utils.findRequiredViewAsType(source, R.id.ll_jb, "field 'll_jb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PaySeleteDialogFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields that may already
        // belong to a new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.tv_ok = null;
        target.img_zfb_yes = null;
        target.img_wx_yes = null;
        target.img_jb_yes = null;
        target.ll_zfb = null;
        target.ll_wx = null;
        target.ll_jb = null;
    }
}
