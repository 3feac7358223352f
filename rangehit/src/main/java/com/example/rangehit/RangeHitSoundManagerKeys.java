/*
 * Holds the key of the placeholder option that stands for an empty custom sounds folder.
 */
package com.example.rangehit;

public final class RangeHitSoundManagerKeys {
    private static final String NO_CUSTOM_SOUND_KEY = "custom:none";

    private RangeHitSoundManagerKeys() {
    }

    public static String noCustomSoundKey() {
        return NO_CUSTOM_SOUND_KEY;
    }
}
