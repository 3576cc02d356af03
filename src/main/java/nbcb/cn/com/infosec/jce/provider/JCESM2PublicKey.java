/*
 * Holds an SM2 public point as 32-byte x and y coordinates and encodes it by appending x and then
 * y to a fixed prefix. The encoding is cached. setX and setY clear the cache so that the next
 * getEncoded call rebuilds it. Both equals and hashCode compare that encoding.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.Arrays;

public class JCESM2PublicKey implements PublicKey {
	private int bits = 256;
	private byte[] x;
	private byte[] y;
	private byte[] encoded;
	private byte[] head = new byte[] { 0x30, 0x59, 0x30, 0x13, 0x06, 0x07, 0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x02, 0x01, 0x06, 0x08, 0x2A,
			(byte) 0x81, 0x1C, (byte) 0xCF, 0x55, 0x01, (byte) 0x82, 0x2D, 0x03, 0x42, 0x00, 0x04 };

	public JCESM2PublicKey() {
		x = new byte[32];
		y = new byte[32];
	}

	/**
	 * Takes the last 64 bytes of the input as x followed by y. A 65-byte input with one leading
	 * byte and a bare 64-byte input therefore give the same key. Input shorter than 64 bytes
	 * throws.
	 */
	public JCESM2PublicKey(byte[] pubk) {
		x = new byte[32];
		y = new byte[32];
		System.arraycopy(pubk, pubk.length - 64, x, 0, 32);
		System.arraycopy(pubk, pubk.length - 32, y, 0, 32);
	}

	public int getBits() {
		return bits;
	}

	public void setBits(int bits) {
		this.bits = bits;
	}

	/**
	 * Returns the live array. Writing into it directly does not clear the cached encoding.
	 */
	public byte[] getX() {
		return x;
	}

	public void setX(byte[] x) {
		encoded = null;
		System.arraycopy(x, 0, this.x, 0, 32);
	}

	public byte[] getY() {
		return y;
	}

	public void setY(byte[] y) {
		encoded = null;
		System.arraycopy(y, 0, this.y, 0, 32);
	}

	/**
	 * The array returned is the cached one itself and not a copy.
	 */
	public byte[] getEncoded() {
		if (encoded != null) {
			return encoded;
		}
		encoded = new byte[head.length + 64];
		System.arraycopy(head, 0, encoded, 0, head.length);
		System.arraycopy(x, 0, encoded, head.length, 32);
		System.arraycopy(y, 0, encoded, head.length + 32, 32);
		return encoded;
	}

	public String getAlgorithm() {
		return "EC";
	}

	public String getFormat() {
		return "X.509";
	}

	public int hashCode() {
		return new BigInteger(getEncoded()).hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		}
		if (o instanceof JCESM2PublicKey) {
			JCESM2PublicKey pubk = (JCESM2PublicKey) o;
			return Arrays.equals(this.getEncoded(), pubk.getEncoded());
		} else {
			return false;
		}
	}
}
