/*
 * A store back end that serves matches from an in-memory collection given at initialisation.
 * engineInit must be called first, because it wraps the collection from the parameters in a
 * CollectionStore. engineGetMatches passes the selector on to that store.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.util.Collection;

import org.bouncycastle.util.CollectionStore;
import org.bouncycastle.util.Selector;
import org.bouncycastle.x509.X509CollectionStoreParameters;
import org.bouncycastle.x509.X509StoreParameters;
import org.bouncycastle.x509.X509StoreSpi;

public class X509StoreCertPairCollection
		extends X509StoreSpi
{
	private CollectionStore _store;
	public void engineInit(
			X509StoreParameters params)
	{
		// Any other parameter type is rejected before _store is set.
		if (!(params instanceof X509CollectionStoreParameters))
		{
			throw new IllegalArgumentException(
					"Initialization parameters must be an instance of "
							+ X509CollectionStoreParameters.class.getName() + ".");
		}

		_store = new CollectionStore(((X509CollectionStoreParameters)params).getCollection());
	}
	public Collection engineGetMatches(Selector selector)
	{
		// Before engineInit, _store is null and this call throws NullPointerException.
		return _store.getMatches(selector);
	}
}
