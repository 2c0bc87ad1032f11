package com.weltenor.kemiBear.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The 18-digit ID number rule AddContactsActivity checks a 身份证 number with. */
public class IDCardTest {

    @Test
    public void checksDigitsDateAndCheckCode() {
        IDCard card = new IDCard();
        assertTrue(card.verify("440304199001011233"));
        // A lowercase x is accepted as the check character.
        assertTrue(card.verify("11010519491231002x"));
        assertFalse(card.verify("440304199001011234"));   // wrong check code
        assertFalse(card.verify("440304199013011230"));   // month 13, check code right
        assertFalse(card.verify("440304199001321231"));   // day 32, check code right
        assertFalse(card.verify("440304900101123"));      // 15 digits
        // Null gives false rather than an exception.
        assertFalse(card.verify(null));
    }
}
