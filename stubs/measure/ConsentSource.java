// Stands in for a Play-services measurement internal: where a consent setting came from, stored
// as one code character.
package measure;

public enum ConsentSource {
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3'), TCF('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }

    /** The source stored under code; an unknown code reads as UNSET. */
    public static ConsentSource fromCode(char code) {
        for (ConsentSource source : values()) {
            if (source.code == code) {
                return source;
            }
        }
        return UNSET;
    }

    public static char toCode(ConsentSource source) {
        return source.code;
    }
}
