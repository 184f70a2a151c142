package com.galtetra.base;

/**
 * 描述： 基类
 */

public abstract class BaseEntity implements IEntity {
}
