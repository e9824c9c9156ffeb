// Stand-in for the WeChat SDK, which is not served here: only the members this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
