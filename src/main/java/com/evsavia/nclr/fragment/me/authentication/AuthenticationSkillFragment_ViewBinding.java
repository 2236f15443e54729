package com.evsavia.nclr.fragment.me.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Binds AuthenticationSkillFragment (layout fragment_skill_layout); tv_publish (field tvOk)
 * routes to btnClickListener.
 */
public class AuthenticationSkillFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthenticationSkillFragment target;

  private View tvPublishView;

  public AuthenticationSkillFragment_ViewBinding(final AuthenticationSkillFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_skill_name = Utils.findRequiredViewAsType(source, R.id.et_skill_name, "field 'et_skill_name'", EditText.class);
    target.recycle_skill_type = Utils.findRequiredViewAsType(source, R.id.recycle_skill_type, "field 'recycle_skill_type'", RecyclerView.class);
    target.recycler_view_img = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recycler_view_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvOk' and method 'btnClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_publish, "field 'tvOk'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationSkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_skill_name = null;
    target.recycle_skill_type = null;
    target.recycler_view_img = null;
    target.tvOk = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    super.unbind();
  }
}
