/*
 * Pins both converters to expected strings without an Android runtime. It checks TSCII from
 * unicode2tsc, Bamini ASCII from fnUnicode2Bamini, and that characters the tables lack are copied
 * unchanged.
 */
package com.allania.thirukkurallite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodingTest {

    @Test
    public void unicode2tscGivesTsciiBytesAsWindows1252() {
        // The home screen's heading and division names, as iconv -t TSCII gives them.
        assertEquals("ÓôÀ¡ø", UnicodeUtil.unicode2tsc("முப்பால்"));
        assertEquals("«ÈòÐôÀ¡ø", UnicodeUtil.unicode2tsc("அறத்துப்பால்"));
        assertEquals("¦À¡ÕðÀ¡ø", UnicodeUtil.unicode2tsc("பொருட்பால்"));
        assertEquals("¸¡ÁòÐôÀ¡ø", UnicodeUtil.unicode2tsc("காமத்துப்பால்"));
        // Vowel and consonant + u, sign before, oo split, au split (0xA6), consonant + uu, grantha, ti, sri.
        assertEquals("²Ø", UnicodeUtil.unicode2tsc("ஏழு"));
        // Both syllables take the split path: the e or ai sign's value is written first, then the
        // consonant's.
        assertEquals("§¾¨Å", UnicodeUtil.unicode2tsc("தேவை"));
        // The oo sign is at index 4 of SPLIT_SIGNS, so the e sign goes before ப and the aa sign
        // (AFTER index 1) after it.
        assertEquals("§À¡", UnicodeUtil.unicode2tsc("போ"));
        assertEquals("¦ÅªÅ¡ø", UnicodeUtil.unicode2tsc("வௌவால்"));
        assertEquals("â", UnicodeUtil.unicode2tsc("பூ"));
        assertEquals("†¢óÐ", UnicodeUtil.unicode2tsc("ஹிந்து"));
        // ப has no own form with i, so it converts alone, while டி is a key of its own.
        assertEquals("ÀÊ", UnicodeUtil.unicode2tsc("படி"));
        // Sri is matched as four code points before any other rule.
        assertEquals("‚", UnicodeUtil.unicode2tsc("ஸ்ரீ"));
    }

    @Test
    public void fnUnicode2BaminiGivesTheLayoutsAscii() {
        assertEquals("Kg;ghy;", Converter.fnUnicode2Bamini("முப்பால்"));
        assertEquals("mk;kh", Converter.fnUnicode2Bamini("அம்மா"));
        assertEquals("G+", Converter.fnUnicode2Bamini("பூ"));
        assertEquals("if", Converter.fnUnicode2Bamini("கை"));
        assertEquals("nfh", Converter.fnUnicode2Bamini("கொ"));
        assertEquals("Ngh", Converter.fnUnicode2Bamini("போ"));
        assertEquals("ntsthy;", Converter.fnUnicode2Bamini("வௌவால்"));
        assertEquals("gb", Converter.fnUnicode2Bamini("படி"));
        assertEquals("[{", Converter.fnUnicode2Bamini("ஜு"));
        assertEquals("=", Converter.fnUnicode2Bamini("ஸ்ரீ"));
    }

    @Test
    public void markupAndDigitsPassThrough() {
        // Only அ is in the table, so tags, quotes, spaces and digits are copied as they stand.
        assertEquals("<p class='p1'>1330 «</p>", UnicodeUtil.unicode2tsc("<p class='p1'>1330 அ</p>"));
        assertEquals("<p class='p1'>1330 m</p>", Converter.fnUnicode2Bamini("<p class='p1'>1330 அ</p>"));
    }
}
