/*
 * Renders one tappable row in a vlayout list that scrolls recent message texts in a
 * MarqueeTextView. Each setData call prepends a text to a capped history and rebuilds one joined
 * string, and the rebind then shows that string. Tapping the row opens the system message list.
 */
package com.evsavia.nclr.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.message.MessageSystemListFragment;
import com.evsavia.nclr.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class CollegeMessageAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private List<String> strlist = new ArrayList<>();
    private View ll_lay;
    private String str;
    private boolean booleans = false;
    private Context mContext;

    public CollegeMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The newest text goes first, and once the list passes 20 entries the oldest is dropped, so at
     * most 20 remain. The texts are joined with a run of spaces between them: after setData("a")
     * then setData("b"), str is b, spaces, then a.
     */
    public void setData(String str) {
        if (strlist == null) strlist = new ArrayList<>();
        strlist.add(0, str);
        if (strlist != null && strlist.size() > 20) {
            strlist.remove(strlist.size() - 1);
        }
        String sss = "";
        for (int i = 0; i < strlist.size(); i++) {
            if (sss.isEmpty()) {
                sss = strlist.get(i);
            } else {
                sss = sss + "            " + strlist.get(i);
            }
        }
        this.str = sss;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_college_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarqueeTextView tv_tt = (MarqueeTextView) holder.getView(R.id.tv_tt);

        tv_tt.setMarqueeNum(-1);
        // Before any setData call str is null, and an empty text is shown instead.
        tv_tt.setText(str == null ? "" : str);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from the application context rather than the row's own
                // context.
                RouterFragmentActivity.start(MyApplication.getApplication(), true, MessageSystemListFragment.class);
            }
        });


    }

    /**
     * Stores the flag and asks for a rebind of the single row.
     */
    public void setVisibility(boolean lay) {
        booleans = lay;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, however many texts the history holds.
        return 1;
    }

    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }
}
