/*
 * Checks that every service class BocNetMetaDataImpl registers can be made as an IBankService. It
 * also checks that the detail-number rule maps the sixth match key to "vchnum" for trade_default
 * but to itself for receipt_default.
 */
package kd.ebg.receipt.banks.boc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import kd.ebg.egf.common.cache.CosmicConstants;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public class BocNetMetaDataImplTest {

    @Test
    public void registeredServicesAreMadeAndTradeRuleTakesVchnum() throws Exception {
        BocNetMetaDataImpl meta = new BocNetMetaDataImpl();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            // newInstance needs a public no-argument constructor in each registered class.
            assertTrue(type.getName(), (Object) type.newInstance() instanceof IBankService);
        }
        String sixth = CosmicConstants.DEFAULT_MATCH_RULE_PARAM_KEY_ARRAY[5];
        Map<String, Map<String, String>> rules = meta.getDetailNoRule();
        assertEquals("vchnum", rules.get("trade_default").get(sixth));
        assertEquals(sixth, rules.get("receipt_default").get(sixth));
    }
}
