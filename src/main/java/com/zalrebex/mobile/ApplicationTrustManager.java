/*
 * Validates TLS peer certificates by adding an organisation check to the platform's default X509
 * trust manager. A server chain passes only if its leaf subject's O= value equals one fixed name
 * and the default manager also accepts it. Client chains go straight to the default manager.
 */
package com.zalrebex.mobile;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApplicationTrustManager implements X509TrustManager  {
    
	/**
	 * Set once in the constructor. Both check methods delegate to it.
	 */
	private X509TrustManager defaultTrustManager;
	
	// Extracts the O= value from a subject DN, honouring escaped commas
	private String getOrganisation(String subject){
		String res="";
		int startIndex=subject.indexOf("O=");
		String symbol="";
		boolean found = false;
		// Scanning stops at the first comma not preceded by a backslash. "O=Foo\, Bar,C=X"
		// collects "Foo\, Bar", and removing the backslashes then gives "Foo, Bar".
		for(int i=(startIndex+2);i<subject.length() && !found;i++){
			symbol=subject.substring(i,i+1);
			if(symbol.equals(",")){
				if(res.endsWith("\\")){
					res+= symbol;
				}else{
					found = true;	
				}
			}else{
				res += symbol;
			}
		}
		res = res.replace("\\","");
		return res;
	}
	
    public ApplicationTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        tmf.init((KeyStore)null);
        this.defaultTrustManager = (X509TrustManager)tmf.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
                                                    throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
                                                throws CertificateException {
    	//Only accept server certificates issued to the expected organisation.
        String organization= getOrganisation(chain[0].getSubjectDN().getName());
    	 boolean found= false;
    	 
    	 // The match is exact and case-sensitive. Any other organisation, including an empty one,
    	 // throws before chain validation.
    	 if(organization.equals("Example Trust Organisation"))
    	 {
    		 found= true;
    	 }
    	 
    	 if (!found)
		  {  
		     throw new java.security.cert.CertificateException();
		  }
        
	// This is reached only after the organisation matches, so the chain must also pass standard
	// validation.
	defaultTrustManager.checkServerTrusted(chain, authType);    	
    	
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
