/*
 * Eagerly built singleton that keeps one SharePlatform per id in a SparseArray. Only ids 22 and 23
 * are registered, so getPlatform gives null for any other id. Callers set callbacks on these
 * shared instances, and the instances are kept for the whole process.
 */
package com.dorvinia.lizhifm.share;

import android.util.SparseArray;

/** Holds the share platforms by id: 22 is a WeChat chat, 23 WeChat moments. */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    private final SparseArray<SharePlatform> platforms = new SparseArray<SharePlatform>();

    private ShareManager() {
        platforms.put(22, new SharePlatform(22));
        platforms.put(23, new SharePlatform(23));
    }

    public static ShareManager getInstance() {
        return instance;
    }

    /** Returns the platform with this id, or null when there is none. */
    public SharePlatform getPlatform(int id) {
        return platforms.get(id);
    }
}
