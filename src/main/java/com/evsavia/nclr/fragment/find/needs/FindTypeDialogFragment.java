/*
 * Shows a borderless, full-width panel that drops from the top of the screen and lists categories
 * taken from a serialized bean argument in a two-column grid. initEventAndData copies the bean's
 * items into list and adopts any item already flagged selected as the starting choice. onChange2
 * moves the single selection on a tap and keeps ids and name in step with it. Every click routed
 * to onClick posts a FieldSeleteEvent on the default EventBus and then dismisses.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldSeleteEvent;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.ArtcleTypedapter;
import com.evsavia.nclr.fragment.find.article.ArticleTyeBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindTypeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = "LogOutDialog";

    @Override
    protected int getLayoutId() {
        // Android only honours requestFeature before the window's content is added, so the
        // no-title request sits here, where the layout id is fetched.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_field;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the panel undimmed, and the width below spans
        // the full screen.
        params.dimAmount = 0.0f;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        params.width = screenWidth;
        window.setAttributes(params);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.FromTopDialog_Animation);
        // A transparent window background lets only the layout's own drawing show, without the
        // default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);

    }

    private int fromType;
    private int typrTab;
    private int typrClick;
    private int types;
    private ArticleTyeResBean bean;
    RecyclerView recycler_view_1;
    RecyclerView recycler_view_2;
    RecyclerView recycler_view_3;
    TextView tv_cancel;
    TextView tv_ok;
    View view_null;
    LinearLayout top_layout;
    TabLayout tab;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Without arguments the ints stay 0 and bean stays null, so the tab row shows and the list
        // ends up empty.
        if (getArguments() != null) {
            fromType = getArguments().getInt("fromType");
            typrTab = getArguments().getInt("typrtab");
            typrClick = getArguments().getInt("typrclick");
            types = getArguments().getInt("types");
            bean = (ArticleTyeResBean) getArguments().getSerializable("bean");
        }
        if (types == 1) {
            tab.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
        }
        top_layout.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        view_null.setOnClickListener(this);
        // Only recycler_view_2 is used, so the first and third lists are hidden.
        recycler_view_1.setVisibility(View.GONE);
        recycler_view_3.setVisibility(View.GONE);
        adapter = new ArtcleTypedapter(getContext());
        recycler_view_2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_view_2.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                LogUtils.e("wcg", "pos=" + holder.getLayoutPosition() + " lastId1=" + lastId1);
                // The selection check matters because lastId1 is 0 even when no item is flagged.
                // With nothing preselected, tapping row 0 still goes through onChange2 and selects
                // it.
                if (lastId1 == holder.getLayoutPosition() && list.get(lastId1).isSelete())
                    return;
                onChange2(holder.getPosition());
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        // Emptying the list first keeps a second run of this method from appending the bean's
        // items twice.
        list.removeAll(list);
        if (bean!=null) {
            list.addAll(bean.getList());
        }
        // These defaults are reset here because the fields can keep values from an earlier
        // showing.
        ids = "0";
        name = "";
        for (int i = 0; i <list.size() ; i++) {
            // If several items arrive flagged as selected, the last one wins. The earlier ones
            // keep their flags, and onChange2 clears only the one at lastId1.
            if (list.get(i).isSelete()){
                lastId1=i;
                ids = list.get(i).getCategoryId();
                name = list.get(i).getCategoryName();
            }
        }
        // ids and name follow the preselected item, if any. Otherwise they keep "0" and "" until
        // a tap.
        adapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_layout:
            case R.id.tv_cancel:
            case R.id.view_null:
                // Tapping outside the panel or cancelling posts empty code and name, so receivers
                // can tell a cancel from a choice.
                EventBus.getDefault().post(new FieldSeleteEvent(fromType, typrTab, typrClick, "", ""));
                break;
            case R.id.tv_ok:
                EventBus.getDefault().post(new FieldSeleteEvent(fromType, typrTab, typrClick, ids, name));
                break;
        }
        // Any click that reaches here closes the dialog, whichever branch ran.
        dismiss();
    }


    List<ArticleTyeBean> list = new ArrayList<>();

    private ArtcleTypedapter adapter;
    /**
     * lastId1 is the index of the item treated as selected. It is 0 both for the first item and
     * when nothing is selected.
     */
    private int lastId1 = 0;
    String ids = "0";
    String name = "";

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.clear();
        // Only the index is reset; the items' own selected flags remain and are read again by the
        // next initEventAndData.
        lastId1 = 0;
        super.onDismiss(dialog);
    }

    /**
     * Moves the selection from lastId1 to pos and redraws both rows. For example, from 1 to 3,
     * item 1 is unset, item 3 is set, and ids and name take item 3's category id and name.
     */
    public void onChange2(int pos) {
        list.get(lastId1).setSelete(false);
        adapter.notifyItemChanged(lastId1);
        lastId1 = pos;
        list.get(pos).setSelete(true);
        adapter.notifyItemChanged(lastId1);
        ids = list.get(lastId1).getCategoryId();
        name = list.get(lastId1).getCategoryName();
        LogUtils.e("wcg", "name=" + name);
    }
}
