package app.model;

import java.io.Serializable;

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
}
