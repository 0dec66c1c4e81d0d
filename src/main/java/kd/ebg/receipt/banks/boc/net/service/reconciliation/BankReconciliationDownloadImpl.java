/*
 * Downloads the statements of a reconciliation task at DOWNLOADING status. It loads the task's
 * details and makes a balanceReconciliation subfolder of the account and day folder. It then
 * fetches each file from the bank through BocNetApiUtils and marks each detail done.
 */
package kd.ebg.receipt.banks.boc.net.service.reconciliation;

import java.io.File;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.boc.net.constants.BocNetConstants;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.BocNetApiUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Downloads the listed reconciliation statements into the balanceReconciliation folder of the task.
 */
public class BankReconciliationDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReconciliationHandle {

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Matches the same status as the receipt download step; the two differ by the handle
        // interface they implement.
        return request != null && Objects.equals(request.getTaskStatus(), TaskStatus.DOWNLOADING.getId());
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        List<DownloadListDetail> details = SpringContextUtil.getBean(DownloadListDetailService.class).findByTaskId(request.getTaskId());
        File dir = new File(new BankReceiptApiUtil(request.getAccNo(), request.getTransDate()).getFileDir(), BocNetConstants.BALANCE_RECONCILIATION);
        // Needed because downloadFile does not create folders; when the folder already exists,
        // mkdirs returns false and changes nothing, and that result is ignored here.
        dir.mkdirs();
        for (DownloadListDetail detail : details) {
            // fileLink is both the name asked of the bank and the local file name. A failure
            // throws ReceiptException and leaves the remaining files unfetched, while files
            // already written stay in place.
            BocNetApiUtils.downloadFile(request.getBankLoginId(), detail.getFileLink(), dir.getPath());
            detail.setQueryFlag("1");
            detail.setCompleteTime(LocalDateTime.now());
        }
        // Returns the loaded details with flag "1" and a completion time set.
        return BankReceiptHandleResponseEB.success(details);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BOC_NET_RECONCILIATION_DOWNLOAD";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("下载中国银行对账单。", "BankReconciliationDownloadImpl_0", "ebg-receipt-banks-boc-net");
    }
}
