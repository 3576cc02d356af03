/*
 * Stores PKCS#12 bag attributes in a map keyed by OID, with lookup by key and enumeration of the
 * keys.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.jce.interfaces.PKCS12BagAttributeCarrier;

/**
 * PKCS#12 bag attributes by OID. Keys are listed in the order they were first set; setting a key
 * again replaces its value in place.
 */
public class PKCS12BagAttributeCarrierImpl implements PKCS12BagAttributeCarrier
{
	private Map attributes = new LinkedHashMap();

	public void setBagAttribute(DERObjectIdentifier oid, DEREncodable attribute)
	{
		attributes.put(oid, attribute);
	}

	public DEREncodable getBagAttribute(DERObjectIdentifier oid)
	{
		// Returns null for an OID that was never set.
		return (DEREncodable) attributes.get(oid);
	}

	public Enumeration getBagAttributeKeys()
	{
		// The enumeration walks the live key set, so setting a new key while enumerating can make
		// it throw.
		return Collections.enumeration(attributes.keySet());
	}
}
