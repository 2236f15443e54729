/*
 * Looks up six views of WithdrawalAddFragment in the given layout and stores them in that
 * fragment's fields, then nulls those fields again on unbind. The base binding runs first in the
 * constructor and last in unbind.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class WithdrawalAddFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WithdrawalAddFragment target;

  public WithdrawalAddFragment_ViewBinding(WithdrawalAddFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all six ids; view_id_ag is kept as a plain View.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    target.ll_id_ag = Utils.findRequiredViewAsType(source, R.id.ll_id_ag, "field 'll_id_ag'", LinearLayout.class);
    target.view_id_ag = Utils.findRequiredView(source, R.id.view_id_ag, "field 'view_id_ag'");
    target.et_id_bg = Utils.findRequiredViewAsType(source, R.id.et_id_bg, "field 'et_id_bg'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalAddFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_id = null;
    target.ll_id_ag = null;
    target.view_id_ag = null;
    target.et_id_bg = null;
    target.tv_ok = null;

    super.unbind();
  }
}
