/*
 * Shows the history of exclusive-coin changes as a list followed by one footer row. Rows reuse the
 * deal row layout, showing the server-supplied type name, a formatted timestamp and a signed
 * amount. The caller supplies data with setLogs and setFooterDone, then notifies the adapter. The
 * Context stored at holder creation is used at bind time for the plus and minus string resources.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.share.ui.format.ResourceFormatter;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.List;

public class ExclusiveLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = ExclusiveLogAdapter.class.getName();

	/**
	 * This field has no initial value. setLogs must run before the adapter is attached, since
	 * getItemCount and isLogPosition call size() on it.
	 */
	private List<KSAppUserExclusiveLogEntity> logs;

	private boolean footerDone;

	private Context context;

	public ExclusiveLogAdapter() {
	}

	private boolean isLogPosition(final int position) {
		return position < logs.size() && position >= 0;
	}

	public final int getLogCount() {
		return logs.size();
	}

	public final void setLogs(final List<KSAppUserExclusiveLogEntity> logEntities) {
		logs = logEntities;
	}

	public final void setFooterDone(final boolean done) {
		footerDone = done;
	}

	@Override
	public int getItemCount() {
		// Adds one position for the footer. For example, 0 logs still give a count of 1, so the
		// footer alone shows loading or end.
		return logs.size() + 1;
	}

	@Override
	public int getItemViewType(final int position) {
		return isLogPosition(position) ? 1 : 2;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (isLogPosition(position)) {
			Logger.debug(TAG, "log item show!");
			KSAppUserExclusiveLogEntity log = logs.get(position);
			((ExclusiveLogViewHolder) holder).getTitleView().setText(
					log.getDealTypeName());
			((ExclusiveLogViewHolder) holder)
					.getSubtitleView()
					.setText(ResourceFormatter.formatTimestamp(log
							.getCreateTime()));
			// A deal type of 2 formats the change with the minus string, and any other value uses
			// the plus string. getDealType must be non-null for intValue. The amount goes through
			// SdkHelper.formatCents and Html.fromHtml, as in the deal log.
			if (log.getDealType().intValue() == 2) {
				String finalDeal = context
						.getResources()
						.getString(R.string.minus_exclusive_of,
								SdkHelper.formatCents(log
										.getChangeExCoin()));
				((ExclusiveLogViewHolder) holder).getAmountView().setText(
						Html.fromHtml(finalDeal));
			} else {
				String finalDeal = context
						.getResources()
						.getString(R.string.plus_exclusive_of,
								SdkHelper.formatCents(log
										.getChangeExCoin()));
				((ExclusiveLogViewHolder) holder).getAmountView().setText(
						Html.fromHtml(finalDeal));
			}
		} else {
			Logger.debug(TAG, "footer item show!");
			if (!footerDone) {
				((FooterViewHolder) holder).showLoading();
			} else {
				((FooterViewHolder) holder).showEnd();
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		context = parent.getContext();
		// Type 1 inflates recycler_deal_item, the same layout as DealLogAdapter.
		// ExclusiveLogViewHolder therefore looks up the same view ids as DealLogViewHolder.
		return viewType == 1
						? new ExclusiveLogViewHolder(LayoutInflater
								.from(parent.getContext()).inflate(
										R.layout.recycler_deal_item, parent,
										false))
						: new FooterViewHolder(
								LayoutInflater.from(parent.getContext())
										.inflate(R.layout.recycler_footer,
												parent, false));
	}

	public final class ExclusiveLogViewHolder extends RecyclerView.ViewHolder {
		private TextView titleView;
		private TextView subtitleView;
		private TextView amountView;

		public ExclusiveLogViewHolder(final View itemView) {
			super(itemView);
			titleView = (TextView) itemView
					.findViewById(R.id.tv_item_left_top);
			subtitleView = (TextView) itemView
					.findViewById(R.id.tv_item_left_bottom);
			amountView = (TextView) itemView
					.findViewById(R.id.tv_item_right);
            itemView.findViewById(R.id.v_sep);
		}

		public final TextView getTitleView() {
			return titleView;
		}

		public final TextView getSubtitleView() {
			return subtitleView;
		}

		public final TextView getAmountView() {
			return amountView;
		}
	}

}
