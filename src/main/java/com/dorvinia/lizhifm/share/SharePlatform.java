/*
 * Mutable pair of a share id and a single callback. The callback is null until it is set, and
 * setting it again replaces the previous one. Because ShareManager keeps the same instances, a
 * callback stays in place until someone replaces it.
 */
package com.dorvinia.lizhifm.share;

/**
 * A place to share to. The caller that starts a share sets its callback, which hears the outcome.
 */
public class SharePlatform {

    public interface Callback {
        void onSuccess(int id, String name);

        void onCancel(int id, String name);

        void onError(int id, String name);
    }

    private final int id;
    private Callback callback;

    public SharePlatform(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
