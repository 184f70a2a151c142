/*
 * Holds one int, jump_type, as a public field that reads 0 when unset.
 */
package com.galtetra.ugcentity;

public class TypeMallEntity {
    public int jump_type;

}
