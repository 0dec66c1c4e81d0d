/*
 * Builds the list of receipt archive files to download for one account and transaction date on
 * BOC_NET. doBiz reads the login's BOCNETCommConfig. With active push on, doActivePush lists zip
 * files over SFTP or through BankReceiptApiUtil and keeps names that carry the date, the account
 * and the optional receipt user number. Otherwise BankReceiptNameApiImpl asks the bank for a
 * single file name. Both paths return DownloadListDetail entries whose name and link are the file
 * name, and an empty outcome is thrown as ReceiptException rather than returned.
 */
package kd.ebg.receipt.banks.boc.net.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.boc.net.service.receipt.api.BankReceiptNameApiImpl;
import kd.ebg.receipt.banks.boc.net.service.receipt.util.SFTPUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * The handler is selected through match and then run through doBiz. isBreak reads the same
 * active-push flag to decide its result.
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    public DownloadListDetailService downloadListDetailService;

    /**
     * Resolves the download-list service from the Spring context; doBiz calls this first on every
     * run.
     */
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    /**
     * Accepts a request only when its task status is present and equals the PROCESSING id. A null
     * request or a null status returns false instead of throwing.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest) {
        init(bankReceiptHandleRequest);
        String accNo = bankReceiptHandleRequest.getAccNo();
        LocalDate transDate = bankReceiptHandleRequest.getTransDate();
        String bankLoginId = bankReceiptHandleRequest.getBankLoginId();
        String customId = EBContext.getContext().getCustomID();
        // Both configs are built for the request's bank login, so push mode and file-transfer
        // settings can differ per login.
        BOCNETCommConfig bocnetCommConfig = EBConfigBuilder.getInstance().buildConfig(BOCNETCommConfig.class, bankLoginId);
        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        List<DownloadListDetail> result = new ArrayList<>(16);
        // Any value other than the exact string "true", null included, takes the request-reply
        // branch.
        if (Objects.equals(bocnetCommConfig.getIsActivePush(), "true")) {
            result.addAll(doActivePush(bocnetCommConfig.getReceiptUserNo(), bankFtpProperties, accNo, transDate, bankLoginId));
        } else {
            logger.info("中国银行-获取回单文件列表-租户号-{}-调度账号:{} bankLoginId:{}", customId, accNo, bankLoginId);
            try {
                logger.info("调度账号:{} 调度日期：{}", accNo, LocalDateUtil.formatDate(transDate));
                BankReceiptRequest receiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();
                IBankReceipt iBankReceipt = new BankReceiptNameApiImpl();
                // The response data is cast to String as the file name. A non-String payload fails
                // the cast and is wrapped by the catch below.
                BankReceiptResponseEB bankReceiptResponse = (BankReceiptResponseEB) iBankReceipt.doBiz(receiptRequest);
                String fileName = (String) bankReceiptResponse.getData();
                // The exception thrown here is caught by the surrounding catch, so it reaches the
                // caller wrapped in a second ReceiptException.
                if (EBGStringUtils.isEmpty(fileName)) {
                    logger.info("本次任务获取到回单文件名为空");
                    throw new ReceiptException(ResManager.loadKDString("银行返回报文的回单文件名为空。", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-boc-net"));
                }
                logger.info("获取到回单文件名:" + fileName);
                DownloadListDetail detail = new DownloadListDetail();
                detail.setQueryFlag("0");
                detail.setExpmsg("");
                detail.setCompleteTime(null);
                // The file name serves as both name and link. The same name is also stored in the
                // request context as the zip name.
                detail.setFileName(fileName);
                detail.setFileLink(fileName);
                result.add(detail);
                RequestContextUtils.setZipName(fileName);
            } catch (Exception e) {
                logger.error("获取回单下载列表发生异常.", e.getMessage());
                throw new ReceiptException(e);
            }
        }

        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空。", "BankReceiptFetchListImpl_1", "ebg-receipt-banks-boc-net"));
        }
        return BankReceiptHandleResponseEB.success(result);

    }

    /**
     * Collects pushed zip files for one account and date. When the receipt achieve way is "sftp",
     * names come from the SFTP directory listing; when it is "bank_login", they come from
     * BankReceiptApiUtil.getFileByName. Any other way leaves the list empty and ends in the
     * not-pushed exception.
     */
    public List<DownloadListDetail> doActivePush(String receiptUserNo, BankFtpProperties bankFtpProperties, String accNo, LocalDate transDate, String bankLoginId) {
        List<DownloadListDetail> resultList = new ArrayList<>(1);
        List<String> fileNames = new ArrayList<>(1);
        ChannelSftp sftp = null;
        String ftpPath = "";
        String transDateStr = LocalDateUtil.formatDate(transDate);
        // Take date string D, account A and user number U: the pattern is "D_U_A". With no user
        // number it is just "D_", so any name holding "D_", A and D passes the filter below.
        String matchString = transDateStr + "_";
        if (EBGStringUtils.isNotEmpty(receiptUserNo)) {
            matchString = transDateStr + "_" + receiptUserNo + "_" + accNo;
        }
        try {
            // A null receipt achieve way throws here, and the Throwable catch turns that into a
            // ReceiptException.
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                sftp = SFTPUtils.getInstance().getSftp(bankLoginId);
                // Without a configured path, list the root directory
                ftpPath = bankFtpProperties.getFtpPath();
                if (EBGStringUtils.isEmpty(ftpPath)) {
                    ftpPath = "/";
                }
                // Only this one directory is listed, without subfolders. Entries are kept when
                // their names end in ".zip", compared case-sensitively.
                Vector<ChannelSftp.LsEntry> vector = sftp.ls(ftpPath);
                if (!vector.isEmpty()) {
                    for (int i = 0; i < vector.size(); i++) {
                        ChannelSftp.LsEntry file = vector.get(i);
                        String fileName = file.getFilename();
                        if (fileName.endsWith(".zip")) {
                            fileNames.add(fileName);
                        }
                    }
                }

            }
            if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                // This replaces the list rather than appending to it, passing the match pattern
                // and the ".zip" suffix.
                fileNames = bankReceiptApiUtil.getFileByName(matchString, ".zip");
            }

        } catch (Throwable e) {
            logger.error("中行主动推送模式回单下载失败：" + e.getMessage(), e);
            throw new ReceiptException(e);
        } finally {
            // Runs on success and failure alike. On the bank_login path sftp is still null when
            // this is reached.
            SFTPUtils.getInstance().close(sftp);
        }
        for (String fileName : fileNames) {
            // All three checks must pass. When a user number is set, the first check already
            // implies the other two, since the pattern contains both the account and the date.
            if (fileName.contains(matchString) && fileName.contains(accNo) && fileName.contains(transDateStr)) {
                DownloadListDetail downloadListDetail = new DownloadListDetail();
                downloadListDetail.setFileName(fileName);
                downloadListDetail.setFileLink(fileName);
                resultList.add(downloadListDetail);
            }
        }
        // An empty match set is an error, so doBiz never receives an empty list from this path.
        if (resultList.isEmpty()) {
            throw new ReceiptException(ResManager.loadKDString("银行未推送该账号对应回单日期的回单文件，请联系银行补推。", "BankReceiptFetchListImpl_3", "ebg-receipt-banks-boc-net"));
        }
        return resultList;
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BOC_NET_RECEIPT_FETCH";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("获取中国银行回单文件列表。", "BankReceiptFetchListImpl_2", "ebg-receipt-banks-boc-net");
    }


    /**
     * Returns true outside a test environment when active push is off. The config comes from the
     * current context's bank login, not from a request.
     */
    public boolean isBreak() {
        BOCNETCommConfig bocnetCommConfig = EBConfigBuilder.getInstance().buildConfig(BOCNETCommConfig.class, EBContext.getContext().getBankLoginID());
        return !FileCommonUtils.isTestEnv() && !Objects.equals(bocnetCommConfig.getIsActivePush(), "true");
    }


}
