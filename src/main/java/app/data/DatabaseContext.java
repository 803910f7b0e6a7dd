/*
 * Wraps a Context so that database names are treated as file paths rather than as names inside the
 * app's private database folder. getDatabasePath returns the name as a File and creates its parent
 * folders. Both openOrCreateDatabase overloads resolve through it, so code that asks this Context
 * for a database path, such as AssetDatabaseHelper, gets that location.
 */
package app.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public final class DatabaseContext extends ContextWrapper {
    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public final File getDatabasePath(String name){
        Environment.getExternalStorageDirectory();
        // A relative name resolves against the process's working directory; an absolute one is
        // used as given.
        File result = new File(name);

        File parentFile = result.getParentFile();
        if(!parentFile.exists()){
            parentFile.mkdirs();
        }

        // The log line is written only when the tag allows WARN level.
        if(Log.isLoggable("DatabaseContext", Log.WARN)){
            Log.w
            (
                "DatabaseContext",
                new StringBuilder("getDatabasePath(")
                    .append(name).append(") = ")
                    .append(result.getAbsolutePath()).toString()
            );
        }

        return result;
    }

    @Override
    public final android.database.sqlite.SQLiteDatabase openOrCreateDatabase
    (
        String name,
        int mode,
        android.database.sqlite.SQLiteDatabase.CursorFactory factory
    )
    {
        // mode and factory are ignored; the database always opens with no cursor factory and the
        // file is created if needed.
        android.database.sqlite.SQLiteDatabase result
            = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase
                (
                    this.getDatabasePath(name),
                    null
                );

        if(Log.isLoggable("DatabaseContext", Log.WARN)){
            Log.w
            (
                "DatabaseContext",
                new StringBuilder("openOrCreateDatabase(")
                    .append(name).append(",,) = ")
                        .append(result.getPath()).toString()
            );
        }

        return result;
    }


    @Override
    public final android.database.sqlite.SQLiteDatabase openOrCreateDatabase
        (
            String name,
            int mode,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory,
            android.database.DatabaseErrorHandler errorHandler
        )
    {
        // The error handler is dropped here, and the call goes through the three-argument
        // overload.
        return this.openOrCreateDatabase(name, mode, factory);
    }
}
