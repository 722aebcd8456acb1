package com.syderel.cgv.movieapp.reservation.newmain.movielist;

/**
 * Korean initial-letter search: a query letter that is a bare initial consonant (ㄱ, ㄴ ...) matches
 * any syllable that starts with it, so "ㅇㅂ" finds "어벤져스" as well as "응답". Other letters must be
 * equal.
 */
public class SoundSearcher {

    private static final char HANGUL_BASE = 0xAC00;
    private static final char HANGUL_LAST = 0xD7A3;
    private static final int SYLLABLES_PER_INITIAL = 21 * 28;

    /**
     * The 19 initial consonants as compatibility letters, in syllable order.
     */
    private static final char[] INITIALS = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    private static boolean isInitial(char c) {
        for (char initial : INITIALS) {
            if (initial == c) {
                return true;
            }
        }
        return false;
    }

    private static char getInitial(char c) {
        if (c < HANGUL_BASE || c > HANGUL_LAST) {
            return c;
        }
        return INITIALS[(c - HANGUL_BASE) / SYLLABLES_PER_INITIAL];
    }

    private static boolean matchChar(char textChar, char queryChar) {
        if (isInitial(queryChar)) {
            return queryChar == textChar || queryChar == getInitial(textChar);
        }
        return Character.toLowerCase(queryChar) == Character.toLowerCase(textChar);
    }

    /**
     * True when query occurs somewhere in text, letter by letter, with initial consonants in the query
     * standing for whole syllables. Spaces in either are ignored; an empty query matches.
     */
    public static boolean matchString(String text, String query) {
        if (text == null || query == null) {
            return false;
        }
        String t = text.replace(" ", "");
        String q = query.replace(" ", "");

        for (int start = 0; start + q.length() <= t.length(); start++) {
            int i = 0;
            while (i < q.length() && matchChar(t.charAt(start + i), q.charAt(i))) {
                i++;
            }
            if (i == q.length()) {
                return true;
            }
        }
        return false;
    }
}
