// Stand-in for the RongCloud chat kit (not served; the chat service is not rebuilt): connecting
// succeeds locally at once, and opening the customer-service chat opens the app's
// ConversationListActivity. Nothing goes over the network.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /**
     * Answers onSuccess right away, with the token as the user id.
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public void startCustomerServiceChat(Context context, String customServiceId, String title,
                                         CSCustomServiceInfo info) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.quavelio.ConversationListActivity");
        intent.putExtra("targetId", customServiceId);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
