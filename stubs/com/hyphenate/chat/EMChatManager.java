// Stand-in for the Hyphenate (Easemob) chat SDK (not served): there are no stored conversations to
// load.
package com.hyphenate.chat;

public class EMChatManager {

    public void loadAllConversations() {
    }
}
