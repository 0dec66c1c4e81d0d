// Stand-in for the host platform: its own receipt file service.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {
    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "FILE_RECEIPT";
    }

    public String getBizDesc() {
        return "回单文件服务";
    }
}
