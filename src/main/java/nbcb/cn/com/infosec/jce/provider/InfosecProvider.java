/*
 * Registers a JCA provider whose table maps service names to implementation class names; lookups
 * that give this provider's name resolve through these entries.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.security.Provider;

/**
 * The "INFOSEC" provider that OSCCAMessageDigest asks for by name, with the SHA digests it uses and
 * the cross-certificate-pair stores. Register it with
 * {@code Security.addProvider(new InfosecProvider())}.
 */
public class InfosecProvider extends Provider
{
	private static final long serialVersionUID = 1L;

	public InfosecProvider()
	{
		super("INFOSEC", 1.0, "INFOSEC provider (SHA digests, cross-certificate-pair stores)");
		// The Bouncy Castle classes are named by string, so a wrong name fails only when that
		// service is requested.
		put("MessageDigest.SHA1", "org.bouncycastle.jce.provider.JDKMessageDigest$SHA1");
		put("MessageDigest.SHA256", "org.bouncycastle.jce.provider.JDKMessageDigest$SHA256");
		put("X509Store.CERTPAIR/COLLECTION", X509StoreCertPairCollection.class.getName());
		put("X509Store.CERTPAIR/LDAP", X509StoreLDAPCertPairs.class.getName());
	}
}
