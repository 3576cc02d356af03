/*
 * Tests the two cross-certificate-pair stores that the provider registers: a collection store
 * filtered by a selector on the forward certificate, and an LDAP store that reads DER-encoded
 * pairs from an in-memory directory server. The provider and one key pair are set up once for the
 * whole class.
 */
package nbcb.cn.com.infosec.jce.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.X509LDAPCertStoreParameters;
import org.bouncycastle.x509.X509CertPairStoreSelector;
import org.bouncycastle.x509.X509CertStoreSelector;
import org.bouncycastle.x509.X509CertificatePair;
import org.bouncycastle.x509.X509CollectionStoreParameters;
import org.bouncycastle.x509.X509Store;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

public class CertPairStoresTest
{
	static KeyPair keys;

	/**
	 * One RSA key pair serves as both subject key and signer for every certificate, so the key is
	 * generated only once.
	 */
	@BeforeClass
	public static void register() throws Exception
	{
		Security.addProvider(new InfosecProvider());
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		keys = gen.generateKeyPair();
	}

	@AfterClass
	public static void unregister()
	{
		Security.removeProvider("INFOSEC");
	}

	static X509Certificate cert(String subject, String issuer) throws Exception
	{
		X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
		gen.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
		gen.setSubjectDN(new X500Principal(subject));
		gen.setIssuerDN(new X500Principal(issuer));
		// Validity starts a minute back and lasts an hour, so the certificates are current
		// whenever the test runs.
		gen.setNotBefore(new Date(System.currentTimeMillis() - 60000));
		gen.setNotAfter(new Date(System.currentTimeMillis() + 3600000));
		gen.setPublicKey(keys.getPublic());
		gen.setSignatureAlgorithm("SHA256withRSA");
		return gen.generate(keys.getPrivate());
	}

	static X509CertificatePair pair(String forwardSubject) throws Exception
	{
		// In the forward certificate Root issues to the subject, and in the reverse one the
		// subject issues to Root; the selectors below match on the forward subject.
		return new X509CertificatePair(cert(forwardSubject, "CN=Root,O=Test"), cert("CN=Root,O=Test", forwardSubject));
	}

	static X509CertPairStoreSelector forwardSubject(String subject) throws Exception
	{
		X509CertSelector forward = new X509CertSelector();
		forward.setSubject(new X500Principal(subject));
		X509CertPairStoreSelector selector = new X509CertPairStoreSelector();
		// Only a forward selector is set, and the reverse side is left unconstrained.
		selector.setForwardSelector(X509CertStoreSelector.getInstance(forward));
		return selector;
	}

	@Test
	public void collectionStoreMatchesForwardCertificate() throws Exception
	{
		X509CertificatePair alice = pair("CN=Alice,O=Test");
		X509CertificatePair bob = pair("CN=Bob,O=Test");
		X509Store store = X509Store.getInstance("CertPair/Collection",
				new X509CollectionStoreParameters(Arrays.asList(alice, bob)), "INFOSEC");
		// getMatches returns a Collection, and copying it into a HashSet makes the comparison one
		// of set equality.
		assertEquals(Collections.singleton(alice),
				new HashSet(store.getMatches(forwardSubject("CN=Alice,O=Test"))));
		try
		{
			// The collection store is expected to refuse LDAP parameters with
			// IllegalArgumentException.
			X509Store.getInstance("CertPair/Collection", new X509LDAPCertStoreParameters.Builder().build(), "INFOSEC");
			throw new AssertionError();
		}
		catch (IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void ldapStoreFindsStoredPair() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// With no schema, a device entry can carry the crossCertificatePair attribute without any
		// definitions.
		config.setSchema(null);
		// Port 0 on loopback lets the server pick a free local port, which is read back through
		// getListenPort.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.startListening();
		try
		{
			// The base entry must exist before an entry can be added beneath it.
			server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
			X509CertificatePair alice = pair("CN=Alice,O=Test");
			server.add(new Entry("cn=Alice,dc=example,dc=com",
					new Attribute("objectClass", "device"),
					new Attribute("cn", "Alice"),
					new Attribute("crossCertificatePair", alice.getEncoded())));

			X509LDAPCertStoreParameters params = new X509LDAPCertStoreParameters.Builder(
					"ldap://localhost:" + server.getListenPort(), "dc=example,dc=com")
					.setCrossCertificateAttribute("crossCertificatePair").build();
			X509Store store = X509Store.getInstance("CertPair/LDAP", params, "INFOSEC");
			assertEquals(Collections.singleton(alice), store.getMatches(forwardSubject("CN=Alice,O=Test")));
			// A plain certificate selector, rather than a pair selector, is expected to match
			// nothing.
			assertTrue(store.getMatches(new X509CertStoreSelector()).isEmpty());
		}
		finally
		{
			// The server is shut down in finally so that the listener closes even when an
			// assertion fails.
			server.shutDown(true);
		}
	}
}
