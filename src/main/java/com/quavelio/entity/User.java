/*
 * Holds the user fields that Gson fills from the user endpoints' JSON by field name; the avatar
 * upload reads userImg from the first User in the response list.
 */
package com.quavelio.entity;

/**
 * Logged-in user as the user endpoints return it. All values are text and null until set.
 */
public class User {
    private String userName;//用户名(手机号)
    private String nickName;//昵称
    /**
     * Kept as text; nothing here checks or parses it.
     */
    private String userAge;//年龄
    private String userSex;//性别,1:男 其它:女
    private String userImg;//头像地址
    private String userToken;//登录凭证

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
