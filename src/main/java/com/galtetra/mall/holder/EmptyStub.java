/*
 * An empty class with no members beyond the default constructor.
 */
package com.galtetra.mall.holder;

public class EmptyStub {
}
