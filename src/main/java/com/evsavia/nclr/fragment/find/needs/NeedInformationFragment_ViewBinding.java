/*
 * Follows Butter Knife's binding pattern for a NeedInformationFragment. For each bound field it
 * looks up the view in the inflated layout, casts it to the declared widget type and stores it in
 * the fragment's matching field. It also sends clicks on the ll_more container to
 * btnClickListener. The constructor binds everything at once and unbind reverses it, so the
 * fragment's view fields hold views only between those two calls. The base binding runs first on
 * construction and last on unbind.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

import per.wsj.library.AndRatingBar;

public class NeedInformationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private NeedInformationFragment target;

  /**
   * Holds the ll_more view so unbind can detach its click listener.
   */
  private View view7f0901bb;

  public NeedInformationFragment_ViewBinding(final NeedInformationFragment target, View source) {
    // Lets the base binding fill the fields the fragment inherits before this class fills its own.
    super(target, source);

    this.target = target;

    View view;
    // If R.id.ll_more is absent, findRequiredView throws IllegalStateException with the quoted
    // description. If the view is not a LinearLayout, castView throws the same way. A changed
    // layout therefore fails here at creation, not later as a null field.
    target.ll_more = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'btnClickListener'"), R.id.ll_more, "field 'll_more'", LinearLayout.class);
    view7f0901bb = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has been released on the next main-thread pass. A fast double tap therefore runs
    // btnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the handler can tell which view fired.
        target.btnClickListener(p0);
      }
    });
    // Every remaining lookup is the required form too: a missing id or a view of another class
    // fails at once, with the field name in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.photo, "field 'img'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickname'", TextView.class);
    target.img_bq_q = Utils.findRequiredViewAsType(source, R.id.img_bq_q, "field 'img_bq_q'", ImageView.class);
    target.img_bq_s = Utils.findRequiredViewAsType(source, R.id.img_bq_s, "field 'img_bq_s'", ImageView.class);
    target.img_bq_j = Utils.findRequiredViewAsType(source, R.id.img_bq_j, "field 'img_bq_j'", ImageView.class);
    target.tv_bq_pt = Utils.findRequiredViewAsType(source, R.id.tv_bq_pt, "field 'tv_bq_pt'", TextView.class);
    target.tv_bq_my = Utils.findRequiredViewAsType(source, R.id.tv_bq_my, "field 'tv_bq_my'", TextView.class);
    target.recycler_view_status = Utils.findRequiredViewAsType(source, R.id.recycler_view_status, "field 'recycler_view_status'", RecyclerView.class);
    target.ll_user_person = Utils.findRequiredViewAsType(source, R.id.ll_user_person, "field 'll_user_person'", LinearLayout.class);
    target.tv_user_p_lxr = Utils.findRequiredViewAsType(source, R.id.tv_user_p_lxr, "field 'tv_user_p_lxr'", TextView.class);
    target.tv_user_p_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_p_phone, "field 'tv_user_p_phone'", TextView.class);
    target.tv_user_p_time = Utils.findRequiredViewAsType(source, R.id.tv_user_p_time, "field 'tv_user_p_time'", TextView.class);
    target.tv_bh = Utils.findRequiredViewAsType(source, R.id.tv_bh, "field 'tv_bh'", TextView.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.tv_xqlx = Utils.findRequiredViewAsType(source, R.id.tv_xqlx, "field 'tv_xqlx'", TextView.class);
    target.tv_ydsj = Utils.findRequiredViewAsType(source, R.id.tv_ydsj, "field 'tv_ydsj'", TextView.class);
    target.tv_qwgq = Utils.findRequiredViewAsType(source, R.id.tv_qwgq, "field 'tv_qwgq'", TextView.class);
    target.tv_szdq = Utils.findRequiredViewAsType(source, R.id.tv_szdq, "field 'tv_szdq'", TextView.class);
    target.tv_xxms = Utils.findRequiredViewAsType(source, R.id.tv_xxms, "field 'tv_xxms'", TextView.class);
    target.tv_ys = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tv_ys'", TextView.class);
    target.tv_ys1 = Utils.findRequiredViewAsType(source, R.id.tv_ys1, "field 'tv_ys1'", TextView.class);
    target.recycler_view_fl = Utils.findRequiredViewAsType(source, R.id.recycler_view_fl, "field 'recycler_view_fl'", RecyclerView.class);
    target.recycler_view_ly = Utils.findRequiredViewAsType(source, R.id.recycler_view_ly, "field 'recycler_view_ly'", RecyclerView.class);
    target.recycler_view_img = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recycler_view_img'", RecyclerView.class);
    target.ll_pj_lay = Utils.findRequiredViewAsType(source, R.id.ll_pj_lay, "field 'll_pj_lay'", LinearLayout.class);
    target.tv_fbfwpj = Utils.findRequiredViewAsType(source, R.id.tv_fbfwpj, "field 'tv_fbfwpj'", TextView.class);
    target.tv_cjfwpj = Utils.findRequiredViewAsType(source, R.id.tv_cjfwpj, "field 'tv_cjfwpj'", TextView.class);
    target.ll_fbf_pj = Utils.findRequiredViewAsType(source, R.id.ll_fbf_pj, "field 'll_fbf_pj'", LinearLayout.class);
    target.tv_fb_name = Utils.findRequiredViewAsType(source, R.id.tv_fb_name, "field 'tv_fb_name'", TextView.class);
    target.tv_fb_content = Utils.findRequiredViewAsType(source, R.id.tv_fb_content, "field 'tv_fb_content'", TextView.class);
    // Ratings 1 and 2 on this side are looked up as the platform RatingBar class.
    target.ormosia_fb_ratingbar1 = Utils.findRequiredViewAsType(source, R.id.ormosia_fb_ratingbar1, "field 'ormosia_fb_ratingbar1'", RatingBar.class);
    target.ormosia_fb_ratingbar2 = Utils.findRequiredViewAsType(source, R.id.ormosia_fb_ratingbar2, "field 'ormosia_fb_ratingbar2'", RatingBar.class);
    // This one is cast to the library's AndRatingBar, so the layout must declare that widget class
    // for this id. Its two siblings stay plain RatingBar.
    target.ormosia_fb_ratingbar3 = Utils.findRequiredViewAsType(source, R.id.ormosia_fb_ratingbar3, "field 'ormosia_fb_ratingbar3'", AndRatingBar.class);
    // The field ll_cjf_pj is looked up under the id ll_fbf_cj. Renaming either the field or that
    // layout id needs this line changed to match.
    target.ll_cjf_pj = Utils.findRequiredViewAsType(source, R.id.ll_fbf_cj, "field 'll_cjf_pj'", LinearLayout.class);
    target.tv_cj_name = Utils.findRequiredViewAsType(source, R.id.tv_cj_name, "field 'tv_cj_name'", TextView.class);
    target.tv_cj_content = Utils.findRequiredViewAsType(source, R.id.tv_cj_content, "field 'tv_cj_content'", TextView.class);
    target.ormosia_cj_ratingbar1 = Utils.findRequiredViewAsType(source, R.id.ormosia_cj_ratingbar1, "field 'ormosia_cj_ratingbar1'", RatingBar.class);
    target.ormosia_cj_ratingbar2 = Utils.findRequiredViewAsType(source, R.id.ormosia_cj_ratingbar2, "field 'ormosia_cj_ratingbar2'", RatingBar.class);
    target.ormosia_cj_ratingbar3 = Utils.findRequiredViewAsType(source, R.id.ormosia_cj_ratingbar3, "field 'ormosia_cj_ratingbar3'", RatingBar.class);
  }

  @Override
  public void unbind() {
    NeedInformationFragment target = this.target;
    // Fails fast on a second unbind instead of clearing a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    // Nulls every bound field so the fragment does not keep its old view tree reachable after
    // unbinding.
    target.ll_more = null;
    target.img = null;
    target.nickname = null;
    target.img_bq_q = null;
    target.img_bq_s = null;
    target.img_bq_j = null;
    target.tv_bq_pt = null;
    target.tv_bq_my = null;
    target.recycler_view_status = null;
    target.ll_user_person = null;
    target.tv_user_p_lxr = null;
    target.tv_user_p_phone = null;
    target.tv_user_p_time = null;
    target.tv_bh = null;
    target.tv_sm = null;
    target.tv_xqlx = null;
    target.tv_ydsj = null;
    target.tv_qwgq = null;
    target.tv_szdq = null;
    target.tv_xxms = null;
    target.tv_ys = null;
    target.tv_ys1 = null;
    target.recycler_view_fl = null;
    target.recycler_view_ly = null;
    target.recycler_view_img = null;
    target.ll_pj_lay = null;
    target.tv_fbfwpj = null;
    target.tv_cjfwpj = null;
    target.ll_fbf_pj = null;
    target.tv_fb_name = null;
    target.tv_fb_content = null;
    target.ormosia_fb_ratingbar1 = null;
    target.ormosia_fb_ratingbar2 = null;
    target.ormosia_fb_ratingbar3 = null;
    target.ll_cjf_pj = null;
    target.tv_cj_name = null;
    target.tv_cj_content = null;
    target.ormosia_cj_ratingbar1 = null;
    target.ormosia_cj_ratingbar2 = null;
    target.ormosia_cj_ratingbar3 = null;

    // The anonymous listener holds a reference to the fragment. Detaching it stops the ll_more
    // view from keeping the fragment reachable through its click listener.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;

    // Base fields are released last, mirroring the order in the constructor.
    super.unbind();
  }
}
