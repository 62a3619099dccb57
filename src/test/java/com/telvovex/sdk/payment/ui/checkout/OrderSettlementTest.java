/*
 * Tests OrderSettlement's money arithmetic for one consume order, without any page. The settlement
 * helper builds a state that holds an order, a single coupon at rate 8.5, a balance and a grant of
 * exclusive coins. Each test first chooses a coupon or exclusive coins, which writes the chosen
 * key and the charged price onto the shared consume entity. It then runs the cut computations and
 * checks both that entity and the state's cut amounts. The tests always compute the exclusive cut
 * first, then the coupon, the balance and the remainder.
 */
package com.telvovex.sdk.payment.ui.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The amount rules of the consume page: coupon price, exclusive coins, balance and what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSettlementTest {

    /**
     * payedMoney starts equal to orderCoin, so a state with no coupon chosen charges the full
     * price. The coupon list holds one entry, so index 0 is the only real selection, and the keys
     * "dis-1" and "ex-1" show which choice reached the consume entity.
     */
    private static OrderSettlement settlement(long orderCoin, long balanceCoin, long exCoin) {
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderCoin(orderCoin);
        consume.setPayedMoney(orderCoin);
        KSAppActiveDiscountUserEntity coupon = new KSAppActiveDiscountUserEntity();
        coupon.setDiscountRate("8.5");
        coupon.setDisKey("dis-1");
        KSBalanceEntity balance = new KSBalanceEntity();
        balance.setBalanceCoin(balanceCoin);
        KSAppUserExclusiveEntity exclusive = new KSAppUserExclusiveEntity();
        exclusive.setExCoin(exCoin);
        exclusive.setExKey("ex-1");
        OrderSettlement state = new OrderSettlement();
        state.setConsume(consume);
        state.setDiscounts(Arrays.asList(coupon));
        state.setBalance(balance);
        state.setExclusive(exclusive);
        return state;
    }

    /**
     * Runs the three steps in the order every test uses. The remainder the tests expect is the
     * charged price less the earlier cuts: in the first test, 850 − 400 = 450.
     */
    private static void compute(OrderSettlement state) {
        state.computeDiscountCutMoney();
        state.computeBalanceCutMoney();
        state.computeRemainingMoney();
    }

    @Test
    public void couponPriceRoundsUpAndBalanceCoversPart() {
        OrderSettlement state = settlement(999, 400, 0);
        state.selectDiscount(0);
        compute(state);
        // 999 × 0.85 = 849.15, charged as 850
        assertEquals(850L, state.getConsume().getPayedMoney().longValue());
        assertEquals("dis-1", state.getConsume().getDisKey());
        // The coupon cut is the order price less the rounded-up coupon price: 999 − 850 = 149.
        // Rounding up therefore shrinks the cut (149.85 becomes 149) rather than the charge.
        assertEquals(149, state.getDiscountCutMoney());
        // The balance of 400 is below the 850 charged, so it is taken whole.
        assertEquals(400, state.getBalanceCutMoney());
        assertEquals(450, state.getRemainingMoney());
    }

    @Test
    public void noCouponChargesFullPriceAndDropsKey() {
        OrderSettlement state = settlement(1000, 2000, 0);
        state.selectDiscount(0);
        // Selecting −1 after 0 must undo the first choice: the key set for coupon 0 is cleared and
        // the price goes back to orderCoin.
        state.selectDiscount(-1);
        compute(state);
        assertNull(state.getConsume().getDisKey());
        assertEquals(1000L, state.getConsume().getPayedMoney().longValue());
        // With no coupon, the 2000 balance is more than the 1000 price, so the balance cut is
        // capped at the price and nothing remains.
        assertEquals(1000, state.getBalanceCutMoney());
        assertEquals(0, state.getRemainingMoney());

        KSAppActiveDiscountUserEntity noRate = new KSAppActiveDiscountUserEntity();
        noRate.setDisKey("dis-2");
        // The second coupon has a key but no rate. Choosing it after coupon 0 must reset the key
        // and price as if no coupon were chosen, rather than keep coupon 0's values.
        state.setDiscounts(Arrays.asList(state.getDiscounts().get(0), noRate));
        state.selectDiscount(0);
        state.selectDiscount(1);
        assertNull(state.getConsume().getDisKey());
        assertEquals(1000L, state.getConsume().getPayedMoney().longValue());
    }

    @Test
    public void exclusiveCoinsCutAtMostThePriceThenBalance() {
        OrderSettlement state = settlement(1000, 600, 300);
        state.applyExclusive(true);
        state.computeExclusiveCutMoney();
        compute(state);
        assertEquals("ex-1", state.getConsume().getExKey());
        // The 300 exclusive coins are below the 1000 price, so they are used whole. The 600
        // balance then covers part of the 700 left, leaving 100.
        assertEquals(300, state.getExclusiveCutMoney());
        assertEquals(600, state.getBalanceCutMoney());
        assertEquals(100, state.getRemainingMoney());

        // Here 5000 exclusive coins exceed the 1000 price, so the exclusive cut is capped at 1000
        // and the 600 balance is not touched at all.
        OrderSettlement rich = settlement(1000, 600, 5000);
        rich.applyExclusive(true);
        rich.computeExclusiveCutMoney();
        compute(rich);
        assertEquals(1000, rich.getExclusiveCutMoney());
        assertEquals(0, rich.getBalanceCutMoney());
        assertEquals(0, rich.getRemainingMoney());
    }

    @Test
    public void exclusiveOffOrMissingClearsKey() {
        // Turning exclusive use on and then off must clear the key the first call set. With no
        // exclusive entity at all, turning it on must set neither a key nor the used flag.
        OrderSettlement state = settlement(1000, 0, 300);
        state.applyExclusive(true);
        state.applyExclusive(false);
        assertNull(state.getConsume().getExKey());
        assertFalse(state.isExclusiveUsed());

        state.setExclusive(null);
        state.applyExclusive(true);
        assertNull(state.getConsume().getExKey());
        assertFalse(state.isExclusiveUsed());
    }
}
