package nbcb.cn.com.infosec.jce;

import java.security.Security;

import nbcb.cn.com.infosec.jce.oscca.OSCCAMessageDigest;
import nbcb.cn.com.infosec.jce.provider.InfosecProvider;

import org.bouncycastle.util.encoders.Hex;

/**
 * Example: prints the SM3 and SHA256 digests, with the SM2 Z value, of the message given on the
 * command line. The ID is the default SM2 user ID and the public point is the base point G.
 */
public class DigestExample
{
	public static void main(String[] args) throws Exception
	{
		Security.addProvider(new InfosecProvider());
		byte[] msg = (args.length > 0 ? String.join(" ", args) : "abc").getBytes("UTF-8");
		byte[] id = "1234567812345678".getBytes("UTF-8");
		byte[] x = Hex.decode("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7");
		byte[] y = Hex.decode("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0");
		System.out.println("SM3:    " + new String(Hex.encode(OSCCAMessageDigest.SM3Digest(id, x, y, msg))));
		System.out.println("SHA256: " + new String(Hex.encode(OSCCAMessageDigest.SHADigest("SHA256", id, x, y, msg))));
	}
}
