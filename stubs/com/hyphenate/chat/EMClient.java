// Stand-in for the Hyphenate (Easemob) chat SDK (not served; the chat service is not rebuilt):
// init only stores the options, and login succeeds locally at once. Nothing goes over the network.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private EMOptions options;
    private boolean debugMode;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Calls onSuccess on the caller's thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
