/*
 * Holds dotted object identifiers as interface constants, each implicitly public, static and
 * final, and set when the interface is first initialized. Initializers run in textual order: first
 * baseOid, subOid and __subOid through the three static helpers, then the twelve arc13_2
 * constants.
 */
package app.oid;

import asn1.ObjectIdentifier;

public interface OidConstants {

    /**
     * Holds the identifier ending in 12.2, which is the value initBaseOid returns.
     */
    ObjectIdentifier baseOid = initBaseOid();
    ObjectIdentifier subOid = initSubOid();
    boolean __subOid = initReady();

    static ObjectIdentifier initBaseOid() {

        ObjectIdentifier arc1 = new ObjectIdentifier("1.3.6.1.4.1.11591.1");
        ObjectIdentifier arc2 = new ObjectIdentifier("1.3.6.1.4.1.11591.2");
        ObjectIdentifier arc2_1 = new ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
        ObjectIdentifier arc2_1_1 = new ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");

        ObjectIdentifier arc3 = new ObjectIdentifier("1.3.6.1.4.1.11591.3");

        ObjectIdentifier arc12 = new ObjectIdentifier("1.3.6.1.4.1.11591.12");
        return new ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
    }

    /**
     * Returns the identifier ending in 13.2. Each arc13_2 constant below extends that dotted
     * string by one more arc.
     */
    static ObjectIdentifier initSubOid() {

        ObjectIdentifier arc_13 = new ObjectIdentifier("1.3.6.1.4.1.11591.13");
        return new ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
    }

    ObjectIdentifier arc13_2_1 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
    ObjectIdentifier arc13_2_2 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
    ObjectIdentifier arc13_2_3 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
    ObjectIdentifier arc13_2_4 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");

    ObjectIdentifier arc13_2_21 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
    ObjectIdentifier arc13_2_22 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
    ObjectIdentifier arc13_2_23 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
    ObjectIdentifier arc13_2_24 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");

    ObjectIdentifier arc13_2_41 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
    ObjectIdentifier arc13_2_42 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
    ObjectIdentifier arc13_2_43 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
    ObjectIdentifier arc13_2_44 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");

    /**
     * Always returns true, so __subOid is true once initialization reaches it.
     */
    static boolean initReady() {
        ObjectIdentifier arc14 = new ObjectIdentifier("1.3.6.1.4.1.11591.14");
        ObjectIdentifier arc14_1 = new ObjectIdentifier("1.3.6.1.4.1.11591.14.1");
        ObjectIdentifier arc15 = new ObjectIdentifier("1.3.6.1.4.1.11591.15");
        // Built from arc15 plus a component string, not from a single dotted string.
        ObjectIdentifier arc15_1 = new ObjectIdentifier(arc15, "1");
        return true;
    }
}
