/*
 * Sends the "feedback" transaction with the account, the first six characters of the formatted
 * date as the month, and the check result, and returns the bank's rspmsg.
 */
package kd.ebg.receipt.banks.boc.net.service.reconciliation.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.BocNetApiUtils;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

/**
 * Sends the reconciliation result of an account's month back to the bank.
 */
public class BankBalanceReconciliationFeedBack implements IBankReceipt {

    @Override
    public Object doBiz(BankReceiptRequest request) {
        // The login comes from EBContext; a null checkResult is sent as the text null.
        String response = BocNetApiUtils.send(EBContext.getContext().getBankLoginID(), "feedback", "<actacn>" + request.getAccNo() + "</actacn><month>"
                + LocalDateUtil.formatDate(request.getTransDate()).substring(0, 6) + "</month><result>" + request.getCheckResult() + "</result>");
        // A rejected feedback throws in send, so success only carries the message of an accepted
        // one.
        return BankReceiptResponseEB.success(BocNetApiUtils.getTag(response, "rspmsg"));
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BOC_NET_RECONCILIATION_FEEDBACK";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("反馈中国银行对账结果。", "BankBalanceReconciliationFeedBack_0", "ebg-receipt-banks-boc-net");
    }
}
