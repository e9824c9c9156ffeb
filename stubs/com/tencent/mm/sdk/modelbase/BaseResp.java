// Stand-in for the WeChat SDK, which is not served here: only the members this app calls.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/** WeChat's answer, which WeChat writes into the extras of the intent that starts the app. */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    /** The extra that tells which kind of answer the extras hold. */
    public static final String KEY_TYPE = "wxresp_type";

    public int errCode;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wxresp_err_code", errCode);
        bundle.putString("wxresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxresp_err_code");
        transaction = bundle.getString("wxresp_transaction");
    }
}
