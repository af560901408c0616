package com.allania.thirukkurallite;

import java.util.Map;

/**
 * Turns Unicode Tamil into the ASCII of the Bamini layout, drawn with the bundled Bamini.ttf.
 */
public class Converter {

    /**
     * There is no pulli table here, so a consonant with pulli comes out as the consonant then ";",
     * as in Kg;ghy; for முப்பால்.
     */
    private static final Map<String, String> BAMINI = UnicodeUtil.table(
            "m M , < c C v V I x X xs / f q r Q l z j e g k a u y t o s w d [ \\ ] ` h p P { _ n N i s ;",
            "=",
            "\u0bc1", "F - R - L Z J E G K A U Y T O S W D",
            "\u0bc2", "$ - # - ^ Z} J} E} G+ % A+ & Y} T+ * Sh W} D}",
            "\u0bbf", "- - - - b",
            "\u0bc0", "- - - - B");

    public static String fnUnicode2Bamini(String text) {
        return UnicodeUtil.convert(text, BAMINI);
    }
}
