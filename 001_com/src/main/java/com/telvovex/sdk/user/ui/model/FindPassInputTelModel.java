/*
 * Holds the user whose password is being recovered and a config entity. setConfig also puts a
 * non-null config into the shared CacheManager under CACHE_KEY_CONFIG, so readers of that key get
 * the last non-null config set here. getContactText reads the contact string through the stored
 * config's getQq.
 */
package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * @Description: 封装用户配置的数据对象
 */
public final class FindPassInputTelModel implements Serializable {

    /** 保存用户对象 */
    private KSUserEntity user;

    /** 保存配置对象 */
    private NoxConfigEntity config;

    /**
     * Set config，非空时同时写入缓存
     *
     * @param config 要设置的config
     */
    public final void setConfig(NoxConfigEntity config) {
        this.config = config;
        // A null config still clears the field, but any cache entry from an earlier non-null call
        // stays in place.
        if (config != null) {
            // Each non-null call overwrites the entry under the same key, so the cache holds only
            // the latest config.
            CacheManager.getInstance().put("CACHE_KEY_CONFIG", config);
        }
    }

    /**
     * Set user
     *
     * @param user 要设置的user
     */
    public final void setUser(KSUserEntity user) {
        this.user = user;
    }

    /**
     * Get user
     *
     * @return 返回保存的user
     */
    public final KSUserEntity getUser() {
        return user;
    }

    /**
     * Get config
     *
     * @return 返回保存的config
     */
    public final NoxConfigEntity getConfig() {
        // Returns the field, not the cache entry, so after setConfig(null) this is null even
        // though the cache still holds the older config.
        return config;
    }

    /**
     * Get qq
     *
     * @return 返回配置中的qq
     */
    public final String getContactText() {
        // Needs a config set first; with none, config is null and this throws
        // NullPointerException.
        return config.getQq();
    }

}
