/*
 * Holds the texts and policy URL for the optional explanation dialog that PermissionHelper shows
 * through ConfirmDialog before asking for a permission. Each getter maps onto one showDialog
 * argument: title, content, second content, commit, cancel and URL. Being Serializable, it can
 * travel as an Intent or Bundle extra.
 */
package com.common.lib.pick.dialog;

import java.io.Serializable;

public class DialogInfo implements Serializable {
    private String diaTitle;
    private String diaContent;
    private String diaContentTwo;
    private String diaCommit;
    private String diaCancel;
    private String privacyPolicyPdfUrl;

    public DialogInfo() {
    }



    /**
     * Arguments follow showDialog's order, with the title first and the policy URL last.
     */
    public DialogInfo(String diaTitle, String diaContent, String diaContentTwo, String diaCommit, String diaCancel, String privacyPolicyPdfUrl) {
        this.diaTitle = diaTitle;
        this.diaContent = diaContent;
        this.diaContentTwo = diaContentTwo;
        this.diaCommit = diaCommit;
        this.diaCancel = diaCancel;
        this.privacyPolicyPdfUrl = privacyPolicyPdfUrl;
    }

    public String getDiaCancel() {
        return diaCancel;
    }

    public String getDiaCommit() {
        return diaCommit;
    }

    public String getDiaContent() {
        return diaContent;
    }

    public String getDiaContentTwo() {
        return diaContentTwo;
    }

    public String getDiaTitle() {
        return diaTitle;
    }

    public void setDiaCancel(String diaCancel) {
        this.diaCancel = diaCancel;
    }

    public void setDiaCommit(String diaCommit) {
        this.diaCommit = diaCommit;
    }

    public void setDiaContent(String diaContent) {
        this.diaContent = diaContent;
    }

    public void setDiaContentTwo(String diaContentTwo) {
        this.diaContentTwo = diaContentTwo;
    }

    public void setDiaTitle(String diaTitle) {
        this.diaTitle = diaTitle;
    }

    public String getPrivacyPolicyPdfUrl() {
        return privacyPolicyPdfUrl;
    }

    /**
     * Unlike the other setters, this one returns the instance, so it can be chained after the
     * constructor.
     */
    public DialogInfo setPrivacyPolicyPdfUrl(String privacyPolicyPdfUrl) {
        this.privacyPolicyPdfUrl = privacyPolicyPdfUrl;
        return this;
    }
}
