// Stand-in for the RongCloud chat client library (not served): the connect callback and its error
// type.
package io.rong.imlib;

public class RongIMClient {

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * No value is ever passed: the stand-in connect never fails.
     */
    public enum ErrorCode {
    }
}
