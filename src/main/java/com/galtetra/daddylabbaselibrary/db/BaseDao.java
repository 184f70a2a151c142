/*
 * Base for DAOs; each subclass must assign box before put stores entities.
 */
package com.galtetra.daddylabbaselibrary.db;

import io.objectbox.Box;

public abstract class BaseDao<T> {

    public Box<T> box;

    public void put(T t)
    {
       box.put(t);
    }

}
