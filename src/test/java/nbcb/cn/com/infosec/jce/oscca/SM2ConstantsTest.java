/*
 * Checks SM2Constants against SM2 and SM2Util, and checks that G satisfies the curve equation.
 */
package nbcb.cn.com.infosec.jce.oscca;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;
import org.junit.Test;

public class SM2ConstantsTest
{
	@Test
	public void constantsAreSm2FieldElements()
	{
		BigInteger p = SM2.gmp;
		// Field arithmetic must agree with the constants: 2 + 2 = 4 and 4 × 2 = 8.
		assertEquals(SM2Constants.FOUR, SM2Constants.TWO.add(SM2Constants.TWO));
		assertEquals(SM2Constants.EIGHT, SM2Constants.FOUR.multiply(SM2Constants.TWO));
		assertEquals(new ECFieldElement.Fp(p, p.subtract(BigInteger.valueOf(3))), SM2Constants.A);
		assertEquals(SM2Util.gmgx, SM2Constants.jg.x.toBigInteger());
		assertEquals(SM2Util.gmgy, SM2Constants.jg.y.toBigInteger());
		assertEquals(SM2Constants.ONE, SM2Constants.jg.z);
		// G lies on y^2 = x^3 + ax + b
		BigInteger x = SM2Util.gmgx, y = SM2Util.gmgy;
		// Both sides are reduced mod p before they are compared, since pow and add give unreduced
		// BigIntegers.
		assertEquals(y.pow(2).mod(p), x.pow(3).add(SM2Util.gma.multiply(x)).add(SM2Util.gmb).mod(p));
	}
}
