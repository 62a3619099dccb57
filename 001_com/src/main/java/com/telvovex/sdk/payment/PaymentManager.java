/*
 * Drives a consume order from its start to the delivery of its result. startConsume checks the
 * login and price, then posts message 203 so the handler shows the consume dialog. The dialog's
 * result returns through ExitConsumeCallback to exitConsume, which sets the consume status and
 * posts 109 to deliver it. directPay checks whether the given balances cover the order or a
 * recharge of the shortfall is needed, chaining RechargeFinishCallback and ConsumeFinishCallback
 * before PaymentAgent submits the consume. The asynchronous steps post their results to the
 * handler, which runs them on the thread whose Looper it was bound to.
 */
package com.telvovex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.message.PaymentErrors;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.miralor.client.entity.KSUserEntity;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.a.a.b.d;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentManager
  extends BaseService {
  /**
   * Package-visible so the callbacks in this package can submit consumes and reach its tracker.
   */
  PaymentAgent payHelper;
  /**
   * Looked up from the AppContext registry under user_context; startConsume relies on it for the
   * login check.
   */
  private ClientContext userContext;
  
  public PaymentManager(BaseService parent, Context ctx) {
    super(parent, ctx);
    // The asynchronous steps of a consume end as messages to this handler, and PaymentHandler
    // below dispatches them.
    handler = new PaymentHandler(this);
    userContext = ((ClientContext)AppContext.get("user_context"));
    payHelper = new PaymentAgent(this, ctx, parent.getApp());
  }
  
  // Evaluates the formula with "money" bound to raw; 0 when there is no formula or evaluation fails.
  public static long evalCoinFormula(long raw, String formula) {
    BigDecimal bd = new BigDecimal(0);
    if (formula == null || formula.equals("")) {
      return 0L;
    }
    try {
      List<d> param = new ArrayList<>();
      param.add(d.a("money", Long.valueOf(raw)));
      Object result = SdkHelper.invokeWithArgs(formula, param);
      bd = new BigDecimal(result.toString());
      bd.setScale(0, RoundingMode.DOWN);
    } catch (Exception e) {}
    // longValue() drops any fraction, so a formula result of "12.7" returns 12. An exception at
    // any step of the try, including a null result, leaves bd at 0.
    return bd.longValue();
  }
  
  /**
   * Reads the qrcode key of the JSON note that ConsumeFinishCallback writes for a pending QR
   * payment. A note that is not JSON with a qrcode string prints the stack trace and returns null,
   * as a null entity does.
   */
  public static String getQrCodeFromNote(KSConsumeEntity consume) {
    if (consume != null) {
      String note = consume.getNote();
      try {
        JSONObject json = new JSONObject(note);
        return json.getString("qrcode");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  // Lets the payment callbacks reach the inherited result dispatch.
  static void dispatchResult(ConfigCallback callback, ApiResult result) {
    postResult(callback, result);
  }
  
  /**
   * Copies the current user's dynamic code into the session before the order is handed to
   * PaymentAgent.
   */
  private void submitConsume(final KSConsumeEntity order, final KSUserEntity current, final ConfigCallback cb, final int rechargeStatus) {
    ErrorLogger.getInstance().track("ctx_submit_consume");
    session.setDynamicCode(current.getDynamicCode());
    payHelper.submitConsume(order, cb);
  }
  
  public final void exitConsume(int code, KSConsumeEntity order, ConfigCallback activity, ConfigCallback cb) {
    ErrorLogger.getInstance().track("ctx_exit_consume");
    // A null order still yields an entity, so the caller always receives a consume with a status
    // set.
    if (order == null) {
      order = new KSConsumeEntity();
    }
    // Code 0 maps to consume status 2, 1509 to status 1, and any other code to status 3. For
    // example, a cancelled QR recharge, which ConsumeFinishCallback reports as 1509, ends with
    // status 1.
    if (code == 0) {
      order.setConsumeStatus(2);
    } else if (code == 1509) {
      order.setConsumeStatus(1);
    } else {
      order.setConsumeStatus(3);
    }
    // Clearing the note keeps the QR JSON stored during a pending payment out of the final result.
    order.setNote("");
    // Message 109 makes the handler deliver this PendingResult's result to cb.
    handler.obtainMessage(109, new PendingResult(code, order, cb)).sendToTarget();
  }
  
  public final void directPay(Activity activity, KSConsumeEntity order, KSBalanceEntity balance, KSAppUserExclusiveEntity exlBalance, ConfigCallback cb) {
    ErrorLogger.getInstance().track("ctx_direct_pay");
    // Without an order id the consume is not attempted; the caller gets 1506 with the order
    // attached.
    if (order.getOrderId() == null) {
      ApiResult<KSConsumeEntity> result = new ApiResult(1506);
      result.setData(order);
      postResult(cb, result);
      ErrorLogger.getInstance().track("ctx_consume_no_order");
      return;
    }
    order.setAppId(getApp().getAppId());
    order.setAppName(getApp().getAppName());
    long virLack = 0L;
    String exKey = order.getExKey();
    // The exclusive balance counts only when the order names an exclusive key. The price is
    // payedMoney when it is set and positive, otherwise orderCoin. Example: a price of 100 with 30
    // exclusive coins gives a virLack of 70. A balance of 50 then leaves 20, which is recharged. A
    // balance of 80 instead gives -10, and the consume is submitted directly.
    if ((exlBalance != null) && (exKey != null) && (!exKey.equals(""))) {
      Long exVirBalance = exlBalance.getExCoin();
      Long orderCoin = order.getPayedMoney();
      if (orderCoin == null) {
        orderCoin = order.getOrderCoin();
      }
      if (orderCoin.longValue() > 0L) {
        virLack = orderCoin.longValue() - exVirBalance.longValue();
      } else {
        virLack = order.getOrderCoin().longValue() - exVirBalance.longValue();
      }
      if (virLack <= 0L) {
        submitConsume(order, getUser(), cb, 3);
        return;
      }
    }
    if (balance != null) {
      long balanceCoin = balance.getBalanceCoin();
      // Because a virLack of 0 or less already returned above, 0 here means the exclusive balance
      // was not used, so the price is computed afresh. Otherwise the ordinary balance only covers
      // what the exclusive balance left.
      if (virLack == 0L) {
        Long orderCoin = order.getPayedMoney();
        if (orderCoin == null) {
          orderCoin = order.getOrderCoin();
        }
        if (orderCoin.longValue() > 0L) {
          virLack = orderCoin.longValue() - balanceCoin;
        } else {
          virLack = order.getOrderCoin().longValue() - balanceCoin;
        }
      } else {
        virLack -= balanceCoin;
      }
      if (virLack <= 0L) {
        submitConsume(order, getUser(), cb, 3);
        return;
      }
    }
    // With neither balance supplied, the price is recharged: payedMoney when set and positive,
    // otherwise orderCoin.
    if (virLack == 0L) {
      Long orderCoin = order.getPayedMoney();
      virLack = (orderCoin != null && orderCoin.longValue() > 0L) ? orderCoin.longValue() : order.getOrderCoin().longValue();
    }
    // The recharge carries the order's goods and payment type, with only the shortfall as its
    // money.
    KSRechargeEntity recharge = new KSRechargeEntity();
    recharge.setGoodsTitle(order.getGoodsTitle());
    recharge.setGoodsDesc(order.getGoodsDesc());
    recharge.setPayedType(order.getPayedType());
    recharge.setOrderMoney(virLack);
    // RechargeFinishCallback posts the outcome to the handler with finishCallback inside the
    // PendingResult. Cancellations and errors (108) and QR results (112) are delivered to it
    // directly, while 110 goes through payHelper.bindPayService.
    ConsumeFinishCallback finishCallback = new ConsumeFinishCallback(this, order, 3, cb);
    RechargeFinishCallback rechargeCallback = new RechargeFinishCallback(this, recharge, finishCallback);
    payHelper.recharge(activity, recharge, 2, rechargeCallback);
  }
  
  /**
   * Reached from handler message 110 and from rechargeWithQrCode.
   */
  public final void recharge(PendingResult<KSRechargeEntity> msgHolder) {
    payHelper.bindPayService(msgHolder);
  }
  
  public final void queryRebateConfig(ConfigCallback cb) {
    payHelper.consumeRebateConfig(cb);
  }
  
  public final void startConsume(KSConsumeEntity info, ConfigCallback cb) {
    ErrorLogger.getInstance().track("ctx_start_consume");
    Logger.d("startConsume", "begin");
    // The login is checked first, so a logged-out user gets 1003 even when the price is invalid.
    if (!userContext.isLoggedIn()) {
      ApiResult<KSConsumeEntity> result = new ApiResult(1003);
      result.setData(info);
      postResult(cb, result);
      return;
    }
    // A null, zero or negative orderCoin is rejected with 1510 and the message PaymentErrors gives
    // for it.
    if (info.getOrderCoin() == null || info.getOrderCoin() <= 0L) {
      ApiResult<KSConsumeEntity> result = new ApiResult(1510, PaymentErrors.errorMessage(1510));
      result.setData(info);
      postResult(cb, result);
      ErrorLogger.getInstance().track("ctx_illegal_consume");
      return;
    }
    // The dialog is shown from handler message 203 rather than directly, so it runs on the
    // handler's thread.
    handler.obtainMessage(203, new PendingResult(info, cb)).sendToTarget();
  }
  
  public final void consumeExisting(KSConsumeEntity consume, ConfigCallback cb) {
    // An order that already has an id is reported straight back as code 0; only an order without
    // one goes to PaymentAgent.consume.
    if (consume.getOrderId() != null) {
      ErrorLogger.getInstance().track("ctx_consume_no_order");
      ApiResult<KSConsumeEntity> result = new ApiResult(0);
      result.setData(consume);
      postResult(cb, result);
    } else {
      payHelper.consume(1, consume, cb);
    }
  }
  
  /**
   * Restarts payment for a consume left pending by a QR recharge, reusing the recharge order id
   * saved in the note.
   */
  public final void rechargeWithQrCode(KSConsumeEntity consume, ConfigCallback cb) {
    KSRechargeEntity recharge = new KSRechargeEntity();
    recharge.setGoodsTitle(consume.getGoodsTitle());
    recharge.setGoodsDesc(consume.getGoodsDesc());
    recharge.setOrderMoney(consume.getOrderCoin());
    recharge.setPayedType(consume.getPayedType());

    String note = consume.getNote();
    // If the note is not JSON with a payOrderId string, the recharge goes ahead without an order
    // id and rechargeOrderId keeps its old value.
    try {
      JSONObject json = new JSONObject(note);
      String payOrderId = json.getString("payOrderId");
      recharge.setOrderId(payOrderId);
      consume.setRechargeOrderId(payOrderId);
    } catch (JSONException e) {}
    consume.setAppId(getApp().getAppId());
    consume.setAppName(getApp().getAppName());
    ConsumeFallbackCallback callback = new ConsumeFallbackCallback(this, consume, cb);
    // Uses the same code 6 that marks a pending QR result elsewhere in this package;
    // ConsumeFallbackCallback receives the outcome.
    recharge(new PendingResult(6, recharge, callback));
  }
  
  /**
   * Unbinds the pay service; handler message 108 calls it before delivering an unsuccessful
   * recharge.
   */
  public final void resetSession() {
    payHelper.unbindPayService();
  }

  static final class PaymentHandler
    extends Handler {
    /**
     * A weak reference, so queued messages do not keep the manager reachable.
     */
    private WeakReference<PaymentManager> managerRef;

    public PaymentHandler(PaymentManager manager) {
      managerRef =new WeakReference<PaymentManager>(manager);
    }
    
    @Override
    public final void handleMessage(Message msg) {
      int what = msg.what;
      PaymentManager manager = managerRef.get();
      switch (what) {
          // Message 108 carries a cancelled recharge (as 1604) or another unsuccessful code; the
          // pay service is unbound before delivery.
          case 108:
              PendingResult<KSConsumeEntity> finished = (PendingResult) msg.obj;
              manager.resetSession();
              finished.deliver(finished.toResult());
              break;
          // Message 109 carries the final consume result from exitConsume.
          case 109:
              PendingResult<KSConsumeEntity> exited = (PendingResult) msg.obj;
              exited.deliver(exited.toResult());
              break;
          // Message 110 carries a 1614 or 1611 recharge, passed back to PaymentAgent through
          // recharge().
          case 110:
              PendingResult<KSRechargeEntity> recharge = (PendingResult) msg.obj;
              manager.recharge(recharge);
              break;
          // Message 112 carries a QR-code recharge awaiting payment, delivered without further
          // steps.
          case 112:
              PendingResult<KSRechargeEntity> qrRecharge = (PendingResult) msg.obj;
              qrRecharge.deliver(qrRecharge.toResult());
              break;
          // Message 203 comes from startConsume. ExitConsumeCallback holds this PendingResult, so
          // the original callback gets the final result.
          case 203:
              PendingResult<KSConsumeEntity> consume = (PendingResult) msg.obj;
              Logger.log("bingfatest", consume.getData().getGoodsTitle());
              DialogHelper.getInstance().show(manager.getContext(), consume.getData(), new ExitConsumeCallback(manager, consume));
              break;
      }
    }
  }
}
