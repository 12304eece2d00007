/*
 * Keeps per-category integer values and points in a local SQLite table. Constructing DbManager
 * opens a writable database through the inner helper, which creates the data table when the
 * database is first made. insertVal then adds one row built from the caller's ContentValues and
 * returns SQLite's row id, or -1 if the insert fails.
 */
package com.quatania.lamin.wakeupgame

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DbManager(context: Context){

    val  dbname="my db"
    val dbVersion=1

    val createDb="CREATE TABLE IF NOT EXISTS data(ID INTEGER AUTO_INCREMENT PRIMARY KEY,animals INTEGER,jobs INTEGER,body INTEGER,food INTEGER,transport INTEGER,clothes INTEGER,travel INTEGER,country INTEGER,points INTEGER)"

    var sqlDb:SQLiteDatabase?=null
    init {
        sqlDb=dbHelper(context).writableDatabase
    }

    fun insertVal(values:ContentValues):Long
    {
        return sqlDb!!.insert("data","",values)
    }

    inner class dbHelper:SQLiteOpenHelper
    {
        constructor(context: Context):super(context,dbname,null,dbVersion)
        {
            this.context=context
        }

        var context:Context?=null
        override fun onCreate(db: SQLiteDatabase?) {
            db!!.execSQL(createDb)
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            // Runs when dbVersion is raised, so every stored row is dropped before the table is
            // rebuilt.
            db!!.execSQL("Drop table IF EXISTS data")
            onCreate(db)
        }

    }
}
