package com.galroto.obfuscator;

import com.jalvinex.sf.common.system.utils.ObfuscatorData;

/**
 * Obfuscator of configured secrets: ObfuscatorData with the key and prefix given by the caller.
 */
public class Obfuscator extends ObfuscatorData {

    /**
     * @param obfKey the encryption/decryption key
     * @param prefixValue the prefix that marks obfuscated strings
     */
    public Obfuscator(String obfKey, String prefixValue) {
        super(obfKey, prefixValue);
    }
}
