/*
 * Holds the user center's loaded data in memory: the user, config, exclusive balance, balance and
 * discount count. Each setter replaces its field and, for a non-null value only, also writes it to
 * the shared CacheManager under a fixed key. Passing null therefore clears the in-memory field but
 * leaves any earlier cached entry untouched.
 */
package com.telvovex.sdk.noxpay.ui.session;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

public final class UserSession {
    private KSUserEntity user;
    private NoxConfigEntity config;
    private KSAppUserExclusiveEntity exclusive;
    private KSBalanceEntity balance;
    private Integer discountCount;

    public final KSUserEntity getUser() {
        return user;
    }

    public final void setConfig(NoxConfigEntity config) {
        this.config = config;
        if (config != null) {
            CacheManager.getInstance().put("CACHE_KEY_CONFIG", config);
        }
    }

    public final void setExclusive(KSAppUserExclusiveEntity exclusive) {
        this.exclusive = exclusive;
        if (exclusive != null) {
            CacheManager.getInstance().put("CACHE_KEY_EXCLUSIVE", exclusive);
        }
    }

    public final void setBalance(KSBalanceEntity balance) {
        this.balance = balance;
        if (balance != null) {
            CacheManager.getInstance().put("CACHE_KEY_BALANCE", balance);
        }
    }

    public final void setUser(KSUserEntity user) {
        this.user = user;
        if (user != null) {
            CacheManager.getInstance().put("CACHE_KEY_CURRENT_USER", user);
        }
    }

    public final void setDiscountCount(Integer discountCount) {
        this.discountCount = discountCount;
        if (discountCount != null) {
            // putInt takes a primitive, so the count is unboxed here; the null check above keeps
            // that unboxing from failing.
            CacheManager.getInstance().putInt("CACHE_KEY_DISCOUNT_COUNT", discountCount.intValue());
        }
    }

    public final KSBalanceEntity getBalance() {
        return balance;
    }

    public final NoxConfigEntity getConfig() {
        return config;
    }

    public final KSAppUserExclusiveEntity getExclusive() {
        return exclusive;
    }

    public final Integer getDiscountCount() {
        return discountCount;
    }

    public final String getQq() {
        // Returns an empty string rather than null while no config has been stored; with a config
        // it returns whatever that config's getQq gives.
        return config != null ? config.getQq() : "";
    }
}
