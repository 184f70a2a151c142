/*
 * Declares an outer class whose only member is an empty static nested class.
 */
package com.galtetra.mall.holder;

public class Wrapper {
    public static class Inner {
    }
}
