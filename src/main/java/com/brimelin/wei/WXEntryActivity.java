/*
 * Sends share and authorization requests to Weixin through IWXAPI and turns the responses into
 * activity results or share callbacks. buildIntent starts this activity with a function code: 1
 * for share, 2 for authorization. onCreate builds and sends the matching request. When Weixin
 * returns to the app, handleIntent runs, either from onCreate (with no positive function) or from
 * onNewIntent, and calls onResp. The transaction string "function:time:scene" carries the function
 * and scene from the request to the response. The static set of instances and the static result
 * fields let onResp finish every open instance with the same result.
 */
package com.brimelin.wei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.biansheng.qiqi.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dorvinia.lizhifm.activities.BaseActivity;
import com.dorvinia.lizhifm.sdk.platformtools.Logger;
import com.dorvinia.lizhifm.share.SharePlatform;
import com.dorvinia.lizhifm.share.ShareManager;
import com.dorvinia.lizhifm.subApp.config.WeixinConfig;
import com.dorvinia.lizhifm.util.IntentBuilder;
import com.dorvinia.lizhifm.util.ToastUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created and registered with the app id in each onCreate; used both to send requests and to
     * parse returned intents.
     */
    private IWXAPI wxApi;
    /**
     * Set by onStop and checked in onResume, so an instance that was hidden and then shown again
     * finishes itself; onCreate clears it.
     */
    private boolean pendingFinish = false;
    /**
     * Every created instance is added here and stays until finishAll, which finishes them all and
     * empties the set, so a response handled by one instance also closes the others.
     */
    private static Set<WXEntryActivity> activities = new HashSet<WXEntryActivity>();

    /**
     * onResp sets RESULT_OK only on the auth path; finishAll applies it to each instance only when
     * it differs from RESULT_CANCELED, then resets both fields.
     */
    private static int resultCode = Activity.RESULT_CANCELED;
    private static Intent resultData;

    /**
     * onCreate reads these extras back; share_data is omitted when null, and a function-1 request
     * without it sends nothing.
     */
    public static Intent buildIntent(Context context, int function, int scene, Bundle shareData) {
        IntentBuilder builder = new IntentBuilder(context, WXEntryActivity.class);
        builder.putExtra("function", function);
        builder.putExtra("scene", scene);
        if (shareData != null) {
            builder.putExtra("share_data", shareData);
        }
        return builder.intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("tmoss WXEntryActivity.onCreate this = %s", this);
        activities.add(this);
        pendingFinish = false;
        wxApi = WXAPIFactory.createWXAPI(this, WeixinConfig.getAppId(), true);
        wxApi.registerApp(WeixinConfig.getAppId());
        if (savedInstanceState == null) {
            // A positive function extra marks a launch from buildIntent; any other intent goes to
            // handleIntent, which delivers the response to onResp.
            if (getIntent() != null && getIntent().getIntExtra("function", 0) > 0) {
                int function = getIntent().getIntExtra("function", 0);
                int scene = getIntent().getIntExtra("scene", SendMessageToWX.Req.WXSceneSession);
                Bundle shareData = getIntent().getBundleExtra("share_data");
                BaseReq req = null;
                // Function 2 builds an authorization request and function 1 a share request; any
                // other value leaves req null, so nothing is sent.
                switch (function) {
                    case 2:
                        SendAuth.Req authRequest = new SendAuth.Req();
                        authRequest.scope = "snsapi_userinfo";
                        authRequest.state = "brightwave";
                        req = authRequest;
                        break;
                    case 1: {
                        if (shareData != null) {
                            String comment = shareData.getString("comment");
                            boolean omitDescription = false;
                            String shareType = shareData.getString("keysharetype");
                            Logger.log("tmoss share_type = %s", shareData.getString("SHARE_TYPE"));
                            WXMediaMessage.IMediaObject media = null;
                            // SHARE_TYPE picks the media object; for audio both page URLs come
                            // from url, while the high and low band data URLs come from
                            // musicUrlHigh and musicUrl.
                            if ("audio".equals(shareData.getString("SHARE_TYPE"))) {
                                WXMusicObject musicObject = new WXMusicObject();
                                musicObject.musicUrl = musicObject.musicLowBandUrl = shareData.getString("url");
                                musicObject.musicDataUrl = shareData.getString("musicUrlHigh");
                                musicObject.musicLowBandDataUrl = shareData.getString("musicUrl");
                                media = musicObject;
                            } else if ("web".equals(shareData.getString("SHARE_TYPE"))) {
                                WXWebpageObject webObject = new WXWebpageObject();
                                webObject.webpageUrl = shareData.getString("url");
                                media = webObject;
                            } else if ("text".equals(shareData.getString("SHARE_TYPE"))) {
                                media = new WXTextObject(shareData.getString("text"));
                            }
                            // An unknown or missing SHARE_TYPE shows a failure toast and leaves
                            // req null, so no request goes out.
                            if (media == null) {
                                ToastUtil.showToast(this, getString(R.string.share_to_weixin_failed));
                                break;
                            }
                            // For keysharetype keysharespecia with scene 23, the description is
                            // set to an empty string instead of the comment.
                            if (shareType != null && shareType.equals("keysharespecia") && scene == 23) {
                                omitDescription = true;
                            }
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = media;
                            msg.title = shareData.getString("title");
                            msg.description = omitDescription ? "" : comment;
                            msg.thumbData = shareData.getByteArray("imageData");
                            SendMessageToWX.Req shareReq = new SendMessageToWX.Req();
                            shareReq.scene = scene;
                            shareReq.message = msg;
                            req = shareReq;


                        }
                        break;
                    }
                    default:
                        break;
                }
                if (req != null) {
                    // Encodes function and scene into the transaction, for example "1:123456:1",
                    // so onResp can tell which kind of request a response answers and for which
                    // scene.
                    req.transaction = function + ":" + System.currentTimeMillis() + ":" + scene;
                    wxApi.sendReq(req);
                }
                // 10000 matches no case in the switch, so if a later onCreate reads this same
                // intent, it sends nothing and does not call handleIntent either.
                getIntent().putExtra("function", 10000);
            } else {
                wxApi.handleIntent(getIntent(), this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingFinish) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        pendingFinish = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("tmoss WXEntryActiivty.onNewIntent running");
        // Replaces the stored intent so that later getIntent calls see the returned intent, not
        // the launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Returns -1 when substring or parseInt throws; onResp treats any negative value as an
     * unusable transaction.
     */
    private static int parseIntSafe(String string, int startIndex, int endIndex) {
        int ret = -1;
        try {
            ret = Integer.parseInt(string.substring(startIndex, endIndex));
        } catch (Exception e) {
            Logger.logException(e);
        }
        return ret;
    }

    @Override
    public void onResp(BaseResp resp) {
        // transaction is "function:time:scene"
        int function = parseIntSafe(resp.transaction, 0, resp.transaction.indexOf(':'));
        // With "1:123456:1", indexOf gives 1, so function parses "1". lastIndexOf gives 8, so
        // scene parses from index 9 to the end, also "1".
        int scene = parseIntSafe(resp.transaction, resp.transaction.lastIndexOf(':') + 1, resp.transaction.length());
        // Platform id 23 is looked up when the scene equals WXSceneTimeline, otherwise 22. This
        // happens before the negative check, which returns without calling finishAll.
        SharePlatform share = ShareManager.getInstance().getPlatform(
                scene == SendMessageToWX.Req.WXSceneTimeline ? 23 : 22);
        Logger.log("tmoss wechat function = %s, scene = %s", function, scene);
        if (function < 0 || scene < 0) {
            return;
        }
        switch (function) {
            // The auth result goes into the static fields, not onto this instance, so finishAll
            // passes it to every open instance. resultCode becomes RESULT_OK even when errCode
            // reports failure; code, lang and country are added only on ERR_OK.
            case 2: {
                Logger.log("tmoss wechat resp = %s, plat = %s", resp, share);
                if (share == null)
                    break;
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    Logger.log("tmoss wechat authResp.state = %s, authResp.errCode = %s", authResp.state,
                            authResp.errCode);
                    Intent data = new Intent();
                    data.putExtra("err_code", resp.errCode);
                    if (resp.errCode == SendAuth.Resp.ErrCode.ERR_OK) {
                        data.putExtra("code", authResp.code);
                        data.putExtra("lang", authResp.lang);
                        data.putExtra("country", authResp.country);
                    }
                    resultCode = Activity.RESULT_OK;
                    resultData = data;
                }
                break;
            }
            case 1:
                // Share responses reach the platform callback as success, cancel or error
                // depending on errCode. With no platform or callback nothing is reported, but the
                // activities still finish.
                if (share == null || share.getCallback() == null) {
                    break;
                }
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        share.getCallback().onSuccess(share.getId(), "\u5fae\u4fe1\u5206\u4eab");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        share.getCallback().onCancel(share.getId(), "\u5fae\u4fe1\u5206\u4eab");
                        break;
                    default:
                        share.getCallback().onError(share.getId(), "\u5fae\u4fe1\u5206\u4eab");
                        break;
                }
                break;
            default:
                break;
        }
        // Reached for every response whose function and scene parsed as non-negative, including
        // unknown functions.
        finishAll();
    }

    private static void finishAll() {
        for (Iterator<WXEntryActivity> it = activities.iterator(); it.hasNext(); ) {
            WXEntryActivity activity = it.next();
            if (resultCode != Activity.RESULT_CANCELED) {
                activity.setResult(resultCode, resultData);
            }
            activity.finish();
        }
        // Clearing and resetting here means the next request starts with an empty set and
        // RESULT_CANCELED.
        activities.clear();
        resultCode = Activity.RESULT_CANCELED;
        resultData = null;
    }

    @Override
    public void finish() {
        Logger.log("tmoss wechat finish. mResultCode = %s, mResultData = %s", resultCode, resultData);
        super.finish();
    }
}
