/*
 * Provides a two-column region picker dialog that spans the screen width and is pinned to the top.
 * On open, it reads the asset citys.json into top-level AddressBean1 entries, each with a child
 * list. It flags entry 0 and that entry's child 0, then fills column one with all entries and
 * column two with the children of entry 0. Taps on either column run onChange1 or onChange2, which
 * keep lastId1, lastId2, the isSelete flags and ids/name in step. Confirm posts a FieldSeleteEvent
 * with the chosen child's code and name, while the other tappable areas post one with empty
 * strings. Every tap then closes the dialog, and onDismiss resets both indices.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldSeleteEvent;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:   选择地区--dialog
 */
public class FindAddressDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = "LogOutDialog";

    RecyclerView recycler_view_1;
    RecyclerView recycler_view_2;
    RecyclerView recycler_view_3;
    TextView tv_cancel;
    TextView tv_ok;
    View view_null;
    LinearLayout top_layout;

    /**
     * These values are read from the arguments and copied unchanged into every FieldSeleteEvent
     * this dialog posts.
     */
    private int typrTab;
    private int fromType;
    private int typrClick;
    private FindAddressAdapter1 adapter1;
    private FindAddressdapter2 adapter2;
    /**
     * Holds the parsed tree. It is the data for column one and the source of the child lists shown
     * in column two.
     */
    List<AddressBean1> list=new ArrayList<>();
    /**
     * Index of the selected top-level entry. lastId2 is the index of the selected child within
     * that entry's list. Both are 0 whenever the dialog opens.
     */
    private int lastId1=0;
    private int lastId2=0;
    /**
     * Code and name of the currently selected child. They are updated on every selection change
     * and sent when the user confirms.
     */
    String ids="0";
    String name="";

    @Override
    protected int getLayoutId() {
        // requestFeature only takes effect before the window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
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
        params.dimAmount = 0f;//背景不变暗

        // Sizes the window to the full screen width.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.FromTopDialog_Animation);
        window.setBackgroundDrawableResource(R.color.transparent);

        setCancelable(true);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Without arguments, all three values stay 0.
        if(getArguments()!=null){
            fromType = getArguments().getInt("fromType");
            typrTab=getArguments().getInt("typrtab");
            typrClick = getArguments().getInt("typrclick");
        }

        top_layout.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        view_null.setOnClickListener(this);

        recycler_view_3.setVisibility(View.GONE);

        adapter1=new FindAddressAdapter1(getContext());
        recycler_view_1.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recycler_view_1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object item) {
                LogUtils.e("wcg","pos="+holder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2);
                // Tapping the row that is already selected does nothing, so column two is not
                // reset to its first child.
                if(lastId1==holder.getLayoutPosition()){
                    return;
                }
                onChange1(holder.getPosition());

            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object item) {
                return false;
            }
        });
        adapter2=new FindAddressdapter2(getContext());
        recycler_view_2.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recycler_view_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object item) {
                LogUtils.e("wcg","pos="+holder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2);
                if(lastId2==holder.getLayoutPosition()){
                    return;
                }
                onChange2(holder.getPosition());

            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object item) {
                return false;
            }
        });
        // Empties the list so that reopening the dialog does not append a second copy of the
        // parsed entries.
        list.removeAll(list);
        String json=null;
        try {
            json = ConvertUtils.toString(MyApplication.getApplication().getAssets().open("citys.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        list.addAll(UniJsonUtil.getInstance().parseJsonArray(json, AddressBean1.class));
        // Entry 0 and its first child start as the selection. The list and that first child list
        // must both be non-empty, otherwise get throws here.
        list.get(lastId1).setSelete(true);
        list.get(lastId1).getChildList().get(lastId2).setSelete(true);
        adapter1.setData(list);
        // Index 0 matches lastId1 here, because lastId1 is always 0 when the dialog opens.
        adapter2.setData(list.get(0).getChildList());
        // Defaults to the first child, so confirming without any tap still sends a real code and
        // name.
        ids=list.get(lastId1).getChildList().get(lastId2).getCode();
        name=list.get(lastId1).getChildList().get(lastId2).getName();
        LogUtils.e("wcg","name="+name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
            case R.id.top_layout:
            case R.id.view_null:
                // Cancel, the top bar and the blank area all post the same event with empty code
                // and name.
                EventBus.getDefault().post(new FieldSeleteEvent(fromType,typrTab,typrClick,"",""));
                dismiss();
                break;
            case R.id.tv_ok:
                // Confirm posts the current selection. The dismiss call after the switch closes
                // the dialog for every handled view.
                EventBus.getDefault().post(new FieldSeleteEvent(fromType,typrTab,typrClick,ids,name));

                break;
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both adapters are cleared and the indices reset, so the next open starts again at the
        // first entry and its first child.
        adapter1.clear();
        adapter2.clear();
        lastId1=0;
        lastId2=0;
        super.onDismiss(dialog);
    }

    /**
     * 第一列点击事件
     * @param position
     */
    public void onChange1(int position){
        // Unflags the old entry and its selected child before moving, so each column keeps exactly
        // one flagged item. Example: with lastId1=2 and lastId2=3, tapping row 5 unflags entry 2
        // and its child 3, and refreshes row 2. It then sets lastId1=5 and lastId2=0, flags entry
        // 5 and its child 0, refreshes row 5, and loads entry 5's children into column two. Entry
        // 5 needs at least one child, otherwise get throws.
        list.get(lastId1).getChildList().get(lastId2).setSelete(false);
        list.get(lastId1).setSelete(false);

        adapter1.notifyItemChanged(lastId1);
        lastId1=position;
        lastId2=0;
        list.get(position).setSelete(true);
        list.get(lastId1).getChildList().get(lastId2).setSelete(true);

        adapter1.notifyItemChanged(lastId1);
        // Replaces column two's data with the new entry's children, so no single row in that
        // column has to be refreshed.
        adapter2.setData(list.get(lastId1).getChildList());
        ids=list.get(lastId1).getChildList().get(lastId2).getCode();
        name=list.get(lastId1).getChildList().get(lastId2).getName();
        LogUtils.e("wcg","name="+name);
    }

    /**
     * 第二列点击事件
     * @param position
     */
    public void onChange2(int position){
        // Only the child selection moves, and lastId1 stays as it is. Both the old and the new row
        // in column two are refreshed so that their selected state redraws.
        list.get(lastId1).getChildList().get(lastId2).setSelete(false);

        adapter2.notifyItemChanged(lastId2);
        lastId2=position;
        list.get(lastId1).getChildList().get(lastId2).setSelete(true);

        adapter2.notifyItemChanged(lastId2);
        ids= list.get(lastId1).getChildList().get(lastId2).getCode();
        name= list.get(lastId1).getChildList().get(lastId2).getName();
        LogUtils.e("wcg","name="+name);
    }
}
