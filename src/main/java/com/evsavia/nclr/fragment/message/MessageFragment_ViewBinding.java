/*
 * Connects MessageFragment to its layout. The constructor looks up each required view by id in the
 * source view, stores it in the fragment's field, and wires the two message rows to the fragment's
 * btnClickListener. unbind undoes all of this, and may run only once. The two row views are also
 * kept here, so their click listeners can still be removed after the fragment's fields are nulled.
 */
package com.evsavia.nclr.fragment.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Binds MessageFragment (layout fragment_message); the two entry rows route to btnClickListener.
 */
public class MessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null afterwards marks the binding as cleared.
   */
  private MessageFragment target;

  private View llMessageSystemView;

  private View llMessagePlatformView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no view with this id, so a
    // wrong id shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.ll_message_system, "field 'll_message_system' and method 'btnClickListener'");
    target.ll_message_system = view;
    llMessageSystemView = view;
    // The debouncing listener collapses rapid repeat taps; both rows pass the tapped view to the
    // same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_platform, "field 'll_message_platform' and method 'btnClickListener'");
    target.ll_message_platform = view;
    llMessagePlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_system_count = Utils.findRequiredViewAsType(source, R.id.tv_system_count, "field 'tv_system_count'", TextView.class);
    target.tv_platform_count = Utils.findRequiredViewAsType(source, R.id.tv_platform_count, "field 'tv_platform_count'", TextView.class);
    target.tv_conversation_empty = Utils.findRequiredViewAsType(source, R.id.tv_conversation_empty, "field 'tv_conversation_empty'", TextView.class);
    target.rv_conversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rv_conversation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_message_system = null;
    target.ll_message_platform = null;
    target.tv_system_count = null;
    target.tv_platform_count = null;
    target.tv_conversation_empty = null;
    target.rv_conversation = null;

    // Listeners are removed through the kept views, because the fragment's fields were already
    // nulled above.
    llMessageSystemView.setOnClickListener(null);
    llMessageSystemView = null;
    llMessagePlatformView.setOnClickListener(null);
    llMessagePlatformView = null;

    super.unbind();
  }
}
