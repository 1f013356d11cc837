/*
 * Builds an in-memory JKS keystore one entry at a time. Each add method loads a new KeyStore from
 * keyStoreIS, which is null on the first call and so gives an empty store. It then adds one entry
 * and serializes the result back into keyStoreIS via getInputStream, so entries accumulate across
 * calls. Every load, store and key entry uses the current password field.
 */
package com.quateren.webfort.common.pool.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;

public class KeyStoreBuilder {
    /**
     * Replaced on every add with the reloaded store.
     */
    private KeyStore keystore;
    private String password = "123456";
    /**
     * Serialized form of the store after the last add; null before the first one.
     */
    private InputStream keyStoreIS=null;
    

    public KeyStoreBuilder() {
        // The converters below request provider "BC", which this registers; adding an already
        // installed provider has no effect.
        Security.addProvider(new BouncyCastleProvider());        
    }
    
    public void addFromCertificatePEM(byte[] pemByteArray, String alias)
    	throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException{
    
        //Add the Certificate
    	
    	ByteArrayInputStream byteArrIS = new ByteArrayInputStream(pemByteArray);
        PEMParser pem = new PEMParser(new InputStreamReader(byteArrIS));
        X509Certificate certificate = null;
		        
		        // Only the first PEM object is read. Empty input or a non-certificate object
		        // leaves certificate null.
		        Object object = pem.readObject();
		        if (object instanceof X509CertificateHolder) {
		            certificate = new JcaX509CertificateConverter().setProvider("BC").getCertificate((X509CertificateHolder) object);
		        } else if (object instanceof X509Certificate) {
		            certificate = (X509Certificate) object;
		        }  
		        
		        if (certificate == null) {
		            throw new IOException("Certificate is not in PEM format");
		        }
		        
		        byteArrIS.close();
		        
		        keystore = KeyStore.getInstance("JKS");
		        // Reloading the previous serialized bytes keeps every entry added earlier.
		        keystore.load(keyStoreIS, password.toCharArray());        
		        
		        // An alias already used for a certificate entry is overwritten.
		        keystore.setCertificateEntry(alias, certificate);
		        // Snapshot consumed by the next add call's load.
		        keyStoreIS= getInputStream();
		        
	}
	
	public void addFromCertificatePEM(byte[] pemByteArray)
		throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException{
	    
				        //Add the Certificate
				    	
				    	ByteArrayInputStream byteArrIS = new ByteArrayInputStream(pemByteArray);
				        PEMParser pem = new PEMParser(new InputStreamReader(byteArrIS));
				        X509Certificate certificate = null;
						        
						        Object object = pem.readObject();
						        if (object instanceof X509CertificateHolder) {
						            certificate = new JcaX509CertificateConverter().setProvider("BC").getCertificate((X509CertificateHolder) object);
						        } else if (object instanceof X509Certificate) {
						            certificate = (X509Certificate) object;
						        }  
						        
						        if (certificate == null) {
						            throw new IOException("Certificate is not in PEM format");
						        }
						        
						        byteArrIS.close();
						        
						        keystore = KeyStore.getInstance("JKS");
						        keystore.load(keyStoreIS, password.toCharArray());        
						        
						        // The fixed alias "alias" means repeated calls of this overload
						        // keep replacing one entry.
						        keystore.setCertificateEntry("alias", certificate);
						        keyStoreIS= getInputStream();
						    }
	
	public void addKeyAndCerificateChain(String alias, PrivateKey key,
			Certificate[] chain) 
		throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        keystore = KeyStore.getInstance("JKS");
        keystore.load(keyStoreIS, password.toCharArray());        
        
        // The private key is protected with the same password as the store itself.
        keystore.setKeyEntry(alias, key, password.toCharArray(), chain);        
        keyStoreIS= getInputStream();
        
	}
	
	/**
	 * Requires keystore to be set by an add method or setKeystore, otherwise store is called on
	 * null. Each call returns a new independent stream over a fresh serialization.
	 */
	public InputStream getInputStream() 
		throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		
		ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		
        keystore.store(out, password.toCharArray());
        
        InputStream keyStoreInputStream = new java.io.ByteArrayInputStream(out.toByteArray());
        out.close();
        
        return keyStoreInputStream;
	}
	
	public KeyStore getKeystore() {
		return keystore;
	}

	/**
	 * Add methods reload from keyStoreIS, so entries present only in a store set here are not
	 * carried into the next add.
	 */
	public void setKeystore(KeyStore keystore) {
		this.keystore = keystore;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
