/*
 * Stand-in written from the app's calls (fragment/home: HomeFragment, CollegeFragment, MarketFragment and their
 * section adapters); it replaces Alibaba vlayout (com.alibaba.android:vlayout), whose served builds use the old
 * support-library RecyclerView. The sections are joined by androidx ConcatAdapter in a vertical list.
 */
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several section adapters one after the other in one RecyclerView. The work is done by an androidx
 * ConcatAdapter (which joins the sections' items and view types and passes their change notifications on);
 * this class hands every call to it and adds each section's item spacing from its LayoutHelper.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ConcatAdapter concat = new ConcatAdapter(
            new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build());
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            RecyclerView.Adapter<?> section = holder.getBindingAdapter();
            int index = adapters.indexOf(section);
            if (index >= 0 && holder.getBindingAdapterPosition() > 0) {
                outRect.top = helpers.get(index).getItemSpacing();
            }
        }
    };

    /**
     * @param layoutManager the RecyclerView's layout manager (the sections need nothing more from it)
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        concat.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                setStateRestorationPolicy(concat.getStateRestorationPolicy());
            }
        });
    }

    /**
     * Replaces the sections; they are shown top to bottom in list order (null: none).
     */
    public void setAdapters(@Nullable List<Adapter> adapters) {
        for (Adapter old : this.adapters) {
            concat.removeAdapter(old);
        }
        this.adapters.clear();
        helpers.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                if (adapter != null && !this.adapters.contains(adapter)) {
                    LayoutHelper helper = adapter.onCreateLayoutHelper();
                    this.adapters.add(adapter);
                    helpers.add(helper);
                    concat.addAdapter(adapter);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return concat.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return concat.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return concat.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return concat.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        concat.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        concat.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter == this) {
            return localPosition;
        }
        return concat.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        concat.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return concat.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        concat.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        concat.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        concat.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(spacing);
        concat.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * A section of a DelegateAdapter: a plain RecyclerView adapter that also says how it is laid out.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
