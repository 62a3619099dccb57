/*
 * Shows a paged list of discount coupons followed by a single footer row, in one of two modes that
 * pick the coupon row layout. The caller supplies data through setCoupons, setExpandedPositions,
 * setFooterDone, setShowHistory and setHistoryClickListener, then notifies the adapter itself,
 * since none of the setters do. Each coupon row's text comes from the static helpers in
 * CouponViewModel. A click on a row's rule area goes to CouponClickListener, which rewrites the
 * shared expandedPositions list and asks the adapter to rebind the affected rows. Binding then
 * shows or hides the rule text from that list.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.R;
import com.telvovex.sdk.payment.ui.checkout.CouponViewModel;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	static final String TAG = CouponAdapter.class.getName();

	/**
	 * The mode decides only which coupon layout is inflated. ENABLED selects recycler_coupon_item,
	 * and any other value selects recycler_coupon_item_disable. The no-argument constructor uses
	 * ENABLED.
	 */
	public static final class CouponMode {

		public static final int ENABLED = 1;
		public static final int DISABLED = 2;
		private static final int[] VALUES = {ENABLED, DISABLED};

		protected CouponMode() {
		}
	}

	private List<KSAppActiveDiscountUserEntity> coupons;
	/**
	 * Holds the adapter positions whose rule text is shown. onBindViewHolder reads it, and
	 * CouponClickListener rewrites it so it holds at most one entry. Entries are indexes, not
	 * coupons, so after setCoupons swaps the list the same index stays expanded unless
	 * setExpandedPositions resets it.
	 */
	ArrayList<Integer> expandedPositions;
	private boolean footerDone;
	private boolean showHistory;
	private View.OnClickListener historyClickListener;

    private int mode;

    /**
     * Captured in onCreateViewHolder and read by onBindViewHolder for resources. RecyclerView
     * creates a holder before it binds one, so the field is set by the time any bind runs.
     */
    private Context context;

	public CouponAdapter() {
		this(CouponMode.ENABLED);
	}

	public CouponAdapter(int mode) {
		this.mode = mode;
		coupons = new ArrayList<KSAppActiveDiscountUserEntity>();
		expandedPositions = new ArrayList<Integer>();
	}

	public final int getCouponCount() {
		return coupons.size();
	}

	public final void setExpandedPositions(final ArrayList<Integer> expandedPositions) {
		this.expandedPositions = expandedPositions;
	}

	/**
	 * Swaps the list reference only and sends no change notification. The caller must call a
	 * notify method for the rows to update.
	 */
	public final void setCoupons(final List<KSAppActiveDiscountUserEntity> coupon) {
		coupons = coupon;
	}

	public final void setFooterDone(final boolean done) {
		footerDone = done;
	}

	public final void setShowHistory(final boolean show) {
		showHistory = show;
	}

	public final void setHistoryClickListener(final View.OnClickListener listener) {
		historyClickListener = listener;
	}

	/**
	 * Decides both the view type and the bind branch. Every index outside 0..size-1 counts as the
	 * footer.
	 */
	public final boolean isCouponPosition(final int position) {
		return position < coupons.size() && position >= 0;
	}

	@Override
	public int getItemCount() {
		// Adds one row for the footer. With 3 coupons the count is 4: positions 0 to 2 are coupons
		// and position 3 is the footer.
		return coupons.size() + 1;
	}

	@Override
	public int getItemViewType(final int position) {
		// Type 1 means a coupon row and type 2 means the footer. onCreateViewHolder tests for the
		// value 1, so the two methods must agree.
		return isCouponPosition(position) ? 1 : 2;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (isCouponPosition(position)) {
			Logger.debug(TAG, "coupon item show!");
			Logger.debug(TAG, "position=" + position);
			KSAppActiveDiscountUserEntity coupon = coupons.get(position);
			((CouponViewHolder) holder).getDiscountView().setText(CouponViewModel
                    .getDiscountRateDigit(coupon));
			((CouponViewHolder) holder).getConditionView().setText(CouponViewModel
                    .getDiscountSliceText(coupon, context.getResources()));
			((CouponViewHolder) holder).getTitleView().setText(CouponViewModel
                    .getDiscountTitle(coupon));
            // The entity has only the end time, so both modes show it; the mode picks the layout.
            if (mode == CouponMode.ENABLED) {
                ((CouponViewHolder) holder).getTimeView().setText(CouponViewModel
                        .getValidTimeText(coupon, context.getResources()));
            } else {

                ((CouponViewHolder) holder).getTimeView().setText(CouponViewModel
                        .getValidTimeText(coupon, context.getResources()));
            }
            ((CouponViewHolder) holder).getRuleView().setText(CouponViewModel
                    .getDiscountDescription(coupon));

			// Both branches set the toggle and the visibility explicitly because holders are
			// recycled. Without that, a holder reused from an expanded row would keep its checked
			// toggle and visible rule text.
			if (expandedPositions.contains(position)) {
                ((CouponViewHolder) holder).getRuleToggle().setChecked(true);
                ((CouponViewHolder) holder).getRuleView().setVisibility(View.VISIBLE);
			} else {
                ((CouponViewHolder) holder).getRuleToggle().setChecked(false);
                ((CouponViewHolder) holder).getRuleView().setVisibility(View.GONE);
			}
		} else {
			Logger.debug(TAG, "footer item show!");
			// The footer shows loading until setFooterDone(true) has been called, then the end
			// state. The history view's visibility and click listener are reapplied on every bind
			// from the current flag and listener.
			if (!footerDone) {
				((FooterViewHolder) holder).showLoading();
			} else {
				((FooterViewHolder) holder).showEnd();
			}
			((FooterViewHolder) holder).getHistoryView().setVisibility(showHistory ? View.VISIBLE : View.GONE);
			((FooterViewHolder) holder).getHistoryView().setOnClickListener(historyClickListener);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
			final int viewType) {
        context = parent.getContext();
		// For type 1, ENABLED mode inflates the normal coupon layout and any other mode inflates
		// the disabled one. Any other type gets the footer layout. Both coupon layouts must
		// contain every id that CouponViewHolder looks up.
		return viewType == 1
                ? (mode == CouponMode.ENABLED)
                ? new CouponAdapter.CouponViewHolder(LayoutInflater
				.from(parent.getContext()).inflate(
						R.layout.recycler_coupon_item, parent, false))
				: new CouponViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(
						R.layout.recycler_coupon_item_disable, parent, false))
				: new FooterViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(
						R.layout.recycler_footer, parent, false));
	}

	public final class CouponViewHolder extends RecyclerView.ViewHolder {
		private TextView discountView;
		private TextView conditionView;
		private TextView titleView;
		private TextView timeView;
		private LinearLayout ruleLayout;
		private ToggleButton ruleToggle;
		private TextView ruleView;

		public CouponViewHolder(final View itemView) {
			super(itemView);
			discountView = (TextView) itemView
					.findViewById(R.id.tv_discount_1);
			conditionView = (TextView) itemView
					.findViewById(R.id.tv_discount_2);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			ruleLayout = (LinearLayout) itemView.findViewById(R.id.ll_rule);
			ruleToggle = (ToggleButton) itemView.findViewById(R.id.tb_rule);
			ruleView = (TextView) itemView.findViewById(R.id.tv_rule);
			// The whole ll_rule area is the click target. The listener is created once per holder
			// and reads the holder's layout position at click time, so it still targets the right
			// row after recycling.
			ruleLayout.setClickable(true);
			ruleLayout.setOnClickListener(new CouponClickListener(CouponViewHolder.this, CouponAdapter.this));
		}
		public final TextView getDiscountView() {
			return discountView;
		}
		public final TextView getConditionView() {
			return conditionView;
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
	}

}
