/*
 * Saves a downloaded response body to a file: parseResponse calls saveFile, which copies the body
 * into destFileName under destFileDir and calls inProgress after each chunk. Subclasses supply
 * onResponse and onFailure.
 */
package com.pridalia.app.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 用于下载文件的回调
 *
 */

public abstract class FileCallBack extends CallBack<File>{
    /*目标文件存储的文件夹路径*/
    private String destFileDir;
    /* 目标文件存储的文件名*/
    private String destFileName;

    @Override
    public File parseResponse(Response response) throws IOException {
        return saveFile(response);
    }


    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * 保存文件
     */
    public File saveFile(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len ;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;

            // Missing folders are created first, and an existing file of that name is overwritten.
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Progress is the share written so far: a 4096-byte body read in two full
                // 2048-byte chunks reports 0.5, then 1.0 with done true once sum equals total.
                final  float  progress = sum * 1.0f / total;
                inProgress(progress,total,sum==total);
            }
            fos.flush();
            return file;

        } finally {
            // Close failures are swallowed so they cannot replace the returned file or an
            // exception raised while copying.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }

        }
    }
}
