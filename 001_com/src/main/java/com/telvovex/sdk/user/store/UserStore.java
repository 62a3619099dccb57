/*
 * Keeps accounts that have logged in, in one SQLite table created by the nested Database helper,
 * and reads them back as UserState rows. saveUser records a login in one transaction: it clears
 * status on every row, then updates the row with the same uid or inserts one, with status 1 and
 * the current time as login_time. query rebuilds entities in newest-login order, so getState sees
 * the last saved account. update and updatePassword change columns without touching status or
 * login_time.
 */
package com.telvovex.sdk.user.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地用户数据库: 保存登录过的帐号, status 为 1 的一行是自动登录的帐号
 */
public final class UserStore {

    /**
     * Table name shared by every statement here and by the CREATE TABLE in Database, so both must
     * change together.
     */
    private static final String TABLE = "user";
    private ClientContext context;
    private SQLiteOpenHelper database;

    public UserStore(ClientContext context, SQLiteOpenHelper database) {
        this.context = context;
        this.database = database;
    }

    /**
     * 最后一次登录的帐号, 没有时返回 null
     */
    public UserState getState() {
        // Limit "1" keeps only the newest row by login_time, whatever its status, so after
        // deleteAutoLogin the same account still comes back, with status 0.
        List<UserState> users = query("1");
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * 所有保存的帐号, 最近登录的在前
     */
    public List<UserState> getUsers() {
        return query(null);
    }

    /**
     * 取消自动登录, 返回改动的行数, 失败返回 -1
     */
    public int deleteAutoLogin() {
        // Failures are logged and mapped to -1, which callers can tell apart from 0, meaning no
        // row had status 1.
        try {
            ContentValues values = new ContentValues();
            values.put("status", 0);
            return database.getWritableDatabase().update(TABLE, values, "status = ?", new String[]{"1"});
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
            return -1;
        }
    }

    /**
     * 保存登录成功的帐号并设为自动登录, 同 uid 的帐号被更新
     */
    public void saveUser(KSUserEntity user) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = toValues(user);
        values.put("status", 1);
        values.put("login_time", System.currentTimeMillis());
        // Clearing the old flag and writing the new row happen in one transaction; if any step
        // throws, endTransaction runs without setTransactionSuccessful and the cleared flags are
        // rolled back too.
        db.beginTransaction();
        try {
            ContentValues off = new ContentValues();
            off.put("status", 0);
            db.update(TABLE, off, null, null);
            // Example: A was saved earlier and B logs in now; A gets status 0, B's row is updated
            // (or inserted when B is new) with status 1 and the newer login_time, so getState then
            // returns B. Null fields of user leave B's stored columns unchanged.
            if (db.update(TABLE, values, "uid = ?", new String[]{String.valueOf(user.getUid())}) == 0) {
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按 uid 更新帐号中不为空的字段, 返回改动的行数
     */
    public int update(KSUserEntity user) {
        // toValues skips null fields and adds neither status nor login_time, so the account keeps
        // its place in the list and its auto-login flag.
        return database.getWritableDatabase().update(TABLE, toValues(user), "uid = ?",
                new String[]{String.valueOf(user.getUid())});
    }

    /**
     * 按手机号更新密码, 返回改动的行数
     */
    public int updatePassword(KSUserEntity user) {
        ContentValues values = new ContentValues();
        values.put("password", user.getPassword());
        // Matches on telephone rather than uid, so every saved row with that number gets the new
        // password.
        return database.getWritableDatabase().update(TABLE, values, "telephone = ?",
                new String[]{String.valueOf(user.getTelephone())});
    }

    private List<UserState> query(String limit) {
        List<UserState> users = new ArrayList<UserState>();
        // rowid DESC breaks ties between equal login_time values in favour of the row inserted
        // later; a null limit returns every row.
        Cursor cursor = database.getReadableDatabase().query(TABLE, null, null, null, null, null,
                "login_time DESC, rowid DESC", limit);
        try {
            while (cursor.moveToNext()) {
                KSUserEntity user = new KSUserEntity();
                user.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
                user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
                user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
                user.setTelephone(cursor.getString(cursor.getColumnIndexOrThrow("telephone")));
                user.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
                user.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nick_name")));
                user.setLoginName(cursor.getString(cursor.getColumnIndexOrThrow("login_name")));
                user.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("access_token")));
                int type = cursor.getColumnIndexOrThrow("user_type");
                // getInt would read SQL NULL as 0, so isNull keeps an unset user type as null.
                user.setUserType(cursor.isNull(type) ? null : cursor.getInt(type));
                users.add(new UserState(user, cursor.getInt(cursor.getColumnIndexOrThrow("status"))));
            }
        } finally {
            // Closed in finally so that a missing column, which makes getColumnIndexOrThrow throw,
            // still releases the cursor.
            cursor.close();
        }
        return users;
    }

    /**
     * Only non-null fields become values, so an update never overwrites a stored column with null;
     * user_type is an Integer and is added apart from the string columns.
     */
    private static ContentValues toValues(KSUserEntity user) {
        ContentValues values = new ContentValues();
        put(values, "uid", user.getUid());
        put(values, "user_name", user.getUserName());
        put(values, "password", user.getPassword());
        put(values, "telephone", user.getTelephone());
        put(values, "email", user.getEmail());
        put(values, "nick_name", user.getNickName());
        put(values, "login_name", user.getLoginName());
        put(values, "access_token", user.getAccessToken());
        if (user.getUserType() != null) {
            values.put("user_type", user.getUserType());
        }
        return values;
    }

    private static void put(ContentValues values, String column, String value) {
        if (value != null) {
            values.put(column, value);
        }
    }

    /**
     * 用户表所在的数据库
     */
    public static final class Database extends SQLiteOpenHelper {
        public Database(Context context) {
            // Database file name and schema version 1; onUpgrade does nothing, so raising the
            // version would leave the existing table as it is.
            super(context, "nox_user.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // status defaults to 0, so a row inserted without it is not the auto-login account;
            // these column names must match the ones read in query.
            db.execSQL("CREATE TABLE " + TABLE + " (uid TEXT, user_name TEXT, password TEXT, telephone TEXT,"
                    + " email TEXT, nick_name TEXT, login_name TEXT, user_type INTEGER, access_token TEXT,"
                    + " status INTEGER DEFAULT 0, login_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
