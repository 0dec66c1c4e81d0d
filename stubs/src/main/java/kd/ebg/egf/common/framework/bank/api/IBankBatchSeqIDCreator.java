// Stand-in for the host platform: a batch sequence ID creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
