/*
 * Deprecated class with no fields or methods; it holds and binds nothing.
 */
package com.galtetra.ugcview.ugcadapter;

@Deprecated
public class SearchUgcAdapter {
}
