/*
 * Binds the password dialog's views. The constructor looks up each required view by id under the
 * given root and assigns it to the matching package-private field of the dialog. unbind sets those
 * fields back to null. findRequiredViewAsType throws, naming the field, when an id is missing or
 * holds a different view type.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class PasswordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. Null afterwards marks the binding as cleared.
   */
  private PasswordDialogFragment target;

  @UiThread
  public PasswordDialogFragment_ViewBinding(PasswordDialogFragment target, View source) {
    this.target = target;

    // initEventAndData dereferences these fields, so this constructor has to run before it does.
    target.et_speak = Utils.findRequiredViewAsType(source, R.id.et_speak, "field 'et_speak'", EditText.class);
    target.img_x = Utils.findRequiredViewAsType(source, R.id.img_x, "field 'img_x'", ImageView.class);
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.tv_t3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tv_t3'", TextView.class);
    target.tv_t4 = Utils.findRequiredViewAsType(source, R.id.tv_t4, "field 'tv_t4'", TextView.class);
    target.tv_t5 = Utils.findRequiredViewAsType(source, R.id.tv_t5, "field 'tv_t5'", TextView.class);
    target.tv_t6 = Utils.findRequiredViewAsType(source, R.id.tv_t6, "field 'tv_t6'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordDialogFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_speak = null;
    target.img_x = null;
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.tv_t3 = null;
    target.tv_t4 = null;
    target.tv_t5 = null;
    target.tv_t6 = null;
  }
}
