// Stand-in for LitePal's LitePalSupport: base class of stored models; save() writes the object as one row.
package org.litepal.crud;

public class LitePalSupport {

    /**
     * Algorithm name for @Encrypt; subclasses use it unqualified.
     */
    public static final String AES = "AES";

    /**
     * Row id of this object in its table; 0 until the first save.
     */
    transient long baseObjId;

    /**
     * Inserts the object as a new row, or updates its row if it was saved or loaded before.
     *
     * @return true when a row was written
     */
    public boolean save() {
        return ModelTable.save(this);
    }
}
