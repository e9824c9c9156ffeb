// Stand-in for the WeChat SDK, which is not served here: only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands the request to WeChat. */
    boolean sendReq(BaseReq req);

    /**
     * Reads WeChat's answer from the intent's extras and passes it to the handler's onResp.
     * Returns false, calling nothing, when the intent holds no answer.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
