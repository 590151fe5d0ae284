// Stand-in for LitePal's Connector: opens the SQLite database "litepal.db".
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

public class Connector {

    /**
     * Opens (creating if needed) the writable database; LitePal.initialize must have run.
     * Tables are created on demand when a model class is first used.
     */
    public static SQLiteDatabase getDatabase() {
        return ModelTable.getDatabase();
    }
}
