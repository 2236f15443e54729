/*
 * Butter Knife view binding for NeedStatusFragment. The constructor lets the base class bind its
 * views first, then finds four required views in the source view and stores them in the fragment's
 * fields. unbind clears those fields before delegating to the base unbind.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class NeedStatusFragment_ViewBinding extends BaseFragment_ViewBinding {

  private NeedStatusFragment target;

  public NeedStatusFragment_ViewBinding(final NeedStatusFragment target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup is required, so Butter Knife throws if the layout lacks the id or the view has
    // another type.
    target.recycler_view_img = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recycler_view_img'", RecyclerView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_cjsm = Utils.findRequiredViewAsType(source, R.id.tv_cjsm, "field 'tv_cjsm'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    NeedStatusFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycler_view_img = null;
    target.recycler_view = null;
    target.tv_cjsm = null;
    target.ll_more = null;

    // The base class is unbound only after this class's own fields are cleared.
    super.unbind();
  }
}
