/*
 * Returns signature bytes for a data hash, given an algorithm OID and certificate id.
 */
package com.dalvavik.client.security;

public interface SignatureProvider {
   void initialize(final String config);
   void release();
   byte[] requestSignature(byte[] dataHash,String algoOid,String certId);
}
