/*
 * Writes BaseVideo objects to the store for ObjectBox. The store creates the cursor through
 * Factory. getId reads video_id through BaseVideo_'s getter, and put sends the two value fields
 * under the property ids BaseVideo_ declares, then writes the returned id back.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for BaseVideo.
 * <p>
 * Treat this like an internal class: not meant to be instantiated or subclassed by client code.
 *
 */
public final class BaseVideoCursor extends Cursor<BaseVideo> {

    /**
     * The shared getter from BaseVideo_, which reads video_id.
     */
    private final static BaseVideo_.BaseVideoIdGetter ID_GETTER = BaseVideo_.__ID_GETTER;

    /**
     * Property ids taken from BaseVideo_, so put tags each value with the id the model defines (2
     * and 3).
     */
    private final static int __ID_down_chapters = BaseVideo_.down_chapters.id;
    private final static int __ID_IsDown = BaseVideo_.IsDown.id;

    public BaseVideoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BaseVideo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BaseVideo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BaseVideo entity) {
        // One collect call carries both flags; the boolean goes in an int slot as 1 or 0.
        long __assignedId = collect313311(cursor, entity.video_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_down_chapters, entity.down_chapters, __ID_IsDown, entity.IsDown ? 1 : 0, 0, 0,
                0, 0, 0, 0);
        // After put, the caller's object holds the id the store used, the same value that is
        // returned.
        entity.video_id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<BaseVideo> {
        @Override
        public Cursor<BaseVideo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // The store calls this for each cursor it opens on BaseVideo.
            return new BaseVideoCursor(tx, cursor, boxStore);
        }
    }
}
