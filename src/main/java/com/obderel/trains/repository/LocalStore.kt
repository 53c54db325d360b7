/*
 * SQLite store of per-resource flags in one table keyed by id. Writes upsert a row and set one
 * flag to 1, and reads check for a row with that flag set. No method clears a flag.
 */
package com.obderel.trains.repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Local state of resources: which ones are unlocked and which are downloaded. */
class LocalStore(context: Context) : SQLiteOpenHelper(context, "addons.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE resource_state (id TEXT PRIMARY KEY, unlocked INTEGER NOT NULL DEFAULT 0, downloaded INTEGER NOT NULL DEFAULT 0)")
    }

    /**
     * The schema is at version 1, so upgrades have nothing to migrate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun unlock(id: String) = set(id, "unlocked")

    fun markDownloaded(id: String) = set(id, "downloaded")

    fun isUnlocked(id: String) = get(id, "unlocked")

    fun isDownloaded(id: String) = get(id, "downloaded")

    /**
     * An insert with CONFLICT_IGNORE creates the row with both flags 0 if it is absent, then
     * update sets the column; for example, unlock("a") on an empty table leaves (a, 1, 0).
     */
    private fun set(id: String, column: String) {
        writableDatabase.insertWithOnConflict("resource_state", null, ContentValues().apply { put("id", id) }, SQLiteDatabase.CONFLICT_IGNORE)
        writableDatabase.update("resource_state", ContentValues().apply { put(column, 1) }, "id = ?", arrayOf(id))
    }

    /**
     * True only if a matching row has the flag at 1, so an unknown id gives false; column goes
     * into the SQL text, so only the fixed column names are passed.
     */
    private fun get(id: String, column: String) =
        readableDatabase.query("resource_state", arrayOf(column), "id = ? AND $column = 1", arrayOf(id), null, null, null).use { it.moveToFirst() }
}
