/*
 * Re-wraps an IA5 string's text in a subclass whose toString puts a fixed label before it.
 */
package crypto.ext;

import org.bouncycastle.asn1.DERIA5String;

public class NetscapeRevocationUrlExtension extends DERIA5String {
    public NetscapeRevocationUrlExtension(DERIA5String ia5String) {
        super(ia5String.getString());
    }

    @Override
    public String toString() {
        return new StringBuilder("NetscapeRevocationURL: ").append(this.getString()).toString();
    }
}
