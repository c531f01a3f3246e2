/*
 * Serializable holder for login details: the entered email, phone and telephone code, their local
 * counterparts, a cusService int, a UUID, and the login HTTP response carrying UserInfo. Setters
 * return this, so a state can be built in one chain starting from the no-argument constructor.
 */
package app.model2;

import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.io.Serializable;

public class LoginState implements Serializable {

    /**
     * Equals the default int value, so a new LoginState already has cusService set to this value.
     */
    public static final int DEFAULT_CUS_SERVICE = 0;



    private int cusService;

    private String email;

    private String telPhone;

    private String telCode;

    /**
     * The local fields are separate from email, telPhone and telCode, and setting one group never
     * updates the other.
     */
    private String localEmail;

    private String localTelPhone;

    private String localTelCode;

    /**
     * Java serialization of a LoginState succeeds only if this response object and everything it
     * holds are serializable. Otherwise, writing throws NotSerializableException.
     */
    private HttpResponse<UserInfo> loginResponse;

    private String uuid;



    public LoginState() {
    }

    public int getCusService() {
        return cusService;
    }

    public String getEmail() {
        return email;
    }

    public String getLocalEmail() {
        return localEmail;
    }

    public String getLocalTelCode() {
        return localTelCode;
    }

    public String getLocalTelPhone() {
        return localTelPhone;
    }

    public HttpResponse<UserInfo> getLoginResponse() {
        return loginResponse;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getUuid() {
        return uuid;
    }

    public LoginState setCusService(int cusService) {
        this.cusService = cusService;
        return this;
    }

    public LoginState setEmail(String email) {
        this.email = email;
        return this;
    }

    public LoginState setLocalEmail(String localEmail) {
        this.localEmail = localEmail;
        return this;
    }

    public LoginState setLocalTelCode(String localTelCode) {
        this.localTelCode = localTelCode;
        return this;
    }

    public LoginState setLocalTelPhone(String localTelPhone) {
        this.localTelPhone = localTelPhone;
        return this;
    }

    public LoginState setLoginResponse(HttpResponse<UserInfo> loginResponse) {
        this.loginResponse = loginResponse;
        return this;
    }

    public LoginState setTelCode(String telCode) {
        this.telCode = telCode;
        return this;
    }

    public LoginState setTelPhone(String telPhone) {
        this.telPhone = telPhone;
        return this;
    }

    public LoginState setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
