/*
 * Installs and serves a SQLite database built from SQL text bundled in the assets.
 * getReadableDatabase opens the app's database of this name and keeps it until close. When the
 * installed copy's version is below version, it deletes the file, recreates it and calls install.
 * install reads assets/databases/NAME.sql, splits it into statements with IoUtils and runs them in
 * one transaction. version must be set before the first getReadableDatabase; at 0 nothing is ever
 * installed, because a fresh database's version 0 is not below it.
 */
package com.galrotec.io;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Serves the database bundled in the assets as SQL text, assets/databases/NAME.sql: the first open
 * installs it as the app's database of that name, and an open that finds the installed copy older
 * than {@link #version} installs it afresh.
 */
public class LogSource {
    private final Context context;
    private final String name;
    /**
     * The open database, shared by every caller until close sets it back to null; synchronized
     * methods guard it.
     */
    private SQLiteDatabase database;

    /**
     * Version of the bundled data. Subclasses set it after the constructor, so it is read when the
     * database is opened.
     */
    public int version;

    public LogSource(Context context, String name, byte unused) {
        this.context = context;
        this.name = name;
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        if (database != null) {
            return database;
        }
        // An open database would keep the file in use, so it is closed before deleteDatabase
        // removes the old copy.
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // A database that was never installed has version 0, so the first open installs it too.
        if (db.getVersion() < version) {
            db.close();
            context.deleteDatabase(name);
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // A fresh, empty database file is opened, so the statements run against no leftover
            // tables.
            install(db);
        }
        // The database is cached only after a successful install; an exception from install skips
        // this line.
        database = db;
        return database;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    // The version is set with the data in one transaction, so a failed install is redone on the
    // next open.
    private void install(SQLiteDatabase db) {
        // For example, a name of "parts" reads the asset databases/parts.sql.
        String path = "databases/" + name + ".sql";
        List statements;
        try {
            InputStream in = context.getAssets().open(path);
            try {
                statements = IoUtils.splitStatements(IoUtils.readToString(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset becomes an SQLiteException, so callers handle a single
            // exception type for a failed open.
            throw new SQLiteException("cannot read asset " + path, e);
        }
        db.beginTransaction();
        try {
            for (Object statement : statements) {
                db.execSQL((String) statement);
            }
            // setVersion runs inside the transaction, so the new version is stored only if every
            // statement succeeded.
            db.setVersion(version);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
