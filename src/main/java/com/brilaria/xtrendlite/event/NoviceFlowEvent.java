/*
 * Holds a novice flow status and its last step as two mutable strings, and the single constructor
 * sets both together.
 */
package com.brilaria.xtrendlite.event;

import java.io.Serializable;

public class NoviceFlowEvent implements Serializable {

    private String noviceFlowStatus;
    private String noviceFlowLastStep;

    /**
     * Argument order is status, then last step; swapping them still compiles because both are
     * strings.
     */
    public NoviceFlowEvent(String noviceFlowStatus, String noviceFlowLastStep){
        this.noviceFlowStatus = noviceFlowStatus;
        this.noviceFlowLastStep = noviceFlowLastStep;
    }


    public String getNoviceFlowLastStep() {
        return noviceFlowLastStep;
    }

    public String getNoviceFlowStatus() {
        return noviceFlowStatus;
    }

    public void setNoviceFlowLastStep(String noviceFlowLastStep) {
        this.noviceFlowLastStep = noviceFlowLastStep;
    }

    public void setNoviceFlowStatus(String noviceFlowStatus) {
        this.noviceFlowStatus = noviceFlowStatus;
    }
}
