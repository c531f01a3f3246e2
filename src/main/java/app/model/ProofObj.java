package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A proof document option (identity or residence): its type and sub type (strings), display name,
 * icon and whether a back side is needed (back 1). As the proof-of-residence record it also
 * carries the uploaded pictures, whether they may still be edited (editable 1) and whether the
 * user must confirm them again.
 */
public class ProofObj implements Serializable {
    private String type;
    private String subType;
    private String name;
    private String icon;
    private int back;
    private int editable;
    private String proofResidencePic;
    private boolean reConfirm;
    private int width;
    private int height;
    private ProofConfig proofConfig;
    private int status;
    private int auditState;
    private String picRemark;
    private String rejectReason;
    private String rejectTitle;
    private String rejectTip;
    private String auditTime;
    private String exampleUrl;
    private String tipText;
    private int showBanner;
    private String bannerLink;

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getBack() {
        return back;
    }

    public int getEditable() {
        return editable;
    }

    public String getProofResidencePic() {
        return proofResidencePic;
    }

    public boolean isReConfirm() {
        return reConfirm;
    }

    /** Width of the camera frame for this document, in pixels. */
    public int getWidth() {
        return width;
    }

    /** Height of the camera frame for this document, in pixels. */
    public int getHeight() {
        return height;
    }

    /** The document options the user may upload as proof of residence. */
    public ProofConfig getProofConfig() {
        return proofConfig;
    }

    /** Review status of the record: 0 not submitted, 1 approved, 2 submitted. */
    public int getStatus() {
        return status;
    }

    /** State of the audit of a submitted record; 2 means rejected. */
    public int getAuditState() {
        return auditState;
    }

    public String getPicRemark() {
        return picRemark;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRejectTitle() {
        return rejectTitle;
    }

    public String getRejectTip() {
        return rejectTip;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }

    public String getTipText() {
        return tipText;
    }

    /** 1 shows the banner that opens bannerLink. */
    public int getShowBanner() {
        return showBanner;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    /** The list of document options of a proof-of-residence record. */
    public static class ProofConfig implements Serializable {
        private List<ProofObj> proofs;

        public List<ProofObj> getProofs() {
            return proofs;
        }
    }
}
