/*
 * Builds the store's schema and a BoxStoreBuilder for three entities: VideoChapter, BaseVideo and
 * IPPOOL. builder() serializes the model from getModel and registers each entity's info class,
 * whose property ids and positions must equal the ids set here. getModel first records the highest
 * entity, index and relation ids, then adds each entity's properties with their type, id, UID and
 * flags. Callers take the builder, give it an Android context and build the store.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

// Hand-written in the style of ObjectBox's generated code: the project runs no annotation processor.

/**
 * Starting point for working with your ObjectBox. All boxes are set up for your objects here.
 * <p>
 * First steps (Android): get a builder using {@link #builder()}, call {@link BoxStoreBuilder#androidContext(Object)},
 * and {@link BoxStoreBuilder#build()} to get a {@link BoxStore} to work with.
 * <p>
 * Entity ids, property ids and UIDs are the stored model: keep them as they are.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // getModel runs on every call, so each builder carries a fresh copy of the same model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each entity info registered here must also have an entity built in getModel with the
        // same id.
        builder.entity(VideoChapter_.__INSTANCE);
        builder.entity(BaseVideo_.__INSTANCE);
        builder.entity(IPPOOL_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Must name the highest entity id together with that entity's UID: 3 is IPPOOL, and the
        // UID equals the one in buildEntityIPPOOL. A new entity takes id 4 and raises this to its
        // own id and UID.
        modelBuilder.lastEntityId(3, 4830169925416470373L);
        // Zero and 0L: the model has no indexes and no relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityVideoChapter(modelBuilder);
        buildEntityBaseVideo(modelBuilder);
        buildEntityIPPOOL(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Property ids as in VideoChapter_ (9, 13 and 19 are absent); Transient fields are not in the model.
     */
    private static void buildEntityVideoChapter(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("VideoChapter");
        // Entity id 1 with its UID. lastPropertyId is 20, the highest property id in use, with the
        // UID that mTaskId (property 20) carries below.
        entityBuilder.id(1, 2917421354680145623L).lastPropertyId(20, 7355103648247813251L);
        // The store creates objects through the public no-argument constructor and then sets their
        // fields.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // ID_SELF_ASSIGNABLE lets the object supply chapter_id, so a chapter's own id is its box
        // id.
        entityBuilder.property("chapter_id", PropertyType.Long).id(1, 5506722133591620937L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // NOT_NULL goes on each primitive field; the String properties lack it and may hold null.
        entityBuilder.property("video_id", PropertyType.Long).id(2, 8391465232047596133L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("last_chapter", PropertyType.Long).id(3, 3468153826690183497L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("next_chapter", PropertyType.Long).id(4, 1720489536311542089L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("mime_type", PropertyType.String).id(5, 6123540128373659027L);
        entityBuilder.property("seekToInAdvance", PropertyType.Long).id(6, 2265987361519342285L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("title", PropertyType.String).id(7, 9041326742103376281L);
        entityBuilder.property("cover", PropertyType.String).id(8, 4287760186935620481L);
        entityBuilder.property("downTime", PropertyType.Long).id(10, 5912640377129056011L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("resource_url", PropertyType.String).id(11, 1338716095326674959L);
        entityBuilder.property("resource_local", PropertyType.String).id(12, 6684052983460912797L);
        // Listed out of id order: properties are identified by their id and UID, not by their
        // place in this list. A new property takes id 21 and raises lastPropertyId.
        entityBuilder.property("mTaskId", PropertyType.Long).id(20, 7355103648247813251L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("downStatus", PropertyType.Int).id(14, 3071895512740026571L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("down_progress", PropertyType.Int).id(15, 8812037706149330339L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("down_total", PropertyType.Int).id(16, 2653478120994071551L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("play_limit", PropertyType.Int).id(17, 4405329184262310047L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("tag", PropertyType.String).id(18, 6950141779234517869L);

        entityBuilder.entityDone();
    }

    /**
     * video_id is the (assignable) ID, so a box id and a video_id name the same video.
     */
    private static void buildEntityBaseVideo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BaseVideo");
        // Entity id 2; lastPropertyId 3 carries the same UID that IsDown, property 3, has below.
        entityBuilder.id(2, 3385210475960227703L).lastPropertyId(3, 8176254961031572405L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // Assignable ID, matching @Id(assignable = true) on BaseVideo.
        entityBuilder.property("video_id", PropertyType.Long).id(1, 1953618402587931137L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("down_chapters", PropertyType.Int).id(2, 6247302758112440311L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("IsDown", PropertyType.Bool).id(3, 8176254961031572405L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityIPPOOL(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("IPPOOL");
        // Entity id 3, the one lastEntityId names; lastPropertyId 2 is ip, with ip's UID.
        entityBuilder.id(3, 4830169925416470373L).lastPropertyId(2, 2474096815327769041L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // A plain ID flag without ID_SELF_ASSIGNABLE, so the store hands out the ids.
        entityBuilder.property("id", PropertyType.Long).id(1, 7721590423186602279L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("ip", PropertyType.String).id(2, 2474096815327769041L);

        entityBuilder.entityDone();
    }

}
