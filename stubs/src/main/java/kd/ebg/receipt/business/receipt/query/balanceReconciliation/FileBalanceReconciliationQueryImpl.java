// Stand-in for the host platform: its own reconciliation file service.
package kd.ebg.receipt.business.receipt.query.balanceReconciliation;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileBalanceReconciliationQueryImpl implements IBankService {
    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "FILE_BALANCE_RECONCILIATION";
    }

    public String getBizDesc() {
        return "对账单文件服务";
    }
}
