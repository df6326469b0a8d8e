/*
 * Describes the VideoChapter entity to ObjectBox through its names, entity id, class, id getter
 * and cursor factory, plus one Property per stored field. __INSTANCE is handed to every Property,
 * and VideoChapterCursor copies each Property's id to know where a value goes. Every getter
 * returns one of these static values, so all callers share a single set of descriptors.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VideoChapter_ implements EntityInfo<VideoChapter> {

    public static final String __ENTITY_NAME = "VideoChapter";

    /**
     * The entity id in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<VideoChapter> __ENTITY_CLASS = VideoChapter.class;

    public static final String __DB_NAME = "VideoChapter";

    public static final CursorFactory<VideoChapter> __CURSOR_FACTORY = new VideoChapterCursor.Factory();

    @Internal
    static final VideoChapterIdGetter __ID_GETTER = new VideoChapterIdGetter();

    /**
     * This must be declared before the Property fields. Static fields initialise in textual order
     * and each Property takes __INSTANCE, so if it were moved lower they would receive null.
     */
    public final static VideoChapter_ __INSTANCE = new VideoChapter_();

    /**
     * The arguments are the entity info, the ordinal, the property id, the Java type and the name.
     * chapter_id also passes true to mark it as the id property, followed by its database name.
     */
    public final static Property<VideoChapter> chapter_id = new Property<>(__INSTANCE, 0, 1, long.class, "chapter_id", true, "chapter_id");
    public final static Property<VideoChapter> video_id = new Property<>(__INSTANCE, 1, 2, long.class, "video_id");
    public final static Property<VideoChapter> last_chapter = new Property<>(__INSTANCE, 2, 3, long.class, "last_chapter");
    public final static Property<VideoChapter> next_chapter = new Property<>(__INSTANCE, 3, 4, long.class, "next_chapter");
    public final static Property<VideoChapter> mime_type = new Property<>(__INSTANCE, 4, 5, String.class, "mime_type");
    public final static Property<VideoChapter> seekToInAdvance = new Property<>(__INSTANCE, 5, 6, long.class, "seekToInAdvance");
    public final static Property<VideoChapter> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");
    public final static Property<VideoChapter> cover = new Property<>(__INSTANCE, 7, 8, String.class, "cover");
    /**
     * The ordinal is the position in __ALL_PROPERTIES, while the second number is the id that
     * VideoChapterCursor stores under; the ids are not consecutive, so the two are not
     * interchangeable.
     */
    public final static Property<VideoChapter> downTime = new Property<>(__INSTANCE, 8, 10, long.class, "downTime");
    public final static Property<VideoChapter> resource_url = new Property<>(__INSTANCE, 9, 11, String.class, "resource_url");
    public final static Property<VideoChapter> resource_local = new Property<>(__INSTANCE, 10, 12, String.class, "resource_local");
    public final static Property<VideoChapter> mTaskId = new Property<>(__INSTANCE, 11, 20, long.class, "mTaskId");
    public final static Property<VideoChapter> downStatus = new Property<>(__INSTANCE, 12, 14, int.class, "downStatus");
    public final static Property<VideoChapter> down_progress = new Property<>(__INSTANCE, 13, 15, int.class, "down_progress");
    public final static Property<VideoChapter> down_total = new Property<>(__INSTANCE, 14, 16, int.class, "down_total");
    public final static Property<VideoChapter> play_limit = new Property<>(__INSTANCE, 15, 17, int.class, "play_limit");
    public final static Property<VideoChapter> tag = new Property<>(__INSTANCE, 16, 18, String.class, "tag");

    public final static Property<VideoChapter>[] __ALL_PROPERTIES = new Property[] {
            chapter_id,
            video_id,
            last_chapter,
            next_chapter,
            mime_type,
            seekToInAdvance,
            title,
            cover,
            downTime,
            resource_url,
            resource_local,
            mTaskId,
            downStatus,
            down_progress,
            down_total,
            play_limit,
            tag
    };

    /**
     * chapter_id is the only id property; getIdProperty returns it, and the id getter below reads
     * the same field.
     */
    public final static Property<VideoChapter> __ID_PROPERTY = chapter_id;


    @Override
    public Property<VideoChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<VideoChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class VideoChapterIdGetter implements IdGetter<VideoChapter> {

        @Override
        public long getId(VideoChapter object) {
            return object.getChapter_id();
        }
    }

}
