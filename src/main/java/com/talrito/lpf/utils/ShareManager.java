/*
 * Turns three server-side poster requests into a share. Each public method asks NetManager for a
 * ShareBean and downloads the image at its pic URL into a fixed file under the external storage
 * root. It then hands the image to WeChat as a decoded Bitmap when type is "1", or to QQ as a file
 * path when type is "2". All three methods share the isInvitePoster flag as a one-at-a-time guard
 * on this instance: a call clears it before the request, and a download success, a download
 * failure or a network error sets it back and dismisses the loading dialog. Storage and calendar
 * permission is checked first, and a permission request replaces the share for that call.
 */
package com.talrito.lpf.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.m.LoadingDialog;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.wxapi.ShareFileUtils;
import com.talrito.lpf.wxapi.WeChat;

public class ShareManager {


    /**
     * True while no share is running. A call that finds it false returns at once without any
     * request, so a second tap during a share is dropped. It is public, so outside code can also
     * read or reset it.
     */
    public   boolean isInvitePoster = true;

    public ShareManager() {
    }

    /**
     * The permission request is made only when both permissions are denied; if either one is
     * granted, the share goes ahead. After a request the caller must call again, because the
     * result arrives at the activity's onRequestPermissionsResult with request code 1000 and
     * nothing here retries.
     */
    public void getInvitePoster(Activity activity, String type) {

        if ( ContextCompat.checkSelfPermission( activity, Manifest.permission.WRITE_CALENDAR ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions( activity, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000 );
        } else {

            if (!isInvitePoster){
                return;
            }
            isInvitePoster = false;
            // The dialog is a local captured by every callback below, so each path that ends the
            // share dismisses the same instance it showed.
            LoadingDialog loadingDialog = new LoadingDialog( activity );
            loadingDialog.show();

            NetManager.getInstance().share( new NetManager.NetManagerCallBack<ShareBean>() {
                @Override
                public void success(ShareBean bean) {
                    String picUrl = bean.getPic();
                    // Each method writes a file of its own name in this folder (share.jpg here,
                    // giveCardPoster.jpg and askCard.jpg in the others), so the three actions
                    // never point at the same path.
                    String updateDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/a/";
                    String updateFile = updateDir + "share.jpg";

                    DownUtils.downloadAPK( picUrl, updateFile, new DownUtils.DownProgress() {
                        @Override
                        public void progress(int max) {

                        }

                        @Override
                        public void success() {
                            // type is compared with equals inside the callback, so a null type
                            // throws here. Any value other than "1" or "2" downloads the image,
                            // shares nothing and still resets the flag and dialog.
                            if (type.equals( "1" )) {
                                // WeChat gets a Bitmap decoded from the downloaded file, whereas
                                // QQ below is given the path and reads the file itself.
                                Bitmap bmp = BitmapUtils.openImage( updateFile );
                                WeChat.getInstance().shareImg( bmp );
                            } else if (type.equals( "2" )) {
                                ShareFileUtils.shareImageToQQ( activity, updateFile );

                            }
                            isInvitePoster = true;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void error() {
                            isInvitePoster = true;
                            loadingDialog.dismiss();

                        }


                    } );


                }

                @Override
                public void success() {

                }

                @Override
                public void error(String msg) {
                    // Like the download failure path, clears the flag and dismisses the dialog.
                    isInvitePoster = true;
                    loadingDialog.dismiss();
                    // Prefixing with "" makes a null message show as the text "null" instead of
                    // throwing.
                    Toast.makeText( activity, "" + msg, Toast.LENGTH_SHORT ).show();


                }
            } );
        }

    }


    /**
     * Same flow as getInvitePoster, except the poster comes from giveCardPoster for the given id
     * and is saved as giveCardPoster.jpg. It shares the isInvitePoster guard, so it won't start
     * while an invite poster share is still running, and the reverse also holds.
     */
    public void giveCardPoster(Activity activity, String id, String type) {

        if ( ContextCompat.checkSelfPermission( activity, Manifest.permission.WRITE_CALENDAR ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions( activity, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000 );
        } else {

            if (!isInvitePoster){
                return;
            }
            isInvitePoster = false;
            LoadingDialog loadingDialog = new LoadingDialog( activity );
            loadingDialog.show();

            NetManager.getInstance().giveCardPoster( id,new NetManager.NetManagerCallBack<ShareBean>() {
                @Override
                public void success(ShareBean bean) {
                    String picUrl = bean.getPic();
                    String updateDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/a/";
                    String updateFile = updateDir + "giveCardPoster.jpg";

                    DownUtils.downloadAPK( picUrl, updateFile, new DownUtils.DownProgress() {
                        @Override
                        public void progress(int max) {

                        }

                        @Override
                        public void success() {
                            if (type.equals( "1" )) {
                                Bitmap bmp = BitmapUtils.openImage( updateFile );
                                WeChat.getInstance().shareImg( bmp );
                            } else if (type.equals( "2" )) {
                                ShareFileUtils.shareImageToQQ( activity, updateFile );

                            }
                            isInvitePoster = true;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void error() {
                            isInvitePoster = true;
                            loadingDialog.dismiss();

                        }


                    } );
                }

                @Override
                public void success() {

                }

                @Override
                public void error(String msg) {
                    isInvitePoster = true;
                    loadingDialog.dismiss();
                    Toast.makeText( activity, "" + msg, Toast.LENGTH_SHORT ).show();


                }
            } );
        }

    }

/**
 * Same flow again, for the askCard request by id, saved as askCard.jpg and guarded by the same
 * flag as the two methods above.
 */
public void  askCard(Activity activity, String id, String type){
    if ( ContextCompat.checkSelfPermission( activity, Manifest.permission.WRITE_CALENDAR ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
        ActivityCompat.requestPermissions( activity, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000 );
    } else {

        if (!isInvitePoster){
            return;
        }
        isInvitePoster = false;
        LoadingDialog loadingDialog = new LoadingDialog( activity );
        loadingDialog.show();

        NetManager.getInstance().askCard( id,new NetManager.NetManagerCallBack<ShareBean>() {
            @Override
            public void success(ShareBean bean) {
                String picUrl = bean.getPic();
                String updateDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/a/";
                String updateFile = updateDir + "askCard.jpg";
                DownUtils.downloadAPK( picUrl, updateFile, new DownUtils.DownProgress() {
                    @Override
                    public void progress(int max) {

                    }

                    @Override
                    public void success() {
                        if (type.equals( "1" )) {
                            Bitmap bmp = BitmapUtils.openImage( updateFile );
                            WeChat.getInstance().shareImg( bmp );
                        } else if (type.equals( "2" )) {
                            ShareFileUtils.shareImageToQQ( activity, updateFile );

                        }
                        isInvitePoster = true;
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void error() {
                        isInvitePoster = true;
                        loadingDialog.dismiss();

                    }


                } );
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String msg) {
                isInvitePoster = true;
                loadingDialog.dismiss();
                Toast.makeText( activity, "" + msg, Toast.LENGTH_SHORT ).show();


            }
        } );
    }

}
}
