/*
 * Appends the sequence's element count to the builder and returns the builder's whole text.
 */
package crypto.ext;

import org.bouncycastle.asn1.ASN1Sequence;

public final class SequenceSizeHelper {

    public static String appendSize(ASN1Sequence sequence, StringBuilder builder) {
        builder.append(sequence.size());
        return builder.toString();
    }
}
