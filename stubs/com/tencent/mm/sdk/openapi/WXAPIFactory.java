// Stand-in for the WeChat SDK, which is not served here: only the members this app calls.
// WeChat itself cannot run here: sendReq keeps each request in SENT_REQUESTS, where a caller playing
// WeChat reads it back, and that caller answers by starting the app with BaseResp.toBundle extras.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    public static final List<BaseReq> SENT_REQUESTS = new ArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only adds the request to the static list, unlike the SDK, which hands it to the
                // WeChat app.
                SENT_REQUESTS.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras();
                int type = extras == null ? 0 : extras.getInt(BaseResp.KEY_TYPE);
                BaseResp resp;
                if (type == SendAuth.Resp.TYPE) {
                    resp = new SendAuth.Resp();
                } else if (type == SendMessageToWX.Resp.TYPE) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
