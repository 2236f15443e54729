/*
 * Shows one image per row, loading each URL string with Glide into img_img.
 */
package com.evsavia.nclr.fragment.find.article;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class ArticleImgAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_imgs_list;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ImageView imgview = holder.getView(R.id.img_img);
        // Decodes at the source's full size in RGB_565, which uses two bytes per pixel instead of
        // four. empty_img shows while loading, on failure and for a null URL, and no transition
        // animation runs.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.empty_img)
                .dontAnimate()
                .error(R.mipmap.empty_img)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .fallback(R.mipmap.empty_img);
        Glide.with(holder.getContext()).load(item).apply(options).into(imgview);
    }
}
