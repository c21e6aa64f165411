package com.quavelio.engine.impl;

import com.quavelio.engine.ICommonEngine;

/**
 * @description: 登陆、注销相关逻辑操作类
 */
public class CommonEngineImpl implements ICommonEngine {
    /**
     * 用户登录
     *
     * @param userName 用户名
     * @param passWord 用户密码
     * @return 登陆状态
     */
    @Override
    public boolean userLogin(String userName, String passWord) {
        return false;
    }
}
