package crypto.ext;

import asn1types.Ia5StringObject;

public class NetscapeRevocationUrlExtension extends Ia5StringObject {
    /**
     * Copies the string out of the given IA5 value; toString adds a label.
     */
    public NetscapeRevocationUrlExtension(Ia5StringObject ia5String) {
        super(ia5String.getString());
    }

    @Override
    public String toString() {
        return android.support.v4.media.d_2.a("NetscapeRevocationURL: ").append(this.getString()).toString();
    }
}
