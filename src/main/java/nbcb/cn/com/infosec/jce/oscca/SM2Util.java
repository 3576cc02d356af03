/*
 * Holds SM2 curve constants parsed from hex when the class loads; SM2, the example and the tests
 * read them.
 */
package nbcb.cn.com.infosec.jce.oscca;

import java.math.BigInteger;

/**
 * a, b and the base point G of the SM2 recommended curve (GB/T 32918.5). SM2 reads these; this
 * class reads nothing of SM2, so either may be loaded first.
 */
public class SM2Util
{
	/**
	 * Radix-16 parsing without a sign gives non-negative values, and SM2ConstantsTest checks that
	 * G satisfies y^2 = x^3 + ax + b mod p with these.
	 */
	public static final BigInteger gma = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
	public static final BigInteger gmb = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
	public static final BigInteger gmgx = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16);
	public static final BigInteger gmgy = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16);
}
