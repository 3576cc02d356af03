/*
 * Declares a point-by-BigInteger multiplication that also receives precomputation info.
 */
package nbcb.cn.com.infosec.jce.oscca;

import java.math.BigInteger;

interface JPECMultiplier
{
    public JPECPoint multiply(JPECPoint p, BigInteger k, JPPreCompInfo preCompInfo);
}
