package com.galtetra.daddylabbaselibrary.db.dbBeans;

public class MyObjectBox {

  public static io.objectbox.b_2 builder() {
    // Every entity info class must be registered here, or its box cannot be opened.
    io.objectbox.b_2 builder = new io.objectbox.b_2(getModel());
    builder.a(ConfigBean_.__INSTANCE);
    builder.a(RecentSearchWordBean_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    io.objectbox.e modelBuilder = new io.objectbox.e();
    // This pair repeats ConfigBean's entity id and uid, and the next pair repeats the one attached
    // to userId.
    modelBuilder.a(2, 5744888659831519683L);
    modelBuilder.b(1, 4268382876063249702L);
    modelBuilder.c(0, 0);
    buildEntityConfigBean(modelBuilder);
    buildEntityRecentSearchWordBean(modelBuilder);
    return modelBuilder.a();
  }

  private static void buildEntityConfigBean(io.objectbox.e modelBuilder) {
    io.objectbox.e.a entityBuilder = modelBuilder.a("key_value_table");
    // The second pair repeats the id and uid of value.
    entityBuilder.a(2, 5744888659831519683L).b(4, 3944630847655891238L);
    entityBuilder.a(1);
    entityBuilder.a("id", 6).a(1, 1969443624475651435L).a(1);
    entityBuilder.a("userId", 9).a(2, 7920663340930978174L).a(2048).b(1, 4268382876063249702L);
    entityBuilder.a("key", 9).a(3, 7180655562605959252L);
    entityBuilder.a("value", 9).a(4, 3944630847655891238L);
    entityBuilder.b();
  }

  private static void buildEntityRecentSearchWordBean(io.objectbox.e modelBuilder) {
    io.objectbox.e.a entityBuilder = modelBuilder.a("recent_search_word");
    // The second pair repeats the id and uid of createTime.
    entityBuilder.a(1, 276920204602297553L).b(5, 2120773552990659262L);
    entityBuilder.a(1);
    // These names and ids must match the Property declarations in RecentSearchWordBean_.
    entityBuilder.a("cid", 6).a(1, 1920413236220407172L).a(1);
    entityBuilder.a("key", 9).a(2, 2948121288211880404L);
    entityBuilder.a("value", 9).a(3, 3355261164322816453L);
    entityBuilder.a("type", 5).a(4, 5788937680444467610L).a(4);
    entityBuilder.a("createTime", 6).a(5, 2120773552990659262L).a(4);
    entityBuilder.b();
  }
}
