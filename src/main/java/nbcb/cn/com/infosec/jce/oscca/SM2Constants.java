/*
 * Shared field elements over modulus SM2.gmp, plus the curve point jg.
 */
package nbcb.cn.com.infosec.jce.oscca;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECFieldElement;

public interface SM2Constants
{
    public final ECFieldElement ONE = new ECFieldElement.Fp(SM2.gmp, ECConstants.ONE);
    public final ECFieldElement TWO = new ECFieldElement.Fp(SM2.gmp, ECConstants.TWO);
    public final ECFieldElement FOUR = new ECFieldElement.Fp(SM2.gmp, BigInteger.valueOf(4));
    public final ECFieldElement THREE = new ECFieldElement.Fp(SM2.gmp, BigInteger.valueOf(3));
    public final ECFieldElement EIGHT = new ECFieldElement.Fp(SM2.gmp, BigInteger.valueOf(8));
    
    /**
     * Coefficient SM2.gma as a field element; jg wraps SM2.gmg as a JPECPoint.Fp.
     */
    public final ECFieldElement A = new ECFieldElement.Fp(SM2.gmp, SM2.gma);
    public final JPECPoint jg = new JPECPoint.Fp(SM2.gmg);
}
