package crypto.ext;

import asn1types.ObjectSequence;

public final class SequenceSizeHelper {

    /**
     * Appends the size after the builder's existing text, e.g. "size = 3".
     */
    public static String appendSize(ObjectSequence sequence, StringBuilder builder) {
        builder.append(sequence.size());
        return builder.toString();
    }
}
