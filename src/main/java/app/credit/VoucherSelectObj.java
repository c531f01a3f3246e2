package app.credit;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet credits chosen for an order and their summed amount (a decimal string).
 */
public class VoucherSelectObj implements Serializable {

    /** True when every usable credit was taken at once rather than picked one by one. */
    private final boolean selectAll;
    private final String totalAmount;
    private final List<WalletCredit> vouchers;

    public VoucherSelectObj(boolean selectAll, String totalAmount, List<WalletCredit> vouchers) {
        this.selectAll = selectAll;
        this.totalAmount = totalAmount;
        this.vouchers = vouchers;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<WalletCredit> getVouchers() {
        return vouchers;
    }
}
