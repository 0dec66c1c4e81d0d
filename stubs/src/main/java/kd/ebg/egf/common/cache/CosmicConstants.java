// Stand-in for the host platform: the keys of a receipt's match rule.
package kd.ebg.egf.common.cache;

public interface CosmicConstants {
    String[] DEFAULT_MATCH_RULE_PARAM_KEY_ARRAY = {"accNo", "transDate", "amount", "oppAccNo", "oppAccName", "receiptNo"};
}
