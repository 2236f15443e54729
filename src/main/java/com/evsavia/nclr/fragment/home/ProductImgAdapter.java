/*
 * Shows one image per PicSeleteBean row, loading its getUrls value with Glide into the item
 * layout's ImageView.
 */
package com.evsavia.nclr.fragment.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteBean;

public class ProductImgAdapter extends BaseRecyclerListAdapter<PicSeleteBean, ViewHolder> {


    @Override
    protected void convert(ViewHolder holder, PicSeleteBean item, int position) {
        ImageView mRight_icon = holder.getView(R.id.img_img);
        // The same empty_img drawable covers loading, failure and a null source. PREFER_RGB_565
        // asks for two bytes per pixel instead of four, and SIZE_ORIGINAL decodes at the image's
        // own size instead of the view's.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.empty_img)
                .dontAnimate()
                .error(R.mipmap.empty_img)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .fallback(R.mipmap.empty_img);

        Glide.with(holder.getContext())
                .load(item.getUrls())
                .apply(myOptions)
                .into(mRight_icon);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_imgs_list1;
    }
}
