/*
 * Declares one callback per share target: QQ friend, QZone, WeChat Moments, WeChat friend.
 */
package cn.ixnotia;

public interface OnShareLayoutClickListener {
    public void shareToQQFriend();
    public void shareToQZone();
    public void shareToWechatMoment();
    public void shareToWechatFriend();
}
