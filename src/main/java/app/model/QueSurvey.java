package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A questionnaire (trading experience / financial situation) with the user's progress: its two
 * question parts, whether it is complete, whether a retest is offered, the pass mark and, for
 * South Africa, the submit button state.
 */
public class QueSurvey implements Serializable {
    private List<Question3Obj> ques;
    private List<Question3Obj> quesPart2;
    private boolean completeStatus;
    private int redoStatus;
    private int limitPoints;
    private boolean southAfricaFlag;
    private int btnStatus;
    private int rechargeStatus;

    public List<Question3Obj> getQues() {
        return ques;
    }

    public List<Question3Obj> getQuesPart2() {
        return quesPart2;
    }

    public boolean getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(boolean completeStatus) {
        this.completeStatus = completeStatus;
    }

    public int getRedoStatus() {
        return redoStatus;
    }

    public void setRedoStatus(int redoStatus) {
        this.redoStatus = redoStatus;
    }

    public int getLimitPoints() {
        return limitPoints;
    }

    public boolean getSouthAfricaFlag() {
        return southAfricaFlag;
    }

    public int getBtnStatus() {
        return btnStatus;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }
}
