/*
 * Reads an input stream to its end in 1024-byte chunks and decodes the bytes as UTF-8, returning
 * null if reading fails.
 */
package com.pridalia.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * 将一个输入流转换为字符串，失败时返回 null
     */
    public static String streamToStr(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Only the len bytes actually read are copied, since the last chunk is usually shorter
            // than the buffer.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            out.close();
            byte[] result = out.toByteArray();
            return new String(result, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
