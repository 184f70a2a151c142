package com.galtetra.daddylabbaselibrary.db;

import io.objectbox.a_2;

public abstract class BaseDao<T> {

    /**
     * Each subclass constructor must set this; put throws NullPointerException while it is null.
     */
    public a_2<T> box;

    public void put(T t)
    {
       box.a(t);
    }

}
