/*
 * Serializable result of a batch operation: success and failure counts plus an error message. The
 * counts are boxed Integers, so an unset count reads back as null rather than zero, and callers
 * unboxing it must check first.
 */
package model;

import java.io.Serializable;

public class BatchResult implements Serializable {

    private String errorMessage;
    private Integer failNum;
    private Integer successNum;

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public Integer getSuccessNum() {
        return successNum;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public void setSuccessNum(Integer successNum) {
        this.successNum = successNum;
    }
}
