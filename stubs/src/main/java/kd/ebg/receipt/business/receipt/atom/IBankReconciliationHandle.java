// Stand-in for the host platform: marks the steps of a reconciliation task.
package kd.ebg.receipt.business.receipt.atom;

public interface IBankReconciliationHandle extends IBankReceiptHandle {
}
