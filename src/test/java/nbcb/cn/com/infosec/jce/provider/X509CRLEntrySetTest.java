/*
 * Checks that X509CRLEntrySet counts duplicates: two adds of one entry give size 2, and one remove
 * leaves 1.
 */
package nbcb.cn.com.infosec.jce.provider;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class X509CRLEntrySetTest
{
	@Test
	public void entryAddedTwiceCountsTwice()
	{
		X509CRLEntrySet set = new X509CRLEntrySet();
		set.add("entry");
		set.add("entry");
		assertEquals(2, set.size());
		set.remove("entry");
		assertEquals(1, set.size());
	}
}
