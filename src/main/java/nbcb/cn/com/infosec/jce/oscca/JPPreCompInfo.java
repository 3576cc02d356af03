/*
 * Empty interface, the type of the precomputation argument JPECMultiplier.multiply receives.
 */
package nbcb.cn.com.infosec.jce.oscca;

public interface JPPreCompInfo
{
}
