/*
 * Downloads a URL to a local file on a background thread and reports to a DownProgress listener.
 * downloadAPK first checks storage write permission. If it is granted, the method streams the
 * response in 1024-byte chunks into the file, calling progress after every read, then success at
 * end of stream, or error on any exception. The listener calls arrive on the worker thread, so a
 * listener that touches views must switch to the main thread itself.
 */
package com.talrito.lpf.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrito.lpf.base.Super;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DownUtils {
    public interface DownProgress{
        void error();
        void progress(int pos);
        void success();
    }
    public DownProgress downProgress;

    public static Map<String,DownProgress> key = new HashMap<>();
    /**
     * 下载到文件
     * 附带进度接口
     */
    public static void downloadAPK(final String downUrl, final String saveFileName, DownProgress downProgress){
        // Without the permission this asks for it with request code 1000 and reports error(); the
        // download does not start, so the caller must retry after the grant.
        if (ContextCompat.checkSelfPermission(Super.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(Super.getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            downProgress.error();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String TAG = "FileIO";
                    URL url;
                    try {
                        url = new URL(downUrl);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.connect();

                        // 获取文件大小
                        int length = conn.getContentLength();
                        // 创建输入流
                        InputStream is = conn.getInputStream();
                        File file = new File(saveFileName);
                        // 获取上层目录实例
                        File parent = file.getParentFile();
                        // 如果上层目录为null, 直接返回
                        if (parent == null) return;
                        // 目录不存在时创建目录, 再创建文件
                        if (!parent.exists() && parent.mkdirs() && !file.exists() && !file.createNewFile()) {
                            Log.e(TAG, "File to create failure!");
                        }

                        // 目标文件
                        File ApkFile = new File(saveFileName + "");
                        // 文件输出流
                        FileOutputStream FOS = new FileOutputStream(ApkFile);
                        // 缓存
                        byte[] buf = new byte[1024];
                        int len;
                        int calculation = 0;
                        while (true) {
                            len = is.read(buf);
                            // Progress is computed before the end check, so the final read's -1 is
                            // also added. With a content length of 2048, a first read of 1024
                            // reports 1024/2048*100+1 = 51. The end-of-stream read brings the
                            // total to 2047 and reports 99+1 = 100 just before success.
                            calculation += len;
                            downProgress.progress(((int) ((float) calculation / length * 100) )+1);
                            if(len > 0){
                                // 写入文件
                                FOS.write(buf, 0, len);
                            } else {
                                downProgress.success();
                                break;
                            }

                        }
                        FOS.close();
                        is.close();
                    } catch (Exception e) {
                        downProgress.error();
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    public void setOnDownProgress(DownProgress downProgress) {
        this.downProgress = downProgress;
    }
}
