/*
 * Checks OID's lookups in both directions: known names and OIDs map to each other, and unknown
 * ones give null.
 */
package nbcb.cn.com.infosec.jce.oscca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OIDTest
{
	@Test
	public void namesOidsBothWays()
	{
		assertEquals("SM2-1", OID.getAlgrithmNameByOid("1.2.156.197.1.301.1"));
		assertEquals("SM3withSM2", OID.getAlgrithmNameByOid("1.2.156.10197.1.501"));
		assertEquals("SHA256", OID.getAlgrithmNameByOid("2.16.840.1.101.3.4.2.1"));
		assertEquals(OID.OID_SM4_N, OID.getAlgrithmOidByName("SM4"));
		// OID_SHA256_SM3 has a constant but no name in the reverse lookup.
		assertNull(OID.getAlgrithmNameByOid(OID.OID_SHA256_SM3));
		assertNull(OID.getAlgrithmNameByOid("1.2.3.4"));
		assertNull(OID.getAlgrithmOidByName("MD5"));
	}
}
