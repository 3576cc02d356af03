package nbcb.cn.com.infosec.jce.oscca;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class OSCCAMessageDigestTest
{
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
		assertArrayEquals(Hex.decode("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732"),
				OSCCAMessageDigest.SM3Digest(null, null, null, abcd.toString().getBytes()));
	}

	@Test
	public void sm3OfZAndMessage()
	{
		assertArrayEquals(Hex.decode("d1121ed2879113566d072d75b3c876994444900e4ff248d9b8b7f595260a3fe3"),
				OSCCAMessageDigest.SM3Digest(ID, X, Y, MSG));
	}
}
