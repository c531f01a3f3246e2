/*
 * The class has only getters, so its fields stay at their defaults (0 or null) until something
 * outside the class fills them.
 */
package o3;

import java.io.Serializable;

/**
 * The user's account closing case: its status, the days left and the case details.
 */
public class UserAppCase implements Serializable {
    private int status;
    private int day;
    /**
     * This may be null, so check it before reading the details.
     */
    private CaseDetail caseDetail;

    public int getStatus() {
        return status;
    }

    public int getDay() {
        return day;
    }

    public CaseDetail getCaseDetail() {
        return caseDetail;
    }

    /**
     * The class is static and Serializable, so it serializes with its outer object without needing
     * an outer instance.
     */
    public static class CaseDetail implements Serializable {
        private String nickName;
        /**
         * The date is a raw long, while the money fields are kept as strings, exactly as they are
         * received.
         */
        private long date;
        private String amount;
        private String fee;
        private String total;
        private String margin;
        private String count;

        public String getNickName() {
            return nickName;
        }

        public long getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getFee() {
            return fee;
        }

        public String getTotal() {
            return total;
        }

        public String getMargin() {
            return margin;
        }

        public String getCount() {
            return count;
        }
    }
}
