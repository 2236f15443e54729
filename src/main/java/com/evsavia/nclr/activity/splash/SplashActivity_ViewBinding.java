/*
 * Connects SplashActivity's two annotated fields to their views and routes their clicks to
 * onClickLaunchAds and onClickBtn. unbind reverses this. A missing view id fails in
 * findRequiredView with the quoted field name. DebouncingOnClickListener suppresses rapid repeat
 * clicks, so a double tap does not run the handler twice.
 */
package com.evsavia.nclr.activity.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseActivity_ViewBinding;
import com.evsavia.nclr.widget.round.RoundTextView;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SplashActivity target;

    private View viewIconMark;
    private View viewSkipBtn;


    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.icon_mark, "field 'mIvConMark' and method 'onClickLaunchAds'");
        target.mIvConMark = Utils.castView(view, R.id.icon_mark, "field 'mIvConMark'", ImageView.class);
        viewIconMark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLaunchAds(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_skip_btn, "field 'skipRoundTextView' and method 'onClickBtn'");
        target.skipRoundTextView = Utils.castView(view, R.id.id_skip_btn, "field 'skipRoundTextView'", RoundTextView.class);
        viewSkipBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBtn(view);
            }
        });
    }

    /**
     * After the first call target is null, so a second unbind throws instead of dereferencing
     * views already released. Listeners are detached before the view references are dropped.
     */
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvConMark = null;
        target.skipRoundTextView = null;

        viewIconMark.setOnClickListener(null);
        viewIconMark = null;
        viewSkipBtn.setOnClickListener(null);
        viewSkipBtn = null;

        super.unbind();
    }
}
