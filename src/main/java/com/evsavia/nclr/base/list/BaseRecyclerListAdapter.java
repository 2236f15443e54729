/*
 * Keeps a private copy of the rows and maps RecyclerView adapter positions onto indexes into that
 * copy, shifted by one when a header view is set. The same mapping feeds two paths:
 * onBindViewHolder passes each data row to convert(), and the click listeners attached in
 * onCreateViewHolder look up the current row when a tap arrives. The header is one caller-supplied
 * View, wrapped in a holder and never bound.
 */
package com.evsavia.nclr.base.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter: inflates getItemViewLayoutId() for every row, binds it in convert()
 * and reports row clicks. An optional header view sits at adapter position 0; convert() and the
 * click listener always get the index into the data list.
 */
public abstract class BaseRecyclerListAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The header view type starts here and is raised by one each time a different header is set.
     * Each new header therefore gets a type the RecyclerView has not cached, and a pooled holder
     * of the old header is never reused for it. Counting up from MIN_VALUE stays far below
     * TYPE_ITEM (0).
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_ITEM = 0;

    private final List<T> mData = new ArrayList<>();
    private View mHeaderView;
    private int mHeaderViewType = TYPE_HEADER;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, Object data);

        boolean onItemLongClick(View view, ViewHolder holder, Object data);
    }

    public BaseRecyclerListAdapter() {
    }

    protected abstract void convert(VH holder, T item, int position);

    protected abstract int getItemViewLayoutId();

    /**
     * Replaces the rows with a copy of list (null means no rows).
     */
    public void setData(List<T> list) {
        // The guard is needed when getData() is passed back in: clearing mData first would empty
        // the source before addAll copied it, and every row would be lost.
        if (list != mData) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own row list; callers that change it call notifyDataSetChanged().
     */
    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        if (headerView != mHeaderView) {
            // A new view type forces onCreateViewHolder to run for the new header; setting the
            // same view again keeps its type.
            mHeaderViewType++;
        }
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header and 5 rows this gives 6 positions: 0 is the header and 1..5 are the rows.
        return mData.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return mHeaderViewType;
        }
        return TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == mHeaderViewType) {
            // A View can have only one parent, and an earlier holder may still hold the header.
            // Detaching it first keeps RecyclerView from throwing when it adds the header again.
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            return (VH) new ViewHolder(parent.getContext(), mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutId(), parent, false);
        final VH holder = (VH) new ViewHolder(parent.getContext(), view);
        // The listeners are attached once per holder and look up the row only when clicked. A
        // recycled or moved holder therefore reports the row it shows now, not the row it was
        // created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = dataIndexOf(holder);
                if (mOnItemClickListener != null && index >= 0) {
                    mOnItemClickListener.onItemClick(v, holder, mData.get(index));
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = dataIndexOf(holder);
                if (mOnItemClickListener != null && index >= 0) {
                    return mOnItemClickListener.onItemLongClick(v, holder, mData.get(index));
                }
                return false;
            }
        });
        return holder;
    }

    private int dataIndexOf(RecyclerView.ViewHolder holder) {
        // NO_POSITION occurs while a change is pending layout or after the row was removed; the
        // click is then ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        // Example: with a header, adapter position 3 gives index 2. Without a header, position 3
        // gives index 3. Any result outside 0..size-1 becomes -1.
        int index = position - headerCount();
        return index >= 0 && index < mData.size() ? index : -1;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) == mHeaderViewType) {
            return;
        }
        // Same offset as dataIndexOf. With a header, position 1 binds mData.get(0) and passes
        // index 0 to convert().
        int index = position - headerCount();
        convert(holder, mData.get(index), index);
    }
}
