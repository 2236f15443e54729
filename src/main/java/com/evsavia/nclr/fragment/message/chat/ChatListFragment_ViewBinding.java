/*
 * Connects ChatListFragment to its view tree. The constructor finds each required view by id,
 * checks or casts it to the field's type and stores it in the fragment. It also wires the send
 * button and the toolbar back icon to the fragment's onViewClicked. unbind nulls every field once
 * and removes the two click listeners through the views kept here, since the fragment's own fields
 * are already null by then.
 */
package com.evsavia.nclr.fragment.message.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.im.easyemoji.CircleIndicator;
import com.evsavia.nclr.im.easyemoji.MuiltsViewPager;
import com.evsavia.nclr.widget.round.RoundTextView;

/**
 * Binds the @BindView fields of ChatListFragment (layout fragment_chat); iv_toolbar_left and
 * tv_btnSendMsg route to onViewClicked.
 */
public class ChatListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ChatListFragment target;

  /**
   * Held apart from the fragment's tvBtnSendMsg field, so unbind can still detach the listener.
   */
  private View tvBtnSendMsgView;

  private View ivToolbarLeftView;

  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    // The base binding runs first, before any of this class's fields are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and type-checks; a missing id or a view of another
    // class fails with the quoted field description.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    // appBar, inputArea and inputLine are stored as plain View, with no type check.
    target.appBar = Utils.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_chat_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.inputArea = Utils.findRequiredView(source, R.id.fragment_chat_input_area, "field 'inputArea'");
    target.inputLine = Utils.findRequiredView(source, R.id.fragment_chat_input_Line, "field 'inputLine'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'editText'", EditText.class);
    // Looked up as a plain View first, so the same instance can be kept and given the click
    // listener, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_btnSendMsg, "field 'tvBtnSendMsg' and method 'onViewClicked'");
    target.tvBtnSendMsg = Utils.castView(view, R.id.tv_btnSendMsg, "field 'tvBtnSendMsg'", RoundTextView.class);
    tvBtnSendMsgView = view;
    // The debouncing listener collapses rapid repeat taps and hands the tapped view to
    // onViewClicked, which both clickable views share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'toolbarRight'", ImageView.class);
    target.tv_deliver = Utils.findRequiredViewAsType(source, R.id.tv_deliver, "field 'tv_deliver'", TextView.class);
    // Same pattern as the send button: keep the untyped view for its listener, then cast it for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'toolbarLeft'", ImageView.class);
    ivToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmoJiView = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'mEmoJiView'", ImageView.class);
    target.mEmoJiContainer = Utils.findRequiredViewAsType(source, R.id.fragment_chat_emoji_container, "field 'mEmoJiContainer'", LinearLayout.class);
    target.emojiViewPager = Utils.findRequiredViewAsType(source, R.id.mMuiltsViewPager, "field 'emojiViewPager'", MuiltsViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator_rv, "field 'mCircleIndicator'", CircleIndicator.class);
    target.ivToContact = Utils.findRequiredViewAsType(source, R.id.iv_toContact, "field 'ivToContact'", ImageView.class);
    target.ivToContactWithPhone = Utils.findRequiredViewAsType(source, R.id.iv_toContact_phone, "field 'ivToContactWithPhone'", ImageView.class);
    target.ivToContactWithWx = Utils.findRequiredViewAsType(source, R.id.iv_toContact_weixin, "field 'ivToContactWithWx'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.appBar = null;
    target.mRecyclerView = null;
    target.inputArea = null;
    target.inputLine = null;
    target.editText = null;
    target.tvBtnSendMsg = null;
    target.toolbarRight = null;
    target.tv_deliver = null;
    target.toolbarLeft = null;
    target.mEmoJiView = null;
    target.mEmoJiContainer = null;
    target.emojiViewPager = null;
    target.mCircleIndicator = null;
    target.ivToContact = null;
    target.ivToContactWithPhone = null;
    target.ivToContactWithWx = null;

    // Listeners are cleared through the kept views, because the fragment's fields were nulled
    // above.
    tvBtnSendMsgView.setOnClickListener(null);
    tvBtnSendMsgView = null;
    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;

    // The base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
