/*
 * A serializable set of account fields: a type, an email address and phone numbers with their
 * binding flags, a customer-service flag, a uuid and two long times. Every setter returns this, so
 * a value can be built in one chained expression. No setter checks its input, and any field left
 * unset keeps the Java default.
 */
package app.login.event;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    /**
     * setType takes any int, and the default of 0 matches neither TYPE_FIRST nor TYPE_SECOND, so
     * an instance whose type was never set belongs to neither constant.
     */
    private int type;

    private String email;

    private boolean isBindingEmail;

    private boolean isBindingPhoneNumber;

    private String phoneNumber;

    private boolean isShowCustomerService;

    private String tel;

    private String uuid;

    /**
     * Both time fields default to 0 and, like the other fields, are stored and returned exactly as
     * given.
     */
    private long emailDownTime;

    private long mobileDownTime;

    public String getEmail() {
        return email;
    }

    public long getEmailDownTime() {
        return emailDownTime;
    }

    public long getMobileDownTime() {
        return mobileDownTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isBindingEmail() {
        return isBindingEmail;
    }

    public boolean isBindingPhoneNumber() {
        return isBindingPhoneNumber;
    }

    public boolean isShowCustomerService() {
        return isShowCustomerService;
    }

    /**
     * The boolean setters drop the "is" prefix of their fields but return the same instance, like
     * the other setters.
     */
    public AccountInfo setBindingEmail(boolean bindingEmail) {
        isBindingEmail = bindingEmail;
        return this;
    }

    public AccountInfo setBindingPhoneNumber(boolean bindingPhoneNumber) {
        isBindingPhoneNumber = bindingPhoneNumber;
        return this;
    }

    public AccountInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public AccountInfo setEmailDownTime(long emailDownTime) {
        this.emailDownTime = emailDownTime;
        return this;
    }

    public AccountInfo setMobileDownTime(long mobileDownTime) {
        this.mobileDownTime = mobileDownTime;
        return this;
    }

    public AccountInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public AccountInfo setShowCustomerService(boolean showCustomerService) {
        isShowCustomerService = showCustomerService;
        return this;
    }

    public AccountInfo setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public AccountInfo setType(int type) {
        this.type = type;
        return this;
    }

    public AccountInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
