// Stand-in for the host platform: a step that lets the task go on.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    public boolean isBreak() {
        return false;
    }
}
