package com.quavelio.entity.home;

/**
 * Chat token for the customer service.
 */
public class RongTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
