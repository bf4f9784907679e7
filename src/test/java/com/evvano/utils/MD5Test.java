package com.evvano.utils;

import static org.junit.Assert.assertEquals;

import java.io.UnsupportedEncodingException;

import org.junit.Test;

public class MD5Test {

    @Test
    public void digestOfTextFedInPieces() throws UnsupportedEncodingException {
        MD5 md5 = new MD5();
        md5.Update("a", null);
        md5.Update("bc", "UTF-8");
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.asHex());
        // asHex does not end the digest; Final does, and starts anew
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.asHex());
        md5.Final();
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5.asHex());
    }
}
