/*
 * Turns a game order into a platform consume request and maps the platform's asynchronous result
 * back to the host framework's pay notifier. pay checks the order and saves it and the framework
 * order ID in fields. It then builds the request from the helper getters and registers a listener
 * whose status picks paySuccessed, payCanceled or payFailed. Those callbacks read the saved fields
 * when the result arrives, so they describe the order from the most recent pay call. Each notifier
 * call is skipped when no notifier is registered.
 */
package com.quicksdk.apiadapter.yeshen;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * 支付适配器<br> 
 *
 */
public class PayAdapter implements IPayAdapter {

	/**
	 * Shared between pay and the result callbacks; stays null until the first pay with a non-null
	 * order.
	 */
	private OrderInfo orderInfo;

	private String orderID;

	private String tag = ActivityAdapter.TAG;

	/**
	 * 支付接口<br>
	 * 
	 * @param activity
	 *          上下文环境
	 * @param orderID
	 *          QuickSDK的订单号ID
	 * @param channelOrderID
	 *          渠道订单号（未使用）
	 * @param cporderInfo
	 *          订单信息, 参考{@link OrderInfo}
	 * @param gameRoleInfo
	 *          角色信息, 参考{@link GameRoleInfo}
	 */
	@Override
	public void pay(Activity activity, String orderID, String channelOrderID,
			OrderInfo cporderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(tag, "pay");

		// payFailed(String) is used here because it guards against a null orderInfo field.
		if (cporderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}

		// Stored before the try block so payFailed(Throwable) in the catch can read the order's CP
		// order ID.
		this.orderID = orderID;
		this.orderInfo = cporderInfo;

		// Any exception while saving the role info or building or submitting the request goes to
		// the error collector and becomes a failure. The amount is sent in hundredths, rounded:
		// 12.34 becomes 1234.
		try {
			// 保存角色信息
			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

			// 支付
			KSConsumeEntity consumeEntity = new KSConsumeEntity();

			// 商品抬头
			consumeEntity.setGoodsTitle(getGoodsDes());
			// 商户订单号
			consumeEntity.setGoodsOrderId(getOrderId());
			// 随附信息
			consumeEntity.setPrivateInfo(getOrderId());
			// 商品描述
			consumeEntity.setGoodsDesc(getGoodsDes());
			// 金额乘以100
			consumeEntity.setOrderCoin(Math.round(cporderInfo.getAmount() * 100.0));
			// 支付结果通知地址
			consumeEntity.setNotifyUrl(getCallbackURL());

			NoxSDKPlatform.getInstance().noxConsume(consumeEntity,
					new OnConsumeListener() {
						@Override
						public void finish(NoxEvent<KSConsumeEntity> event) {
							// Status 0 reports success, 1509 reports a cancel, and any other
							// status reports failure with the event's message.
							switch (event.getStatus()) {
							case 0:
								paySuccessed();
								break;
							case 1509:
								payCanceled();
								break;
							default:
								payFailed(event.getMessage());
								break;
							}
						}
					});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	/**
	 * 充值接口<br>
	 * 当前渠道未实现<br>
	 * 
	 * @param activity
	 *          上下文环境
	 * @param cporderInfo
	 *          订单信息, 参考{@link OrderInfo}
	 * @param gameRoleInfo
	 *          角色信息,参考{@link GameRoleInfo}
	 */
	@Override
	public void charge(Activity activity, OrderInfo cporderInfo,
			GameRoleInfo gameRoleInfo) {
	}

	/**
	 * 获取支付参数<br>
	 *
	 * @return 始终为null
	 */
	@Override
	public String getPayParams() {
		return null;
	}

	/**
	 * 商品描述<br> 
	 *
	 */
	public String getGoodsDes() {
		// A count of 1 leaves the name bare; otherwise the count is prefixed with no separator,
		// e.g. count 10 and name "Gems" give "10Gems".
		int cnt = orderInfo.getCount();
		String count = cnt == 1 ? "" : cnt + "";
		return count + orderInfo.getGoodsName();
	}

	/**
	 * 订单号<br> 
	 *
	 */
	public String getOrderId() {
		// Prefers the framework order ID; when it is null or empty the CP order ID is used
		// instead.
		return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
	}

	/**
	 * 支付结果通知地址<br> 
	 *
	 */
	public String getCallbackURL() {
		StringBuilder urlStr = new StringBuilder();
		// A fixed callback base, followed by the channel type and the product code joined by "/".
		urlStr.append("http://callback.sdk.quicksdk.net/callback/");
		urlStr.append(AppConfig.getInstance().getChannelType());
		urlStr.append("/");
		urlStr.append(AppConfig.getInstance().getProductCode());

		return urlStr.toString();
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onSuccess(orderID, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}
	}

	public void payFailed(Throwable e) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(e);

		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
		}
	}

	public void payFailed(String description) {
		Log.e(tag, "pay failed: " + description);

		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// 订单信息为空时也要通知失败
			String cpOrderID = orderInfo == null ? "" : orderInfo.getCpOrderID();
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onFailed(cpOrderID,
							(description == null ? "" : description), "");
		}
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}
	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}
}
