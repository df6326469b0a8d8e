/*
 * Writes IPPOOL objects to the store for ObjectBox. The store creates the cursor through Factory.
 * getId reads id through IPPOOL_'s getter, and put sends the address under its property id and
 * writes the returned id back into the object.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for IPPOOL.
 * <p>
 * Treat this like an internal class: not meant to be instantiated or subclassed by client code.
 *
 */
public final class IPPOOLCursor extends Cursor<IPPOOL> {

    /**
     * The shared getter from IPPOOL_, which reads the id field.
     */
    private final static IPPOOL_.IPPOOLIdGetter ID_GETTER = IPPOOL_.__ID_GETTER;

    private final static int __ID_ip = IPPOOL_.ip.id;

    public IPPOOLCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, IPPOOL_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(IPPOOL entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(IPPOOL entity) {
        // A null ip gets property ID 0 and is stored as null. An id of 0 makes the store assign one.
        String ip = entity.ip;
        int __id2 = ip != null ? __ID_ip : 0;

        // Only the first string slot is used; every other slot passes id 0 with a null or zero
        // value.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, ip, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Written back so that a new object, whose id is 0 before put, holds the assigned id
        // afterwards; a second put then updates that same row.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<IPPOOL> {
        @Override
        public Cursor<IPPOOL> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new IPPOOLCursor(tx, cursor, boxStore);
        }
    }
}
