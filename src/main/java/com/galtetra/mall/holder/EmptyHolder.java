/*
 * Declares a class with no fields or methods; instances carry only their type.
 */
package com.galtetra.mall.holder;

public class EmptyHolder {
}
