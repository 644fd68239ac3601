/*
 * Plain holder for a token, a masked user name and two boolean flags, each set and read through
 * its own accessor, with every field printed by toString.
 */
package com.cynetra.app.entity;

public class LoginEntity extends BaseEntity {

    /**
     * The getter is isGHBClose() and the setter setGHBClose, so JavaBeans naming yields the
     * property GHBClose, not isGHBClose; the same holds for isGHBCloseBeta.
     */
    private boolean isGHBClose;

    private String token;
    private String maskUserName;

    private boolean isGHBCloseBeta;

    @Override
    public String toString() {
        return "LoginEntity{" +
                "isGHBClose=" + isGHBClose +
                ", token='" + token + '\'' +
                ", maskUserName='" + maskUserName + '\'' +
                ", isGHBCloseBeta=" + isGHBCloseBeta +
                '}';
    }
    public boolean isGHBClose() {
        return isGHBClose;
    }

    public void setGHBClose(boolean GHBClose) {
        isGHBClose = GHBClose;
    }

    public boolean isGHBCloseBeta() {
        return isGHBCloseBeta;
    }

    public void setGHBCloseBeta(boolean GHBCloseBeta) {
        isGHBCloseBeta = GHBCloseBeta;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMaskUserName() {
        return maskUserName;
    }

    public void setMaskUserName(String maskUserName) {
        this.maskUserName = maskUserName;
    }
}
