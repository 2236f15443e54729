/*
 * Shows a three-column cascading picker that drops from the top of the screen: level-one FieldBean
 * entries, their FieldBean2 children, and those children's FieldBean3 children, all taken from the
 * FieldResult in the arguments. The indices lastId1, lastId2 and lastId3 form the current path. A
 * click in a column clears the isSelete flags along the old path, moves the index, flags the new
 * path and repoints the deeper adapters. ids and name follow the leaf each time the path changes,
 * tv_ok posts them in a FieldSeleteEvent, and onDismiss clears the flags and resets the path to
 * 0,0,0.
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

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldBean;
import com.evsavia.nclr.activity.login.FieldBean2;
import com.evsavia.nclr.activity.login.FieldBean3;
import com.evsavia.nclr.activity.login.FieldSeleteEvent;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.result.FieldResult;
import com.evsavia.nclr.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindFieldDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = "LogOutDialog";


    @BindView(R.id.recycler_view_1)
    RecyclerView recycler_view_1;
    @BindView(R.id.recycler_view_2)
    RecyclerView recycler_view_2;
    @BindView(R.id.recycler_view_3)
    RecyclerView recycler_view_3;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.view_null)
    View view_null;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.tab_top)
    TabLayout tab;


    /**
     * One adapter per column; the second and third are given the child lists of the current path
     * through setData rather than rebuilt.
     */
    private FindFieldAdapter1 adapter1;
    private FindFieldAdapter2 adapter2;
    private FindFieldAdapter3 adapter3;


    /**
     * Level-one entries loaded from bean in initEventAndData; every path lookup below starts from
     * this list.
     */
    List<FieldBean> list=new ArrayList<>();
    private FieldResult bean;
    /**
     * Row index selected in columns one, two and three: lastId2 indexes
     * list.get(lastId1).getSon(), and lastId3 indexes that entry's son list.
     */
    private int lastId1=0;
    private int lastId2=0;
    private int lastId3=0;

    @Override
    protected int getLayoutId() {
        //去掉Dialog标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_field;
    }
    /**
     * Read from the arguments; the value 1 hides the tab row, and any other value, including a
     * missing 0, shows it.
     */
    private int types;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Styles the window once it exists: no dimming behind it, full display width, anchored top and
     * centre, the FromTopDialog_Animation style and a transparent background, so only the layout's
     * own views are visible.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window=getDialog().getWindow();

        WindowManager.LayoutParams params=window.getAttributes();
        params.dimAmount = 0.0f;
        params.width=getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        //设置Dialog背景
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.FromTopDialog_Animation);
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
    }




    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Without arguments the four ints stay 0 and bean stays null, so the tab row is shown and
        // no data is loaded.
        if(getArguments()!=null){
            fromType=getArguments().getInt("fromType");
            typrTab=getArguments().getInt("typrtab");
            typrClick=getArguments().getInt("typrclick");
            types=getArguments().getInt("types");
            bean=(FieldResult) getArguments().getSerializable("bean");
        }
        if(types==1){
            tab.setVisibility(View.GONE);
        }else{
            tab.setVisibility(View.VISIBLE);
        }
        // Taps on top_layout, view_null and tv_cancel all end the dialog with an empty selection;
        // see onClick.
        top_layout.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        view_null.setOnClickListener(this);
        adapter1=new FindFieldAdapter1(getContext());
        recycler_view_1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recycler_view_1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                LogUtils.e("wcg","pos="+holder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
                // A tap on the row that is already selected is ignored, so the path and the deeper
                // columns stay unchanged.
                if(lastId1==holder.getLayoutPosition()){
                    return;
                }
                onChange1(holder.getPosition());
            }
            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        adapter2=new FindFieldAdapter2(getContext());
        recycler_view_2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recycler_view_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                //便利选中变色
                LogUtils.e("wcg","pos="+holder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
                // Same-row taps are ignored; otherwise onChange2 moves the second-level selection
                // and resets column three to its first row.
                if(lastId2==holder.getLayoutPosition()){
                    return;
                }
                onChange2(holder.getPosition());
            }
            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });


        adapter3=new FindFieldAdapter3(getContext());
        recycler_view_3.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recycler_view_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                LogUtils.e("wcg","pos="+holder.getLayoutPosition()+" lastId1="+lastId1+" lastId2="+lastId2+" lastId3="+lastId3);
                //遍历选中变色
                if(lastId3==holder.getLayoutPosition()){
                    return;
                }
                // Only the leaf changes here. The old leaf flag is cleared and its row redrawn,
                // then the tapped row is flagged and redrawn, and its id and name are stored for
                // tv_ok. Columns one and two are not touched.
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(false);
                adapter3.notifyItemChanged(lastId3);
                //选中
                lastId3=holder.getPosition();
                list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);
                adapter3.notifyItemChanged(lastId3);
                ids=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
                name=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
            }
            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        //清空集合
       list.removeAll(list);
        // Without a bean the list stays empty and no column receives data; onDismiss checks
        // isEmpty for this case.
        if(bean!=null){
            list.addAll(bean.getData());
            // Each second-level entry with a null or empty son list is given a single unselected
            // FieldBean3 built from its own domain name and id. This keeps the lookup
            // getSon().get(j).getSon().get(0) valid, so picking such an entry makes it its own
            // leaf. Example: a FieldBean2 with id 7 and no children gets one child carrying id 7.
            for(int i=0;i<list.size();i++){
                for(int j=0;j<list.get(i).getSon().size();j++){
                    if(list.get(i).getSon().get(j).getSon()==null||list.get(i).getSon().get(j).getSon().size()==0){
                        List<FieldBean3> sonList=new ArrayList<>();
                        sonList.add(new FieldBean3(list.get(i).getSon().get(j).getDomainName(),list.get(i).getSon().get(j).getDomainId(),false));
                        list.get(i).getSon().get(j).setSon(sonList);
                    }
                }
            }
            //赋值
            list.get(lastId1).setSelete(true);
            // Together with the level-one flag above, this flags the starting path 0,0,0. The
            // indices are 0 here, either from their initialisers or from the reset in onDismiss.
            list.get(lastId1).getSon().get(lastId2).setSelete(true);
            list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);
            adapter1.setData(list);
            // Columns two and three show the children of entry 0, which matches lastId1 and
            // lastId2 at this point.
            adapter2.setData(list.get(0).getSon());
            adapter3.setData(list.get(0).getSon().get(0).getSon());
            // Preloads the first leaf, so pressing tv_ok without tapping any row returns that
            // entry.
            ids=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
            name=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
            LogUtils.e("wcg","ids="+ids+"name="+name);
        }
    }
    private int typrTab;
    private int typrClick;
    private int fromType;
    /**
     * Id and name of the leaf on the current path, sent only by tv_ok.
     */
    int ids=0;
    String name="";
    @Override
    public void onClick(View v) {
        // Each of the four targets posts a FieldSeleteEvent with the fromType, typrTab and
        // typrClick received in the arguments. The cancel-style taps send empty id and name, while
        // tv_ok sends ids as a string, for example 12 becomes "12", along with name.
        switch (v.getId()){
            case R.id.top_layout:
            case R.id.view_null:
            case R.id.tv_cancel:
                EventBus.getDefault().post(new FieldSeleteEvent(fromType,typrTab,typrClick,"",""));
                break;
            case R.id.tv_ok:
                EventBus.getDefault().post(new FieldSeleteEvent(fromType,typrTab,typrClick,ids+"",name));
                break;
        }
        // Runs for every target after the event is posted, which leads to onDismiss below.
        dismiss();
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //取消选中
        if(!list.isEmpty()){
            list.get(lastId1).setSelete(false);
            list.get(lastId1).getSon().get(lastId2).setSelete(false);
            list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(false);
        }
        adapter1.clear();
        adapter2.clear();
        adapter3.clear();
        // initEventAndData relies on these zeros when it flags and shows the first path.
        lastId1=0;
        lastId2=0;
        lastId3=0;
        super.onDismiss(dialog);
    }


    /**
     * Moves the level-one selection. It clears the flags on the whole old path and redraws the old
     * row, sets the path to position,0,0, flags all three levels, redraws the new row and hands
     * columns two and three the new children. Example: from path 2,1,3, a tap on row 0 clears
     * those three flags and selects 0,0,0, with ids and name taken from the first leaf of entry 0.
     */
    public void onChange1(int position) {
        list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(false);
        list.get(lastId1).getSon().get(lastId2).setSelete(false);
        list.get(lastId1).setSelete(false);
        adapter1.notifyItemChanged(lastId1);
        lastId1=position;
        lastId2=0;
        lastId3=0;
        list.get(lastId1).setSelete(true);
        list.get(lastId1).getSon().get(lastId2).setSelete(true);
        list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);
        adapter1.notifyItemChanged(lastId1);
        adapter2.setData(list.get(lastId1).getSon());
        adapter3.setData(list.get(lastId1).getSon().get(lastId2).getSon());
        ids=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
        name=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
        LogUtils.e("wcg","ids="+ids+"name="+name);
    }
    /**
     * Works like onChange1 one level down. lastId1 is kept, lastId2 becomes position and lastId3
     * falls back to 0, and column three receives the new entry's son list. Example: from path
     * 1,2,4, a tap on row 0 in column two gives path 1,0,0.
     */
    public void  onChange2(int position){
        //遍历选中变色
        list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(false);
        list.get(lastId1).getSon().get(lastId2).setSelete(false);
        adapter2.notifyItemChanged(lastId2);
        //选中
        lastId2=position;
        lastId3=0;
        list.get(lastId1).getSon().get(lastId2).setSelete(true);
        list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).setSelete(true);
        adapter2.notifyItemChanged(lastId2);
        adapter3.setData(list.get(lastId1).getSon().get(lastId2).getSon());
        ids=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainId();
        name=list.get(lastId1).getSon().get(lastId2).getSon().get(lastId3).getDomainName();
        LogUtils.e("wcg","name="+name);
    }
}
