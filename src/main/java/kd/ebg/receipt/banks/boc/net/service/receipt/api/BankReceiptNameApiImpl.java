/*
 * Sends the "receiptname" transaction with the account and the formatted date, and returns the
 * first filename tag of the answer.
 */
package kd.ebg.receipt.banks.boc.net.service.receipt.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.BocNetApiUtils;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

/**
 * Asks the bank for the name of the zip that holds an account's receipts of one day.
 */
public class BankReceiptNameApiImpl implements IBankReceipt {

    @Override
    public Object doBiz(BankReceiptRequest request) {
        // The login comes from EBContext, not from the request, so the context must hold it before
        // doBiz runs.
        String response = BocNetApiUtils.send(EBContext.getContext().getBankLoginID(), "receiptname",
                "<actacn>" + request.getAccNo() + "</actacn><date>" + LocalDateUtil.formatDate(request.getTransDate()) + "</date>");
        // An accepted answer without a filename tag yields success with "", because getTag returns
        // "" when nothing matches; a rejected answer has already thrown in send.
        return BankReceiptResponseEB.success(BocNetApiUtils.getTag(response, "filename"));
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BOC_NET_RECEIPT_NAME";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("获取中国银行回单文件名。", "BankReceiptNameApiImpl_0", "ebg-receipt-banks-boc-net");
    }
}
