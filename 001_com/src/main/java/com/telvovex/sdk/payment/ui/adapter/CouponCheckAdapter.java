/*
 * RecyclerView adapter that binds coupon entities into grid rows, each showing discount figures, a
 * title, validity text and a collapsible rule text, all built by CouponViewModel. Row state is not
 * kept in the views: both position lists are read again on every bind. The click listeners
 * attached to each holder receive that holder and this adapter. The context used for resources is
 * taken in onCreateViewHolder, so binding relies on a holder having been created first. The
 * setters replace whole lists and do not notify the adapter.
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
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.data.DataManager;
import com.telvovex.sdk.callback.CouponCallback;
import com.telvovex.sdk.payment.ui.checkout.CouponViewModel;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-type coupon grid. expandedPositions and checkedPositions hold adapter positions, and
 * onBindViewHolder shows each row according to whether its position is in them.
 */
public class CouponCheckAdapter extends Adapter<ViewHolder> {

	final static String TAG = CouponCheckAdapter.class.getName();
	/**
	 * Set from the parent in onCreateViewHolder and used only for resources during binding; it is
	 * null until the first holder is created.
	 */
	private Context context;
	/**
	 * Positions whose rule text is shown. CouponExpandListener rewrites this list directly and
	 * keeps at most one entry in it.
	 */
	ArrayList<Integer> expandedPositions;
	/**
	 * Positions that show the check icon.
	 */
	ArrayList<Integer> checkedPositions;
	private List<KSAppActiveDiscountUserEntity> coupons;
	WeakHandler<CouponCheckAdapter> handler;
	CouponCallback callback;
	DataManager manager;
	ItemCheckListener listener;

	public final void setCallback(CouponCallback callback) {
		this.callback = callback;
	}

	public final void setListener(ItemCheckListener listener) {
		this.listener = listener;
	}

	/**
	 * @param expandedPositions the expandedPositions to set
	 */
	public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
		// Only the reference is stored, so the caller's later edits appear at the next bind
		// without any copy being made.
		this.expandedPositions = expandedPositions;
	}
	/**
	 * Only the list reference is stored. After changing the contents, the caller must notify the
	 * adapter before the RecyclerView reads them.
	 */
	public final void setCoupons(List<KSAppActiveDiscountUserEntity> coupons) {
		this.coupons = coupons;
	}
	/**
	 * The same by-reference rule applies to the checked positions. They are read with contains, so
	 * duplicate entries do no harm.
	 */
	public final void setCheckedPositions(ArrayList<Integer> checkedPositions) {
		this.checkedPositions = checkedPositions;
	}
	/**
	 * The lists start empty, so the adapter can be attached before any setter runs and
	 * getItemCount returns 0. DataManager is obtained with the context from AppContext, not a
	 * view's context.
	 */
	public CouponCheckAdapter() {
		coupons = new ArrayList<KSAppActiveDiscountUserEntity>();
		expandedPositions = new ArrayList<Integer>();
		checkedPositions = new ArrayList<Integer>();
		handler = new WeakHandler<CouponCheckAdapter>(this);
		manager = DataManager.getInstance(AppContext.getContext());
	}
	@Override
	public int getItemCount() {
		// Counts coupons only. The position lists may hold positions outside this range, and those
		// simply never match.
		return coupons.size();
	}
	@Override
	public int getItemViewType(int position) {
		// There is one constant view type, so every holder comes from the same layout and can be
		// cast to CouponHolder.
		return 1;
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Logger.d(TAG, "coupon item show!");
		Logger.d(TAG, "position=" + position);
		// The position must be within coupons; get throws if the list shrank without the adapter
		// being notified.
		KSAppActiveDiscountUserEntity entity = coupons.get(position);
		// All five texts are set on every bind, so a recycled holder never shows another coupon's
		// values; resources come from the stored context.
		getCouponHolder(holder).getDiscountView1().setText(CouponViewModel.getDiscountRateDigit(entity));
		getCouponHolder(holder).getDiscountView2().setText(CouponViewModel.getDiscountSliceText(entity, context.getResources()));
		getCouponHolder(holder).getTitleView().setText(CouponViewModel.getDiscountTitle(entity));
		getCouponHolder(holder).getTimeView().setText(CouponViewModel.getValidTimeText(entity, context.getResources()));
		getCouponHolder(holder).getRuleView().setText(CouponViewModel.getDiscountDescription(entity));
		// Both branches set the toggle and the visibility. A recycled holder would otherwise carry
		// over the previous row's expanded state.
		if (expandedPositions.contains(position)) {
			getCouponHolder(holder).getRuleToggle().setChecked(true);
			getCouponHolder(holder).getRuleView().setVisibility(View.VISIBLE);
		} else {
			getCouponHolder(holder).getRuleToggle().setChecked(false);
			getCouponHolder(holder).getRuleView().setVisibility(View.GONE);
		}
		
		// contains boxes position into an Integer and compares by value, scanning the list
		// linearly.
		if (checkedPositions.contains(position)) {
			getCouponHolder(holder).getCheckIcon().setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the row does not reflow when
			// the selection moves.
			getCouponHolder(holder).getCheckIcon().setVisibility(View.INVISIBLE);
		}
		
		// In landscape the last two positions get the bottom margin, and in portrait only the last
		// one does. For example, with 4 coupons in landscape, positions 2 and 3 get
		// R.dimen.margin.
		if (context.getResources().getBoolean(R.bool.is_land)) {
			// With a single coupon in landscape, size - 2 is -1, so only position 0 matches.
			if (position == coupons.size() - 1 || position == coupons.size() - 2) {
				// getDimension returns pixels as a float, and the cast truncates it, so 15.75
				// becomes 15.
				getCouponHolder(holder).setBottomMargin((int) context.getResources().getDimension(R.dimen.margin));
			} else {
				// Zero is set explicitly because recycled holders keep the margin from an earlier
				// bind.
				getCouponHolder(holder).setBottomMargin(0);
			}
		} else {
			if (position == coupons.size() - 1) {
				getCouponHolder(holder).setBottomMargin((int) context.getResources().getDimension(R.dimen.margin));
			} else {
				getCouponHolder(holder).setBottomMargin(0);
			}
		}
		
	}
	
	/**
	 * Receives the position of an item the user checked.
	 */
	public interface ItemCheckListener {
		void onItemChecked(int position);
	}
	
	/**
	 * Unchecked cast, which holds because onCreateViewHolder only ever creates CouponHolder.
	 */
	private CouponHolder getCouponHolder(ViewHolder viewHolder) {
		return (CouponHolder) viewHolder;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Overwritten each time a holder is created, so binding uses the parent context seen most
		// recently.
		context = parent.getContext();
		// With attachToRoot false, RecyclerView adds the view itself. The parent is still passed
		// so that the item gets the layout manager's params, which setBottomMargin later casts.
		return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.recycler_coupon_item, parent, false));
	}
	
	/**
	 * Looks up the row's child views once with findViewById so that binding does no lookups; it is
	 * an inner class because its listeners need the enclosing adapter.
	 */
	public final class CouponHolder extends ViewHolder {
		private TextView discountView1;
		private TextView discountView2;
		private TextView titleView;
		private TextView timeView;
		private TextView ruleView;
		private ToggleButton ruleToggle;
		private LinearLayout ruleLayout;
		private ImageView checkIcon;
		private LinearLayout couponLayout;
		/**
		 * Holds the same view as ViewHolder's own itemView field, under the same name.
		 */
		private View itemView;
		public CouponHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
			discountView1 = (TextView) itemView.findViewById(R.id.tv_discount_1);
			discountView2 = (TextView) itemView.findViewById(R.id.tv_discount_2);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			ruleLayout = (LinearLayout) itemView.findViewById(R.id.ll_rule);
			ruleToggle = (ToggleButton) itemView.findViewById(R.id.tb_rule);
			ruleView = (TextView) itemView.findViewById(R.id.tv_rule);
			checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
			
			// Listeners are attached once per holder. They read the position at click time, so
			// they stay correct after the holder is recycled.
			ruleLayout.setClickable(true);
			ruleLayout.setOnClickListener(new CouponExpandListener(this, CouponCheckAdapter.this));
			couponLayout.setClickable(true);
			couponLayout.setOnClickListener(new CouponItemClickListener(this, CouponCheckAdapter.this));
			
		}
		/**
		 * This cast assumes the RecyclerView uses a GridLayoutManager. Params from another layout
		 * manager throw ClassCastException.
		 */
		public final void setBottomMargin(int margin) {
			((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).bottomMargin = margin;
		}
		/**
		 * Plain getters for the cached views; onBindViewHolder writes through them.
		 */
		public final TextView getDiscountView1() {
			return discountView1;
		}
		public final TextView getDiscountView2() {
			return discountView2;
		}
		public final TextView getTitleView() {
			return titleView;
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
