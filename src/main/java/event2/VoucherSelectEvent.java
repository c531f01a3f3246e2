package event2;

import app.credit.VoucherSelectObj;

/**
 * The user confirmed a credit selection in the wallet voucher dialog.
 */
public class VoucherSelectEvent {

    public final VoucherSelectObj voucherObj;

    public VoucherSelectEvent(VoucherSelectObj voucherObj) {
        this.voucherObj = voucherObj;
    }
}
