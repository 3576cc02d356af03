/*
 * Registers the provider, turns an ID and the base point's coordinates into bytes, and passes them
 * with the message to OSCCAMessageDigest, printing each digest as hex.
 */
package nbcb.cn.com.infosec.jce;

import java.security.Security;

import nbcb.cn.com.infosec.jce.oscca.OSCCAMessageDigest;
import nbcb.cn.com.infosec.jce.oscca.SM2Util;
import nbcb.cn.com.infosec.jce.provider.InfosecProvider;

import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

/**
 * Example: prints the SM3 and SHA256 digests, with the SM2 Z value, of the message given on the
 * command line. The ID is the default SM2 user ID and the public point is the base point G.
 */
public class DigestExample
{
	public static void main(String[] args) throws Exception
	{
		// SHADigest asks for the provider by name, so the provider must be added before that call.
		Security.addProvider(new InfosecProvider());
		byte[] msg = (args.length > 0 ? String.join(" ", args) : "abc").getBytes("UTF-8");
		byte[] id = "1234567812345678".getBytes("UTF-8");
		// asUnsignedByteArray drops BigInteger's sign byte, which leaves the plain big-endian
		// coordinate.
		byte[] x = BigIntegers.asUnsignedByteArray(SM2Util.gmgx);
		byte[] y = BigIntegers.asUnsignedByteArray(SM2Util.gmgy);
		System.out.println("SM3:    " + new String(Hex.encode(OSCCAMessageDigest.SM3Digest(id, x, y, msg))));
		System.out.println("SHA256: " + new String(Hex.encode(OSCCAMessageDigest.SHADigest("SHA256", id, x, y, msg))));
	}
}
