/*
 * Holds an SM2 private scalar D, built either from raw bytes or from a nested ASN.1 structure, and
 * encodes it by placing a fixed prefix in front of it. PKCS#12 bag attributes are handed off to a
 * separate carrier object. Equality and hashing both depend only on the contents of D.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.jce.interfaces.PKCS12BagAttributeCarrier;

public class JCESM2PrivateKey implements PrivateKey, PKCS12BagAttributeCarrier {
	private static final long serialVersionUID = 9223372036731319018L;
	/**
	 * This value is only stored and returned, and nothing here uses it to size D.
	 */
	private int bits = 256;
	private byte[] D;
	/**
	 * A fixed prefix that getEncoded places before the bytes of D.
	 */
	private final static byte[] HEADER = new byte[] { 0x30, 0x41, 0x02, 0x01, 0x00, 0x30, 0x13, 0x06, 0x07, 0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x02,
			0x01, 0x06, 0x08, 0x2A, (byte) 0x81, 0x1C, (byte) 0xCF, 0x55, 0x01, (byte) 0x82, 0x2D, 0x04, 0x27, 0x30, 0x25, 0x02, 0x01, 0x01, 0x04, 0x20 };

	private PKCS12BagAttributeCarrierImpl attrCarrier = new PKCS12BagAttributeCarrierImpl();

	public JCESM2PrivateKey() {
		D = new byte[32];
	}

	public JCESM2PrivateKey(byte[] prik) throws InvalidKeyException {
		D = new byte[32];
		if (prik.length < 32)
			throw new InvalidKeyException("Illegal key length:" + prik.length);
		// Inputs of 32 to 35 bytes are treated as raw and only their last 32 bytes are kept. So a
		// 33-byte value with one leading byte yields the 32 bytes after it. Longer input is parsed
		// as ASN.1.
		if (prik.length <= 35) {
			System.arraycopy(prik, prik.length - 32, D, 0, 32);
		} else {
			D = parseKey(prik);
		}
	}

	/**
	 * Reads the third element of the outer sequence as an octet string and parses its contents as
	 * a second sequence. It returns the octets of that sequence's second element, so D takes that
	 * element's length as it is. Any parse or cast failure is rethrown as InvalidKeyException.
	 */
	private byte[] parseKey(byte[] prik) throws InvalidKeyException {
		try {
			ASN1Sequence sequence = (ASN1Sequence) ASN1Object.fromByteArray(prik);
			DEROctetString octetString = (DEROctetString) sequence.getObjectAt(2);
			byte[] bytes = octetString.getOctets();
			sequence = (ASN1Sequence) ASN1Object.fromByteArray(bytes);
			octetString = (DEROctetString) sequence.getObjectAt(1);
			return octetString.getOctets();
		} catch (Exception e) {
			throw new InvalidKeyException(e);
		}
	}

	public int getBits() {
		return bits;
	}

	public void setBits(int bits) {
		this.bits = bits;
	}

	/**
	 * Returns the internal array itself, so any change the caller makes also changes the key.
	 */
	public byte[] getD() {
		return D;
	}

	/**
	 * Copies the first 32 bytes of d into the existing array, so d must hold at least 32 bytes.
	 */
	public void setD(byte[] d) {
		System.arraycopy(d, 0, this.D, 0, 32);
	}

	public String getAlgorithm() {
		return "SM2";
	}

	/**
	 * The output is the prefix followed by D; with a 32-byte D its length is HEADER.length + 32.
	 */
	public byte[] getEncoded() {
		byte[] tmp = new byte[D.length + HEADER.length];
		System.arraycopy(HEADER, 0, tmp, 0, HEADER.length);
		System.arraycopy(D, 0, tmp, HEADER.length, D.length);
		return tmp;
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public void setBagAttribute(DERObjectIdentifier oid, DEREncodable attribute) {
		attrCarrier.setBagAttribute(oid, attribute);
	}

	public DEREncodable getBagAttribute(DERObjectIdentifier oid) {
		return attrCarrier.getBagAttribute(oid);
	}

	public Enumeration getBagAttributeKeys() {
		return attrCarrier.getBagAttributeKeys();
	}

	/**
	 * BigInteger reads D as a signed big-endian number, so equal arrays give equal hashes, which
	 * matches equals.
	 */
	public int hashCode() {
		if (D != null)
			return new BigInteger(D).hashCode();
		return 42949672;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		}
		if (o instanceof JCESM2PrivateKey) {
			JCESM2PrivateKey prik = (JCESM2PrivateKey) o;
			// Two keys are unequal when exactly one of them has a null D.
			if (D == null && prik.D != null || D != null && prik.D == null) {
				return false;
			} else {
				if (D == prik.D)
					return true;
				else {
					return Arrays.equals(D, prik.D);
				}
			}
		} else {
			return false;
		}
	}
}
