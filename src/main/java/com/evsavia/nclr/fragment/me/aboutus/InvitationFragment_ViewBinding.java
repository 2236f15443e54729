/*
 * Binds each of InvitationFragment's view fields to the view with the matching id inside the
 * inflated layout, and clears them again. The constructor runs the base binding first and then
 * looks up each view by id, failing with the quoted field name if a view is absent or of another
 * type. unbind may be called only once: it drops the target reference, nulls every field and then
 * lets the base class release its own bindings.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class InvitationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null marks bindings as already cleared.
   */
  private InvitationFragment target;

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, naming the field in the message.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.rl_nvitation_top = Utils.findRequiredViewAsType(source, R.id.rl_nvitation_top, "field 'rl_nvitation_top'", RelativeLayout.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_null_text = Utils.findRequiredViewAsType(source, R.id.tv_null_text, "field 'tv_null_text'", TextView.class);
    target.tv_counts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tv_counts'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvitationFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.rl_nvitation_top = null;
    target.img_code = null;
    target.tv_code = null;
    target.tv_save = null;
    target.tv_null_text = null;
    target.tv_counts = null;
    target.recycler_view = null;

    // The base class is unbound after this class's fields, the reverse of the constructor's order.
    super.unbind();
  }
}
