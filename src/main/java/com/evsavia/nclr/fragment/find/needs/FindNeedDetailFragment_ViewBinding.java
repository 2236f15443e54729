/*
 * Wires a FindNeedDetailFragment to its inflated layout with ButterKnife and later releases that
 * wiring. The constructor looks up 30 views under the given source view and stores each in a field
 * of the target fragment. Twenty-three of them are TextViews that also get a debounced click
 * listener, and every one of those listeners forwards to the fragment's single btnClickListener
 * method. The binding keeps the target and those 23 listener-bearing views in its own fields, so
 * unbind can clear the fragment's fields, detach each listener and drop every reference. unbind is
 * meant to run once after construction; a second call throws.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Extends the base fragment binding, so the parent's bindings are set up before these and torn
 * down after them.
 */
public class FindNeedDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in by the constructor; unbind sets this to null, and the null
   * check there is the only guard against a second unbind.
   */
  private FindNeedDetailFragment target;

  /**
   * Each of these 23 fields holds a view that got a click listener, kept so unbind can remove that
   * listener even after the fragment's own field has been set to null.
   */
  private View tvOkView;

  private View tvCancelPublishView;

  private View tvDelPublishView;

  private View tvPublishEmploymentView;

  private View tvApplicationAcceptanceView;

  private View tvApplicationPlatformInterventionView;

  private View tvCancelStopJobView;

  private View tvSendMessageView;

  private View tvSendMessageToBossView;

  private View tvJoinOutView;

  private View tvStopJobView;

  private View tvJoinOut1View;

  private View tvCallView;

  private View tvStopJobOkView;

  private View tvApplicationAcceptanceCancelView;

  private View tvSpeakToPublisherView;

  private View tvStopJobPublisher1View;

  private View tvApplicationAcceptanceOkView;

  private View tvSpeakToOtherView;

  private View tvSendMessagePublisherView;

  private View tvStopJobPublisherView;

  private View tvCancelStopJobPublisherView;

  private View tvStopJobOkPublisherView;

  /**
   * Each lookup throws as soon as a required id is missing under source or has the wrong type. The
   * exception names the field, and binding stops at that point, so fields after the failing one
   * are never assigned.
   */
  public FindNeedDetailFragment_ViewBinding(final FindNeedDetailFragment target, View source) {
    // Lets the parent binding attach its own views before this class touches the target, so views
    // the base fragment declares are already set up.
    super(target, source);

    // Kept for unbind, which needs the same fragment instance to null out its fields.
    this.target = target;

    // The field is named tab but is looked up by the id tab_top; the string is only the
    // description used in the failure message.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tab'", TabLayout.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    // One local variable is reused for each clickable view: find it, cast it into the fragment
    // field, keep it here, then attach the listener.
    View view;
    // Finds the view without a cast first, so the same untyped reference can be stored for
    // listener cleanup and then cast for the fragment.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    // castView fails with a message naming tv_ok if the view with this id is not a TextView, which
    // keeps a layout type change from showing up later as a class cast error.
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    // Keeping the untyped view here, and not reading target.tv_ok later, is what lets unbind clear
    // the fragment field before it detaches the listener.
    tvOkView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click on any of these 23 views, further clicks on any of them are dropped until the
    // flag is re-enabled by a post to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is the only argument, so the shared handler receives which of the 23
        // TextViews fired; the listeners differ only in the view they are attached to.
        target.btnClickListener(clicked);
      }
    });
    // Same pattern as tv_ok: required lookup, TextView cast, kept reference, debounced listener
    // into btnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_publish, "field 'tv_cancel_publish' and method 'btnClickListener'");
    target.tv_cancel_publish = Utils.castView(view, R.id.tv_cancel_publish, "field 'tv_cancel_publish'", TextView.class);
    tvCancelPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_publish, "field 'tv_del_publish' and method 'btnClickListener'");
    target.tv_del_publish = Utils.castView(view, R.id.tv_del_publish, "field 'tv_del_publish'", TextView.class);
    tvDelPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    // Layout fields such as this one get no listener and no kept reference, so unbind only nulls
    // the fragment field for them.
    target.ll_right_buttom = Utils.findRequiredViewAsType(source, R.id.ll_right_buttom, "field 'll_right_buttom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_employment, "field 'tv_publish_employment' and method 'btnClickListener'");
    target.tv_publish_employment = Utils.castView(view, R.id.tv_publish_employment, "field 'tv_publish_employment'", TextView.class);
    tvPublishEmploymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application_acceptance, "field 'tv_application_acceptance' and method 'btnClickListener'");
    target.tv_application_acceptance = Utils.castView(view, R.id.tv_application_acceptance, "field 'tv_application_acceptance'", TextView.class);
    tvApplicationAcceptanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application_platform_intervention, "field 'tv_application_platform_intervention' and method 'btnClickListener'");
    target.tv_application_platform_intervention = Utils.castView(view, R.id.tv_application_platform_intervention, "field 'tv_application_platform_intervention'", TextView.class);
    tvApplicationPlatformInterventionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    // tv_platform_intervention is bound for display only, while the similarly named
    // tv_application_platform_intervention above is clickable.
    target.tv_platform_intervention = Utils.findRequiredViewAsType(source, R.id.tv_platform_intervention, "field 'tv_platform_intervention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_stop_job, "field 'tv_cancel_stop_job' and method 'btnClickListener'");
    target.tv_cancel_stop_job = Utils.castView(view, R.id.tv_cancel_stop_job, "field 'tv_cancel_stop_job'", TextView.class);
    tvCancelStopJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    // Bound between the clickable views, in the order of the field list below, so a missing id
    // here also stops every later click binding.
    target.ll_bt2 = Utils.findRequiredViewAsType(source, R.id.ll_bt2, "field 'll_bt2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'btnClickListener'");
    target.tv_send_message = Utils.castView(view, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    tvSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_message_to_boss, "field 'tv_send_message_to_boss' and method 'btnClickListener'");
    target.tv_send_message_to_boss = Utils.castView(view, R.id.tv_send_message_to_boss, "field 'tv_send_message_to_boss'", TextView.class);
    tvSendMessageToBossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_out, "field 'tv_join_out' and method 'btnClickListener'");
    target.tv_join_out = Utils.castView(view, R.id.tv_join_out, "field 'tv_join_out'", TextView.class);
    tvJoinOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_job, "field 'tv_stop_job' and method 'btnClickListener'");
    target.tv_stop_job = Utils.castView(view, R.id.tv_stop_job, "field 'tv_stop_job'", TextView.class);
    tvStopJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_out1, "field 'tv_join_out1' and method 'btnClickListener'");
    target.tv_join_out1 = Utils.castView(view, R.id.tv_join_out1, "field 'tv_join_out1'", TextView.class);
    tvJoinOut1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'btnClickListener'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_job_ok, "field 'tv_stop_job_ok' and method 'btnClickListener'");
    target.tv_stop_job_ok = Utils.castView(view, R.id.tv_stop_job_ok, "field 'tv_stop_job_ok'", TextView.class);
    tvStopJobOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application_acceptance_cancel, "field 'tv_application_acceptance_cancel' and method 'btnClickListener'");
    target.tv_application_acceptance_cancel = Utils.castView(view, R.id.tv_application_acceptance_cancel, "field 'tv_application_acceptance_cancel'", TextView.class);
    tvApplicationAcceptanceCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speak_to_publisher, "field 'tv_speak_to_publisher' and method 'btnClickListener'");
    target.tv_speak_to_publisher = Utils.castView(view, R.id.tv_speak_to_publisher, "field 'tv_speak_to_publisher'", TextView.class);
    tvSpeakToPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    // tv_speak_to_publisher_ok has no listener, unlike tv_speak_to_publisher just above it, so
    // clicks on it never reach btnClickListener through this binding.
    target.tv_speak_to_publisher_ok = Utils.findRequiredViewAsType(source, R.id.tv_speak_to_publisher_ok, "field 'tv_speak_to_publisher_ok'", TextView.class);
    // Second of the three numbered LinearLayout groups, ll_bt2 and ll_bt3, both bound with a type
    // check only.
    target.ll_bt3 = Utils.findRequiredViewAsType(source, R.id.ll_bt3, "field 'll_bt3'", LinearLayout.class);
    // Two separate ids exist, tv_stop_job_publisher1 here and tv_stop_job_publisher below, each
    // with its own field, kept view and listener.
    view = Utils.findRequiredView(source, R.id.tv_stop_job_publisher1, "field 'tv_stop_job_publisher1' and method 'btnClickListener'");
    target.tv_stop_job_publisher1 = Utils.castView(view, R.id.tv_stop_job_publisher1, "field 'tv_stop_job_publisher1'", TextView.class);
    tvStopJobPublisher1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application_acceptance_ok, "field 'tv_application_acceptance_ok' and method 'btnClickListener'");
    target.tv_application_acceptance_ok = Utils.castView(view, R.id.tv_application_acceptance_ok, "field 'tv_application_acceptance_ok'", TextView.class);
    tvApplicationAcceptanceOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speak_to_other, "field 'tv_speak_to_other' and method 'btnClickListener'");
    target.tv_speak_to_other = Utils.castView(view, R.id.tv_speak_to_other, "field 'tv_speak_to_other'", TextView.class);
    tvSpeakToOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_message_publisher, "field 'tv_send_message_publisher' and method 'btnClickListener'");
    target.tv_send_message_publisher = Utils.castView(view, R.id.tv_send_message_publisher, "field 'tv_send_message_publisher'", TextView.class);
    tvSendMessagePublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_job_publisher, "field 'tv_stop_job_publisher' and method 'btnClickListener'");
    target.tv_stop_job_publisher = Utils.castView(view, R.id.tv_stop_job_publisher, "field 'tv_stop_job_publisher'", TextView.class);
    tvStopJobPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_stop_job_publisher, "field 'tv_cancel_stop_job_publisher' and method 'btnClickListener'");
    target.tv_cancel_stop_job_publisher = Utils.castView(view, R.id.tv_cancel_stop_job_publisher, "field 'tv_cancel_stop_job_publisher'", TextView.class);
    tvCancelStopJobPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    // Last clickable binding; after it the fragment holds all 30 fields and this object holds 23
    // listener views.
    view = Utils.findRequiredView(source, R.id.tv_stop_job_ok_publisher, "field 'tv_stop_job_ok_publisher' and method 'btnClickListener'");
    target.tv_stop_job_ok_publisher = Utils.castView(view, R.id.tv_stop_job_ok_publisher, "field 'tv_stop_job_ok_publisher'", TextView.class);
    tvStopJobOkPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the fragment's fields, detaches listeners from the kept
   * views, and then hands off to the parent.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled at once while the fragment fields are still
    // reachable through the local.
    FindNeedDetailFragment target = this.target;
    // A second unbind finds target already null and throws here, before any kept view would be
    // dereferenced as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so once the first unbind has reached this line, any
    // later call fails at the check above.
    this.target = null;

    // All 30 fragment fields are cleared, including the seven layout-only ones that have no kept
    // view, so the fragment holds no references into the released hierarchy.
    target.tab = null;
    target.ll_button = null;
    target.tv_ok = null;
    target.tv_cancel_publish = null;
    target.tv_del_publish = null;
    target.ll_right_buttom = null;
    target.tv_publish_employment = null;
    target.tv_application_acceptance = null;
    target.tv_application_platform_intervention = null;
    target.tv_platform_intervention = null;
    target.tv_cancel_stop_job = null;
    target.ll_bt2 = null;
    target.tv_send_message = null;
    target.tv_send_message_to_boss = null;
    target.tv_join_out = null;
    target.tv_stop_job = null;
    target.tv_join_out1 = null;
    target.tv_call = null;
    target.tv_stop_job_ok = null;
    target.tv_application_acceptance_cancel = null;
    target.tv_speak_to_publisher = null;
    target.tv_speak_to_publisher_ok = null;
    target.ll_bt3 = null;
    target.tv_stop_job_publisher1 = null;
    target.tv_application_acceptance_ok = null;
    target.tv_speak_to_other = null;
    target.tv_send_message_publisher = null;
    target.tv_stop_job_publisher = null;
    target.tv_cancel_stop_job_publisher = null;
    target.tv_stop_job_ok_publisher = null;

    // Each listener keeps the target fragment reachable, so it is removed from the kept view
    // before that reference is dropped.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelPublishView.setOnClickListener(null);
    tvCancelPublishView = null;
    tvDelPublishView.setOnClickListener(null);
    tvDelPublishView = null;
    tvPublishEmploymentView.setOnClickListener(null);
    tvPublishEmploymentView = null;
    tvApplicationAcceptanceView.setOnClickListener(null);
    tvApplicationAcceptanceView = null;
    tvApplicationPlatformInterventionView.setOnClickListener(null);
    tvApplicationPlatformInterventionView = null;
    tvCancelStopJobView.setOnClickListener(null);
    tvCancelStopJobView = null;
    tvSendMessageView.setOnClickListener(null);
    tvSendMessageView = null;
    tvSendMessageToBossView.setOnClickListener(null);
    tvSendMessageToBossView = null;
    tvJoinOutView.setOnClickListener(null);
    tvJoinOutView = null;
    tvStopJobView.setOnClickListener(null);
    tvStopJobView = null;
    tvJoinOut1View.setOnClickListener(null);
    tvJoinOut1View = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvStopJobOkView.setOnClickListener(null);
    tvStopJobOkView = null;
    tvApplicationAcceptanceCancelView.setOnClickListener(null);
    tvApplicationAcceptanceCancelView = null;
    tvSpeakToPublisherView.setOnClickListener(null);
    tvSpeakToPublisherView = null;
    tvStopJobPublisher1View.setOnClickListener(null);
    tvStopJobPublisher1View = null;
    tvApplicationAcceptanceOkView.setOnClickListener(null);
    tvApplicationAcceptanceOkView = null;
    tvSpeakToOtherView.setOnClickListener(null);
    tvSpeakToOtherView = null;
    tvSendMessagePublisherView.setOnClickListener(null);
    tvSendMessagePublisherView = null;
    tvStopJobPublisherView.setOnClickListener(null);
    tvStopJobPublisherView = null;
    tvCancelStopJobPublisherView.setOnClickListener(null);
    tvCancelStopJobPublisherView = null;
    tvStopJobOkPublisherView.setOnClickListener(null);
    tvStopJobOkPublisherView = null;

    // Parent teardown runs last, mirroring the constructor, which set up the parent first.
    super.unbind();
  }
}
