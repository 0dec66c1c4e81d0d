/*
 * Builds the file list of a reconciliation task at PROCESSING status from one "reconlist" call.
 * The account, the month, conagrNo and custType from BOCNETCommConfig, and an overdue flag go to
 * the bank, and each filename tag of the answer becomes one detail. An answer with no filename
 * fails the step with ReceiptException.
 */
package kd.ebg.receipt.banks.boc.net.service.reconciliation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.boc.net.service.receipt.BOCNETCommConfig;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.BocNetApiUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * Lists the reconciliation statements of the task's month and, when the login asks for them, the
 * earlier ones not yet fed back.
 */
public class BankReconciliationFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReconciliationHandle {

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Matches PROCESSING, while the download step in this package matches DOWNLOADING.
        return request != null && Objects.equals(request.getTaskStatus(), TaskStatus.PROCESSING.getId());
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String bankLoginId = request.getBankLoginId();
        BOCNETCommConfig bocnetCommConfig = EBConfigBuilder.getInstance().buildConfig(BOCNETCommConfig.class, bankLoginId);
        // Takes the first six characters of formatDate's text; for a yyyyMMdd text that is yyyyMM,
        // and a shorter text throws StringIndexOutOfBoundsException.
        String month = LocalDateUtil.formatDate(request.getTransDate()).substring(0, 6);
        String response = BocNetApiUtils.send(bankLoginId, "reconlist", "<actacn>" + request.getAccNo() + "</actacn><month>" + month
                + "</month><conagrno>" + bocnetCommConfig.getConagrNo() + "</conagrno><custtype>" + bocnetCommConfig.getCustType()
                + "</custtype><overdue>" + Objects.equals(bocnetCommConfig.getIsDownloadOverdueReconciliation(), "true") + "</overdue>");
        List<DownloadListDetail> result = new ArrayList<>(4);
        for (String fileName : BocNetApiUtils.getTags(response, "filename")) {
            DownloadListDetail detail = new DownloadListDetail();
            // "0" marks a detail not yet fetched; the download step sets it to "1".
            detail.setQueryFlag("0");
            detail.setExpmsg("");
            detail.setFileName(fileName);
            // The bank returns only names, so the link is the name, which the download step sends
            // back to the bank.
            detail.setFileLink(fileName);
            result.add(detail);
        }
        if (result.isEmpty()) {
            throw new ReceiptException(ResManager.loadKDString("银行未返回该账号的对账单。", "BankReconciliationFetchListImpl_0", "ebg-receipt-banks-boc-net"));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BOC_NET_RECONCILIATION_FETCH";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("获取中国银行对账单列表。", "BankReconciliationFetchListImpl_1", "ebg-receipt-banks-boc-net");
    }
}
