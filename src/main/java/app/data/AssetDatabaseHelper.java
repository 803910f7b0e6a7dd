/*
 * Provides a SQLite database that ships prebuilt in the app's assets under db/ and is copied to a
 * file on first use. getDatabase probes the file with a read-only open, copies the asset when that
 * open fails, then opens a read-write handle that it caches in database until close clears it.
 * copyDatabaseFromAssets never overwrites: it returns as soon as the target file exists. The
 * SQLiteOpenHelper callbacks reuse the same copy step. The path comes from the Context, so a
 * Context that overrides getDatabasePath moves the file.
 */
package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public final String assetName;
    public final String databasePath;

    /**
     * Cached handle returned by getDatabase; null until the first call and again after close.
     */
    public SQLiteDatabase database;

    public AssetDatabaseHelper(Context context, String assetDatabaseName) {
        // Version is fixed at 1 and no cursor factory is used.
        super(context, assetDatabaseName, null, 1);

        this.context = context;

        assetName = assetDatabaseName;
        // Resolved once here; the copy and every open in getDatabase use this same path.
        databasePath = context.getDatabasePath(assetDatabaseName).getPath();
    }

    public final void copyDatabaseFromAssets() throws IOException {
        String weirdDatabasePath = databasePath;
        File dbFile = new File(weirdDatabasePath);
        // An existing file is kept as it is, even if it is empty or came from an older asset.
        if(dbFile.exists()){
            return;
        } else {
            dbFile.getParentFile().mkdirs();
            dbFile.createNewFile();

            // The asset is looked up under the db/ folder, so a name of a.db reads assets/db/a.db.
            InputStream dbInput = context.getAssets().open("db/" + this.assetName);
            OutputStream dbOutput = new FileOutputStream(weirdDatabasePath);

            byte[] buffer = new byte[1024];
            int length;

            // Copies 1024 bytes at a time; read returns -1 at the end of the stream, which ends
            // the loop.
            while ( (length = dbInput.read(buffer)) > 0 )
                dbOutput.write(buffer, 0, length);

            dbOutput.flush();
            dbOutput.close();
            dbInput.close();
        }
    }

    @Override
    public final synchronized void close() {
        // Closes the handle from getDatabase before the helper closes its own.
        if(database != null) database.close();
        // getDatabase opens a fresh handle after close.
        database = null;
        super.close();
    }

    // Opens the database, copying it from the assets first when it can't be opened
    public final SQLiteDatabase getDatabase() {
        try {
            if(database == null)
            {
                boolean databaseFound = false;

                SQLiteDatabase checkDb = null;
                try {
                    checkDb = SQLiteDatabase.openDatabase
                    (
                        databasePath,
                        null,
                        SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                    );
                } catch (SQLiteException e){
                    e.printStackTrace();
                }

                if(checkDb != null){
                    checkDb.close();
                }

                // A failed probe, whether the file is missing or unreadable, is the only trigger
                // for the copy below.
                databaseFound = (checkDb != null ? true : false);

                if(!databaseFound)
                {

                    // copy the pre-populated database from the assets
                    try
                    {
                        copyDatabaseFromAssets();
                    }
                    catch (IOException e)
                    {
                        // A file left empty or partial would pass the next probe, so it is removed.
                        new File(databasePath).delete();
                        // Error is unchecked, so callers of getDatabase get no checked exception
                        // for a failed copy.
                        throw new Error("Error copying database");
                    }

                }

                // re check if the database was created
                SQLiteDatabase checkDbAgain = null;
                try {
                    checkDbAgain = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                } catch (SQLiteException e) {
                    //database doesn't exist yet.
                    e.printStackTrace();
                }

                if(checkDbAgain != null)
                {
                    checkDbAgain.close();
                }

                // Open the database
                database = SQLiteDatabase.openDatabase
                (
                    databasePath,
                        null,
                        SQLiteDatabase.NO_LOCALIZED_COLLATORS
                );
            }
        } catch (SQLException e) {
            throw e;
        }
        // The handle returned here is read-write, because the final open's flags omit
        // OPEN_READONLY; open failures reach the caller unchanged.
        return database;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try
        {
            // Called when SQLiteOpenHelper creates the database itself; copy failures are printed,
            // not thrown, so the helper's open goes on.
            copyDatabaseFromAssets();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
