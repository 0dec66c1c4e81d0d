/*
 * Runs the download step of a BOC receipt task, putting each listed file into the folder
 * BankReceiptApiUtil gives for the account and day. With push off, the file comes from the bank
 * through BocNetApiUtils. With push on and the achieve way "sftp", it is copied from the server
 * that SFTPUtils opens. With push on and any other way, nothing is copied. Each detail the loop
 * reaches is then marked done, and any SFTP channel is closed in finally.
 */
package kd.ebg.receipt.banks.boc.net.service.receipt;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.BocNetApiUtils;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.SFTPUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Puts each file of the task's list into the platform's folder: from the bank, or in push mode
 * from the SFTP server, or, for bank_login, finds it already there.
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    /**
     * Takes only tasks whose status id equals DOWNLOADING; Objects.equals keeps a null status from
     * throwing.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        return request != null && Objects.equals(request.getTaskStatus(), TaskStatus.DOWNLOADING.getId());
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String bankLoginId = request.getBankLoginId();
        BOCNETCommConfig bocnetCommConfig = EBConfigBuilder.getInstance().buildConfig(BOCNETCommConfig.class, bankLoginId);
        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        // Push is on only for the exact text "true"; null, "TRUE" or "yes" all leave it off.
        boolean activePush = Objects.equals(bocnetCommConfig.getIsActivePush(), "true");
        List<DownloadListDetail> details = SpringContextUtil.getBean(DownloadListDetailService.class).findByTaskId(request.getTaskId());
        String fileDir = new BankReceiptApiUtil(request.getAccNo(), request.getTransDate()).getFileDir();
        ChannelSftp sftp = null;
        try {
            // Only this combination opens a connection; push with another achieve way, such as
            // bank_login, leaves sftp null, so the loop copies nothing.
            if (activePush && bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                sftp = SFTPUtils.getInstance().getSftp(bankLoginId);
                String ftpPath = bankFtpProperties.getFtpPath();
                // The cd comes before the loop so each relative fileLink resolves against the
                // configured path, or against the root when none is set.
                sftp.cd(EBGStringUtils.isEmpty(ftpPath) ? "/" : ftpPath);
            }
            for (DownloadListDetail detail : details) {
                logger.info("中国银行-下载回单文件:{}", detail.getFileName());
                if (!activePush) {
                    // downloadFile saves the file in fileDir under fileLink as its name; a bank
                    // failure throws ReceiptException out of the loop.
                    BocNetApiUtils.downloadFile(bankLoginId, detail.getFileLink(), fileDir);
                } else if (sftp != null) {
                    sftp.get(detail.getFileLink(), new File(fileDir, detail.getFileName()).getPath());
                }
                // Reached in all three modes, so in the mode that copies nothing a detail is
                // marked done as it stands.
                detail.setQueryFlag("1");
                detail.setCompleteTime(LocalDateTime.now());
            }
        } catch (SftpException e) {
            // Only SFTP errors, from cd or get, become ReceiptException here; other exceptions
            // pass through unchanged.
            throw new ReceiptException(ResManager.loadKDString("从SFTP下载回单文件失败：", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-boc-net") + e.getMessage());
        } finally {
            // close accepts null, so this also runs when push is off or when getSftp threw before
            // a channel existed.
            SFTPUtils.getInstance().close(sftp);
        }
        // Returns the same detail objects loaded above, now holding flag "1" and a completion
        // time.
        return BankReceiptHandleResponseEB.success(details);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BOC_NET_RECEIPT_DOWNLOAD";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("下载中国银行回单文件。", "BankReceiptDownloadImpl_1", "ebg-receipt-banks-boc-net");
    }
}
