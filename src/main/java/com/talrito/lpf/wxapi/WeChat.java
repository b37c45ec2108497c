/*
 * One lazily created instance registers the app with the WeChat open SDK using the application
 * context, then shareImg sends a bitmap to a chat.
 */
package com.talrito.lpf.wxapi;

import android.graphics.Bitmap;

import com.talrito.lpf.base.Super;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares through the WeChat open SDK.
 */
public class WeChat {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static WeChat weChat;
    private final IWXAPI api;

    private WeChat() {
        api = WXAPIFactory.createWXAPI(Super.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WeChat getInstance() {
        if (weChat == null) {
            weChat = new WeChat();
        }
        return weChat;
    }

    /**
     * Sends the image to a WeChat chat, with a small copy of it as the thumbnail.
     */
    public void shareImg(Bitmap bmp) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        // The thumbnail is 120 px wide, with a height that keeps the ratio: a 600 by 900 image
        // gives 120 by 180, since the integer math multiplies before dividing.
        msg.setThumbImage(Bitmap.createScaledBitmap(bmp, 120, 120 * bmp.getHeight() / bmp.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Time-stamped so each request gets its own transaction id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
