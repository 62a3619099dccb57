/*
 * Shows a grid of the user's per-app exclusive coin balances, with no footer row. Each row shows a
 * shortened app name, the formatted coin amount, and an app icon loaded by one shared
 * ImageDownloader. Taps go through ExclusiveClickListener, which reads the package-private list,
 * listener and click lock directly. Binding adjusts each item's bottom margin depending on whether
 * the resources report landscape, so the last grid row gets spacing.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.share.ui.format.ResourceFormatter;
import com.telvovex.sdk.share.ui.widget.DownloadImageView;
import com.telvovex.sdk.share.ui.widget.ImageDownloader;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

import java.util.List;

public class ExclusiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = ExclusiveAdapter.class.getName();

	public interface ExclusiveItemListener {
		void onItemClick(KSAppUserExclusiveEntity exclusive);
	}

	/**
	 * These fields are package-private so ExclusiveClickListener can read the list, call the
	 * listener and flip clickLocked without accessors.
	 */
	List<KSAppUserExclusiveEntity> exclusives;
	ExclusiveItemListener listener;
	boolean clickLocked;

	private ImageDownloader imageDownloader;
	private Context context;

	public ExclusiveAdapter() {
		imageDownloader = new ImageDownloader();
	}

	public final void setListener(final ExclusiveItemListener exclusiveItemListener) {
		listener = exclusiveItemListener;
	}

	public final void setExclusives(final List<KSAppUserExclusiveEntity> exclusiveEntities) {
		exclusives = exclusiveEntities;
	}

	@Override
	public int getItemCount() {
		// The count is exactly the list size, since there is no footer. The list is null until
		// setExclusives runs, so that call must come before the adapter is used.
		return exclusives.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		Logger.debug(TAG, "exclusive item show!");
		KSAppUserExclusiveEntity entity = exclusives.get(position);
		// The app name goes through ResourceFormatter.ellipsize with a limit of 14 before it is
		// shown.
		String appName = ResourceFormatter.ellipsize(entity.getAppName(), 14);
		((ExclusiveViewHolder) holder).getNameView().setText(appName);
		((ExclusiveViewHolder) holder).getExclusiveView().setText(
				SdkHelper.formatCents(entity.getExCoin()));
		((ExclusiveViewHolder) holder).getIcon().setImageResource(
				R.drawable.icon_game_default);

		// The default icon was set just before this call on every bind. A recycled holder
		// therefore starts from the placeholder rather than the previous row's icon before the
		// download targets the same view.
		imageDownloader.download(entity.getAppIcon(),
				((ExclusiveViewHolder) holder).getIcon());

		// R.bool.is_land selects the rule. In landscape the last two positions get the bottom
		// margin; in portrait only the last does. With 5 items that means positions 3 and 4 in
		// landscape and only 4 in portrait. Every other position is reset to 0, because recycled
		// holders keep their earlier layout params.
		if(context.getResources().getBoolean(R.bool.is_land)){
			if( (position == exclusives.size() - 1 ) || (position == exclusives.size() - 2 ) ){
				((ExclusiveViewHolder) holder).setBottomMargin((int)context.getResources().getDimension(R.dimen.margin));	
			}else{
				((ExclusiveViewHolder) holder).setBottomMargin(0);
			}
		}else{
			if( position == exclusives.size() - 1 ){
				((ExclusiveViewHolder) holder).setBottomMargin((int)context.getResources().getDimension(R.dimen.margin));	
			}else{
				((ExclusiveViewHolder) holder).setBottomMargin(0);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Kept so onBindViewHolder can read the is_land flag and the margin dimension.
		context = parent.getContext();
		return new ExclusiveViewHolder(LayoutInflater
				.from(parent.getContext()).inflate(
						R.layout.recycler_exclusive_item, parent, false));
	}

	public final class ExclusiveViewHolder extends RecyclerView.ViewHolder {
		private View itemView;
		private LinearLayout layout;
		private DownloadImageView icon;
		private TextView nameView;
		private TextView exclusiveView;

		public ExclusiveViewHolder(final View itemView) {
			super(itemView);
			this.itemView = itemView;
			layout = (LinearLayout) itemView.findViewById(R.id.ll_exclusive);
			icon = (DownloadImageView) itemView.findViewById(R.id.iv_game);
			nameView = (TextView) itemView.findViewById(R.id.tv_game_name);
			exclusiveView = (TextView) itemView.findViewById(R.id.tv_exclusive);
			layout.setOnClickListener(new ExclusiveClickListener(ExclusiveViewHolder.this, ExclusiveAdapter.this));
		}
		public final DownloadImageView getIcon() {
			return icon;
		}
		/**
		 * Casts the item's params to GridLayoutManager.LayoutParams, so the list must be laid out
		 * by a GridLayoutManager or a ClassCastException follows. The params object is changed in
		 * place during bind.
		 */
		public final void setBottomMargin(int margin) {
			GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
			params.bottomMargin = margin;
		}
		public final TextView getNameView() {
			return nameView;
		}
		public final TextView getExclusiveView() {
			return exclusiveView;
		}
	}
}
