/*
 * Shows a borderless, full-width panel that drops from the top of the screen and offers four fixed
 * options with codes "0" to "3" in a two-column grid. Arguments are read in initEventAndData,
 * which also builds the list. Taps on a row go through onChange2, which moves the single selection
 * and keeps ids and name in step with it. Every click routed to onClick posts a FieldSeleteEvent
 * on the default EventBus and then dismisses. onDismiss resets the selection index so the next
 * showing starts on the first option.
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
import com.evsavia.nclr.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindTimeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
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
        // A dim amount of 0 leaves the screen behind the panel undimmed.
        params.dimAmount = 0.0f;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The panel spans the full screen width in pixels, and gravity then pins it to the top
        // edge.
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
        // Without arguments the four ints stay 0, so types is 0 and the tab row is shown.
        if (getArguments() != null) {
            fromType = getArguments().getInt("fromType");
            typrTab = getArguments().getInt("typrtab");
            typrClick = getArguments().getInt("typrclick");
            types = getArguments().getInt("types");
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
        adapter = new FindAddressdapter2(getContext());
        recycler_view_2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_view_2.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                LogUtils.e("wcg", "pos=" + holder.getLayoutPosition() + " lastId1=" + lastId1);
                // A tap on the row that is already selected does nothing, so no event or redraw
                // happens for it.
                if (lastId1 == holder.getLayoutPosition())
                    return;
                onChange2(holder.getPosition());
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        // Emptying the list first means a second run of this method rebuilds the four options
        // rather than appending another four.
        list.removeAll(list);
        list.add(new AddressBean1("全部价格", "0", false, new ArrayList<>()));
        list.add(new AddressBean1("免费", "1", false, new ArrayList<>()));
        list.add(new AddressBean1("高到低", "2", false, new ArrayList<>()));
        list.add(new AddressBean1("低到高", "3", false, new ArrayList<>()));
        // lastId1 is 0 on the first showing and after each dismiss, so the first option starts
        // selected.
        list.get(lastId1).setSelete(true);

        adapter.setData(list);
        // Seeding ids and name from the selected option means pressing OK without tapping posts
        // that option, e.g. "0".
        ids = list.get(lastId1).getCode();
        name = list.get(lastId1).getName();
        LogUtils.e("wcg", "name=" + name);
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


    List<AddressBean1> list = new ArrayList<>();

    private FindAddressdapter2 adapter;
    /**
     * lastId1 is the index into list of the one option marked selected.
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
        // Clearing the adapter and resetting lastId1 to 0 makes the next initEventAndData start
        // from the first option.
        adapter.clear();
        lastId1 = 0;
        super.onDismiss(dialog);
    }

    /**
     * Moves the selection from lastId1 to pos. Both rows are redrawn so the old mark clears and
     * the new one appears. With lastId1 0 and pos 2, row 0 is unset, row 2 is set, and ids becomes
     * "2".
     */
    public void onChange2(int pos) {
        list.get(lastId1).setSelete(false);
        adapter.notifyItemChanged(lastId1);
        lastId1 = pos;
        list.get(pos).setSelete(true);
        adapter.notifyItemChanged(lastId1);
        ids = list.get(lastId1).getCode();
        name = list.get(lastId1).getName();
        LogUtils.e("wcg", "name=" + name);
    }
}
