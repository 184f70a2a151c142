/*
 * Declares no members; concrete entities implement IEntity by extending it.
 */
package com.galtetra.daddylabbaselibrary.base;

public abstract class BaseEntity implements IEntity {

}
