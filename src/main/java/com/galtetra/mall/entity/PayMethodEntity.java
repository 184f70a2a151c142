/*
 * Entity type with no fields, methods or nested classes of its own.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class PayMethodEntity implements IEntity {
}
