package com.braledor.traffic.hohhot;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

import transitcard.TransitCard;

/**
 * Host set-up, not app code: the phone's NFC. An IsoDep link reaches the stand-in card
 * (stubs/transitcard) whose UID is the tag's, while that card is in the field.
 */
@Implements(IsoDep.class)
public class ShadowCardIsoDep extends ShadowIsoDep {
    private Tag tag;

    @Override
    @Implementation
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Override
    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        TransitCard card = tag == null ? null : TransitCard.inField(tag.getId());
        if (card == null) {
            throw new TagLostException("Tag was lost.");
        }
        return card.transceive(data);
    }
}
