package crypto.ext;

import asn1types.Ia5StringObject;

public class VerisignCzagExtension extends Ia5StringObject {
    public VerisignCzagExtension(Ia5StringObject ia5String) {
        super(ia5String.getString());
    }

    @Override
    public String toString() {
        // Prefixes the stored IA5 string with a label for display.
        return android.support.v4.media.d_2.a("VerisignCzagExtension: ").append(this.getString()).toString();
    }
}
