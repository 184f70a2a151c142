/*
 * Empty public class with no fields, constructors or methods.
 */
package com.galtetra.view;

public class StoreHolder {
}
