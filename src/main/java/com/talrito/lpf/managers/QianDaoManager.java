/*
 * Drives the sign-in flow. It fetches the sign list, shows SignListDialog and routes the user's
 * choice to a plain sign-in or a doubled reward, each gated behind a rewarded video. When the
 * video closes, the code reports it through Http.videoOver, calls the matching NetManager endpoint
 * and shows a result dialog; dismissing any of these dialogs opens an interstitial ad.
 * startQianDao opens the list whatever the status and toasts errors, while mainCheckQianDao skips
 * it when the status is "2" and stays silent on errors. Only a doubled sign-in broadcasts
 * UPDATE_QIANDAO through DateChangeManager.
 */
package com.talrito.lpf.managers;

import android.app.Activity;

import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.QianDaoOnceBean;
import com.talrito.lpf.bean.SignBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.DounbleQianDaoDialog;
import com.talrito.lpf.ui.dialog.QianDaoOverDialog;
import com.talrito.lpf.ui.dialog.SignListDialog;
import com.talrito.lpf.utils.ToastUtils;

public class QianDaoManager {

    private QianDaoManager(){

    }

    private static class SingletonHoler{
        private static QianDaoManager instance = new QianDaoManager();
    }
    public static QianDaoManager getInstance(){
        return QianDaoManager.SingletonHoler.instance;
    }

    /**
     * On-demand entry: it does not look at the status and shows the list dialog whatever it is.
     */
    public void  startQianDao(Activity activity){
        NetManager.getInstance().bySignList(new NetManager.NetManagerCallBack<SignBean>() {
            @Override
            public void success(SignBean entity) {
                entity.getStatus();
                SignListDialog signListDialog = new SignListDialog(activity, entity, new BaseDialog.Call() {
                    @Override
                    public void call(Object obj) {
                        // The dialog reports either "dismiss" or a method code: "0" starts a plain
                        // sign-in, "1" a doubled one, and other codes do nothing. Closing opens an
                        // interstitial with no callback.
                        if (obj.equals("dismiss")) {
                            //关闭
                            InsertAdBuilder.get().show(activity,null);
                        } else {
                            // The cast assumes every value other than "dismiss" is a String; any
                            // other type throws ClassCastException.
                            String method = (String) obj;
                            if (method.equals("0") ) {
                                //签到
                                createSignInfo(activity);
                            } else if (method.equals("1")) {
                                signDouble(activity);
                            }else if (method.equals("2")){

                            }
                        }
                    }
                });
                signListDialog.show();
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String error) {
                // Errors are shown as a toast here, whereas mainCheckQianDao drops them.
                ToastUtils.makeToast(activity, error);
            }
        });
    }

    /**
     * 普通签到
     */
    public void  createSignInfo(Activity activity){
        // The sign-in request is sent only from the video's close callback, so the ad must be
        // closed before sign-in happens. videoOver gets "1" here and "2" in signDouble.
        VideoAdBuilder3.get().show("签到", activity, new VideoAdBuilder3.CallBack() {
            @Override
            public void show(String adSpaceId) {

            }

            @Override
            public void close(String  adSpaceId) {
                Http.getInstance().videoOver("1",adSpaceId);
                // 签到
                NetManager.getInstance().createSignInfo(new NetManager.NetManagerCallBack<QianDaoOnceBean>() {
                    @Override
                    public void success(QianDaoOnceBean entity) {
                        // 签到成功
                        new DounbleQianDaoDialog(activity, entity, new BaseDialog.Call() {
                            @Override
                            public void call(Object obj) {
                                // Any value other than "dismiss" means the user asked to double
                                // the reward, which starts another video via signDouble.
                                if (obj.equals("dismiss")) {
                                    // 关闭
                                    InsertAdBuilder.get().show(activity,null);
                                } else {
                                    // 翻倍签到
                                    signDouble(activity);
                                }
                            }
                        }).show();
                    }

                    @Override
                    public void success() {

                    }

                    @Override
                    public void error(String error) {

                    }
                });

            }

            @Override
            public void click(String  adSpaceId) {
                // Click reports use "1" in both the plain and the doubled sign-in paths.
                Http.getInstance().videoClick("1");
            }
        });


    }

    /**
     * 翻倍签到
     */
    public void  signDouble(Activity activity){
        //先请求视频
        VideoAdBuilder3.get().show("签到翻倍", activity, new VideoAdBuilder3.CallBack() {
            @Override
            public void show(String adSpaceId) {

            }

            @Override
            public void close(String  adSpaceId) {
                // Reports the doubling video as watched, tagged "2", before the doubling request
                // is made.
                Http.getInstance().videoOver("2",adSpaceId);
                //修改数据
                NetManager.getInstance().signDouble(new NetManager.NetManagerCallBack<QianDaoOnceBean>() {
                    @Override

                    public void success(QianDaoOnceBean entity) {
                        new QianDaoOverDialog(activity, entity, new BaseDialog.Call() {
                            @Override
                            public void call(Object obj) {
                                if (obj.equals("dismiss")) {
                                    // 关闭
                                    InsertAdBuilder.get().show(activity,null);
                                }
                            }
                        }).show();
                        // Runs right after the result dialog is shown. It notifies
                        // DateChangeManager listeners with UPDATE_QIANDAO and an empty payload
                        // that sign-in data changed.
                        DateChangeManager.get().change(Constant.UPDATE_QIANDAO,"");

                    }

                    @Override
                    public void success() {

                    }

                    @Override
                    public void error(String error) {

                    }
                });

            }

            @Override
            public void click(String  adSpaceId) {
                Http.getInstance().videoClick("1");
            }
        });
    }

    /**
     * 首页的主要签到逻辑
     */
    public void mainCheckQianDao(Activity activity){
        //检查是否可以签到
        NetManager.getInstance().bySignList(new NetManager.NetManagerCallBack<SignBean>() {
            @Override
            public void success(SignBean entity) {
                // Status "2" means sign-in is already done, so nothing is shown; a null status
                // would throw NullPointerException here.
                String status = entity.getStatus();
                if(status.equals("2")){
                    //签到完成了
                    return;
                }

                // Same dialog and choice routing as startQianDao.
                SignListDialog signListDialog = new SignListDialog(activity, entity, new BaseDialog.Call() {
                    @Override
                    public void call(Object obj) {
                        if (obj.equals("dismiss")) {
                            // 关闭
                            InsertAdBuilder.get().show(activity,null);
                        } else {
                            String method = (String) obj;
                            if (method.equals("0") ) {
                                //签到
                                createSignInfo(activity);
                            } else if (method.equals("1")) {
                                signDouble(activity);
                            }else if (method.equals("2")){

                            }
                        }
                    }
                });

                signListDialog.show();
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String error) {

            }
        });
    }



}
