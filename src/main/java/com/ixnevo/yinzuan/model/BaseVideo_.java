/*
 * Describes the BaseVideo entity to ObjectBox: its names, entity id, properties, id getter and
 * cursor factory. MyObjectBox.builder registers __INSTANCE, the store creates cursors through the
 * factory, and queries use Property constants such as video_id. The ids here must equal those in
 * MyObjectBox.buildEntityBaseVideo.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BaseVideo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BaseVideo_ implements EntityInfo<BaseVideo> {

    public static final String __ENTITY_NAME = "BaseVideo";

    /**
     * The entity id in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<BaseVideo> __ENTITY_CLASS = BaseVideo.class;

    public static final String __DB_NAME = "BaseVideo";

    /**
     * Creates a BaseVideoCursor for each cursor the store opens.
     */
    public static final CursorFactory<BaseVideo> __CURSOR_FACTORY = new BaseVideoCursor.Factory();

    @Internal
    static final BaseVideoIdGetter __ID_GETTER = new BaseVideoIdGetter();

    /**
     * Declared before the Property fields because each of them is built with __INSTANCE; placed
     * after them, the static initializer would pass null.
     */
    public final static BaseVideo_ __INSTANCE = new BaseVideo_();

    /**
     * After __INSTANCE come the position in __ALL_PROPERTIES (0 to 2) and the property id (1 to
     * 3); true, with the final name, marks the id property.
     */
    public final static Property<BaseVideo> video_id = new Property<>(__INSTANCE, 0, 1, long.class, "video_id", true, "video_id");
    public final static Property<BaseVideo> down_chapters = new Property<>(__INSTANCE, 1, 2, int.class, "down_chapters");
    public final static Property<BaseVideo> IsDown = new Property<>(__INSTANCE, 2, 3, boolean.class, "IsDown");

    public final static Property<BaseVideo>[] __ALL_PROPERTIES = new Property[] {
            video_id,
            down_chapters,
            IsDown
    };

    /**
     * The same object as video_id, so the id property and the video_id query property are one.
     */
    public final static Property<BaseVideo> __ID_PROPERTY = video_id;

    @Override
    public Property<BaseVideo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BaseVideo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BaseVideo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseVideo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<BaseVideo> getEntityClass() {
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
    static final class BaseVideoIdGetter implements IdGetter<BaseVideo> {

        @Override
        public long getId(BaseVideo object) {
            // BaseVideoCursor.getId reads the id through this getter, straight from video_id.
            return object.video_id;
        }
    }

}
