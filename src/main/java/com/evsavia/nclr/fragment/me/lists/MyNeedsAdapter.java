/*
 * Binds each NeedsBean to an item_find_project row. Area, time, description, an accept label from
 * isOtherPlace, expected days, size, budget and poster name are set as text. The non-empty
 * category and domain names fill a nested horizontal list. The bean's status decides which of
 * three coloured badges and the end image are shown. setType rebinds all rows through
 * notifyDataSetChanged.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.FindProjectItemsAdapter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;

import java.util.ArrayList;
import java.util.List;

public class MyNeedsAdapter extends BaseRecyclerListAdapter<NeedsBean, ViewHolder> {
	private int type = 0;
	private Context mContext;
	private int fromType;

	/**
	 * Only the context is stored here; fromType gets its value later through setType.
	 */
	public MyNeedsAdapter(Context context, int fromType, int type) {
		mContext = context;
	}

	/**
	 * Stores fromType and rebinds every visible row; the type argument is not stored.
	 */
	public void setType(int fromType, int type) {
		this.fromType = fromType;
		notifyDataSetChanged();
	}

	@Override
	protected int getItemViewLayoutId() {
		return R.layout.item_find_project;
	}


	@Override
	protected void convert(final ViewHolder holder, final NeedsBean projectBean, final int position) {
		holder.setText(R.id.tv_tt, projectBean.getAreaName());
		holder.setText(R.id.tv_times, projectBean.getCreateTime());
		holder.setText(R.id.tv_title, projectBean.getDescription());
		// Any value other than 0 shows the accepting label.
		if (projectBean.isOtherPlace() == 0) {
			holder.setText(R.id.tv_ydsj, "不接受");
		} else {
			holder.setText(R.id.tv_ydsj, "接受");
		}
		// Example: expectDays 15 is shown as "15天".
		holder.setText(R.id.tv_qwgq, projectBean.getExpectDays() + "天");
		if (!TextUtils.isEmpty(projectBean.getSize())) {
			holder.setText(R.id.tv_xqlj, "" + projectBean.getSize());
		} else {
			holder.setText(R.id.tv_xqlj, "");
		}

		// A budget that parses to zero, such as "0" or "0.0", shows the negotiable label, and
		// "12.5" shows "12.5万". A non-numeric budget makes Double.valueOf throw
		// NumberFormatException while the row is bound.
		if (!TextUtils.isEmpty(projectBean.getBudget()) && Double.valueOf(projectBean.getBudget()) != 0) {
			holder.setText(R.id.tv_ysjg, projectBean.getBudget() + "万");
		} else {
			holder.setText(R.id.tv_ysjg, "面议");
		}
		holder.setText(R.id.tv_name, projectBean.getNickname());
		// Filled in a fixed order (category, then domain one, two and three), skipping null or
		// empty names, so it holds 0 to 4 tags.
		List<String> mandSpaceList = new ArrayList<>();

		if (!TextUtils.isEmpty(projectBean.getCategoryName())) {
			mandSpaceList.add("" + projectBean.getCategoryName());
		}

		if (!TextUtils.isEmpty(projectBean.getDomainNameOne())) {
			mandSpaceList.add("" + projectBean.getDomainNameOne());
		}

		if (!TextUtils.isEmpty(projectBean.getDomainNameTwo())) {
			mandSpaceList.add("" + projectBean.getDomainNameTwo());
		}

		if (!TextUtils.isEmpty(projectBean.getDomainNameThree())) {
			mandSpaceList.add("" + projectBean.getDomainNameThree());
		}

		// A new inner adapter and layout manager are created on every bind, so a recycled row
		// never keeps the previous item's tags.
		FindProjectItemsAdapter findProjectItemsAdapter = new FindProjectItemsAdapter(mContext);
		RecyclerView recyclerView = holder.getView(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
		recyclerView.setAdapter(findProjectItemsAdapter);
		findProjectItemsAdapter.setData(mandSpaceList);

		final TextView tvTypeBlue = holder.getView(R.id.tv_type_bule);
		final TextView tvTypeYellow = holder.getView(R.id.tv_type_yellow);
		final TextView tvTypeRed = holder.getView(R.id.tv_type_red);
		ImageView imageView = holder.getView(R.id.img_ends);


		// The field is overwritten with each row's status, so after binding it holds the last
		// bound row's status.
		type = projectBean.getStatus();
		// Every branch sets all four views explicitly because rows are recycled. A status outside
		// 0 to 9 matches no branch and leaves the views as the previous item set them.
		if (type == 0) {
			tvTypeBlue.setVisibility(View.GONE);
			tvTypeYellow.setVisibility(View.GONE);
			tvTypeRed.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		} else if (type == 1) {//审核中
			tvTypeBlue.setVisibility(View.GONE);
			tvTypeYellow.setVisibility(View.VISIBLE);
			tvTypeRed.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			tvTypeYellow.setText("审核中");
		} else if (type == 2) {//招标中
			tvTypeBlue.setVisibility(View.VISIBLE);
			tvTypeYellow.setVisibility(View.GONE);
			tvTypeRed.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			tvTypeBlue.setText("招标中");
		} else if (type == 3) {//进行中
			tvTypeBlue.setVisibility(View.VISIBLE);
			tvTypeYellow.setVisibility(View.GONE);
			tvTypeRed.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			tvTypeBlue.setText("进行中");
		} else if (type == 4 || type == 8 || type == 9) {//异常
			tvTypeBlue.setVisibility(View.GONE);
			tvTypeYellow.setVisibility(View.GONE);
			tvTypeRed.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			tvTypeRed.setText("异常");
		} else if (type == 5) {//待验收
			tvTypeBlue.setVisibility(View.GONE);
			tvTypeYellow.setVisibility(View.VISIBLE);
			tvTypeRed.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			tvTypeYellow.setText("待验收");
		} else if (type == 6) {//待评价
			tvTypeBlue.setVisibility(View.GONE);
			tvTypeYellow.setVisibility(View.VISIBLE);
			tvTypeRed.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			tvTypeYellow.setText("待评价");
		} else if (type == 7) {//已结束
			tvTypeBlue.setVisibility(View.GONE);
			tvTypeYellow.setVisibility(View.GONE);
			tvTypeRed.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
			tvTypeRed.setText("已结束");
		}

	}


	public void addAttention(long createId) {
	}
}
