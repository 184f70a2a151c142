/*
 * Response shape with a code, flag and msg plus a data payload typed as
 * SearchResultEntity.DataBeanX.
 */
package com.galtetra.ugcentity;

public class SearchListEntity {

    public int code;
    public SearchResultEntity.DataBeanX data;
    public boolean flag;
    public String msg;

}
