/*
 * Finds the substrings of content that match a regular expression, optionally ignoring case, and
 * compiles the pattern again on every call.
 */
package com.galtetra.daddylabbaselibrary.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    public static List<String> findAll(String content, String regEx,boolean ignoreCase){
        ArrayList<String> result=new ArrayList<>();
        Matcher matcher=ignoreCase?Pattern.compile(regEx,Pattern.CASE_INSENSITIVE).matcher(content):Pattern.compile(regEx).matcher(content);
        while (matcher.find()){
            result.add(matcher.group());
        }
        // Drops the list's spare capacity. Input with no match gives an empty list, never null.
        result.trimToSize();
        return result;
    }

    public static String findFirst(String content,String regExp,boolean ignoreCase){
        Matcher matcher=ignoreCase?Pattern.compile(regExp,Pattern.CASE_INSENSITIVE).matcher(content):Pattern.compile(regExp).matcher(content);
        if(matcher.find()){
            return matcher.group();
        }
        // null, not an empty string, means there was no match.
        return null;
    }
}
