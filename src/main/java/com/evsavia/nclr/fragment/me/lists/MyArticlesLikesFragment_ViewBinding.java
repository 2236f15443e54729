/*
 * Runs the base list binding, then looks up the search box and clear icon by id and stores them in
 * MyArticlesLikesFragment. unbind sets these fields to null before the base unbind. Calling it
 * twice throws IllegalStateException.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment_ViewBinding;

public class MyArticlesLikesFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
  private MyArticlesLikesFragment target;

  @UiThread
  public MyArticlesLikesFragment_ViewBinding(MyArticlesLikesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.id_search_input, "field 'mSearchInput'", EditText.class);
    target.img_clean = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'img_clean'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyArticlesLikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInput = null;
    target.img_clean = null;

    super.unbind();
  }
}
