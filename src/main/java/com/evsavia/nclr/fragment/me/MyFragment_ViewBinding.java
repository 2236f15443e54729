/*
 * Connects MyFragment to its layout. The constructor looks up each view by id in source, assigns
 * the eleven display fields the fragment reads, and gives eighteen views a
 * DebouncingOnClickListener that forwards to btnClickListener. Every one of those eighteen ids has
 * a case there. Each clickable view is also kept in a private field, so unbind can detach its
 * listener after clearing the fragment's fields, before handing over to BaseFragment_ViewBinding.
 */
package com.evsavia.nclr.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private MyFragment target;

  /**
   * Each of these fields holds a clicked view only so unbind can remove its listener; two of them,
   * ll_top and ll_my_hyzx, are also fragment fields.
   */
  private View llTopView;

  private View llMyHyzxView;

  private View imgSettingView;

  private View rlSetRzView;

  private View rlQianbaoView;

  private View tvTxView;

  private View llMyCjView;

  private View llMyXqView;

  private View llMyWzView;

  private View llMyGzView;

  private View llMyYqhyView;

  private View llMyGywmView;

  private View llMyYjfkView;

  private View llLxwmView;

  private View llCzzView;

  private View llDzwzView;

  private View llTcView;

  private View tvCzView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top' and method 'btnClickListener'");
    // castView checks that the found view is a LinearLayout before assigning it.
    target.ll_top = Utils.castView(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    llTopView = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has run again
    // after the first, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Display-only views, bound without listeners.
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'sexImg'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.photo, "field 'img'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickname'", TextView.class);
    target.tv_ye = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tv_ye'", TextView.class);
    target.tv_ids = Utils.findRequiredViewAsType(source, R.id.tv_ids, "field 'tv_ids'", TextView.class);
    target.tv_vips = Utils.findRequiredViewAsType(source, R.id.tv_vips, "field 'tv_vips'", TextView.class);
    target.ll_vips = Utils.findRequiredViewAsType(source, R.id.ll_vips, "field 'll_vips'", LinearLayout.class);
    target.ll_wallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    // The member center row is both a display field, hidden by versionLockSuccess, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_my_hyzx, "field 'll_my_hyzx' and method 'btnClickListener'");
    target.ll_my_hyzx = Utils.castView(view, R.id.ll_my_hyzx, "field 'll_my_hyzx'", LinearLayout.class);
    llMyHyzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Bound as a plain View, so no type check or cast is done.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    // From here on, views have no fragment field and exist only as click targets; img_setting
    // opens SettingFragment.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'btnClickListener'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Opens AuthenticationFragment.
    view = Utils.findRequiredView(source, R.id.rl_set_rz, "method 'btnClickListener'");
    rlSetRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Opens WalletFragment.
    view = Utils.findRequiredView(source, R.id.rl_qianbao, "method 'btnClickListener'");
    rlQianbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Opens WithdrawalFragment.
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'btnClickListener'");
    tvTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Opens MyUndertakingFragment; the next rows each open one list screen in the same way.
    view = Utils.findRequiredView(source, R.id.ll_my_cj, "method 'btnClickListener'");
    llMyCjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_xq, "method 'btnClickListener'");
    llMyXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wz, "method 'btnClickListener'");
    llMyWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gz, "method 'btnClickListener'");
    llMyGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_yqhy, "method 'btnClickListener'");
    llMyYqhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gywm, "method 'btnClickListener'");
    llMyGywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_yjfk, "method 'btnClickListener'");
    llMyYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxwm, "method 'btnClickListener'");
    llLxwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Only shows the coming-soon toast.
    view = Utils.findRequiredView(source, R.id.ll_czz, "method 'btnClickListener'");
    llCzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzwz, "method 'btnClickListener'");
    llDzwzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Shows the sign-out confirmation dialog.
    view = Utils.findRequiredView(source, R.id.ll_tc, "method 'btnClickListener'");
    llTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    // Opens WalletInvestFragment.
    view = Utils.findRequiredView(source, R.id.tv_cz, "method 'btnClickListener'");
    tvCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
  }

  /**
   * May be called at most once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first, so it holds no views after unbinding.
    target.ll_top = null;
    target.sexImg = null;
    target.img = null;
    target.nickname = null;
    target.tv_ye = null;
    target.tv_ids = null;
    target.tv_vips = null;
    target.ll_vips = null;
    target.ll_wallet = null;
    target.ll_my_hyzx = null;
    target.view_1 = null;

    // Each listener is detached before the reference is dropped, so the views no longer call back
    // into the fragment.
    llTopView.setOnClickListener(null);
    llTopView = null;
    llMyHyzxView.setOnClickListener(null);
    llMyHyzxView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    rlSetRzView.setOnClickListener(null);
    rlSetRzView = null;
    rlQianbaoView.setOnClickListener(null);
    rlQianbaoView = null;
    tvTxView.setOnClickListener(null);
    tvTxView = null;
    llMyCjView.setOnClickListener(null);
    llMyCjView = null;
    llMyXqView.setOnClickListener(null);
    llMyXqView = null;
    llMyWzView.setOnClickListener(null);
    llMyWzView = null;
    llMyGzView.setOnClickListener(null);
    llMyGzView = null;
    llMyYqhyView.setOnClickListener(null);
    llMyYqhyView = null;
    llMyGywmView.setOnClickListener(null);
    llMyGywmView = null;
    llMyYjfkView.setOnClickListener(null);
    llMyYjfkView = null;
    llLxwmView.setOnClickListener(null);
    llLxwmView = null;
    llCzzView.setOnClickListener(null);
    llCzzView = null;
    llDzwzView.setOnClickListener(null);
    llDzwzView = null;
    llTcView.setOnClickListener(null);
    llTcView = null;
    tvCzView.setOnClickListener(null);
    tvCzView = null;

    // The base binding is released last.
    super.unbind();
  }
}
