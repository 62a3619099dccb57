/*
 * Holds everything needed to settle one order: the consume entity, user, balance, exclusive coins,
 * coupons, rebate and config, several of which are mirrored into the shared CacheManager when set
 * to non-null values. Choosing a coupon or toggling exclusive coins rewrites payedMoney, disKey
 * and exKey on the consume entity itself. The four compute methods then split the order coin
 * across coupon, exclusive coins and balance. They must run in the order discount, exclusive,
 * balance, remaining, because each one reads fields that the earlier ones wrote.
 */
package com.telvovex.sdk.payment.ui.checkout;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 订单结算，包括结算相关数据，以及结算期间的优惠使用情况
 */
public class OrderSettlement {

    private static final String TAG = OrderSettlement.class.getName();

    /**
     * Changed in place by selectDiscount and applyExclusive, so any other holder of the same
     * object sees those changes.
     */
    private KSConsumeEntity consume;
    private KSAppActiveConsumeRebateEntity rebate;
    private KSAppUserExclusiveEntity exclusive;
    private KSUserEntity user;
    private KSBalanceEntity balance;
    private List<KSAppActiveDiscountUserEntity> discounts;
    private NoxConfigEntity config;

    // 使用的优惠券索引
    private int discountIndex;
    // 使用的专享币是否激活
    private boolean exclusiveUsed;

    //以下是计算出来的抵扣金额
    private long discountCutMoney;
    private long exclusiveCutMoney;
    private long balanceCutMoney;
    private long remainingMoney;

    public final KSConsumeEntity getConsume() {
        return consume;
    }

    /**
     * A non-null exclusive is cached under its own key. Setting null leaves the cached object
     * untouched, and applyExclusive then clears exKey.
     */
    public final void setExclusive(KSAppUserExclusiveEntity exclusive) {
        this.exclusive = exclusive;
        if (exclusive != null){
            CacheManager.getInstance().put("CACHE_KEY_EXCLUSIVE", exclusive);
        }
    }
    public final void setUser(KSUserEntity user) {
        this.user = user;
        if (user != null){
            CacheManager.getInstance().put("CACHE_KEY_CURRENT_USER",user);
        }
    }
    public final void setRebate(KSAppActiveConsumeRebateEntity rebate) {
        this.rebate = rebate;
    }
    public final KSBalanceEntity getBalance() {
        return this.balance;
    }
    public final void setBalance(KSBalanceEntity balance) {
        this.balance = balance;
        if (balance != null){
            CacheManager.getInstance().put("CACHE_KEY_BALANCE", balance);
        }
    }
    public final void setDiscountIndex(int discountIndex) {
        this.discountIndex = discountIndex;
    }
    public final void setConfig(NoxConfigEntity config) {
        this.config = config;

        if (config != null){
            CacheManager.getInstance().put("CACHE_KEY_CONFIG",config);
        }
    }
    public final void setConsume(KSConsumeEntity consume) {
        this.consume = consume;
    }
    /**
     * A non-negative index needs a non-null, non-empty discounts list, and the index must be below
     * its size because it goes straight to List.get. A negative index, or an empty list, takes the
     * fallback branch.
     */
    public final void selectDiscount(int index) {
        if (index >= 0 && discounts.size() > 0) {
            this.discountIndex = index;
            KSConsumeEntity consumeEntity = this.consume;
            KSAppActiveDiscountUserEntity discountEntity = this.discounts.get(index);
            // A coupon with a null or empty rate charges the full orderCoin and drops disKey.
            if (discountEntity != null && discountEntity.getDiscountRate() != null && !discountEntity.getDiscountRate().equals("")) {
                long orderCoin = consumeEntity.getOrderCoin();
                // goodsPrice is set to the full order coin only on this branch; the no-coupon
                // branches leave it as it was.
                consumeEntity.setGoodsPrice(orderCoin);
                String discountRateStr = discountEntity.getDiscountRate();
                // payedMoney is orderCoin times 0.1 times the rate, rounded up to a whole number
                // by the scale-0 CEILING divide. For orderCoin 1000 and rate "8.5" this is 850.
                // For orderCoin 99 it is 84.15, which rounds up to 85.
                long payedMoney = new BigDecimal(orderCoin).multiply(new BigDecimal("0.1")).multiply(new BigDecimal(discountRateStr)).divide(new BigDecimal("1"),0, RoundingMode.CEILING).longValue();
                consumeEntity.setPayedMoney(payedMoney);
                consumeEntity.setDisKey(discountEntity.getDisKey());
            } else {
                consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
                consumeEntity.setDisKey(null);
            }
            this.consume = consumeEntity;
        } else {
            // The index is stored even when negative, and the consume falls back to paying the
            // full order coin with no disKey.
            this.discountIndex = index;
            this.consume.setDisKey(null);
            KSConsumeEntity consumeEntity = this.consume;
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
        }
    }

    public final void setDiscounts(List<KSAppActiveDiscountUserEntity> discounts) {
        this.discounts = discounts;

        if (discounts != null && discounts.size() > 0){
            CacheManager.getInstance().put("CACHE_KEY_CONSUME_COUPON", discounts, KSAppActiveDiscountUserEntity.class);
        }
    }
    public final void applyExclusive(boolean used) {
        // Exclusive coins count as used only when requested and an exclusive entity is present. In
        // either case exKey on the consume is kept in step with the flag, so consume must already
        // be set.
        if (!used || exclusive == null) {
            this.exclusiveUsed = false;
            this.consume.setExKey(null);
        } else {
            this.exclusiveUsed = used;
            this.consume.setExKey(this.exclusive.getExKey());
        }
    }

    /**
     * 重置专享币的使用情况(未使用)
     */
    public final void resetExclusiveUsed(boolean used) {
        this.exclusiveUsed = false;
    }

    /**
     * 重置优惠券抵用金额
     */
    public final void clearDiscountCutMoney(long discountCutMoney) {
        this.discountCutMoney = 0;
    }

    /**
     * 重置专享币抵用金额
     */
    public final void clearExclusiveCutMoney(long exclusiveCutMoney) {
        this.exclusiveCutMoney = 0;
    }

    public final List<KSAppActiveDiscountUserEntity> getDiscounts() {
        return this.discounts;
    }
    public final KSUserEntity getUser() {
        return this.user;
    }
    public final KSAppUserExclusiveEntity getExclusive() {
        return this.exclusive;
    }

    public final NoxConfigEntity getConfig() {
        return this.config;
    }
    public final KSAppActiveConsumeRebateEntity getRebate() {
        return this.rebate;
    }
    public final int getDiscountIndex() {
        return this.discountIndex;
    }
    public final boolean isExclusiveUsed() {
        return this.exclusiveUsed;
    }

    /**
     * 计算优惠券抵用金额
     */
    public final void computeDiscountCutMoney() {
        if (this.consume == null) {
            this.discountCutMoney = 0;
        } else {
            // The coupon saving is whatever selectDiscount took off the order coin. For orderCoin
            // 1000 and payedMoney 850 it is 150, and it never goes below zero.
            this.discountCutMoney = this.consume.getOrderCoin() - this.consume.getPayedMoney();
            this.discountCutMoney = this.discountCutMoney > 0 ? this.discountCutMoney : 0;
        }
    }

    /**
     * 计算专享币抵用金额
     */
    public final void computeExclusiveCutMoney() {
        if (this.consume == null || this.exclusive == null) {
            this.exclusiveCutMoney = 0;
        } else {
            // The exclusive cut is the smaller of exCoin and the payed money after the coupon.
            // Against 850, exCoin 300 gives 300 and exCoin 1000 gives 850. exCoin of zero or less
            // gives 0.
            if (this.exclusive.getExCoin() > 0) {
                if (this.exclusive.getExCoin() >= this.consume.getPayedMoney()) {
                    this.exclusiveCutMoney = this.consume.getPayedMoney();
                } else {
                    this.exclusiveCutMoney = this.exclusive.getExCoin();
                }
            } else {
                this.exclusiveCutMoney = 0;
            }
        }
    }

    /**
     * 计算剩余余额抵用金额
     */
     public final void computeBalanceCutMoney() {
         if (this.balance == null || this.consume == null) {
             this.balanceCutMoney = 0;
         } else {
             // Relies on the discount and exclusive cuts already computed. With orderCoin 1000,
             // cuts of 150 and 300 leave 550, so a balance of 400 gives 400 and a balance of 900
             // gives 550.
             long preCutMoney = this.discountCutMoney + this.exclusiveCutMoney;
             long remainMoney = this.consume.getOrderCoin() - preCutMoney;
             if (this.balance.getBalanceCoin() >= remainMoney) {
                 this.balanceCutMoney = remainMoney;
             } else {
                 this.balanceCutMoney = this.balance.getBalanceCoin();
             }
             this.balanceCutMoney = this.balanceCutMoney > 0 ? this.balanceCutMoney : 0;
         }
     }

    /**
     * 计算剩余支付金额
     */
     public final void computeRemainingMoney() {
         // consume must be non-null here. Continuing the example, 1000 - 150 - 300 - 400 leaves
         // 150 to pay. A negative result is raised to zero.
         this.remainingMoney = consume.getOrderCoin() - discountCutMoney - exclusiveCutMoney - balanceCutMoney;
         Logger.log(TAG, "discountCutMoney=" + this.discountCutMoney + ",exclusiveCutMoney=" + this.exclusiveCutMoney + "balanceCutMoney=" + this.balanceCutMoney);
         this.remainingMoney = remainingMoney > 0 ? remainingMoney : 0;
        }

    /**
     * 获取专享币金额
     */
     public final long getExclusiveCoin() {
         // Returns 0 when either the exclusive entity or its exCoin is null.
         if (this.exclusive != null && this.exclusive.getExCoin() != null) {
             return this.exclusive.getExCoin();
         } else {
             return 0;
         }
     }
    /**
     * 获取优惠券抵用金额
     */
     public final long getDiscountCutMoney() {
         return discountCutMoney;
    }

    /**
     * 获取专享币抵用金额
     */
     public final long getExclusiveCutMoney() {
         return exclusiveCutMoney;
    }

    /**
     * 获取剩余余额抵用金额
     */
     public final long getBalanceCutMoney() {
         return balanceCutMoney;
    }

    /**
     * 获取剩余支付金额
     */
     public final long getRemainingMoney() {
         return remainingMoney;
    }

    /**
     * 获取是否是二维码支付方式
     */
    public final boolean isQrPayType() {
        // Requires a consume with a non-null payedType. The result is true only for types 25 and
        // 26, the same two types QrPayState gives text for.
        return this.consume.getPayedType().intValue() == 25 || this.consume.getPayedType().intValue() == 26;
    }

    /**
     * 判断是否有返利规则
     */
    public final boolean hasRebateRule() {
        // A rebate with a null or empty rule counts as having no rule.
        return rebate != null && rebate.getRule() != null && rebate.getRule().length() > 0;
    }

}
