package wix.com.mediamanager

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal

/** The device's MediaStore for tests: one "files" table answering the Bundle and plain queries. */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, width INTEGER, height INTEGER, _size INTEGER, " +
            "duration INTEGER, bucket_id TEXT, bucket_display_name TEXT, media_type INTEGER, mime_type TEXT, date_added INTEGER, date_modified INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?): Cursor {
        val sort = args?.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.joinToString { "$it DESC" }
        val limit = if (args?.containsKey(ContentResolver.QUERY_ARG_LIMIT) == true)
            "${args.getInt(ContentResolver.QUERY_ARG_OFFSET)},${args.getInt(ContentResolver.QUERY_ARG_LIMIT)}" else null
        return select(projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit, uri)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        select(projection, selection, args, sort, null, uri)

    private fun select(projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?, limit: String?, uri: Uri): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        return if (id != null) db.query("files", projection, "_id=?", arrayOf("$id"), null, null, null)
        else db.query("files", projection, selection, args, null, null, sort, limit)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
