/*
 * Describes the IPPOOL entity to ObjectBox: its names, entity id 3, its two properties, the id
 * getter and the cursor factory. MyObjectBox.builder registers __INSTANCE, and queries use id and
 * ip. The ids must stay equal to those in buildEntityIPPOOL.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "IPPOOL". Can be used for QueryBuilder and for referencing DB names.
 */
public final class IPPOOL_ implements EntityInfo<IPPOOL> {

    public static final String __ENTITY_NAME = "IPPOOL";

    /**
     * The entity id in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<IPPOOL> __ENTITY_CLASS = IPPOOL.class;

    public static final String __DB_NAME = "IPPOOL";

    public static final CursorFactory<IPPOOL> __CURSOR_FACTORY = new IPPOOLCursor.Factory();

    @Internal
    static final IPPOOLIdGetter __ID_GETTER = new IPPOOLIdGetter();

    /**
     * Set before the Property fields, which are built with it.
     */
    public final static IPPOOL_ __INSTANCE = new IPPOOL_();

    /**
     * Position 0 and property id 1; true marks it as the id property.
     */
    public final static Property<IPPOOL> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Position 1 and property id 2, matching buildEntityIPPOOL.
     */
    public final static Property<IPPOOL> ip = new Property<>(__INSTANCE, 1, 2, String.class, "ip");

    public final static Property<IPPOOL>[] __ALL_PROPERTIES = new Property[] {
            id,
            ip
    };

    public final static Property<IPPOOL> __ID_PROPERTY = id;

    @Override
    public Property<IPPOOL>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IPPOOL> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IPPOOL> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IPPOOL> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<IPPOOL> getEntityClass() {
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
    static final class IPPOOLIdGetter implements IdGetter<IPPOOL> {

        @Override
        public long getId(IPPOOL object) {
            // IPPOOLCursor.getId reads the id through this getter.
            return object.id;
        }
    }

}
