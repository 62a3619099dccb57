/*
 * Stores deal records in a local SQLite table, one row per deal id, and reads them back per uid.
 * saveDeals writes a batch in one transaction with replace-on-conflict, queryDeals pages through a
 * user's rows by descending id, and getLastDealId returns the highest stored id. readDeal and the
 * getLong and getInt helpers map rows back to DealRecord objects and keep SQL NULL as Java null.
 * DealDbHelper creates the table at schema version 1.
 */
package com.telvovex.sdk.payment.deal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvovex.sdk.common.base.BaseService;
import com.miralor.client.entity.KSDealLogEntity;

import java.sql.Timestamp;
import java.util.List;

/**
 * 本地交易记录库(SQLite)：保存从服务器增量取回的交易记录，按用户分页查询
 */
public final class DealQueryService {

    private static final String DB_NAME = "nox_deal.db";
    private static final String TABLE = "deal_log";

    private DealDbHelper dbHelper;

    /**
     * The helper is built on the application context, so this service does not keep a caller's
     * Activity alive.
     */
    public DealQueryService(BaseService service, Context context) {
        this.dbHelper = new DealDbHelper(context.getApplicationContext());
    }

    /**
     * 保存交易记录，已有的id被覆盖；写库失败返回false
     */
    public boolean saveDeals(List<DealRecord> deals) {
        SQLiteDatabase db;
        try {
            // If the database cannot be opened, the batch is reported as failed rather than
            // throwing.
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            return false;
        }
        // Either every row commits or none does: any early return skips setTransactionSuccessful,
        // and endTransaction in finally then rolls the batch back.
        db.beginTransaction();
        try {
            for (DealRecord deal : deals) {
                ContentValues values = new ContentValues();
                values.put("id", deal.getId());
                values.put("uid", deal.getUid());
                values.put("change_coin", deal.getChangeCoin());
                values.put("order_id", deal.getOrderId());
                values.put("deal_type", deal.getDealType());
                values.put("note", deal.getNote());
                values.put("app_id", deal.getAppId());
                // Timestamps are stored as epoch milliseconds, or NULL when absent, and readDeal
                // rebuilds them with new Timestamp.
                values.put("create_time", deal.getCreateTime() == null ? null : deal.getCreateTime().getTime());
                values.put("recharge_money", deal.getRechargeMoney());
                values.put("app_name", deal.getAppName());
                values.put("recharge_type", deal.getRechargeType());
                values.put("recharge_type_name", deal.getRechargeTypeName());
                // CONFLICT_REPLACE deletes the row with the same id and inserts the new one, so a
                // re-fetched deal overwrites the stored copy; -1 signals an insert error.
                if (db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (SQLiteException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 某用户的第pageNum页(从1开始)交易记录，新的在前
     */
    public DealListRequest queryDeals(String uid, int pageNum, int pageSize) {
        DealListRequest page = new DealListRequest(pageNum, pageSize);
        // Offset example: pageNum 3 with pageSize 20 skips (3-1)*20 = 40 rows, and pageNum 0 or 1
        // both start at row 0.
        int offset = (pageNum > 1 ? pageNum - 1 : 0) * pageSize;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT * FROM " + TABLE + " WHERE uid = ? ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[] { uid == null ? "" : uid, String.valueOf(pageSize), String.valueOf(offset) });
        // The cursor is closed in finally even when reading a row throws, for example from
        // getColumnIndexOrThrow on a missing column.
        try {
            while (cursor.moveToNext()) {
                page.getDeals().add(readDeal(cursor));
            }
        } finally {
            cursor.close();
        }
        return page;
    }

    /**
     * 某用户已保存的最大交易id，没有记录时为null
     */
    public Integer getLastDealId(String uid) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT MAX(id) FROM " + TABLE + " WHERE uid = ?", new String[] { uid == null ? "" : uid });
        try {
            // MAX over no rows still returns one row holding NULL, so the isNull check is what
            // gives null for a user with no deals.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns a DealRecord typed as its parent. Text columns and id are read directly, and
     * nullable numeric columns go through getLong and getInt.
     */
    private static KSDealLogEntity readDeal(Cursor cursor) {
        DealRecord deal = new DealRecord();
        deal.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        deal.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        deal.setChangeCoin(getLong(cursor, "change_coin"));
        deal.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow("order_id")));
        deal.setDealType(getInt(cursor, "deal_type"));
        deal.setNote(cursor.getString(cursor.getColumnIndexOrThrow("note")));
        deal.setAppId(cursor.getString(cursor.getColumnIndexOrThrow("app_id")));
        Long createTime = getLong(cursor, "create_time");
        deal.setCreateTime(createTime == null ? null : new Timestamp(createTime));
        deal.setRechargeMoney(getLong(cursor, "recharge_money"));
        deal.setAppName(cursor.getString(cursor.getColumnIndexOrThrow("app_name")));
        deal.setRechargeType(getInt(cursor, "recharge_type"));
        deal.setRechargeTypeName(cursor.getString(cursor.getColumnIndexOrThrow("recharge_type_name")));
        return deal;
    }

    private static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // isNull is checked first because a plain getLong cannot tell a NULL from 0.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Integer getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /**
     * Creates the deal_log table on first open. id INTEGER PRIMARY KEY makes the deal id the row
     * key, which the replace in saveDeals relies on.
     */
    static final class DealDbHelper extends SQLiteOpenHelper {

        DealDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, uid TEXT, change_coin INTEGER,"
                    + " order_id TEXT, deal_type INTEGER, note TEXT, app_id TEXT, create_time INTEGER,"
                    + " recharge_money INTEGER, app_name TEXT, recharge_type INTEGER, recharge_type_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
