/*
 * Checks that two FastRandom fills of 40 bytes differ, and that the bytes past the first 32 are
 * not left zero.
 */
package nbcb.cn.com.infosec.jce.provider;

import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class FastRandomTest
{
	@Test
	public void fillsEveryBlockWithFreshBytes()
	{
		FastRandom random = new FastRandom();
		byte[] a = new byte[40];
		byte[] b = new byte[40];
		random.nextBytes(a);
		random.nextBytes(b);
		assertFalse(Arrays.equals(a, b));
		assertFalse(Arrays.equals(Arrays.copyOfRange(a, 32, 40), new byte[8]));
	}
}
