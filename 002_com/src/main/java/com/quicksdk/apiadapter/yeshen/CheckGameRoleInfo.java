/*
 * The role sits in one static field, so each setGameRoleInfo call replaces it for every reader,
 * and setting null brings back the "" answers.
 */
package com.quicksdk.apiadapter.yeshen;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role the game reported, and reads its fields back for the role and pay calls.
 * Before any role is reported every field reads as "".
 */
public class CheckGameRoleInfo {

    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static String getGameRoleID() {
        // Values from a set role are returned unchanged; the "" default covers only the case with
        // no role.
        return gameRoleInfo == null ? "" : gameRoleInfo.getGameRoleID();
    }

    public static String getGameRoleName() {
        return gameRoleInfo == null ? "" : gameRoleInfo.getGameRoleName();
    }

    public static String getGameRoleLevel() {
        return gameRoleInfo == null ? "" : gameRoleInfo.getGameRoleLevel();
    }

    public static String getServerID() {
        return gameRoleInfo == null ? "" : gameRoleInfo.getServerID();
    }

    public static String getServerName() {
        return gameRoleInfo == null ? "" : gameRoleInfo.getServerName();
    }

    public static String getVipLevel() {
        return gameRoleInfo == null ? "" : gameRoleInfo.getVipLevel();
    }
}
