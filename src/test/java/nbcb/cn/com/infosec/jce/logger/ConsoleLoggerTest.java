/*
 * Redirects System.out to a buffer around each test so that ConsoleLogger's printed output can be
 * checked, and resets its static debug flag afterwards so that no test leaks it to another.
 */
package nbcb.cn.com.infosec.jce.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConsoleLoggerTest
{
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void capture()
	{
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore()
	{
		System.setOut(stdout);
		// isDebug is static, so leaving it on would change the later tests.
		ConsoleLogger.isDebug = false;
	}

	@Test
	public void logBinaryPrintsHexOnlyWhenDebugging()
	{
		byte[] bs = new byte[40];
		bs[0] = 10;
		bs[1] = -1;
		ConsoleLogger.logBinary("data", bs);
		assertEquals("", out.toString());

		ConsoleLogger.isDebug = true;
		ConsoleLogger.logBinary("data", bs);
		// The label is expected on the second line, and each row holds 32 bytes at three
		// characters per byte, so 40 bytes give rows of 96 and 24 characters.
		String[] lines = out.toString().split("\\r?\n");
		assertEquals("data(40):", lines[1]);
		assertTrue(lines[2].startsWith("0a ff 00 "));
		assertEquals(32 * 3, lines[2].length());
		assertEquals(8 * 3, lines[3].length());
	}

	@Test
	public void logStringWithPidShowsOnlyTheSetProject()
	{
		ConsoleLogger.isDebug = true;
		ConsoleLogger.logString("other", 7);
		assertEquals("", out.toString());
		ConsoleLogger.logString("mine", 0);
		assertTrue(out.toString().contains("mine"));
	}
}
