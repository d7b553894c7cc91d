/*
 * Keeps profiles and payments in a SQLite file, each row holding its object as Gson JSON. Profiles
 * are unique by custId and the newest row is the current profile; payments belong to a custId and
 * carry their display string in the name column for lookups. Each method opens the database, does
 * its work and closes it again.
 */
package com.sellarel.jlimomapprototype.utils.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sellarel.jlimomapprototype.utils.GsonUtils
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.profile.Ws_Profile

class DbProvider(context: Context) : SQLiteOpenHelper(context, "jlimo.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY AUTOINCREMENT, custId INTEGER UNIQUE, json TEXT)")
        db.execSQL("CREATE TABLE payment (id INTEGER PRIMARY KEY AUTOINCREMENT, custId INTEGER, name TEXT, json TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Saves the profile, which becomes the current one. */
    fun saveProfile(profile: Ws_Profile) {
        val values = ContentValues()
        values.put("custId", profile.custId)
        values.put("json", GsonUtils.toJson(profile))
        // REPLACE deletes the row with the same custId and inserts a new one, which AUTOINCREMENT
        // gives a higher id; so resaving the profile with custId 5 makes it current again.
        writableDatabase.use { it.insertWithOnConflict("profile", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    /** The profile saved last, or null. */
    fun getCurrentProfile(): Ws_Profile? = readableDatabase.use { db ->
        db.rawQuery("SELECT json FROM profile ORDER BY id DESC LIMIT 1", null).use {
            if (it.moveToFirst()) GsonUtils.fromJson(it.getString(0), Ws_Profile::class.java) else null
        }
    }

    fun getPaymentObjs(custId: Long) = queryPaymentObjs("custId = ?", custId.toString())

    fun getPaymentObjByName(custId: Long, name: String) = queryPaymentObjs("custId = ? AND name = ?", custId.toString(), name).firstOrNull()

    private fun queryPaymentObjs(selection: String, vararg selectionArgs: String) =
            readableDatabase.use { db ->
                db.query("payment", arrayOf("id", "json"), selection, selectionArgs, null, null, "id").use { cursor ->
                    generateSequence {
                        // The sequence is lazy, so toList must run inside use, before the cursor
                        // closes.
                        if (!cursor.moveToNext()) null
                        else GsonUtils.fromJson(cursor.getString(1), PaymentObj::class.java).apply {
                            // A new payment's JSON was written while its id was still 0, so the
                            // real id comes from the column; the card gets it too, so its editor
                            // updates this row.
                            id = cursor.getLong(0)
                            creditCardInfo?.id = id
                        }
                    }.toList()
                }
            }

    /** Stores a new payment (id 0), which then gets its id, or replaces the saved one with that id. */
    fun savePaymentObj(custId: Long, pObj: PaymentObj) {
        val values = ContentValues()
        values.put("custId", custId)
        // The display string fills the name column that getPaymentObjByName matches.
        values.put("name", pObj.displayStr)
        values.put("json", GsonUtils.toJson(pObj))
        writableDatabase.use {
            if (pObj.id == 0L) {
                // insert returns the new row id, which is written back into pObj.
                pObj.id = it.insert("payment", null, values)
            } else {
                it.update("payment", values, "id = ?", arrayOf(pObj.id.toString()))
            }
        }
    }
}
