/*
 * Shows an in-app update dialog, then downloads and installs a new APK. showNoticeDialog builds
 * the dialog from a list of change lines and hides the close button when the force flag is "1".
 * Its upgrade button checks storage permission and, if it is granted, swaps to a progress bar and
 * starts downloadAPK on a background thread. That thread writes the file to a fixed
 * external-storage path and posts DOWNLOADING, DOWNLOADED or DOWNLOAD_FAILED to mHandler, which
 * updates the views and launches the installer on completion. The view fields are filled only by
 * showNoticeDialog, so it has to run before any download.
 */
package com.talrito.lpf.managers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.talrito.lpf.R;
import com.talrito.lpf.ui.activity.MainActivity;
import com.talrito.lpf.utils.XStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class UpdateManager {
    /**
     * showNoticeDialog compares isFoce with the literal "1", which matches TYPE_FORCE.
     */
    public static final String TYPE_FORCE = "1";
    public static final String TYPE_NOFORCE = "2";
    /**
     * Message codes posted from the download thread to mHandler.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    /**
     * APK destination: updateApk.apk in a kxzh folder under the external-storage root; each
     * download overwrites the file.
     */
    private static final String savePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath().toString() + "/kxzh/";
    private static final String saveFileName = savePath + "updateApk.apk";
    /**
     * Request code used when asking for WRITE_EXTERNAL_STORAGE.
     */
    public static int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10001;
    private Context mContext;
    private ProgressBar mProgress;
    /**
     * Written by the download thread and read by mHandler; holds the percentage plus 25.
     */
    private int progress;
    private String apkUrl = "";
    private String update_string = "";
    private boolean cancelFlag = false;
    private String updateDescription = "软件有新版本需要更新，请点击现在更新";
    // 是否强制更新
    private boolean forceUpdate = false;
    public RelativeLayout close_view;
    public RelativeLayout progress_root;
    public TextView progress_001, textview_progress;
    public AlertDialog alertDialog;
    /**
     * Force flag from the server; "1" hides the close button. It must not be null, since
     * showNoticeDialog calls equals on it.
     */
    public String isFoce = "1";

    private android.app.AlertDialog noticeDialog;
    private android.app.AlertDialog downloadDialog;

    /**
     * This Handler is bound to the Looper of the thread that constructs the manager, and
     * handleMessage runs there. That is what lets it touch dialog views that the download thread
     * must not touch.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    progress_001.setEnabled(false);
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    // progress carries a +25 offset from downloadAPK that is taken off again for
                    // the label. For example, 40% downloaded is stored as 65 on the bar and shown
                    // as "40%".
                    textview_progress.setText(progress - 25 + "%");
                    break;
                case DOWNLOADED:
                    progress_001.setEnabled(true);
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    installApk();
                    alertDialog.dismiss();
                    break;
                case DOWNLOAD_FAILED:
                    progress_001.setEnabled(true);
                    // 恢复更新按钮，可重新下载
                    progress_001.setVisibility(View.VISIBLE);
                    progress_root.setVisibility(View.GONE);
                    Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_LONG).show();
                    break;
            }
        }

        ;
    };

    /**
     * The updateDescription argument goes into update_string, not into the updateDescription
     * field; force sets isFoce.
     */
    public UpdateManager(Context context, String force, String url, String updateDescription) {
        this.mContext = context;
        this.apkUrl = url;
        this.update_string = updateDescription;
        this.isFoce = force;
    }


    /**
     * Non-empty numeric strings are parsed and passed to the int overload; anything else is
     * ignored.
     */
    public void judgeVerCode(String verCode) {
        if (!XStringUtils.isEmpty(verCode) && XStringUtils.isStringAreNum(verCode)) {
            judgeVerCode(Integer.parseInt(verCode));
        }
    }

    public void judgeVerCode(int verCode) {
        // 当前版本号：
        int nowVerCode = getVersionCode(mContext);
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private int getVersionCode(Context mContext) {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int versionCode = 0;
        PackageInfo packageInfo;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 显示软件更新对话框
     */
    public void showNoticeDialog(List<String> updateContent) {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Every view field used later (progress_001, close_view, progress_root, mProgress,
        // textview_progress) is looked up here, so the handler and verifyStoragePermissions depend
        // on this method running first.
        View contentView = View.inflate(mContext, R.layout.dialog_updata_day, null);
        progress_001 = contentView.findViewById(R.id.progress_001);
        close_view = contentView.findViewById(R.id.close_view);
        ScrollView scrollView = contentView.findViewById(R.id.scrollview);

        LinearLayout linearLayout = contentView.findViewById(R.id.linearLayout_001);

        progress_root = contentView.findViewById(R.id.progress_root);
        mProgress = contentView.findViewById(R.id.progressbar);
        textview_progress = contentView.findViewById(R.id.textview_progress);

        progress_001.setText("立即升级");

        //设置多个文本，需要动态添加
        LayoutInflater flater = LayoutInflater.from(mContext);
        // Adds one inflated row per change line, in list order. An empty list leaves the section
        // blank, and a null list throws.
        for (int k = 0; k < updateContent.size(); k++) {
            View view = flater.inflate(R.layout.item_tab_textview, linearLayout, false);
            TextView textview = view.findViewById(R.id.textview_001);
            textview.setText("" + updateContent.get(k));
            linearLayout.addView(view);
        }


        builder.setView(contentView);

        // Consumes the back key even for optional updates. Together with
        // setCanceledOnTouchOutside(false), this leaves close_view as the user's only way to
        // dismiss the dialog without finishing a download.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }

        });
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);


        // The cast requires mContext to be a MainActivity; any other Context throws
        // ClassCastException when the button is tapped.
        progress_001.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //先校验权限
                verifyStoragePermissions(((MainActivity) mContext));
            }
        });

        // Transparent window background, so only the inflated layout's own drawing is visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 显示更新对话框
        alertDialog.show();

        // Any value other than "1", including TYPE_NOFORCE, gives a dialog with a working close
        // button.
        if (isFoce.equals("1")) {
            // 强制更新：隐藏关闭按钮
            close_view.setVisibility(View.GONE);
            close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });
        } else {
            close_view.setVisibility(View.VISIBLE);
            close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                }
            });
        }


    }


    /**
     * 下载apk
     */

    public void downloadAPK() {
        // Network and file I/O run on a new thread; only messages to mHandler reach the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构造URL
                    URL url = new URL(apkUrl);
                    // 打开连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获得文件大小
                    int length = conn.getContentLength();
                    // 输入流
                    InputStream inStream = conn.getInputStream();

                    String businessModel = Build.MANUFACTURER;//得到了生产厂商
                    String model = android.os.Build.MODEL;//获取了手机的型号

                    if (model.contains("AL")) {

                    }
                    File file = new File(savePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last folder, so this relies on the
                        // external-storage root already existing.
                        file.mkdir();
                    }
                    File apkFile = new File(saveFileName);
                    FileOutputStream outStream = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        int numread = inStream.read(buf);
                        // read returns -1 at end of stream, so the final pass lowers count by one
                        // before the loop exits.
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // Example: a length of 2,000,000 with count 500,000 gives 25, stored as
                        // 50. If the server sends no length, getContentLength returns -1 and the
                        // ratio goes negative.
                        progress = progress + 25;
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        // This pass's DOWNLOADING message is posted before the end check, and
                        // DOWNLOADED follows when read returns 0 or less. The Handler delivers
                        // them in that order.
                        if (numread <= 0) {
                            // 下载完成 
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                        // 写入文件
                        outStream.write(buf, 0, numread);
                    } while (!cancelFlag);//点击取消就停止下载.

                    outStream.close();
                    inStream.close();
                } catch (Exception e) {
                    // Any exception, such as a bad URL, a connection error or a write failure,
                    // posts DOWNLOAD_FAILED so the handler restores the button.
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 安装apk
     */
    protected void installApk() {
        File file = new File(saveFileName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //通过FileProvider获得uri
        //适配Android 7.0
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= 24) {
            uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(file);
        }

        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");

        mContext.startActivity(intent);
    }


    /**
     * When the permission is missing, this method only requests it. It starts the download only
     * when the permission is already granted.
     */
    public void verifyStoragePermissions(Activity activity) {
        int permission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (permission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);

            // MY_PERMISSIONS_REQUEST_READ_CONTACTS是自定义常量, 任何值均可.

        } else {


            // 隐藏更新按钮，显示进度条：
            progress_001.setVisibility(View.GONE);
            progress_root.setVisibility(View.VISIBLE);

            //开启下载。
            downloadAPK();

        }
    }


}
