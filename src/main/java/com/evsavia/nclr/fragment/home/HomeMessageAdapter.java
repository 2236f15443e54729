/*
 * Shows system messages as one scrolling marquee line; tapping the line opens the system message
 * list. setData adds a message at the head of a list capped at 20, then rebuilds the joined string
 * the view displays. Messages are joined with a run of twelve spaces. getItemCount is fixed at 1,
 * so the block is a single view.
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

public class HomeMessageAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private Context mContext;
    private String str;
    private View ll_lay;
    private List<String> strlist;
    private boolean booleans = false;

    public HomeMessageAdapter(Context context) {
        strlist = new ArrayList<>();
        mContext = context;
    }

    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }

    public void setData(String msg) {
        if (strlist == null) {
            strlist = new ArrayList<>();
        }
        // Inserting at index 0 keeps the newest message first. Adding "c" to [b, a] gives [c, b,
        // a], shown as c, b, a with the space runs between them.
        strlist.add(0, msg);
        // keep at most 20 messages, dropping the oldest
        if (strlist != null && strlist.size() > 20) {
            // Only one element is added per call, so removing the last one keeps the size at 20 or
            // less.
            strlist.remove(strlist.size() - 1);
        }
        str = "";
        for (int i = 0; i < strlist.size(); i++) {
            // The check looks at the text built so far, not at the entry. An empty entry at the
            // head is skipped without a separator. An empty entry later on adds a trailing run of
            // spaces: ["x", ""] becomes "x" followed by twelve spaces.
            if (str.isEmpty()) {
                str = strlist.get(i);
            } else {
                str = str + "            " + strlist.get(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_home_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MarqueeTextView itemTvDescription = (MarqueeTextView) holder.getView(R.id.tv_tt);
        itemTvDescription.setMarqueeNum(-1);
        // Shows an empty line if setData has never been called.
        itemTvDescription.setText(str == null ? "" : str);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the application object rather than the holder's
                // context.
                RouterFragmentActivity.start(MyApplication.getApplication(), true, MessageSystemListFragment.class);
            }
        });
    }

    public void setVisibility(boolean booleans) {
        this.booleans = booleans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
