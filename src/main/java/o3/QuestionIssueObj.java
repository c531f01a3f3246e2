package o3;

import java.io.Serializable;

/**
 * A reason option of an account-closing question; type 1 asks for free text. isSelected is the
 * user's choice on screen.
 */
public class QuestionIssueObj implements Serializable {
    private String classId;
    private String queId;
    private String name;
    private int type;
    private boolean isSelected;

    public String getClassId() {
        return classId;
    }

    public String getQueId() {
        return queId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
