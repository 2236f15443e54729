/*
 * Supplies the row layout and String item type for the fragment's search result list, which the
 * fragment's base list class creates through createAdapter.
 */
package com.evsavia.nclr.fragment.search;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class SearchListAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_search_list_1;
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
    }

    public void addAttention(long companyId) {
    }

}
