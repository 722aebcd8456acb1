/*
 * Holds a login response parsed by Simple XML from a RESULT root. The root carries the required
 * RESULT_CD and RESULT_MSG and an optional GreetingMsg. A nested HOME_RESULT element supplies a
 * second code and message, an IsUser flag and a User object. Every HOME_RESULT field is optional,
 * so a response without that element still parses and leaves all four null. The setters allow
 * values to be replaced after parsing.
 */
package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class LoginMember implements Serializable {

    private static final long serialVersionUID = 8542872381146688962L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * Optional, and null when the response has no greeting.
     */
    @Element(name = "GreetingMsg", required = false)
    private String greetingMessage;

    /**
     * Read from the HOME_RESULT child, separate from the root RESULT_CD checked by getResultCode.
     */
    @Element(name = "HM_RESULT_CD", required = false)
    @Path("HOME_RESULT")
    private String homeResultCode;

    @Element(name = "HM_RESULT_MSG", required = false)
    @Path("HOME_RESULT")
    private String homeResultMessage;

    /**
     * Kept as raw text and not converted to a boolean, so callers compare the string themselves.
     */
    @Element(name = "IsUser", required = false)
    @Path("HOME_RESULT")
    private String isUser;

    /**
     * Deserialized as a nested User object from HOME_RESULT, and null when that element is absent.
     */
    @Element(name = "User", required = false)
    @Path("HOME_RESULT")
    private User user;

    /**
     * Puts each field after the first on its own line, and the user part uses the User object's
     * own toString.
     */
    @Override
    public String toString() {
        return "LoginMember [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n GreetingMsg="
                + greetingMessage + ", \n homeResultCode=" + homeResultCode + ", \n homeResultMessage="
                + homeResultMessage + ", \n isUser=" + isUser + ", \n user=" + user + "]";
    }

    public String getGreetingMessage() {
        return greetingMessage;
    }

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public String getIsUser() {
        return isUser;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public User getUser() {
        return user;
    }

    public void setGreetingMessage(String greetingMessage) {
        this.greetingMessage = greetingMessage;
    }

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
