/*
 * Asks NetManager for version info. When an update entity comes back, it builds an UpdateManager
 * dialog from the entity's force flag, download URL and change list, then reports true to the
 * UpImp callback. The no-entity success path and the error path report false.
 */
package com.talrito.lpf.managers;

import android.content.Context;

import com.talrito.lpf.bean.UpAppBean;
import com.talrito.lpf.managers.net.NetManager;

import java.util.List;

public class AppUpAllManager {
    public Context context;
    public UpImp upImp;
    public AppUpAllManager(Context context){
        this.context=context;
    }
    /**
     * The callbacks below report through the upImp argument; the upImp field is not assigned in
     * this class.
     */
    public void up(UpImp upImp){
        NetManager.getInstance().version(new NetManager.NetManagerCallBack<UpAppBean>() {
            @Override
            public void success(UpAppBean entity) {
                // 更新提示信息：
                String force = entity.getForce();
                List<String> latestVersionUpdateContent = entity.getLatestVersionUpdateContent();
                updateManagent(force, entity.getLatestVersionDownUrl(),
                        latestVersionUpdateContent);
                    // showNoticeDialog has already put the dialog on screen by the time true is
                    // reported.
                    upImp.isUp(true);

            }

            @Override
            public void success() {
                upImp.isUp(false);
            }

            @Override
            public void error(String error) {
                upImp.isUp(false);
            }
        });

    }

    /**
     * Passes an empty description; the dialog's text lines come only from
     * latestVersionUpdateContent.
     */
    public void updateManagent(String isFoce, String downurl,
                               List<String> latestVersionUpdateContent) {
        // 新版本更新...
        UpdateManager updateManager = new UpdateManager(context, isFoce, downurl,
                "");
        // 显示更新对话框
        updateManager.showNoticeDialog(latestVersionUpdateContent);
    }

    public interface  UpImp{
        void isUp(boolean up);
    }
}
