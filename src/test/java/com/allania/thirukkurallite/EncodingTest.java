package com.allania.thirukkurallite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodingTest {

    @Test
    public void unicode2tscGivesTsciiBytesAsWindows1252() {
        // The home screen's heading and division names, as iconv -t TSCII gives them.
        assertEquals("\u00d3\u00f4\u00c0\u00a1\u00f8", UnicodeUtil.unicode2tsc("முப்பால்"));
        assertEquals("\u00ab\u00c8\u00f2\u00d0\u00f4\u00c0\u00a1\u00f8", UnicodeUtil.unicode2tsc("அறத்துப்பால்"));
        assertEquals("\u00a6\u00c0\u00a1\u00d5\u00f0\u00c0\u00a1\u00f8", UnicodeUtil.unicode2tsc("பொருட்பால்"));
        assertEquals("\u00b8\u00a1\u00c1\u00f2\u00d0\u00f4\u00c0\u00a1\u00f8", UnicodeUtil.unicode2tsc("காமத்துப்பால்"));
        // Vowel and consonant + u, sign before, oo split, au split (0xA6), consonant + uu, grantha, ti, sri.
        assertEquals("\u00b2\u00d8", UnicodeUtil.unicode2tsc("ஏழு"));
        assertEquals("\u00a7\u00be\u00a8\u00c5", UnicodeUtil.unicode2tsc("தேவை"));
        assertEquals("\u00a7\u00c0\u00a1", UnicodeUtil.unicode2tsc("போ"));
        assertEquals("\u00a6\u00c5\u00aa\u00c5\u00a1\u00f8", UnicodeUtil.unicode2tsc("வௌவால்"));
        assertEquals("\u00e2", UnicodeUtil.unicode2tsc("பூ"));
        assertEquals("\u2020\u00a2\u00f3\u00d0", UnicodeUtil.unicode2tsc("ஹிந்து"));
        assertEquals("\u00c0\u00ca", UnicodeUtil.unicode2tsc("படி"));
        assertEquals("\u201a", UnicodeUtil.unicode2tsc("ஸ்ரீ"));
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
        assertEquals("<p class='p1'>1330 \u00ab</p>", UnicodeUtil.unicode2tsc("<p class='p1'>1330 அ</p>"));
        assertEquals("<p class='p1'>1330 m</p>", Converter.fnUnicode2Bamini("<p class='p1'>1330 அ</p>"));
    }
}
