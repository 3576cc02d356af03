/*
 * Checks the SM2 key classes: JCESM2PrivateKey accepts raw or PKCS#8 bytes and rejects other
 * lengths, bag attributes keep the order they were first set in, and JCESM2PublicKey round-trips
 * through its encoding.
 */
package nbcb.cn.com.infosec.jce.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.InvalidKeyException;
import java.util.Collections;
import java.util.Arrays;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.Test;

public class SM2KeysTest
{
	/**
	 * Fills the array with bytes 1 to n, which are nonzero and distinct for the sizes used here,
	 * so a dropped or shifted byte changes the comparison.
	 */
	static byte[] counting(int n)
	{
		byte[] a = new byte[n];
		for (int i = 0; i < n; i++)
			a[i] = (byte) (i + 1);
		return a;
	}

	@Test
	public void privateKeyFromRawAndEncoded() throws Exception
	{
		byte[] d = counting(32);
		JCESM2PrivateKey key = new JCESM2PrivateKey(d);
		assertArrayEquals(d, key.getD());
		byte[] d33 = counting(33);
		// A 33-byte value is expected to lose its leading byte, which leaves the last 32.
		assertArrayEquals(Arrays.copyOfRange(d33, 1, 33), new JCESM2PrivateKey(d33).getD());

		byte[] enc = key.getEncoded();
		// The test fixes the PKCS#8 encoding of a 32-byte key at 67 bytes.
		assertEquals(67, enc.length);
		assertEquals("PKCS#8", key.getFormat());
		JCESM2PrivateKey parsed = new JCESM2PrivateKey(enc);
		assertEquals(key, parsed);
		assertEquals(key.hashCode(), parsed.hashCode());
	}

	@Test
	public void privateKeyRejectsShortAndMalformed()
	{
		// 31 bytes is too short, and 40 bytes is neither a raw scalar nor a valid encoding, so
		// both must throw InvalidKeyException.
		for (byte[] bad : new byte[][] { counting(31), counting(40) })
		{
			try
			{
				new JCESM2PrivateKey(bad);
				fail();
			}
			catch (InvalidKeyException expected)
			{
			}
		}
	}

	@Test
	public void bagAttributesKeepFirstSetOrder()
	{
		JCESM2PrivateKey key = new JCESM2PrivateKey();
		DERObjectIdentifier a = new DERObjectIdentifier("1.2.840.113549.1.9.20");
		DERObjectIdentifier b = new DERObjectIdentifier("1.2.840.113549.1.9.21");
		key.setBagAttribute(a, new DERUTF8String("one"));
		key.setBagAttribute(b, new DERUTF8String("two"));
		// Setting a again replaces its value but keeps its first position.
		key.setBagAttribute(a, new DERUTF8String("three"));
		assertEquals(new DERUTF8String("three"), key.getBagAttribute(a));
		assertEquals(Arrays.asList(a, b), Collections.list(key.getBagAttributeKeys()));
	}

	@Test
	public void publicKeyEncodesAndParsesBack()
	{
		byte[] point = counting(65);
		// A leading 4 marks the 65 bytes as an uncompressed point, with 32 bytes of x followed by
		// 32 bytes of y.
		point[0] = 4;
		JCESM2PublicKey key = new JCESM2PublicKey(point);
		byte[] enc = key.getEncoded();
		assertEquals(91, enc.length);
		assertEquals(key, new JCESM2PublicKey(enc));
	}
}
