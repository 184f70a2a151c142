package com.galtetra.daddylabbaselibrary.base;

/**
 * entity接口，标识实体类
 */

public interface IEntity {
}
