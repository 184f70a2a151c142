/*
 * Reads a text asset into one string, line by line.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {
    public String readAssetText(Context context, String fileName) {
        BufferedReader reader = null;
        StringBuilder buffer = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            String nextLine = "";
            while ((nextLine = reader.readLine()) != null) {
                // readLine strips line endings, so '\n' is appended to every line, including the
                // last: "a\r\nb" becomes "a\nb\n".
                buffer.append(nextLine).append('\n');
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, the error is printed and the text read
            // so far is returned, which is empty if the open failed.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer.toString();

    }
}
