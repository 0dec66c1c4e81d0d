// Stand-in for the host platform: a detail sequence ID creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
