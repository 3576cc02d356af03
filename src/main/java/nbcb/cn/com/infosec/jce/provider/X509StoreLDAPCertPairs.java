/*
 * A store back end that looks up cross-certificate pairs through an LDAP helper built from the
 * initialisation parameters. engineInit must run before any query. engineGetMatches answers only
 * cert-pair selectors and copies the helper's results into a new HashSet.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.jce.X509LDAPCertStoreParameters;
import org.bouncycastle.util.Selector;
import org.bouncycastle.util.StoreException;
import org.bouncycastle.x509.X509CertPairStoreSelector;
import org.bouncycastle.x509.X509StoreParameters;
import org.bouncycastle.x509.X509StoreSpi;
import org.bouncycastle.x509.util.LDAPStoreHelper;

public class X509StoreLDAPCertPairs
		extends X509StoreSpi
{
	private LDAPStoreHelper helper;

	@Override
	public void engineInit(X509StoreParameters parameters)
	{
		if (!(parameters instanceof X509LDAPCertStoreParameters))
		{
			throw new IllegalArgumentException(
					"Initialization parameters must be an instance of "
							+ X509LDAPCertStoreParameters.class.getName() + ".");
		}

		helper = new LDAPStoreHelper((X509LDAPCertStoreParameters)parameters);
	}
	@Override
	public Collection engineGetMatches(Selector selector)
			throws StoreException
	{
		// Selectors of any other type get an empty immutable set instead of an error.
		if (! (selector instanceof X509CertPairStoreSelector))
		{
			return Collections.EMPTY_SET;
		}

		X509CertPairStoreSelector xselector = (X509CertPairStoreSelector)selector;
		// Copying into a HashSet drops pairs that are equal under equals and gives the caller a
		// set it can modify.
		Set set = new HashSet();

		set.addAll(helper.getCrossCertificatePairs(xselector));
		return set;
	}
}
