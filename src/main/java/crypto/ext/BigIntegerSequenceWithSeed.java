/*
 * Holds an ASN.1 structure of an octet-string seed followed by three or four integers, built
 * either by parsing a sequence or directly from values. Parsing accepts only four or five elements
 * and reads them by position. Encoding writes them back in the same order and adds the last
 * integer only when present, so a parsed four-element sequence re-encodes with four. The seed is
 * cloned when stored and again when getSeed returns it.
 */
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

import java.math.BigInteger;

public class BigIntegerSequenceWithSeed extends EncodableObject {
    public final byte[] seed;
    public final BigInteger first;
    public final BigInteger second;
    public final BigInteger third;
    public final BigInteger fourth;

    public BigIntegerSequenceWithSeed(ObjectSequence sequence) {
        // Any other size throws IllegalArgumentException, with a message that ends with the actual
        // size.
        if (sequence.size() == 4 || sequence.size() == 5) {
            BigInteger f4;
            // Elements are read strictly by position: the seed at 0 and the integers at 1 to 3.
            this.seed = Arrays.clone(OctetData.getInstance(sequence.getObjectAt(0)).octets);
            this.first = IntegerObject.getInstance(sequence.getObjectAt(1)).getValue();
            this.second = IntegerObject.getInstance(sequence.getObjectAt(2)).getValue();
            this.third = IntegerObject.getInstance(sequence.getObjectAt(3)).getValue();
            if (sequence.size() == 5) {
                f4 = IntegerObject.getInstance(sequence.getObjectAt(4)).getValue();
            } else {
                // In the four-element form fourth stays null, and toASN1Primitive then leaves it
                // out.
                f4 = null;
            }
            this.fourth = f4;
            return;
        }
        throw new IllegalArgumentException(SequenceSizeHelper.appendSize(sequence,
                android.support.v4.media.d_2.a("invalid sequence: size = ")));
    }

    public BigIntegerSequenceWithSeed(byte[] bytes, int n2, int n3, int n4, int n5) {
        // The int overload always sets all four numbers, so its encoding always has five elements.
        this(bytes, BigInteger.valueOf(n2), BigInteger.valueOf(n3), BigInteger.valueOf(n4), BigInteger.valueOf(n5));
    }

    public BigIntegerSequenceWithSeed(byte[] bytes, BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, BigInteger bigInteger4) {
        this.seed = Arrays.clone(bytes);
        this.first = bigInteger;
        this.second = bigInteger2;
        this.third = bigInteger3;
        this.fourth = bigInteger4;
    }

    public static BigIntegerSequenceWithSeed getInstance(Object object) {
        BigIntegerSequenceWithSeed instance;
        // An existing instance is returned as is, null gives null, and anything else is parsed as
        // a sequence.
        if (object instanceof BigIntegerSequenceWithSeed) {
            instance = (BigIntegerSequenceWithSeed)object;
        } else if (object != null) {
            instance = new BigIntegerSequenceWithSeed(ObjectSequence.getInstance(object));
        } else {
            instance = null;
        }
        return instance;
    }

    @Override
    public PrimitiveObject toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(5);
        vector.add(new DefiniteOctetData(this.seed));
        vector.add(new IntegerObject(this.first));
        vector.add(new IntegerObject(this.second));
        vector.add(new IntegerObject(this.third));
        // Leaving out a null fourth keeps a four-element input at four elements when it is encoded
        // again.
        if (this.fourth != null) {
            vector.add(new IntegerObject(this.fourth));
        }
        return new DefiniteSequence(vector);
    }

    public byte[] getSeed() {
        return Arrays.clone(this.seed);
    }
}
