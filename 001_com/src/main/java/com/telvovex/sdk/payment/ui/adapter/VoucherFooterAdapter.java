/*
 * Binds vouchers plus one trailing footer row whose state depends on hasMore. Positions that pass
 * isValidPosition use view type 1 and a VoucherItemHolder; the position one past the end uses type
 * 2 and a FooterViewHolder. onBindViewHolder repeats the same test to choose its cast. Only rule
 * expansion is interactive: VoucherFooterExpandListener edits expandedPositions and rebinds the
 * affected rows.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.R;
import com.telvovex.sdk.payment.ui.model.VoucherState;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Voucher list with one trailing footer row. Rows expand like VoucherAdapter's, but no check icon
 * or bottom margin is set.
 */
public class VoucherFooterAdapter extends Adapter<ViewHolder> {

	final static String TAG = VoucherFooterAdapter.class.getName();
	private Context context;
	/**
	 * Package-visible for VoucherFooterExpandListener, which leaves at most one position in it
	 * after each click.
	 */
	ArrayList<Integer> expandedPositions;
	private List<KSAppActiveVoucherUserEntity> vouchers;
	/**
	 * Chooses the footer's state when it is bound: false calls showEnd and true calls showLoading.
	 */
	private boolean hasMore;

	/**
	 * Counts vouchers only, while getItemCount adds the footer, so with 4 vouchers this returns 4
	 * and getItemCount returns 5.
	 */
	public final int getCount() {
		return vouchers.size();
	}
	public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
		this.expandedPositions = expandedPositions;
	}
	/**
	 * Replaces the list without notifying, so the caller must refresh the RecyclerView.
	 */
	public final void setVouchers(List<KSAppActiveVoucherUserEntity> vouchers) {
		this.vouchers = vouchers;
	}
	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	public VoucherFooterAdapter() {
		vouchers = new ArrayList<KSAppActiveVoucherUserEntity>();
		expandedPositions = new ArrayList<Integer>();
	}
	/**
	 * With 4 vouchers, position 4 fails the test and is the footer; negative positions fail too.
	 */
	public final boolean isValidPosition(int position) {
		return position < vouchers.size() && position >= 0;
	}
	@Override
	public int getItemCount() {
		// The footer is always present, even with no vouchers.
		return vouchers.size() + 1;
	}
	@Override
	public int getItemViewType(int position) {
		return isValidPosition(position) ? 1 : 2;
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Uses the same test as getItemViewType, so the cast below matches the holder that was
		// created.
		if (isValidPosition(position)) {
			Logger.d(TAG, "coupon item show!");
			Logger.d(TAG, "position=" + position);
			KSAppActiveVoucherUserEntity entity = vouchers.get(position);
			getVoucherHolder(holder).getVoucherView1().setText(VoucherState.getVoucherPriceText(entity));
			getVoucherHolder(holder).getTitleView().setText(VoucherState.getVoucherTitle(entity));
			// Resources come from the context saved in onCreateViewHolder.
			getVoucherHolder(holder).getMinRuleView().setText(VoucherState.getMinMoneyText(entity, context.getResources()));
			getVoucherHolder(holder).getTimeView().setText(VoucherState.getValidTimeText(entity, context.getResources()));
			getVoucherHolder(holder).getRuleView().setText(VoucherState.getVoucherDesc(entity));
			
			// Both branches set state because holders are recycled.
			if (expandedPositions.contains(position)) {
				getVoucherHolder(holder).getRuleToggle().setChecked(true);
				getVoucherHolder(holder).getRuleView().setVisibility(View.VISIBLE);
			} else {
				getVoucherHolder(holder).getRuleToggle().setChecked(false);
				getVoucherHolder(holder).getRuleView().setVisibility(View.GONE);
			}
		} else {
			Logger.d(TAG, "footer item show!");
			// Rebinding the footer, at position getCount(), is what makes a new hasMore value
			// appear.
			if (!hasMore) {
				getFooterHolder(holder).showEnd();
			} else {
				getFooterHolder(holder).showLoading();
			}
		}
		
	}
	
	private VoucherItemHolder getVoucherHolder(ViewHolder viewHolder) {
		return (VoucherItemHolder) viewHolder;
	}
	private FooterViewHolder getFooterHolder(ViewHolder viewHolder) {
		return (FooterViewHolder) viewHolder;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept for the Resources used when binding voucher rows; creation always comes before
		// binding.
		context = parent.getContext();
		return viewType == 1 ? new VoucherItemHolder(LayoutInflater.from(parent.getContext()).
				inflate(R.layout.recycler_voucher_item, parent, false)) :
				new FooterViewHolder(LayoutInflater.from(parent.getContext()).
						inflate(R.layout.recycler_footer, parent, false));
	}
	
	public final class VoucherItemHolder extends ViewHolder {
		private TextView voucherView1;
		private TextView titleView;
		private TextView minRuleView;
		private TextView timeView;
		private TextView ruleView;
		private ToggleButton ruleToggle;
		private LinearLayout ruleLayout;
		public VoucherItemHolder(View itemView) {
			super(itemView);
			itemView.findViewById(R.id.ll_voucher);
			voucherView1 = (TextView) itemView.findViewById(R.id.tv_voucher_1);
			itemView.findViewById(R.id.tv_voucher_2);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			minRuleView = (TextView) itemView.findViewById(R.id.tv_min_rule);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			ruleLayout = (LinearLayout) itemView.findViewById(R.id.ll_rule);
			ruleToggle = (ToggleButton) itemView.findViewById(R.id.tb_rule);
			ruleView = (TextView) itemView.findViewById(R.id.tv_rule);
			
			ruleLayout.setClickable(true);
			// The listener is added once per holder and reads the layout position when clicked, so
			// it needs no change when the holder is reused for another row.
			ruleLayout.setOnClickListener(new VoucherFooterExpandListener(this, VoucherFooterAdapter.this));
			
		}
		public final TextView getVoucherView1() {
			return voucherView1;
		}
		public final TextView getTitleView() {
			return titleView;
		}
		public final TextView getMinRuleView() {
			return minRuleView;
		}
		public final TextView getTimeView() {
			return timeView;
		}
		public final TextView getRuleView() {
			return ruleView;
		}
		public final ToggleButton getRuleToggle() {
			return ruleToggle;
		}
		
	}

}
