/*
 * Reads the app id from string resources through AppHolder.context, so Application.onCreate must
 * have run first.
 */
package com.dorvinia.lizhifm.subApp.config;

import com.dorvinia.lizhifm.AppHolder;
import com.dorvinia.lizhifm.R;

public class WeixinConfig {

    /** The WeChat app id, set in res/values/strings.xml. */
    public static String getAppId() {
        return AppHolder.context.getString(R.string.weixin_app_id);
    }
}
