package jose.crypto;

import com.nimbusds.jose.JOSEException;

import keys.VerificationKey;

/**
 * Verifies signatures over signed content.
 */
public interface SignatureVerifier {

	/**
	 * Verifies the signature over the specified content.
	 *
	 * @param header          The signature header.
	 * @param signedContent   The content covered by the signature.
	 * @param verificationKey The key to verify with.
	 *
	 * @return {@code true} if the signature was successfully verified,
	 * else {@code false}.
	 *
	 * @throws JOSEException If processing of the signed content or signature
	 *                       failed.
	 */
	boolean verify(SignatureHeader header, byte[] signedContent, VerificationKey verificationKey)
			throws JOSEException;
}
