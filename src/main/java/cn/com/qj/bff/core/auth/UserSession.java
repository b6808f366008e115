/*
 * Holds the logged-in user's code, which is exposed through a getter only.
 */
package cn.com.qj.bff.core.auth;

/**
 * 当前登录用户
 */
public class UserSession {
    private String userCode;

    public String getUserCode() {
        return userCode;
    }
}
