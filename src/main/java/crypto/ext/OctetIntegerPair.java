package crypto.ext;

import asn1types.DefiniteOctetData;
import asn1types.DefiniteSequence;
import asn1types.EncodableObject;
import asn1types.IntegerObject;
import asn1types.ObjectSequence;
import asn1types.OctetData;
import asn1types.PrimitiveObject;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.util.Arrays;

public class OctetIntegerPair extends EncodableObject {
    public OctetData octets;
    public IntegerObject number;

    /**
     * Element 0 must be octets and element 1 an integer, or the casts throw ClassCastException.
     * Later elements are ignored.
     */
    public OctetIntegerPair(ObjectSequence sequence) {
        this.octets = (OctetData)sequence.getObjectAt(0);
        this.number = (IntegerObject)sequence.getObjectAt(1);
    }

    public OctetIntegerPair(byte[] bytes, int i) {
        // Cloning stops later changes to the caller's array from altering this value.
        this.octets = new DefiniteOctetData(Arrays.clone(bytes));
        this.number = new IntegerObject(i);
    }

    @Override
    public PrimitiveObject toASN1Primitive() {
        // Encodes octets then integer, the same order the parsing constructor reads.
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.octets);
        vector.add(this.number);
        return new DefiniteSequence(vector);
    }
}
