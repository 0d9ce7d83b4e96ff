package crypto.ext;

import asn1types.DefiniteOctetData;
import asn1types.DefiniteSequence;
import asn1types.EncodableObject;
import asn1types.ObjectSequence;
import asn1types.OctetData;
import asn1types.PrimitiveObject;

import org.bouncycastle.asn1.ASN1EncodableVector;

public class OptionalOctets extends EncodableObject {
    public OctetData value;

    /**
     * Only a one-element sequence sets value. Any other size leaves it null, and it is then
     * encoded as an empty sequence.
     */
    public OptionalOctets(ObjectSequence sequence) {
        if (sequence.size() == 1) {
            this.value = (OctetData)sequence.getObjectAt(0);
        }
    }

    public OptionalOctets(byte[] bytes) {
        this.value = new DefiniteOctetData(bytes);
    }

    @Override
    public PrimitiveObject toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(1);
        // A null value is encoded as an empty sequence.
        if (this.value != null) {
            vector.add(this.value);
        }
        return new DefiniteSequence(vector);
    }
}
