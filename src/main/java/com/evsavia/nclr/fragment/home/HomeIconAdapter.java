/*
 * Draws the home screen's five-icon row as a single vlayout item. It also routes each icon tap to
 * its own screen. setData stores the HomeBean and asks for a redraw, so it must be called before
 * the first bind. onBindViewHolder shows or hides each icon by whether its section exists in the
 * bean, then sets all five click handlers. The last two handlers pass the fields of the show and
 * resource sections to the search list screen.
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
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.me.wallet.AuthenticationFragment;
import com.evsavia.nclr.fragment.search.SearchListFragment;

public class HomeIconAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private Context mContext;
    private View ll_lay;
    private HomeBean bean;
    private boolean booleans = false;

    public HomeIconAdapter(Context context) {
        mContext = context;
    }

    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }

    public void setData(HomeBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays this block out as a linear list. With getItemCount fixed at 1, the row is one view
        // holder.
        return new LinearLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_home_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each icon follows the same rule: a present section sets the image and shows the view, a
        // null section hides it. String concatenation turns a null image value into the text
        // "null" rather than a null URL.
        if (bean.getSupply() != null) {
            holder.setImageByUrl(R.id.img_icon0, "" + bean.getSupply().getImage());
            holder.setVisibility(R.id.img_icon0, true);
        } else {
            holder.setVisibility(R.id.img_icon0, false);
        }

        if (bean.getCommunity() != null) {
            holder.setImageByUrl(R.id.img_icon1, "" + bean.getCommunity().getImage());
            holder.setVisibility(R.id.img_icon1, true);
        } else {
            holder.setVisibility(R.id.img_icon1, false);
        }

        if (bean.getAuthentication() != null) {
            holder.setImageByUrl(R.id.img_icon2, "" + bean.getAuthentication().getImage());
            holder.setVisibility(R.id.img_icon2, true);
        } else {
            holder.setVisibility(R.id.img_icon2, false);
        }

        if (bean.getShow() != null) {
            holder.setImageByUrl(R.id.img_icon3, "" + bean.getShow().getImage());
            holder.setVisibility(R.id.img_icon3, true);
        } else {
            holder.setVisibility(R.id.img_icon3, false);
        }

        if (bean.getResource() != null) {
            holder.setImageByUrl(R.id.img_icon4, "" + bean.getResource().getImage());
            holder.setVisibility(R.id.img_icon4, true);
        } else {
            holder.setVisibility(R.id.img_icon4, false);
        }

        // The handlers are set on every bind, replacing the previous ones. They read the bean when
        // the user taps, not when the view is bound.
        holder.setOnClickListener(R.id.img_icon0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(), true, MarketFragment.class);
            }
        });
        holder.setOnClickListener(R.id.img_icon1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(), true, CollegeFragment.class);
            }
        });
        holder.setOnClickListener(R.id.img_icon2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(), true, AuthenticationFragment.class);
            }
        });
        holder.setOnClickListener(R.id.img_icon3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search list with 3 followed by the show section's type, category id,
                // category name, domain id, domain name and search value, in that order. The two
                // names are concatenated with "" and so passed as strings.
                RouterFragmentActivity.start(holder.getContext(), true, SearchListFragment.class, 3, bean.getShow().getType(), bean
                        .getShow().getCategoryId(), "" + bean.getShow().getCategoryName(), bean.getShow().getDomainId(), "" + bean
                                .getShow()
                        .getDomainName(), bean.getShow().getSearch());
            }
        });

        holder.setOnClickListener(R.id.img_icon4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same argument layout as the show icon, taken from the resource section instead.
                RouterFragmentActivity.start(holder.getContext(), true, SearchListFragment.class, 3, bean.getResource().getType(), bean
                        .getResource().getCategoryId(), "" + bean.getResource().getCategoryName(), bean.getResource().getDomainId(), ""
                        + bean.getResource()
                        .getDomainName(), bean.getResource().getSearch());
            }
        });
    }

    public void setVisibility(boolean booleans) {
        this.booleans = booleans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one item, so the whole icon row lives in one view holder.
        return 1;
    }

}
