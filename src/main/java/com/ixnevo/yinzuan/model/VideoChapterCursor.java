/*
 * Writes VideoChapter objects into the ObjectBox store for the entity's box. Property ids are
 * copied once from VideoChapter_ into static constants. put hands each stored value to the native
 * cursor over three collect calls: the first is flagged PUT_FLAG_FIRST, and the last is flagged
 * PUT_FLAG_COMPLETE and returns the stored id. The nested Factory, exposed as
 * VideoChapter_.__CURSOR_FACTORY, is how the store creates these cursors for a transaction.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for VideoChapter.
 * <p>
 * Treat this like an internal class: not meant to be instantiated or subclassed by client code.
 *
 */
public final class VideoChapterCursor extends Cursor<VideoChapter> {

    /**
     * Reads chapter_id, so the store sees the same id that put passes in.
     */
    private final static VideoChapter_.VideoChapterIdGetter ID_GETTER = VideoChapter_.__ID_GETTER;

    /**
     * Holds an id for every stored property except chapter_id, which goes in as the object id
     * rather than as a property value.
     */
    private final static int __ID_video_id = VideoChapter_.video_id.id;
    private final static int __ID_last_chapter = VideoChapter_.last_chapter.id;
    private final static int __ID_next_chapter = VideoChapter_.next_chapter.id;
    private final static int __ID_mime_type = VideoChapter_.mime_type.id;
    private final static int __ID_seekToInAdvance = VideoChapter_.seekToInAdvance.id;
    private final static int __ID_title = VideoChapter_.title.id;
    private final static int __ID_cover = VideoChapter_.cover.id;
    private final static int __ID_downTime = VideoChapter_.downTime.id;
    private final static int __ID_resource_url = VideoChapter_.resource_url.id;
    private final static int __ID_resource_local = VideoChapter_.resource_local.id;
    private final static int __ID_mTaskId = VideoChapter_.mTaskId.id;
    private final static int __ID_downStatus = VideoChapter_.downStatus.id;
    private final static int __ID_down_progress = VideoChapter_.down_progress.id;
    private final static int __ID_down_total = VideoChapter_.down_total.id;
    private final static int __ID_play_limit = VideoChapter_.play_limit.id;
    private final static int __ID_tag = VideoChapter_.tag.id;

    public VideoChapterCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, VideoChapter_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoChapter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VideoChapter entity) {
        String mime_type = entity.mime_type;
        // A null string is sent with property id 0, so nothing is written for that property and it
        // reads back as null.
        int __id6 = mime_type != null ? __ID_mime_type : 0;
        String title = entity.getTitle();
        int __id7 = title != null ? __ID_title : 0;
        String cover = entity.cover;
        int __id8 = cover != null ? __ID_cover : 0;
        String resource_url =  entity.getResource_url();
        int __id11 = resource_url != null ? __ID_resource_url : 0;
        String resource_local = entity.resource_local;
        int __id12 = resource_local != null ? __ID_resource_local : 0;
        String tag = entity.getTag();
        int __id18 = tag != null ? __ID_tag : 0;

        // The three collect calls must run in this order for one put. The first opens the write
        // with four strings. The middle one adds the other two strings and six int and long
        // values. The last adds four more values and completes the write.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id6,mime_type, __id7,title, __id8,cover, __id11,resource_url);
        // The 0 and null pairs, and the trailing zeros, fill slots that this entity has no value
        // for.
        collect313311(cursor, 0, 0, __id12,resource_local, __id18,tag,
                0, null, 0, null, __ID_video_id,entity.getVideo_id(), __ID_last_chapter, entity.last_chapter, __ID_next_chapter, entity.next_chapter, __ID_downStatus, entity.downStatus, __ID_down_progress, entity.down_progress, __ID_down_total, entity.down_total,0,0,0,0);
        // Passing the current chapter_id keeps an app-assigned id; when it is 0, the store picks a
        // new id.
        long __insertedId = collect004000(cursor, entity.getChapter_id(), PUT_FLAG_COMPLETE, __ID_seekToInAdvance, entity.seekToInAdvance, __ID_downTime, entity.downTime, __ID_mTaskId, entity.mTaskId, __ID_play_limit,entity.play_limit);
        // Writing the id back means an object first put with id 0 afterwards carries its stored
        // id, so a later put updates the same record.
        entity.setChapter_id(__insertedId);
        return __insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<VideoChapter> {
        @Override
        public Cursor<VideoChapter> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoChapterCursor(tx, cursor, boxStore);
        }
    }
}
