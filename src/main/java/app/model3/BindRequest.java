/*
 * Carries the options for starting a bind flow as one serializable object that callers build by
 * chaining setters, since each setter stores its value and returns this. Getters hand the stored
 * values back unchanged, and nothing checks or combines them. The class also holds the numeric
 * codes the bind screens compare against: mutable bindCode statics, final limits and result codes,
 * source codes, task sources and a contact bind type.
 */
package app.model3;

import app.model2.NoviceRegister;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil.ContactWayCallback;

import java.io.Serializable;

public class BindRequest implements Serializable {
    /**
     * The bindCode fields are not final, so any code can reassign them at run time and later
     * readers see the new value; each starts at the number in its name.
     */
    public static int bindCode27 = 27;
    public static int bindCode28 = 28;
    /**
     * A string, unlike the int constants around it, so it is compared as text rather than as a
     * number.
     */
    public static final String bindFlag = "1";
    /**
     * Several constants share a value: bindLimit5, bindCode5 and SOURCE_EMAIL are all 5, so an int
     * equal to 5 cannot by itself tell which of them it was compared against.
     */
    public static final int bindLimit5 = 5;
    /**
     * The final values 449, 448 and 500 and the negative codes -4 and -3 lie outside every source
     * and task code in this class, so they cannot collide with a sourceType.
     */
    public static final int bindRetryCode449 = 449;
    public static final int bindBadCode448 = 448;
    public static final int bindServerError500 = 500;
    public static final int bindCodeNeg4 = -4;
    public static final int bindCodeNeg3 = -3;

    public static int bindCode25 = 25;
    public static int bindCode24 = 24;
    public static int bindCode23 = 23;
    public static int bindCode21 = 21;
    public static int bindCode26 = 26;
    public static int bindCode19 = 19;
    public static int bindCode18 = 18;
    public static int bindCode17 = 17;
    public static int bindCode16 = 16;
    public static int bindCode15 = 15;
    public static int bindCode13 = 13;
    public static int bindCode12 = 12;
    public static int bindCode9 = 9;
    public static int bindCode2 = 2;
    public static int bindCode1 = 1;
    public static int bindCode4 = 4;
    public static int bindCode5 = 5;
    public static int bindCode7 = 7;
    public static int bindCode6 = 6;
    public static int bindCode10 = 10;
    public static int bindCode20 = 20;
    public static int bindCode3 = 3;
    public static int bindCode11 = 11;
    public static int bindCode121 = 121;
    public static int bindCode111 = 111;
    public static int bindCode14 = 14;

    /**
     * Source codes of the screens that start the bind flow, one of the codes above each. The
     * contact-way source (14) and the email tip source (28, beside the phone tip 27) are the ones the bind
     * screens test for.
     */
    public static final int SOURCE_TYPE_1 = 1;
    public static final int SOURCE_TYPE_2 = 2;
    public static final int SOURCE_TYPE_3 = 3;
    public static final int SOURCE_PHONE = 4;
    public static final int SOURCE_EMAIL = 5;
    public static final int SOURCE_ABOUT_YOU = 6;
    public static final int SOURCE_RESET_STRPWD = 7;
    public static final int SOURCE_FINGERPRINT = 9;
    public static final int SOURCE_GESTURE_PWD = 11;
    public static final int SOURCE_TOKEN_EXPIRE = 12;
    public static final int SOURCE_SUGGEST = 13;
    public static final int SOURCE_CONTACT_WAY = 14;
    public static final int SOURCE_PROFILE_STATUS = 15;
    public static final int SOURCE_TYPE_INVITE = 16;
    public static final int SOURCE_TYPE_DEPOSIT = 17;
    public static final int SOURCE_TYPE_RECHARGE = 18;
    public static final int SOURCE_TYPE_BIND = 19;
    public static final int SOURCE_TYPE_REGISTER_OTH_AY = 20;
    public static final int SOURCE_TYPE = 21;
    public static final int SOURCE_TYPE_ZERO_FEE = 23;
    public static final int SOURCE_TYPE_TIP = 24;
    public static final int SOURCE_TIP_EMAIL = 28;

    /** Mission task sources handled by BindStartUtil.handleTaskClick. */
    public static final int TASK_T = 25;
    /**
     * Each task value matches a bindCode field of the same number (25, 26, 111, 121), but these
     * final fields keep that number even if those statics are reassigned.
     */
    public static final int TASK_Q = 26;
    public static final int TASK_R = 111;
    public static final int TASK_S = 121;

    /** Bind type of a contact way (email or phone), as sent to the contact-way limit request. */
    public static final int TYPE_CONTACT = 1;

    /**
     * Starts at -1, so a request that never calls setOtherHandleType can be told apart from one
     * set to 0; every other field starts at the Java default of 0, false or null.
     */
    private int otherHandleType = -1;
    /**
     * Defaults to 0, which matches none of the SOURCE_ codes, until setSourceType is called.
     */
    private int sourceType;
    private boolean enableBackOperate;
    private boolean onlyData;
    private boolean removeBackAndCust;
    /**
     * callBack and invokeCallBack are separate fields with separate setters; setting one leaves
     * the other as it was.
     */
    private ContactWayCallback callBack;
    private boolean hideBindSuccessView;
    private boolean hideLoading;
    private ContactWayCallback invokeCallBack;
    /**
     * Held as a String rather than a boolean; the getter returns whatever string was set, or null
     * if none.
     */
    private String isFinishEmailOrPhone;
    private NoviceRegister noviceRegister;
    private String eventStrClick;
    private String eventStrViewShow;
    private boolean isShowTokenPwdDialog;

    /**
     * Like every setter here it returns this so calls chain, e.g. new
     * BindRequest().setSourceType(SOURCE_PHONE).setHideLoading(true) yields a request with
     * sourceType 4 and hideLoading true.
     */
    public BindRequest setIsShowTokenPwdDialog(boolean isShowTokenPwdDialog) {
        this.isShowTokenPwdDialog = isShowTokenPwdDialog;
        return this;
    }

    public BindRequest setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public ContactWayCallback getCallBack() {
        return callBack;
    }

    public String getEventStrClick() {
        return eventStrClick;
    }

    public String getEventStrViewShow() {
        return eventStrViewShow;
    }

    public ContactWayCallback getInvokeCallBack() {
        return invokeCallBack;
    }

    public String getIsFinishEmailOrPhone() {
        return isFinishEmailOrPhone;
    }

    public NoviceRegister getNoviceRegister() {
        return noviceRegister;
    }

    public int getOtherHandleType() {
        return otherHandleType;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Boolean getters use the get prefix, so a field such as isShowTokenPwdDialog comes back
     * through getIsShowTokenPwdDialog.
     */
    public boolean getEnableBackOperate() {
        return enableBackOperate;
    }

    public boolean getHideBindSuccessView() {
        return hideBindSuccessView;
    }

    public boolean getHideLoading() {
        return hideLoading;
    }

    public boolean getOnlyData() {
        return onlyData;
    }

    public boolean getRemoveBackAndCust() {
        return removeBackAndCust;
    }

    public boolean getIsShowTokenPwdDialog() {
        return isShowTokenPwdDialog;
    }

    public BindRequest setCallBack(ContactWayCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    public BindRequest setEnableBackOperate(boolean enableBackOperate) {
        this.enableBackOperate = enableBackOperate;
        return this;
    }

    public BindRequest setEventStrClick(String eventStrClick) {
        this.eventStrClick = eventStrClick;
        return this;
    }

    public BindRequest setEventStrViewShow(String eventStrViewShow) {
        this.eventStrViewShow = eventStrViewShow;
        return this;
    }

    public BindRequest setHideBindSuccessView(boolean hideBindSuccessView) {
        this.hideBindSuccessView = hideBindSuccessView;
        return this;
    }

    public BindRequest setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
        return this;
    }

    public BindRequest setInvokeCallBack(ContactWayCallback invokeCallBack) {
        this.invokeCallBack = invokeCallBack;
        return this;
    }

    public BindRequest setIsFinishEmailOrPhone(String isFinishEmailOrPhone) {
        this.isFinishEmailOrPhone = isFinishEmailOrPhone;
        return this;
    }

    public BindRequest setNoviceRegister(NoviceRegister noviceRegister) {
        this.noviceRegister = noviceRegister;
        return this;
    }

    public BindRequest setOnlyData(boolean onlyData) {
        this.onlyData = onlyData;
        return this;
    }

    /**
     * Overwrites the -1 default; passing -1 again restores the unset value.
     */
    public BindRequest setOtherHandleType(int otherHandleType) {
        this.otherHandleType = otherHandleType;
        return this;
    }

    public BindRequest setRemoveBackAndCust(boolean removeBackAndCust) {
        this.removeBackAndCust = removeBackAndCust;
        return this;
    }
}
