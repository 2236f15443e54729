/*
 * A row holder for BaseRecyclerListAdapter that finds child views by id once and keeps them in a
 * SparseArray. Its setters look up a view through that cache, change it and return the holder, so
 * calls can be chained in convert(). Image setters load through Glide, using the Context the
 * holder was created with.
 */
package com.evsavia.nclr.base.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsavia.nclr.R;

/**
 * Row holder that caches the views it has looked up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to view. It fills in lazily and lives as long as the holder, across rebinds.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id not found in the row is stored as null, so the next call searches again and
        // returns null again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // A missing id throws NullPointerException here; the same holds for the other setters.
        tv.setText(text);
        return this;
    }

    /**
     * VISIBLE when visible, otherwise GONE.
     */
    public ViewHolder setVisibility(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Glide shows empty_img while loading, when the load fails and when url is null, so a row
        // never keeps an image from its previous binding.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.empty_img)
                        .error(R.mipmap.empty_img)
                        .fallback(R.mipmap.empty_img))
                .into(iv);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, int resId) {
        ImageView iv = getView(viewId);
        // This overload loads a drawable resource id and sets no placeholder.
        Glide.with(mContext).load(resId).into(iv);
        return this;
    }

    /**
     * Avatar: cropped to a circle, with the empty head as placeholder.
     */
    public ViewHolder setHeadImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.empty_head)
                        .error(R.mipmap.empty_head)
                        .fallback(R.mipmap.empty_head))
                .into(iv);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
