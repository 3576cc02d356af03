/*
 * Computes digests of a message. When a user ID is given, the message is first prefixed by a hash
 * Z taken over the ID's bit length, the ID, the curve values a, b, Gx and Gy, and the public key
 * coordinates x and y. The curve values are read from SM2Util and concatenated once at class load
 * into abGxGy, which every later call reuses. SM3Digest hashes with the SM3 class throughout,
 * while SHADigest uses a JCA MessageDigest from a named provider. Without an ID, both just hash
 * the message.
 */
package nbcb.cn.com.infosec.jce.oscca;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class OSCCAMessageDigest
{
	/**
	 * a, b, Gx and Gy concatenated in that order, filled once by the static block and only read
	 * afterwards.
	 */
	private static byte[] abGxGy;
	
	static {
		// a and Gy carry a leading sign byte in toByteArray(); keep the low 32 bytes
		byte[] curveA = SM2Util.gma.toByteArray();
		byte[] tmp = new byte[32];
		// Copying 32 bytes from index 1 requires toByteArray to return at least 33 bytes, or class
		// initialization throws.
		System.arraycopy(curveA, 1, tmp, 0, 32);
		curveA = tmp;
		byte[] curveB = SM2Util.gmb.toByteArray();
		// b and Gx are used untrimmed, so abGxGy is 64 bytes plus their encoded lengths: 128 if
		// each is 32 bytes.
		byte[] Gx = SM2Util.gmgx.toByteArray();
		byte[] Gy = SM2Util.gmgy.toByteArray();
		tmp = new byte[32];
		System.arraycopy(Gy, 1, tmp, 0, 32);
		Gy = tmp;
		abGxGy = new byte[curveA.length+curveB.length+Gx.length+Gy.length];
		int start = 0;
		System.arraycopy(curveA, 0, abGxGy, start, curveA.length);
		start += curveA.length;
		System.arraycopy(curveB, 0, abGxGy, start, curveB.length);
		start += curveB.length;
		System.arraycopy(Gx, 0, abGxGy, start, Gx.length);
		start += Gx.length;
		System.arraycopy(Gy, 0, abGxGy, start, Gy.length);		
	}

	public static byte[] SM3Digest(byte[] puid, byte[] x, byte[] y, byte[] msg)
	{
		// With a null ID, x and y are ignored and this is plain SM3 of msg.
		if(puid == null) return SM3.SM3Digest(msg);
		byte[] tmp = connect(puid,x,y);
		byte[] Z = SM3.SM3Digest(tmp);
		tmp = connect(Z,msg);
		return SM3.SM3Digest(tmp);
	}
	
	public static byte[] SHADigest(String alg, byte[] puid, byte[] x, byte[] y, byte[] msg) throws NoSuchAlgorithmException, NoSuchProviderException
	{
		// Throws if no provider of that name is registered or it lacks alg.
		MessageDigest md = MessageDigest.getInstance(alg,"INFOSEC");
		if(puid == null) return md.digest(msg);
		byte[] Z;
		byte[] tmp = connect(puid,x,y);
		// Any alg not ending in "256" (e.g. "SHA1") gets Z from SHA256. For "SHA256", md makes Z
		// itself, and digest() resets md so it can hash Z||msg next.
		if(!alg.endsWith("256")) {
			MessageDigest md256 = MessageDigest.getInstance("SHA256","INFOSEC");
			Z = md256.digest(tmp);
		}
		else {
			Z = md.digest(tmp);
		}
		tmp = connect(Z,msg);
		return md.digest(tmp);
	}
	
	private static byte[] connect(byte[] Z, byte[] M)
	{
		byte[] tmp = new byte[Z.length+M.length];
		System.arraycopy(Z, 0, tmp, 0, Z.length);
		System.arraycopy(M, 0, tmp, Z.length, M.length);
		return tmp;
	}
	
	// ENTL || ID || a || b || Gx || Gy || x || y
	private static byte[] connect(byte[] puid, byte[] x, byte[] y)
	{
		byte[] tmp = new byte[2+puid.length+abGxGy.length+x.length+y.length];
		// ENTL is the ID length in bits, big-endian in two bytes: a 16-byte ID gives 128, written
		// as 0x00 0x80. Only the low 16 bits are kept.
		int entlen = puid.length*8;
		byte[] entlenBs = new byte[2];
		entlenBs[0] = (byte)(0xFF&(entlen>>8));
		entlenBs[1] = (byte)(0xFF&(entlen));
		int start = 0;
		System.arraycopy(entlenBs, 0, tmp, start, 2);
		start += 2;
		System.arraycopy(puid, 0, tmp, start, puid.length);
		start += puid.length;
		System.arraycopy(abGxGy, 0, tmp, start, abGxGy.length);
		start += abGxGy.length;
		// x and y are appended as given, with no padding to a fixed width.
		System.arraycopy(x, 0, tmp, start, x.length);
		start += x.length;
		System.arraycopy(y, 0, tmp, start, y.length);		
		return tmp;
	}

	public static void main(String[] args) {
		// Hashes the bytes of "11111111" through the no-ID path and discards the result.
		SM3Digest(null,null,null,"11111111".getBytes());
	}
}
