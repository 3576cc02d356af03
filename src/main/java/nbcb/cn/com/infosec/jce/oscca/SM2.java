/*
 * Builds the SM2 curve from gmp and SM2Util's a and b, then G on that curve, when the class loads.
 */
package nbcb.cn.com.infosec.jce.oscca;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The SM2 recommended curve y^2 = x^3 + ax + b over GF(p) and its base point G.
 */
public class SM2
{
	public static final BigInteger gmp = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
	public static final BigInteger gma = SM2Util.gma;
	/**
	 * Reading SM2Util here initializes it first, so its values are set before the curve is built.
	 */
	public static final ECPoint gmg = new ECCurve.Fp(gmp, gma, SM2Util.gmb).createPoint(SM2Util.gmgx, SM2Util.gmgy, false);
}
