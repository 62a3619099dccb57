/*
 * Serializable holder for the login screen's account data: the current login user, a saved-account
 * list, a guest user and a second account list. Getters return exactly the references last set,
 * null before any set, with no copying or checks. Serializing it also needs the stored
 * KSUserEntity objects and list instances to be serializable.
 */
package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 数据模型，用来封装登陆界面数据传输的结构
 */
public final class AccountStore implements Serializable {

    /** 登陆用户对象 */
    private KSUserEntity loginUser;

    /** 本地用户列表 */
    private List<KSUserEntity> localUsers;

    /** 游客对象 */
    private KSUserEntity guestUser;

    /** 其他用户列表 */
    private List<KSUserEntity> otherUsers;

    /**
     * Get loginUser
     *
     * @return 返回保存的loginUser
     */
    public final KSUserEntity getCurrentUser() {
        // SubmitLoginTask reads this as the account passed to login.
        return loginUser;
    }

    /**
     * Set loginUser
     *
     * @param loginUser 要设置的loginUser
     */
    public final void setCurrentUser(KSUserEntity loginUser) {
        // Replaces any earlier user; null clears it.
        this.loginUser = loginUser;
    }

    /**
     * Get localUsers
     *
     * @return 返回保存的localUsers
     */
    public final List<KSUserEntity> getSavedAccounts() {
        // Returns the stored list itself, so changes made through it also reach the list the
        // caller first passed in.
        return localUsers;
    }

    /**
     * Set localUsers
     *
     * @param localUsers 要设置的localUsers
     */
    public final void setSavedAccounts(List<KSUserEntity> localUsers) {
        // Keeps the caller's list reference, so later changes to that list show through the
        // getter. LocalUserListCallback sets null here when its query fails.
        this.localUsers = localUsers;
    }

    /**
     * Get guestUser
     *
     * @return 返回保存的guestUser
     */
    public final KSUserEntity getGuestUser() {
        // Null until setGuestUser has run.
        return guestUser;
    }

    /**
     * Set guestUser
     *
     * @param guestUser 要设置的guestUser
     */
    public final void setGuestUser(KSUserEntity guestUser) {
        // Set by CreateGuestCallback on success; read by NoxLoginTask and NoxLoginConfirmAction.
        this.guestUser = guestUser;
    }

    /**
     * Get otherUsers
     *
     * @return 返回保存的otherUsers
     */
    public final List<KSUserEntity> getAccountList() {
        // May be null, since setAccounts accepts null and nothing fills a default.
        return otherUsers;
    }

    /**
     * Set otherUsers
     *
     * @param otherUsers 要设置的otherUsers
     */
    public final void setAccounts(List<KSUserEntity> otherUsers) {
        // Keeps the list reference as given; null is accepted.
        this.otherUsers = otherUsers;
    }

}
