/*
 * Screen for the conversation list: on creation it restores state through the parent activity and
 * shows the conversationlist layout; the conversation-type field is never filled.
 */
package com.quavelio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import io.rong.imlib.model.Conversation;

public class ConversationListActivity extends FragmentActivity {

    private Conversation.ConversationType[] mConversationsTypes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
    }

}
