/*
 * Stores and reads notification payloads in the notifications_db SQLite table through the Room
 * library, one row per payload with twenty-one columns. The one insert and the four deletes each
 * run inside their own transaction on the shared database handle. They use statements built in the
 * constructor and reused through acquire and release. Reads build a pooled query per call and map
 * each cursor row into a payload by looking up column indexes by name. Each read closes its cursor
 * and returns its query to the pool in a finally block. Every DAO method first checks that it is
 * not running inside a suspending transaction, so all of them are blocking calls.
 */
package com.alrolio.notifications.storage.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolio.notifications.storage.models.WixNotificationPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DAO interface with literal SQL strings. The column list, the bind positions in
 * the insert adapter and the constructor argument order in every read must stay in the same
 * twenty-one-column order, because nothing here checks them against each other.
 */
public final class WixNotificationsDao_Impl implements WixNotificationsDao {
    /**
     * Database handle shared by every statement and transaction in this DAO. The writes begin and
     * end their transactions on it, so calling them inside a caller's open transaction nests under
     * that transaction, and nothing commits until the outer one ends.
     */
    private final RoomDatabase __db;
    /**
     * Reusable insert statement that is rebound for each entity; bind below maps payload fields to
     * placeholder positions.
     */
    private final EntityInsertionAdapter<WixNotificationPayload> __insertionAdapterOfWixNotificationPayload;
    /**
     * Each delete statement compiles its SQL on first acquire and caches it. Acquire hands out the
     * cached statement when it is free and a fresh one when another thread holds it, which is why
     * every user must call release in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotification;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsGroup;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsSubGroup;

    /**
     * Reports that no type converters are needed: every column maps either to a String or to the
     * long sentTime, and SQLite stores both directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds the insert adapter and the four delete statements against the same database. No SQL
     * is compiled here; each statement compiles its query the first time acquire is called on it.
     */
    public WixNotificationsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the SQL once, and bind copies one payload into its
        // twenty-one placeholders.
        this.__insertionAdapterOfWixNotificationPayload = new EntityInsertionAdapter<WixNotificationPayload>(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // INSERT OR ABORT makes a row that breaks a table constraint, such as a duplicate
                // unique key, fail the statement with an exception instead of replacing or
                // ignoring the existing row. The transaction in addNotification then rolls back.
                return "INSERT OR ABORT INTO `notifications_db` (`notificationId`,`pingCorrelationId`,`groupKey`,`groupName`,`subGroupKey`,`subGroupTitle`,`style`,`senderId`,`contentTitle`,`contentText`,`contentTextMany`,`sound`,`icon`,`deeplink`,`groupDeeplink`,`subGroupDeeplink`,`data`,`sentTime`,`channelId`,`type`,`extraMetaData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, WixNotificationPayload value) {
                // Each nullable String field binds SQL NULL when it is absent and its text
                // otherwise. The position number must equal the field's place in the column list
                // above; for example, position 3 is groupKey. Adding a column in the middle
                // therefore means renumbering every later bind.
                if (value.getNotificationId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getNotificationId());
                }
                if (value.getPingCorrelationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPingCorrelationId());
                }
                if (value.getGroupKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getGroupKey());
                }
                if (value.getGroupName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getGroupName());
                }
                if (value.getSubGroupKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSubGroupKey());
                }
                if (value.getSubGroupTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSubGroupTitle());
                }
                if (value.getStyle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getStyle());
                }
                if (value.getSenderId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getSenderId());
                }
                if (value.getContentTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getContentTitle());
                }
                if (value.getContentText() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getContentText());
                }
                if (value.getContentTextMany() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getContentTextMany());
                }
                if (value.getSound() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getSound());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getIcon());
                }
                if (value.getDeeplink() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDeeplink());
                }
                if (value.getGroupDeeplink() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getGroupDeeplink());
                }
                if (value.getSubGroupDeeplink() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSubGroupDeeplink());
                }
                if (value.getData() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getData());
                }
                // sentTime is bound as an integer with no null branch, unlike the text columns. It
                // is the sort key for the ordered reads below.
                statement.bindLong(18, value.getSentTime());
                if (value.getChannelId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getChannelId());
                }
                if (value.getType() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getType());
                }
                // Position 21 is the last placeholder; the number of question marks in createQuery
                // must equal the highest position bound here.
                if (value.getExtraMetaData() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getExtraMetaData());
                }
            }
        };
        // Deletes by id. A null id binds NULL, and because NULL never equals anything in SQL, that
        // call deletes no rows and returns 0.
        this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from notifications_db where notificationId=?";
            }
        };
        // Placeholder 1 is subGroupKey and placeholder 2 is groupKey, matching the argument order
        // of deleteNotificationsSubGroup.
        this.__preparedStmtOfDeleteNotificationsSubGroup = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from notifications_db where subGroupKey=? and groupKey=?";
            }
        };
        // Removes every row in a group, whatever its subgroup.
        this.__preparedStmtOfDeleteNotificationsGroup = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from notifications_db where groupKey=?";
            }
        };
        // Has no placeholders, so clear executes it without binding anything.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from notifications_db";
            }
        };
    }

    /**
     * Inserts one payload and returns the SQLite row id of the new row. The insert runs in its own
     * transaction, which is marked successful only after insertAndReturnId returns. If the insert
     * fails, for example on a constraint abort, endTransaction rolls back and the exception
     * reaches the caller with no row written.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public long addNotification(WixNotificationPayload wixNotification) {
        // Fails fast when called from within a suspending transaction, where this blocking method
        // must not run.
        this.__db.assertNotSuspendingTransaction();
        // Begun outside the try, so endTransaction runs only when beginTransaction succeeded.
        this.__db.beginTransaction();
        try {
            // insertAndReturnId acquires the shared insert statement, binds the payload through
            // bind above and releases the statement itself.
            long insertAndReturnId = this.__insertionAdapterOfWixNotificationPayload.insertAndReturnId(wixNotification);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the rows whose notificationId equals the argument and returns how many were removed.
     * The result is 0 when none match or the id is null. Release sits in the outer finally, so the
     * shared statement is freed even when beginTransaction or the delete throws.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public int deleteNotification(String notificationId) {
        this.__db.assertNotSuspendingTransaction();
        // The cached statement keeps the values from its last use, so the single placeholder is
        // rebound here on every call before executing.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNotification.acquire();
        if (notificationId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, notificationId);
        }
        try {
            this.__db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows this delete removed; the count is
                // captured before the transaction is marked successful and then returned.
                int executeUpdateDelete = acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteNotification.release(acquire);
        }
    }

    /**
     * Deletes the rows whose subGroupKey and groupKey both match and returns the count removed.
     * Example: with rows (s1, g1), (s1, g2) and (s2, g1), calling it with s1 and g1 removes only
     * the first row and returns 1. Passing the arguments in swapped order compares the group id
     * against subGroupKey instead.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public int deleteNotificationsSubGroup(String subGroup, String groupId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNotificationsSubGroup.acquire();
        if (subGroup == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, subGroup);
        }
        // If either argument is null, its comparison is never true, so the call removes nothing
        // and returns 0.
        if (groupId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, groupId);
        }
        try {
            this.__db.beginTransaction();
            try {
                int executeUpdateDelete = acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteNotificationsSubGroup.release(acquire);
        }
    }

    /**
     * Deletes every row whose groupKey equals groupId, across all subgroups, and returns the
     * count; a null groupId removes nothing.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public int deleteNotificationsGroup(String groupId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNotificationsGroup.acquire();
        if (groupId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, groupId);
        }
        try {
            this.__db.beginTransaction();
            try {
                int executeUpdateDelete = acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteNotificationsGroup.release(acquire);
        }
    }

    /**
     * Deletes all rows in the table inside one transaction, so either all go or none do. The row
     * count from executeUpdateDelete is dropped because the method returns nothing.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // No binding step is needed between acquire and execute, because the statement has no
        // placeholders.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClear.acquire();
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(acquire);
        }
    }

    /**
     * Returns every stored payload, oldest sentTime first; rows with equal sentTime come back in
     * whatever order SQLite yields. An empty table gives an empty list, never null.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public List<WixNotificationPayload> getAllNotifications() {
        // Pooled query with zero arguments; it is released in the finally block below and must not
        // be used afterwards.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from notifications_db order by sentTime asc", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the read outside any transaction and with no cancellation signal. The false
        // argument leaves the cursor as SQLite returned it, without copying it.
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the mapping does not
            // depend on the column order that select * returns. A missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "notificationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pingCorrelationId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupKey");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupTitle");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "style");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "senderId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTextMany");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sound");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deeplink");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupDeeplink");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupDeeplink");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentTime");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channelId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extraMetaData");
            // Sized from the row count so the list does not grow while filling; each loop pass
            // turns the current row into one payload.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Constructor arguments are positional and follow the column order. Each text
                // column becomes null when it holds SQL NULL, while the eighteenth argument,
                // sentTime, is read with getLong and has no null branch.
                arrayList.add(new WixNotificationPayload(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15), cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16), cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17), cursorQuery.getLong(columnIndexOrThrow18), cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19), cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20), cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21)));
            }
            return arrayList;
        } finally {
            // The cursor is closed first and then the query is returned to the pool, on success
            // and on exception alike.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns the number of rows in the table. count(*) yields exactly one row even for an empty
     * table, with the value 0. The moveToFirst fallback also gives 0 if the cursor has no row at
     * all.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public int count() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select count(*) from notifications_db", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Lists the distinct subgroup keys present in one group, in no set order. DISTINCT folds
     * duplicates, so a group with three rows in s1 and one in s2 gives s1 and s2 once each. Rows
     * whose subGroupKey is NULL add a single null entry, and a null groupId gives an empty list.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public List<String> getSubGroupsInGroup(String groupId) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select distinct subGroupKey from notifications_db where groupKey=?", 1);
        if (groupId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, groupId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Column 0 is the only selected column; a NULL key is kept as a null element
                // rather than skipped.
                arrayList.add(cursorQuery.isNull(0) ? null : cursorQuery.getString(0));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns the payloads in one subgroup of one group, oldest sentTime first. It selects exactly
     * the rows that deleteNotificationsSubGroup removes for the same arguments, and a null
     * argument gives an empty list.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public List<WixNotificationPayload> getNotificationsBySubGroup(String subGroup, String groupId) {
        // The query has two placeholders, so the pooled query is acquired with an argument count
        // of 2; the count must match the question marks in the SQL.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from notifications_db where subGroupKey=? and groupKey=? order by sentTime asc", 2);
        if (subGroup == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, subGroup);
        }
        if (groupId == null) {
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindString(2, groupId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Same by-name column lookup and row mapping as getAllNotifications; both must change
            // together with the payload constructor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "notificationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pingCorrelationId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupKey");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupTitle");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "style");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "senderId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTextMany");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sound");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deeplink");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupDeeplink");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupDeeplink");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentTime");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channelId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extraMetaData");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new WixNotificationPayload(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15), cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16), cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17), cursorQuery.getLong(columnIndexOrThrow18), cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19), cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20), cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns every payload in one group across its subgroups. Unlike the other list queries, this
     * one has no order by clause, so the order is whatever SQLite returns rather than sentTime
     * order.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public List<WixNotificationPayload> getNotificationsByGroup(String groupId) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from notifications_db where groupKey=?", 1);
        if (groupId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, groupId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "notificationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pingCorrelationId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupKey");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupTitle");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "style");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "senderId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTextMany");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sound");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deeplink");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupDeeplink");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupDeeplink");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentTime");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channelId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extraMetaData");
            // An empty or unknown group yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new WixNotificationPayload(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15), cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16), cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17), cursorQuery.getLong(columnIndexOrThrow18), cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19), cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20), cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Looks up one payload by id and returns null when no row matches or the id is null. limit 1
     * caps the result at one row, so if several rows shared an id, only the first one SQLite
     * returns would be mapped.
     */
    @Override // com.alrolio.notifications.storage.db.WixNotificationsDao
    public WixNotificationPayload geNotificationById(String notificationId) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from notifications_db where notificationId=? limit 1", 1);
        if (notificationId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, notificationId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "notificationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pingCorrelationId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupKey");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupTitle");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "style");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "senderId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentTextMany");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sound");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deeplink");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "groupDeeplink");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subGroupDeeplink");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentTime");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channelId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extraMetaData");
            // Starts as null and is replaced only when moveToFirst finds a row, which is how the
            // no-match case returns null.
            WixNotificationPayload wixNotificationPayload = null;
            if (cursorQuery.moveToFirst()) {
                wixNotificationPayload = new WixNotificationPayload(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15), cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16), cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17), cursorQuery.getLong(columnIndexOrThrow18), cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19), cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20), cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21));
            }
            return wixNotificationPayload;
        } finally {
            // The cursor and the pooled query are both released before the payload, or null,
            // reaches the caller, so the result holds no database resources.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }
}
