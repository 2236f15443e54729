package com.evsavia.nclr.fragment.find.needs.instructions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Binds PublishUserFragment (layout fragment_publish_user); ll_pu_field, tv_pu_ok and tv_pu_delete
 * route to btnClickListener.
 */
public class PublishUserFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PublishUserFragment target;

  private View llPuFieldView;

  private View tvPuOkView;

  private View tvPuDeleteView;

  public PublishUserFragment_ViewBinding(final PublishUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_pu_field, "method 'btnClickListener'");
    llPuFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_pu_field = Utils.findRequiredViewAsType(source, R.id.tv_pu_field, "field 'tv_pu_field'", TextView.class);
    target.et_pu_note = Utils.findRequiredViewAsType(source, R.id.et_pu_note, "field 'et_pu_note'", EditText.class);
    target.et_pu_link_name = Utils.findRequiredViewAsType(source, R.id.et_pu_link_name, "field 'et_pu_link_name'", EditText.class);
    target.et_pu_link_phone = Utils.findRequiredViewAsType(source, R.id.et_pu_link_phone, "field 'et_pu_link_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pu_ok, "field 'tv_pu_ok' and method 'btnClickListener'");
    target.tv_pu_ok = Utils.castView(view, R.id.tv_pu_ok, "field 'tv_pu_ok'", TextView.class);
    tvPuOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pu_delete, "field 'tv_pu_delete' and method 'btnClickListener'");
    target.tv_pu_delete = Utils.castView(view, R.id.tv_pu_delete, "field 'tv_pu_delete'", TextView.class);
    tvPuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pu_field = null;
    target.et_pu_note = null;
    target.et_pu_link_name = null;
    target.et_pu_link_phone = null;
    target.tv_pu_ok = null;
    target.tv_pu_delete = null;

    llPuFieldView.setOnClickListener(null);
    llPuFieldView = null;
    tvPuOkView.setOnClickListener(null);
    tvPuOkView = null;
    tvPuDeleteView.setOnClickListener(null);
    tvPuDeleteView = null;

    super.unbind();
  }
}
