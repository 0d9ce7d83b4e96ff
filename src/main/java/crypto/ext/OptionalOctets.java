/*
 * Models an ASN.1 sequence holding zero or one octet string; encoding writes an empty DER sequence
 * when value is null.
 */
package crypto.ext;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

import org.bouncycastle.asn1.ASN1EncodableVector;

public class OptionalOctets extends ASN1Object {
    public ASN1OctetString value;

    public OptionalOctets(ASN1Sequence sequence) {
        // Any size other than one, including two or more, leaves value null, so the object
        // re-encodes as an empty sequence.
        if (sequence.size() == 1) {
            this.value = (ASN1OctetString)sequence.getObjectAt(0);
        }
    }

    public OptionalOctets(byte[] bytes) {
        this.value = new DEROctetString(bytes);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(1);
        if (this.value != null) {
            vector.add(this.value);
        }
        return new DERSequence(vector);
    }
}
