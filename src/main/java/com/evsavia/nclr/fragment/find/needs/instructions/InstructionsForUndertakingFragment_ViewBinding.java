package com.evsavia.nclr.fragment.find.needs.instructions;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Binds InstructionsForUndertakingFragment (layout fragment_instructions_for_undertaking);
 * tv_instructions_member routes to btnClickListener.
 */
public class InstructionsForUndertakingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InstructionsForUndertakingFragment target;

  private View tvInstructionsMemberView;

  public InstructionsForUndertakingFragment_ViewBinding(final InstructionsForUndertakingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_instructions_content = Utils.findRequiredViewAsType(source, R.id.tv_instructions_content, "field 'tv_instructions_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_instructions_member, "field 'tv_instructions_member' and method 'btnClickListener'");
    target.tv_instructions_member = Utils.castView(view, R.id.tv_instructions_member, "field 'tv_instructions_member'", TextView.class);
    tvInstructionsMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstructionsForUndertakingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_instructions_content = null;
    target.tv_instructions_member = null;

    tvInstructionsMemberView.setOnClickListener(null);
    tvInstructionsMemberView = null;

    super.unbind();
  }
}
