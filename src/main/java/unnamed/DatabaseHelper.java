/*
 * Keeps the Omaha pre-flop database as a file copied from the app's assets and opens it through
 * SQLiteOpenHelper. The schema is never built or migrated here, so an opened database is exactly
 * whatever copyDatabase last wrote. copyDatabase must run before any query finds the tables.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the Omaha pre-flop database, a copy of the asset of the same name in the app's databases
 * folder. The tables come with the asset, so nothing is created or upgraded here.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public final Context context;
    public String dbName, dbPath;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context, String name) {
        // Version 1 with no cursor factory; because the create and upgrade hooks are empty, the
        // version only stops SQLiteOpenHelper from running any migration.
        super(context, name, null, 1);
        this.context = context;
        dbName = name;
        // Ends in the separator, as callers append the name.
        dbPath = context.getDatabasePath(name).getParent() + File.separator;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An empty onDowngrade keeps SQLiteOpenHelper from throwing when the file's version is higher
     * than 1.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the asset over the database file. The helper is closed and stale journal files are
     * deleted first, so they are not applied to the new file.
     */
    public final void copyDatabase() throws IOException {
        // Closing first releases any open connection on the file that is about to be replaced.
        close();
        String file = dbPath + dbName;
        // delete returns false for a missing file, and that result is ignored.
        for (String s : new String[]{"-journal", "-wal", "-shm"}) new File(file + s).delete();
        try (InputStream in = context.getAssets().open(dbName); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }
}
