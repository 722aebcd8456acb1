package com.braroza.movieapp.util;

/**
 * Data that crosses to a partner app encrypted: Authorization hands it the key to decrypt its own
 * fields in place.
 */
public interface Decryption {
    void decrypte(CGVAES cgvAES) throws Exception;
}
