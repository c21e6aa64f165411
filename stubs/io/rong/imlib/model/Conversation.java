// Stand-in for the RongCloud chat client library (not served): the app only declares an array of
// the conversation type and uses none of its values.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
    }
}
