/*
 * A bound Service that, after payment, polls the server for a recharge order's status and reports
 * it to a ResultCallback. onBind reads the entity from the intent and builds a PollThread wired to
 * a PollCallback. PayServiceConnection receives the binder and calls startPolling, which sets the
 * payment manager and callback and then starts the thread. The thread and PollCallback share the
 * volatile polling and asking flags. The thread sends one request at a time and sleeps between
 * turns. The callback clears asking after each answer and clears polling once the order is
 * settled.
 */
package com.telvovex.sdk.payment.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.payment.message.PaymentErrors;
import com.telvovex.sdk.payment.request.RechargeSelectRequest;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.user.api.ApiClient;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

public class PayResultService extends Service {

    private PaymentManager payment;
    private PollThread pollThread;
    /**
     * The flag is static, so cancel() stops polling in any instance. startPolling resets it to
     * false for each new run.
     */
    private static volatile boolean cancelled = false;
    /**
     * PollCallback clears this once an answer settles the order. The thread then leaves its loop
     * at its next check, without a timeout.
     */
    volatile boolean polling = true;
    /**
     * True while a status request is in flight. The thread sets it before each request, and
     * PollCallback clears it when the answer arrives.
     */
    volatile boolean asking = false;
    /**
     * Set by startPolling before the thread starts. PollCallback reads it for every answer.
     */
    ResultCallback<KSRechargeEntity> callback;
    private final IBinder binder = new PayBinder();

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("PayResultService", "OnBind");

        // The entity may be null. The thread is still built, but it then sends no request and only
        // sleeps through its delays before timing out.
        KSRechargeEntity rechargeEntity = (KSRechargeEntity) intent.getSerializableExtra("rechargeEntity");
        PollCallback pollCallback = new PollCallback(this, rechargeEntity);
        // Each bind creates a new thread, and startPolling starts it. A Thread can be started only
        // once, so startPolling must run only once per bind.
        pollThread = new PollThread(rechargeEntity, pollCallback);

        if (rechargeEntity != null) {
            int payedType = rechargeEntity.getPayedType();
            // pay types 25 and 26 are polled 120 times, every 5 seconds
            if ((payedType == 26) || (payedType == 25)) {
                if (pollThread != null) {
                    pollThread.setMaxCount(120);
                    int[] delays = new int[120];
                    for (int i = 0; i < 120; i++) {
                        delays[i] = 5000;
                    }
                    // With 120 five-second delays a poll can last up to about 600 seconds,
                    // compared with the five default delays.
                    pollThread.setIntervals(delays);
                }
            }
        }
        return this.binder;
    }

    @Override
    public void onCreate() {
        Logger.log("PayResultService", "OnCreate");
        super.onCreate();
    }

    /**
     * Asks the server for the order status until it is settled, cancelled or the attempts run out.
     */
    public final class PollThread extends Thread {
        private PayResultService service;
        private int count = 0;
        /**
         * With the default five delays, this default limit of 3 means at most three requests are
         * sent.
         */
        private int maxCount = 3;
        private KSRechargeEntity rechargeEntity;
        private ResponseCallback<KSRechargeEntity> responseCallback;
        /**
         * Sleep lengths in milliseconds, indexed by the turn count.
         */
        private int[] intervals;

        public final void setMaxCount(int limit) {
            this.maxCount = 120;
        }

        public final void setIntervals(int[] intervals) {
            this.intervals = intervals;
        }

        @Override
        public final void run() {
            boolean timeout = false;
            int[] delays;
            // The built-in delays are used when no intervals were set or when the array is empty.
            if ((this.intervals != null) && (this.intervals.length != 0))
                delays = this.intervals;
            else
                delays = new int[]{500, 1500, 3500, 5500, 7500};
            while (true) {
                // The stop check comes first in each turn, so a settled or cancelled order ends
                // the loop without reporting a timeout.
                if ((!this.service.polling) || (PayResultService.cancelled)) {
                    timeout = false;
                    break;
                }
                // only one status request is in flight at a time; after maxCount requests the
                // next turn with none in flight times out
                if ((this.rechargeEntity != null) && (!this.service.asking)) {
                    if (count >= maxCount) {
                        timeout = true;
                        break;
                    }
                    Logger.log("PayResultService", "ask index of " + count);
                    ErrorLogger.getInstance().track("pa_pay_service_ask" + count);
                    this.service.asking = true;
                    KSRechargeEntity order = new KSRechargeEntity();
                    order.setOrderId(this.rechargeEntity.getOrderId());
                    RechargeSelectRequest request = RechargeSelectRequest.buildRequestBody(this.service.payment);
                    ApiClient.getInstance(this.service.payment).execute(request, order, responseCallback);
                }
                try {
                    // The loop also times out once count runs past the last delay, even with a
                    // request still in flight. With the defaults this happens after
                    // 500+1500+3500+5500+7500 = 18500 ms of sleep.
                    if (count >= delays.length) {
                        Logger.log("PayResultService", "asking timeout when run count " + count);
                        timeout = true;
                        break;
                    }
                    Logger.log("PayResultService", "sleep time of " + delays[count]);
                    Thread.sleep(delays[count]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // count advances once per turn whether or not a request was sent, so it indexes
                // both the delays and the request limit.
                count++;
            }
            if (timeout) {
                Logger.log("PayResultService", "PAY ASK TIME OUT");
                ErrorLogger.getInstance().track("pa_timeout_pay_service_ask");
                ApiResponse<KSRechargeEntity> response = new ApiResponse<KSRechargeEntity>();
                response.setCode(1615);
                response.setMessage(PaymentErrors.errorMessage(1615));
                // The timeout goes to the same callback as server answers. It reaches the
                // ResultCallback through PollCallback.onFailure with code 1615.
                responseCallback.onFailure(response);
            }
        }

        public PollThread(KSRechargeEntity rechargeEntity, ResponseCallback<KSRechargeEntity> responseCallback) {
            // The thread keeps the enclosing service so it can read the shared flags and the
            // payment manager set by startPolling.
            this.service = PayResultService.this;
            this.rechargeEntity = rechargeEntity;
            this.responseCallback = responseCallback;
            this.count = 0;
        }
    }

    public final void startPolling(PaymentManager payment, ResultCallback<KSRechargeEntity> callback) {
        this.payment = payment;
        this.callback = callback;
        cancelled = false;
        // This needs onBind to have run first, since that is where pollThread is created.
        pollThread.start();
    }

    /**
     * This only sets the flag. The thread notices it at the start of its next turn, after any
     * sleep in progress.
     */
    public static void cancel() {
        cancelled = true;
    }

    public final class PayBinder extends Binder {

        PayResultService getService() {
            return PayResultService.this;
        }
    }

    public static final class PayServiceConnection implements ServiceConnection {
        private ResultCallback<KSRechargeEntity> callback;
        private PaymentManager payment;

        public PayServiceConnection(PaymentManager payment, ResultCallback<KSRechargeEntity> callback) {
            this.payment = payment;
            this.callback = callback;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log("PayResultService", "onServiceConnected()");
            // The cast works only for a binder returned by this service's onBind in the same
            // process.
            PayResultService resultService = ((PayResultService.PayBinder) service).getService();
            resultService.startPolling(this.payment, this.callback);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Logger.log("PayResultService", "onServiceDisconnected()");
        }
    }
}
