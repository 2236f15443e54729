/*
 * Supplies one list item with up to six icons taken from the makerOne to makerSix entries of a
 * CollegeHomeBean. setData stores the bean and redraws the item. onBindViewHolder shows an icon
 * only when its entry is non-null, then gives each of the six views a click listener. That
 * listener opens SearchListFragment with the entry's type, category, domain and search values.
 * CollegeFragment creates this adapter, calls setData and places it after the news section in its
 * DelegateAdapter list.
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
import com.evsavia.nclr.fragment.search.SearchListFragment;

public class CollegeIconAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private boolean booleans = false;
    private Context mContext;
    private View ll_lay;
    private CollegeHomeBean bean;

    public CollegeIconAdapter(Context context) {
        mContext = context;
    }


    /**
     * Must be called before the item is bound, because onBindViewHolder dereferences bean without
     * a null check; CollegeFragment does this before attaching the adapter list to the
     * RecyclerView.
     */
    public void setData(CollegeHomeBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper with divider height 1 lays out the single item.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);

        return linearLayoutHelper;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView adds the item view itself.
        return new ViewHolder(viewGroup.getContext(), LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_colle_icon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        // Every slot follows one rule: a non-null entry loads its image URL and shows the view, a
        // null entry hides it; the "" + turns a null image URL into the text "null".
        if (bean.getMakerOne() != null) {
            holder.setImageByUrl(R.id.img_icon0, "" + bean.getMakerOne().getImage());
            holder.setVisibility(R.id.img_icon0, true);
        } else {
            holder.setVisibility(R.id.img_icon0, false);
        }

        if (bean.getMakerTwo() != null) {
            holder.setImageByUrl(R.id.img_icon1, "" + bean.getMakerTwo().getImage());
            holder.setVisibility(R.id.img_icon1, true);
        } else {
            holder.setVisibility(R.id.img_icon1, false);
        }

        if (bean.getMakerThree() != null) {
            holder.setImageByUrl(R.id.img_icon2, "" + bean.getMakerThree().getImage());
            holder.setVisibility(R.id.img_icon2, true);
        } else {
            holder.setVisibility(R.id.img_icon2, false);
        }

        if (bean.getMakerFour() != null) {
            holder.setImageByUrl(R.id.img_icon3, "" + bean.getMakerFour().getImage());
            holder.setVisibility(R.id.img_icon3, true);
        } else {
            holder.setVisibility(R.id.img_icon3, false);
        }
        if (bean.getMakerFive() != null) {
            holder.setImageByUrl(R.id.img_icon4, "" + bean.getMakerFive().getImage());
            holder.setVisibility(R.id.img_icon4, true);
        } else {
            holder.setVisibility(R.id.img_icon4, false);
        }
        if (bean.getMakerSix() != null) {
            holder.setImageByUrl(R.id.img_icon5, "" + bean.getMakerSix().getImage());
            holder.setVisibility(R.id.img_icon5, true);
        } else {
            holder.setVisibility(R.id.img_icon5, false);
        }
        // The listeners read bean when tapped, not when bound, so after a later setData they use
        // the newer bean. They are set on all six views, whatever was shown or hidden above. Each
        // passes 3 first, then the entry's fields, with category and domain names prefixed by ""
        // so null becomes "null".
        holder.setOnClickListener(R.id.img_icon0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RouterFragmentActivity.start(holder.getContext(),
                        true,
                        SearchListFragment.class,
                        3,
                        bean.getMakerOne().getType(),
                        bean.getMakerOne().getCategoryId(),
                        "" + bean.getMakerOne().getCategoryName(),
                        bean.getMakerOne().getDomainId(),
                        "" + bean.getMakerOne().getDomainName(),
                        bean.getMakerOne().getSearch()
                );
            }
        });

        holder.setOnClickListener(R.id.img_icon1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(),
                        true,
                        SearchListFragment.class,
                        3,
                        bean.getMakerTwo().getType(),
                        bean.getMakerTwo().getCategoryId(),
                        "" + bean.getMakerTwo().getCategoryName(),
                        bean.getMakerTwo().getDomainId(),
                        "" + bean.getMakerTwo().getDomainName(),
                        bean.getMakerTwo().getSearch()
                );

            }
        });

        holder.setOnClickListener(R.id.img_icon2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(),
                        true,
                        SearchListFragment.class,
                        3,
                        bean.getMakerThree().getType(),
                        bean.getMakerThree().getCategoryId(),
                        "" + bean.getMakerThree().getCategoryName(),
                        bean.getMakerThree().getDomainId(),
                        "" + bean.getMakerThree().getDomainName(),
                        bean.getMakerThree().getSearch()
                );
            }
        });

        holder.setOnClickListener(R.id.img_icon3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(),
                        true,
                        SearchListFragment.class,
                        3,
                        bean.getMakerFour().getType(),
                        bean.getMakerFour().getCategoryId(),
                        "" + bean.getMakerFour().getCategoryName(),
                        bean.getMakerFour().getDomainId(),
                        "" + bean.getMakerFour().getDomainName(),
                        bean.getMakerFour().getSearch()
                        );
            }
        });

        holder.setOnClickListener(R.id.img_icon4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(),
                        true,
                        SearchListFragment.class,
                        3,
                        bean.getMakerFive().getType(),
                        bean.getMakerFive().getCategoryId(),
                        "" + bean.getMakerFive().getCategoryName(),
                        bean.getMakerFive().getDomainId(),
                        "" + bean.getMakerFive().getDomainName(),
                        bean.getMakerFive().getSearch()
                        );
            }
        });
        holder.setOnClickListener(R.id.img_icon5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(),
                        true,
                        SearchListFragment.class,
                        3,
                        bean.getMakerSix().getType(),
                        bean.getMakerSix().getCategoryId(),
                        "" + bean.getMakerSix().getCategoryName(),
                        bean.getMakerSix().getDomainId(),
                        "" + bean.getMakerSix().getDomainName(),
                        bean.getMakerSix().getSearch()
                        );
            }
        });

    }

    public void setVisibility(boolean booleans) {
        this.booleans = booleans;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        // Always exactly one item, whatever the bean holds, so the section keeps its place even
        // when all six entries are null and every icon is hidden.
        return 1;
    }

    /**
     * 换一换
     */

    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }

}
