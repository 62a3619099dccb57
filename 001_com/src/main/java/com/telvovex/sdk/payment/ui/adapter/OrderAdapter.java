/*
 * Shows a list of orders followed by one footer row in a RecyclerView. Positions below
 * orders.size() are order rows (view type 1), and the extra last position is the footer (type 2).
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back
 * using the same position test. The caller supplies orders, per-row bottom margins and the hasMore
 * flag through setters before the list is shown, and none of these setters triggers a refresh.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.share.ui.format.ResourceFormatter;
import com.telvovex.sdk.share.ui.widget.DownloadImageView;
import com.telvovex.sdk.share.ui.widget.ImageDownloader;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSMyOrderEntity;

import java.util.List;

public class OrderAdapter extends Adapter<ViewHolder> {

	private static final String TAG = OrderAdapter.class.getName();
	
	/**
	 * No default is set, so setOrders must be called before RecyclerView asks for the item count.
	 */
	private List<KSMyOrderEntity> orders;
	/**
	 * Indexed by order position, so it needs at least as many entries as orders.
	 */
	private List<Integer> bottomMargins;
	private ImageDownloader imageDownloader;
	private Context context;
	/**
	 * Read only when the footer row is bound.
	 */
	private boolean hasMore;

	public OrderAdapter() {
		imageDownloader = new ImageDownloader();
	}
	
	/**
	 * Separates order rows from the footer: with 3 orders, positions 0 to 2 pass and position 3
	 * does not.
	 */
	private boolean isValidPosition(int position) {
		return position < orders.size() && position >= 0;
	}

	public final int getOrderCount() {
		return orders.size();
	}

	public final void setOrders(List<KSMyOrderEntity> orders) {
		this.orders = orders;
	}

	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public final void setBottomMargins(List<Integer> bottomMargins) {
		this.bottomMargins = bottomMargins;
	}

	@Override
	public int getItemCount() {
		// The +1 is the footer row, so an empty order list still shows one footer.
		return orders.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return isValidPosition(position) ? 1 : 2; 
	}

	public void onBindViewHolder(ViewHolder holder, int position) {
		if (isValidPosition(position)) {
			Logger.d(TAG, "order item show!");
			KSMyOrderEntity entity = orders.get(position);
			Resources resources = context.getResources();
			// The icon is reset to the default drawable before download, so a recycled holder
			// starts from that drawable rather than from the previous order's icon.
			getOrderHolder(holder).getIcon().setImageResource(R.drawable.icon_game_default);
			imageDownloader.download(entity.getAppIcon(), getOrderHolder(holder).getIcon());
			getOrderHolder(holder).getNameView().setText(entity.getAppName());
			getOrderHolder(holder).getTimeView().setText(ResourceFormatter.formatTimestamp(entity.getOrderTime()));
			getOrderHolder(holder).getGoodsView().setText(entity.getGoodsTitle());
			getOrderHolder(holder).getPriceView().setText(resources.getString(R.string.money_of, SdkHelper.formatCents(entity.getGoodsPrice())));
			getOrderHolder(holder).getOrderIdView().setText(resources.getString(R.string.order_of, entity.getOrderId()));
			getOrderHolder(holder).getStatusView().setText(entity.getOrderNote());
			// Set on each bind because holders are reused across positions.
			getOrderHolder(holder).setBottomMargin(bottomMargins.get(position));
		} else {
			Logger.d(TAG, "footer item show!");
			// The footer shows hasMore as it was at its latest bind, so a new value needs the
			// footer position, orders.size(), to be rebound.
			if (!hasMore) {
				getFooterHolder(holder).showEnd();
			} else {
				getFooterHolder(holder).showLoading();
			}
		}
	}
	
	private OrderHolder getOrderHolder(ViewHolder viewHolder) {
		return (OrderHolder) viewHolder;
	}
	
	private FooterViewHolder getFooterHolder(ViewHolder viewHolder) {
		return (FooterViewHolder) viewHolder;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept for onBindViewHolder's resource lookups. RecyclerView creates a holder before
		// binding it, so this is set by then.
		context = parent.getContext();
		return viewType == 1 ? new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.recycler_order_item, parent, false)) : new FooterViewHolder(LayoutInflater
				.from(parent.getContext()).inflate(R.layout.recycler_footer, parent, false));
	}

	public final class OrderHolder extends ViewHolder {

		private DownloadImageView icon;
		private TextView nameView;
		private TextView timeView;
		private TextView goodsView;
		private TextView priceView;
		private TextView orderIdView;
		private TextView statusView;
		private View itemView;

		public OrderHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			icon = (DownloadImageView) itemView.findViewById(R.id.iv_game);
			nameView = (TextView) itemView.findViewById(R.id.tv_game);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			goodsView = (TextView) itemView.findViewById(R.id.tv_goods);
			priceView = (TextView) itemView.findViewById(R.id.tv_price);
			orderIdView = (TextView) itemView.findViewById(R.id.tv_order_id);
			statusView = (TextView) itemView.findViewById(R.id.tv_status);
		}

		/**
		 * Changes the existing RecyclerView.LayoutParams in place. The cast holds because the item
		 * was inflated with the RecyclerView as its parent.
		 */
		public final void setBottomMargin(int margin) {
			((RecyclerView.LayoutParams) itemView.getLayoutParams()).bottomMargin = margin;
		}

		public final DownloadImageView getIcon() {
			return icon;
		}

		public final TextView getNameView() {
			return nameView;
		}

		public final TextView getTimeView() {
			return timeView;
		}

		public final TextView getGoodsView() {
			return goodsView;
		}

		public final TextView getPriceView() {
			return priceView;
		}

		public final TextView getOrderIdView() {
			return orderIdView;
		}

		public final TextView getStatusView() {
			return statusView;
		}

	}
}
