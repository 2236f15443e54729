/*
 * Connects PublishArticleOkFragment to its layout: the constructor finds tv_ok and tv_cancel,
 * stores them in the fragment and sends clicks on both to btnClickListener through debounced
 * listeners. unbind must run only once; it clears the fields, removes both listeners and then
 * calls the base unbind.
 */
package com.evsavia.nclr.fragment.find.article;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class PublishArticleOkFragment_ViewBinding extends BaseFragment_ViewBinding {

    private PublishArticleOkFragment target;

    /**
     * Held so unbind can remove the listeners after the fragment's fields are nulled.
     */
    private View tvOkView;

    private View tvCancelView;

    /**
     * The ids R.id.tv_ok and R.id.tv_cancel must both be in source, or the required-view lookup
     * throws.
     */
    public PublishArticleOkFragment_ViewBinding(final PublishArticleOkFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the "still bound" flag; a second call throws IllegalStateException.
        PublishArticleOkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_ok = null;
        target.tv_cancel = null;

        // Listeners capture the fragment, so they are cleared to drop that reference.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        super.unbind();
    }
}
