/*
 * Opens SFTP connections to the push server from the login's BankFtpProperties and closes them
 * again. The singleton holds no state: each getSftp makes a new JSch session, and the caller owns
 * the returned channel until it hands it to close.
 */
package kd.ebg.receipt.banks.boc.net.service.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

/**
 * Opens the SFTP server that the bank pushes receipt files to, as BankFtpProperties of the login say.
 */
public class SFTPUtils {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(SFTPUtils.class);

    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public ChannelSftp getSftp(String bankLoginId) {
        BankFtpProperties ftp = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        try {
            // A missing or non-numeric port makes Integer.parseInt throw NumberFormatException,
            // which is not wrapped.
            Session session = new JSch().getSession(ftp.getFtpUsername(), ftp.getFtpIp(), Integer.parseInt(ftp.getFtpPort()));
            session.setPassword(ftp.getFtpPassword());
            // With host key checking off, the server's key is accepted without a known_hosts
            // entry.
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect();
            return sftp;
        } catch (JSchException e) {
            throw new ReceiptException(ResManager.loadKDString("连接SFTP服务器失败：", "SFTPUtils_0", "ebg-receipt-banks-boc-net") + e.getMessage());
        }
    }

    /**
     * Ends the session of the channel; null is passed when none was opened.
     */
    public void close(ChannelSftp sftp) {
        if (sftp == null) {
            return;
        }
        try {
            // Disconnecting the session also ends its channels; a failure is only logged, so close
            // never throws JSchException.
            sftp.getSession().disconnect();
        } catch (JSchException e) {
            logger.error("关闭SFTP连接失败：" + e.getMessage(), e);
        }
    }
}
