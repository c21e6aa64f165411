package com.quavelio.engine;

/**
 * @description: 存方登陆、注销等的相关逻辑操作
 */
public interface ICommonEngine {
	/**
	 * 用户登陆
	 * @param userName 用户名
	 * @param passWord 用户密码
	 * @return 登陆状态
	 */
	public boolean userLogin(String userName,String passWord);
}
