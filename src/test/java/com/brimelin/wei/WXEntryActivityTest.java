/*
 * Robolectric tests of the WeChat entry activity, run against the SDK stub. Each test starts the
 * activity with a function, a scene and share data, then reads the request it put in
 * WXAPIFactory.SENT_REQUESTS. It then plays WeChat by starting a second instance whose extras hold
 * a response. Function 2 sends a SendAuth sign-in and function 1 a SendMessageToWX share, as the
 * casts and transaction patterns show.
 */
package com.brimelin.wei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvinia.lizhifm.share.ShareManager;
import com.dorvinia.lizhifm.share.SharePlatform;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /** What the share callbacks heard, as "outcome id". */
    private final List<String> heard = new ArrayList<String>();

    /**
     * SENT_REQUESTS is static and outlives each test, so it is emptied first. The callbacks on the
     * singleton platforms are replaced, so only this test's fresh heard list records outcomes.
     */
    @Before
    public void setUp() {
        WXAPIFactory.SENT_REQUESTS.clear();
        for (int id : new int[] {22, 23}) {
            ShareManager.getInstance().getPlatform(id).setCallback(new SharePlatform.Callback() {
                public void onSuccess(int id, String name) { heard.add("success " + id); }
                public void onCancel(int id, String name) { heard.add("cancel " + id); }
                public void onError(int id, String name) { heard.add("error " + id); }
            });
        }
    }

    /**
     * setup() runs create, start and resume, so the request has already been sent when this
     * returns.
     */
    private WXEntryActivity start(int function, int scene, Bundle shareData) {
        return Robolectric.buildActivity(WXEntryActivity.class,
                WXEntryActivity.buildIntent(context, function, scene, shareData)).setup().get();
    }

    /** WeChat answers by starting the entry activity with the answer in its extras. */
    private void answer(BaseResp resp) {
        // The answer reuses the first sent request's transaction, which is how the reply is tied
        // back to its function and sender. Tests that send again clear the list first, so index 0
        // is always the latest request.
        resp.transaction = WXAPIFactory.SENT_REQUESTS.get(0).transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // A fresh instance receives the answer, yet the assertions look at the instance that sent
        // the request.
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(context, WXEntryActivity.class).putExtras(extras)).setup();
    }

    private static Bundle share(String type) {
        Bundle data = new Bundle();
        data.putString("SHARE_TYPE", type);
        data.putString("title", "Title");
        data.putString("comment", "Comment");
        data.putString("url", "url");
        data.putString("text", "Text");
        data.putByteArray("imageData", new byte[] {1, 2});
        return data;
    }

    @Test
    public void signInReturnsTheCodeToTheCaller() {
        WXEntryActivity sender = start(2, SendMessageToWX.Req.WXSceneSession, null);
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.SENT_REQUESTS.get(0);
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("brightwave", req.state);
        // The transaction has the form function:digits:0, for example 2:123:0.
        assertTrue(req.transaction, req.transaction.matches("2:\\d+:0"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "the-code";
        resp.lang = "zh_CN";
        resp.country = "CN";
        answer(resp);

        // The second instance handled the answer, but it is the sender that finishes with the
        // code, language and country.
        assertTrue(sender.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sender).getResultCode());
        Intent data = shadowOf(sender).getResultIntent();
        // A default of 1 makes a missing extra fail the check, because ERR_OK is 0.
        assertEquals(0, data.getIntExtra("err_code", 1));
        assertEquals("the-code", data.getStringExtra("code"));
        assertEquals("zh_CN", data.getStringExtra("lang"));
        assertEquals("CN", data.getStringExtra("country"));
    }

    @Test
    public void refusedSignInReturnsOnlyTheErrorCode() {
        WXEntryActivity sender = start(2, SendMessageToWX.Req.WXSceneSession, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A code is set here so the test shows that a refused sign-in drops it.
        resp.code = "ignored";
        answer(resp);

        Intent data = shadowOf(sender).getResultIntent();
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, data.getIntExtra("err_code", 0));
        assertFalse(data.hasExtra("code"));
    }

    @Test
    public void shareSendsTheWebPageAndTellsTheChatCallback() {
        WXEntryActivity sender = start(1, SendMessageToWX.Req.WXSceneSession, share("web"));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction, req.transaction.matches("1:\\d+:0"));
        assertEquals("Title", req.message.title);
        assertEquals("Comment", req.message.description);
        assertArrayEquals(new byte[] {1, 2}, req.message.thumbData);
        assertEquals("url", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        answer(resp);
        // A session scene answers on platform 22. The sender finishes without setting a result, so
        // it stays RESULT_CANCELED, unlike sign-in.
        assertEquals("[success 22]", heard.toString());
        assertTrue(sender.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sender).getResultCode());
    }

    @Test
    public void shareOutcomesReachTheCallbackOfTheScene() {
        // Each row holds a scene and an error code. Timeline maps to platform 23 and session to
        // 22, while OK, user cancel and sent failed become success, cancel and error.
        int[][] cases = {
            {SendMessageToWX.Req.WXSceneTimeline, BaseResp.ErrCode.ERR_OK},
            {SendMessageToWX.Req.WXSceneSession, BaseResp.ErrCode.ERR_USER_CANCEL},
            {SendMessageToWX.Req.WXSceneTimeline, BaseResp.ErrCode.ERR_SENT_FAILED},
        };
        for (int[] c : cases) {
            // Cleared on each round so that answer() reads this round's request at index 0.
            WXAPIFactory.SENT_REQUESTS.clear();
            start(1, c[0], share("text"));
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = c[1];
            answer(resp);
        }
        assertEquals("[success 23, cancel 22, error 23]", heard.toString());
    }

    @Test
    public void textAndAudioSendTheirMedia() {
        start(1, SendMessageToWX.Req.WXSceneSession, share("text"));
        Bundle audio = share("audio");
        audio.putString("musicUrlHigh", "high");
        audio.putString("musicUrl", "low");
        start(1, SendMessageToWX.Req.WXSceneSession, audio);

        List<?> sent = WXAPIFactory.SENT_REQUESTS;
        WXTextObject text = (WXTextObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject;
        assertEquals("Text", text.text);
        WXMusicObject music = (WXMusicObject) ((SendMessageToWX.Req) sent.get(1)).message.mediaObject;
        // The url field fills both music page urls, while musicUrlHigh and musicUrl fill the
        // normal and low band data urls.
        assertEquals("url url high low", music.musicUrl + " " + music.musicLowBandUrl + " "
                + music.musicDataUrl + " " + music.musicLowBandDataUrl);
    }

    @Test
    public void unknownShareTypeShowsTheToastAndSendsNothing() {
        start(1, SendMessageToWX.Req.WXSceneSession, share("video"));
        // The failure string comes from the com.biansheng.qiqi resources, and no request reaches
        // sendReq.
        assertEquals(context.getString(com.biansheng.qiqi.R.string.share_to_weixin_failed),
                ShadowToast.getTextOfLatestToast());
        assertTrue(WXAPIFactory.SENT_REQUESTS.isEmpty());
    }

    @Test
    public void unparseableAnswerLeavesTheScreensOpen() {
        WXEntryActivity sender = start(2, SendMessageToWX.Req.WXSceneSession, null);
        // Replacing the transaction after the send leaves the answer with no function part, and
        // the sender is then left unfinished.
        WXAPIFactory.SENT_REQUESTS.get(0).transaction = "no-function";
        answer(new SendAuth.Resp());
        assertFalse(sender.isFinishing());
    }
}
