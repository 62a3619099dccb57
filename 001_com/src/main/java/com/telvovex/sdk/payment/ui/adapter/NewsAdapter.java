/*
 * Shows a message inbox as a list followed by one footer row. Each row shows the title, a
 * formatted time, an icon chosen by message type, and a dot driven by the read flag. Taps on a row
 * go through NewsClickListener, which uses the package-private list, listener and clickLocked
 * flag. The caller loads data with setMessages and setFooterDone and must notify the adapter
 * itself.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.share.ui.format.ResourceFormatter;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgEntity;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private static final String TAG = NewsAdapter.class.getName();

    public interface NewsItemListener {

		public void onItemClick(final KSAppMsgEntity message);

	}

	/**
	 * This field is package-private for NewsClickListener, which indexes it by layout position. It
	 * is null until setMessages runs, so that call must precede attaching the adapter.
	 */
	List<KSAppMsgEntity> messages;

	NewsItemListener listener;

	/**
	 * This flag is shared with NewsClickListener and set while the item listener is running. It is
	 * cleared once that call returns.
	 */
	boolean clickLocked;

	private boolean footerDone;

	private Context context;

	public NewsAdapter() {
	}

	private boolean isMessagePosition(final int position) {
		return position < messages.size() && position >= 0;
	}

	public final int getMessageCount() {
		return messages.size();
	}

	public final void setListener(final NewsItemListener newsListener) {
		listener = newsListener;
	}

	public final void setMessages(final List<KSAppMsgEntity> inMessages) {
		messages = inMessages;
	}

	public final void setFooterDone(final boolean done) {
		footerDone = done;
	}

	@Override
	public int getItemCount() {
		// Adds one extra row as the footer. With 4 messages the count is 5, and position 4 is the
		// footer.
		return messages.size() + 1;
	}

	@Override
	public int getItemViewType(final int position) {
		return isMessagePosition(position) ? 1 : 2;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (isMessagePosition(position)) {
			Logger.debug(TAG, "news item show!");
			KSAppMsgEntity message = messages.get(position);
			((NewsViewHolder) holder).getTitleView().setText(
					message.getMsgTitle());
			((NewsViewHolder) holder).getTimeView().setText(
					ResourceFormatter
							.formatTimestamp(message.getCreateTime()));
			// A message type of 1 uses the system icon and 3 uses icon_msg_notice. Every other
			// value falls through to the activity icon. getMsgType must be non-null because
			// intValue is called on it.
			if (message.getMsgType().intValue() == 1) {// system
				((NewsViewHolder) holder)
						.getIcon()
						.setImageDrawable(
								context.getResources()
										.getDrawable(
												R.drawable.icon_notice_system));
			} else if (message.getMsgType().intValue() == 3) {
				((NewsViewHolder) holder)
						.getIcon()
						.setImageDrawable(
								context.getResources()
										.getDrawable(
												R.drawable.icon_msg_notice));
			} else {
				((NewsViewHolder) holder)
						.getIcon()
						.setImageDrawable(
								context.getResources()
										.getDrawable(
												R.drawable.icon_notice_activity));
			}
			// A read value of 1 makes the dot visible; any other value hides it. INVISIBLE rather
			// than GONE keeps the dot's space, so rows line up the same either way.
			if (message.getIsRead().intValue() == 1) {
				((NewsViewHolder) holder).getDotView()
						.setVisibility(View.VISIBLE);
			} else {
				((NewsViewHolder) holder).getDotView().setVisibility(
						View.INVISIBLE);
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
		// Saved for the drawable lookups in onBindViewHolder. Type 1 inflates the news row layout,
		// and any other type gets the footer layout.
		context = parent.getContext();
		return viewType == 1
						? new NewsViewHolder(LayoutInflater
								.from(parent.getContext()).inflate(
										R.layout.recycler_news_item, parent,
										false))
						: new FooterViewHolder(
								LayoutInflater.from(parent.getContext())
										.inflate(R.layout.recycler_footer,
												parent, false));
	}

	public final class NewsViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout layout;
		private ImageView icon;
		private ImageView dotView;
		private TextView titleView;
		private TextView timeView;

		public NewsViewHolder(final View itemView) {
			super(itemView);
			layout = (LinearLayout) itemView.findViewById(R.id.ll_item);
			icon = (ImageView) itemView.findViewById(R.id.iv_news);
			dotView = (ImageView) itemView.findViewById(R.id.iv_news_dot);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			layout.setOnClickListener(new NewsClickListener(NewsViewHolder.this,
					NewsAdapter.this));
		}

		public final ImageView getIcon() {
			return icon;
		}

		public final ImageView getDotView() {
			return dotView;
		}

		public final TextView getTitleView() {
			return titleView;
		}

		public final TextView getTimeView() {
			return timeView;
		}
	}

}
