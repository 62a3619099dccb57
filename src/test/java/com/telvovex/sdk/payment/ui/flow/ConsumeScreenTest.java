/*
 * Opens NoxActivity on the consume page under Robolectric and checks what the page shows and how
 * it closes. The setup builds the SDK context and caches one coupon, so the page can apply it
 * without a reply. It then passes an order that already has an id and idles the main looper, so
 * posted work is done before any view is read. The tests read text views by id, drive the back key
 * through the quit dialog, and run the QR payment page's countdown across a fragment swap, moving
 * the looper's clock in fixed steps.
 */
package com.telvovex.sdk.payment.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.payment.service.PayResultService;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The consume page as NoxActivity opens it: the order's goods and price, and the back key's quit
 * confirm, which closes with 1509.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumeScreenTest {

    /**
     * A fresh activity is built by openConsume before each test.
     */
    private NoxActivity activity;

    @Before
    public void openConsume() {
        Application app = RuntimeEnvironment.getApplication();
        // The instance is not kept; only what constructing it sets up is used here.
        new NoxPayContext(app, new KSAppEntity());
        // The page first shows the coupons cached from the last visit; the first one is applied.
        KSAppActiveDiscountUserEntity coupon = new KSAppActiveDiscountUserEntity();
        coupon.setDiscountRate("8.5");
        // The cache key must be the one the page reads. The coupon's rate of 8.5 is what
        // showsTheOrderAndTheCouponCut expects to see.
        CacheManager.getInstance().put("CACHE_KEY_CONSUME_COUPON", Arrays.asList(coupon), KSAppActiveDiscountUserEntity.class);
        KSConsumeEntity consume = new KSConsumeEntity();
        // An order that already has its id is not created again, so the page opens without a request.
        consume.setOrderId("order-1");
        consume.setGoodsTitle("[1]元宝");
        consume.setOrderCoin(600L);
        Intent intent = new Intent(app, NoxActivity.class)
                .putExtra(ViewType.class.getSimpleName(), ViewType.VIEW_TYPE_CONSUME)
                .putExtra("PARAM_DATA", consume);
        // setup() takes the activity through create, start and resume, so the consume page is
        // attached before the looper is idled.
        activity = Robolectric.buildActivity(NoxActivity.class, intent).setup().get();
        // lets the page's slide-in animations end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsTheOrderAndTheCouponCut() {
        assertEquals("[1]元宝", ((TextView) activity.findViewById(R.id.tv_goods)).getText().toString());
        // The price text is the order coins divided by 100 with two decimals, so 600 shows as
        // "6.00".
        assertEquals(activity.getString(R.string.money_of, "6.00"),
                ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(activity.getString(R.string.discount_of, "8.5"),
                ((TextView) activity.findViewById(R.id.tv_discount_desc)).getText().toString());
        // 600 at 8.5 costs 510, so 0.90 is taken off
        assertEquals(activity.getString(R.string.cut_money_of, "0.90"),
                ((TextView) activity.findViewById(R.id.tv_discount)).getText().toString());
    }

    @Test
    public void backThenConfirmClosesWithCancel() {
        // The back key does not close the page at once; it raises ConfirmChoiceDialog. The dialog
        // is looked up by its class name as the tag, and only after the looper has run the
        // fragment transaction.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmChoiceDialog dialog = (ConfirmChoiceDialog) activity.getFragmentManager()
                .findFragmentByTag(ConfirmChoiceDialog.class.getName());
        // Idling two seconds after the confirm click lets the delayed close work run before the
        // host's result code and finishing state are read.
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getHostData holds the result code the page finished with.
        assertEquals(1509, activity.getHostData().getCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrPageCountsDownOneSecondATimeAfterItsViewIsRebuilt() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding to PayResultService is made to fail, so the QR page runs with no result service
        // bound.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PayResultService.class));
        KSConsumeEntity consume = new KSConsumeEntity();
        // The note is JSON that carries the QR code content and the pay order id the QR page
        // reads.
        consume.setPayedType(25);
        consume.setNote("{\"qrcode\":\"https://pay.example/qr/R-1\",\"payOrderId\":\"R-1\"}");
        QrPaymentScreen.create(activity).showQrPayment(consume, "order-1");
        shadowOf(Looper.getMainLooper()).idle();
        // another page covers it and goes back: the QR page gets a new view while its tick is due
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, new Fragment());
        shadowOf(Looper.getMainLooper()).idle();
        // popBackStackImmediate brings the QR page back at once with a new view, before the
        // one-second idle lets its pending tick fire.
        activity.getFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 119 seconds left after one second means the rebuilt view got exactly one tick, not two
        // and not none.
        assertEquals(activity.getString(R.string.pay_close_after_time_of, SdkHelper.formatDuration(activity.getResources(), 119)),
                ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
    }
}
