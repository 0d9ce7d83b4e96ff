/*
 * Re-wraps an IA5 string's text so that toString shows it after a fixed extension label.
 */
package crypto.ext;

import org.bouncycastle.asn1.DERIA5String;

public class VerisignCzagExtension extends DERIA5String {
    public VerisignCzagExtension(DERIA5String ia5String) {
        super(ia5String.getString());
    }

    @Override
    public String toString() {
        return new StringBuilder("VerisignCzagExtension: ").append(this.getString()).toString();
    }
}
