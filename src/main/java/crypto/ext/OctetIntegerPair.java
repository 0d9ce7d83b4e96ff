/*
 * Models an ASN.1 sequence of an octet string followed by an integer. One constructor takes both
 * elements from a parsed sequence, the other builds them from a cloned byte array and an int.
 * toASN1Primitive writes them back as a DER sequence in that order.
 */
package crypto.ext;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.util.Arrays;

public class OctetIntegerPair extends ASN1Object {
    public ASN1OctetString octets;
    public ASN1Integer number;

    public OctetIntegerPair(ASN1Sequence sequence) {
        // Element 0 must be an octet string and element 1 an integer, or the casts throw; any
        // elements after the second are ignored.
        this.octets = (ASN1OctetString)sequence.getObjectAt(0);
        this.number = (ASN1Integer)sequence.getObjectAt(1);
    }

    public OctetIntegerPair(byte[] bytes, int i) {
        this.octets = new DEROctetString(Arrays.clone(bytes));
        this.number = new ASN1Integer(i);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.octets);
        vector.add(this.number);
        return new DERSequence(vector);
    }
}
