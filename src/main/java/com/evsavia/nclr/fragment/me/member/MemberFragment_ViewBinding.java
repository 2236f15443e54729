/*
 * Wires MemberFragment's view fields to the views under source by resource id, and later releases
 * them. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the view is missing
 * or has another type; the quoted field name goes into that error message. unbind works once: it
 * drops the target, nulls every field it set, and then calls the base unbind.
 */
package com.evsavia.nclr.fragment.me.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class MemberFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MemberFragment target;

  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    // The base binding runs first, so any bindings it makes are in place before these fields are
    // filled.
    super(target, source);

    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_ids = Utils.findRequiredViewAsType(source, R.id.tv_ids, "field 'tv_ids'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_vip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tv_vip1'", TextView.class);
    target.ll_vips = Utils.findRequiredViewAsType(source, R.id.ll_vips, "field 'll_vips'", LinearLayout.class);
    target.ll_vips2 = Utils.findRequiredViewAsType(source, R.id.ll_vips2, "field 'll_vips2'", LinearLayout.class);
    target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_jl = Utils.findRequiredViewAsType(source, R.id.tv_jl, "field 'tv_jl'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.img_gz = Utils.findRequiredViewAsType(source, R.id.img_gz, "field 'img_gz'", ImageView.class);
    // The field recyclerViewDetail maps to the id recycler_view_detail, unlike the other fields,
    // whose names match their ids.
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail, "field 'recyclerViewDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping the views alive.
    target.photo = null;
    target.tv_name = null;
    target.tv_ids = null;
    target.tv_end_time = null;
    target.tv_vip1 = null;
    target.ll_vips = null;
    target.ll_vips2 = null;
    target.tv_vip2 = null;
    target.tv_count = null;
    target.tv_jl = null;
    target.tv_ok = null;
    target.recycler_view = null;
    target.img_gz = null;
    target.recyclerViewDetail = null;

    super.unbind();
  }
}
