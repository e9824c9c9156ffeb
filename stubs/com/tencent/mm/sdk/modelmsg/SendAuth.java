// Stand-in for the WeChat SDK, which is not served here: only the members this app calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    /**
     * No check runs on scope here, while the SDK's SendAuth.Req checks that scope is set before
     * the request is sent.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public static final int TYPE = 1;

        public String code;
        public String state;
        public String lang;
        public String country;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wxresp_code", code);
            bundle.putString("wxresp_state", state);
            bundle.putString("wxresp_lang", lang);
            bundle.putString("wxresp_country", country);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("wxresp_code");
            state = bundle.getString("wxresp_state");
            lang = bundle.getString("wxresp_lang");
            country = bundle.getString("wxresp_country");
        }
    }
}
