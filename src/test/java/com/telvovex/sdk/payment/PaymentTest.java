/*
 * Exercises the pay flow of PaymentManager and PaymentContext, both fetched from AppContext after
 * NoxPayContext registers them. Orders, balances and exclusive coins are built by helpers, and
 * login stores a user in the shared ClientContext. Results reach the tests through the results
 * list, which awaitResult drains in arrival order while it runs the main looper, because requests
 * run on the task pool. Outgoing requests are checked through lastRequest, which reads the JSON
 * body SdkServer logged after the path. Several tests build callback chains directly with prepared
 * replies, since replies come back without field values.
 */
package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.payment.alipay.pay.AlipayPayHandler;
import com.telvovex.sdk.payment.channel.PayChannelFactory;
import com.telvovex.sdk.payment.data.DealLogCache;
import com.telvovex.sdk.payment.deal.DealListRequest;
import com.telvovex.sdk.payment.deal.DealQueryService;
import com.telvovex.sdk.payment.deal.DealRecord;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.payment.service.PayResultService;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.stub.SdkServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pay flow of PaymentManager/PaymentContext: the gates before the consume screen, the split
 * of a payment between exclusive coins, balance and recharge, the channels' answers, the screen's
 * result and the local deal store.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private Activity activity;
    private PaymentManager payment;
    private PaymentContext wealth;
    private final List<ApiResult<?>> results = new ArrayList<ApiResult<?>>();

    @Before
    public void setUp() throws Exception {
        SdkServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("key");
        new NoxPayContext(activity, app);
        // The NoxPayContext instance is not kept; its constructor is what registers these entries
        // in AppContext under their keys.
        payment = (PaymentManager) AppContext.get("payment_context");
        wealth = (PaymentContext) AppContext.get("wealth_context");
    }

    private void login(String uid) {
        KSUserEntity user = new KSUserEntity();
        user.setUid(uid);
        user.setAccessToken("token-" + uid);
        ((ClientContext) AppContext.get("user_context")).update(user);
    }

    private static KSConsumeEntity order(String orderId, long coin) {
        KSConsumeEntity order = new KSConsumeEntity();
        order.setOrderId(orderId);
        order.setGoodsTitle("[1]宝石");
        order.setOrderCoin(coin);
        return order;
    }

    private static KSBalanceEntity balance(long coin) {
        KSBalanceEntity balance = new KSBalanceEntity();
        balance.setBalanceCoin(coin);
        return balance;
    }

    private static KSAppUserExclusiveEntity exclusive(long coin) {
        KSAppUserExclusiveEntity exclusive = new KSAppUserExclusiveEntity();
        exclusive.setExKey("ex-1");
        exclusive.setExCoin(coin);
        return exclusive;
    }

    /** Runs the main looper until a result came (the requests run on the task pool). */
    private ApiResult<?> awaitResult() throws InterruptedException {
        // Waits up to 500 rounds of 20 ms and skips the sleep once a result has arrived.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (results.isEmpty()) {
                Thread.sleep(20);
            }
        }
        assertFalse("no result", results.isEmpty());
        // Removes the oldest result, so each call consumes exactly one answer.
        return results.remove(0);
    }

    /** The decrypted content of the last request the server saw on the path. */
    private static JSONObject lastRequest(String path) throws Exception {
        List<String> seen = SdkServer.getRequests();
        for (int i = seen.size() - 1; i >= 0; i--) {
            if (seen.get(i).startsWith(path + " ")) {
                // The body starts right after the path and its separating space.
                return new JSONObject(seen.get(i).substring(path.length() + 1));
            }
        }
        return null;
    }

    @Test
    public void payBeforeLoginOrOfZeroAnswersAtOnceAndOnlyAValidPayOpensTheConsumeScreen() {
        // With no user logged in, the pay answers with code 1003 as soon as the looper runs.
        payment.startConsume(order(null, 600), results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1003, results.remove(0).getCode());

        login("u1");
        payment.startConsume(order(null, 0), results::add);
        shadowOf(Looper.getMainLooper()).idle();
        // An order of 0 coins and one with no coin set both answer 1510, and neither starts a
        // screen.
        assertEquals(1510, results.remove(0).getCode());
        KSConsumeEntity unset = order(null, 0);
        unset.setOrderCoin(null);
        payment.startConsume(unset, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1510, results.remove(0).getCode());
        assertNull(shadowOf(activity).getNextStartedActivity());

        payment.startConsume(order(null, 600), results::add);
        shadowOf(Looper.getMainLooper()).idle();
        // A valid pay returns nothing yet; it opens NoxActivity with the order under PARAM_DATA,
        // and the result comes from that screen.
        assertTrue(results.isEmpty());
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoxActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(600L, ((KSConsumeEntity) screen.getSerializableExtra("PARAM_DATA")).getOrderCoin().longValue());
    }

    @Test
    public void theScreenResultBecomesTheConsumeStatus() {
        // Each pair is a screen result code and the consume status it must map to: 0 gives 2, 1509
        // gives 1, 1503 gives 3.
        int[][] cases = { { 0, 2 }, { 1509, 1 }, { 1503, 3 } };
        for (int[] c : cases) {
            KSConsumeEntity consume = order("C1", 100);
            consume.setNote("{\"qrcode\":\"x\"}");
            new ExitConsumeCallback(payment, new PendingResult<KSConsumeEntity>(consume, results::add))
                    .finish(new ApiResult<KSConsumeEntity>(c[0]));
            shadowOf(Looper.getMainLooper()).idle();
            ApiResult<?> result = results.remove(0);
            assertEquals(c[0], result.getCode());
            assertEquals(c[1], ((KSConsumeEntity) result.getData()).getConsumeStatus().intValue());
            // In every case the order's note comes back empty.
            assertEquals("", ((KSConsumeEntity) result.getData()).getNote());
        }
    }

    @Test
    public void directPaySpendsExclusiveCoinsThenBalanceAndRechargesOnlyTheRest() throws Exception {
        login("u2");
        payment.directPay(activity, order(null, 100), balance(50), null, results::add);
        // An order with no orderId and no exclusive coins answers 1506.
        assertEquals(1506, awaitResult().getCode());

        // 100 - 30 exclusive - 50 balance: 20 is recharged, of the QR type the order chose
        KSConsumeEntity consume = order("C-split", 100);
        consume.setExKey("ex-1");
        // The order's payedType becomes the recharge's payedType.
        consume.setPayedType(25);
        payment.directPay(activity, consume, balance(50), exclusive(30), results::add);
        awaitResult();
        JSONObject recharge = lastRequest("/ws/recharge/generateVisitorOrder");
        assertEquals(20, recharge.getLong("orderMoney"));
        assertEquals(25, recharge.getInt("payedType"));

        // a coupon price of 60 with no balance known is recharged whole
        consume = order("C-coupon", 100);
        // A payedMoney of 60 is used as the price instead of the order's 100 coins.
        consume.setPayedMoney(60L);
        consume.setPayedType(26);
        payment.directPay(activity, consume, null, null, results::add);
        awaitResult();
        assertEquals(60, lastRequest("/ws/recharge/generateVisitorOrder").getLong("orderMoney"));

        // exclusive coins count only with the order's exKey: 60 - 10 balance
        consume = order("C-nokey", 100);
        consume.setPayedMoney(60L);
        consume.setPayedType(26);
        payment.directPay(activity, consume, balance(10), exclusive(100), results::add);
        awaitResult();
        // The exclusive entity's 100 coins are ignored because this order has no exKey, so only
        // the balance of 10 is deducted.
        assertEquals(50, lastRequest("/ws/recharge/generateVisitorOrder").getLong("orderMoney"));

        // the balance covers the price: nothing is recharged, the consume itself is submitted
        int seen = SdkServer.getRequests().size();
        consume = order("C-covered", 100);
        consume.setPayedMoney(60L);
        payment.directPay(activity, consume, balance(60), null, results::add);
        awaitResult();
        // With the balance covering the price, the order goes to the consume discount path under
        // its own orderId.
        assertEquals("C-covered", lastRequest("/ws/consume/discount").getString("orderId"));
        for (String request : SdkServer.getRequests().subList(seen, SdkServer.getRequests().size())) {
            assertFalse(request, request.startsWith("/ws/recharge/"));
        }
    }

    @Test
    public void aUnionPayCancelEndsThePayAs1509() throws Exception {
        login("u3");
        KSConsumeEntity consume = order("C-union", 100);
        KSRechargeEntity recharge = new KSRechargeEntity();
        recharge.setPayedType(PayChannelFactory.TYPE_UNIONPAY);
        recharge.setOrderMoney(100L);
        // the recharge order as the server answers it (replies are built here, see SdkHelper.fromJson)
        KSRechargeEntity created = new KSRechargeEntity();
        created.setOrderId("R-9");
        created.setPayedOrder("TN-R-9");
        ApiResponse<KSRechargeEntity> reply = new ApiResponse<KSRechargeEntity>();
        reply.setData(new ArrayList<KSRechargeEntity>(Arrays.asList(created)));
        // the chain directPay builds for a recharge
        new RechargeCallback(payment.payHelper, activity, recharge, new RechargeFinishCallback(payment, recharge,
                new ConsumeFinishCallback(payment, consume, 3, results::add))).onSuccess(reply);
        // onSuccess copies the server's payedOrder into the caller's recharge entity before the
        // channel starts.
        assertEquals("TN-R-9", recharge.getPayedOrder());
        // the control's answer, as NoxActivity hands it on
        payment.getActivityResultHandler().onActivityResult(new Intent().putExtra("pay_result", "cancel"));
        assertEquals(1509, awaitResult().getCode());
    }

    @Test
    public void aQrPayIsPolledAndAnOrderTheServerDoesNotShowPaidFailsWith1603() throws Exception {
        login("u5");
        KSConsumeEntity consume = order("C-qr", 100);
        consume.setPayedType(25);
        consume.setNote("{\"qrcode\":\"https://pay.example/qr/R-1\",\"payOrderId\":\"R-1\"}");
        KSRechargeEntity recharge = new KSRechargeEntity();
        recharge.setOrderId("R-1");
        recharge.setPayedType(25);
        // Robolectric binds no service by itself: hand it the binder the service gives for this order
        Intent bind = new Intent(activity, PayResultService.class).putExtra("rechargeEntity", recharge);
        // Builds the service and takes the binder it returns for this intent, then registers it so
        // the bindService call made during the pay gets it.
        IBinder binder = Robolectric.buildService(PayResultService.class).create().get().onBind(bind);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(activity, PayResultService.class), binder);
        payment.rechargeWithQrCode(consume, results::add);
        // The status query for R-1 is answered without a paid order, so the pay ends with 1603.
        assertEquals(1603, awaitResult().getCode());
        assertEquals("R-1", lastRequest("/ws/recharge/selectorOrder").getString("orderId"));
        // The pay also records R-1 on the consume as its recharge order id.
        assertEquals("R-1", consume.getRechargeOrderId());
    }

    @Test
    public void channelErrorsAreReportedAsFailures() throws Exception {
        try {
            // Type 7 has no channel, so the factory throws PaymentException with code 1608.
            PayChannelFactory.getInstance(payment).createHandler(activity, 7);
            throw new AssertionError("no channel for type 7");
        } catch (PaymentException e) {
            assertEquals(1608, e.getCode());
        }

        // without the merchant key the Alipay order cannot be signed
        final List<ApiResult<KSRechargeEntity>> failures = new ArrayList<ApiResult<KSRechargeEntity>>();
        KSRechargeEntity recharge = new KSRechargeEntity();
        recharge.setOrderId("R1");
        recharge.setOrderMoney(100L);
        // Without the merchant key the order cannot be signed, and the handler reports this only
        // through onFailure; success and cancel fail the test.
        new AlipayPayHandler(activity).pay(recharge, new ResultCallback<KSRechargeEntity>() {
            public void onPending() {
            }

            public void onSuccess(ApiResult<KSRechargeEntity> result) {
                throw new AssertionError("paid");
            }

            public void onFailure(ApiResult<KSRechargeEntity> result) {
                failures.add(result);
            }

            public void onCancel() {
                throw new AssertionError("cancelled");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The failure arrives after the looper runs, also with code 1608.
        assertEquals(1608, failures.get(0).getCode());

        wealth.consume(order(null, 100), results::add);
        // With no user logged in during this test, consume answers 2102.
        assertEquals(2102, awaitResult().getCode());
    }

    @Test
    public void rebateFormulaIsEvaluatedOnTheAmountAndRoundedDown() {
        // 1234 × 0.1 is 123.4, which is rounded down to 123.
        assertEquals(123L, PaymentManager.evalCoinFormula(1234L, "money*0.1"));
        // An empty, null or malformed formula yields 0 rather than throwing.
        assertEquals(0L, PaymentManager.evalCoinFormula(1234L, ""));
        assertEquals(0L, PaymentManager.evalCoinFormula(1234L, null));
        assertEquals(0L, PaymentManager.evalCoinFormula(1234L, "money*"));
    }

    @Test
    public void dealsAreStoredPerUserPagedNewestFirstAndFetchedFromTheLastOne() throws Exception {
        login("u4");
        DealQueryService store = new DealQueryService(wealth, activity);
        List<DealRecord> deals = new ArrayList<DealRecord>();
        // Ids are saved out of order so the test can check that queries sort newest first, by id.
        for (int id : Arrays.asList(55, 57, 56)) {
            DealRecord deal = new DealRecord();
            deal.setId(id);
            deal.setUid("u4");
            deal.setChangeCoin(id * 100L);
            deal.setDealType(1);
            deals.add(deal);
        }
        DealRecord other = new DealRecord();
        other.setId(90);
        other.setUid("someone");
        // A deal for another uid is stored but must never show in u4's pages.
        deals.add(other);
        assertTrue(store.saveDeals(deals));

        DealListRequest first = wealth.queryDealList(new DealListRequest(1, 2));
        assertEquals(2, first.getDeals().size());
        // Page 1 of size 2 holds 57 then 56, with 57's change coin of 57 × 100 = 5700; page 2
        // holds only 55.
        assertEquals(57, first.getDeals().get(0).getId().intValue());
        assertEquals(5700L, first.getDeals().get(0).getChangeCoin().longValue());
        assertEquals(56, first.getDeals().get(1).getId().intValue());
        DealListRequest second = wealth.queryDealList(new DealListRequest(2, 2));
        assertEquals(1, second.getDeals().size());
        assertEquals(55, second.getDeals().get(0).getId().intValue());

        assertEquals(57, new DealLogCache(wealth, activity).getDealLog("u4").getId().intValue());
        // For an unknown user getDealLog returns a record whose id is null, not null itself.
        assertNull(new DealLogCache(wealth, activity).getDealLog("nobody").getId());

        wealth.queryDealListCallback(results::add);
        awaitResult();
        // The server query starts from the newest stored deal, id 57.
        assertEquals(57, lastRequest("/ws/account/dealInfo").getInt("id"));
    }
}
