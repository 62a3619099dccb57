/*
 * Binds active vouchers into a grid where each row can have its rule text expanded and can be
 * checked as the selection. The expanded and checked positions are package-visible lists.
 * VoucherExpandListener and VoucherSelectListener change them on click and then call
 * notifyItemChanged, which reruns onBindViewHolder for those rows. Each holder gets its click
 * listeners once, when it is created. When a listener is set, a select click posts a
 * VoucherSelectTask through handler.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.payment.ui.model.VoucherState;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Voucher grid with the same expand, check and margin rules as CouponCheckAdapter, but with no
 * DataManager or CouponCallback.
 */
public class VoucherAdapter extends Adapter<ViewHolder> {

	/**
	 * Package-visible so the click listeners log under the same tag.
	 */
	final static String TAG = VoucherAdapter.class.getName();
	private Context context;
	/**
	 * The expand listener reads only the first entry and leaves at most one after a click.
	 */
	ArrayList<Integer> expandedPositions;
	/**
	 * Same rule for the single checked position, which VoucherSelectListener maintains.
	 */
	ArrayList<Integer> checkedPositions;
	private List<KSAppActiveVoucherUserEntity> vouchers;
	/**
	 * Holds this adapter through WeakHandler and is used by VoucherSelectListener for its delayed
	 * post.
	 */
	WeakHandler<VoucherAdapter> handler;
	/**
	 * Only its null check is seen here: when it is null, a selection posts no task.
	 */
	CouponCheckAdapter.ItemCheckListener listener;

	public final void setListener(CouponCheckAdapter.ItemCheckListener listener) {
		this.listener = listener;
	}
	/**
	 * @param expandedPositions the expandedPositions to set
	 */
	public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
		// Replaces the list that the listeners will read and modify; no rows are rebound here.
		this.expandedPositions = expandedPositions;
	}
	public final void setVouchers(List<KSAppActiveVoucherUserEntity> vouchers) {
		this.vouchers = vouchers;
	}
	public final void setCheckedPositions(ArrayList<Integer> checkedPositions) {
		this.checkedPositions = checkedPositions;
	}
	/**
	 * Lists start empty, so the adapter can be attached before setVouchers is called.
	 */
	public VoucherAdapter() {
		vouchers = new ArrayList<KSAppActiveVoucherUserEntity>();
		expandedPositions = new ArrayList<Integer>();
		checkedPositions = new ArrayList<Integer>();
		handler = new WeakHandler<VoucherAdapter>(this);
	}
	@Override
	public int getItemCount() {
		return vouchers.size();
	}
	@Override
	public int getItemViewType(int position) {
		return 1;
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Logger.d(TAG, "coupon item show!");
		Logger.d(TAG, "position=" + position);
		KSAppActiveVoucherUserEntity entity = vouchers.get(position);
		getVoucherHolder(holder).getVoucherView1().setText(VoucherState.getVoucherPriceText(entity));
		getVoucherHolder(holder).getTitleView().setText(VoucherState.getVoucherTitle(entity));
		getVoucherHolder(holder).getMinRuleView().setText(VoucherState.getMinMoneyText(entity, context.getResources()));
		getVoucherHolder(holder).getTimeView().setText(VoucherState.getValidTimeText(entity, context.getResources()));
		getVoucherHolder(holder).getRuleView().setText(VoucherState.getVoucherDesc(entity));
		// Both branches set the toggle and visibility because a recycled holder keeps the state of
		// its last row.
		if (expandedPositions.contains(position)) {
			getVoucherHolder(holder).getRuleToggle().setChecked(true);
			getVoucherHolder(holder).getRuleView().setVisibility(View.VISIBLE);
		} else {
			getVoucherHolder(holder).getRuleToggle().setChecked(false);
			getVoucherHolder(holder).getRuleView().setVisibility(View.GONE);
		}
		
		if (checkedPositions.contains(position)) {
			getVoucherHolder(holder).getCheckIcon().setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, not GONE, keeps the icon's space, so checking a row doesn't shift its
			// layout.
			getVoucherHolder(holder).getCheckIcon().setVisibility(View.INVISIBLE);
		}
		
		// Only the final row gets the bottom margin, or the final two under is_land. With 5
		// vouchers, that is positions 3 and 4 under is_land and position 4 otherwise. Every other
		// position is reset to 0.
		if (context.getResources().getBoolean(R.bool.is_land)) {
			if (position == vouchers.size() - 1 || position == vouchers.size() - 2) {
				getVoucherHolder(holder).setBottomMargin((int) context.getResources().getDimension(R.dimen.margin));
			} else {
				getVoucherHolder(holder).setBottomMargin(0);
			}
		} else {
			if (position == vouchers.size() - 1) {
				getVoucherHolder(holder).setBottomMargin((int) context.getResources().getDimension(R.dimen.margin));
			} else {
				getVoucherHolder(holder).setBottomMargin(0);
			}
		}
	}
	
	private VoucherHolder getVoucherHolder(ViewHolder viewHolder) {
		return (VoucherHolder) viewHolder;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept for the resource lookups in onBindViewHolder, which always follows creation of the
		// holder.
		context = parent.getContext();
		return new VoucherHolder(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.recycler_voucher_item, parent, false));
	}
	
	public final class VoucherHolder extends ViewHolder {
		private TextView voucherView1;
		private TextView titleView;
		private TextView minRuleView;
		private TextView timeView;
		private TextView ruleView;
		private ToggleButton ruleToggle;
		private LinearLayout ruleLayout;
		private ImageView checkIcon;
		private LinearLayout voucherLayout;
		private View itemView;
		public VoucherHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			voucherLayout = (LinearLayout) itemView.findViewById(R.id.ll_voucher);
			voucherView1 = (TextView) itemView.findViewById(R.id.tv_voucher_1);
			itemView.findViewById(R.id.tv_voucher_2);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			minRuleView = (TextView) itemView.findViewById(R.id.tv_min_rule);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			ruleLayout = (LinearLayout) itemView.findViewById(R.id.ll_rule);
			ruleToggle = (ToggleButton) itemView.findViewById(R.id.tb_rule);
			ruleView = (TextView) itemView.findViewById(R.id.tv_rule);
			checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
			
			ruleLayout.setClickable(true);
			// Listeners are attached once per holder. They read the holder's layout position at
			// click time, so they follow whatever row the holder is bound to.
			ruleLayout.setOnClickListener(new VoucherExpandListener(this, VoucherAdapter.this));
			voucherLayout.setClickable(true);
			voucherLayout.setOnClickListener(new VoucherSelectListener(this, VoucherAdapter.this));
			
		}
		/**
		 * Requires a GridLayoutManager on the RecyclerView; the item's params are changed in
		 * place.
		 */
		public final void setBottomMargin(int margin) {
			((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).bottomMargin = margin;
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
		public final ImageView getCheckIcon() {
			return checkIcon;
		}
		
	}

}
