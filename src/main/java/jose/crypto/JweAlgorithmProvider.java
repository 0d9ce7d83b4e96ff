package jose.crypto;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;

import java.util.Set;

/**
 * Provider of the supported JWE encryption methods and algorithms.
 */
public interface JweAlgorithmProvider {

    /**
     * Returns the supported encryption methods.
     *
     * @return Supported encryption methods.
     */
    public Set<EncryptionMethod> supportedEncryptionMethods();


    /**
     * Returns the supported JWE algorithms.
     *
     * @return Supported JWE algorithms.
     */
    public Set<JWEAlgorithm> supportedJWEAlgorithms();
}
