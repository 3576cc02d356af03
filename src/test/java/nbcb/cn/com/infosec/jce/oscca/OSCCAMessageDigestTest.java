/*
 * Checks OSCCAMessageDigest against fixed hex digests; with a null ID and null coordinates it
 * hashes the message alone, otherwise it hashes Z and the message, and the SHA cases need the
 * provider registered.
 */
package nbcb.cn.com.infosec.jce.oscca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;

import nbcb.cn.com.infosec.jce.provider.InfosecProvider;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class OSCCAMessageDigestTest
{
	/**
	 * X and Y are 32-byte fills, each the width of one coordinate.
	 */
	static final byte[] ID = "1234567812345678".getBytes();
	static final byte[] X = filled(1);
	static final byte[] Y = filled(2);
	static final byte[] MSG = "message digest".getBytes();

	static byte[] filled(int b)
	{
		byte[] a = new byte[32];
		Arrays.fill(a, (byte) b);
		return a;
	}

	@Test
	public void sm3OfMessageWithoutId()
	{
		assertArrayEquals(Hex.decode("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0"),
				OSCCAMessageDigest.SM3Digest(null, null, null, "abc".getBytes()));
		StringBuilder abcd = new StringBuilder();
		for (int i = 0; i < 16; i++)
			abcd.append("abcd");
		// 64 bytes plus at least nine bytes of padding need a second 64-byte block, so this case
		// tests a multi-block input.
		assertArrayEquals(Hex.decode("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732"),
				OSCCAMessageDigest.SM3Digest(null, null, null, abcd.toString().getBytes()));
	}

	@Test
	public void sm3OfZAndMessage()
	{
		assertArrayEquals(Hex.decode("d1121ed2879113566d072d75b3c876994444900e4ff248d9b8b7f595260a3fe3"),
				OSCCAMessageDigest.SM3Digest(ID, X, Y, MSG));
	}

	@Test
	public void shaOfZAndMessageThroughTheProvider() throws Exception
	{
		Security.addProvider(new InfosecProvider());
		try
		{
			assertArrayEquals(Hex.decode("21b0ce15a9c216b2558a898eaa98e284dbfb729c506582f1e521097f9fccb5d0"),
					OSCCAMessageDigest.SHADigest("SHA256", ID, X, Y, MSG));
			// Z still comes from SHA256
			assertArrayEquals(Hex.decode("d37f41925b36bdc7a8089b2257985611573de432"),
					OSCCAMessageDigest.SHADigest("SHA1", ID, X, Y, MSG));
			// A null ID and null coordinates take the message-only path, as in the SM3 case above.
			assertArrayEquals(Hex.decode("f7846f55cf23e14eebeab5b4e1550cad5b509e3348fbc4efa3a1413d393cb650"),
					OSCCAMessageDigest.SHADigest("SHA256", null, null, null, MSG));
		}
		finally
		{
			// The provider is removed in finally so that later tests run without it even after a
			// failed assertion.
			Security.removeProvider("INFOSEC");
		}
		try
		{
			// With the provider gone, the lookup by name is expected to throw
			// NoSuchProviderException.
			OSCCAMessageDigest.SHADigest("SHA256", ID, X, Y, MSG);
			fail();
		}
		catch (NoSuchProviderException expected)
		{
		}
	}
}
