// Stand-in for the Hyphenate (Easemob) chat SDK (not served): the chat options MainApplication sets;
// they are only stored.
package com.hyphenate.chat;

public class EMOptions {

    /**
     * No getter reads these values back, unlike the Hyphenate SDK's EMOptions, which has getters
     * and whose settings the chat client applies.
     */
    private boolean autoLogin = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean requireServerAck;
    private boolean sortMessageByServerTime;
    private boolean acceptInvitationAlways;
    private boolean autoAcceptGroupInvitation;
    private boolean deleteMessagesAsExitGroup;
    private boolean chatroomOwnerLeaveAllowed;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setRequireServerAck(boolean requireServerAck) {
        this.requireServerAck = requireServerAck;
    }

    public void setSortMessageByServerTime(boolean sortMessageByServerTime) {
        this.sortMessageByServerTime = sortMessageByServerTime;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        this.autoAcceptGroupInvitation = autoAcceptGroupInvitation;
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
        this.deleteMessagesAsExitGroup = deleteMessagesAsExitGroup;
    }

    public void allowChatroomOwnerLeave(boolean allowed) {
        this.chatroomOwnerLeaveAllowed = allowed;
    }
}
