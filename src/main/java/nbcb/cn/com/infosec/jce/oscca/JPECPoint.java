/*
 * Keeps a curve point as Jacobian field elements, protected so that package code reads them
 * directly; Fp fills them from an affine point.
 */
package nbcb.cn.com.infosec.jce.oscca;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 * A point in Jacobian coordinates (X, Y, Z), standing for the affine point (X/Z^2, Y/Z^3).
 */
public abstract class JPECPoint
{
	protected ECFieldElement x;
	protected ECFieldElement y;
	protected ECFieldElement z;

	public static class Fp extends JPECPoint
	{
		/**
		 * Keeps the affine point p as (x, y, 1).
		 */
		public Fp(ECPoint p)
		{
			x = p.getX();
			y = p.getY();
			// With Z at one, X/Z^2 and Y/Z^3 return x and y unchanged.
			z = p.getCurve().fromBigInteger(ECConstants.ONE);
		}
	}
}
