/*
 * Declares an empty public class with no fields or methods.
 */
package com.galtetra.ugcentity;

public class UgcObjectEntity {

}
