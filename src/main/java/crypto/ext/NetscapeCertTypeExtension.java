/*
 * Copies a bit string's bytes and pad bits; toString prints only the first byte, masked with 255,
 * in hex.
 */
package crypto.ext;

import asn1types.BitStringObject;

public class NetscapeCertTypeExtension extends BitStringObject {
    public NetscapeCertTypeExtension(BitStringObject bitString) {
        super(bitString.getBytes(), bitString.padBits);
    }

    @Override
    public String toString() {
        return android.support.v4.media.d_2.a("NetscapeCertType: 0x").append(Integer.toHexString(this.data[0] & 255))
                .toString();
    }
}
