package com.galtetra.data.holder;

/**
 * Declares a class with no fields or methods, so an instance carries only its type.
 */
public class EmptyMarker {

}
