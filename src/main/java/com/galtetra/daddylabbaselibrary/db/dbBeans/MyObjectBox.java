/*
 * Builds the ObjectBox store for both entities. getModel writes each entity, its properties and
 * their ids into a byte model, and builder pairs that model with the ConfigBean_ and
 * RecentSearchWordBean_ metadata. Every id and uid here must agree with those classes.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

public class MyObjectBox {

  public static io.objectbox.BoxStoreBuilder builder() {
    io.objectbox.BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(getModel());
    builder.entity(ConfigBean_.__INSTANCE);
    builder.entity(RecentSearchWordBean_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();
    // These are the highest ids in use: entity 2 and index 1 repeat the ids declared below for
    // key_value_table and its userId index.
    modelBuilder.lastEntityId(2, 5744888659831519683L);
    modelBuilder.lastIndexId(1, 4268382876063249702L);
    // The model has no relations.
    modelBuilder.lastRelationId(0, 0);
    buildEntityConfigBean(modelBuilder);
    buildEntityRecentSearchWordBean(modelBuilder);
    return modelBuilder.build();
  }

  private static void buildEntityConfigBean(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("key_value_table");
    // lastPropertyId repeats the id and uid of value, this entity's highest property.
    entityBuilder.id(2, 5744888659831519683L).lastPropertyId(4, 3944630847655891238L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1969443624475651435L).flags(1);
    // userId carries the model's only index, whose id matches lastIndexId above.
    entityBuilder.property("userId", 9).id(2, 7920663340930978174L).flags(2048).indexId(1, 4268382876063249702L);
    entityBuilder.property("key", 9).id(3, 7180655562605959252L);
    entityBuilder.property("value", 9).id(4, 3944630847655891238L);
    entityBuilder.entityDone();
  }

  private static void buildEntityRecentSearchWordBean(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("recent_search_word");
    // Entity id 1 matches RecentSearchWordBean_.__ENTITY_ID, and lastPropertyId repeats
    // createTime's id and uid.
    entityBuilder.id(1, 276920204602297553L).lastPropertyId(5, 2120773552990659262L);
    entityBuilder.flags(1);
    entityBuilder.property("cid", 6).id(1, 1920413236220407172L).flags(1);
    entityBuilder.property("key", 9).id(2, 2948121288211880404L);
    entityBuilder.property("value", 9).id(3, 3355261164322816453L);
    entityBuilder.property("type", 5).id(4, 5788937680444467610L).flags(4);
    entityBuilder.property("createTime", 6).id(5, 2120773552990659262L).flags(4);
    entityBuilder.entityDone();
  }
}
