/*
 * Turns any string into a 16-character hex name taken from its MD5 digest.
 */
package com.galtetra.daddylabbaselibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * 利用java原生的摘要计算MD5，取中间16位十六进制字符
     * @param input 需要摘要的内容
     * @return 摘要结果
     */
    public static String md5Short(String input) {
        try {
            //指定MD5 信息摘要算法
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input.getBytes());
            byte[] result =messageDigest.digest();
            StringBuffer sb= new StringBuffer("");
            for(int i=0; i<result.length;i++)
            {
                // Java bytes are signed, so adding 256 maps -1 to 255, which becomes "ff". Values
                // below 16 get a leading zero, so 10 becomes "0a" and every byte yields exactly
                // two characters, 32 in all.
                int val = result[i];
                if(val<0)
                {
                    val+=256;
                }
                if(val<16)
                {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            // Keeps characters 8 to 23, the hex of digest bytes 4 through 11.
            return sb.toString().substring(8,24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
