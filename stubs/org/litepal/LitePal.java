// Stand-in for LitePal's LitePal facade: initialize, findAll and deleteAll over the SQLite store.
package org.litepal;

import android.content.Context;

import org.litepal.crud.ModelTable;

import java.util.List;

public class LitePal {

    /**
     * Keeps the application context used to open the database and its key store.
     */
    public static void initialize(Context context) {
        ModelTable.setContext(context);
    }

    /**
     * Reads every row of the class's table, in insert order, into new instances.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelTable.findAll(modelClass);
    }

    /**
     * Deletes the rows matching conditions, given as a where clause with '?' placeholders
     * followed by its arguments; no conditions deletes all rows.
     *
     * @return the number of rows deleted
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.deleteAll(modelClass, conditions);
    }
}
