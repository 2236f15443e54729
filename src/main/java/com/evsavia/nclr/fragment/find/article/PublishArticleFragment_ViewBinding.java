/*
 * Connects PublishArticleFragment to its inflated layout: the constructor looks up each required
 * view in source, casts it and stores it in the fragment's fields. Eight of those views also get a
 * DebouncingOnClickListener, and every one of them forwards to the same target.btnClickListener,
 * which has to tell them apart by view id. unbind undoes the work in reverse: it clears the
 * fragment fields, detaches the listeners, then lets the base binding clean up. Once unbind has
 * run, the binding cannot be used again.
 */
package com.evsavia.nclr.fragment.find.article;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class PublishArticleFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Set in the constructor and nulled first thing in unbind, so a null value means the bindings
     * are already cleared.
     */
    private PublishArticleFragment target;

    /**
     * Views that carry a listener are also held here, apart from the fragment fields, so unbind
     * can still reach them to remove their listeners.
     */
    private View tvXqlxTab1View;

    private View tvXqlxTab2View;

    private View tvXqlxTab3View;

    private View llLyView;

    private View imgAddView;

    private View imgSfYesView;

    private View imgSfNoView;

    private View tvPublishView;

    /**
     * source is the root of the inflated layout; Utils.findRequiredView fails with an exception
     * that uses the quoted description when an id is missing, so every id below must exist in the
     * layout.
     */
    public PublishArticleFragment_ViewBinding(final PublishArticleFragment target, View source) {
        super(target, source);

        this.target = target;

        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        // Reused for each clickable view: look it up once, cast it into the fragment field, keep
        // it for unbind, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_xqlx_tab1, "field 'tv_xqlx_tab1' and method 'btnClickListener'");
        target.tv_xqlx_tab1 = Utils.castView(view, R.id.tv_xqlx_tab1, "field 'tv_xqlx_tab1'", TextView.class);
        tvXqlxTab1View = view;
        // In ButterKnife the debouncing flag is shared by all DebouncingOnClickListener instances,
        // so after one click is handled, further clicks on any of these views are dropped until
        // the main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xqlx_tab2, "field 'tv_xqlx_tab2' and method 'btnClickListener'");
        target.tv_xqlx_tab2 = Utils.castView(view, R.id.tv_xqlx_tab2, "field 'tv_xqlx_tab2'", TextView.class);
        tvXqlxTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xqlx_tab3, "field 'tv_xqlx_tab3' and method 'btnClickListener'");
        target.tv_xqlx_tab3 = Utils.castView(view, R.id.tv_xqlx_tab3, "field 'tv_xqlx_tab3'", TextView.class);
        tvXqlxTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ly, "field 'll_ly' and method 'btnClickListener'");
        target.ll_ly = Utils.castView(view, R.id.ll_ly, "field 'll_ly'", LinearLayout.class);
        llLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        target.tv_ly = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tv_ly'", TextView.class);
        // Field names and ids differ here: et_bt is bound to R.id.et_xqjs and et_xq to
        // R.id.et_xqms; the description strings name the field, so errors point at the field.
        target.et_bt = Utils.findRequiredViewAsType(source, R.id.et_xqjs, "field 'et_bt'", EditText.class);
        target.et_xq = Utils.findRequiredViewAsType(source, R.id.et_xqms, "field 'et_xq'", EditText.class);
        target.et_ycnr = Utils.findRequiredViewAsType(source, R.id.et_ycnr, "field 'et_ycnr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'btnClickListener'");
        target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        target.ll_sf_t = Utils.findRequiredViewAsType(source, R.id.ll_sf_t, "field 'll_sf_t'", LinearLayout.class);
        target.ll_sf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'll_sf'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_sf_yes, "field 'img_sf_yes' and method 'btnClickListener'");
        target.img_sf_yes = Utils.castView(view, R.id.img_sf_yes, "field 'img_sf_yes'", ImageView.class);
        imgSfYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sf_no, "field 'img_sf_no' and method 'btnClickListener'");
        target.img_sf_no = Utils.castView(view, R.id.img_sf_no, "field 'img_sf_no'", ImageView.class);
        imgSfNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        target.ll_fy_tt = Utils.findRequiredViewAsType(source, R.id.ll_fy_tt, "field 'll_fy_tt'", LinearLayout.class);
        target.ll_fy = Utils.findRequiredViewAsType(source, R.id.ll_fy, "field 'll_fy'", LinearLayout.class);
        target.et_fy = Utils.findRequiredViewAsType(source, R.id.et_fy, "field 'et_fy'", EditText.class);
        // The publish button is stored in the field tvOk, while the view kept for unbind is
        // tvPublishView.
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvOk' and method 'btnClickListener'");
        target.tvOk = Utils.castView(view, R.id.tv_publish, "field 'tvOk'", TextView.class);
        tvPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        target.recycle_lx = Utils.findRequiredViewAsType(source, R.id.recycle_lx, "field 'recycle_lx'", RecyclerView.class);
        // recycler_view comes from R.id.photo_recycle, not from an id of the same name.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.photo_recycle, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be nulled at once while the fields below are still
        // cleared through the local.
        PublishArticleFragment target = this.target;
        if (target == null) {
            // A second unbind call ends here instead of clearing anything twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scroll_view = null;
        target.tv_xqlx_tab1 = null;
        target.tv_xqlx_tab2 = null;
        target.tv_xqlx_tab3 = null;
        target.ll_ly = null;
        target.tv_ly = null;
        target.et_bt = null;
        target.et_xq = null;
        target.et_ycnr = null;
        target.img_add = null;
        target.ll_sf_t = null;
        target.ll_sf = null;
        target.img_sf_yes = null;
        target.img_sf_no = null;
        target.ll_fy_tt = null;
        target.ll_fy = null;
        target.et_fy = null;
        target.tvOk = null;
        target.recycle_lx = null;
        target.recycler_view = null;

        // Each anonymous listener captures the fragment, so removing it stops the view from
        // keeping the fragment reachable.
        tvXqlxTab1View.setOnClickListener(null);
        tvXqlxTab1View = null;
        tvXqlxTab2View.setOnClickListener(null);
        tvXqlxTab2View = null;
        tvXqlxTab3View.setOnClickListener(null);
        tvXqlxTab3View = null;
        llLyView.setOnClickListener(null);
        llLyView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        imgSfYesView.setOnClickListener(null);
        imgSfYesView = null;
        imgSfNoView.setOnClickListener(null);
        imgSfNoView = null;
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;

        // The base binding is cleared last, after this subclass's own fields and listeners.
        super.unbind();
    }
}
