/*
 * One SQLite helper per process, stored on the application object, creates six tables on first
 * open and seeds them from assets/seed.txt. load parses a pipe-separated format and replaces each
 * table it names inside one transaction. download runs the same parser off the main thread on a
 * file fetched from the server property's URL, then posts a callback to the main looper. rows and
 * row turn any query into string arrays, and getCategory maps a categories row to its Category
 * subclass by kind.
 */
package com.quanetix.android.category;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.*;
import android.os.*;
import android.util.Log;

import com.quanetix.android.UBAndroid;
import com.quanetix.android.utility.PropsLoader;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** The app's one database, filled from assets/seed.txt and the content server's files. */
public class CategoriesDB extends SQLiteOpenHelper {
	private final Context context;

	private CategoriesDB(Context context){
		super(context, "quanetix.db", null, 1);
		this.context = context;
	}

	/**
	 * Synchronized so two threads cannot both create a helper; it is built on the application
	 * context, so it outlives any activity.
	 */
	public static synchronized CategoriesDB getCategoriesDB(Context context){
		UBAndroid app = (UBAndroid) context.getApplicationContext();
		if(app.db == null) app.db = new CategoriesDB(app);
		return app.db;
	}

	@Override public void onCreate(SQLiteDatabase db) {
		for(String table : new String[]{"categories (code INTEGER PRIMARY KEY, kind TEXT, name TEXT, url TEXT)",
				"nodes (id INTEGER PRIMARY KEY, cat INTEGER, parent INTEGER, title TEXT, docno TEXT, type INTEGER, text TEXT)",
				"resources (name TEXT, extra TEXT, blob BLOB)", "journals (id INTEGER PRIMARY KEY, cat INTEGER, name TEXT, text TEXT)",
				"decks (id INTEGER PRIMARY KEY, cat INTEGER, name TEXT, progress INTEGER)", "history (docno TEXT, cat INTEGER, title TEXT, time INTEGER)"}){
			db.execSQL("CREATE TABLE " + table);
		}
		// A missing or unreadable seed asset makes database creation fail with
		// IllegalStateException.
		try(InputStream in = context.getAssets().open("seed.txt")){
			load(db, in);
		} catch(IOException e){
			throw new IllegalStateException(e);
		}
	}

	@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// A row a line: the table, then its values, split by '|' (empty is NULL); it replaces the tables it holds
	private static void load(SQLiteDatabase db, InputStream in) throws IOException {
		// The whole stream is read before the transaction opens, so a read failure leaves every
		// table untouched.
		String data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		HashSet<String> cleared = new HashSet<>();
		db.beginTransaction();
		try{
			for(String line : data.split("\n")){
				// The -1 limit keeps trailing empty fields, so a line ending in '|' gives a NULL
				// last column. Lines with fewer than two fields, such as blank lines, are skipped.
				String[] f = line.split("\\|", -1);
				if(f.length < 2) continue;
				// Only the first line naming a table clears it, and later lines append. For
				// example, 'decks|1|3|Anatomy|0' clears decks, then runs INSERT INTO decks VALUES
				// (?,?,?,?) with 1, 3, Anatomy and 0. Tables the file never names keep their rows.
				if(cleared.add(f[0])) db.delete(f[0], null, null);
				Object[] values = new Object[f.length - 1];
				for(int i = 1; i < f.length; i++) values[i - 1] = f[i].isEmpty() ? null : f[i];
				db.execSQL("INSERT INTO " + f[0] + " VALUES (?" + ",?".repeat(values.length - 1) + ")", values);
			}
			// An exception before this point ends the transaction unsuccessful, which rolls back
			// the deletes and inserts together.
			db.setTransactionSuccessful();
		} finally{
			db.endTransaction();
		}
	}

	// Replaces the tables that the server's file holds, in the background; then runs done on the main thread
	public void download(Context context, String file, Runnable done){
		new Thread(() -> {
			// The server property is read on each call, so a value changed at runtime, as the test
			// does, applies to the next download.
			String server = PropsLoader.getProperties(context).getProperty("server");
			try(InputStream in = new URL(server + file).openStream()){
				load(getWritableDatabase(), in);
			} catch(IOException e){
				Log.w("CategoriesDB", server + file, e);
			}
			// done is posted after a logged IOException as well as after success.
			new Handler(Looper.getMainLooper()).post(done);
		}).start();
	}

	public List<String[]> rows(String sql, String... args){
		ArrayList<String[]> rows = new ArrayList<>();
		try(Cursor c = getReadableDatabase().rawQuery(sql, args)){
			while(c.moveToNext()){
				String[] row = new String[c.getColumnCount()];
				// Each column is read through getString, and NULL stays null.
				for(int i = 0; i < row.length; i++) row[i] = c.getString(i);
				rows.add(row);
			}
		}
		return rows;
	}

	public String[] row(String sql, String... args){
		List<String[]> rows = rows(sql, args);
		// Returns null when the query finds no row.
		return rows.isEmpty() ? null : rows.get(0);
	}

	public ContentCategory getCategory(Context context, int code){
		String[] r = row("SELECT kind, name, url FROM categories WHERE code=?", String.valueOf(code));
		// An unrecognised kind falls back to a plain ContentCategory; only web categories use the
		// url column.
		switch(r[0]){
		case "journals": return new JournalCategory(code, r[1]);
		case "grasp": return new GraspCategory(code, r[1]);
		case "dif": return new DrugInteractionsCategory(code, r[1]);
		case "web": return new WebCategory(code, r[1], r[2]);
		default: return new ContentCategory(code, r[1]);
		}
	}
}
