package com.allania.thirukkurallite;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Unicode Tamil into the TSCII 1.7 encoding of the bundled mylai.ttf, each byte held as its
 * Windows-1252 character; also holds the table-driven conversion that Converter uses for Bamini.
 */
public class UnicodeUtil {

    /** The consonants, in the order of every consonant table. */
    private static final String CONSONANTS = "\u0b95\u0b99\u0b9a\u0b9e\u0b9f\u0ba3\u0ba4\u0ba8\u0baa\u0bae\u0baf\u0bb0\u0bb2\u0bb5\u0bb4\u0bb3\u0bb1\u0ba9\u0b9c\u0bb7\u0bb8\u0bb9";
    /** Vowels, aytham, consonants and signs (aa, i, ii, u, uu, e, ee, ai, au length, pulli), in the order of every letter table. */
    private static final String LETTERS = "\u0b85\u0b86\u0b87\u0b88\u0b89\u0b8a\u0b8e\u0b8f\u0b90\u0b92\u0b93\u0b94\u0b83"
            + CONSONANTS + "\u0bbe\u0bbf\u0bc0\u0bc1\u0bc2\u0bc6\u0bc7\u0bc8\u0bd7\u0bcd";
    /**
     * This is matched before any two-letter key in convert, because ஸ் has a TSCII form of its own
     * and would otherwise split ஸ்ரீ.
     */
    private static final String SRI = "\u0bb8\u0bcd\u0bb0\u0bc0";
    /** Signs written before the consonant (e, ee, ai) and the two-part o, oo, au. */
    private static final String SPLIT_SIGNS = "\u0bc6\u0bc7\u0bc8\u0bca\u0bcb\u0bcc";
    /**
     * Indexed like SPLIT_SIGNS, this holds the part written before the consonant: o and oo take e
     * and ee, and au takes e.
     */
    private static final String BEFORE = "\u0bc6\u0bc7\u0bc8\u0bc6\u0bc7\u0bc6";
    /**
     * For split indexes 3 to 5 (o, oo, au), read at split - 3, this holds the part written after
     * the consonant.
     */
    private static final String AFTER = "\u0bbe\u0bbe\u0bd7";

    private static final Map<String, String> TSC = table(
            "« ¬ þ ® ¯ ° ± ² ³ ´ µ ¶ · "
                    + "¸ ¹ º » ¼ ½ ¾ ¿ À Á Â Ã Ä Å Æ Ç È É ƒ „ … † "
                    + "¡ ¢ £ ¤ ¥ ¦ § ¨ ª -",
            "‚",
            "\u0bc1", "Ì ™ Í š Î Ï Ð Ñ Ò Ó Ô Õ Ö × Ø Ù Ú Û - - - -",
            "\u0bc2", "Ü › Ý œ Þ ß à á â ã ä å æ ç è é ê ë - - - -",
            "\u0bcd", "ì í î ï ð ñ ò ó ô õ ö ÷ ø ù ú û ü ý ˆ ‰ Š ‹",
            "\u0bbf", "- - - - Ê",
            "\u0bc0", "- - - - Ë");

    public static String unicode2tsc(String text) {
        return convert(text, TSC);
    }

    /**
     * Builds an encoding's table from its space-separated letter values (in LETTERS order, "-" for
     * none), its value for sri, and pairs of a sign and the values of each consonant with that sign
     * where the encoding has a form of its own.
     */
    static Map<String, String> table(String letters, String sri, String... signs) {
        Map<String, String> map = new HashMap<String, String>();
        put(map, LETTERS, "", letters);
        for (int t = 0; t < signs.length; t += 2) {
            put(map, CONSONANTS, signs[t], signs[t + 1]);
        }
        map.put(SRI, sri);
        return map;
    }

    /**
     * values may hold fewer entries than keys, which leaves the rest unmapped, but never more, or
     * charAt throws.
     */
    private static void put(Map<String, String> map, String keys, String sign, String values) {
        String[] value = values.split(" ");
        for (int k = 0; k < value.length; k++) {
            if (!value[k].equals("-")) {
                map.put(keys.charAt(k) + sign, value[k]);
            }
        }
    }

    /**
     * Converts letter by letter: sri and a consonant's own forms first, then signs that stand
     * before the consonant; anything the table lacks passes through unchanged.
     */
    static String convert(String text, Map<String, String> map) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String letter = text.substring(i, i + 1);
            String syllable = text.substring(i, Math.min(i + 2, text.length()));
            int split = syllable.length() < 2 ? -1 : SPLIT_SIGNS.indexOf(syllable.charAt(1));
            // Four letters are consumed here: i moves by 3 and then by 1 more in the loop.
            if (text.startsWith(SRI, i)) {
                out.append(map.get(SRI));
                i += SRI.length() - 1;
            } else if (syllable.length() == 2 && map.containsKey(syllable)) {
                out.append(map.get(syllable));
                i++;
            } else if (split >= 0 && CONSONANTS.contains(letter)) {
                // For போ, split is 4, so the output is ே, then ப, then ா, giving §À¡ in TSCII.
                out.append(map.get(BEFORE.substring(split, split + 1))).append(map.get(letter));
                if (split >= 3) {
                    out.append(map.get(AFTER.substring(split - 3, split - 2)));
                }
                i++;
            } else {
                // Anything the table lacks, such as markup and digits, is copied unchanged.
                out.append(map.containsKey(letter) ? map.get(letter) : letter);
            }
        }
        return out.toString();
    }
}
