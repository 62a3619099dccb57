/*
 * Shows a list of discount coupons in a RecyclerView with an extra first row that clears the
 * choice, and tracks which row is checked and which row has its rules expanded. Adapter position 0
 * is the unselect row and position n shows entities[n-1], so the list has one more row than there
 * are coupons. Click listeners in the same package read and change checkIconPositions,
 * expandedPositions and unselected directly and call notifyItemChanged. They also post delayed
 * runnables on delayHandler that record an event and call the OnSelectListener. The setters store
 * the given list objects themselves, not copies.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telvovex.sdk.payment.ui.checkout.CouponViewModel;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

public final class CouponSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String TAG = CouponAdapter.class.getName();

    /**
     * Receives the chosen coupon index (adapter position minus one), or -1 when the unselect row
     * is picked.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    /**
     * Coupons in display order; it starts empty, so getItemCount returns 1 until setEntities is
     * called.
     */
    private List<KSAppActiveDiscountUserEntity> entities = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, and onBindViewHolder reads resources through
     * it, so it is null until the first holder has been created.
     */
    private Context context;

    /**
     * May be null; the click listeners then skip posting the delayed callback.
     */
    OnSelectListener listener;

    /**
     * These hold adapter positions, which are coupon index + 1. expandedPositions marks the row
     * with expanded rule text and checkIconPositions marks the row showing the check icon. The
     * listeners keep at most one entry in each.
     */
    ArrayList<Integer> expandedPositions = new ArrayList<>();
    ArrayList<Integer> checkIconPositions = new ArrayList<>();
    /**
     * Set by the unselect row's click listener; while it is true, that listener ignores further
     * taps.
     */
    boolean unselected;
    /**
     * The click listeners post their 250 ms delayed select and unselect callbacks to this handler.
     */
    WeakHandler<CouponSelectAdapter> delayHandler = new WeakHandler<>(this);
    /**
     * Records the select_coupon and btn_unselect events from the callback runnables.
     */
    EventTracker eventTracker = EventTracker.getInstance(AppContext.getContext());

    public final void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list itself, so the caller and the click listeners share and change the same
     * list.
     */
    public final void setExpandedPositions(ArrayList<Integer> positions) {
        this.expandedPositions = positions;
    }

    // Row 0 is the "unselect" entry; coupons start at row 1.
    public static boolean isUnselectPosition(int position) {
        return position == 0;
    }

    /**
     * Keeps the given list, and this setter does not notify the adapter, so the caller must
     * refresh the rows.
     */
    public final void setEntities(List<KSAppActiveDiscountUserEntity> entities) {
        this.entities = entities;
    }

    public final void setCheckIconPositions(ArrayList<Integer> positions) {
        this.checkIconPositions = positions;
    }

    @Override
    public final int getItemCount() {
        // The extra row is the unselect entry at position 0, so an empty coupon list still yields
        // 1.
        return entities.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Coupon rows return 1 and the unselect row returns 2; onCreateViewHolder treats any type
        // other than 1 as the unselect row.
        if (!isUnselectPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        if (!isUnselectPosition(position)) {
            Logger.log(TAG, "coupon item show!");
            Logger.log(TAG, "position=" + position);
            // Position 1 maps to coupon index 0, so position 3 shows entities.get(2).
            KSAppActiveDiscountUserEntity entity = entities.get(position - 1);
            ((CouponSelectHolder) holder).getDiscountText1().setText(
                    CouponViewModel.getDiscountRateDigit(entity));
            ((CouponSelectHolder) holder).getDiscountText2().setText(
                    CouponViewModel.getDiscountSliceText(entity, context.getResources()));
            ((CouponSelectHolder) holder).getTitleText().setText(
                    CouponViewModel.getDiscountTitle(entity));
            ((CouponSelectHolder) holder).getTimeText().setText(
                    CouponViewModel.getValidTimeText(entity, context.getResources()));
            ((CouponSelectHolder) holder).getRuleText().setText(
                    CouponViewModel.getDiscountDescription(entity));

            // Each bind sets both states explicitly, because a recycled holder may still show the
            // toggle, rule text or check icon of another row.
            if (expandedPositions.contains(position)) {
                ((CouponSelectHolder) holder).getRuleToggle().setChecked(true);
                ((CouponSelectHolder) holder).getRuleText().setVisibility(View.VISIBLE);
            } else {
                ((CouponSelectHolder) holder).getRuleToggle().setChecked(false);
                ((CouponSelectHolder) holder).getRuleText().setVisibility(View.GONE);
            }
            // INVISIBLE keeps the icon's space in the layout, unlike GONE, which the rule text
            // uses.
            if (checkIconPositions.contains(position)) {
                ((CouponSelectHolder) holder).getCheckIcon().setVisibility(View.VISIBLE);
            } else {
                ((CouponSelectHolder) holder).getCheckIcon().setVisibility(View.INVISIBLE);
            }

            // In landscape the last two coupons get the bottom margin, otherwise only the last one
            // gets it. With 5 coupons, landscape sets it on positions 4 and 5 (indices 3 and 4),
            // and portrait only on position 5.
            if (context.getResources().getBoolean(R.bool.is_land)) {
                if ((position - 1) == (entities.size() - 1)
                        || (position - 1) == (entities.size() - 2)) {
                    int margin = (int)context.getResources().getDimension(R.dimen.margin);
                    ((CouponSelectHolder) holder).setBottomMargin(margin);
                } else {
                    // A recycled holder may still carry the margin of a last row.
                    ((CouponSelectHolder) holder).setBottomMargin(0);
                }

            } else {
                if ((position - 1) == (entities.size() - 1)) {
                    int margin = (int)context.getResources().getDimension(R.dimen.margin);
                    ((CouponSelectHolder) holder).setBottomMargin(margin);
                } else {
                    ((CouponSelectHolder) holder).setBottomMargin(0);
                }
            }
        } else {
            // The unselect row binds nothing; its click listener is set once in UnselectHolder.
            Logger.log(TAG, "unselect item show!");

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Refreshed from each new parent so that later binds can reach resources.
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.recycler_coupon_item, parent, false);
            vh = new CouponSelectHolder(view);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.recycler_coupon_unselect, parent, false);
            vh = new UnselectHolder(view);
        }

        return vh;
    }

    /**
     * Caches the coupon row's views and attaches the expand and select listeners once per holder.
     * The listeners read the holder's layout position at click time, so a recycled holder reports
     * the row it currently shows.
     */
    public final class CouponSelectHolder extends RecyclerView.ViewHolder {

        private TextView discountText1;
        private TextView discountText2;
        private TextView titleText;
        private TextView timeText;
        private LinearLayout ruleLayout;
        private ToggleButton ruleToggle;
        private TextView ruleText;
        private ImageView checkIcon;
        private LinearLayout couponLayout;
        private View itemView;

        public CouponSelectHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            discountText1 = (TextView) itemView.findViewById(R.id.tv_discount_1);
            discountText2 = (TextView) itemView.findViewById(R.id.tv_discount_2);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);

            ruleLayout = (LinearLayout) itemView.findViewById(R.id.ll_rule);
            ruleToggle = (ToggleButton) itemView.findViewById(R.id.tb_rule);
            ruleText = (TextView) itemView.findViewById(R.id.tv_rule);

            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);

            // The rule area gets its own listener, separate from the select listener on the coupon
            // body.
            ruleLayout.setClickable(true);
            ruleLayout.setOnClickListener(new CouponSelectExpandListener(this, CouponSelectAdapter.this));

            couponLayout.setClickable(true);
            couponLayout.setOnClickListener(
                    new CouponSelectListener(this, CouponSelectAdapter.this));
        }

        public final TextView getDiscountText1() {
            return discountText1;
        }

        /**
         * Changes the existing layout params in place; the cast fails unless the item's params are
         * GridLayoutManager.LayoutParams.
         */
        public final void setBottomMargin(int margin) {
            ViewGroup.MarginLayoutParams params
                    = (GridLayoutManager.LayoutParams)itemView.getLayoutParams();
            params.bottomMargin = margin;
        }

        public final TextView getDiscountText2() {
            return discountText2;
        }

        public final TextView getTitleText() {
            return titleText;
        }

        public final TextView getTimeText() {
            return timeText;
        }

        public final TextView getRuleText() {
            return ruleText;
        }

        public final ToggleButton getRuleToggle() {
            return ruleToggle;
        }

        public final ImageView getCheckIcon() {
            return checkIcon;
        }

    }

    /**
     * Holder for the row at position 0; its only behaviour is the click listener that clears the
     * selection.
     */
    public final class UnselectHolder extends RecyclerView.ViewHolder {
        private LinearLayout unselectLayout;

        public UnselectHolder(View itemView) {
            super(itemView);
            unselectLayout = (LinearLayout) itemView.findViewById(R.id.ll_unselect);

            unselectLayout.setClickable(true);
            unselectLayout.setOnClickListener(new UnselectClickListener(this,
                    CouponSelectAdapter.this));
        }
    }
}
