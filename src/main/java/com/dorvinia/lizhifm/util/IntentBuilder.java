/*
 * Fluent wrapper around one explicit Intent. Each putExtra writes into that same intent and
 * returns this, so calls chain, and the public field holds every extra added so far.
 */
package com.dorvinia.lizhifm.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds an explicit intent for an activity; callers read the result from {@link #intent}.
 */
public class IntentBuilder {

    public final Intent intent;

    public IntentBuilder(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
    }

    public IntentBuilder putExtra(String name, int value) {
        intent.putExtra(name, value);
        return this;
    }

    public IntentBuilder putExtra(String name, Bundle value) {
        intent.putExtra(name, value);
        return this;
    }
}
